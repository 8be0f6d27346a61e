/*
 * Combines user profile values with order and follow status in one flat object, every field a
 * String behind a plain getter and setter. The bean does no conversion or validation, so flags,
 * counts, prices and day values come out exactly as they were set, and anything never set reads as
 * null. Unlike JLUSER it does not implement Serializable, and it overrides none of equals,
 * hashCode or toString.
 */
package com.melneTia.bean;

public class JLUser_Info {

    private String JL_UID; //教练ID
    private String U_NICKNAME; //教练名称
    private String U_SUMKING;  //王者
    /**
     * Flag fields such as U_GENDER, U_ONLINE, U_REN and U_ISFOLLOWID hold text codes, so test them
     * with string equality: "1".equals(getU_ONLINE()) is true only for exactly "1", while " 1",
     * "true" and null all test false.
     */
    private String U_GENDER; //0女
    private String U_AGE; //年龄
    private String U_ICON; //教练头像
    /**
     * U_PRICE is text, so adding prices needs parsing first: "12" + "3" with String operands gives
     * "123", not 15.
     */
    private String U_PRICE;  //单价
    private String U_JIAONUM;
    private String U_ONLINE; //线上教练 0否 1是
    private String U_REN;  //认证教练 0否 1是
    private String U_MOBILE;

    private String U_ISFOLLOWID; //是否关注 1已关注 0否
    private String U_IsNowTrain;
    /**
     * U_INNUM, U_NUMPIN and U_PINGNUM are counts kept as text, and comparing them as Strings
     * orders "100" before "20", so parse them before sorting.
     */
    private String U_INNUM;
    private String U_NUMPIN;
    private String U_PINGNUM;
    private String U_SUMZHUANYE;
    private String U_SUMORDER;
    private String U_INFO;
    private String MsgUID;
    private String MsgChannel;
    private String MsgDevice;
    private String U_RENTIME;
    private String U_TEACHNUM;
    /**
     * O_ID, O_MONTH, O_PRICE, O_STATUSID and O_HOPE live on the same object as the profile fields
     * but are set separately, so a bean may carry profile values while every order field is still
     * null.
     */
    private String O_ID;
    private String O_MONTH;
    /**
     * O_PRICE is stored apart from U_PRICE, and neither setter copies its value into the other.
     */
    private String O_PRICE;
    private String F_ID;
    private String O_STATUSID;
    private String O_HOPE;
    private String U_isAlreadyEngage;
    private String CommentStatus;
    /**
     * Z_RestDays, LastDay and IsOrderOverdue are each set on their own, and nothing derives
     * IsOrderOverdue from LastDay or Z_RestDays, so callers must keep the three consistent.
     */
    private String Z_RestDays;
    private String LastDay;
    private String IsOrderOverdue;


    /**
     * Getters return the stored reference as it is, so an unset field reads as null rather than as
     * an empty string.
     */
    public String getIsOrderOverdue() {
        return IsOrderOverdue;
    }

    /**
     * The unqualified assignment reaches the field only because the parameter starts with a
     * lower-case letter; giving the parameter the field's exact name would turn it into a
     * self-assignment.
     */
    public void setIsOrderOverdue(String isOrderOverdue) {
        IsOrderOverdue = isOrderOverdue;
    }

    public String getO_HOPE() {
        return O_HOPE;
    }

    public void setO_HOPE(String o_HOPE) {
        O_HOPE = o_HOPE;
    }

    public String getU_isAlreadyEngage() {
        return U_isAlreadyEngage;
    }

    public void setU_isAlreadyEngage(String u_isAlreadyEngage) {
        U_isAlreadyEngage = u_isAlreadyEngage;
    }

    public String getCommentStatus() {
        return CommentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        CommentStatus = commentStatus;
    }

    public String getZ_RestDays() {
        return Z_RestDays;
    }

    public void setZ_RestDays(String z_RestDays) {
        Z_RestDays = z_RestDays;
    }

    public String getJL_UID() {
        return JL_UID;
    }

    /**
     * Setters accept any String, including null and the empty string, and overwrite the previous
     * value without any check.
     */
    public void setJL_UID(String JL_UID) {
        this.JL_UID = JL_UID;
    }

    public String getU_NICKNAME() {
        return U_NICKNAME;
    }

    public void setU_NICKNAME(String U_NICKNAME) {
        this.U_NICKNAME = U_NICKNAME;
    }

    public String getU_SUMKING() {
        return U_SUMKING;
    }

    public void setU_SUMKING(String U_SUMKING) {
        this.U_SUMKING = U_SUMKING;
    }

    public String getU_GENDER() {
        return U_GENDER;
    }

    public void setU_GENDER(String U_GENDER) {
        this.U_GENDER = U_GENDER;
    }

