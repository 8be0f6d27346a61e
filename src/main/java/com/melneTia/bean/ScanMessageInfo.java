/*
 * Gathers one order's full details for display: schedule and duration choices, price, coupon and
 * total, goal, place and manner of training, status, the owning user's and coach's keys, the
 * user's contact and profile fields, and progress fields such as start time, day count and
 * payments sent. Every field is a String behind a getter and setter that only stores or returns
 * it, so prices, counts and flags need parsing by the caller. A new instance starts with every
 * field null.
 */
package com.melneTia.bean;

/**
 * JL 教练
 */
public class ScanMessageInfo {//正在课程页面显示课程信息
    /******************************************
     * SCAN(意思是扫描课程)
     * 课程的基本信息;
     * Info里面的显示语句应该是不固定的;
     ******************************************/
    private String O_DAYHOUR;//每天练习时长
    private String O_BUJI;//学习基础
    /**
     * Total, unit and coupon prices are separate strings with no link in this class; nothing here
     * derives O_PRICETOTAL from O_PRICE, O_MONTH or O_COUPONPRICE, so whoever fills the object
     * must set each one.
     */
    private String O_PRICETOTAL;//课程总价格
    private String O_PRICE;//课程单价
    /**
     * O_WEEKDAY and O_DAYHOUR are free text; the class enforces no range such as 1 to 7 days or a
     * positive hour count.
     */
    private String O_WEEKDAY;//每周练习的时间
    private String O_MONTH;//课程周期 月
    private String O_DUCU;//对课程的要求 的度
    private String O_KING;//课程的层次
    private String O_QIANGDU;//课程的强度
    private String O_HOPE;//运动目的;
    private String O_INFO;//课程介绍
    private String O_DOADDR;//上课地点
    private String O_DOBY;//上课方式

