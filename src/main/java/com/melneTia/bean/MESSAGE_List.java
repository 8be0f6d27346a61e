/*
 * Holds one message list entry as text, with a getter and setter per field that store and return
 * values unchanged.
 */
package com.melneTia.bean;

public class MESSAGE_List {

    private String U_ICON;      //头像
    private String FromUID;      //用户ID
    /**
     * MS_ID is a String, so its special value is matched with "0".equals(getMS_ID()), and "00" or
     * null does not match.
     */
    private String MS_ID;       //消息ID/0点赞消息
    private String FromUName;   //名称
    private String Title;
    private String Body;        //内容
    private String MsgType;
    private String checkintime;
    /**
     * ROWNUMS and checkintime are kept as text, so callers must parse them before any numeric or
     * time comparison.
     */
    private String ROWNUMS;        //行数

    public String getFromUID() {
        return FromUID;
    }

    /**
     * The parameter name differs from the field only in case, which is what lets the bare
     * assignment target the field.
     */
    public void setFromUID(String fromUID) {
        FromUID = fromUID;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getROWNUMS() {
        return ROWNUMS;
    }

    public void setROWNUMS(String ROWNUMS) {
        this.ROWNUMS = ROWNUMS;
    }

    public String getU_ICON() {
        return U_ICON;
    }

    public void setU_ICON(String u_ICON) {
        U_ICON = u_ICON;
    }

    public String getMS_ID() {
        return MS_ID;
    }

    public void setMS_ID(String MS_ID) {
        this.MS_ID = MS_ID;
    }

    public String getFromUName() {
        return FromUName;
    }

    public void setFromUName(String fromUName) {
        FromUName = fromUName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getCheckintime() {
        return checkintime;
    }

    public void setCheckintime(String checkintime) {
        this.checkintime = checkintime;
    }
}
