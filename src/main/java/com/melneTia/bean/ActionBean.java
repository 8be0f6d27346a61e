/*
 * Holds one flat record of text values: one private String per field, each with a getter and a
 * setter that only read or write that field. Nothing here converts, validates or fills in
 * defaults, so unset fields read back as null, and empty or malformed strings are kept as they
 * are. Any parsing of counts, levels or times is left to the code that fills or reads the bean.
 * Instances share no state and need no call order, and equals, hashCode and toString are not
 * overridden, so two beans holding identical values are still distinct to collections.
 */
package com.melneTia.bean;

public class ActionBean {
    /**
     * UPC_ID, UPP_ID and S_ID are separate strings, and setting one never fills or checks another,
     * so callers must keep any link between them.
     */
    private String UPC_ID;
    private String UPP_ID;
    private String S_ID;
    private String UPC_INTRO;
    /**
     * UPC_SETPNUM, UPC_SETPWEI and UPC_SETPZU keep numeric-looking values as text, so "3" and "03"
     * are both stored as given and compare unequal as strings; convert them before doing
     * arithmetic.
     */
    private String UPC_SETPNUM;
    private String UPC_SETPWEI;
    private String UPC_SETPZU;
    /**
     * UPC_SortNum is a String, so sorting beans by it with String comparison puts "10" before "9";
     * parse it to a number first when numeric order is wanted.
     */
    private String UPC_SortNum;
    /**
     * UPC_TIME and UPC_TIMELAST are independent text fields: nothing here parses either one or
     * keeps one earlier than the other.
     */
    private String UPC_TIME;
    private String UPC_TIMELAST;
    private String JPC_ID;
    private String JPP_ID;
    private String S_NAME;
    private String S_HIGH;
    /**
     * S_IMG and S_IMGBIG are stored separately, so updating one leaves the other as it was.
     */
    private String S_IMG;
    private String S_IMGBIG;
    private String U_ID;
    private String JP_ID;
    private String JPD_ID;
    private String S_TYPE;
    private String S_LEVEL;
    private String P_ID;
    /**
     * The field name JL_UID also appears in JLUSER and JLUser_Info; all three are plain strings,
     * and nothing in these beans ties their values together.
     */
    private String JL_UID;
    private String S_ACIDPART;
    private String S_HOLDPART;
    private String S_WRONGPART;
    private String S_STRESS;
    private String S_VIDEOURL;
    /**
     * S_ERRORVIDEOURL and S_EXISTERRORVIDEO are set independently, and neither setter checks the
     * other, so a bean may hold a URL whatever S_EXISTERRORVIDEO contains.
     */
    private String S_EXISTERRORVIDEO;
    private String S_ERRORVIDEOURL;
    private String S_TYPE1;
    private String S_SCREENTYPE;
    private String S_HOLDTYPE;
    private String S_CHANGESIDE;
    private String S_TRAINPART;


    /**
     * Each getter returns the stored reference itself, which is null until the matching setter
     * runs.
     */
    public String getUPC_ID() {
        return UPC_ID;
    }

    /**
     * Each setter overwrites the field with its argument exactly as given, including null or an
     * empty string.
     */
    public void setUPC_ID(String UPC_ID) {
        this.UPC_ID = UPC_ID;
    }

    public String getUPP_ID() {
        return UPP_ID;
    }

    public void setUPP_ID(String UPP_ID) {
        this.UPP_ID = UPP_ID;
    }

    public String getS_ID() {
        return S_ID;
    }

    public void setS_ID(String S_ID) {
        this.S_ID = S_ID;
    }

    public String getUPC_INTRO() {
        return UPC_INTRO;
    }

    public void setUPC_INTRO(String UPC_INTRO) {
        this.UPC_INTRO = UPC_INTRO;
    }

    public String getUPC_SETPNUM() {
        return UPC_SETPNUM;
    }

    public void setUPC_SETPNUM(String UPC_SETPNUM) {
        this.UPC_SETPNUM = UPC_SETPNUM;
    }

    public String getUPC_SETPWEI() {
        return UPC_SETPWEI;
    }

    public void setUPC_SETPWEI(String UPC_SETPWEI) {
        this.UPC_SETPWEI = UPC_SETPWEI;
    }

    public String getUPC_SETPZU() {
        return UPC_SETPZU;
    }

    public void setUPC_SETPZU(String UPC_SETPZU) {
        this.UPC_SETPZU = UPC_SETPZU;
    }

    /**
     * The accessor names repeat the field names exactly, underscores and case included, so
     * renaming a field means renaming both of its methods to keep them matched.
     */
    public String getUPC_SortNum() {
        return UPC_SortNum;
    }

    public void setUPC_SortNum(String UPC_SortNum) {
        this.UPC_SortNum = UPC_SortNum;
    }

    public String getUPC_TIME() {
        return UPC_TIME;
    }

    public void setUPC_TIME(String UPC_TIME) {
        this.UPC_TIME = UPC_TIME;
    }

