/*
 * Holds one comment record as text; each field is reached through a getter and setter that store
 * and return the value unchanged.
 */
package com.melneTia.bean;

public class JLUserComment {
    private String CM_ID;
    private String U_ICON;
    private String U_ID;
    private String U_USERNAME;
    private String CM_INFO;
    private String CM_TIME;
    /**
     * CM_INFOLAST and CM_TIMELAST are separate from CM_INFO and CM_TIME, and setting one pair
     * leaves the other untouched, so callers must update both when they need them in step.
     */
    private String CM_INFOLAST;
    private String CM_TIMELAST;
    /**
     * CM_STAR is text, so a star value must be parsed before averaging, and a value such as "4.5"
     * or "" is stored without any check.
     */
    private String CM_STAR;
    private String U_NICKNAME;

    public String getU_ICON() {
        return U_ICON;
    }

    /**
     * The assignment works without this. because the parameter name differs from the field in the
     * case of its first letter.
     */
    public void setU_ICON(String u_ICON) {
        U_ICON = u_ICON;
    }

    public String getU_NICKNAME() {
        return U_NICKNAME;
    }

    public void setU_NICKNAME(String u_NICKNAME) {
        U_NICKNAME = u_NICKNAME;
    }

    public String getCM_ID() {
        return CM_ID;
    }

    public void setCM_ID(String CM_ID) {
        this.CM_ID = CM_ID;
    }

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String U_ID) {
        this.U_ID = U_ID;
    }

    public String getU_USERNAME() {
        return U_USERNAME;
    }

    public void setU_USERNAME(String U_USERNAME) {
        this.U_USERNAME = U_USERNAME;
    }

    public String getCM_INFO() {
        return CM_INFO;
    }

    public void setCM_INFO(String CM_INFO) {
        this.CM_INFO = CM_INFO;
    }

    public String getCM_TIME() {
        return CM_TIME;
    }

    public void setCM_TIME(String CM_TIME) {
        this.CM_TIME = CM_TIME;
    }

    public String getCM_INFOLAST() {
        return CM_INFOLAST;
    }

    public void setCM_INFOLAST(String CM_INFOLAST) {
        this.CM_INFOLAST = CM_INFOLAST;
    }

    public String getCM_TIMELAST() {
        return CM_TIMELAST;
    }

    public void setCM_TIMELAST(String CM_TIMELAST) {
        this.CM_TIMELAST = CM_TIMELAST;
    }

    public String getCM_STAR() {
        return CM_STAR;
    }

    public void setCM_STAR(String CM_STAR) {
        this.CM_STAR = CM_STAR;
    }
}
