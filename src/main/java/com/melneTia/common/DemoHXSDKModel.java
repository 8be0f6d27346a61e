/*
 * Chat SDK model with fixed settings: roster use and debug mode are always on, and the process
 * name is constant.
 */
package com.melneTia.common;

import android.content.Context;

import com.melneTia.huanxin.applib.model.DefaultHXSDKModel;

public class DemoHXSDKModel extends DefaultHXSDKModel {
	public DemoHXSDKModel(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean getUseHXRoster() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return true;
	}

	@Override
	public String getAppProcessName() {
		return "com.easemob.chatuidemo";
	}

}
