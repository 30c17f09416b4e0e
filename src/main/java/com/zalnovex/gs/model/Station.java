/*
 * Describes one fuel station: name, address, coordinates, logo, rating, price list, guns, a
 * promotion text and a partner flag. The location, rating, prices and guns are their own model
 * objects, and Order embeds a whole Station. Station is Serializable, but Java serialization of a
 * Station only succeeds if every non-null nested object is Serializable too; StationLocation is.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;
import java.util.List;

/**
 * 加油站: 位置, 评分, 油价, 油枪, 优惠; partner 为合作站 (可在线加油).
 */
public class Station implements Serializable {

	private static final long serialVersionUID = 3741603982383516983L;

	private String id;
	private String name;
	private String address;
	private StationLocation location;
	private String logo;
	private StationMark mark;
	/**
	 * Null until set, so check it before iterating.
	 */
	private List<StationPrice> priceList;
	private List<Gun> gunList;
	private String promotion;
	/**
	 * An int here, while Order's orderNumber is a String; the two fields are separate.
	 */
	private int orderNumber;
	/**
	 * Primitive, so a station whose JSON omits this key counts as not a partner.
	 */
	private boolean partner;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public StationLocation getLocation() {
		return location;
	}

	public void setLocation(StationLocation location) {
		this.location = location;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public StationMark getMark() {
		return mark;
	}

	public void setMark(StationMark mark) {
		this.mark = mark;
	}

	public List<StationPrice> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<StationPrice> priceList) {
		this.priceList = priceList;
	}

	public List<Gun> getGunList() {
		return gunList;
	}

	public void setGunList(List<Gun> gunList) {
		this.gunList = gunList;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public boolean isPartner() {
		return partner;
	}

	public void setPartner(boolean partner) {
		this.partner = partner;
	}

}
