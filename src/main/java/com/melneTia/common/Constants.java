/*
 * Holds app-wide constants in nested static classes: service address and endpoint paths, request
 * state codes, an intent extra key, a per-app cache directory, and chat message attribute and
 * list-item username keys.
 */
package com.melneTia.common;

import android.os.Environment;

public final class Constants {
	private Constants() {
	}
	
	public static final class NetConstants{
		/**
		 * Base address only; the path constants below start with "/" and end with "/", so joining
		 * address, a path and a method name gives a full endpoint.
		 */
		public static final String address = "http://service.example";
		public static final String plan = "/ServiceAPI/HostTM.asmx/";
		public static final String XY = "/ServiceAPI/HostService.asmx/";
		public static final String JL = "/ServiceAPI/HostServiceT.asmx/";
	}
	public static class StateCode{
		public static final int REGISTER = 1;
		public static final int FORGET_PASSWORD = 2;
	}
	public static class Wx{
		public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	}
	//自定义图片加载器的常量
	public static class Extra{
		public static final String IMAGE_POSITION = "com.zheye.imageloader.IMAGE_POSITION";
	}
	public static class Enviroment{
		/**
		 * Built once, when Enviroment is first used, from the external storage root; it ends with
		 * "/" so callers append user and icon subfolders directly.
		 */
		public static final String CACHE_PATH = Environment
				.getExternalStorageDirectory().getPath()
				+ "/android/data/com.melnetia/cache/";
	}
	//环信的一些常量
	public static class Hx{
		/**
		 * 表示此用户已经被删除
		 */
		public static final String ACCOUNT_REMOVED = "account_removed";

		public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

		public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
		/**
		 * 新朋友的用户名
		 */
		public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
		/**
		 * 群聊的用户名
		 */
		public static final String GROUP_USERNAME = "item_groups";

	}
}
