/*
 * Holds one phrase row: its id and the id of its category, the English text, tips for a male and a
 * female speaker, four translations, a voice file name, and favourite and status flags, all behind
 * plain getters and setters with no checks. The tests show DatabaseHelper filling the tips and
 * translations with decrypted text.
 */
package com.belvotix.model;

public class Phrase {

	private int id;
	/**
	 * Matches a Category id. getPhraseByCategoryId selects on it and gives an empty list for an
	 * unknown id such as 99.
	 */
	private int categoryId;
	private String english;
	private String tipsMale;
	private String tipsFemale;
	/**
	 * In the test data for phrase 3, the transP fields hold "Je suis prêt à commander" and the
	 * transN fields hold the negated "Je ne suis pas prêt à commander", each in a male and a
	 * female wording.
	 */
	private String transPMale;
	private String transPFemale;
	private String transNMale;
	private String transNFemale;
	private String voice;
	/**
	 * The tests set this to 1 or 0 through updateFavouriteFlg, and getListFavourite returns the
	 * phrases whose value is 1.
	 */
	private int favorite;
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getTipsMale() {
		return tipsMale;
	}

	public void setTipsMale(String tipsMale) {
		this.tipsMale = tipsMale;
	}

	public String getTipsFemale() {
		return tipsFemale;
	}

	public void setTipsFemale(String tipsFemale) {
		this.tipsFemale = tipsFemale;
	}

	public String getTransPMale() {
		return transPMale;
	}

	public void setTransPMale(String transPMale) {
		this.transPMale = transPMale;
	}

	public String getTransPFemale() {
		return transPFemale;
	}

	public void setTransPFemale(String transPFemale) {
		this.transPFemale = transPFemale;
	}

	public String getTransNMale() {
		return transNMale;
	}

	public void setTransNMale(String transNMale) {
		this.transNMale = transNMale;
	}

	public String getTransNFemale() {
		return transNFemale;
	}

	public void setTransNFemale(String transNFemale) {
		this.transNFemale = transNFemale;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
