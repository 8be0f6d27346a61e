/*
 * Fills each row of a coach list from a JLUSER entry: a portrait, a name cut to three characters,
 * gender, age, monthly price, a five-star rating, teaching figures and an online state. getView
 * reuses rows through ViewHolder, so every field it sets must be reset or overwritten for each
 * entry. Portraits come from a per-user cache directory under Constants.Enviroment.CACHE_PATH. A
 * cached file is decoded at once. A missing one is handed, with the row's image view and the full
 * address, to FirstPageHttpTask.ImgDownLoadTask.
 */
package com.melneTia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.JLUSER;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.ui.activity.TooMuchJLActivity;

import java.io.File;
import java.util.List;

@SuppressLint("InflateParams")
public class FirstFragMentAdapter extends BaseAdapter {

	/**
	 * The activity serves as the inflation context and is passed to each download task.
	 */
	private TooMuchJLActivity context;
	/**
	 * Held by reference, not copied, so getCount and getView read whatever the caller's list holds
	 * at the time.
	 */
	private List<JLUSER> list;
	/**
	 * Shared scratch value: each getView call overwrites it with the current row's file name
	 * before using it, so it carries nothing between rows.
	 */
	private String fileName;
	/**
	 * Names the cache subdirectory, so portraits cached for different users of the app are kept
	 * apart.
	 */
	private String username;

	public FirstFragMentAdapter(TooMuchJLActivity context, List<JLUSER> list,
			String username) {
		this.context = context;
		this.list = list;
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
		// The id is just the position, so it changes when entries before it are added or removed.
		return position;
	}

	/**
	 * Keeps the child views found once when a row is inflated; it is stored as the row's tag and
	 * read back when the row is reused.
	 */
	class ViewHolder {
		ImageView tphoto;
		TextView tname;
		TextView tsex;
		TextView tyear;
		TextView tsun;
		TextView pingfenv1;
		TextView pingfenv2;
		TextView pingfenv3;
		TextView pingfenv4;
		TextView pingfenv5;
		TextView tmsg1;
		TextView tmsg2;
		TextView tm2;
		ImageView statezai;
		TextView price;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item, null);
			holder = new ViewHolder();
			holder.tphoto = (ImageView) convertView.findViewById(R.id.photo);
			holder.tname = (TextView) convertView.findViewById(R.id.name);
			holder.tsex = (TextView) convertView.findViewById(R.id.sex);
			holder.tyear = (TextView) convertView.findViewById(R.id.year);
			holder.pingfenv1 = (TextView) convertView
					.findViewById(R.id.pingfenv1);
			holder.pingfenv2 = (TextView) convertView
					.findViewById(R.id.pingfenv2);
			holder.pingfenv3 = (TextView) convertView
					.findViewById(R.id.pingfenv3);
			holder.pingfenv4 = (TextView) convertView
					.findViewById(R.id.pingfenv4);
			holder.pingfenv5 = (TextView) convertView
					.findViewById(R.id.pingfenv5);
			holder.tmsg1 = (TextView) convertView.findViewById(R.id.msg1);
			holder.tmsg2 = (TextView) convertView.findViewById(R.id.msg2);
			holder.tm2 = (TextView) convertView.findViewById(R.id.m2);
			holder.statezai = (ImageView) convertView
					.findViewById(R.id.statezai);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JLUSER user = list.get(position);
		// A null entry leaves the row as it was, which for a reused row means the previous coach's
		// data.
		if (user != null) {
			// A reused row starts from the default head, and its tag names the picture it waits
			// for, so that a download for its previous coach does not land on it.
			holder.tphoto.setImageDrawable(null);
			holder.tphoto.setBackgroundResource(R.drawable.head);
			holder.tphoto.setTag("");
			// 图片文件名取自地址的最后一段
			if (CommonUtil.isNotEmpty(user.getU_ICON())) {
				String address = user.getU_ICON();
				// For example "/up/a/b.jpg" gives "b.jpg"; two addresses ending in the same name
				// map to one cached file.
				String[] strs = address.split("/");
				fileName = strs[strs.length - 1];
				FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH
						+ username + "/portrait/");
				File file = new File(Constants.Enviroment.CACHE_PATH + username
						+ "/portrait/" + fileName);
				holder.tphoto.setTag(file);
				// A missing file starts one download per getView call, so a row scrolled out and
				// back before the file exists starts another.
				if (!file.exists()) {
					FirstPageHttpTask.ImgDownLoadTask task = new FirstPageHttpTask.ImgDownLoadTask(
							context, file, holder.tphoto);
					task.execute(address);
				} else {
					Bitmap bm = BitmapUtil
							.tryGetBitmap(Constants.Enviroment.CACHE_PATH
									+ username + "/portrait/" + fileName, 100,
									40000);
					// The decoded portrait goes into the background, the same slot as the default
					// head, replacing it.
					holder.tphoto.setBackgroundDrawable(new BitmapDrawable(bm));
				}
			}

