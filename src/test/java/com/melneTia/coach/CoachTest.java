/*
 * Drives the coach screens in Robolectric for the user without a coach. It covers the coach list
 * with its rows, stars, paging and two other orders, then a coach's profile, its photo pager, the
 * follow toggle and hiring. Each test starts from a fresh login through the base class's helpers
 * and polls background loading with waitFor instead of sleeping. The private helpers at the end
 * turn list layout, touches and pager reads into single calls. coaches must run before any row is
 * read, because it both waits for the first twelve rows and lays them all out as children.
 */
package com.melneTia.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.bean.JLUSER;
import com.melneTia.ui.activity.JLPhotoGridActivity;
import com.melneTia.ui.activity.JLUserDetailActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.OrderAddActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoachTest extends AppTestBase {

	@Test
	public void browsesCoachesHottestNewestAndMostFollowed() {
		MainActivity main = login(NO_COACH, PASSWORD);
		// This path reaches the list from the navigation list's button, while coachList opens it
		// from the home tab's shortcut; both must land on the same screen.
		click(main, R.id.activity_main_nav_list);
		main.findViewById(R.id.goEmployed).performClick();
		TooMuchJLActivity screen = follow(main, TooMuchJLActivity.class);
		ListView lv = coaches(screen);
		// This is the default order, and twelve names are the whole first page that coaches waits
		// for.
		assertEquals(Arrays.asList("王强", "张伟", "陈杰", "李娜", "黄敏", "徐刚", "刘芳", "马超", "杨丽", "朱琳", "赵磊", "周涛"), names(lv));
		View row = lv.getChildAt(2);
		// texts gives every text of the row in view order, blanks included, so adding, removing or
		// moving a TextView in the row layout changes this list.
		assertEquals(Arrays.asList("陈杰", "", "32岁", "", "", "", "", "", "900元/月", "0人指导中", "本月授课0人", "8年"), texts(row));
		assertEquals(R.drawable.icon_male, resource(row.findViewById(R.id.sex)));
		assertEquals(R.drawable.state_offline, resource(row.findViewById(R.id.statezai)));
		int[] stars = { R.id.pingfenv1, R.id.pingfenv2, R.id.pingfenv3, R.id.pingfenv4, R.id.pingfenv5 };
		// The third row shows star_01 four times and star_02 in fifth place, so all five
		// backgrounds are checked, not only the filled ones.
		for (int i = 0; i < 5; i++) {
			assertEquals(i < 4 ? R.drawable.star_01 : R.drawable.star_02, resource(row.findViewById(stars[i])));
		}
		// with one row showing, 李娜 (0.6, three stars) scrolls in on a row that showed more
		layout(lv, row.getHeight());
		while (lv.getFirstVisiblePosition() < 3) {
			lv.scrollListBy(row.getHeight() / 2);
		}
		for (int i = 0; i < 5; i++) {
			assertEquals(i < 3 ? R.drawable.star_01 : R.drawable.star_gray, resource(lv.getChildAt(0).findViewById(stars[i])));
		}
		// reorder waits for a new adapter, so a tab that only re-sorted the old one would time
		// out; only the head of each order is compared.
		assertEquals(Arrays.asList("朱琳", "马超", "孙悦"), reorder(screen, R.id.TooNew).subList(0, 3));
		assertEquals(Arrays.asList("黄敏", "王强", "张伟", "李娜", "赵磊", "刘芳"), reorder(screen, R.id.TooAttention).subList(0, 6));
	}

	@Test
	public void loadsTheNextPageBelowAndAnEmptyPageLeavesTheRows() {
		TooMuchJLActivity screen = coachList();
		final ListView lv = coaches(screen);
		// the list shows its first twelve rows and the footer; after the next page, thirteen rows
		int height = lv.getChildAt(12).getBottom();
		layout(lv, height);
		// The test expects this release, with the end of the list in view, to ask for the next
		// page.
		releaseAfterPull(lv);
		// the footer shows while the next page is awaited
		shadowOf(Looper.getMainLooper()).idle();
		// The last adapter position is the footer, and getView hands back its view so its
		// visibility can be read.
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// Advancing the looper clock by three seconds lets delayed posts behind the load run; the
		// wait then polls until the second page's two rows are in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> names(lv).size() == 14);
		assertEquals(Arrays.asList("王强", "张伟", "陈杰", "李娜", "黄敏", "徐刚", "刘芳", "马超", "杨丽", "朱琳", "赵磊", "周涛", "吴静", "孙悦"), names(lv));
		// Position 12 picks the row, not the child passed: the first coach of the second page.
		lv.performItemClick(lv.getChildAt(0), 12, 12);
		assertEquals("2年", text(follow(screen, JLUserDetailActivity.class), R.id.Infom2));
		// A second pull at the same height asks for a third page; finishTasks lets that request
		// and its delivery complete, and an empty answer must keep all fourteen rows and leave the
		// list shown.
		layout(lv, height);
		releaseAfterPull(lv);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		finishTasks();
		assertEquals(14, names(lv).size());
		assertEquals(View.VISIBLE, lv.getVisibility());
	}

	@Test
	public void aCoachsProfileShowsInfoPhotosCommentsAndRecords() {
		final JLUserDetailActivity profile = openCoach(coachList(), 0);
		assertEquals(Arrays.asList("王强", "30岁", "800元/月", "粉丝3", "1人指导中", "6年"), Arrays.asList(text(profile, R.id.Infoname),
				text(profile, R.id.Infoyear), text(profile, R.id.Infoprice), text(profile, R.id.Infomsg1), text(profile, R.id.Infomsg2), text(profile, R.id.Infom2)));
		assertEquals("国家一级健身指导员，擅长增肌与体态矫正。", text(profile, R.id.JLUserInfoDetail));
		assertEquals("+关注", text(profile, R.id.isfollow));
		assertEquals("立即聘请", text(profile, R.id.commenORemploy));
		// Both counts arrive from separate loads after the screen opens, so they are polled
		// instead of read at once.
		waitFor(() -> text(profile, R.id.total_comment).equals("累计评论(1)") && text(profile, R.id.teach_record).equals("购买记录(2)"));
		final int[] thumbs = { R.id.JLUserImage1, R.id.JLUserImage2, R.id.JLUserImage3, R.id.JLUserImage4, R.id.JLUserImage5 };
		for (int i = 0; i < 5; i++) {
			// Slot i must end up showing file ph(i+1)_s.jpg; picture reports the file a view
			// shows.
			final String name = "ph" + (i + 1) + "_s.jpg";
			final View thumb = profile.findViewById(thumbs[i]);
			waitFor(() -> name.equals(picture(thumb)));
		}
		final ListView comments = (ListView) profile.findViewById(R.id.lv_comment);
		waitFor(() -> comments.getAdapter() != null);
		// populateItems lays the rows out as children so getChildAt(0) is not null.
		shadowOf(comments).populateItems();
		// containsAll checks only these texts, in any order, whatever else the row shows.
		assertTrue(texts(comments.getChildAt(0)).containsAll(Arrays.asList("教练很专业，动作讲解清楚。", "追加评价：", " 坚持了一个月，效果明显。")));
		click(profile, R.id.teach_record);
		final ListView records = (ListView) profile.findViewById(R.id.Lv_Teach);
		waitFor(() -> records.getAdapter() != null);
		assertEquals(2, records.getAdapter().getCount());
		shadowOf(records).populateItems();
		assertTrue(texts(records.getChildAt(0)).containsAll(Arrays.asList("小红", "￥800.00", "3个月", "减脂")));
		// turned, the profile is made again and still shows one tab
		ActivityController<JLUserDetailActivity> again = Robolectric.buildActivity(JLUserDetailActivity.class, profile.getIntent()).setup();
		again.recreate();
		ViewGroup tabs = (ViewGroup) again.get().findViewById(R.id.Total_or_Teach);
		int shown = 0;
		// Exactly one child of the tab container may be visible after recreation.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			shown += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, shown);
	}

	@Test
	public void allPhotosPageWithTheirPosition() {
		JLUserDetailActivity profile = openCoach(coachList(), 0);
		((View) profile.findViewById(R.id.JLUserImage1).getParent()).performClick();
		// The grid is built from the intent the profile started, and its controller is kept so the
		// screen can be paused and resumed later.
		ActivityController<JLPhotoGridActivity> grid = Robolectric.buildActivity(JLPhotoGridActivity.class, next(profile)).setup();
		final JLPhotoGridActivity photos = grid.get();
		final ViewPager pager = (ViewPager) photos.findViewById(R.id.pager_photo);
		finishTasks();
		assertEquals("1/5", text(photos, R.id.photoBig_position));
		// One 250-pixel leftward drag moves one page on; drawFrames then lets the pager's scroll
		// finish.
		swipe(pager);
		drawFrames(photos);
		assertEquals("2/5", text(photos, R.id.photoBig_position));
		// shownPage must run after the scroll settles, since it matches a page's left edge to the
		// scroll offset exactly.
		final ImageView shown = shownPage(pager);
		// the second big photo (96x64), not the error picture
		waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 96);
		// Width and height together, 96 by 64, pin the second big photo.
		assertEquals(64, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
		// the user leaves the photos and comes back: the pages stay while they are fetched again
		grid.pause().resume();
		swipe(pager);
		// "3/5" shows the swipe still moved from the second page to the third, with the count of
		// five kept across the resume.
		assertEquals("3/5", text(photos, R.id.photoBig_position));
	}

	@Test
	public void followIsStoredAndCountsInTheMostFollowedOrder() {
		TooMuchJLActivity screen = coachList();
		JLUserDetailActivity profile = openCoach(screen, 7);
		assertEquals("+关注", text(profile, R.id.isfollow));
		click(profile, R.id.isfollow);
		// The label changes only once the follow is saved, so this wait covers the save.
		waitFor(() -> text(profile, R.id.isfollow).equals("取消关注"));
		click(profile, R.id.jLuser_back);
		// A profile opened anew from the list must read the stored follow back.
		assertEquals("取消关注", text(openCoach(screen, 7), R.id.isfollow));
		// Against the order in browsesCoachesHottestNewestAndMostFollowed, the coach at row 7 now
		// takes sixth place after one follow.
		assertEquals(Arrays.asList("黄敏", "王强", "张伟", "李娜", "赵磊", "马超"), reorder(screen, R.id.TooAttention).subList(0, 6));
	}

	@Test
	public void followThenUnfollowReturnsToFollow() {
		TooMuchJLActivity screen = coachList();
		final JLUserDetailActivity profile = openCoach(screen, 7);
		click(profile, R.id.isfollow);
		waitFor(() -> text(profile, R.id.isfollow).equals("取消关注"));
		click(profile, R.id.isfollow);
		waitFor(() -> text(profile, R.id.isfollow).equals("+关注"));
		// A newly opened profile shows the follow label again, so the unfollow was stored too.
		assertEquals("+关注", text(openCoach(screen, 7), R.id.isfollow));
	}

	@Test
	public void hiringACoachRecordsTheOrderAndMakesHimMyCoach() {
		TooMuchJLActivity screen = coachList();
		JLUserDetailActivity profile = openCoach(screen, 0);
		click(profile, R.id.commenORemploy);
		OrderAddActivity order = follow(profile, OrderAddActivity.class);
		// The order screen receives the user id, coach id, monthly price, name, mobile and icon
		// path as string extras taken from the opened coach.
		assertEquals(Arrays.asList("1", "101", "800", "王强", "13900000101", "/files/head/c1.png"), Arrays.asList(order.getIntent().getStringExtra("uid"),
				order.getIntent().getStringExtra("JL_UID"), order.getIntent().getStringExtra("U_PRICE"), order.getIntent().getStringExtra("U_NICKNAME"),
				order.getIntent().getStringExtra("U_MOBILE"), order.getIntent().getStringExtra("U_ICON")));
		assertEquals("王强", text(order, R.id.order_add_coach));
		assertEquals("800元/月", text(order, R.id.order_add_price));
		// The total is months times price: one month by default gives 800, and typing 3 gives 3 ×
		// 800 = 2400.
		assertEquals("800元", text(order, R.id.order_add_total));
		type(order, R.id.order_add_month, "3");
		assertEquals("2400元", text(order, R.id.order_add_total));
		((Spinner) order.findViewById(R.id.order_add_spinner1)).setSelection(1);
		type(order, R.id.order_add_info, "想练出腹肌");
		click(order, R.id.order_add_submit);
		MainActivity main = follow(order, MainActivity.class);
		// The hire must leave the coach's id and mobile in the userInfo preferences.
		SharedPreferences user = main.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertEquals(Arrays.asList("101", "13900000101"), Arrays.asList(user.getString("realjluid", ""), user.getString("U_JLMOBILE", "")));
		// A new profile from the same intent reloads, so the hire shows in the button label and
		// raises the records count from 2 to 3.
		final JLUserDetailActivity again = launch(JLUserDetailActivity.class, profile.getIntent());
		waitFor(() -> text(again, R.id.commenORemploy).equals("您已有教练") && text(again, R.id.teach_record).equals("购买记录(3)"));
		// Three months of service show here as 90 days left.
		assertEquals("已经聘请该私教3个月(800元/月)还有90天", text(again, R.id.employInfo));
		click(again, R.id.teach_record);
		final ListView records = (ListView) again.findViewById(R.id.Lv_Teach);
		waitFor(() -> records.getAdapter() != null);
		shadowOf(records).populateItems();
		// The new order is the first record.
		assertTrue(texts(records.getChildAt(0)).containsAll(Arrays.asList("小明", "￥800.00", "3个月", "增肌")));
	}

	/** The no-coach user's coach list, hottest first, from the home tab. */
	private TooMuchJLActivity coachList() {
		MainActivity main = login(NO_COACH, PASSWORD);
		main.findViewById(R.id.selectTooMuch).performClick();
		return follow(main, TooMuchJLActivity.class);
	}

	/** Waits for the list of the chosen order and lays out all its rows. */
	private ListView coaches(TooMuchJLActivity screen) {
		final ListView lv = (ListView) screen.findViewById(R.id.JLlist);
		// Twelve names means the first page has arrived; the adapter check comes first because
		// names casts it.
		waitFor(() -> lv.getAdapter() != null && names(lv).size() == 12);
		// A 10000-pixel height lays out every row and the footer as children, so getChildAt(row)
		// matches the adapter position for any row of the page.
		layout(lv, 10000);
		return lv;
	}

	/** Taps an order's tab and returns the names once the list has changed. */
	private List<String> reorder(TooMuchJLActivity screen, int tab) {
		final ListView lv = (ListView) screen.findViewById(R.id.JLlist);
		final ListAdapter before = lv.getAdapter();
		click(screen, tab);
		waitFor(() -> lv.getAdapter() != before);
		return names(lv);
	}

	private JLUserDetailActivity openCoach(TooMuchJLActivity screen, int row) {
		ListView lv = coaches(screen);
		lv.performItemClick(lv.getChildAt(row), row, row);
		final JLUserDetailActivity profile = follow(screen, JLUserDetailActivity.class);
		// The follow label is filled only once the profile has loaded, so non-empty text marks the
		// screen as ready.
		waitFor(() -> text(profile, R.id.isfollow).length() > 0);
		return profile;
	}

	private static void layout(ListView lv, int height) {
		lv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 320, height);
	}

	/** The user pulls the list down a little and lets go: the list's scroll ends where it is. */
	private static void releaseAfterPull(ListView lv) {
		// This is a 60-pixel downward drag from y 10 to 70 over 1.5 s, then a release at the last
		// point; every event carries the same down time t.
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 40, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 70, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 100, 70, 0));
	}

	/** Idles the main looper until the AsyncTasks started so far have finished and delivered. */
	private void finishTasks() {
		final boolean[] done = { false };
		// Idling first lets main-thread work queue any task it still has to start.
		shadowOf(Looper.getMainLooper()).idle();
		// SERIAL_EXECUTOR runs its tasks one after another, so this marker runs only after every
		// task queued on it before. Tasks sent to another executor are not waited for.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
		waitFor(() -> done[0]);
		// Idling again delivers the results that the finished tasks posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> names(ListView lv) {
		List<String> out = new ArrayList<String>();
		// The cast needs the adapter to be wrapped for the header or footer; a null wrapped
		// adapter gives an empty list.
		ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			out.add(((JLUSER) rows.getItem(i)).getU_NICKNAME());
		}
		return out;
	}

	/** The user swipes the pager to the next page. */
	private static void swipe(ViewPager pager) {
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		// Ten moves of 25 pixels, 20 ms apart, take the finger from x 300 to 50; the release at
		// 220 ms ends a 250-pixel leftward drag.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 25, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, 100, 0));
	}

	/** Lets the screen draw its frames for a while, as a device does while a page settles. */
	private static void drawFrames(Activity a) {
		View root = a.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the window must already be laid out;
		// Bitmap.createBitmap rejects a zero width or height.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// Fifty steps of 20 ms advance the clock by one second, with a draw after each step.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			root.draw(canvas);
		}
	}

	private static ImageView shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page whose left edge equals the scroll offset is the one filling the pager.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return (ImageView) pager.getChildAt(i).findViewById(R.id.photo_image);
			}
		}
		throw new AssertionError("no page shown");
	}

	private static int resource(View v) {
		// This returns the resource id the background was created from; a view with no background
		// fails here.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}
}
