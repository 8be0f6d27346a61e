/*
 * Drives the plan tab of MainActivity under Robolectric: each test logs a user in with planTab,
 * sometimes hires a coach first with hire, then checks which panel, dialog, day gallery or action
 * list the tab shows and what tapping them starts. The tab fills its views asynchronously, so the
 * helpers poll with waitFor until a dialog or adapter appears before anything is asserted. Tests
 * that hire call hire before planTab, so the order already exists when the tab first loads.
 */
package com.melneTia.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.net.HttpUtil;
import com.melneTia.ui.activity.ChatActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.PlanInfoActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/** The plan tab: with no coach or no plan, the plan dialogs, the days and their actions, the action demo and the chat with my coach. */
public class PlanTabTest extends AppTestBase {

	@Test
	public void withoutCoachGoEmployedOpensTheCoaches() {
		// With no coach the tab shows the no-coach panel and hides the chat button.
		MainActivity main = planTab(NO_COACH);
		assertEquals(View.VISIBLE, main.findViewById(R.id.NoJL_User).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.JL_Xy_comm).getVisibility());
		click(main, R.id.goEmployed);
		// next returns the intent MainActivity started, and only its target class is compared.
		assertEquals(TooMuchJLActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void coachWithoutPlanShowsTheNoPlanPanel() {
		// User 1 hires coach 114, and the assertions below expect this pairing to have no plan.
		hire("1", "114");
		final MainActivity main = planTab(NO_COACH);
		// The no-plan panel becomes visible only after loading, so checking it at once would fail.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.NoPlan).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, main.findViewById(R.id.IsHaveNo).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.JL_Xy_comm).getVisibility());
	}

	@Test
	public void firstPlanDialogViewLoadsThePlanOnce() {
		// Coach 101 leads to the first-plan prompt awaited below.
		hire("1", "101");
		final MainActivity main = planTab(NO_COACH);
		Dialog d = dialog("点击查看首次计划!查看后开始计时。");
		d.findViewById(R.id.positiveButton).performClick();
		assertFalse(d.isShowing());
		// Viewing the plan loads five days into the gallery.
		waitForActions(main);
		assertEquals(5, gallery(main).getAdapter().getCount());
		// The adapter instance is kept so that a reload after switching tabs can be detected by
		// identity.
		final Object loaded = gallery(main).getAdapter();
		click(main, R.id.activity_main_nav_home);
		click(main, R.id.activity_main_nav_list);
		// A new adapter shows the tab reloaded on return, and assertSame then shows that no newer
		// dialog appeared, so the first-plan prompt came only once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return gallery(main).getAdapter() != loaded;
			}
		});
		assertSame(d, ShadowDialog.getLatestDialog());
	}

	@Test
	public void firstPlanDialogCancelRestartsMainAndAsksAgain() {
		hire("1", "101");
		MainActivity main = planTab(NO_COACH);
		Dialog d = dialog("点击查看首次计划!查看后开始计时。");
		d.findViewById(R.id.negativeButton).performClick();
		assertFalse(d.isShowing());
		// Cancelling restarts MainActivity and leaves the gallery without an adapter, so no plan
		// was loaded.
		assertEquals(MainActivity.class.getName(), next(main).getComponent().getClassName());
		assertNull(gallery(main).getAdapter());
		click(main, R.id.activity_main_nav_home);
		click(main, R.id.activity_main_nav_list);
		// dialog waits for a showing dialog with the same message, and d is closed, so this is a
		// new prompt; it repeats until the plan is viewed.
		assertTrue(d != dialog("点击查看首次计划!查看后开始计时。"));
	}

	@Test
	public void replacingPlanAsksToViewTheNewOne() {
		// User 2 already has a coach, so this hire replaces the plan and brings up the new-plan
		// prompt.
		hire("2", "102");
		MainActivity main = planTab(WITH_COACH);
		Dialog d = dialog("点击查看新计划!查看后开始计时。");
		// The new-plan prompt has no cancel button, so viewing is the only way out.
		assertEquals(View.GONE, d.findViewById(R.id.negativeButton).getVisibility());
		d.findViewById(R.id.positiveButton).performClick();
		waitForActions(main);
		// The replacing plan has three days, not the five of the first plan.
		assertEquals(3, gallery(main).getAdapter().getCount());
	}

	@Test
	public void myPlanShowsNoteDaysActionsAndRestAdvice() {
		final MainActivity main = planTab(WITH_COACH);
		waitForActions(main);
		// JL_Info gets its listener only once the coach's note has loaded, so clicking earlier
		// would open nothing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.JL_Info).hasOnClickListeners();
			}
		});
		click(main, R.id.JL_Info);
		// The note opens in a popup window, read back from the application's shadow.
		PopupWindow note = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertEquals("每周三练，循序渐进，注意饮食。", ((TextView) note.getContentView().findViewById(R.id.shuoming_text)).getText().toString());

		Gallery days = gallery(main);
		assertEquals(5, days.getAdapter().getCount());
		// Passing no convertView makes the adapter build a fresh view for each day.
		View day1 = days.getAdapter().getView(0, null, days), day2 = days.getAdapter().getView(1, null, days);
		assertEquals("1", ((TextView) day1.findViewById(R.id.date_num)).getText().toString());
		// Day 1 carries no status icon yet, while day 2 is marked as a rest day from the start.
		assertEquals(View.GONE, day1.findViewById(R.id.day_icon1).getVisibility());
		assertEquals(R.drawable.icon_rest, shadowOf(day2.findViewById(R.id.day_icon1).getBackground()).getCreatedFromResId());

		ExpandableListView actions = (ExpandableListView) main.findViewById(R.id.PlanListView);
		// Groups are body parts; children are actions with reps, sets and level.
		assertEquals("胸部", text(actions.getExpandableListAdapter().getGroupView(0, true, null, actions), R.id.actionparentname));
		assertEquals("核心", text(actions.getExpandableListAdapter().getGroupView(1, true, null, actions), R.id.actionparentname));
		View pushUp = actions.getExpandableListAdapter().getChildView(0, 0, false, null, actions);
		assertEquals("俯卧撑", text(pushUp, R.id.actionchildname));
		assertEquals("12次", text(pushUp, R.id.actionchildnum));
		assertEquals("3组", text(pushUp, R.id.actionchildzushu));
		assertEquals("中等", text(pushUp, R.id.actionchildlevel));

		// Selecting day 2 at position 1 swaps the action list for the rest panel with that day's
		// advice.
		days.performItemClick(day2, 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.RestInfo).equals("今天休息，补充蛋白质，早点睡觉。");
			}
		});
		assertEquals(View.VISIBLE, main.findViewById(R.id.TodayRest).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.IsHaveNo).getVisibility());
	}

	@Test
	public void confirmTodayDoneMarksTheDay() {
		final MainActivity main = planTab(WITH_COACH);
		waitForActions(main);
		// Before confirming, the button offers to mark today done.
		assertEquals("今日已完成", text(main, R.id.TodayComplete));
		click(main, R.id.TodayComplete);
		// The toast signals the server accepted it; the button text then changes and the button
		// stops taking clicks.
		waitForToast("确认成功");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.TodayComplete).equals("已经完成");
			}
		});
		assertFalse(main.findViewById(R.id.TodayComplete).isClickable());
		Gallery days = gallery(main);
		// Day 1's icon turns into a visible check mark once the day is confirmed.
		View icon = days.getAdapter().getView(0, null, days).findViewById(R.id.day_icon1);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(R.drawable.icon_check, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void actionOpensItsDemoWithVideoAndWrongPosture() {
		// A one-element array lets the lambda hand back the shadow of the player the demo creates.
		final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
		DataSource video = DataSource.toDataSource("http://video.example/files/video/a1.mp4");
		// The URL is registered with a 1000 ms duration and no preparation delay, so the shadow
		// player can prepare and start.
		ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = planTab(WITH_COACH);
		ExpandableListView actions = waitForActions(main);
		// Flat positions in an ExpandableListView count group headers too; here 1 opens the
		// push-up and 2 the plank.
		actions.performItemClick(null, 1, 0);
		assertEquals("视频加载中...请稍候", ShadowToast.getTextOfLatestToast());
		PlanInfoActivity demo = follow(main, PlanInfoActivity.class);
		assertEquals("俯卧撑", text(demo, R.id.action_info_title));
		assertEquals("胸大肌", text(demo, R.id.xunlian_buwei));
		assertEquals("【保持部位】", text(demo, R.id.baochi_buwei));
		assertEquals("观看错误姿势示范", text(demo, R.id.action_info_true_or_false));
		// Robolectric creates no real surface, so the surface callbacks are invoked by hand to
		// start playback.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) demo.findViewById(R.id.action_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		assertEquals(video, player[0].getDataSource());
		// Idling the main looper lets the posted prepare finish so the player reaches STARTED.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
		click(demo, R.id.action_info_true_or_false);
		PlanInfoActivity wrong = follow(demo, PlanInfoActivity.class);
		assertEquals("error", wrong.getIntent().getStringExtra("tag"));
		// The wrong-posture demo is reopened with tag error and a relative path ending in _err,
		// unlike the full URL played above.
		assertEquals("/files/video/a1_err.mp4", wrong.getIntent().getStringExtra("S_ERRORVIDEOURL"));
		assertEquals("观看正确姿势示范", text(wrong, R.id.action_info_true_or_false));

		actions.performItemClick(null, 2, 0);
		PlanInfoActivity plank = follow(main, PlanInfoActivity.class);
		assertEquals("平板支撑", text(plank, R.id.action_info_title));
		// The plank has no wrong-posture video, so its toggle is hidden.
		assertEquals(View.GONE, plank.findViewById(R.id.action_info_true_or_false).getVisibility());
	}

	@Test
	public void chatButtonOpensChatWithMyCoach() {
		MainActivity main = planTab(WITH_COACH);
		click(main, R.id.JL_Xy_comm);
		Intent chat = next(main);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat partner is the coach's account, and the coach's avatar file name goes with it.
		assertEquals("13900000101", chat.getStringExtra("Chatusername"));
		assertEquals(WITH_COACH, chat.getStringExtra("username"));
		assertEquals("c1.png", chat.getStringExtra("fileName"));
	}

	/** The user (seed id) hires the coach through the server, as the order screen (OrderAddActivity) does. */
	private void hire(String uid, String jl) {
		// Apart from the two ids, the order fields are fixed values; a reply containing "<int"
		// counts as success, and any other reply becomes the failure message.
		String r = HttpUtil.AddOrderIn(FirstPageHttpTask.AddOrderIn, uid, jl, "增肌", "增肌", "塑形", "健身房", "器械", "1小时", "3天", "1小时",
				"中等", "严格", "无", "800", "1", "", "T1");
		assertTrue(r, r.contains("<int"));
	}

	private MainActivity planTab(String mobile) {
		MainActivity main = login(mobile, PASSWORD);
		click(main, R.id.activity_main_nav_list);
		return main;
	}

	/**
	 * Only the latest dialog is checked, and it must be showing with exactly this message, so
	 * earlier dialogs with other texts do not satisfy the wait.
	 */
	private Dialog dialog(final String message) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && message.equals(((TextView) d.findViewById(R.id.message)).getText().toString());
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	private ExpandableListView waitForActions(MainActivity main) {
		final ExpandableListView actions = (ExpandableListView) main.findViewById(R.id.PlanListView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A set adapter with no groups still counts as not loaded.
				return actions.getExpandableListAdapter() != null && actions.getExpandableListAdapter().getGroupCount() > 0;
			}
		});
		return actions;
	}

	private static Gallery gallery(MainActivity main) {
		return (Gallery) main.findViewById(R.id.SJList);
	}
}
