package com.melneTia.huanxin.applib.model;

import android.content.Context;

/**
 * The chat SDK's default settings: no roster, no debug mode, the app's package as its process.
 */
public class DefaultHXSDKModel {
	protected Context context;

	public DefaultHXSDKModel(Context ctx) {
		context = ctx;
	}

	public boolean getUseHXRoster() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}

	public String getAppProcessName() {
		return context.getPackageName();
	}
}
