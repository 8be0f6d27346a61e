/*
 * Lists the user's messages, each row showing the sender, title, time and sender icon, with a
 * delete button. getView inflates a fresh row on every call and ignores convertView. It stores the
 * found views in adapter fields that each call overwrites. Pressing delete removes the entry from
 * the list and refreshes the list view. It then sends the message id to
 * MyFragmentHttpTask.deleteMessage.
 */
package com.melneTia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.MESSAGE_List;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.net.MyFragmentHttpTask;
import com.melneTia.ui.activity.MyMessageActivity;

import java.io.File;
import java.util.List;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class MyMessageAdapter extends BaseAdapter {

	// These view fields only ever hold the row built by the latest getView call; the click handler
	// does not read them.
	ImageView imageicon;
	TextView tname;
	TextView tcontent;
	Button del;
	TextView ttime;
	private MyMessageActivity context;
	private List<MESSAGE_List> list;
	private String fileName;
	private String username;

	public MyMessageAdapter(MyMessageActivity context,
			List<MESSAGE_List> list, String username) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated every time, so no data from a recycled row can remain on it, at
		// the cost of one inflate per call.
		View view = LayoutInflater.from(context).inflate(
				R.layout.mymessage_list_item, null);
		imageicon = (ImageView) view.findViewById(R.id.my_infor_item_img);
		tname = (TextView) view.findViewById(R.id.my_infor_item_uName);
		tcontent = (TextView) view.findViewById(R.id.my_infor_item_content);
		ttime = (TextView) view.findViewById(R.id.my_infor_item_time);
		del = (Button) view.findViewById(R.id.my_infor_item_del);
		final MESSAGE_List msg = list.get(position);
		tname.setText(msg.getFromUName());
		tcontent.setText(msg.getTitle());
		ttime.setText(msg.getCheckintime());
		// The message id is copied into a final so the click handler keeps this row's
		// values.
		final String messageId = msg.getMS_ID();
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// position is the one captured when this row was built, and notifyDataSetChanged
				// rebuilds the rows so later clicks use the shifted positions. The entry leaves
				// the list before the delete request is started.
				list.remove(position);
				notifyDataSetChanged();
				MyFragmentHttpTask.deleteMessage deletemessage = new MyFragmentHttpTask.deleteMessage(
						MyMessageAdapter.this);
				deletemessage.execute(messageId);
			}
		});
		if (CommonUtil.isNotEmpty(msg.getU_ICON())) {
			String address = msg.getU_ICON();
			String[] strs = address.split("/");
			fileName = strs[strs.length - 1];
			FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH
					+ username + "/portrait/");
			File file = new File(Constants.Enviroment.CACHE_PATH + username
					+ "/portrait/" + fileName);
			// Icons share the per-user portrait cache with the other lists. A missing file starts
			// ImgDownLoadTaskmessage with the view. A cached file is decoded and set as the image,
			// not the background.
			if (!file.exists()) {
				FirstPageHttpTask.ImgDownLoadTaskmessage task = new FirstPageHttpTask.ImgDownLoadTaskmessage(
						context, file, imageicon);
				task.execute(address);
			} else {
				Bitmap bm = BitmapUtil.tryGetBitmap(
						Constants.Enviroment.CACHE_PATH + username
								+ "/portrait/" + fileName, 100, 40000);
				imageicon.setImageBitmap(bm);
			}
		}

		return view;
	}
}
