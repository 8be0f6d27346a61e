package com.melneTia;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	public static final class permission {
		/**
		 * Full permission name; it ends with this app's package name.
		 */
		public final static String melneTia = "getui.permission.GetuiService.com.melneTia";
	}
}
