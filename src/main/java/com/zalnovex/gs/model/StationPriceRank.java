/*
 * Serializable entry placing one station's price for one oil number at a rank; for example, the
 * sample gives a price of 8.44 for oil number 95 at rank 2.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 加油站价钱排名
 * 
 */
public class StationPriceRank implements Serializable {

	private static final long serialVersionUID = -3867522414921972292L;

	// "stationId": "36005588",
	private String stationId = "";
	// "oilNumber": "95",
	private String oilNumber = "";

	// "price": 8.44,
	private double price = 0.0;
	// "rank": 2
	private long rank = 0;

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getOilNumber() {
		return oilNumber;
	}

	public void setOilNumber(String oilNumber) {
		this.oilNumber = oilNumber;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * rank is a long that starts at 0, so a rank that is never set reads as 0.
	 */
	public long getRank() {
		return rank;
	}

	public void setRank(long rank) {
		this.rank = rank;
	}

}
