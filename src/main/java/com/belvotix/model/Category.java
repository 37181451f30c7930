/*
 * Holds one category row as DatabaseHelper reads it: id, English name, thumbnail file name,
 * status, tips and weight, each behind a plain getter and setter with no checks.
 */
package com.belvotix.model;

public class Category {

	private int id;
	private String english;
	private String thumbnail;
	private int status;
	/**
	 * The tests show getAllCategory storing these tips already decrypted.
	 */
	private String tips;
	private int weight;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
