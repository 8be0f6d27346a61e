// Stands in for the WeChat SDK (com.tencent.mm.sdk.openapi; WeChat is another app, not here): a
// shared picture, by its file path.
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
	public String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
