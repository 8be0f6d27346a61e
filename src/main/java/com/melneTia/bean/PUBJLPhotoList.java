/*
 * Holds one image entry with a small and a big image field, an ID, name, time and a row number,
 * each a String behind plain getters and setters that do no validation.
 */
package com.melneTia.bean;

/**
 * JL 教练
 * PUB 公共
 * IM image
 */
public class PUBJLPhotoList {

    private String IM_ID;
    private String IM_Name;
    private String IM_ImgSmall;
    private String IM_ImgBig;
    private String IM_TIME;
    /**
     * RowNums is text, so ordering entries by it compares strings unless a caller parses it first;
     * for example "10" sorts before "9".
     */
    private String RowNums;

    public String getRowNums() {
        return RowNums;
    }

    public void setRowNums(String rowNums) {
        RowNums = rowNums;
    }

    public String getIM_ID() {
        return IM_ID;
    }

    public void setIM_ID(String iM_ID) {
        IM_ID = iM_ID;
    }

    public String getIM_Name() {
        return IM_Name;
    }

    public void setIM_Name(String iM_Name) {
        IM_Name = iM_Name;
    }

    public String getIM_ImgSmall() {
        return IM_ImgSmall;
    }

    public void setIM_ImgSmall(String iM_ImgSmall) {
        IM_ImgSmall = iM_ImgSmall;
    }

    public String getIM_ImgBig() {
        return IM_ImgBig;
    }

    public void setIM_ImgBig(String iM_ImgBig) {
        IM_ImgBig = iM_ImgBig;
    }

    public String getIM_TIME() {
        return IM_TIME;
    }

    public void setIM_TIME(String iM_TIME) {
        IM_TIME = iM_TIME;
    }

}
