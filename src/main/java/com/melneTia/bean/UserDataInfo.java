/*
 * Mutable record of String measurements for one U_ID under the key IN_ID, with a second set of
 * fields ending in 2 that shadows most of the first set. Every accessor is a plain field read or
 * write with no parsing, so values such as IN_HIGH or IN_BMI stay text and any arithmetic belongs
 * to the caller. The class relates no field to another, so setting one never updates its partner
 * in the other set or any other value.
 */
package com.melneTia.bean;

public class UserDataInfo {

	private String IN_ID;
	private String U_ID;
	/**
	 * Of IN_HIGH through IN_DAIXIE, all but IN_SHOUBI and IN_TUI have a counterpart ending in 2,
	 * so code that copies one set onto the other must skip those two.
	 */
	private String IN_HIGH;
	private String IN_WEIGHT;
	/**
	 * IN_BMI is stored exactly as given; no field in this class is derived from another, so each
	 * value stays as last set until a setter replaces it.
	 */
	private String IN_BMI;
	private String IN_XIONG;
	private String IN_YAO;
	private String IN_TUN;
	private String IN_SHOUBI;
	private String IN_SHOUBIL;
	private String IN_SHOUBIR;
	private String IN_TUI;
	private String IN_TUIL;
	private String IN_TUIR;
	private String IN_ZHI;
	private String IN_JIROU;
	private String IN_DAIXIE;
	/**
	 * IN_INFO and IN_TIME have no counterpart ending in 2, so one record carries a single IN_INFO
	 * and a single IN_TIME covering both sets of values.
	 */
	private String IN_INFO;
	private String IN_TIME;
	/**
	 * The fields ending in 2 form the second set; a null here cannot be told apart from a value
	 * that was never set, since the class has no flags or defaults.
	 */
	private String IN_HIGH2;
	private String IN_WEIGHT2;
	private String IN_BMI2;
	private String IN_XIONG2;
	private String IN_YAO2;
	private String IN_TUN2;
	private String IN_SHOUBIL2;
	private String IN_SHOUBIR2;
	private String IN_TUIL2;
	private String IN_TUIR2;
	private String IN_ZHI2;
	private String IN_JIROU2;
	private String IN_DAIXIE2;

