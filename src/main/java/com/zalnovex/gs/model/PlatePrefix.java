/*
 * Pairs one plate prefix with the list of letters that may follow it. The suffix list is null
 * until set, not an empty list.
 */
package com.zalnovex.gs.model;

import java.util.List;

/**
 * 车牌前缀: 省份简称及其字母.
 */
public class PlatePrefix {

	private String prefix;
	private List<String> suffix;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public List<String> getSuffix() {
		return suffix;
	}

	public void setSuffix(List<String> suffix) {
		this.suffix = suffix;
	}

}
