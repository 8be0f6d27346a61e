/*
 * Application entry point that keeps static references to itself and initializes the chat SDK
 * once, in the main process only. onCreate finds the current process name through getAppName and
 * returns early in any other process, so receiver registration and SDK setup happen once per app.
 * It also holds a single ICallBack for runCallBack and writes login details to default shared
 * preferences with synchronous commits.
 */
package com.melneTia.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.melneTia.huanxin.broadcast.NewMessageBroadcastReceiver;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application {
	private static final String TAG = MyApplication.class.getName();
	private ICallBack callBack;
	private static MyApplication instance;
	public static Context applicationContext;
	public final String PREF_USERNAME = "username";
	private boolean somethingHappened = false;
	/**
	 * 当前用户nickname
	 */
	public static String currentUserNick = "";

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * setCallBack must run first; with no callback stored this throws NullPointerException.
	 */
	public void runCallBack() {
		this.callBack.postExec();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void setUserName(String username) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_USERNAME, username).commit();
	}

	public void setPassword(String password) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pwd", password).commit();
	}

	/**
	 * 退出登录: 清空保存的聊天密码, 退出聊天服务器, 再回调
	 */
	public void logout(EMCallBack callback) {
		// Writing a null String through the preferences editor removes the "pwd" key.
		setPassword(null);
		EMChatManager.getInstance().logout();
		// The callback is invoked synchronously after logout returns; onError is never called
		// here.
		callback.onSuccess();
	}

	@Override
	public void onCreate() {
		applicationContext = this;
		instance = this;

		// onCreate runs once in every process of the app, so the pid is resolved to a process name
		// to tell the main process apart.
		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);
		// 如果app启用了其他进程，此application:onCreate会在每个进程中被调用
		// 只在进程名为com.melneTia的进程中初始化环信SDK
		if (processAppName == null || !processAppName.equalsIgnoreCase("com.melneTia")) {
			Log.e(TAG, "enter the service process!");
			return;
		}
		EMChat.getInstance().init(applicationContext);

		/**
		 * 消息通知监听
		 */
		NewMessageBroadcastReceiver msgReceiver = NewMessageBroadcastReceiver
				.getInstance();
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		// Priority 3 places this receiver ahead of lower-priority receivers of the ordered
		// new-message broadcast.
		intentFilter.setPriority(3);
		//注册消息通知监听服务
		registerReceiver(msgReceiver, intentFilter);
		/**
		 * 表示已经初始化过
		 */
		EMChat.getInstance().setAppInited();
	}

	/**
	 * 获取进程的名字
	 * 
	 * @param pID
	 * @return
	 */
	public String getAppName(int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		PackageManager pm = this.getPackageManager();
		// Scans running processes for the given pid; if the label lookup throws for the matching
		// entry, the loop moves on and the method ends up returning null.
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = i.next();
			try {
				if (info.pid == pID) {
					pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}
	
}
