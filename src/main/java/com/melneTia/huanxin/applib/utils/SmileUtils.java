/*
 * Finds every occurrence of each emoticon code in a text and lays an image span over it, leaving
 * the characters in place.
 */
package com.melneTia.huanxin.applib.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.melneTia.R;

/**
 * Shows the emoticon codes of a chat text as pictures.
 */
public class SmileUtils {
	/**
	 * CODES[i] is drawn with IMAGES[i], so the two arrays must keep the same length and order.
	 */
	private static final String[] CODES = { "[):]", "[:D]", "[;)]" };
	private static final int[] IMAGES = { R.drawable.star_01, R.drawable.star_02, R.drawable.head };

	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		String s = text.toString();
		for (int i = 0; i < CODES.length; i++) {
			int start = s.indexOf(CODES[i]);
			while (start >= 0) {
				spannable.setSpan(new ImageSpan(context, IMAGES[i]), start,
						start + CODES[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Searching again from the end of the match finds each non-overlapping occurrence.
				start = s.indexOf(CODES[i], start + CODES[i].length());
			}
		}
		return spannable;
	}
}