    public String getUPC_TIMELAST() {
        return UPC_TIMELAST;
    }

    public void setUPC_TIMELAST(String UPC_TIMELAST) {
        this.UPC_TIMELAST = UPC_TIMELAST;
    }

    public String getJPC_ID() {
        return JPC_ID;
    }

    public void setJPC_ID(String JPC_ID) {
        this.JPC_ID = JPC_ID;
    }

    public String getJPP_ID() {
        return JPP_ID;
    }

    public void setJPP_ID(String JPP_ID) {
        this.JPP_ID = JPP_ID;
    }

    public String getS_NAME() {
        return S_NAME;
    }

    public void setS_NAME(String S_NAME) {
        this.S_NAME = S_NAME;
    }

    public String getS_HIGH() {
        return S_HIGH;
    }

    public void setS_HIGH(String S_HIGH) {
        this.S_HIGH = S_HIGH;
    }

    public String getS_IMG() {
        return S_IMG;
    }

    public void setS_IMG(String S_IMG) {
        this.S_IMG = S_IMG;
    }

    public String getS_IMGBIG() {
        return S_IMGBIG;
    }

    public void setS_IMGBIG(String S_IMGBIG) {
        this.S_IMGBIG = S_IMGBIG;
    }

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String U_ID) {
        this.U_ID = U_ID;
    }

    public String getJP_ID() {
        return JP_ID;
    }

    public void setJP_ID(String JP_ID) {
        this.JP_ID = JP_ID;
    }

    public String getJPD_ID() {
        return JPD_ID;
    }

    public void setJPD_ID(String JPD_ID) {
        this.JPD_ID = JPD_ID;
    }

    public String getS_TYPE() {
        return S_TYPE;
    }

    public void setS_TYPE(String S_TYPE) {
        this.S_TYPE = S_TYPE;
    }

    public String getS_LEVEL() {
        return S_LEVEL;
    }

    public void setS_LEVEL(String S_LEVEL) {
        this.S_LEVEL = S_LEVEL;
    }

    public String getP_ID() {
        return P_ID;
    }

    public void setP_ID(String P_ID) {
        this.P_ID = P_ID;
    }

    public String getJL_UID() {
        return JL_UID;
    }

    public void setJL_UID(String JL_UID) {
        this.JL_UID = JL_UID;
    }

    public String getS_ACIDPART() {
        return S_ACIDPART;
    }

    public void setS_ACIDPART(String S_ACIDPART) {
        this.S_ACIDPART = S_ACIDPART;
    }

    public String getS_HOLDPART() {
        return S_HOLDPART;
    }

    public void setS_HOLDPART(String S_HOLDPART) {
        this.S_HOLDPART = S_HOLDPART;
    }

    public String getS_WRONGPART() {
        return S_WRONGPART;
    }

    public void setS_WRONGPART(String S_WRONGPART) {
        this.S_WRONGPART = S_WRONGPART;
    }

    public String getS_STRESS() {
        return S_STRESS;
    }

    public void setS_STRESS(String S_STRESS) {
        this.S_STRESS = S_STRESS;
    }

    public String getS_VIDEOURL() {
        return S_VIDEOURL;
    }

    public void setS_VIDEOURL(String S_VIDEOURL) {
        this.S_VIDEOURL = S_VIDEOURL;
    }

    public String getS_EXISTERRORVIDEO() {
        return S_EXISTERRORVIDEO;
    }

    public void setS_EXISTERRORVIDEO(String S_EXISTERRORVIDEO) {
        this.S_EXISTERRORVIDEO = S_EXISTERRORVIDEO;
    }

    public String getS_ERRORVIDEOURL() {
        return S_ERRORVIDEOURL;
    }

    public void setS_ERRORVIDEOURL(String S_ERRORVIDEOURL) {
        this.S_ERRORVIDEOURL = S_ERRORVIDEOURL;
    }

    public String getS_TYPE1() {
        return S_TYPE1;
    }

    public void setS_TYPE1(String S_TYPE1) {
        this.S_TYPE1 = S_TYPE1;
    }

    public String getS_SCREENTYPE() {
        return S_SCREENTYPE;
    }

    public void setS_SCREENTYPE(String S_SCREENTYPE) {
        this.S_SCREENTYPE = S_SCREENTYPE;
    }

    public String getS_HOLDTYPE() {
        return S_HOLDTYPE;
    }

    public void setS_HOLDTYPE(String S_HOLDTYPE) {
        this.S_HOLDTYPE = S_HOLDTYPE;
    }

    public String getS_CHANGESIDE() {
        return S_CHANGESIDE;
    }

    public void setS_CHANGESIDE(String S_CHANGESIDE) {
        this.S_CHANGESIDE = S_CHANGESIDE;
    }

    public String getS_TRAINPART() {
        return S_TRAINPART;
    }

    public void setS_TRAINPART(String S_TRAINPART) {
        this.S_TRAINPART = S_TRAINPART;
    }
}
