/*
 * Serializable data holder for a kind of coupon: name, type, amount, validAt and expireAt dates,
 * surplus count and a City.
 */
package com.zalnovex.gs.model;

import com.zalnovex.gs.model.city.City;
import java.io.Serializable;
import java.util.Date;

/**
 * 券: type 1 为代金券, 2 为油票; surplus 为剩余数量.
 */
public class Coupon implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while the fields stay compatible; a non-null
	 * City must itself be Serializable for serialization to succeed.
	 */
	private static final long serialVersionUID = 968196408185819179L;

	private String name;
	private int type;
	private double amount;
	private Date validAt;
	private Date expireAt;
	private int surplus;
	private City city;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Date getValidAt() {
		return validAt;
	}

	public void setValidAt(Date validAt) {
		this.validAt = validAt;
	}

	public Date getExpireAt() {
		return expireAt;
	}

	public void setExpireAt(Date expireAt) {
		this.expireAt = expireAt;
	}

	public int getSurplus() {
		return surplus;
	}

	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

}
