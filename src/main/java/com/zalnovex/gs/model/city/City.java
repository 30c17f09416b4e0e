/*
 * Describes one city: a numeric id, a name, pinyin initials for the index, a recommended flag and
 * its plate prefix. CityDbHelper stores each City as a JSON string in the citystr column and
 * parses it back, as the Android test shows. Since fastjson names keys after the getters, renaming
 * a getter changes the stored key, and rows saved earlier lose that field when read.
 */
package com.zalnovex.gs.model.city;

import java.io.Serializable;

/**
 * 城市: initials 为拼音首字母 (索引), platePrefix 为车牌前缀.
 */
public class City implements Serializable {

	private static final long serialVersionUID = 7674918311415852851L;

	private int id;
	private String name;
	private String initials;
	private boolean recommended;
	private String platePrefix;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public String getPlatePrefix() {
		return platePrefix;
	}

	public void setPlatePrefix(String platePrefix) {
		this.platePrefix = platePrefix;
	}

}
