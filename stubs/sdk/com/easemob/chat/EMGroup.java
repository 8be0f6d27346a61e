// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: a group chat.
package com.easemob.chat;

public class EMGroup {
	private String groupName;

	public String getGroupName() {
		return groupName;
	}
}
