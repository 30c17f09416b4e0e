/*
 * Bundles a station id with the list of price reports shared for it. fastjson names the JSON key
 * after the getter, so the key is shareInfoPrice.
 */
package com.zalnovex.gs.model;

import java.util.List;

/**
 * 晒价的参数: 加油站及其油价.
 */
public class MemberSharePriceParam {

	private String stationId;
	private List<StationPriceReport> shareInfoPrice;

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public List<StationPriceReport> getShareInfoPrice() {
		return shareInfoPrice;
	}

	public void setShareInfoPrice(List<StationPriceReport> shareInfoPrice) {
		this.shareInfoPrice = shareInfoPrice;
	}

}
