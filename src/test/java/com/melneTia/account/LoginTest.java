/*
 * Drives the login screen the way a user does, against the seeded server: the screen at start, a
 * good login, rejected input, logging in again from stored credentials, and logging out from
 * settings. Each test checks what was stored in "userInfo" and in the default preferences, where
 * the chat login records its user.
 */
package com.melneTia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.ui.activity.LoginActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class LoginTest extends AppTestBase {
	@Test
	public void startShowsTheLoginScreen() {
		LoginActivity login = launch(LoginActivity.class);
		// Lets any start-up tasks finish before checking that no other screen was started.
		settle();
		List<String> shown = texts(login.findViewById(android.R.id.content));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("手机号", "密码", "登录", "注册账号", "忘记密码")));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logsInAndStoresTheUser() throws Exception {
		// The chat account must exist first so that the chat login started by login() can succeed
		// and record the user.
		EMChatManager.getInstance().createAccountOnServer(WITH_COACH, PASSWORD);
		MainActivity main = login(WITH_COACH, PASSWORD);
		SharedPreferences sp = user();
		// The six stored fields are joined with spaces so one assertion checks them all. The
		// expected values are those the server is seeded with for WITH_COACH.
		assertEquals("2 小红 101 101 13900000101 123456", sp.getString("uid", "") + " " + sp.getString("nickname", "") + " "
				+ sp.getString("jluid", "") + " " + sp.getString("realjluid", "") + " " + sp.getString("U_JLMOBILE", "") + " "
				+ sp.getString("password", ""));
		// the chat login succeeded: its callback records the chat user
		assertEquals(WITH_COACH, PreferenceManager.getDefaultSharedPreferences(context()).getString("username", ""));
		ImageView home = (ImageView) main.findViewById(R.id.activity_main_nav_home);
		// The home tab shows its selected icon, which confirms MainActivity opened on that tab.
		assertEquals(R.drawable.icon_home_pre, shadowOf(home.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void checkedMistakesStayOnTheLoginScreen() {
		LoginActivity login = launch(LoginActivity.class);
		// Ten digits are rejected on the device: the toast is checked at once, with no wait for
		// the server.
		type(login, R.id.login_et_username, "1380000000");
		type(login, R.id.login_et_password, PASSWORD);
		click(login, R.id.login_bt_login);
		assertEquals("账号输入有误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et_username, NO_COACH);
		// A two-character password is also rejected on the device, with no wait.
		type(login, R.id.login_et_password, "12");
		click(login, R.id.login_bt_login);
		assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et_password, "654321");
		click(login, R.id.login_bt_login);
		// A well-formed but wrong password reaches the server, so the test waits for its answer to
		// come back as a toast.
		waitForToast("账号或密码无效");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", user().getString("mobile", ""));
	}

	@Test
	public void logsInAgainFromStoredCredentials() throws Exception {
		EMChatManager.getInstance().createAccountOnServer(NO_COACH, PASSWORD);
		login(NO_COACH, PASSWORD);
		// Clearing the recorded chat user means the check below can pass only if the relaunch logs
		// in again.
		PreferenceManager.getDefaultSharedPreferences(context()).edit().clear().commit();
		LoginActivity again = launch(LoginActivity.class);
		// With "userInfo" still filled, the login screen moves on to MainActivity without any
		// typing.
		follow(again, MainActivity.class);
		assertEquals(NO_COACH, PreferenceManager.getDefaultSharedPreferences(context()).getString("username", ""));
	}

	@Test
	public void logsOutFromSettings() throws Exception {
		EMChatManager.getInstance().createAccountOnServer(NO_COACH, PASSWORD);
		MainActivity main = login(NO_COACH, PASSWORD);
		click(main, R.id.activity_main_nav_user);
		final View gear = main.findViewById(R.id.fragment_user_imagebutton_setting);
		// The settings button gets its listener asynchronously, so clicking it earlier would do
		// nothing.
		waitFor(() -> gear.hasOnClickListeners());
		gear.performClick();
		SettingActivity settings = follow(main, SettingActivity.class);
		click(settings, R.id.activity_setting_exit);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退回到登录界面？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		follow(settings, LoginActivity.class);
		// Both values are joined, so one check proves that mobile and password are both empty.
		assertEquals("", user().getString("mobile", "") + user().getString("password", ""));
		assertNull(PreferenceManager.getDefaultSharedPreferences(context()).getString("pwd", null));
		LoginActivity again = launch(LoginActivity.class);
		settle();
		// With the credentials cleared, a relaunch no longer logs in by itself and stays on the
		// login form.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertTrue(again.findViewById(R.id.login_bt_login).isShown());
	}
}
