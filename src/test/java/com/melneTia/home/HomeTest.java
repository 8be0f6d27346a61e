/*
 * Checks the home tab after a login by the user without a coach. It covers the banner that moves
 * on by itself and the news it opens, the free-plan list and one plan's day of actions, an
 * action's demo and wrong-posture videos, and the shortcut to the coach list. The video tests
 * register fake media with ShadowMediaPlayer before login and fire the SurfaceView callbacks by
 * hand, since nothing draws a real surface. The helpers wait for adapters and populate lists so
 * that rows exist as children before they are clicked or read.
 */
package com.melneTia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.NewsDetialsActivity;
import com.melneTia.ui.activity.PlanForFreeActivity;
import com.melneTia.ui.activity.PlanForFreeInfoActivity;
import com.melneTia.ui.activity.PlanInfoActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HomeTest extends AppTestBase {

	@Test
	public void bannerShowsTheThreeNewsPicturesAndMovesOn() {
		MainActivity main = login(NO_COACH, PASSWORD);
		ViewPager pager = banner(main);
		assertEquals(3, pager.getAdapter().getCount());
		RadioGroup dots = (RadioGroup) main.findViewById(R.id.fragement_help_redioGroup);
		// After login the banner is still on page 0 at four seconds of looper time and on page 1
		// at eight, so it moves on somewhere in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, pager.getCurrentItem());
		// The dots follow the page, so page 1 checks the second button.
		assertEquals(R.id.fragment_help_radioButton2, dots.getCheckedRadioButtonId());
		List<String> pictures = new ArrayList<String>();
		// With page 1 current and ViewPager's default offscreen limit of one, pages 0, 1 and 2 are
		// all children. Their order among the children is not fixed, so the names are sorted
		// before comparing.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pictures.add(picture(pager.getChildAt(i).findViewById(R.id.fragement_help_header_img)));
		}
		Collections.sort(pictures);
		assertEquals("[n1.jpg, n2.jpg, n3.jpg]", pictures.toString());
	}

	@Test
	public void tappingABannerOpensItsNews() {
		MainActivity main = login(NO_COACH, PASSWORD);
		ViewPager pager = banner(main);
		// Jumping without animation puts page 2 in place once the looper idles.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i).findViewById(R.id.fragement_help_header_img);
			}
		}
		assertEquals("n3.jpg", picture(shown));
		shown.performClick();
		final NewsDetialsActivity news = follow(main, NewsDetialsActivity.class);
		assertEquals("跑步前后的拉伸", text(news, R.id.news_detials_title));
		final WebView web = (WebView) news.findViewById(R.id.news_detials_web);
		// The article body is loaded as data after the screen opens, so it is polled for, and only
		// its opening is checked.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("跑前做动态拉伸唤醒肌肉"));
		click(news, R.id.news_detials_back);
		assertTrue(news.isFinishing());
	}

	@Test
	public void aFreePlanShowsItsFirstDay() {
		MainActivity main = login(NO_COACH, PASSWORD);
		final ListView plans = (ListView) main.findViewById(R.id.PlanForFreeListView);
		// Rows appear only once the plans have loaded and laid out.
		waitFor(() -> plans.getChildCount() > 0);
		assertEquals(3, plans.getAdapter().getCount());
		final View row = plans.getChildAt(0);
		assertEquals("25", ((TextView) row.findViewById(R.id.ClickNum)).getText().toString());
		// The first plan's date is fifty days before now. 50 × 86400000 ms is about 4.3 billion,
		// beyond int range, so the factor is a long.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 50 * 86400000L)),
				((TextView) row.findViewById(R.id.JP_TIME)).getText().toString());
		waitFor(() -> "plan1_b.jpg".equals(picture(row.findViewById(R.id.planPhoto))));
		// the list shows one row at a time, so the third plan scrolls in on the first plan's row
		while (plans.getFirstVisiblePosition() < 2) {
			plans.scrollListBy(row.getHeight() / 2);
		}
		// The same row view now shows the third plan, so click count and picture must both be
		// rebound when the row is recycled.
		assertEquals("40", ((TextView) row.findViewById(R.id.ClickNum)).getText().toString());
		waitFor(() -> "plan3_b.jpg".equals(picture(row.findViewById(R.id.planPhoto))));
		// Position 0 picks the first plan, though child 0 now shows the third plan's row.
		PlanForFreeActivity plan = openPlan(main, plans, 0);
		assertEquals("七天增肌入门", text(plan, R.id.PlanForFreeName));
		click(plan, R.id.shuoming);
		// The intro opens in a popup, found as the application's latest popup window.
		PopupWindow intro = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("每周三练，循序渐进，注意饮食。", ((TextView) intro.getContentView().findViewById(R.id.shuoming_text)).getText().toString());
		ExpandableListView day = actions(plan);
		// texts flattens the day's groups and actions in display order.
		assertEquals(Arrays.asList("胸部", "俯卧撑", "3组", "12次", "中等", "平板支撑", "2组", "30秒", "轻松", "核心", "卷腹", "3组", "15次", "突破"), texts(day));
		assertEquals(3f, ((RatingBar) day.getChildAt(1).findViewById(R.id.Freeactionhardbar)).getRating(), 0);
	}

	@Test
	public void anActionPlaysItsDemoAndItsWrongPosture() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Shadows are collected in creation order, so index 0 is the demo player and index 1 the
		// wrong-posture one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Registering both URLs lets prepare succeed for each, with a length of 3000 ms and no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/files/video/a1.mp4"), new MediaInfo(3000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/files/video/a1_err.mp4"), new MediaInfo(3000, 0));
		MainActivity main = login(NO_COACH, PASSWORD);
		PlanForFreeActivity plan = openPlan(main, freePlans(main), 0);
		PlanForFreeInfoActivity info = openAction(plan, 1);
		assertEquals(Arrays.asList("俯卧撑", "观看错误姿势示范", "胸大肌", "【保持部位】", "腹部收紧", "身体保持一条直线", "胸部", "腰部"),
				texts(info.getWindow().getDecorView()));
		// The player is only created once these callbacks fire, so the list is read after them.
		showSurface(info, R.id.free_view);
		assertEquals(DataSource.toDataSource("http://media.example/files/video/a1.mp4"), players.get(0).getDataSource());
		// the video loads without holding up the screen, and starts once it is ready
		assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
		// One idle delivers the prepared callback, and that is what starts playback.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		click(info, R.id.free_info_true_or_false);
		PlanInfoActivity wrong = follow(info, PlanInfoActivity.class);
		assertEquals("观看正确姿势示范", text(wrong, R.id.action_info_true_or_false));
		showSurface(wrong, R.id.action_view);
		assertEquals(DataSource.toDataSource("http://video.example/files/video/a1_err.mp4"), players.get(1).getDataSource());
		assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(1).getState());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}

	@Test
	public void anActionWithOnlyAWrongPostureVideoOffersIt() {
		MainActivity main = login(NO_COACH, PASSWORD);
		PlanForFreeActivity plan = openPlan(main, freePlans(main), 1);
		// Row 4 of the second plan has only a wrong-posture video, and the button to it must still
		// show.
		PlanForFreeInfoActivity info = openAction(plan, 4);
		assertEquals("猫式伸展", text(info, R.id.free_info_title));
		assertEquals(View.VISIBLE, info.findViewById(R.id.free_info_true_or_false).getVisibility());
		click(info, R.id.free_info_true_or_false);
		assertEquals("error", follow(info, PlanInfoActivity.class).getIntent().getStringExtra("tag"));
	}

	@Test
	public void findACoachOpensTheCoachList() {
		MainActivity main = login(NO_COACH, PASSWORD);
		main.findViewById(R.id.selectTooMuch).performClick();
		follow(main, TooMuchJLActivity.class);
	}

	private ListView freePlans(MainActivity main) {
		final ListView plans = (ListView) main.findViewById(R.id.PlanForFreeListView);
		waitFor(() -> plans.getAdapter() != null);
		// populateItems makes the rows children so getChildAt(row) has a view to click.
		shadowOf(plans).populateItems();
		return plans;
	}

	private PlanForFreeActivity openPlan(MainActivity main, ListView plans, int row) {
		plans.performItemClick(plans.getChildAt(row), row, row);
		return follow(main, PlanForFreeActivity.class);
	}

	private ExpandableListView actions(PlanForFreeActivity plan) {
		final ExpandableListView day = (ExpandableListView) plan.findViewById(R.id.PlanForFreeListView);
		waitFor(() -> day.getExpandableListAdapter() != null);
		shadowOf(day).populateItems();
		return day;
	}

	/** Taps the action at that row of the plan's day (groups and actions counted together). */
	private PlanForFreeInfoActivity openAction(PlanForFreeActivity plan, int row) {
		ExpandableListView day = actions(plan);
		// The flat row is passed as the position, and the id is 0.
		day.performItemClick(day.getChildAt(row), row, 0);
		return follow(plan, PlanForFreeInfoActivity.class);
	}

	private static void showSurface(Activity a, int id) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(id)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			// Each callback sees a creation and then a change to 320 by 220 with format 0, the
			// order a real surface reports them in.
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, 320, 220);
		}
	}

	private ViewPager banner(MainActivity main) {
		final ViewPager pager = (ViewPager) main.findViewById(R.id.viewImage_pager);
		waitFor(() -> pager.getAdapter() != null);
		return pager;
	}
}
