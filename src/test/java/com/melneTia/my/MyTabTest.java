/*
 * Checks the My tab for the user with a coach, the user without one and a user whose service has
 * ended. Every test logs in through the login screen after clearing the stored user, builds
 * MainActivity from the intent the login started, and keeps its controller in a field. back pauses
 * and resumes that controller to stand for returning from a child screen. Child screens are
 * launched from the intents the main screen starts, so each step waits on that screen's own
 * loading before the next. The helpers poll shown text and toasts, since most values arrive from
 * background loads.
 */
package com.melneTia.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.common.Constants;
import com.melneTia.ui.activity.JLPingActivity;
import com.melneTia.ui.activity.JLUserDetailActivity;
import com.melneTia.ui.activity.LoginActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.MyConditionActivity;
import com.melneTia.ui.activity.MyDataActivity;
import com.melneTia.ui.activity.MyMessageActivity;
import com.melneTia.ui.activity.MyMessageDetailActivity;
import com.melneTia.ui.activity.OrderDetailActivity;
import com.melneTia.ui.activity.SetInforActivity;
import com.melneTia.ui.activity.SettingActivity;
import com.melneTia.ui.activity.WeiDuActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** The My tab: the header, my coach's card and rating, body data, my condition, sharing to WeChat and the system messages. */
public class MyTabTest extends AppTestBase {
	/**
	 * myTab sets this on each call, so back and the teardown in
	 * coachCardShowsMyCoachAndHidesWithoutOne act on the most recent main screen.
	 */
	private ActivityController<MainActivity> controller;

