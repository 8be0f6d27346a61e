package com.melneTia.huanxin.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melneTia.R;
import com.melneTia.ui.activity.ChatActivity;

/**
 * Posts a notification naming the sender of a new chat message, unless the chat with that sender
 * is open. It leaves the ordered broadcast to the receivers after it.
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver {
	private static NewMessageBroadcastReceiver instance;

	public static NewMessageBroadcastReceiver getInstance() {
		if (instance == null) {
			instance = new NewMessageBroadcastReceiver();
		}
		return instance;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		if (ChatActivity.activityInstance != null
				&& from.equals(ChatActivity.activityInstance.getToChatUsername())) {
			return;
		}
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon_comment1)
				.setContentTitle(from)
				.setContentText(from + "发来一条新消息")
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, notification);
	}
}
