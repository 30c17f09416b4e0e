/*
 * Reports how much can still be invoiced for one oilNumber at one station. The amount is a
 * primitive double, so a reply that omits it reads 0.0, which looks the same as a real zero.
 */
package com.zalnovex.gs.model;

/**
 * 可开票的累计金额.
 */
public class InvoiceAccomulation {

	private double amount;
	private String oilNumber;
	private String stationName;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getOilNumber() {
		return oilNumber;
	}

	public void setOilNumber(String oilNumber) {
		this.oilNumber = oilNumber;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

}
