// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: a text message's content.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
