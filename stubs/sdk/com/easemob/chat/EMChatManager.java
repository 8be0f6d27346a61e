// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had.
//
// The cloud is static, shared by the whole JVM: accounts (name -> password), each user's
// conversations (peer -> EMConversation) and every message by id. Nothing is seeded; accounts come
// from createAccountOnServer (an existing name throws EaseMobException -1015). login checks the
// password and calls back at once on the calling thread; one user is logged in at a time.
// sendMessage stores the message in the sender's and the receiver's conversations (the receiver's
// unread count goes up); when the receiver is the logged-in user it is delivered with the ordered
// broadcast getNewMessageBroadcastAction(), extras "from" and "msgid", on the context given to
// EMChat.init. A message whose from is set (EMMessage.setFrom) is sent as that account, as from
// another device.
//
// Tests: EMChatManager.resetCloud() drops every account, conversation and message and logs out.
package com.easemob.chat;

import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
	private static EMChatManager instance = new EMChatManager();
	private static Map<String, String> accounts = new HashMap<String, String>();
	private static Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private static Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
	private static String currentUser;
	private static int lastMsgId;

	public static synchronized void resetCloud() {
		accounts.clear();
		conversations.clear();
		messages.clear();
		currentUser = null;
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	public void createAccountOnServer(String username, String password) throws EaseMobException {
		synchronized (EMChatManager.class) {
			if (accounts.containsKey(username)) {
				throw new EaseMobException(-1015, "user already exists");
			}
			accounts.put(username, password);
		}
	}

	public void login(String username, String password, EMCallBack callback) {
		boolean ok;
		synchronized (EMChatManager.class) {
			ok = password.equals(accounts.get(username));
			if (ok) {
				currentUser = username;
			}
		}
		if (ok) {
			callback.onSuccess();
		} else {
			callback.onError(-1005, "invalid user or password");
		}
	}

	public void logout() {
		synchronized (EMChatManager.class) {
			currentUser = null;
		}
	}

	/** The cloud is the store, so there is nothing to load. */
	public void loadAllConversations() {
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	/** The logged-in user's conversations by peer (live). */
	public Hashtable<String, EMConversation> getAllConversations() {
		synchronized (EMChatManager.class) {
			return conversations(currentUser);
		}
	}

	/** The logged-in user's conversation with username, made if new. */
	public EMConversation getConversation(String username) {
		synchronized (EMChatManager.class) {
			return conversation(currentUser, username);
		}
	}

	public EMMessage getMessage(String msgId) {
		synchronized (EMChatManager.class) {
			return messages.get(msgId);
		}
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		synchronized (EMChatManager.class) {
			for (EMConversation c : conversations(currentUser).values()) {
				count += c.unreadMsgCount;
			}
		}
		return count;
	}

	public void sendMessage(EMMessage message) throws EaseMobException {
		boolean deliver;
		synchronized (EMChatManager.class) {
			if (message.from == null) {
				if (currentUser == null) {
					throw new EaseMobException(-1, "not logged in");
				}
				message.from = currentUser;
			}
			message.msgId = String.valueOf(++lastMsgId);
			message.msgTime = System.currentTimeMillis();
			messages.put(message.msgId, message);
			conversation(message.from, message.to).messages.add(message);
			EMConversation received = conversation(message.to, message.from);
			received.messages.add(message);
			received.unreadMsgCount++;
			deliver = message.to.equals(currentUser);
		}
		if (deliver) {
			Intent intent = new Intent(getNewMessageBroadcastAction());
			intent.putExtra("from", message.from);
			intent.putExtra("msgid", message.msgId);
			EMChat.appContext.sendOrderedBroadcast(intent, null);
		}
	}

	private static Hashtable<String, EMConversation> conversations(String user) {
		Hashtable<String, EMConversation> map = conversations.get(user);
		if (map == null) {
			map = new Hashtable<String, EMConversation>();
			conversations.put(user, map);
		}
		return map;
	}

	private static EMConversation conversation(String user, String peer) {
		EMConversation c = conversations(user).get(peer);
		if (c == null) {
			c = new EMConversation(peer);
			conversations(user).put(peer, c);
		}
		return c;
	}
}
