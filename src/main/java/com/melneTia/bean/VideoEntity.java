/*
 * Public-field record with an int ID, file path, title, duration and size.
 */
package com.melneTia.bean;

public class VideoEntity {

	public int ID;
	public String filePath;
	public String title;//显示名称
	public int duration;
	public int size;
}
