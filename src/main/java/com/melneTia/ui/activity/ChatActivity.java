/*
 * Shows and sends the text messages of one conversation held by the chat SDK. onCreate reads the
 * peer from the intent, binds the adapter to the conversation's message list and registers a
 * receiver for new-message broadcasts. Sending and receiving both end in showNewMessages, which
 * redraws that list and scrolls to its end. The static activityInstance and getToChatUsername let
 * the notification receiver tell whether this peer's chat is open. onDestroy must undo both the
 * registration and that static field.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.huanxin.applib.utils.SmileUtils;
import com.melneTia.net.PlanHttpTask;

import java.util.Date;

/**
 * Chat with one peer (extra Chatusername, a mobile): the conversation's messages, a text box and
 * send, and buttons for the peer's profile, the order between us and reporting the peer.
 */
public class ChatActivity extends Activity {

	/**
	 * Set while a chat is open; MainActivity's receiver reads it.
	 */
	public static ChatActivity activityInstance;

	private String toChatUsername;
	private EMConversation conversation;
	private MessageAdapter adapter;
	private ListView chat_list;
	private EditText chat_edit;
	private NewMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat);
		ActivityUtil.activities.add(this);
		// From here on, the notification receiver skips messages from toChatUsername.
		activityInstance = this;

		// Must be non-null: the receiver and the adapter both call equals on it.
		toChatUsername = getIntent().getStringExtra("Chatusername");
		String nickname = getIntent().getStringExtra("U_NICKNAME");
		((TextView) findViewById(R.id.chat_name)).setText(nickname == null ? toChatUsername : nickname);

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// Opening the chat zeroes the conversation's unread count.
		conversation.resetUnreadMsgCount();
		adapter = new MessageAdapter();
		chat_list = (ListView) findViewById(R.id.chat_list);
		chat_list.setAdapter(adapter);
		// getCount() - 1 is the newest message's position; for an empty conversation it is -1.
		chat_list.setSelection(adapter.getCount() - 1);
		chat_edit = (EditText) findViewById(R.id.chat_edit);

		((Button) findViewById(R.id.chat_send)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = chat_edit.getText().toString();
				// Empty text sends nothing, but text made only of spaces is still sent.
				if (text.length() == 0) {
					return;
				}
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.addBody(new TextMessageBody(text));
				message.setReceipt(toChatUsername);
				try {
					EMChatManager.getInstance().sendMessage(message);
					// The box is cleared and the list refreshed only when sendMessage returns
					// without throwing; on EaseMobException the text stays for another try.
					chat_edit.setText("");
					showNewMessages();
				} catch (EaseMobException e) {
					Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		((ImageButton) findViewById(R.id.chat_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 教练资料
		((Button) findViewById(R.id.ChatJLInfo)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new PlanHttpTask.GetJLUserID(ChatActivity.this).execute(toChatUsername);
			}
		});
		// 订单详情
		((Button) findViewById(R.id.WorderDetail)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new PlanHttpTask.ChatOdrderGetJLUserID(ChatActivity.this).execute(toChatUsername);
			}
		});
		// 举报
		((Button) findViewById(R.id.UserReport)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(ChatActivity.this, ReportUserActivity.class);
				in.putExtra("toChatUsername", toChatUsername);
				startActivity(in);
			}
		});

		receiver = new NewMessageReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Below MainActivity's 3, which leaves messages from this peer to this receiver.
		intentFilter.setPriority(2);
		registerReceiver(receiver, intentFilter);
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	/**
	 * ChatOdrderGetJLUserID's callback with the peer's JL_UID: looks up the order between us.
	 */
	public void get(String JL_UID) {
		// Falls back to an empty uid when nothing is stored under userInfo.
		String uid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");
		new PlanHttpTask.ChatOdrderGet(this).execute(uid, JL_UID);
	}

	private void showNewMessages() {
		// Nothing is added to the list here. The adapter holds the list from getAllMessages, so
		// notifyDataSetChanged redraws from it and the selection moves to the last row.
		conversation.resetUnreadMsgCount();
		adapter.notifyDataSetChanged();
		chat_list.setSelection(adapter.getCount() - 1);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(receiver);
		// Cleared only if no newer ChatActivity has replaced it, so closing an older chat screen
		// doesn't hide the open one.
		if (activityInstance == this) {
			activityInstance = null;
		}
		ActivityUtil.activities.remove(this);
		super.onDestroy();
	}

	private class NewMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Messages from other peers leave this list unchanged.
			if (toChatUsername.equals(intent.getStringExtra("from"))) {
				showNewMessages();
			}
		}
	}

	/**
	 * The conversation's live message list: sent rows and received rows.
	 */
	private class MessageAdapter extends ArrayAdapter<EMMessage> {
		MessageAdapter() {
			super(ChatActivity.this, 0, conversation.getAllMessages());
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1 is a message from the peer (received row) and 0 is anything else (sent row).
			// The count of 2 from getViewTypeCount lets the ListView reuse a convertView only for
			// the matching type.
			return toChatUsername.equals(getItem(position).getFrom()) ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row assumes a text message, because the body is cast to TextMessageBody.
			EMMessage message = getItem(position);
			if (convertView == null) {
				// The layout is chosen only when a row is inflated; a recycled view already has
				// the right one because views are reused per view type.
				convertView = getLayoutInflater().inflate(getItemViewType(position) == 1
						? R.layout.row_received_message : R.layout.row_sent_message, parent, false);
			}
			((TextView) convertView.findViewById(R.id.chat_content)).setText(
					SmileUtils.getSmiledText(ChatActivity.this, ((TextMessageBody) message.getBody()).getMessage()),
					TextView.BufferType.SPANNABLE);
			((TextView) convertView.findViewById(R.id.chat_time)).setText(
					DateUtils.getTimestampString(new Date(message.getMsgTime())));
			return convertView;
		}
	}
}
