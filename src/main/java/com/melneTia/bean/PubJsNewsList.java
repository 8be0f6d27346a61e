/*
 * Holds one news list entry: ID, title, small and big image, intro, content, link URL and a row
 * number, each a String behind a getter and setter that store and return the value unchanged.
 */
package com.melneTia.bean;

/**
 * Pub 公共
 * N 新闻
 */
public class PubJsNewsList {
    private String N_ID;
    private String N_NAME;
    private String N_IMG;
    private String N_IMGBIG;
    private String N_INTRO;
    private String N_CONTENT;
    /**
     * ROWNUMS has no numeric type here; a caller needing it as a number parses it and must handle
     * null on an entry where it was never set.
     */
    private String ROWNUMS;
    private String N_LINKURL;

    public String getN_LINKURL() {
        return N_LINKURL;
    }

    public void setN_LINKURL(String n_LINKURL) {
        N_LINKURL = n_LINKURL;
    }

    public String getROWNUMS() {
        return ROWNUMS;
    }

    public void setROWNUMS(String rOWNUMS) {
        ROWNUMS = rOWNUMS;
    }

    public String getN_ID() {
        return N_ID;
    }

    public void setN_ID(String n_ID) {
        N_ID = n_ID;
    }

    public String getN_NAME() {
        return N_NAME;
    }

    public void setN_NAME(String n_NAME) {
        N_NAME = n_NAME;
    }

    public String getN_IMG() {
        return N_IMG;
    }

    public void setN_IMG(String n_IMG) {
        N_IMG = n_IMG;
    }

    public String getN_IMGBIG() {
        return N_IMGBIG;
    }

    public void setN_IMGBIG(String n_IMGBIG) {
        N_IMGBIG = n_IMGBIG;
    }

    public String getN_INTRO() {
        return N_INTRO;
    }

    public void setN_INTRO(String n_INTRO) {
        N_INTRO = n_INTRO;
    }

    public String getN_CONTENT() {
        return N_CONTENT;
    }

    public void setN_CONTENT(String n_CONTENT) {
        N_CONTENT = n_CONTENT;
    }

}
