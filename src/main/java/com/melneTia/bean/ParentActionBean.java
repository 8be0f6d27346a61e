/*
 * Links an action to its course, day and body part by holding their keys and the part name as
 * Strings, with getters and setters that only read and write the fields. Nothing here checks that
 * the IDs agree with each other, so keeping them consistent is up to whoever fills the object.
 */
package com.melneTia.bean;

/************************************
 * 动作所属的父动作
 ************************************
 */
public class ParentActionBean {
    private String JPP_ID;//动作主键
    private String JP_ID;//课程主键
    private String JPD_ID;//动作所属的天主键
    private String S_ID;//动作所属的部位的主键
    private String S_NAME;//动作所属的部位的名称
   private String UPP_TIME;
    /**
     * num has no comment or constraint; it is free text like the other fields and stays null until
     * setNum is called.
     */
    private String num;

    public String getS_ID() {
        return S_ID;
    }

    public void setS_ID(String s_ID) {
        S_ID = s_ID;
    }

    public String getUPP_TIME() {
        return UPP_TIME;
    }

    public void setUPP_TIME(String uPP_TIME) {
        UPP_TIME = uPP_TIME;
    }

    public String getJPD_ID() {
        return JPD_ID;
    }

    public void setJPD_ID(String jPD_ID) {
        JPD_ID = jPD_ID;
    }

    public String getJPP_ID() {
        return JPP_ID;
    }

    public void setJPP_ID(String jPP_ID) {
        JPP_ID = jPP_ID;
    }

    public String getJP_ID() {
        return JP_ID;
    }

    public void setJP_ID(String jP_ID) {
        JP_ID = jP_ID;
    }

    public String getS_NAME() {
        return S_NAME;
    }

    public void setS_NAME(String s_NAME) {
        S_NAME = s_NAME;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
