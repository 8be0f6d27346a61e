/*
 * Holds one news item's fields as plain text values, filled and read only through paired getters
 * and setters that do no checking. A new instance starts with every field null, and each setter
 * stores exactly the reference it is given, so null or empty input passes through unchanged.
 */
package com.melneTia.bean;

/**
 * 新闻详情
 */

public class NewsDetails {
    private String N_ID;
    private String N_TypeID;
    private String N_NAME;//标题
    private String N_CONTENT;//内容
    private String N_IMGBIG;
    private String N_AUTHOR;//作者
    /**
     * Stored as text, not a number, so a caller adding to or comparing this count must parse it
     * and handle a null or non-numeric value itself.
     */
    private String N_VIEW;//点击量
    private String N_CREATEDATE;
    private String N_LINKURL;



    public String getN_ID() {
        return N_ID;
    }

    public void setN_ID(String n_ID) {
        N_ID = n_ID;
    }

    public String getN_TypeID() {
        return N_TypeID;
    }

    public void setN_TypeID(String n_TypeID) {
        N_TypeID = n_TypeID;
    }

    public String getN_NAME() {
        return N_NAME;
    }

    public void setN_NAME(String n_NAME) {
        N_NAME = n_NAME;
    }

    public String getN_CONTENT() {
        return N_CONTENT;
    }

    public void setN_CONTENT(String n_CONTENT) {
        N_CONTENT = n_CONTENT;
    }

    public String getN_IMGBIG() {
        return N_IMGBIG;
    }

    public void setN_IMGBIG(String n_IMGBIG) {
        N_IMGBIG = n_IMGBIG;
    }

    public String getN_AUTHOR() {
        return N_AUTHOR;
    }

    public void setN_AUTHOR(String n_AUTHOR) {
        N_AUTHOR = n_AUTHOR;
    }

    public String getN_VIEW() {
        return N_VIEW;
    }

    public void setN_VIEW(String n_VIEW) {
        N_VIEW = n_VIEW;
    }

    public String getN_CREATEDATE() {
        return N_CREATEDATE;
    }

    public void setN_CREATEDATE(String n_CREATEDATE) {
        N_CREATEDATE = n_CREATEDATE;
    }

    public String getN_LINKURL() {
        return N_LINKURL;
    }

    public void setN_LINKURL(String n_LINKURL) {
        N_LINKURL = n_LINKURL;
    }
}
