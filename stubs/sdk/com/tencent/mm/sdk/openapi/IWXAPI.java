// Stands in for the WeChat SDK (com.tencent.mm.sdk.openapi; WeChat is another app, not here): the
// app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
