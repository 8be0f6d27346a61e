/*
 * Signs the user in to the app server with UserLoginTask and to the chat SDK with EMChatManager,
 * using the same mobile and password for both. onCreate initializes the chat SDK and calls
 * ActivityUtil.finishAllActivity before registering itself. When the "userInfo" preferences
 * already hold a mobile and password, onCreate starts both logins automatically. Otherwise the
 * login button validates the typed credentials and starts both logins, and the two text links open
 * RegisterAccountActivity in register or forgot-password mode.
 */
package com.melneTia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.MyApplication;
import com.melneTia.net.LoginHttpTask.UserLoginTask;

@SuppressLint("WorldWriteableFiles")
public class LoginActivity extends Activity {

	private Button btLogin;

	private EditText etPhoneNumber;

	private EditText etPassword;

	private TextView tvRegister;

	private TextView tvForgetPassword;

	/**
	 * Sent to the server on manual login. The automatic login uses the "Cid" value from
	 * preferences instead.
	 */
	public static String Cid; // 传给服务器的cid

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// The chat SDK is initialized with the application context before either login path below
		// calls it.
		EMChat.getInstance().init(this.getApplicationContext());
		// Called before this screen is added to ActivityUtil.activities.
		ActivityUtil.finishAllActivity();
		ActivityUtil.activities.add(this);
		
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		final String savedMobile = sharedPreferences.getString("mobile", "");	
		final String savedPassword = sharedPreferences.getString("password", "");
		final String savedCid = sharedPreferences.getString("Cid", "");		
		// Only mobile and password must be non-empty; the saved Cid may be empty.
		if (CommonUtil.isNotEmpty(savedMobile) && CommonUtil.isNotEmpty(savedPassword)) 
		{
			UserLoginTask task = new UserLoginTask(this);
			task.execute(new String[] { savedMobile, savedPassword, savedCid, "1", "0" });
			// The chat login runs independently of the server task started above. On success, the
			// name and password are stored in MyApplication and local groups and conversations are
			// loaded, all posted to the UI thread. Failure is only logged.
			EMChatManager.getInstance().login(savedMobile, savedPassword,new EMCallBack() {//回调   
				@Override
				public void onSuccess() {
					runOnUiThread(new Runnable() {
						public void run() {
							// ** 第一次登录或者之前logout后，加载所有本地群和会话
							MyApplication.getInstance().setUserName(savedMobile);
							MyApplication.getInstance().setPassword(savedPassword);
							EMGroupManager.getInstance().loadAllGroups();
							EMChatManager.getInstance()
									.loadAllConversations();
							Log.d("main", "登陆聊天服务器成功！");
						}
					});
				}

				@Override
				public void onProgress(int progress, String status) {
				}

				@Override
				public void onError(int code, String message) {
					Log.d("main", "登陆聊天服务器失败！");
				}
			});
		}
		initView();
		setListeners();
	}

	private void initView() {
		etPhoneNumber = (EditText) findViewById(R.id.login_et_username);
		etPassword = (EditText) findViewById(R.id.login_et_password);
		btLogin = (Button) findViewById(R.id.login_bt_login);
		tvRegister = (TextView) findViewById(R.id.login_tv_register);
		tvForgetPassword = (TextView) findViewById(R.id.login_tv_forget_password);
	}

	 @SuppressLint("ShowToast")
	private void setListeners() {
		btLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mobile must pass validateMobile before the password is checked. A valid
				// mobile with a failing password shows the password message instead.
				if (!CommonUtil.validateMobile(etPhoneNumber.getText()
						.toString())) {
					Toast.makeText(LoginActivity.this, "账号输入有误", Toast.LENGTH_SHORT).show();
				} else {
					final String mobile = etPhoneNumber.getText().toString();
					final String password = etPassword.getText().toString();
					
					if (!CommonUtil.validateMobile(mobile)) {
						Toast.makeText(LoginActivity.this, "账号输入有误", Toast.LENGTH_SHORT).show();
					} else if (!CommonUtil.validatePassword(password)) {
						Toast.makeText(LoginActivity.this, "密码输入有误", Toast.LENGTH_SHORT)
								.show();
					} else {
						// As in the automatic path, the chat login and the server login run side
						// by side, and a chat failure is only logged.
						EMChatManager.getInstance().login(mobile, password,new EMCallBack() {
							@Override
							public void onSuccess() {
								runOnUiThread(new Runnable() {
									public void run() {
										// ** 第一次登录或者之前logout后，加载所有本地群和会话

										MyApplication.getInstance().setUserName(mobile);
										MyApplication.getInstance().setPassword(password);
										EMGroupManager.getInstance().loadAllGroups();
										EMChatManager.getInstance() .loadAllConversations();
										Log.d("main", "登陆聊天服务器成功！");
									}
								});
							}

							@Override
							public void onProgress(int progress, String status) {
							}

							@Override
							public void onError(int code, String message) {
								Log.d("main", "登陆聊天服务器失败！");
							}
						});
						// Uses the static Cid field, not the Cid saved in preferences.
						UserLoginTask task = new UserLoginTask(LoginActivity.this);
						task.execute(new String[] { mobile, password, Cid, "1", "0" });
					}
				}
			}
		});
		tvRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,RegisterAccountActivity.class);
				// Both links open the same screen; the state_code extra selects register or
				// forgot-password mode.
				intent.putExtra("state_code", Constants.StateCode.REGISTER);
				startActivity(intent);
			}
		});
		tvForgetPassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,RegisterAccountActivity.class);
				intent.putExtra("state_code", Constants.StateCode.FORGET_PASSWORD);
				startActivity(intent);
			}
		});
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the add in onCreate.
		ActivityUtil.activities.remove(LoginActivity.this);
	}
}
