/*
 * Shows a profile screen for the person whose JL_UID and profile fields arrive as Intent extras.
 * The header is filled straight from those extras, while background tasks from FirstPageHttpTask
 * fill the photos, the counters and the follow and chat buttons. onCreate reads the signed-in
 * user's uid, mobile and realjluid from the "userInfo" preferences and copies some extras into the
 * "JLUserInfo" preferences. It then calls init, which binds views and starts tasks, before handing
 * the bound views to GetJLUserInfo. Two tabs below the header swap a TotalComment and a
 * TeachingRecord fragment in the Total_or_Teach container through hideFragment and selectFragment,
 * which share the transaction field and the two fragment fields.
 */
package com.melneTia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.net.FirstPageHttpTask.GetJLUserCommentLeiJi;
import com.melneTia.net.FirstPageHttpTask.GetJLUserInfo;
import com.melneTia.net.FirstPageHttpTask.GetJLUserPhotoList;
import com.melneTia.net.FirstPageHttpTask.GetJLUserScanMyCourse;
import com.melneTia.net.FirstPageHttpTask.ImgDownLoadJLUserDetail;
import com.melneTia.ui.fragment.TeachingRecord;
import com.melneTia.ui.fragment.TotalComment;

import java.io.File;

@SuppressLint({ "ShowToast", "WorldWriteableFiles" })
public class JLUserDetailActivity extends Activity {
	// Five photo slots, passed together to GetJLUserPhotoList in init.
	private ImageView JLUserImage1, JLUserImage2, JLUserImage3, JLUserImage4,
			JLUserImage5;
	// The U_ fields and JL_UID are copied from Intent extras in onCreate. uid, username, nickname
	// and jluid come from the "userInfo" preferences instead, and fileName is derived from U_ICON
	// in init.
	private String JL_UID, fileName, U_NICKNAME, U_GENDER, U_AGE, U_TEACHNUM,
			U_INNUM, U_SUMKING, U_JIAONUM, U_ONLINE, U_PRICE, U_ICON,
			U_MOBILE, uid, jluid, nickname, username, Chatusername;
	private SharedPreferences sp;
	private TextView Infomsg1, Infomsg2, Infom2, Infoname, Infosex, Infoyear,
			Infopingfenv1, Infopingfenv2, Infopingfenv3, Infopingfenv4,
			Infopingfenv5, Infoprice;
	private TextView teach_record,employInfo;
	private TextView total_comment;
	private TextView JLUserInfoDetail;
	private ImageButton jLuser_back;
	private ImageView Infophoto;
	private ImageView Infostatezai;
	private Button Chat_to_JL, isfollow, commenORemploy;
	// Shared by hideFragment and selectFragment. Each of them assigns a fresh transaction before
	// use, because a committed FragmentTransaction cannot be committed again.
	private FragmentTransaction transaction;
	// This field and teachingRecord are null until their tab is first opened, unless onCreate
	// restores them from the fragment manager by tag.
	private TotalComment totalComment;
	private TeachingRecord teachingRecord;
    private View Detailview1,Detailview2;
	private int currentFragmentIndex;

	// Commits its own transaction that hides whichever fragments exist. Null fields are skipped,
	// so the call has no effect before either tab has been opened.
	private void hideFragment() {
		transaction = getFragmentManager().beginTransaction();
		if (totalComment != null) {
			transaction.hide(totalComment);
		}
		if (teachingRecord != null) {
			transaction.hide(teachingRecord);
		}
		transaction.commit();
	}

