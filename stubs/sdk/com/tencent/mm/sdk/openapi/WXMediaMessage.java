// Stands in for the WeChat SDK (com.tencent.mm.sdk.openapi; WeChat is another app, not here): a
// shared message.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public WXImageObject mediaObject;
}
