/*
 * Builds the JSON body for placing an order: station, oil number, gun, price, quantity with its
 * measure, total, plate, invoice title and an optional coupon. Unlike Order, orderAmount here is a
 * primitive double, so an unset total is sent as 0 rather than left out. Nothing here ties
 * orderAmount to price times quantity; the caller must compute and set it.
 */
package com.zalnovex.gs.model;

/**
 * 提交订单的参数 (POST /member/order 的 JSON).
 */
public class OrderSaveParam {

	private String stationId;
	private String oilNumber;
	private String gunNumber;
	private double price;
	private double quantity;
	private String measure;
	private double orderAmount;
	private String plateNumber;
	private String invoiceTitle;
	/**
	 * Null means no coupon; by default fastjson leaves null fields out of the JSON it writes.
	 */
	private String couponId;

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

	public String getGunNumber() {
		return gunNumber;
	}

	public void setGunNumber(String gunNumber) {
		this.gunNumber = gunNumber;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getMeasure() {
		return measure;
	}

	public void setMeasure(String measure) {
		this.measure = measure;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

}
