// Stands in for the WeChat SDK (com.tencent.mm.sdk.openapi; WeChat is another app, not here): the
// handle keeps what it was handed: the last request sent is in WXAPIFactory.lastReq (tests read it;
// null until something is shared).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static SendMessageToWX.Req lastReq;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				lastReq = req;
				return true;
			}
		};
	}
}
