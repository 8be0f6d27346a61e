package com.melneTia.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melneTia.AppTestBase;
import com.melneTia.ui.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {
	@Test
	public void logsInAndStoresTheUser() {
		MainActivity main = login(WITH_COACH, PASSWORD);
		assertEquals("101", main.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("realjluid", ""));
	}
}
