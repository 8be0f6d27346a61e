/*
 * Follows the two pages shared by the register and forgotten-password links.
 * RegisterAccountActivity asks the server for an SMS code and checks it. RegisterPasswordActivity
 * then sets the password and returns to the login screen. The tests check which page title each
 * link opens, which numbers and codes are refused, and that a login afterwards uses the new
 * password.
 */
package com.melneTia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;

import com.melneTia.AppTestBase;
import com.melneTia.R;
import com.melneTia.ui.activity.LoginActivity;
import com.melneTia.ui.activity.RegisterAccountActivity;
import com.melneTia.ui.activity.RegisterPasswordActivity;

import org.junit.Test;

import stubserver.StubServer;

/** Registration and password reset: the two flows of the register and forgotten-password links. */
public class RegisterTest extends AppTestBase {
	/**
	 * This number is not among the seeded accounts, so the server accepts registering it.
	 */
	private static final String NEW = "13912345678";

	@Test
	public void registersWithAnSmsCode() {
		RegisterAccountActivity account = open(R.id.login_tv_register);
		assertEquals("注册账号1/2", text(account, R.id.register1_title));
		getCode(account, NEW);
		// Once the code is sent, the button shows a countdown: digits followed by 秒.
		assertTrue(text(account, R.id.register_getCode), text(account, R.id.register_getCode).matches("\\d+秒"));
		// Types the code the server last issued for this number.
		type(account, R.id.register1_code, StubServer.lastCode(NEW));
		click(account, R.id.register1_next);
		RegisterPasswordActivity password = follow(account, RegisterPasswordActivity.class);
		// Choosing girl is checked later as sex "1" in the stored login.
		click(password, R.id.girl);
		type(password, R.id.register2_password, "abc123");
		click(password, R.id.register_done);
		waitForToast("注册成功");
		follow(password, LoginActivity.class);
		// Logging in proves the account was created with the chosen password.
		login(NEW, "abc123");
		assertEquals("1", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sex", ""));
		// the chat account was made too: the chat login succeeded and recorded the user
		assertEquals(NEW, PreferenceManager.getDefaultSharedPreferences(context()).getString("username", ""));
	}

	@Test
	public void registeredNumberAndWrongCodeAreRefused() {
		RegisterAccountActivity account = open(R.id.login_tv_register);
		// NO_COACH is already registered, so no code is sent.
		type(account, R.id.register1_phone_number, NO_COACH);
		click(account, R.id.register_getCode);
		waitForToast("此手机号码已被注册过");
		// The refused request starts no countdown, so the button keeps its original label.
		assertEquals("获取验证码", text(account, R.id.register_getCode));
		getCode(account, NEW);
		type(account, R.id.register1_code, "000000");
		click(account, R.id.register1_next);
		waitForToast("验证码错误");
		// Gives a late start of the next page time to happen before the test checks that none
		// came.
		settle();
		assertNull(shadowOf(account).getNextStartedActivity());
	}

	@Test
	public void resetsAForgottenPassword() {
		// The forgotten-password link opens the same activity with a different title.
		RegisterAccountActivity account = open(R.id.login_tv_forget_password);
		assertEquals("重设密码1/2", text(account, R.id.register1_title));
		// A reset is for an existing number, the reverse of registration.
		getCode(account, NO_COACH);
		// a wrong code opens no password page
		type(account, R.id.register1_code, "000000");
		click(account, R.id.register1_next);
		waitForToast("验证码错误");
		settle();
		assertNull(shadowOf(account).getNextStartedActivity());
		type(account, R.id.register1_code, StubServer.lastCode(NO_COACH));
		click(account, R.id.register1_next);
		RegisterPasswordActivity password = follow(account, RegisterPasswordActivity.class);
		assertEquals("重设密码2/2", text(password, R.id.register2_title));
		type(password, R.id.register2_password, "654321");
		click(password, R.id.register_done);
		LoginActivity login = follow(password, LoginActivity.class);
		type(login, R.id.login_et_username, NO_COACH);
		type(login, R.id.login_et_password, PASSWORD);
		click(login, R.id.login_bt_login);
		// The old password is now refused by the server.
		waitForToast("账号或密码无效");
		// login() times out unless MainActivity opens, so this line is the check that the new
		// password works.
		login(NO_COACH, "654321");
	}

	private RegisterAccountActivity open(int link) {
		LoginActivity login = launch(LoginActivity.class);
		click(login, link);
		return follow(login, RegisterAccountActivity.class);
	}

	/**
	 * Waits for the server's confirmation toast, so the caller can read the issued code next.
	 */
	private void getCode(RegisterAccountActivity account, String mobile) {
		type(account, R.id.register1_phone_number, mobile);
		click(account, R.id.register_getCode);
		waitForToast("验证码已发送");
	}
}