			// A name longer than three characters shows only its first three, so a four-character
			// name loses its last character; getU_NICKNAME must not return null here.
			if (user.getU_NICKNAME().length() > 3) {
				String shortName = user.getU_NICKNAME().substring(0, 3);
				holder.tname.setText(shortName);
			} else {
				holder.tname.setText(user.getU_NICKNAME());
			}
			// "0" selects the male icon; every other value, including an empty one, selects the
			// female icon.
			if (user.getU_GENDER().equals("0")) {
				holder.tsex.setBackgroundResource(R.drawable.icon_male);
			} else {
				holder.tsex.setBackgroundResource(R.drawable.icon_female);
			}
			holder.tyear.setText(user.getU_AGE() + "岁");
			holder.price.setText(user.getU_PRICE() + "元/月");
			// A reused row starts with five grey stars.
			holder.pingfenv1.setBackgroundResource(R.drawable.star_gray);
			holder.pingfenv2.setBackgroundResource(R.drawable.star_gray);
			holder.pingfenv3.setBackgroundResource(R.drawable.star_gray);
			holder.pingfenv4.setBackgroundResource(R.drawable.star_gray);
			holder.pingfenv5.setBackgroundResource(R.drawable.star_gray);
			// An empty score leaves all five stars grey; a non-numeric one makes parseDouble throw
			// out of getView.
			if (!user.getU_SUMKING().equals("")) {
				Double score = Double.parseDouble(user.getU_SUMKING());
				// The score is read on a 0 to 1 scale where each 0.2 is one full star (star_01),
				// and a value strictly between two steps adds a half star (star_02) in the next
				// slot. For example, 0.5 falls in (0.4, 0.6): stars one and two are full, star
				// three is half, and stars four and five stay grey. A score of 0, below 0 or above
				// 1.0 matches no branch and stays all grey.
				if (score != 0) {
					if (score > 0 && score < 0.2) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_02);
					} else if (score == 0.2) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
					} else if (score > 0.2 && score < 0.4) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_02);
					} else if (score == 0.4) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
					} else if (score > 0.4 && score < 0.6) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv3.setBackgroundResource(R.drawable.star_02);
					} else if (score == 0.6) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv3.setBackgroundResource(R.drawable.star_01);
					} else if (score > 0.6 && score < 0.8) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv3.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv4.setBackgroundResource(R.drawable.star_02);
					} else if (score == 0.8) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv3.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv4.setBackgroundResource(R.drawable.star_01);
					} else if (score > 0.8 && score < 1.0) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv3.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv4.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv5.setBackgroundResource(R.drawable.star_02);
					} else if (score == 1.0) {
						holder.pingfenv1.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv2.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv3.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv4.setBackgroundResource(R.drawable.star_01);
						holder.pingfenv5.setBackgroundResource(R.drawable.star_01);
					}
				}
			}

			holder.tm2.setText(user.getU_JIAONUM() + "年");
			holder.tmsg1.setText(user.getU_TEACHNUM() + "人指导中");
			holder.tmsg2.setText("本月授课" + user.getU_ThisMonthTotalNum() + "人");
			// Only "0", "1" and "2" set the state icon; any other value keeps the background the
			// reused row had before.
			if (user.getU_ONLINE().equals("0")) {
				holder.statezai.setBackgroundResource(R.drawable.state_offline);
			} else if (user.getU_ONLINE().equals("1")) {
				holder.statezai.setBackgroundResource(R.drawable.state_online);
			} else if (user.getU_ONLINE().equals("2")) {
				holder.statezai.setBackgroundResource(R.drawable.state_busy);
			}
		}

		return convertView;

	}

}
