/*
 * Holds the short form of one order shown in a list: the user's nickname, icon and ID, plus goal,
 * price, period in months, period pay, booking time and status, all as Strings behind plain
 * accessors.
 */
package com.melneTia.bean;

/**
 * 学生页面显示的教练课程
 */
public class ScanMyCourse {
    private String U_NICKNAME;//用户昵称
    private String O_HOPE;//课程名称,如果瑜伽啊，搏击啊
    private String O_PRICE;//课程价格
    private String O_MONTH;//课程周期 月
    /**
     * O_PERIODPAY has no comment or calculation here; it is not derived from O_PRICE and O_MONTH,
     * so each must be set on its own.
     */
    private String O_PERIODPAY;
    private String O_TIME;//预约时间
    /**
     * Status is text, so branching on it compares strings, and a status never set reads as null.
     */
    private String O_STATUSID;//课程状态
    private String U_ICON;
    private String U_ID;

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String u_ID) {
        U_ID = u_ID;
    }
    public String getU_ICON() {
        return U_ICON;
    }

    public void setU_ICON(String u_ICON) {
        U_ICON = u_ICON;
    }

    public String getU_NICKNAME() {
        return U_NICKNAME;
    }

    public void setU_NICKNAME(String u_NICKNAME) {
        U_NICKNAME = u_NICKNAME;
    }

    public String getO_HOPE() {
        return O_HOPE;
    }

    public void setO_HOPE(String o_HOPE) {
        O_HOPE = o_HOPE;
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

    public String getO_PERIODPAY() {
        return O_PERIODPAY;
    }

    public void setO_PERIODPAY(String o_PERIODPAY) {
        O_PERIODPAY = o_PERIODPAY;
    }

    public String getO_STATUSID() {
        return O_STATUSID;
    }

    public void setO_STATUSID(String o_STATUSID) {
        O_STATUSID = o_STATUSID;
    }

    public String getO_TIME() {
        return O_TIME;
    }

    public void setO_TIME(String o_TIME) {
        O_TIME = o_TIME;
    }

}
