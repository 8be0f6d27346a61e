/*
 * Feeds a photo grid from PUBJLPhotoList entries, showing each entry's small image. Cells are
 * reused through ViewHolder. Each cell is cleared, then filled from the per-user portrait cache,
 * or handed with its target file to FirstPageHttpTask.ImgDownLoadJLUserDetail when that file is
 * missing.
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

import com.melneTia.R;
import com.melneTia.bean.PUBJLPhotoList;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.ui.activity.JLPhotoGridActivity;

import java.io.File;
import java.util.List;

@SuppressLint("InflateParams")
public class PhotoListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; the grid shows whatever this list holds when it asks.
	 */
	private List<PUBJLPhotoList> list;
	private JLPhotoGridActivity context;
	private String username;

	public PhotoListAdapter(List<PUBJLPhotoList> list,
			JLPhotoGridActivity context, String username) {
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
		PUBJLPhotoList p = list.get(position);
		ViewHolder v;
		// Only a newly inflated cell looks up its view; every cell, new or reused, loads its image.
		if(convertView == null) {
			v = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.photo_item, null);
		v.photo_item_image = (ImageView) convertView.findViewById(R.id.photo_item_image);
		convertView.setTag(v);
		}else {
			v = (ViewHolder) convertView.getTag();
		}
		// A reused cell drops its previous image, and its tag names the picture it waits for.
		v.photo_item_image.setImageDrawable(null);
		v.photo_item_image.setBackgroundDrawable(null);
		v.photo_item_image.setTag("");
		// An empty small-image address leaves the cell blank, with the empty tag set above.
		String iconaddress = p.getIM_ImgSmall();
		if (CommonUtil.isNotEmpty(iconaddress)) {
			// The cache file name is the address's last path segment, so "/a/b/c_s.jpg" gives
			// "c_s.jpg". It lands in the same portrait directory as the other lists' pictures, so
			// equal names share one file.
			String[] strs = iconaddress.split("/");
			String fileName = strs[strs.length - 1];
			FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH
					+ username + "/portrait/");
			File file = new File(Constants.Enviroment.CACHE_PATH + username
					+ "/portrait/" + fileName);
			v.photo_item_image.setTag(file);
			if (!file.exists()) {
				FirstPageHttpTask.ImgDownLoadJLUserDetail task = new FirstPageHttpTask.ImgDownLoadJLUserDetail(
						file, v.photo_item_image);
				task.execute(iconaddress);
			} else {
				Bitmap bm = BitmapUtil.tryGetBitmap(
						Constants.Enviroment.CACHE_PATH + username
								+ "/portrait/" + fileName, 100, 40000);
				// A cached image goes into the background, which was cleared above so a reused
				// cell does not keep its previous picture.
				v.photo_item_image.setBackgroundDrawable(new BitmapDrawable(bm));
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView photo_item_image;
	}
}
