/*
 * Builds the day cells of a plan's day strip for a Gallery, one cell per PlanDayBean. Each cell
 * shows the day number and an icon chosen from the day's rest and completion flags, and it is
 * sized as an 80dp square.
 */
package com.melneTia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.PlanDayBean;
import com.melneTia.common.CommonUtil;
import com.melneTia.ui.fragment.PlanListFragment;

import java.util.List;

@SuppressLint("InflateParams")
public class DayListAdapter extends BaseAdapter {
	private String uid;
	private List<PlanDayBean> planDays;
	private Button TodayComplete;
	private PlanListFragment context;

	public DayListAdapter(PlanListFragment context,
			List<PlanDayBean> planDays, Button TodayComplete, String uid) {
		this.context = context;
		this.planDays = planDays;
		this.TodayComplete = TodayComplete;
		this.uid = uid;
	}

	
	@Override
	public int getCount() {
		return planDays.size();
	}

	@Override
	public Object getItem(int position) {
		return planDays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are recycled without a holder, so both views are looked up again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.item_plan_days, null);

		}
		final TextView tvDay = (TextView) convertView
				.findViewById(R.id.date_num);

		final ImageView ivIcon = (ImageView) convertView
				.findViewById(R.id.day_icon1);
		PlanDayBean day = planDays.get(position);
		tvDay.setText(day.getUPD_DAY());
		// The flags are compared as strings with the constant first, so a null flag changes
		// nothing. Rest "0" with over "0" hides the icon, over "1" shows the check icon, and rest
		// "1" sets the rest icon.
		if ("0".equals(day.getUPD_IsRest())) {// 不是休息日
			if ("0".equals(day.getUPD_OVER())) {// 未完成
				ivIcon.setVisibility(View.GONE);

			} else if ("1".equals(day.getUPD_OVER())) {// 已完成
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setBackgroundResource(R.drawable.icon_check);
			}
		} else if ("1".equals(day.getUPD_IsRest())) {// 是休息日
			ivIcon.setBackgroundResource(R.drawable.icon_rest);
		}

		// Both sides are converted from 80dp to pixels through CommonUtil.dip2px and applied as
		// Gallery layout params on every bind.
		convertView.setLayoutParams(new Gallery.LayoutParams(CommonUtil.dip2px(context.getActivity(), 80.0F),CommonUtil.dip2px(context.getActivity(), 80.0F)));

		return convertView;
	}
}
