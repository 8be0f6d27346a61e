/*
 * Holds one fixed-schedule day of a course: its day number, action content, rest flag, suggestion
 * text, timestamps, plus JL_OVER and course keys in both UP_ID and JP_ID. All values are Strings
 * passed through unchecked getters and setters, and a new instance has every field null.
 */
package com.melneTia.bean;

/**
 * JPD 课程时间
 * UP 课程
 */
public class PlanFreeDayBean {
    private String JPD_ID;//固定时间天主键
    private String UP_ID;//所属课程
    private String JP_ID;//所属课程
    /**
     * JL_OVER and its accessors sit above the remaining field declarations; position in the class
     * changes nothing about how they behave.
     */
    private String JL_OVER;


    public String getJL_OVER() {
        return JL_OVER;
    }

    public void setJL_OVER(String jL_OVER) {
        JL_OVER = jL_OVER;
    }

    private String JPD_DAY;//天数
    private String JPD_DAYMust;//动作
    private String JPD_TIME;//发布时间
    private String JPD_TIMELAST;//最后一次修改时间
    /**
     * The rest flag is text rather than a boolean, so the check for a rest day depends on the
     * exact string stored here.
     */
    private String JPD_IsRest;//是否休息天
    private String JPD_SUGGEST;//建议内容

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

    public String getJPD_DAY() {
        return JPD_DAY;
    }

    public void setJPD_DAY(String jPD_DAY) {
        JPD_DAY = jPD_DAY;
    }

    public String getJPD_DAYMust() {
        return JPD_DAYMust;
    }

    public void setJPD_DAYMust(String jPD_DAYMust) {
        JPD_DAYMust = jPD_DAYMust;
    }

    public String getJPD_TIME() {
        return JPD_TIME;
    }

    public void setJPD_TIME(String jPD_TIME) {
        JPD_TIME = jPD_TIME;
    }

    public String getJPD_TIMELAST() {
        return JPD_TIMELAST;
    }

    public void setJPD_TIMELAST(String jPD_TIMELAST) {
        JPD_TIMELAST = jPD_TIMELAST;
    }

    public String getJPD_IsRest() {
        return JPD_IsRest;
    }

    public void setJPD_IsRest(String jPD_IsRest) {
        JPD_IsRest = jPD_IsRest;
    }

    public String getJPD_SUGGEST() {
        return JPD_SUGGEST;
    }

    public void setJPD_SUGGEST(String jPD_SUGGEST) {
        JPD_SUGGEST = jPD_SUGGEST;
    }

    public String getUP_ID() {
        return UP_ID;
    }

    public void setUP_ID(String uP_ID) {
        UP_ID = uP_ID;
    }

}