    public String getU_AGE() {
        return U_AGE;
    }

    public void setU_AGE(String U_AGE) {
        this.U_AGE = U_AGE;
    }

    public String getU_ICON() {
        return U_ICON;
    }

    public void setU_ICON(String U_ICON) {
        this.U_ICON = U_ICON;
    }

    public String getU_PRICE() {
        return U_PRICE;
    }

    public void setU_PRICE(String U_PRICE) {
        this.U_PRICE = U_PRICE;
    }

    public String getU_JIAONUM() {
        return U_JIAONUM;
    }

    public void setU_JIAONUM(String U_JIAONUM) {
        this.U_JIAONUM = U_JIAONUM;
    }

    public String getU_ONLINE() {
        return U_ONLINE;
    }

    public void setU_ONLINE(String U_ONLINE) {
        this.U_ONLINE = U_ONLINE;
    }

    public String getU_REN() {
        return U_REN;
    }

    public void setU_REN(String U_REN) {
        this.U_REN = U_REN;
    }

    public String getU_MOBILE() {
        return U_MOBILE;
    }

    public void setU_MOBILE(String U_MOBILE) {
        this.U_MOBILE = U_MOBILE;
    }

    public String getU_ISFOLLOWID() {
        return U_ISFOLLOWID;
    }

    public void setU_ISFOLLOWID(String U_ISFOLLOWID) {
        this.U_ISFOLLOWID = U_ISFOLLOWID;
    }

    public String getU_IsNowTrain() {
        return U_IsNowTrain;
    }

    public void setU_IsNowTrain(String U_IsNowTrain) {
        this.U_IsNowTrain = U_IsNowTrain;
    }

    public String getU_INNUM() {
        return U_INNUM;
    }

    public void setU_INNUM(String U_INNUM) {
        this.U_INNUM = U_INNUM;
    }

    public String getU_NUMPIN() {
        return U_NUMPIN;
    }

    public void setU_NUMPIN(String U_NUMPIN) {
        this.U_NUMPIN = U_NUMPIN;
    }

    public String getU_PINGNUM() {
        return U_PINGNUM;
    }

    public void setU_PINGNUM(String U_PINGNUM) {
        this.U_PINGNUM = U_PINGNUM;
    }

    public String getU_SUMZHUANYE() {
        return U_SUMZHUANYE;
    }

    public void setU_SUMZHUANYE(String U_SUMZHUANYE) {
        this.U_SUMZHUANYE = U_SUMZHUANYE;
    }

    public String getU_SUMORDER() {
        return U_SUMORDER;
    }

    public void setU_SUMORDER(String U_SUMORDER) {
        this.U_SUMORDER = U_SUMORDER;
    }

    public String getU_INFO() {
        return U_INFO;
    }

    public void setU_INFO(String U_INFO) {
        this.U_INFO = U_INFO;
    }

    public String getMsgUID() {
        return MsgUID;
    }

    public void setMsgUID(String MsgUID) {
        this.MsgUID = MsgUID;
    }

    public String getMsgChannel() {
        return MsgChannel;
    }

    public void setMsgChannel(String MsgChannel) {
        this.MsgChannel = MsgChannel;
    }

    public String getMsgDevice() {
        return MsgDevice;
    }

    public void setMsgDevice(String MsgDevice) {
        this.MsgDevice = MsgDevice;
    }

    public String getU_RENTIME() {
        return U_RENTIME;
    }

    public void setU_RENTIME(String U_RENTIME) {
        this.U_RENTIME = U_RENTIME;
    }

    public String getU_TEACHNUM() {
        return U_TEACHNUM;
    }

    public void setU_TEACHNUM(String U_TEACHNUM) {
        this.U_TEACHNUM = U_TEACHNUM;
    }

    public String getF_ID() {
        return F_ID;
    }

    public void setF_ID(String f_ID) {
        F_ID = f_ID;
    }

    public String getO_ID() {
        return O_ID;
    }

    public void setO_ID(String o_ID) {
        O_ID = o_ID;
    }

    public String getO_MONTH() {
        return O_MONTH;
    }

    public void setO_MONTH(String o_MONTH) {
        O_MONTH = o_MONTH;
    }

    public String getO_PRICE() {
        return O_PRICE;
    }

    public void setO_PRICE(String o_PRICE) {
        O_PRICE = o_PRICE;
    }

    public String getO_STATUSID() {
        return O_STATUSID;
    }

    public void setO_STATUSID(String o_STATUSID) {
        O_STATUSID = o_STATUSID;
    }

    public String getLastDay() {
        return LastDay;
    }

    public void setLastDay(String lastDay) {
        LastDay = lastDay;
    }
}
