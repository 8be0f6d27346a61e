/*
 * Holds one message record: its ID, sender and receiver IDs and names, title, body, check-in time,
 * status, reply info, and system and message type codes. The field names include each key of the
 * sample response in the class comment, where every value, IDs included, is a quoted string, so
 * the fields stay Strings with plain getters and setters.
 */
package com.melneTia.bean;

/**
 * M消息
 */
public class ScanTrainPlanM {
    /*********************
     * 返回值:MS_ID:"128",FromUID:"3",FromUName:"";ToUID:"10",ToUName:"";Title:"";
     * Body:"...";SysType:"1",MsgType:"2"
     *********************/
    //MS表
    private String MS_ID;
    private String FromUID;
    private String FromUName;
    private String ToUID;
    private String ToUName;
    private String Title;
    private String Body;
    /**
     * checkintime is the only field starting in lower case, so its accessors are getCheckintime
     * and setCheckintime, and a mapper matching by property name must use that spelling.
     */
    private String checkintime;
    private String StatusID;
    private String ReInfo;

    /**
     * SysType and MsgType are codes kept as text; in the sample they are "1" and "2", and the
     * class gives them no meaning, so comparisons must use those same strings.
     */
    private String SysType;
    private String MsgType;

    public String getMS_ID() {
        return MS_ID;
    }

    public void setMS_ID(String mS_ID) {
        MS_ID = mS_ID;
    }

    public String getFromUID() {
        return FromUID;
    }

    public void setFromUID(String fromUID) {
        FromUID = fromUID;
    }

    public String getFromUName() {
        return FromUName;
    }

    public void setFromUName(String fromUName) {
        FromUName = fromUName;
    }

    public String getToUID() {
        return ToUID;
    }

    public void setToUID(String toUID) {
        ToUID = toUID;
    }

    public String getToUName() {
        return ToUName;
    }

    public void setToUName(String toUName) {
        ToUName = toUName;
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

    public String getStatusID() {
        return StatusID;
    }

    public void setStatusID(String statusID) {
        StatusID = statusID;
    }

    public String getReInfo() {
        return ReInfo;
    }

    public void setReInfo(String reInfo) {
        ReInfo = reInfo;
    }

    public String getSysType() {
        return SysType;
    }

    public void setSysType(String sysType) {
        SysType = sysType;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

}
