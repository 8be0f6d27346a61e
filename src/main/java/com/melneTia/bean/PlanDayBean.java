/*
 * Carries one day of a user's course: the day number, required-content, rest and completion flags,
 * timestamps, and keys to the owning course and the fixed-schedule day. Every field is a String
 * read and written through plain accessors with no checks, so flags such as UPD_IsRest and
 * UPD_OVER hold whatever text the caller supplies.
 */
package com.melneTia.bean;

/**
 * UPD 用户课程的天
 */
public class PlanDayBean {
    private String UPD_ID;
    private String UPD_DAY;
    private String UPD_DAYMust;
    /**
     * Stored as text, so a caller testing for a rest day must compare against the exact string
     * used by whatever fills this object.
     */
    private String UPD_IsRest;
    private String UPD_OVER;
    private String UPD_OVERTIME;
    private String UPD_TIME;
    private String UPD_TIMELAST;
    private String UP_ID;//所属课程
    private String JPD_ID;//所属固定时间天


    public String getUPD_ID() {
        return UPD_ID;
    }

    public void setUPD_ID(String uPD_ID) {
        UPD_ID = uPD_ID;
    }

    public String getUPD_DAY() {
        return UPD_DAY;
    }

    public void setUPD_DAY(String uPD_DAY) {
        UPD_DAY = uPD_DAY;
    }

    public String getUPD_DAYMust() {
        return UPD_DAYMust;
    }

    public void setUPD_DAYMust(String uPD_DAYMust) {
        UPD_DAYMust = uPD_DAYMust;
    }

    public String getUPD_IsRest() {
        return UPD_IsRest;
    }

    public void setUPD_IsRest(String uPD_IsRest) {
        UPD_IsRest = uPD_IsRest;
    }

    public String getUPD_OVER() {
        return UPD_OVER;
    }

    public void setUPD_OVER(String uPD_OVER) {
        UPD_OVER = uPD_OVER;
    }

    public String getUPD_OVERTIME() {
        return UPD_OVERTIME;
    }

    public void setUPD_OVERTIME(String uPD_OVERTIME) {
        UPD_OVERTIME = uPD_OVERTIME;
    }

    public String getUPD_TIME() {
        return UPD_TIME;
    }

    public void setUPD_TIME(String uPD_TIME) {
        UPD_TIME = uPD_TIME;
    }

    public String getUPD_TIMELAST() {
        return UPD_TIMELAST;
    }

    public void setUPD_TIMELAST(String uPD_TIMELAST) {
        UPD_TIMELAST = uPD_TIMELAST;
    }

    public String getUP_ID() {
        return UP_ID;
    }

    public void setUP_ID(String uP_ID) {
        UP_ID = uP_ID;
    }


    /**
     * JP_ID is declared after several accessors, but field order in a Java class has no effect on
     * the getter and setter that use it.
     */
    private String JP_ID;

    public String getJPD_ID() {
        return JPD_ID;
    }

    public void setJPD_ID(String jPD_ID) {
        JPD_ID = jPD_ID;
    }

    public String getJP_ID() {
        return JP_ID;
    }

    public void setJP_ID(String jP_ID) {
        JP_ID = jP_ID;
    }

}
