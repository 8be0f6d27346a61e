/*
 * Serializable mutable record of one user's account and profile data, all held as Strings. Each
 * getter returns the stored field and each setter replaces it without validation, so counts,
 * dates, flags and ages stay text and must be parsed by the caller. Because the class is
 * Serializable, its field set and serialVersionUID together decide whether previously serialized
 * instances can still be read.
 */
package com.melneTia.bean;

import java.io.Serializable;

public class UserLogin  implements Serializable {

	/**
	 * Fixed, so adding or removing fields keeps compatibility with previously serialized
	 * instances; changing this number makes Java deserialization of those instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2783633355360634618L;

	/**
	 * Every field is a String, which is Serializable; a new field of a non-serializable type would
	 * make serialization throw NotSerializableException unless it is marked transient.
	 */
	private String U_ID;	//用户ID
	private String U_USERNAME;	//用户名
	private String U_PASSWORD;	//用户密码
	private String U_EMAIL;	//电子邮件
	private String U_NICKNAME;	//用户昵称
	private String U_REALNAME;	//用户真实姓名
	private String U_MOBILE;	//手机
	private String JL_UID;
	private String U_MOBILE1;	//备用手机
	private String U_JLMOBILE;
	private String U_ICON;
	private String U_GENDER;	//性别
	private String U_BIRTHDAY;	//生日
	private String U_IS_OPEN;	//是否公开用户信息
	private String U_REG_DATE;	//注册时间
	private String U_LAST_DATE;	//最后登录时间
	/**
	 * U_IS_LOGIN and U_IS_OPEN are Strings rather than booleans, so which values mean yes or no is
	 * up to the callers, and nothing here maps or checks them.
	 */
	private String U_IS_LOGIN;
	/**
	 * U_PINGNUM and U_ZANNUM hold counts as text, so incrementing one means parsing, adding and
	 * writing back the String, and the class offers no atomic update.
	 */
	private String U_PINGNUM;	//评论数
	private String U_ZANNUM;	//赞数
	private String U_AGE;	//年龄
	private String U_ADDRESS;	//所在地
	private String U_INFO;	//个人简介
	/**
	 * Under JavaBeans naming, getMsgUID gives the property msgUID because only the first letter is
	 * lowercased, while getU_ID gives u_ID and getUA_1 style names keep their case because their
	 * second character is an uppercase letter.
	 */
	private String MsgUID;
	private String MsgChannel;
	private String MsgDevice;
	
	
	
	public String getU_ID() {
		return U_ID;
	}
	public void setU_ID(String u_ID) {
		U_ID = u_ID;
	}
	public String getU_USERNAME() {
		return U_USERNAME;
	}
	public void setU_USERNAME(String u_USERNAME) {
		U_USERNAME = u_USERNAME;
	}
	public String getU_PASSWORD() {
		return U_PASSWORD;
	}
	public void setU_PASSWORD(String u_PASSWORD) {
		U_PASSWORD = u_PASSWORD;
	}
	public String getU_EMAIL() {
		return U_EMAIL;
	}
	public void setU_EMAIL(String u_EMAIL) {
		U_EMAIL = u_EMAIL;
	}
	public String getU_NICKNAME() {
		return U_NICKNAME;
	}
	public void setU_NICKNAME(String u_NICKNAME) {
		U_NICKNAME = u_NICKNAME;
	}
	public String getU_REALNAME() {
		return U_REALNAME;
	}
	public void setU_REALNAME(String u_REALNAME) {
		U_REALNAME = u_REALNAME;
	}
	public String getU_MOBILE() {
		return U_MOBILE;
	}
	public void setU_MOBILE(String u_MOBILE) {
		U_MOBILE = u_MOBILE;
	}
	public String getJL_UID() {
		return JL_UID;
	}
	public void setJL_UID(String jL_UID) {
		JL_UID = jL_UID;
	}
	public String getU_MOBILE1() {
		return U_MOBILE1;
	}
	public void setU_MOBILE1(String u_MOBILE1) {
		U_MOBILE1 = u_MOBILE1;
	}
	public String getU_JLMOBILE() {
		return U_JLMOBILE;
	}
	public void setU_JLMOBILE(String u_JLMOBILE) {
		U_JLMOBILE = u_JLMOBILE;
	}
	public String getU_ICON() {
		return U_ICON;
	}
	public void setU_ICON(String u_ICON) {
		U_ICON = u_ICON;
	}
	public String getU_GENDER() {
		return U_GENDER;
	}
	public void setU_GENDER(String u_GENDER) {
		U_GENDER = u_GENDER;
	}
	public String getU_BIRTHDAY() {
		return U_BIRTHDAY;
	}
	public void setU_BIRTHDAY(String u_BIRTHDAY) {
		U_BIRTHDAY = u_BIRTHDAY;
	}
	public String getU_IS_OPEN() {
		return U_IS_OPEN;
	}
	public void setU_IS_OPEN(String u_IS_OPEN) {
		U_IS_OPEN = u_IS_OPEN;
	}
	public String getU_REG_DATE() {
		return U_REG_DATE;
	}
	public void setU_REG_DATE(String u_REG_DATE) {
		U_REG_DATE = u_REG_DATE;
	}
	public String getU_LAST_DATE() {
		return U_LAST_DATE;
	}
	public void setU_LAST_DATE(String u_LAST_DATE) {
		U_LAST_DATE = u_LAST_DATE;
	}
	public String getU_IS_LOGIN() {
		return U_IS_LOGIN;
	}
	public void setU_IS_LOGIN(String u_IS_LOGIN) {
		U_IS_LOGIN = u_IS_LOGIN;
	}
	public String getU_PINGNUM() {
		return U_PINGNUM;
	}
	public void setU_PINGNUM(String u_PINGNUM) {
		U_PINGNUM = u_PINGNUM;
	}
	public String getU_ZANNUM() {
		return U_ZANNUM;
	}
	public void setU_ZANNUM(String u_ZANNUM) {
		U_ZANNUM = u_ZANNUM;
	}
	public String getU_AGE() {
		return U_AGE;
	}
	public void setU_AGE(String u_AGE) {
		U_AGE = u_AGE;
	}
	public String getU_ADDRESS() {
		return U_ADDRESS;
	}
	public void setU_ADDRESS(String u_ADDRESS) {
		U_ADDRESS = u_ADDRESS;
	}
	public String getU_INFO() {
		return U_INFO;
	}
	public void setU_INFO(String u_INFO) {
		U_INFO = u_INFO;
	}
	public String getMsgUID() {
		return MsgUID;
	}
	public void setMsgUID(String msgUID) {
		MsgUID = msgUID;
	}
	public String getMsgChannel() {
		return MsgChannel;
	}
	public void setMsgChannel(String msgChannel) {
		MsgChannel = msgChannel;
	}
	public String getMsgDevice() {
		return MsgDevice;
	}
	public void setMsgDevice(String msgDevice) {
		MsgDevice = msgDevice;
	}
	
}
