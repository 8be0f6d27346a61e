package com.melneTia.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens: each adds itself in onCreate and removes itself in onDestroy.
 */
public class ActivityUtil {

	public static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * 结束所有列表中的界面
	 */
	public static void finishAllActivity() {
		for (int i = 0; i < activities.size(); i++) {
			activities.get(i).finish();
		}
	}
}
