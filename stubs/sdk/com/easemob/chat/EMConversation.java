// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: one user's
// conversation with one peer, kept in the cloud of EMChatManager.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private String userName;
	List<EMMessage> messages = new ArrayList<EMMessage>();
	int unreadMsgCount;

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** The peer. */
	public String getUserName() {
		return userName;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void resetUnreadMsgCount() {
		unreadMsgCount = 0;
	}

	public int getMsgCount() {
		return messages.size();
	}

	public EMMessage getLastMessage() {
		return messages.get(messages.size() - 1);
	}

	/** The live list, oldest first. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}
}
