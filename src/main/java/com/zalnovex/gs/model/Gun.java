/*
 * Serializable fuel-gun record holding its number, oil number and price.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 加油枪实体
 *
 */
public class Gun implements Serializable {

	private static final long serialVersionUID = 4616798248471937630L;
	/**
	 * Strings default to "" and the price to 0, so an unset gun returns no null until a setter
	 * passes one in.
	 */
	private String number = "";
	private String oilNumber = "";
	private double price = 0;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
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

}
