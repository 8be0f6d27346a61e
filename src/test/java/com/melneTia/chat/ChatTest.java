/*
 * Covers the conversations tab and ChatActivity against the seeded server and an emptied chat
 * cloud. accounts creates chat users, send injects a message as if from the peer's device, and
 * openCoachChat reaches the chat through the plan tab. waitForRow lays out the tab's list until a
 * row shows the peer's nickname. The tests check row contents, order and unread counts, the extras
 * passed to ChatActivity, notifications, and the profile, order and report screens opened from a
 * chat.
 */
package com.melneTia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.ui.activity.ChatActivity;
import com.melneTia.ui.activity.ChatOrderDetailActivity;
import com.melneTia.ui.activity.JLUserDetailActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.ReportUserActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The conversations tab, chatting with the coach, new messages, and the coach's profile, order and report from a chat. */
public class ChatTest extends AppTestBase {
	/**
	 * COACH is the number stored as U_JLMOBILE for WITH_COACH. OTHER_COACH has no order with that
	 * user.
	 */
	private static final String COACH = "13900000101", OTHER_COACH = "13900000102";

	@Test
	public void tabWithoutCoachOffersToHireOne() {
		// No chat account is created, because the panel shown for this user never loads
		// conversations.
		MainActivity main = login(NO_COACH, PASSWORD);
		click(main, R.id.activity_main_nav_comment);
		assertEquals(View.VISIBLE, main.findViewById(R.id.Chat_NoJL_User).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ChatList).getVisibility());
		click(main, R.id.Chat_goEmployed);
		follow(main, TooMuchJLActivity.class);
	}

	@Test
	public void tabListsConversationsAndOpensTheChat() throws Exception {
		accounts(WITH_COACH, COACH);
		// Sending before login means the conversation already exists when the tab loads.
		send(COACH, WITH_COACH, "明天练腿");
		MainActivity main = login(WITH_COACH, PASSWORD);
		click(main, R.id.activity_main_nav_comment);
		ListView list = (ListView) main.findViewById(R.id.ChatList);
		// Rows are matched by the peer's nickname from the server, not by the chat user name.
		View row = waitForRow(list, "王强");
		assertEquals("明天练腿", ((TextView) row.findViewById(R.id.AfterMessage)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.unread_msg_number).getVisibility());
		// The head picture arrives asynchronously. c1.png is the file name the server gives for
		// COACH.
		waitFor(() -> "c1.png".equals(picture(row.findViewById(R.id.ChatHeadIcon))));

		// The tap runs ChatHistoryUiconTask, and its flag-4 message to the fragment's handler
		// starts ChatActivity.
		list.performItemClick(row, 0, 0);
		Intent in = follow(main, ChatActivity.class).getIntent();
		assertEquals(COACH, in.getStringExtra("Chatusername"));
		assertEquals(WITH_COACH, in.getStringExtra("username"));
		// The file name handed to the chat is the same one the row shows.
		assertEquals("c1.png", in.getStringExtra("fileName"));
	}

	@Test
	public void sentMessageShowsAndLeadsTheTab() throws Exception {
		accounts(WITH_COACH, COACH, OTHER_COACH);
		// The older conversation is with OTHER_COACH, so a later message to COACH should move that
		// conversation above it.
		send(OTHER_COACH, WITH_COACH, "你好");
		MainActivity main = login(WITH_COACH, PASSWORD);
		click(main, R.id.activity_main_nav_comment);
		waitForRow((ListView) main.findViewById(R.id.ChatList), "李娜");
		ChatActivity chat = openCoachChat(main);
		type(chat, R.id.chat_edit, "今天练完了");
		click(chat, R.id.chat_send);
		// The sent message is shown at once, with no wait.
		assertTrue(texts(chat.findViewById(R.id.chat_list)).contains("今天练完了"));
		assertEquals("", text(chat, R.id.chat_edit));
		chat.finish();

		// Clicking the tab again rebuilds the list after the chat closes.
		click(main, R.id.activity_main_nav_comment);
		View row = waitForRow((ListView) main.findViewById(R.id.ChatList), "王强");
		// Index 0 proves the newest conversation sorts first.
		assertEquals(0, ((ListView) main.findViewById(R.id.ChatList)).indexOfChild(row));
		assertEquals("今天练完了", ((TextView) row.findViewById(R.id.AfterMessage)).getText().toString());
	}

	@Test
	public void receivedMessageShowsInTheOpenChat() throws Exception {
		accounts(WITH_COACH, COACH);
		ChatActivity chat = openCoachChat(login(WITH_COACH, PASSWORD));
		send(COACH, WITH_COACH, "记得拉伸");
		settle();
		assertTrue(texts(chat.findViewById(R.id.chat_list)).contains("记得拉伸"));
		// No notification is posted for a message in the chat that is open.
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void receivedMessageElsewhereCountsUnreadAndNotifies() throws Exception {
		accounts(WITH_COACH, COACH);
		MainActivity main = login(WITH_COACH, PASSWORD);
		click(main, R.id.activity_main_nav_comment);
		send(COACH, WITH_COACH, "记得拉伸");
		View row = waitForRow((ListView) main.findViewById(R.id.ChatList), "王强");
		// The unread count rises because the message arrived while its chat was not open.
		assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals("记得拉伸", ((TextView) row.findViewById(R.id.AfterMessage)).getText().toString());
		List<Notification> posted = shadowOf(notifications()).getAllNotifications();
		// Exactly one notification is posted, titled with the sender's chat user name.
		assertEquals(1, posted.size());
		assertEquals(COACH, shadowOf(posted.get(0)).getContentTitle().toString());
	}

	@Test
	public void coachProfileOpensFromTheChat() {
		accounts(WITH_COACH, COACH);
		ChatActivity chat = openCoachChat(login(WITH_COACH, PASSWORD));
		click(chat, R.id.ChatJLInfo);
		Intent in = follow(chat, JLUserDetailActivity.class).getIntent();
		// "101" is the jluid stored for WITH_COACH.
		assertEquals("101", in.getStringExtra("JL_UID"));
		assertEquals("王强", in.getStringExtra("U_NICKNAME"));
	}

	@Test
	public void orderDetailsFromTheChatOrNone() {
		accounts(WITH_COACH, COACH);
		ChatActivity chat = openCoachChat(login(WITH_COACH, PASSWORD));
		click(chat, R.id.WorderDetail);
		ChatOrderDetailActivity order = follow(chat, ChatOrderDetailActivity.class);
		assertEquals("您聘请了王强教练", text(order, R.id.chat_order_title));
		assertEquals("三个月减五公斤", text(order, R.id.chat_order_stu_explain));
		assertEquals("3", text(order, R.id.chat_order_stu_month));

		Intent in = new Intent(context(), ChatActivity.class);
		in.putExtra("Chatusername", OTHER_COACH);
		// The chat is opened directly with OTHER_COACH, for whom there is no order.
		ChatActivity other = launch(ChatActivity.class, in);
		click(other, R.id.WorderDetail);
		waitForToast("暂无订单详情");
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void reportTheCoach() {
		accounts(WITH_COACH, COACH);
		ChatActivity chat = openCoachChat(login(WITH_COACH, PASSWORD));
		click(chat, R.id.UserReport);
		ReportUserActivity report = follow(chat, ReportUserActivity.class);
		assertEquals(COACH, report.getIntent().getStringExtra("toChatUsername"));
		type(report, R.id.Reason, "不专业");
		type(report, R.id.Content, "迟到");
		click(report, R.id.report);
		waitForToast("举报成功");
		assertTrue(report.isFinishing());
	}

	@Test
	public void reportNeedsAReason() {
		Intent in = new Intent(context(), ReportUserActivity.class);
		in.putExtra("toChatUsername", COACH);
		ReportUserActivity report = launch(ReportUserActivity.class, in);
		type(report, R.id.Content, "迟到");
		click(report, R.id.report);
		// The missing reason is rejected on the device, with an immediate toast and no request.
		assertEquals("举报理由不能为空", ShadowToast.getTextOfLatestToast());
		settle();
		// After settling, the screen is still open because nothing was sent.
		assertFalse(report.isFinishing());
	}

	private void accounts(String... names) {
		for (String name : names) {
			try {
				EMChatManager.getInstance().createAccountOnServer(name, PASSWORD);
			} catch (Exception e) {
				// Wrapped so that callers need no throws clause.
				throw new AssertionError(e);
			}
		}
	}

	/** A text message sent from another account, as from the peer's device. */
	private void send(String from, String to, String text) throws Exception {
		// The message is marked as from the peer, so the cloud delivers it to the logged-in user
		// as received.
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.addBody(new TextMessageBody(text));
		m.setReceipt(to);
		m.setFrom(from);
		EMChatManager.getInstance().sendMessage(m);
	}

	/** The plan tab's button to chat with my coach. */
	private ChatActivity openCoachChat(MainActivity main) {
		// Coach chat is reached from the plan tab, so that tab must be shown first.
		click(main, R.id.activity_main_nav_list);
		click(main, R.id.JL_Xy_comm);
		return follow(main, ChatActivity.class);
	}

	private NotificationManager notifications() {
		return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Lays the list out until a row names the peer, and returns that row. */
	private View waitForRow(final ListView list, final String name) {
		final View[] row = new View[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list makes row views only during layout, so each try measures and lays it
				// out at a fixed 480 by 800.
				list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
				list.layout(0, 0, 480, 800);
				// Every row is scanned, and the last one naming the peer wins. waitFor fails after
				// 15 seconds if none appears.
				for (int i = 0; i < list.getChildCount(); i++) {
					if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.ChatName)).getText().toString())) {
						row[0] = list.getChildAt(i);
					}
				}
				return row[0] != null;
			}
		});
		return row[0];
	}
}
