/*
 * Exercises the screens reached through the My tab's gear button: profile edits, avatar upload,
 * feedback, cache size and clearing, and the about and disclaimer pages. Tests log in, open the My
 * tab, wait for its header, then follow each activity that a click starts. Server-backed results
 * are confirmed by waiting for a toast, then reopening the screen or logging in again to read the
 * stored values. The cache test seeds the stored user directly instead of logging in.
 */
package com.melneTia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.common.Constants;
import com.melneTia.ui.activity.AboutActivity;
import com.melneTia.ui.activity.DisclaimerActivity;
import com.melneTia.ui.activity.LoginActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.OpinionActivity;
import com.melneTia.ui.activity.SetInforActivity;
import com.melneTia.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

public class SettingsTest extends AppTestBase {
	@Test
	public void editsMyProfile() {
		SettingActivity settings = openSettings(login(NO_COACH, PASSWORD));
		SetInforActivity info = openProfile(settings);
		// profile joins the four fields with spaces, so one comparison checks them all.
		assertEquals("小明 男 1995-06-01 xiaoming@mail.example", profile(info));
		type(info, R.id.set_infor_nickname, "大明");
		type(info, R.id.set_infor_birthday, "1996-07-02");
		type(info, R.id.set_infor_email, "daming@mail.example");
		click(info, R.id.set_infor_save);
		waitForToast("修改成功");
		// Reopening the profile and logging in again show the edit was stored, not just typed.
		assertEquals("大明 男 1996-07-02 daming@mail.example", profile(openProfile(settings)));
		final MainActivity main = login(NO_COACH, PASSWORD);
		openMyTab(main);
		assertEquals("大明", text(main, R.id.Myname));
	}

	@Test
	public void editWithAWrongStoredPasswordFails() {
		MainActivity main = login(NO_COACH, PASSWORD);
		openMyTab(main);
		click(main, R.id.write);
		SetInforActivity info = follow(main, SetInforActivity.class);
		// the password was changed elsewhere since this login
		user().edit().putString("password", "654321").commit();
		type(info, R.id.set_infor_nickname, "大明");
		click(info, R.id.set_infor_save);
		waitForToast("修改失败");
		assertEquals("小明 男 1995-06-01 xiaoming@mail.example", profile(openProfile(openSettings(main))));
	}

	@Test
	public void changesMyAvatar() throws Exception {
		MainActivity main = login(NO_COACH, PASSWORD);
		openMyTab(main);
		click(main, R.id.write);
		SetInforActivity info = follow(main, SetInforActivity.class);
		click(info, R.id.set_infor_icon);
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		// Action and MIME type are compared as one string, so a mismatch shows both.
		assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
		File png = new File(context().getFilesDir(), "picked.png");
		// A 7 by 5 image makes width 7 identify the uploaded picture rather than a default icon.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		waitForToast("上传成功");
		// width returns -1 when the background is not a bitmap, so the check fails unless the
		// image was applied.
		assertEquals(7, width(info.findViewById(R.id.set_infor_icon).getBackground()));
		final MainActivity again = login(NO_COACH, PASSWORD);
		openMyTab(again);
		// After a new login the My tab loads the avatar asynchronously, hence the wait.
		waitFor(() -> width(again.findViewById(R.id.Myicon).getBackground()) == 7);
	}

	@Test
	public void sendsFeedback() {
		SettingActivity settings = openSettings(login(NO_COACH, PASSWORD));
		click(settings, R.id.activity_setting_opinion);
		OpinionActivity opinion = follow(settings, OpinionActivity.class);
		type(opinion, R.id.opinion_content, "希望增加夜间模式");
		click(opinion, R.id.opinion_submit);
		waitForToast("意见反馈成功");
		assertTrue(opinion.isFinishing());
	}

	@Test
	public void showsAndClearsTheCache() throws Exception {
		// Seeding mobile, password and uid lets SettingActivity be launched directly without a
		// login.
		user().edit().putString("mobile", NO_COACH).putString("password", PASSWORD).putString("uid", "1").commit();
		File cache = new File(Constants.Enviroment.CACHE_PATH);
		// The cache is emptied first so that the size below counts only this file.
		wipe(cache);
		File big = new File(cache, NO_COACH + "/icon/big.png");
		big.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(big);
		// 1,300,000 bytes divided by 1,048,576 is about 1.2398, shown as 1.24M.
		out.write(new byte[1300000]);
		out.close();
		SettingActivity settings = launch(SettingActivity.class);
		assertEquals("1.24M", text(settings, R.id.huancun));
		click(settings, R.id.activity_setting_delete_cache);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the clear sends the user back to the login screen.
		LoginActivity login = follow(settings, LoginActivity.class);
		settle();
		// After settling, the login screen has started nothing further.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(big.exists());
		// A fresh settings screen reports 0.0M once the file is gone.
		assertEquals("0.0M", text(launch(SettingActivity.class), R.id.huancun));
	}

	@Test
	public void readsAboutAndTheDisclaimer() {
		SettingActivity settings = launch(SettingActivity.class);
		click(settings, R.id.activity_setting_about_zheye);
		AboutActivity about = follow(settings, AboutActivity.class);
		assertTrue(text(about, R.id.aboutTitle).startsWith("私教助手是一款提供给健身私人教练的专业领域app"));
		click(about, R.id.guanfangCOM);
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.site.example", site.getAction() + " " + site.getDataString());
		// The back control is the first child three levels down in the content view; clicking it
		// finishes AboutActivity.
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
		assertTrue(about.isFinishing());
		click(settings, R.id.activity_setting_statement);
		DisclaimerActivity disclaimer = follow(settings, DisclaimerActivity.class);
		// texts collects the text under the content view, which must include the disclaimer string
		// resource.
		assertTrue(texts(disclaimer.findViewById(android.R.id.content)).contains(disclaimer.getString(R.string.activity_statement)));
		click(disclaimer, R.id.disclaimer_back);
		assertTrue(disclaimer.isFinishing());
	}

	/** Shows the My tab and waits for its header (the write and gear buttons work once it has loaded). */
	private void openMyTab(MainActivity main) {
		click(main, R.id.activity_main_nav_user);
		final View gear = main.findViewById(R.id.fragment_user_imagebutton_setting);
		// The gear gets its listener only after the header has loaded, so clicking earlier would
		// start nothing.
		waitFor(() -> gear.hasOnClickListeners());
	}

	private SettingActivity openSettings(MainActivity main) {
		openMyTab(main);
		click(main, R.id.fragment_user_imagebutton_setting);
		return follow(main, SettingActivity.class);
	}

	private SetInforActivity openProfile(SettingActivity settings) {
		click(settings, R.id.activity_setting_set);
		return follow(settings, SetInforActivity.class);
	}

	private String profile(SetInforActivity info) {
		return text(info, R.id.set_infor_nickname) + " " + text(info, R.id.set_infor_sex) + " " + text(info, R.id.set_infor_birthday) + " "
				+ text(info, R.id.set_infor_email);
	}

	private static int width(Drawable d) {
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
	}

	private static void wipe(File f) {
		// listFiles is null for a plain file or a missing directory, which ends the recursion;
		// children go depth-first and f itself is kept.
		File[] files = f.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			wipe(files[i]);
			files[i].delete();
		}
	}
}
