package com.melneTia.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

public class FileUtil {

	public static void mkdirsIfNoExists(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	/**
	 * The full paths of the files in dir, sorted by name; an empty array when there are none.
	 */
	public static String[] listFiles(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return new String[0];
		}
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			paths[i] = files[i].getPath();
		}
		Arrays.sort(paths);
		return paths;
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
