/*
 * Turns a list of ScanMyCourse records into rows of the lv_teach_item layout, one row per record
 * in list order. The hosting fragment supplies the activity used for inflating. getView reuses
 * recycled rows through a tag-held ViewHolder, then fills in the name, price, duration, hope and
 * time text.
 */
package com.melneTia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.ScanMyCourse;
import com.melneTia.ui.fragment.TeachingRecord;

import java.util.Calendar;
import java.util.List;

/**
 *教学记录栏目的适配器 
 */
public class TeachRecordAdapter extends BaseAdapter {

	public TeachingRecord context;
	private List<ScanMyCourse> list;
	public TeachRecordAdapter(TeachingRecord context, List<ScanMyCourse> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, because rows carry no other key here.
		return position;
	}
	ViewHolder v;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			v = new ViewHolder();
			convertView = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.lv_teach_item, null);
			v.teach_name = (TextView) convertView.findViewById(R.id.teach_name);
			v.teach_price = (TextView) convertView.findViewById(R.id.teach_price);
			v.teach_time = (TextView) convertView.findViewById(R.id.teach_time);
			v.teach_hope = (TextView) convertView.findViewById(R.id.teach_hope);
			v.teach_otime=(TextView) convertView.findViewById(R.id.teach_otime);
			convertView.setTag(v);
		} else {
			v = (ViewHolder) convertView.getTag();
		}
		ScanMyCourse s = list.get(position);
		// Nicknames longer than three characters are cut to their first three, e.g. "abcdef" shows
		// as "abc". A null nickname throws here.
		if(s.getU_NICKNAME().length()>3){
			String shortName = s.getU_NICKNAME().substring(0,3);
			v.teach_name.setText(shortName);
		}else{
			v.teach_name.setText(s.getU_NICKNAME());
		}
		// The price gets a yuan sign in front and a fixed ".00" after it, so 200 shows as
		// "￥200.00".
		v.teach_price.setText("￥"+s.getO_PRICE()+".00");
		v.teach_time.setText(s.getO_MONTH()+"个月");
		v.teach_hope.setText(s.getO_HOPE());
		//获取年
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);//获取年份 
		// The year comes from the device clock at bind time, not from the record. It is joined to
		// O_TIME with 年 in between.
		v.teach_otime.setText(year+"年"+s.getO_TIME());
		return convertView;
	}

	class ViewHolder {
		/**
		 * 名称
		 */
		TextView teach_name;
		/**
		 * 价格
		 */
		TextView teach_price;
		/**
		 * 时间
		 */
		TextView teach_time;
		/**
		 * 期望
		 */
		TextView teach_hope;
		/**
		 * 课程时间
		 */
		TextView teach_otime;
	}

}
