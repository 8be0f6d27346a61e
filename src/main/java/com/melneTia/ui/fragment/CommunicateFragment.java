/*
 * Shows one of two views, chosen by the stored "realjluid" value: a panel whose button opens
 * TooMuchJLActivity, or the list of chat conversations that have messages, newest first. A tap on
 * a row stores the peer in toChatUsername and starts ChatHistoryUiconTask with myHandler. When the
 * handler gets a message with flag 4, it opens ChatActivity with that peer, the stored mobile and
 * the file name from the message. initJL sets mobile, which both the handler and the adapter read.
 * refresh replaces the adapter that the click listener reads rows from.
 */
package com.melneTia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.melneTia.R;
import com.melneTia.adapter.ChatListAllAdapter;
import com.melneTia.net.ChatHistoryUiconTask;
import com.melneTia.ui.activity.ChatActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conversations tab: the user's chats, latest first, or the no-coach panel while realjluid is "0".
 */
@SuppressLint("HandlerLeak")
public class CommunicateFragment extends Fragment {

	private View rootView;
	private LinearLayout Chat_NoJL_User;
	private Button Chat_goEmployed;
	private ListView ChatList;
	private ChatListAllAdapter adapter;
	private String mobile;
	/**
	 * The peer of the tapped row, opened once ChatHistoryUiconTask has sent the picture's file name.
	 */
	private String toChatUsername;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment. Its
	 * messages therefore run there, and so does startActivity.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message without a "flag" reads as 0 and is ignored. Only 4 opens the chat.
			if (msg.getData().getInt("flag") == 4) {
				Intent in = new Intent();
				in.setClass(getActivity(), ChatActivity.class);
				in.putExtra("Chatusername", toChatUsername);
				in.putExtra("username", mobile);
				in.putExtra("fileName", msg.getData().getString("filename"));
				startActivity(in);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_communicate, container, false);
		Chat_NoJL_User = (LinearLayout) rootView.findViewById(R.id.Chat_NoJL_User);
		Chat_goEmployed = (Button) rootView.findViewById(R.id.Chat_goEmployed);
		ChatList = (ListView) rootView.findViewById(R.id.ChatList);
		Chat_goEmployed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(getActivity(), TooMuchJLActivity.class);
				startActivity(in);
			}
		});
		ChatList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row can be tapped only while the list is visible, which happens only after
				// refresh has set adapter.
				toChatUsername = adapter.getItem(position).getUserName();
				new ChatHistoryUiconTask(CommunicateFragment.this, myHandler).execute(toChatUsername, "2");
			}
		});
		// This runs after every view is found, because initJL shows or hides two of them. It also
		// sets mobile before any tap can reach the handler.
		initJL();
		return rootView;
	}

	/**
	 * Runs each time the tab shows: the no-coach panel, or the conversation list.
	 */
	public void initJL() {
		SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// With no stored login, mobile is "" and that empty value is passed on to the adapter and
		// the chat intent.
		mobile = sp.getString("mobile", "");
		// Only the exact string "0" shows the panel. A missing key gives "", so the list is shown
		// and refreshed.
		if (sp.getString("realjluid", "").equals("0")) {
			Chat_NoJL_User.setVisibility(View.VISIBLE);
			ChatList.setVisibility(View.GONE);
		} else {
			Chat_NoJL_User.setVisibility(View.GONE);
			ChatList.setVisibility(View.VISIBLE);
			refresh();
		}
	}

	/**
	 * Reloads the conversations that have messages, the latest message first.
	 */
	public void refresh() {
		List<EMConversation> conversations = new ArrayList<EMConversation>();
		for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
			// Empty conversations are dropped, so every conversation the comparator sees has a
			// last message to read.
			if (c.getMsgCount() != 0) {
				conversations.add(c);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {

			@Override
			public int compare(EMConversation a, EMConversation b) {
				// Comparing b to a sorts in descending order: last-message times 200 and 100 come
				// out as 200, then 100. Long.compareTo avoids the overflow that subtracting the
				// two times could cause.
				return Long.valueOf(b.getLastMessage().getMsgTime()).compareTo(a.getLastMessage().getMsgTime());
			}
		});
		// A new adapter is built on each refresh, so rows always reflect the list just loaded.
		adapter = new ChatListAllAdapter(getActivity(), R.layout.session_item, conversations, this, mobile);
		ChatList.setAdapter(adapter);
	}
}
