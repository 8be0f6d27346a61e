// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: init keeps the
// application context that new-message broadcasts are sent on.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static EMChat instance = new EMChat();
	static Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public void setAppInited() {
	}
}
