package com.melneTia.common;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder (Constants.Enviroment.CACHE_PATH): its size and its clearing.
 */
public class DataCleanManager {

	/** bytes of the files under the cache folder, counted when this object is made */
	public long fileSize;

	public DataCleanManager(Context context) {
		fileSize = size(new File(Constants.Enviroment.CACHE_PATH));
	}

	/**
	 * 删除缓存文件夹里的所有内容, 文件夹本身保留
	 */
	public void cleanSdFolder() {
		File[] files = new File(Constants.Enviroment.CACHE_PATH).listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		fileSize = 0;
	}

	private static long size(File f) {
		File[] files = f.listFiles();
		if (files == null) {
			return f.isFile() ? f.length() : 0;
		}
		long sum = 0;
		for (File c : files) {
			sum += size(c);
		}
		return sum;
	}

	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files) {
				delete(c);
			}
		}
		f.delete();
	}
}
