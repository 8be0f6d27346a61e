/*
 * Edits the user's nickname, birthday and email and changes the avatar. onCreate fills the fields
 * from the intent and shows the avatar from the per-user cache, downloading it if it is not
 * cached. Save sends the stored mobile and password with the three trimmed fields to
 * updateUserSelf. Picking a picture copies it into the app cache and starts UpLoadImage with it.
 * showImage, the SetImageShow method, sets a bitmap as the avatar's background.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.inter.SetImageShow;
import com.melneTia.net.ImgUpLoadHttpTask;
import com.melneTia.net.MyFragmentHttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 修改个人信息: extras icon, nickname, sex, birthday, email (from SettingActivity's UserInfo or
 * MyFragment's write button). Saves through UserEditInfo; the avatar is picked from the
 * gallery and uploaded raw through ImgUpLoad.
 */
public class SetInforActivity extends Activity implements SetImageShow {

	/**
	 * Matched in onActivityResult, so only the gallery pick is handled.
	 */
	private static final int PICK_IMAGE = 1;
	private ImageView set_infor_icon;
	private EditText set_infor_nickname, set_infor_birthday, set_infor_email;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_infor);
		ActivityUtil.activities.add(this);
		sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		Intent in = getIntent();

		set_infor_icon = (ImageView) findViewById(R.id.set_infor_icon);
		set_infor_nickname = (EditText) findViewById(R.id.set_infor_nickname);
		set_infor_birthday = (EditText) findViewById(R.id.set_infor_birthday);
		set_infor_email = (EditText) findViewById(R.id.set_infor_email);
		set_infor_nickname.setText(in.getStringExtra("nickname"));
		set_infor_birthday.setText(in.getStringExtra("birthday"));
		set_infor_email.setText(in.getStringExtra("email"));
		((TextView) findViewById(R.id.set_infor_sex)).setText("0".equals(in.getStringExtra("sex")) ? "男" : "女");
		showIcon(in.getStringExtra("icon"));

		set_infor_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_IMAGE);
			}
		});
		((ImageButton) findViewById(R.id.set_infor_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.set_infor_save)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Positional arguments: mobile, password, nickname, birthday, email; missing
				// stored credentials go as empty strings.
				new MyFragmentHttpTask.updateUserSelf(SetInforActivity.this).execute(sp.getString("mobile", ""),
						sp.getString("password", ""), set_infor_nickname.getText().toString().trim(),
						set_infor_birthday.getText().toString().trim(), set_infor_email.getText().toString().trim());
			}
		});
	}

	/**
	 * The avatar as the My tab caches it (CACHE_PATH + mobile + "/icon/" + file name), fetched
	 * from the server when not cached yet.
	 */
	private void showIcon(String icon) {
		if (!CommonUtil.isNotEmpty(icon)) {
			set_infor_icon.setBackgroundResource(R.drawable.head);
			return;
		}
		// The cache file takes the last path segment of icon, so a/b/x.png is cached as x.png in
		// the user's icon folder.
		String strs[] = icon.split("/");
		String dir = Constants.Enviroment.CACHE_PATH + sp.getString("mobile", "") + "/icon/";
		FileUtil.mkdirsIfNoExists(dir);
		File f = new File(dir + strs[strs.length - 1]);
		if (f.exists()) {
			// Caps the decode at 40000 pixels and stops halving before a side drops below 100. A
			// 1600×1200 file decodes with sample 8 as 200×150.
			showImage(BitmapUtil.tryGetBitmap(f.getPath(), 100, 40000));
		} else {
			new MyFragmentHttpTask.ImgDownLoadTask(this, f, set_infor_icon).execute(icon);
		}
	}

	@Override
	public void showImage(Bitmap icon) {
		// The bitmap becomes the view's background, not its image source.
		set_infor_icon.setBackgroundDrawable(new BitmapDrawable(getResources(), icon));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a cancelled pick and a result without a content URI.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// Uses one fixed name in the app's cache dir, so each pick overwrites the last copy.
		File tempFile = new File(getCacheDir(), "icon_temp.jpg");
		try {
			// The picked URI is copied into a real file for the upload, byte for byte, with no
			// resizing or recompressing.
			InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(tempFile);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// id: the image's id on the server (ic=), one per upload
		new ImgUpLoadHttpTask.UpLoadImage(sp.getString("uid", ""), String.valueOf(System.currentTimeMillis()),
				this, this, tempFile).execute(tempFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.activities.remove(this);
	}
}