    private String O_TIME;
    /**
     * Status is stored as text; code that branches on it must compare strings, and null here means
     * it was never set.
     */
    private String O_STATUSID;//课程状态
    private String U_ID;//课程所属的用户
    private String U_REALNAME;
      private String JL_UID;//课程所属的教练
    private String U_ADDRESS;//用户的地址
    private String U_MOBILE;//用户的联系方式
    private String O_DOMOST;//最低训练的时间
    private String O_COUPONPRICE;
    private String O_COUPON;
    /**
     * U_AGE is text, so a numeric age needs parsing and a null or non-numeric value must be
     * handled by the caller.
     */
    private String U_AGE;//用户的年龄
    private String U_GENDER;
    private String O_ID;
    /**
     * Written on one line but works like the other accessors: the setter keeps the reference it is
     * given, null included.
     */
    public String getO_ID() { return O_ID; }
    public void setO_ID(String o_ID) {
        O_ID = o_ID;
    }

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String u_ID) {
        U_ID = u_ID;
    }

    public String getU_REALNAME() {
        return U_REALNAME;
    }

    public void setU_REALNAME(String u_REALNAME) {
        U_REALNAME = u_REALNAME;
    }
    public String getU_ADDRESS() {
        return U_ADDRESS;
    }

    public void setU_ADDRESS(String u_ADDRESS) {
        U_ADDRESS = u_ADDRESS;
    }

    public String getU_MOBILE() {
        return U_MOBILE;
    }

    public void setU_MOBILE(String u_MOBILE) {
        U_MOBILE = u_MOBILE;
    }
    public String getO_HOPE() {
        return O_HOPE;
    }

    public void setO_HOPE(String o_HOPE) {
        O_HOPE = o_HOPE;
    }
    public String getO_DOADDR() {
        return O_DOADDR;
    }

    public void setO_DOADDR(String o_DOADDR) {
        O_DOADDR = o_DOADDR;
    }

    public String getO_DOBY() {
        return O_DOBY;
    }

    public void setO_DOBY(String o_DOBY) {
        O_DOBY = o_DOBY;
    }

    public String getO_DOMOST() {
        return O_DOMOST;
    }

    public void setO_DOMOST(String o_DOMOST) {
        O_DOMOST = o_DOMOST;
    }

    public String getO_WEEKDAY() {
        return O_WEEKDAY;
    }

    public void setO_WEEKDAY(String o_WEEKDAY) {
        O_WEEKDAY = o_WEEKDAY;
    }
    public String getO_DAYHOUR() {
        return O_DAYHOUR;
    }

    public void setO_DAYHOUR(String o_DAYHOUR) {
        O_DAYHOUR = o_DAYHOUR;
    }
    public String getO_QIANGDU() {
        return O_QIANGDU;
    }

    public void setO_QIANGDU(String o_QIANGDU) {
        O_QIANGDU = o_QIANGDU;
    }

    public String getO_DUCU() {
        return O_DUCU;
    }

    public void setO_DUCU(String o_DUCU) {
        O_DUCU = o_DUCU;
    }

    public String getO_BUJI() {
        return O_BUJI;
    }

    public void setO_BUJI(String o_BUJI) {
        O_BUJI = o_BUJI;
    }

    public String getO_PRICE() {
        return O_PRICE;
    }

    public void setO_PRICE(String o_PRICE) {
        O_PRICE = o_PRICE;
    }

    public String getO_MONTH() {
        return O_MONTH;
    }

    public void setO_MONTH(String o_MONTH) {
        O_MONTH = o_MONTH;
    }

    public String getO_KING() {
        return O_KING;
    }

    public void setO_KING(String o_KING) {
        O_KING = o_KING;
    }

    public String getO_COUPON() {
        return O_COUPON;
    }

    public void setO_COUPON(String o_COUPON) {
        O_COUPON = o_COUPON;
    }

    public String getO_COUPONPRICE() {
        return O_COUPONPRICE;
    }

    public void setO_COUPONPRICE(String o_COUPONPRICE) {
        O_COUPONPRICE = o_COUPONPRICE;
    }

    public String getO_PRICETOTAL() {
        return O_PRICETOTAL;
    }

    public void setO_PRICETOTAL(String o_PRICETOTAL) {
        O_PRICETOTAL = o_PRICETOTAL;
    }

    public String getO_STATUSID() {
        return O_STATUSID;
    }

    public void setO_STATUSID(String o_STATUSID) {
        O_STATUSID = o_STATUSID;
    }
    public String getO_INFO() {
        return O_INFO;
    }

    public void setO_INFO(String o_INFO) {
        O_INFO = o_INFO;
    }

    public String getO_TIME() {
        return O_TIME;
    }

    public void setO_TIME(String o_TIME) {
        O_TIME = o_TIME;
    }

    public String getJL_UID() {
        return JL_UID;
    }

    public void setJL_UID(String jL_UID) {
        JL_UID = jL_UID;
    }


    private String O_COMMENT;//个人评价
    private String O_PlayID;//上课的订单状态
    private String O_PlayTime;//上课的开始时间
    /**
     * O_PlayDay and O_PlayDayOver are both text; working out days left means parsing both, so "30"
     * and "12" give 18, and either being null or non-numeric makes the parse fail.
     */
    private String O_PlayDay;//上课的天数
    private String O_PlayDayOver;//上课到哪一天了
    /**
     * O_TrunOnTime and O_PlayTime are separate strings with no format enforced, and the class
     * never compares or relates them.
     */
    private String O_TrunOnTime;//开始上课时间

    public String getO_COMMENT() {
        return O_COMMENT;
    }

    public void setO_COMMENT(String o_COMMENT) {
        O_COMMENT = o_COMMENT;
    }

    public String getO_PlayID() {
        return O_PlayID;
    }

    public void setO_PlayID(String o_PlayID) {
        O_PlayID = o_PlayID;
    }

    public String getO_PlayTime() {
        return O_PlayTime;
    }

    public void setO_PlayTime(String o_PlayTime) {
        O_PlayTime = o_PlayTime;
    }

    public String getO_PlayDay() {
        return O_PlayDay;
    }

    public void setO_PlayDay(String o_PlayDay) {
        O_PlayDay = o_PlayDay;
    }

    public String getO_PlayDayOver() {
        return O_PlayDayOver;
    }

    public void setO_PlayDayOver(String o_PlayDayOver) {
        O_PlayDayOver = o_PlayDayOver;
    }

    public String getO_TrunOnTime() {
        return O_TrunOnTime;
    }

    public void setO_TrunOnTime(String o_TrunOnTime) {
        O_TrunOnTime = o_TrunOnTime;
    }

    /**
     * These accessors come before the O_IsPlanStart declaration below; Java lets a method use a
     * field declared later in the class, so the order has no effect.
     */
    public String getO_IsPlanStart() {
        return O_IsPlanStart;
    }

    public void setO_IsPlanStart(String o_IsPlanStart) {
        O_IsPlanStart = o_IsPlanStart;
    }

    private String O_IsPlanStart;//是否允许开启课程
    /**
     * The payment count is text; raising it means parsing, adding one and storing the new string
     * through the setter, since nothing here counts for the caller.
     */
    private String O_AreadySendPayNum; //已经打款次数
    public String getO_AreadySendPayNum() {
        return O_AreadySendPayNum;
    }

    public void setO_AreadySendPayNum(String o_AreadySendPayNum) {
        O_AreadySendPayNum = o_AreadySendPayNum;
    }
    public String getU_AGE() {
        return U_AGE;
    }

    public void setU_AGE(String u_AGE) {
        U_AGE = u_AGE;
    }
    public String getU_GENDER() {
        return U_GENDER;
    }

    public void setU_GENDER(String u_GENDER) {
        U_GENDER = u_GENDER;
    }

}
