// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had. The app has no group
// chats, so there are no groups.
package com.easemob.chat;

public class EMGroupManager {
	private static EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}

	public EMGroup getGroup(String groupId) {
		return null;
	}
}