	@Test
	public void headerShowsMeAndItsButtonsWork() {
		final MainActivity main = myTab(WITH_COACH);
		shows(main, R.id.Myname, "小红");
		// Age is the current year minus 1992, so the expected text moves with the calendar.
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1992) + "岁", text(main, R.id.Myage));
		assertEquals("60天", text(main, R.id.In_date));
		assertEquals(R.drawable.icon_female, background(main, R.id.Mysex));
		// The icon is cached under the logged-in mobile's folder, and the wait needs a non-empty
		// file as well as the background being set.
		final File icon = new File(Constants.Enviroment.CACHE_PATH + WITH_COACH + "/icon/u1.png");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icon.exists() && icon.length() > 0 && main.findViewById(R.id.Myicon).getBackground() != null;
			}
		});
		click(main, R.id.write);
		// next reads the intent the click started without launching that screen.
		Intent edit = next(main);
		assertEquals(SetInforActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("小红", edit.getStringExtra("nickname"));
		click(main, R.id.fragment_user_imagebutton_setting);
		assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void unreadDotHidesOnceTheMessagesAreRead() {
		final MainActivity main = myTab(WITH_COACH);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The dot shows while messages are unread.
				return main.findViewById(R.id.dot1).getVisibility() == View.VISIBLE;
			}
		});
		messages(main);
		// Only resuming the main screen rereads the unread state; opening the list alone is not
		// enough.
		back();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.dot1).getVisibility() == View.GONE;
			}
		});
	}

	@Test
	public void coachCardShowsMyCoachAndHidesWithoutOne() {
		MainActivity none = myTab(NO_COACH);
		shows(none, R.id.Myname, "小明");
		// settle lets pending loads finish first, so GONE is the final state and not just the
		// layout's starting one.
		settle();
		assertEquals(View.GONE, none.findViewById(R.id.myhide1).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.myhide2).getVisibility());

		MainActivity main = myTab(WITH_COACH);
		// This line is the last to fill, so waiting on it means the card has loaded.
		shows(main, R.id.jlScanInfo, "为了减脂聘请该私教3个月(800元/月),还有80天");
		assertEquals(View.VISIBLE, main.findViewById(R.id.myhide1).getVisibility());
		assertEquals("王强", text(main, R.id.Jname));
		assertEquals(R.drawable.icon_male, background(main, R.id.Jsex));
		assertEquals("30岁", text(main, R.id.Jage));
		assertEquals("1人指导中", text(main, R.id.Jzhidao));
		assertEquals("3", text(main, R.id.Inmum));
		assertEquals("6年", text(main, R.id.Jrentime));
		// Four stars use star_01 and the fifth is gray.
		assertEquals(R.drawable.star_01, background(main, R.id.pingfen4));
		assertEquals(R.drawable.star_gray, background(main, R.id.pingfen5));
		click(main, R.id.Jicon);
		Intent coach = next(main);
		assertEquals(JLUserDetailActivity.class.getName(), coach.getComponent().getClassName());
		assertEquals("101", coach.getStringExtra("JL_UID"));

		// an ended service logs in again in the background, and the screen may close before it answers
		MainActivity ended = myTab("13800000004");
		shows(ended, R.id.jlScanInfo, "您的私教服务已结束");
		// The screen is destroyed while the background login may still be unanswered; settle then
		// lets that answer arrive, and nothing may fail when it does.
		controller.pause().stop().destroy();
		settle();
	}

	@Test
	public void rateMyCoachThenFollowUpThenNoMore() {
		MainActivity main = myTab(WITH_COACH);
		shows(main, R.id.comment, "立即评价");
		// The intent is kept so the rating screen can be opened a third time after the button
		// stops offering it.
		Intent first = rate(main, "教练很负责");
		reopen(main);
		shows(main, R.id.comment, "追加评价");
		rate(main, "一个月瘦了两公斤");
		reopen(main);
		shows(main, R.id.comment, "评价结束");
		// A third comment is refused with a toast counting the two already made, and the screen
		// closes.
		JLPingActivity third = launch(JLPingActivity.class, first);
		type(third, R.id.commentInfo, "再来一次");
		click(third, R.id.button_JL_ping);
		waitForToast("已评论2次");
		assertTrue(third.isFinishing());
	}

	@Test
	public void bodyDataAddRequiresHeightAndWeightThenShows() {
		final MainActivity main = myTab(NO_COACH);
		click(main, R.id.mydata1);
		shows(main, R.id.update_data, "添加数据");
		click(main, R.id.update_data);
		Intent add = next(main);
		// Difference_index 1 marks the screen as adding, not editing.
		assertEquals(1, add.getIntExtra("Difference_index", 0));
		MyDataActivity data = launch(MyDataActivity.class, add);
		assertEquals("添加数据", text(data, R.id.titlename));
		assertEquals("确认添加", text(data, R.id.update_confirm));
		click(data, R.id.OutWebIcon);
		assertEquals(WeiDuActivity.class.getName(), next(data).getComponent().getClassName());

		// Weight alone is refused: the toast asks for both height and weight, and the screen stays
		// open.
		type(data, R.id.update_weight, "65");
		click(data, R.id.update_confirm);
		assertEquals("身高和体重请认真填写", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(data.isFinishing());
		// A height of 95 is rejected as not a real height.
		type(data, R.id.update_high, "95");
		click(data, R.id.update_confirm);
		assertEquals("请输入正确的身高", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(data.isFinishing());

		// Values pair with fields by index, twelve each.
		String[] values = {"170", "65", "90", "75", "95", "30", "30", "55", "56", "20", "40", "1500"};
		int[] fields = {R.id.update_high, R.id.update_weight, R.id.update_bust, R.id.update_waistline, R.id.update_hip, R.id.update_shoubiL,
				R.id.update_shoubiR, R.id.update_thighL, R.id.update_thighR, R.id.update_Tizhi, R.id.update_jirou, R.id.update_daixie};
		for (int i = 0; i < fields.length; i++) {
			type(data, fields[i], values[i]);
		}
		click(data, R.id.update_confirm);
		waitForToast("成功");
		assertTrue(data.isFinishing());
		back();
		click(main, R.id.mydata1);
		shows(main, R.id.update_data, "修改数据");
		assertEquals("170cm", text(main, R.id.high));
		assertEquals("体重65kg", text(main, R.id.weight));
		assertEquals("胸围90cm", text(main, R.id.bust));
		assertEquals("手臂30cm", text(main, R.id.arm));
		assertEquals("腰围75cm", text(main, R.id.waistline));
		assertEquals("臀围95cm", text(main, R.id.hip));
		assertEquals("大腿56cm", text(main, R.id.thigh));
		// BMI is weight over height squared: 65 / 1.70² = 22.49, shown as 22.5.
		assertEquals("BMI22.5", text(main, R.id.BMI));
		assertEquals("体脂率 20%", text(main, R.id.Tizhi));
		assertEquals("肌肉含量 40%", text(main, R.id.jirou));
		assertEquals("基础代谢 1500", text(main, R.id.daixie));
		// A first record has nothing to compare against, so no arrow is drawn.
		assertNull(main.findViewById(R.id.weightImage).getBackground());
	}

	@Test
	public void bodyDataArrowsFollowThePreviousRecordAndSevenDaysPass() {
		MainActivity main = myTab(WITH_COACH);
		click(main, R.id.mydata1);
		shows(main, R.id.update_data, "修改数据");
		// The arrows compare with the previous record: weight and thigh went down, muscle went up,
		// and bust has no arrow.
		assertEquals(R.drawable.icon_arrow_down_yellow, background(main, R.id.weightImage));
		assertEquals(R.drawable.icon_arrow_down_yellow, background(main, R.id.thighImage));
		assertEquals(R.drawable.icon_arrow_up_gray, background(main, R.id.jirouImage));
		assertNull(main.findViewById(R.id.bustImage).getBackground());

		click(main, R.id.update_data);
		MyDataActivity edit = launch(MyDataActivity.class, next(main));
		assertEquals("修改数据", text(edit, R.id.titlename));
		// Editing starts from the stored record.
		assertEquals("165", text(edit, R.id.update_high));
		type(edit, R.id.update_thighR, "56");
		click(edit, R.id.update_confirm);
		waitForToast("成功");
		back();
		click(main, R.id.mydata1);
		shows(main, R.id.thigh, "大腿56cm");
		// Raising the right thigh to 56 turns the thigh arrow from down to up.
		assertEquals(R.drawable.icon_arrow_up_yellow, background(main, R.id.thighImage));

		click(main, R.id.update_data);
		MyDataActivity again = launch(MyDataActivity.class, next(main));
		// Saving again at once hits the seven-day limit, and the screen stays open.
		click(again, R.id.update_confirm);
		waitForToast("7天内不能修改数据");
		assertFalse(again.isFinishing());
	}

	@Test
	public void myConditionSavesElevenAnswers() {
		MainActivity main = myTab(NO_COACH);
		shows(main, R.id.updatecondition, "添加情况");
		click(main, R.id.updatecondition);
		MyConditionActivity cond = launch(MyConditionActivity.class, next(main));
		int[] fields = {R.id.Edit_sport1, R.id.Edit_sport2, R.id.Edit_sport3, R.id.Edit_sport4, R.id.Edit_sport5, R.id.Edit_sport6,
				R.id.Edit_sport7, R.id.Edit_sport8, R.id.Edit_sport9, R.id.Edit_sport10, R.id.Edit_sport11};
		int[] shown = {R.id.sport1, R.id.sport2, R.id.sport3, R.id.sport4, R.id.sport5, R.id.sport6, R.id.sport7, R.id.sport8,
				R.id.sport9, R.id.sport10, R.id.sport11};
		for (int i = 0; i < fields.length; i++) {
			// Eleven answers, "答1" to "答11", one per field.
			type(cond, fields[i], "答" + (i + 1));
		}
		click(cond, R.id.mycondition_save);
		waitForToast("成功");
		assertTrue(cond.isFinishing());
		back();
		shows(main, R.id.updatecondition, "修改情况");
		for (int i = 0; i < shown.length; i++) {
			assertEquals("答" + (i + 1), text(main, shown[i]));
		}
		// data, condition, then data again: only the data tab shows
		click(main, R.id.mydata1);
		click(main, R.id.mycondition1);
		click(main, R.id.mydata1);
		// isShown is false when the view or any ancestor is hidden, so the condition section must
		// be gone.
		assertFalse(main.findViewById(R.id.updatecondition).isShown());
	}

	@Test
	public void shareMyDataHandsAScreenshotToWeChat() {
		// lastReq is static, so a request left by an earlier test must be cleared before this one.
		WXAPIFactory.lastReq = null;
		MainActivity main = myTab(WITH_COACH);
		click(main, R.id.mydata1);
		shows(main, R.id.update_data, "修改数据");
		// Without external storage the share stops at a toast and no dialog opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		click(main, R.id.ShareResult);
		assertEquals("sd卡不存在", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(main, R.id.ShareResult);
		// The screenshot is written as Screen_1.png under Demo/ScreenImages in external storage.
		String path = new File(Environment.getExternalStorageDirectory(), "Demo/ScreenImages/Screen_1.png").getPath();
		assertEquals("截屏文件已保存至" + path + "目录下", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		SendMessageToWX.Req req = WXAPIFactory.lastReq;
		assertNotNull(req);
		// The request goes to the timeline scene and points at the saved file, with a thumbnail
		// 150 pixels wide.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("分享成果", req.message.title);
		assertEquals(path, req.message.mediaObject.imagePath);
		assertTrue(new File(path).length() > 0);
		assertEquals(150, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
	}

	@Test
	public void systemMessagesListOpenAndDelete() {
		MainActivity main = myTab(WITH_COACH);
		MyMessageActivity list = messages(main);
		ListView rows = (ListView) list.findViewById(R.id.my_infor_listView);
		assertEquals(2, rows.getAdapter().getCount());
		View plan = rows.getAdapter().getView(0, null, rows);
		assertEquals("王强", text(plan, R.id.my_infor_item_uName));
		assertEquals("新的训练计划", text(plan, R.id.my_infor_item_content));
		// The time shows as year-month-day and hour:minute.
		assertTrue(text(plan, R.id.my_infor_item_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// The sender's portrait is cached under the user's folder before the row is opened.
		final File picture = new File(Constants.Enviroment.CACHE_PATH + WITH_COACH + "/portrait/c1.png");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return picture.exists() && picture.length() > 0;
			}
		});
		rows.performItemClick(plan, 0, 0);
		MyMessageDetailActivity detail = follow(list, MyMessageDetailActivity.class);
		assertEquals("王强为您安排了训练计划《七天增肌入门》，请到计划页查看。", text(detail, R.id.my_detail));

		// Deleting through a row view from getView drops the count to one at once.
		plan.findViewById(R.id.my_infor_item_del).performClick();
		assertEquals(1, rows.getAdapter().getCount());
		// Opening the list again still shows one message, so the delete was stored.
		ListView again = (ListView) messages(main).findViewById(R.id.my_infor_listView);
		assertEquals(1, again.getAdapter().getCount());
		assertEquals("订单通知", text(again.getAdapter().getView(0, null, again), R.id.my_infor_item_content));
	}

	@Test
	public void orderMessageOpensTheOrderDetails() {
		MainActivity main = myTab(WITH_COACH);
		MyMessageActivity list = messages(main);
		ListView rows = (ListView) list.findViewById(R.id.my_infor_listView);
		// The second row is the order notice, which opens the order details instead of the message
		// screen.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent open = next(list);
		assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
		assertNotNull(open.getStringExtra("MS_ID"));
		OrderDetailActivity order = launch(OrderDetailActivity.class, open);
		shows(order, R.id.my_order_stu_name, "小红");
		assertEquals("订单通知", text(order, R.id.my_order_title));
		assertEquals("您已聘请王强为私教，3个月，800元/月。", text(order, R.id.my_order_content));
		assertEquals("女", text(order, R.id.my_order_stu_sex));
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1992), text(order, R.id.my_order_stu_age));
		assertEquals("减脂", text(order, R.id.my_order_stu_goal));
		assertEquals("健身房", text(order, R.id.my_order_stu_place));
		assertEquals("1小时", text(order, R.id.my_order_stu_hope));
		assertEquals("3天", text(order, R.id.my_order_stu_num));
		assertEquals("1小时", text(order, R.id.my_order_stu_time));
		assertEquals("中等", text(order, R.id.my_order_stu_strength));
		assertEquals("严格", text(order, R.id.my_order_stu_urge));
		assertEquals("无", text(order, R.id.my_order_stu_supplement));
		assertEquals("三个月减五公斤", text(order, R.id.my_order_stu_explain));
		assertEquals("3", text(order, R.id.my_order_stu_month));
		// The total is 3 months × 800 = 2400.
		assertEquals("2400", text(order, R.id.my_order_stu_priceTotal));
	}

	/** Logs in (keeping the main screen's controller, so that it can be resumed) and opens the My tab. */
	private MainActivity myTab(String mobile) {
		// Clearing the stored user keeps one test's login from carrying into the next.
		user().edit().clear().commit();
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.login_et_username, mobile);
		type(login, R.id.login_et_password, PASSWORD);
		click(login, R.id.login_bt_login);
		// setup runs the main screen through its start-up, and the controller is kept for back and
		// teardown.
		controller = Robolectric.buildActivity(MainActivity.class, next(login)).setup();
		click(controller.get(), R.id.activity_main_nav_user);
		return controller.get();
	}

	/** The user comes back to the main screen from another one. */
	private void back() {
		controller.pause().resume();
	}

	/** Leaves the My tab and comes back to it, which reloads the coach's card. */
	private void reopen(MainActivity main) {
		// Switching tabs away and back is what reloads the card.
		click(main, R.id.activity_main_nav_home);
		click(main, R.id.activity_main_nav_user);
	}

	private Intent rate(MainActivity main, String comment) {
		click(main, R.id.comment);
		Intent in = next(main);
		JLPingActivity ping = launch(JLPingActivity.class, in);
		assertEquals("对王强的评价", text(ping, R.id.text_JL_ping));
		((RatingBar) ping.findViewById(R.id.tit1)).setRating(5);
		((RatingBar) ping.findViewById(R.id.tit2)).setRating(4);
		((RatingBar) ping.findViewById(R.id.tit3)).setRating(5);
		type(ping, R.id.commentInfo, comment);
		// Resetting toasts keeps an earlier success toast from satisfying this wait.
		ShadowToast.reset();
		click(ping, R.id.button_JL_ping);
		waitForToast("评论提交成功");
		assertTrue(ping.isFinishing());
		return in;
	}

	private MyMessageActivity messages(MainActivity main) {
		click(main, R.id.fragment_user_imagebutton_messages);
		final MyMessageActivity list = follow(main, MyMessageActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) list.findViewById(R.id.my_infor_listView)).getAdapter() != null;
			}
		});
		return list;
	}

	private void shows(final Activity a, final int id, final String value) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, id).equals(value);
			}
		});
	}

	/**
	 * This overload covers views outside an activity, such as dialog buttons, and idles afterwards
	 * so the click's work runs.
	 */
	private static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int background(Activity a, int id) {
		View v = a.findViewById(id);
		// A view with no background gives 0 instead of failing.
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}
}
