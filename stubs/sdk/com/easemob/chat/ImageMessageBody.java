// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: a picture message's
// content (the app sends no pictures; the conversation list reads the file name).
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
	private String fileName;

	public String getFileName() {
		return fileName;
	}
}
