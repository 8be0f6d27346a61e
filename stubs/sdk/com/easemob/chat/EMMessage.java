// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: a message. The app
// sends single-chat text messages; one object is kept in both users' conversations.
package com.easemob.chat;

public class EMMessage {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum ChatType {
		Chat, GroupChat
	}

	Type type;
	MessageBody body;
	String msgId;
	String from;
	String to;
	long msgTime;

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage();
		message.type = type;
		return message;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public Type getType() {
		return type;
	}

	/** Only single chats exist here. */
	public ChatType getChatType() {
		return ChatType.Chat;
	}

	/** The stand-in keeps no attributes, so the default comes back. */
	public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
		return defaultValue;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	/** Left unset, sendMessage sends as the logged-in user; set, as that account (another device). */
	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setReceipt(String to) {
		this.to = to;
	}
}
