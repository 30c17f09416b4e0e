/*
 * Holds the profile strings. The HTTP test posts a form field "name" and reads it back through
 * Member.getProfile().getName(), so this property name has to match that key.
 */
package com.zalnovex.gs.model;

/**
 * 会员资料: 昵称, 性别, 地区.
 */
public class MemberProfile {

	private String name;
	private String gender;
	private String region;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

}
