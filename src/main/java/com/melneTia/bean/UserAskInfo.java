/*
 * Mutable record of String fields keyed by UA_ID and linked to a U_ID, carrying twenty-one
 * numbered values UA_1 to UA_21 plus two time values. Each getter returns its field and each
 * setter replaces it with no check, so null, empty or duplicate values pass straight through.
 * Nothing is parsed or converted, and the class has only the implicit no-argument constructor, so
 * callers fill it field by field.
 */
package com.melneTia.bean;

public class UserAskInfo {

	/**
	 * Kept as a String, so any numeric ordering or comparison of record identifiers has to be done
	 * by the caller after parsing.
	 */
	private String UA_ID;
	private String U_ID;
	/**
	 * UA_1 through UA_21 form one contiguous numbered series, and nothing iterates over them, so
	 * adding or removing an entry means adding or removing its field and both accessors together.
	 */
	private String UA_1;
	private String UA_2;
	private String UA_3;
	private String UA_4;
	private String UA_5;
	private String UA_6;
	private String UA_7;
	private String UA_8;
	private String UA_9;
	private String UA_10;
	private String UA_11;
	private String UA_12;
	private String UA_13;
	private String UA_14;
	private String UA_15;
	private String UA_16;
	private String UA_17;
	private String UA_18;
	private String UA_19;
	private String UA_20;
	private String UA_21;
	/**
	 * UA_TIME and UA_TIMELAST are free-form Strings, so their format is whatever the setter
	 * receives, and no ordering between the two values is checked here.
	 */
	private String UA_TIME;
	private String UA_TIMELAST;
	public String getUA_ID() {
		return UA_ID;
	}
	public void setUA_ID(String uA_ID) {
		UA_ID = uA_ID;
	}
	public String getU_ID() {
		return U_ID;
	}
	public void setU_ID(String u_ID) {
		U_ID = u_ID;
	}
	public String getUA_1() {
		return UA_1;
	}
	public void setUA_1(String uA_1) {
		UA_1 = uA_1;
	}
	public String getUA_2() {
		return UA_2;
	}
	public void setUA_2(String uA_2) {
		UA_2 = uA_2;
	}
	public String getUA_3() {
		return UA_3;
	}
	public void setUA_3(String uA_3) {
		UA_3 = uA_3;
	}
	public String getUA_4() {
		return UA_4;
	}
	public void setUA_4(String uA_4) {
		UA_4 = uA_4;
	}
	public String getUA_5() {
		return UA_5;
	}
	public void setUA_5(String uA_5) {
		UA_5 = uA_5;
	}
	public String getUA_6() {
		return UA_6;
	}
	public void setUA_6(String uA_6) {
		UA_6 = uA_6;
	}
	public String getUA_7() {
		return UA_7;
	}
	public void setUA_7(String uA_7) {
		UA_7 = uA_7;
	}
	public String getUA_8() {
		return UA_8;
	}
	public void setUA_8(String uA_8) {
		UA_8 = uA_8;
	}
	public String getUA_9() {
		return UA_9;
	}
	public void setUA_9(String uA_9) {
		UA_9 = uA_9;
	}
	public String getUA_10() {
		return UA_10;
	}
	public void setUA_10(String uA_10) {
		UA_10 = uA_10;
	}
	public String getUA_11() {
		return UA_11;
	}
	public void setUA_11(String uA_11) {
		UA_11 = uA_11;
	}
	public String getUA_12() {
		return UA_12;
	}
	public void setUA_12(String uA_12) {
		UA_12 = uA_12;
	}
	public String getUA_13() {
		return UA_13;
	}
	public void setUA_13(String uA_13) {
		UA_13 = uA_13;
	}
	public String getUA_14() {
		return UA_14;
	}
	public void setUA_14(String uA_14) {
		UA_14 = uA_14;
	}
	public String getUA_15() {
		return UA_15;
	}
	public void setUA_15(String uA_15) {
		UA_15 = uA_15;
	}
	public String getUA_16() {
		return UA_16;
	}
	public void setUA_16(String uA_16) {
		UA_16 = uA_16;
	}
	public String getUA_17() {
		return UA_17;
	}
	public void setUA_17(String uA_17) {
		UA_17 = uA_17;
	}
	public String getUA_18() {
		return UA_18;
	}
	public void setUA_18(String uA_18) {
		UA_18 = uA_18;
	}
	public String getUA_19() {
		return UA_19;
	}
	public void setUA_19(String uA_19) {
		UA_19 = uA_19;
	}
	public String getUA_20() {
		return UA_20;
	}
	public void setUA_20(String uA_20) {
		UA_20 = uA_20;
	}
	public String getUA_21() {
		return UA_21;
	}
	public void setUA_21(String uA_21) {
		UA_21 = uA_21;
	}
	public String getUA_TIME() {
		return UA_TIME;
	}
	public void setUA_TIME(String uA_TIME) {
		UA_TIME = uA_TIME;
	}
	public String getUA_TIMELAST() {
		return UA_TIMELAST;
	}
	public void setUA_TIMELAST(String uA_TIMELAST) {
		UA_TIMELAST = uA_TIMELAST;
	}
	

}
