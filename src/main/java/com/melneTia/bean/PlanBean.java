/*
 * Holds one user plan as plain strings, each field reached only through its getter and setter,
 * with no checks or conversion on the way in or out.
 */
package com.melneTia.bean;

/**
 * UP 用户的计划 (UserPlay_List)
 */
public class PlanBean {
    private String id;//UP_ID
    private String uid;//U_ID 所属用户
    /**
     * Named after the column rather than in camelCase, so its accessors are getJP_ID and setJP_ID.
     */
    private String JP_ID;//所属教练计划
    private String name;//UP_Name
    private String img;//UP_Img
    /**
     * Kept as text, so callers must parse it and handle null or non-numeric values themselves.
     */
    private String days;//UP_DAYS 天数
    private String lastEditDate;//UP_TIMELAST

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getJP_ID() {
        return JP_ID;
    }

    public void setJP_ID(String jP_ID) {
        JP_ID = jP_ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getLastEditDate() {
        return lastEditDate;
    }

    public void setLastEditDate(String lastEditDate) {
        this.lastEditDate = lastEditDate;
    }
}