	// Hides both fragments, then in a second transaction either adds the chosen fragment on first
	// use or shows the existing one. Example: the first tap on index 1 creates TeachingRecord and
	// adds it under the tag "teachingRecord", and a later tap only shows it. The tags must match
	// the names looked up in onCreate; otherwise a recreated screen would add a second copy over
	// the restored one. Any index other than 0 or 1 just hides both fragments.
	private void selectFragment(int index) {// 切换fragment
		hideFragment();
		transaction = getFragmentManager().beginTransaction();
		switch (index) {
		case 0:
			currentFragmentIndex = 0;
			if (totalComment == null) {
				totalComment = new TotalComment();
				transaction.add(R.id.Total_or_Teach, totalComment, "totalComment");
			} else {
				transaction.show(totalComment);
			}
			break;
		case 1:
			currentFragmentIndex = 1;
			if (teachingRecord == null) {
				teachingRecord = new TeachingRecord();
				transaction.add(R.id.Total_or_Teach, teachingRecord, "teachingRecord");
			} else {
				transaction.show(teachingRecord);
			}
			break;
		}
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.activities.add(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jluser_detail);
		// These are the signed-in user's values; each is an empty string when nothing is stored.
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		uid = sp.getString("uid", "");
		username = sp.getString("mobile", "");
		nickname = sp.getString("nickname", "");
		Intent in = getIntent();
		JL_UID = in.getStringExtra("JL_UID");
		jluid = sp.getString("realjluid", "");
		U_NICKNAME = in.getStringExtra("U_NICKNAME");
		U_GENDER = in.getStringExtra("U_GENDER");
		U_AGE = in.getStringExtra("U_AGE");
		U_TEACHNUM = in.getStringExtra("U_TEACHNUM");
		U_INNUM = in.getStringExtra("U_INNUM");
		U_SUMKING = in.getStringExtra("U_SUMKING");
		U_JIAONUM = in.getStringExtra("U_JIAONUM");
		U_ONLINE = in.getStringExtra("U_ONLINE");
		U_PRICE = in.getStringExtra("U_PRICE");
		U_ICON = in.getStringExtra("U_ICON");
		U_MOBILE = in.getStringExtra("U_MOBILE");

		// Persists the JL_UID, nickname, mobile and icon of the viewed profile. commit writes
		// synchronously, so the values are stored before init starts any task.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"JLUserInfo", MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// 把老家uid,啦啦友昵称存进去
		editor.putString("JL_UID", JL_UID);
		editor.putString("nickname", U_NICKNAME);
		editor.putString("U_MOBILE", U_MOBILE);
		editor.putString("U_ICON", U_ICON);
		editor.commit();

		// init must run before the task below. It assigns JLUserInfoDetail, employInfo and the
		// three buttons passed to GetJLUserInfo, which would otherwise be null.
		init();

		FirstPageHttpTask.GetJLUserInfo task = new GetJLUserInfo(this,
				JLUserInfoDetail, employInfo,jluid, uid, isfollow,
				commenORemploy, Chat_to_JL, username);
		// The arguments are the viewed profile's JL_UID followed by the signed-in uid.
		task.execute(new String[] { JL_UID, uid });
		
		// A recreated screen gets back the fragments that the fragment manager restored.
		totalComment = (TotalComment) getFragmentManager().findFragmentByTag("totalComment");
		teachingRecord = (TeachingRecord) getFragmentManager().findFragmentByTag("teachingRecord");
		hideFragment();
		// Opens the comment tab by default and colors the tab indicators to match. The active
		// tab's text and underline view are orange, and the other tab has white text over a gray
		// underline.
		selectFragment(0);
		total_comment.setTextColor(getResources().getColor(R.color.text_color_orange));
		Detailview1.setBackgroundResource(R.color.text_color_orange);
		teach_record.setTextColor(Color.WHITE);
		Detailview2.setBackgroundResource(R.color.write_gray);
		currentFragmentIndex=0;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removes this screen from ActivityUtil.activities, balancing the add in onCreate.
		ActivityUtil.activities.remove(this);
		super.onDestroy();
	}

	public void getJLUsername(String username) {
		Chatusername = username;
	}

