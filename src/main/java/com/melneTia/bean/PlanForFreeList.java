/*
 * Holds one course record: its ID, owner key, name, length in days, image, intro, sort number,
 * timestamps, status, free flag, click count and difficulty. The field names include every key of
 * the sample response in the class comment, where each value, numbers included, is quoted text, so
 * the fields are Strings too. Accessors only read and write fields, so no range or format is
 * checked.
 */
package com.melneTia.bean;

/**
 * JP 课程
 */
public class PlanForFreeList {
    /******************************************************
     * get返回:JP_ID:"5",
     * JP_Name:"超级马甲线", JP_Img:"http://203.0.113.10:34/upload/show/1463015695837.png",
     * JP_INTRO:"14天获得江湖人均马甲线",JP_DAYS: "14", JP_SortNum:"2",
     *JP_TIME:"2016-05-12 10:02:10", JP_TIMELAST:"2016-05-12 10:02:10",
     * JP_STATUS:"1",JP_ISFREE:"0"
     ******************************************************/
    private String JP_ID;//课程主键
    private String JL_UID;//教练主键
    private String JP_Name;//课程名称
    /**
     * JP_DAYS is text; in the sample it is "14", so a caller needing a day count must parse it,
     * and a null or non-numeric value makes Integer.parseInt throw.
     */
    private String JP_DAYS;//课程天数  比如说7天课程,15天课程....
    private String JP_Img;//课程图片
    private String JP_INTRO;//课程介绍
    private String JP_SortNum;//排序号(一般没用)
    private String JP_TIME;//发布的时间
    private String JP_TIMELAST;//最后一次修改的时间
    /**
     * Status and free flag are compared as strings: with the sample values JP_STATUS "1" and
     * JP_ISFREE "0", the codes noted on these fields mark the course as normal and free.
     */
    private String JP_STATUS;//课程状态 :0删除,1正常
    private String JP_ISFREE;//课程是否免费 :0免费 ,1收费
    private String JP_ClickNum;//查看次数
    /**
     * Difficulty is text as well; the 1 to 3 range noted here is not enforced, so any other string
     * can be stored.
     */
    private String JP_HardLevel;//难度级数   1简单 2中等 3难


    public String getJP_ID() {
        return JP_ID;
    }

    public void setJP_ID(String jP_ID) {
        JP_ID = jP_ID;
    }

    public String getJL_UID() {
        return JL_UID;
    }

    public void setJL_UID(String jL_UID) {
        JL_UID = jL_UID;
    }

    public String getJP_Name() {
        return JP_Name;
    }

    public void setJP_Name(String jP_Name) {
        JP_Name = jP_Name;
    }

    public String getJP_DAYS() {
        return JP_DAYS;
    }

    public void setJP_DAYS(String jP_DAYS) {
        JP_DAYS = jP_DAYS;
    }

    public String getJP_Img() {
        return JP_Img;
    }

    public void setJP_Img(String jP_Img) {
        JP_Img = jP_Img;
    }

    public String getJP_INTRO() {
        return JP_INTRO;
    }

    public void setJP_INTRO(String jP_INTRO) {
        JP_INTRO = jP_INTRO;
    }

    public String getJP_SortNum() {
        return JP_SortNum;
    }

    public void setJP_SortNum(String jP_SortNum) {
        JP_SortNum = jP_SortNum;
    }

    public String getJP_TIME() {
        return JP_TIME;
    }

    public void setJP_TIME(String jP_TIME) {
        JP_TIME = jP_TIME;
    }

    public String getJP_TIMELAST() {
        return JP_TIMELAST;
    }

    public void setJP_TIMELAST(String jP_TIMELAST) {
        JP_TIMELAST = jP_TIMELAST;
    }

    public String getJP_STATUS() {
        return JP_STATUS;
    }

    public void setJP_STATUS(String jP_STATUS) {
        JP_STATUS = jP_STATUS;
    }

    public String getJP_ISFREE() {
        return JP_ISFREE;
    }

    public void setJP_ISFREE(String jP_ISFREE) {
        JP_ISFREE = jP_ISFREE;
    }

    public String getJP_ClickNum() {
        return JP_ClickNum;
    }

    public void setJP_ClickNum(String jP_ClickNum) {
        JP_ClickNum = jP_ClickNum;
    }

    public String getJP_HardLevel() {
        return JP_HardLevel;
    }

    public void setJP_HardLevel(String jP_HardLevel) {
        JP_HardLevel = jP_HardLevel;
    }

}
