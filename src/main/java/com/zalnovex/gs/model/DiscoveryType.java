/*
 * Pairs a discovery category's id with the name shown on its tab; both are plain strings and stay
 * null until set.
 */
package com.zalnovex.gs.model;

/**
 * 发现的分类.
 */
public class DiscoveryType {

	private String id;
	private String tabName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

}