	// Binds views, starts the photo, comment-count and course-count tasks, fills the header from
	// the extras and wires the back button. It requires setContentView to have run. U_NICKNAME,
	// U_GENDER, U_ONLINE and U_SUMKING must be non-null, since a method is called on each of them.
	public void init() {
		if (CommonUtil.isNotEmpty(U_ICON)) {
			// Takes the last path segment as the cache file name; for example, "a/b/c.jpg" gives
			// "c.jpg". When U_ICON is empty, fileName stays null.
			String[] strs = U_ICON.split("/");
			fileName = strs[strs.length - 1];
		}

		Chat_to_JL = (Button) findViewById(R.id.Chat_to_JL);
		commenORemploy = (Button) findViewById(R.id.commenORemploy);
		isfollow = (Button) findViewById(R.id.isfollow);
		Detailview1=findViewById(R.id.Detailview1);
		Detailview2=findViewById(R.id.Detailview2);
		JLUserInfoDetail = (TextView) findViewById(R.id.JLUserInfoDetail);
		employInfo = (TextView) findViewById(R.id.employInfo);

		JLUserImage1 = (ImageView) findViewById(R.id.JLUserImage1);
		JLUserImage2 = (ImageView) findViewById(R.id.JLUserImage2);
		JLUserImage3 = (ImageView) findViewById(R.id.JLUserImage3);
		JLUserImage4 = (ImageView) findViewById(R.id.JLUserImage4);
		JLUserImage5 = (ImageView) findViewById(R.id.JLUserImage5);
		GetJLUserPhotoList taskList = new GetJLUserPhotoList(username,
				JLUserImage1, JLUserImage2, JLUserImage3, JLUserImage4,
				JLUserImage5);
		taskList.execute(new String[] { JL_UID });
		// 教学记录
		teach_record = (TextView) findViewById(R.id.teach_record);
		// 总评论数
		total_comment = (TextView) findViewById(R.id.total_comment);
		GetJLUserCommentLeiJi taskJ = new GetJLUserCommentLeiJi(this,
				total_comment);
		taskJ.execute(new String[] { JL_UID });
		
		// Both tab listeners repeat the coloring done in onCreate, so the indicator follows
		// whichever fragment is shown.
		total_comment.setOnClickListener(new OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
				selectFragment(0);
				total_comment.setTextColor(getResources().getColor(R.color.text_color_orange));
				Detailview1.setBackgroundResource(R.color.text_color_orange);
				teach_record.setTextColor(Color.WHITE);
				Detailview2.setBackgroundResource(R.color.write_gray);
			}
		});

		GetJLUserScanMyCourse taskg = new GetJLUserScanMyCourse(this,
				teach_record);
		taskg.execute(new String[] { JL_UID });
		teach_record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectFragment(1);
				teach_record.setTextColor(getResources().getColor(R.color.text_color_orange));
				Detailview2.setBackgroundResource(R.color.text_color_orange);
				total_comment.setTextColor(Color.WHITE);
				Detailview1.setBackgroundResource(R.color.write_gray);
			}
		});

		// TextView -------------------------------------------
		Infomsg1 = (TextView) findViewById(R.id.Infomsg1);
		Infomsg2 = (TextView) findViewById(R.id.Infomsg2);
		Infom2 = (TextView) findViewById(R.id.Infom2);
		Infoname = (TextView) findViewById(R.id.Infoname);
		Infosex = (TextView) findViewById(R.id.Infosex);
		Infoyear = (TextView) findViewById(R.id.Infoyear);
		Infopingfenv1 = (TextView) findViewById(R.id.Infopingfenv1);
		Infopingfenv2 = (TextView) findViewById(R.id.Infopingfenv2);
		Infopingfenv3 = (TextView) findViewById(R.id.Infopingfenv3);
		Infopingfenv4 = (TextView) findViewById(R.id.Infopingfenv4);
		Infopingfenv5 = (TextView) findViewById(R.id.Infopingfenv5);
		Infostatezai = (ImageView) findViewById(R.id.Infostatezai);
		Infoprice = (TextView) findViewById(R.id.Infoprice);
		Infophoto = (ImageView) findViewById(R.id.Infophoto);

		// Shows at most three characters, so "Alexander" becomes "Ale".
		if (U_NICKNAME.length() > 3) {
			Infoname.setText(U_NICKNAME.substring(0, 3));
		} else {
			Infoname.setText(U_NICKNAME);
		}

		// The portrait cache lives under CACHE_PATH + username + "/portrait/". The directory is
		// created first so that f has an existing parent directory.
		FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH + username
				+ "/portrait/");
		File f = new File(Constants.Enviroment.CACHE_PATH + username
				+ "/portrait/" + fileName);
		// On a cache miss, U_ICON is downloaded with f and Infophoto passed to the task. On a hit,
		// the cached file is decoded and set directly as the photo background.
		if (!f.exists()) // 如果不存在该文件就去网上下载
		{
			ImgDownLoadJLUserDetail task3 = new ImgDownLoadJLUserDetail(f,
					Infophoto);
			task3.execute(new String[] { U_ICON });
		} else {// 如果已经存在,直接加载
			Bitmap bm = BitmapUtil.tryGetBitmap(Constants.Enviroment.CACHE_PATH
					+ username + "/portrait/" + fileName, (100), (400 * 100));
			Infophoto.setBackgroundDrawable(new BitmapDrawable(bm));
		}

		// Any value other than "0" shows the female icon.
		if (U_GENDER.equals("0")) {
			Infosex.setBackgroundResource(R.drawable.icon_male);
		} else {
			Infosex.setBackgroundResource(R.drawable.icon_female);
		}

		// Values other than "0", "1" and "2" leave the layout's default state image in place.
		if (U_ONLINE.equals("0")) {
			Infostatezai.setBackgroundResource(R.drawable.state_offline);
		} else if (U_ONLINE.equals("1")) {
			Infostatezai.setBackgroundResource(R.drawable.state_online);
		} else if (U_ONLINE.equals("2")) {
			Infostatezai.setBackgroundResource(R.drawable.state_busy);
		}

		Infoprice.setText(U_PRICE + "元/月");
		Infoyear.setText(U_AGE + "岁");
		Infomsg2.setText(U_TEACHNUM + "人指导中");
		Infomsg1.setText("粉丝" + U_INNUM);
		Infom2.setText(U_JIAONUM + "年");
		// U_SUMKING is read as a fraction from 0 to 1, where each 0.2 is one full star (star_01)
		// and any remainder adds one partial star (star_02). Example: 0.5 falls in (0.4, 0.6), so
		// stars 1 and 2 are full and star 3 is partial, while exactly 0.6 gives three full stars.
		// Values below 0 or above 1 match no branch and leave every star unchanged. A non-numeric
		// string makes parseDouble throw.
		if (!U_SUMKING.equals("")) {
			Double s = Double.parseDouble(U_SUMKING);
			if (s == 0) {
				// 评分为0时不点亮星星
			} else if (s > 0 && s < 0.2) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_02);
			} else if (s == 0.2) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
			} else if (s > 0.2 && s < 0.4) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_02);
			} else if (s == 0.4) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
			} else if (s > 0.4 && s < 0.6) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
				Infopingfenv3.setBackgroundResource(R.drawable.star_02);
			} else if (s == 0.6) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
				Infopingfenv3.setBackgroundResource(R.drawable.star_01);
			} else if (s > 0.6 && s < 0.8) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
				Infopingfenv3.setBackgroundResource(R.drawable.star_01);
				Infopingfenv4.setBackgroundResource(R.drawable.star_02);
			} else if (s == 0.8) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
				Infopingfenv3.setBackgroundResource(R.drawable.star_01);
				Infopingfenv4.setBackgroundResource(R.drawable.star_01);
			} else if (s > 0.8 && s < 1) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
				Infopingfenv3.setBackgroundResource(R.drawable.star_01);
				Infopingfenv4.setBackgroundResource(R.drawable.star_01);
				Infopingfenv5.setBackgroundResource(R.drawable.star_02);
			} else if (s == 1) {
				Infopingfenv1.setBackgroundResource(R.drawable.star_01);
				Infopingfenv2.setBackgroundResource(R.drawable.star_01);
				Infopingfenv3.setBackgroundResource(R.drawable.star_01);
				Infopingfenv4.setBackgroundResource(R.drawable.star_01);
				Infopingfenv5.setBackgroundResource(R.drawable.star_01);
			}
		}

		jLuser_back = (ImageButton) findViewById(R.id.jLuser_back);
		jLuser_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	// Takes a View, which matches the signature Android needs for a layout onClick handler. Opens
	// JLPhotoGridActivity with the nickname, JL_UID and signed-in username.
	public void LookMuchPhoto(View v) {
		Intent in = new Intent();
		in.setClass(this, JLPhotoGridActivity.class);
		in.putExtra("U_NICKNAME", U_NICKNAME);
		in.putExtra("JL_UID", JL_UID);
		in.putExtra("username", username);
		startActivity(in);
	}
}
