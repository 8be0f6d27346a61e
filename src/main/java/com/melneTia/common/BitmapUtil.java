package com.melneTia.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/**
	 * Decodes the file subsampled so that it holds at most maxNumOfPixels pixels; within that
	 * limit it shrinks until the shorter side would drop below minSideLength. Returns null when
	 * the file can't be decoded.
	 */
	public static Bitmap tryGetBitmap(String path, int minSideLength, int maxNumOfPixels) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		opts.inSampleSize = computeSampleSize(opts.outWidth, opts.outHeight, minSideLength, maxNumOfPixels);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	private static int computeSampleSize(int w, int h, int minSideLength, int maxNumOfPixels) {
		// powers of two, as the decoder rounds inSampleSize down to one
		int sample = 1;
		while (w / (sample * 2) >= minSideLength && h / (sample * 2) >= minSideLength) {
			sample *= 2;
		}
		while ((long) (w / sample) * (h / sample) > maxNumOfPixels) {
			sample *= 2;
		}
		return sample;
	}
}
