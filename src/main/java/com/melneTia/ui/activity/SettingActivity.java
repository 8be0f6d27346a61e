/*
 * Settings screen. It shows the cache size from DataCleanManager.fileSize and opens the profile
 * fetch, about, disclaimer and feedback screens. Clear cache and exit both ask for confirmation,
 * then blank the same keys in the "userInfo" and "JLUserInfo" preferences. Clear cache also
 * deletes files and relaunches the app; exit tells the server, logs out of the chat SDK and opens
 * LoginActivity. The uid is read once in onCreate and later used by the exit request. The activity
 * adds itself to ActivityUtil.activities and removes itself in onDestroy.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.DataCleanManager;
import com.melneTia.common.MyApplication;
import com.melneTia.net.LoginHttpTask;
import com.melneTia.net.MyFragmentHttpTask;

import java.math.BigDecimal;

public class SettingActivity extends Activity{

	private FrameLayout setting_set,setting_delete,setting_refresh,setting_about,setting_statement,setting_opinion;
	private TextView tv_setting_exit;
	private ImageButton imgbtn_setting_back;
	/**
	 * This is captured once in onCreate, so it keeps the pre-logout value even after exit blanks
	 * the "uid" key.
	 */
	private String uid;//用户ID
	private SharedPreferences sp;//用户信息
	private DataCleanManager dataCleanManager;

	private TextView huancun;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_setting);
		ActivityUtil.activities.add(this);
		sp = getSharedPreferences("userInfo",Activity.MODE_PRIVATE);
		uid = sp.getString("uid","");	
		// This must be created before initView, which reads its fileSize.
		dataCleanManager = new DataCleanManager(this);
		initView();
		click();
	}
	// 初始化控件
	private void initView() {
		setting_set = (FrameLayout) findViewById(R.id.activity_setting_set);
		setting_delete = (FrameLayout) findViewById(R.id.activity_setting_delete_cache);
		setting_refresh = (FrameLayout) findViewById(R.id.activity_setting_refresh);
		setting_about = (FrameLayout) findViewById(R.id.activity_setting_about_zheye);
		setting_statement=(FrameLayout) findViewById(R.id.activity_setting_statement);
		setting_opinion=(FrameLayout) findViewById(R.id.activity_setting_opinion);
		imgbtn_setting_back = (ImageButton) findViewById(R.id.activity_setting_title_back);
		tv_setting_exit = (TextView) findViewById(R.id.activity_setting_exit);
		
		huancun=(TextView) findViewById(R.id.huancun);
		
		double size;//缓存大小，单位M
		// The 1024.0 forces floating-point division. For example, 3,000,000 bytes gives about
		// 2.8610 megabytes.
		size=dataCleanManager.fileSize/(1024*1024.0);
		java.math.BigDecimal bd=new BigDecimal(size);    
		// The value rounds half-up to two decimals, so 2.8610 becomes 2.86 and 2.865 becomes 2.87.
		size=bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(); 
		System.out.println(size);
		// A double prints without padding, so 2.5 shows "2.5M" and zero shows "0.0M".
		huancun.setText(size+"M");
		
		
	}
	// 监听器
	private void click() {
		setting_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 获取用户信息
				MyFragmentHttpTask.GetUserInfo task = new MyFragmentHttpTask.GetUserInfo(SettingActivity.this);
				// This rereads uid from preferences, passing "" when no user is stored.
				task.execute(sp.getString("uid", ""));
			}
		});
		setting_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 清除缓存
				new AlertDialog.Builder(SettingActivity.this)
				.setTitle("清除缓存")
				.setMessage("清除缓存将删除所有保存在本地的该应用的数据及图片，并重新启动应用，确定清除？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Files are deleted first, then each key is set to "" rather than removed,
						// so readers using getString(key, "") see it as unset.
						dataCleanManager.cleanSdFolder();
						SharedPreferences s = getSharedPreferences("userInfo",Activity.MODE_PRIVATE);
						 SharedPreferences.Editor editor = s.edit();
						
						editor.putString("mobile", "");
						editor.putString("password", "");
						editor.putString("age", "");
						editor.putString("uid", "");
						editor.putString("icon", "");
						editor.putString("nickname", "");
						editor.putString("sex", "");
						editor.putString("birthday", "");
						editor.putString("renTime", "");
						editor.putString("jluid", "");
						editor.putString("email", "");
						editor.putString("Cid", "");
						editor.putString("U_JLMOBILE", "");
						editor.putString("U_JLICON", "");
						editor.commit();
						
						// The other preference file keeps a separate record of the chat-side user
						// ID and nickname.
						SharedPreferences jlUserInfo = getSharedPreferences("JLUserInfo",Activity.MODE_PRIVATE);
						 SharedPreferences.Editor jlEditor = jlUserInfo.edit();
						 jlEditor.putString("JL_UID", "");
						 jlEditor.putString("nickname","");
						 
						 
						 jlEditor.commit();
						
						jlEditor.commit();
						//重新启动应用
						Intent intent = SettingActivity.this
						        .getPackageManager()
						        .getLaunchIntentForPackage(SettingActivity.this.getPackageName());
						// CLEAR_TOP clears activities above the launcher's one if it is already in
						// the task. This screen does not call finish itself.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				})
				.setNegativeButton("取消", null).show();
			}
		});
		setting_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		setting_about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 跳转到关于界面
				Intent intent = new Intent(SettingActivity.this,
						AboutActivity.class);
				startActivity(intent);
			}
		});
		setting_statement.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this,DisclaimerActivity.class);
				startActivity(intent);
			}
		});
		setting_opinion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The application context is enough here because only the target class is set.
				intent.setClass(getApplicationContext(), OpinionActivity.class);
				startActivity(intent);
			}
		});
		
		imgbtn_setting_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 返回上一层界面
				SettingActivity.this.finish();
			}
		});
		tv_setting_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 返回到登录界面
				new AlertDialog.Builder(SettingActivity.this)
				.setTitle("退出")
				.setMessage("确定退回到登录界面？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Exit blanks the same stored data as cache clearing but keeps the files.
						// It then tells the server, logs out through MyApplication and opens
						// LoginActivity.
						SharedPreferences s = getSharedPreferences("userInfo",Activity.MODE_PRIVATE);
						 SharedPreferences.Editor editor = s.edit();
						
						editor.putString("mobile", "");
						editor.putString("password", "");
						editor.putString("age", "");
						editor.putString("uid", "");
						editor.putString("icon", "");
						editor.putString("nickname", "");
						editor.putString("sex", "");
						editor.putString("birthday", "");
						editor.putString("renTime", "");
						editor.putString("jluid", "");
						editor.putString("email", "");
						editor.putString("Cid", "");
						editor.putString("U_JLMOBILE", "");
						editor.putString("U_JLICON", "");

						editor.commit();
						
						SharedPreferences jlUserInfo = getSharedPreferences("JLUserInfo",Activity.MODE_PRIVATE);
						 SharedPreferences.Editor jlEditor = jlUserInfo.edit();
						 jlEditor.putString("JL_UID", "");
						 jlEditor.putString("nickname","");
						 
						 
						 jlEditor.commit();
						
						
						// The request carries the uid captured in onCreate, since the stored copy
						// was just blanked.
						LoginHttpTask.UserLoginOut task = new LoginHttpTask.UserLoginOut();
						task.execute(uid);
						// The chat SDK logout runs asynchronously, and LoginActivity starts
						// without waiting for its result.
						logout();
						Intent i = new Intent();
						i.setClass(SettingActivity.this, LoginActivity.class);
						startActivity(i);
					}
				})
				.setNegativeButton("取消", null).show();
			}
		});
	}
	
	@Override  
    protected void onDestroy() {  
		// This removes the screen from the shared list before the framework teardown.
		ActivityUtil.activities.remove(this);  
        super.onDestroy();  
    } 
	
	void logout() {
		// The callback ignores progress and errors, and on success it only posts an empty task to
		// the UI thread, so the logout outcome does not change this screen.
		MyApplication.getInstance().logout(new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}

				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}
	
}
