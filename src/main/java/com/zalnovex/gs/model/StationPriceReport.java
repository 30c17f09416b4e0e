package com.zalnovex.gs.model;

/**
 * 晒价时报告的一种油价.
 */
public class StationPriceReport {

	private String oilNumber;
	private double price;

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

}
