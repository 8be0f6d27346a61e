// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: a message time as the
// conversation list shows it ("HH:mm" today, else "M月d日 HH:mm").
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static String getTimestampString(Date date) {
		String day = new SimpleDateFormat("yyyyMMdd").format(date);
		if (day.equals(new SimpleDateFormat("yyyyMMdd").format(new Date()))) {
			return new SimpleDateFormat("HH:mm").format(date);
		}
		return new SimpleDateFormat("M月d日 HH:mm").format(date);
	}
}
