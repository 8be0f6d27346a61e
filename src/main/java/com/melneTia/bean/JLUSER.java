/*
 * Carries one row of user data as text: one private String per field with a plain getter and
 * setter, and the class can be written out with Java serialization. Setters store the argument
 * unchanged and getters return it, so null, empty and unparsed numeric strings pass straight
 * through. Counts such as U_SUMORDER or U_TEACHNUM must be converted by callers.
 */
package com.melneTia.bean;

import java.io.Serializable;

public class JLUSER implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written by one build readable by another while the
     * fields stay compatible; changing it makes older serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -2672991903542741540L;
    /**
     * Default serialization matches fields by name, so a renamed or removed field loses its value
     * when older streams are read, and a newly added field reads back as null.
     */
    private String REALJL_UID; //教练ID
    private String JL_UID; //用户ID
    private String U_NICKNAME; //教练名称
    /**
     * ROWNUMS is a String like every other field here, so paging code must parse it before
     * comparing it with numeric limits.
     */
    private String ROWNUMS; //行数
    private String U_SUMKING; //王者
    private String U_GENDER;
    private String U_AGE;
    private String U_ICON;
    private String U_JLICON;
    private String U_PRICE;
    private String U_JIAONUM;
    private String U_ONLINE;
    private String U_SUMORDER;
    private String U_SUMZHUANYE;
    private String U_RENTIME;
    private String U_TEACHNUM;
    /**
     * MsgUID, MsgChannel and MsgDevice are set independently, and nothing here requires all three
     * to be present together.
     */
    private String MsgUID;
    private String MsgChannel;
    private String U_MOBILE;
    private String MsgDevice;
    private String U_INNUM;
    private String U_NUMPIN;
    private String U_ThisMonthTotalNum;


    public String getREALJL_UID() {
        return REALJL_UID;
    }

    public void setREALJL_UID(String REALJL_UID) {
        this.REALJL_UID = REALJL_UID;
    }

    public String getU_JLICON() {
        return U_JLICON;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * unqualified assignment reaches the field. Renaming the parameter to U_JLICON without adding
     * this. would assign the parameter to itself and leave the field unchanged.
     */
    public void setU_JLICON(String u_JLICON) {
        U_JLICON = u_JLICON;
    }

    public String getU_MOBILE() {
        return U_MOBILE;
    }

    public void setU_MOBILE(String u_MOBILE) {
        U_MOBILE = u_MOBILE;
    }

    public String getU_TEACHNUM() {
        return U_TEACHNUM;
    }

    public void setU_TEACHNUM(String u_TEACHNUM) {
        U_TEACHNUM = u_TEACHNUM;
    }

    public String getU_ThisMonthTotalNum() {
        return U_ThisMonthTotalNum;
    }

    public void setU_ThisMonthTotalNum(String u_ThisMonthTotalNum) {
        U_ThisMonthTotalNum = u_ThisMonthTotalNum;
    }

    public String getROWNUMS() {
        return ROWNUMS;
    }

    public void setROWNUMS(String ROWNUMS) {
        this.ROWNUMS = ROWNUMS;
    }

    public String getJL_UID() {
        return JL_UID;
    }

    public void setJL_UID(String JL_UID) {
        this.JL_UID = JL_UID;
    }

    public String getU_NICKNAME() {
        return U_NICKNAME;
    }

    public void setU_NICKNAME(String U_NICKNAME) {
        this.U_NICKNAME = U_NICKNAME;
    }

    public String getU_SUMKING() {
        return U_SUMKING;
    }

    public void setU_SUMKING(String U_SUMKING) {
        this.U_SUMKING = U_SUMKING;
    }

    public String getU_GENDER() {
        return U_GENDER;
    }

    public void setU_GENDER(String U_GENDER) {
        this.U_GENDER = U_GENDER;
    }

    public String getU_AGE() {
        return U_AGE;
    }

    public void setU_AGE(String U_AGE) {
        this.U_AGE = U_AGE;
    }

    public String getU_ICON() {
        return U_ICON;
    }

    public void setU_ICON(String U_ICON) {
        this.U_ICON = U_ICON;
    }

    public String getU_PRICE() {
        return U_PRICE;
    }

    public void setU_PRICE(String U_PRICE) {
        this.U_PRICE = U_PRICE;
    }

    public String getU_JIAONUM() {
        return U_JIAONUM;
    }

    public void setU_JIAONUM(String U_JIAONUM) {
        this.U_JIAONUM = U_JIAONUM;
    }

    public String getU_ONLINE() {
        return U_ONLINE;
    }

    public void setU_ONLINE(String U_ONLINE) {
        this.U_ONLINE = U_ONLINE;
    }

    public String getU_SUMORDER() {
        return U_SUMORDER;
    }

    public void setU_SUMORDER(String U_SUMORDER) {
        this.U_SUMORDER = U_SUMORDER;
    }

    public String getU_SUMZHUANYE() {
        return U_SUMZHUANYE;
    }

    public void setU_SUMZHUANYE(String U_SUMZHUANYE) {
        this.U_SUMZHUANYE = U_SUMZHUANYE;
    }

    public String getU_RENTIME() {
        return U_RENTIME;
    }

    public void setU_RENTIME(String U_RENTIME) {
        this.U_RENTIME = U_RENTIME;
    }

    public String getMsgUID() {
        return MsgUID;
    }

    public void setMsgUID(String MsgUID) {
        this.MsgUID = MsgUID;
    }

    public String getMsgChannel() {
        return MsgChannel;
    }

    public void setMsgChannel(String MsgChannel) {
        this.MsgChannel = MsgChannel;
    }

    public String getMsgDevice() {
        return MsgDevice;
    }

    public void setMsgDevice(String MsgDevice) {
        this.MsgDevice = MsgDevice;
    }

    public String getU_INNUM() {
        return U_INNUM;
    }

    public void setU_INNUM(String u_INNUM) {
        U_INNUM = u_INNUM;
    }

    public String getU_NUMPIN() {
        return U_NUMPIN;
    }

    public void setU_NUMPIN(String u_NUMPIN) {
        U_NUMPIN = u_NUMPIN;
    }
}
