/*
 * Stateless static helpers for input checks and for converting dp to pixels.
 */
package com.melneTia.common;

import android.content.Context;

public class CommonUtil {

	public static boolean isNotEmpty(String str) {
		// Null and "" both count as empty, but spaces do not, so callers trim first.
		return str != null && str.length() > 0;
	}

	/**
	 * 大陆手机号: 11位, 以13-19开头
	 */
	public static boolean validateMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * 密码: 6-16位字母或数字, 与注册页的提示一致
	 */
	public static boolean validatePassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,16}");
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5, so 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
