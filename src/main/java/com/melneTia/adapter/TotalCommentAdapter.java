/*
 * Binds course comments (JLUserComment) to rows of lv_comment_item. Each row shows the comment and
 * its time, an optional follow-up, and the commenter's avatar. Rows without a follow-up offer an
 * add-follow-up link only to the viewer whose uid matches the comment's author; that link opens
 * JLPingActivity with the ids and nicknames given to the constructor. Avatars are read from a
 * per-user cache folder when the file exists and downloaded into it otherwise.
 */
package com.melneTia.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.JLUserComment;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.ui.activity.JLPingActivity;
import com.melneTia.ui.activity.MyMessageActivity;
import com.melneTia.ui.fragment.TotalComment;

import java.io.File;
import java.util.List;

/**
 * 课程点评的适配器
 */
public class TotalCommentAdapter extends BaseAdapter {

	private ViewHolder v;
	private List<JLUserComment> list;
	private TotalComment context;
	private MyMessageActivity context1;
	
	/**
	 * Viewer and coach values copied from the constructor. uid decides who may add a follow-up,
	 * username names the cache folder, and the rest travel as extras to JLPingActivity.
	 */
	private String uid;
	private String fileName;
	private String username;
	private String JL_UID;
	private String JLnickname;
	private String unickname;
	private String jluid;
	/**
	 * Arguments are stored as given. jluid comes before uid in the parameter order, so callers
	 * must pass them in that sequence.
	 */
	public TotalCommentAdapter(List<JLUserComment> list, TotalComment context,String username,String JL_UID, String jluid, String uid,  
			String JLnickname,String unickname) {
		this.list = list;
		this.context = context;
		this.username=username;
		this.JL_UID=JL_UID;
		this.jluid = jluid;
		this.uid = uid;
		this.JLnickname = JLnickname;
		this.unickname=unickname;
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

		if (convertView == null) {
			convertView = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.lv_comment_item, null);
			v = new ViewHolder();
			v.zhuijia_text = (TextView) convertView.findViewById(R.id.zhuijia_text);
			v.comment_image = (ImageView) convertView
					.findViewById(R.id.comment_image);
			v.CM_INFO = (TextView) convertView.findViewById(R.id.CM_INFO);
			v.CM_INFO_time = (TextView) convertView
					.findViewById(R.id.CM_INFO_time);
			v.Additional_CM_INFO = (TextView) convertView
					.findViewById(R.id.Additional_CM_INFO);
			v.Additional_CM_INFO_time = (TextView) convertView
					.findViewById(R.id.Additional_CM_INFO_time);
			v.comment_too=(TextView) convertView.findViewById(R.id.comment_too);
			convertView.setTag(v);
		} else {
			v = (ViewHolder) convertView.getTag();
		}
		final JLUserComment j = list.get(position);
		v.CM_INFO.setText(j.getCM_INFO());
		v.CM_INFO_time.setText(j.getCM_TIME());
		// A follow-up counts as present only when both its text and its time are non-empty; if
		// either is empty, all three follow-up widgets are hidden. Because equals is called on
		// these getters, a null value throws.
		if(j.getCM_INFOLAST().equals("")||j.getCM_TIMELAST().equals("")){
			v.Additional_CM_INFO.setVisibility(View.GONE);
			v.Additional_CM_INFO_time.setVisibility(View.GONE);
			v.zhuijia_text.setVisibility(View.GONE);
			// Only the comment's author, matched by uid against U_ID, sees the add-follow-up link.
			// setOnClickListener replaces any listener left from a previous bind of this row.
			if(uid.equals(j.getU_ID())){
				v.comment_too.setVisibility(View.VISIBLE);
				v.comment_too.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in = new Intent();
						in.putExtra("JL_UID", JL_UID);
						in.putExtra("uid", uid);
						in.putExtra("nickname", JLnickname);
						in.putExtra("U_USERNAME", unickname);
						// MYINDEX is sent as the string "2", not as an int, so the receiver must
						// read it as a string extra.
						in.putExtra("MYINDEX", "2");
						in.setClass(context.getActivity().getApplicationContext(), JLPingActivity.class);
						context.getActivity().startActivity(in);
					}
				});
			}else{
				v.comment_too.setVisibility(View.GONE);
			}
		}else{
			v.Additional_CM_INFO.setVisibility(View.VISIBLE);
			v.Additional_CM_INFO_time.setVisibility(View.VISIBLE);
			// A leading space is added before the follow-up text.
			v.Additional_CM_INFO.setText(" "+j.getCM_INFOLAST());
			v.Additional_CM_INFO_time.setText(j.getCM_TIMELAST());
			v.zhuijia_text.setVisibility(View.VISIBLE);
			v.comment_too.setVisibility(View.GONE);
		}
		// A reused row starts from the default head, and its tag names the picture it waits for, so
		// that a download for its previous comment does not land on it.
		v.comment_image.setImageDrawable(null);
		v.comment_image.setBackgroundResource(R.drawable.head);
		v.comment_image.setTag("");
		if(CommonUtil.isNotEmpty(j.getU_ICON())){
			String address = j.getU_ICON();
			// The cache file name is the last path segment of the icon address, e.g. "a/b/c.jpg"
			// gives "c.jpg". Two icons whose last segments match therefore share one cache file.
			String[] strs = address.split("/");
			fileName = strs[strs.length-1];
			// The per-user portrait folder is created first, so the File built below points into
			// an existing folder.
			FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH+ username+ "/portrait/");
			File f = new File(Constants.Enviroment.CACHE_PATH + username+ "/portrait/"+fileName);
			v.comment_image.setTag(f);
        	// A missing file starts an asynchronous download into f for this ImageView. An
        	// existing file is decoded right away, on the thread calling getView.
        	if(!f.exists()){
        		FirstPageHttpTask.ImgDownLoadTaskmessage task =new FirstPageHttpTask.ImgDownLoadTaskmessage(context1, f, v.comment_image);
    			task.execute(address);
    		}else{
    			// The decoded bitmap goes in as the background, the same place the default head
    			// image was set.
    			Bitmap bm = BitmapUtil.tryGetBitmap(Constants.Enviroment.CACHE_PATH+ username+ "/portrait/"+fileName,IMAGEVIEW_MAX_SIZE,IMAGE_MAX_SIZE);
    			v.comment_image.setBackgroundDrawable(new BitmapDrawable(bm));
    		}
		}
		
		return convertView;
	}

	/**
	 * Size limits passed to BitmapUtil.tryGetBitmap when a cached avatar is decoded.
	 */
	private static final int IMAGEVIEW_MAX_SIZE = 100;
	private static final int IMAGE_MAX_SIZE = 40000;
	
	class ViewHolder {
		/**
		 * 图片
		 */
		ImageView comment_image;
		/**
		 * 课程点评信息
		 */
		TextView CM_INFO;
		/**
		 * 课程点评时间
		 */
		TextView CM_INFO_time;
		/**
		 * 课程点评追加的信息
		 */
		TextView Additional_CM_INFO;
		/**
		 * 课程点评追加的时间
		 */
		TextView Additional_CM_INFO_time;
		/**
		 * 追加点评
		 */
		TextView comment_too;
		/**
		 * 追加
		 */
		TextView zhuijia_text;
	}
}