	public String getIN_ID() {
		return IN_ID;
	}
	public void setIN_ID(String iN_ID) {
		IN_ID = iN_ID;
	}
	public String getU_ID() {
		return U_ID;
	}
	public void setU_ID(String u_ID) {
		U_ID = u_ID;
	}
	public String getIN_HIGH() {
		return IN_HIGH;
	}
	public void setIN_HIGH(String iN_HIGH) {
		IN_HIGH = iN_HIGH;
	}
	public String getIN_WEIGHT() {
		return IN_WEIGHT;
	}
	public void setIN_WEIGHT(String iN_WEIGHT) {
		IN_WEIGHT = iN_WEIGHT;
	}
	public String getIN_XIONG() {
		return IN_XIONG;
	}
	public void setIN_XIONG(String iN_XIONG) {
		IN_XIONG = iN_XIONG;
	}
	public String getIN_YAO() {
		return IN_YAO;
	}
	public void setIN_YAO(String iN_YAO) {
		IN_YAO = iN_YAO;
	}
	public String getIN_TUN() {
		return IN_TUN;
	}
	public void setIN_TUN(String iN_TUN) {
		IN_TUN = iN_TUN;
	}
	public String getIN_SHOUBI() {
		return IN_SHOUBI;
	}
	public void setIN_SHOUBI(String iN_SHOUBI) {
		IN_SHOUBI = iN_SHOUBI;
	}
	public String getIN_SHOUBIL() {
		return IN_SHOUBIL;
	}
	public void setIN_SHOUBIL(String iN_SHOUBIL) {
		IN_SHOUBIL = iN_SHOUBIL;
	}
	public String getIN_SHOUBIR() {
		return IN_SHOUBIR;
	}
	public void setIN_SHOUBIR(String iN_SHOUBIR) {
		IN_SHOUBIR = iN_SHOUBIR;
	}
	public String getIN_TUI() {
		return IN_TUI;
	}
	public void setIN_TUI(String iN_TUI) {
		IN_TUI = iN_TUI;
	}
	public String getIN_TUIL() {
		return IN_TUIL;
	}
	public void setIN_TUIL(String iN_TUIL) {
		IN_TUIL = iN_TUIL;
	}
	public String getIN_TUIR() {
		return IN_TUIR;
	}
	public void setIN_TUIR(String iN_TUIR) {
		IN_TUIR = iN_TUIR;
	}
	public String getIN_ZHI() {
		return IN_ZHI;
	}
	public void setIN_ZHI(String iN_ZHI) {
		IN_ZHI = iN_ZHI;
	}
	public String getIN_JIROU() {
		return IN_JIROU;
	}
	public void setIN_JIROU(String iN_JIROU) {
		IN_JIROU = iN_JIROU;
	}
	public String getIN_DAIXIE() {
		return IN_DAIXIE;
	}
	public void setIN_DAIXIE(String iN_DAIXIE) {
		IN_DAIXIE = iN_DAIXIE;
	}
	public String getIN_INFO() {
		return IN_INFO;
	}
	public void setIN_INFO(String iN_INFO) {
		IN_INFO = iN_INFO;
	}
	public String getIN_TIME() {
		return IN_TIME;
	}
	public void setIN_TIME(String iN_TIME) {
		IN_TIME = iN_TIME;
	}
	public String getIN_HIGH2() {
		return IN_HIGH2;
	}
	public void setIN_HIGH2(String iN_HIGH2) {
		IN_HIGH2 = iN_HIGH2;
	}
	public String getIN_WEIGHT2() {
		return IN_WEIGHT2;
	}
	public void setIN_WEIGHT2(String iN_WEIGHT2) {
		IN_WEIGHT2 = iN_WEIGHT2;
	}
	public String getIN_XIONG2() {
		return IN_XIONG2;
	}
	public void setIN_XIONG2(String iN_XIONG2) {
		IN_XIONG2 = iN_XIONG2;
	}
	public String getIN_YAO2() {
		return IN_YAO2;
	}
	public void setIN_YAO2(String iN_YAO2) {
		IN_YAO2 = iN_YAO2;
	}
	public String getIN_TUN2() {
		return IN_TUN2;
	}
	public void setIN_TUN2(String iN_TUN2) {
		IN_TUN2 = iN_TUN2;
	}
	public String getIN_SHOUBIL2() {
		return IN_SHOUBIL2;
	}
	public void setIN_SHOUBIL2(String iN_SHOUBIL2) {
		IN_SHOUBIL2 = iN_SHOUBIL2;
	}
	public String getIN_SHOUBIR2() {
		return IN_SHOUBIR2;
	}
	public void setIN_SHOUBIR2(String iN_SHOUBIR2) {
		IN_SHOUBIR2 = iN_SHOUBIR2;
	}
	public String getIN_TUIL2() {
		return IN_TUIL2;
	}
	public void setIN_TUIL2(String iN_TUIL2) {
		IN_TUIL2 = iN_TUIL2;
	}
	public String getIN_TUIR2() {
		return IN_TUIR2;
	}
	public void setIN_TUIR2(String iN_TUIR2) {
		IN_TUIR2 = iN_TUIR2;
	}
	public String getIN_ZHI2() {
		return IN_ZHI2;
	}
	public void setIN_ZHI2(String iN_ZHI2) {
		IN_ZHI2 = iN_ZHI2;
	}
	public String getIN_JIROU2() {
		return IN_JIROU2;
	}
	public void setIN_JIROU2(String iN_JIROU2) {
		IN_JIROU2 = iN_JIROU2;
	}
	public String getIN_DAIXIE2() {
		return IN_DAIXIE2;
	}
	public void setIN_DAIXIE2(String iN_DAIXIE2) {
		IN_DAIXIE2 = iN_DAIXIE2;
	}
	/**
	 * The IN_BMI and IN_BMI2 accessors come after the rest but follow the same pattern; accessor
	 * order has no effect on behaviour.
	 */
	public String getIN_BMI() {
		return IN_BMI;
	}
	public void setIN_BMI(String iN_BMI) {
		IN_BMI = iN_BMI;
	}
	public String getIN_BMI2() {
		return IN_BMI2;
	}
	public void setIN_BMI2(String iN_BMI2) {
		IN_BMI2 = iN_BMI2;
	}
	
	
	
}
