package com.melneTia.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.PlanForFreeList;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.ui.fragment.FirstFragment;

import java.io.File;
import java.util.List;

/**
 * Adapter for PlanForFreeList items shown in FirstFragment. Inflation uses the fragment's activity
 * as context.
 */
public class PlanForFreeAdapter extends BaseAdapter {

	private List<PlanForFreeList> list;
	private FirstFragment context;
	private String username;
	private ViewHolder vh;

	public PlanForFreeAdapter(List<PlanForFreeList> list,
			FirstFragment context, String username) {
		this.list = list;
		this.context = context;
		this.username = username;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanForFreeList p = list.get(position);
		// Child views are looked up only for newly inflated rows; every row, new or reused, shows its own plan.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context.getActivity())
					.inflate(R.layout.plan_item, null);
			vh.planPhoto = (ImageView) convertView
					.findViewById(R.id.planPhoto);
			vh.ClickNum = (TextView) convertView.findViewById(R.id.ClickNum);
			vh.JP_TIME = (TextView) convertView.findViewById(R.id.JP_TIME);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Any exception while filling the row is printed and swallowed, so the fields after
		// the failing step stay unset.
		try {
			// A reused row drops a downloaded picture of its previous plan.
			vh.planPhoto.setImageDrawable(null);
			vh.ClickNum.setText(p.getJP_ClickNum());
			vh.JP_TIME.setText(p.getJP_TIME());
			// Builds the large-image address from JP_Img. It keeps the first three path parts
			// and turns the size mark "_s." in the file name into "_b.". For example, "/up/img/p/x_s.jpg"
			// becomes "/up/img/p/x_b.jpg". A path with fewer than four parts throws into the
			// catch below.
			String[] big = p.getJP_Img().split("/");
			String iconaddress = "/" + big[1] + "/" + big[2] + "/" + big[3] + "/" + big[big.length - 1].replace("_s.", "_b.");
			System.out.println("iconaddress:"+iconaddress);
			if (CommonUtil.isNotEmpty(iconaddress)) {
				String[] strs = iconaddress.split("/");
				String fileName = strs[strs.length - 1].replace("_s.", "_b.");
				System.out.println("fileName:"+fileName);
				FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH
						+ username + "/portrait/");
				File file = new File(Constants.Enviroment.CACHE_PATH
						+ username + "/portrait/" + fileName);
				// The tag names the picture the row waits for, so a download for its previous plan
				// does not land on it.
				vh.planPhoto.setTag(file);
				// If the converted file is not cached, it is downloaded asynchronously into
				// planPhoto. Otherwise it is decoded from the cache.
				if (!file.exists()) {
					FirstPageHttpTask.ImgDownLoadJLUserDetail task = new FirstPageHttpTask.ImgDownLoadJLUserDetail(
							file, vh.planPhoto);
					task.execute(iconaddress);
				} else {
					Bitmap bm = BitmapUtil.tryGetBitmap(
							Constants.Enviroment.CACHE_PATH + username
									+ "/portrait/" + fileName, 100, 40000);
					vh.planPhoto.setBackgroundDrawable(new BitmapDrawable(
							bm));
				}
			}else{
				vh.planPhoto.setBackgroundResource(R.drawable.head);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Stored as the row's tag so the child views are looked up only once.
	 */
	class ViewHolder {
		ImageView planPhoto;
		TextView ClickNum;
		TextView JP_TIME;

	}

}
