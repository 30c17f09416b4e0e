/*
 * Describes one fuel order: what was pumped and for which plate, the station, the amounts, how it
 * was paid and whether it is finished. Price, quantity and amount are primitive doubles.
 * orderAmount, paid and canceled use boxed types, so a missing value stays null instead of turning
 * into 0 or false. The station is a full nested Station, so an order also carries that station's
 * prices and guns.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 加油订单. orderAmount 为订单金额, amount 为实付金额.
 */
public class Order implements Serializable {

	/**
	 * Java serialization rejects a stored Order whose class value differs from this one, so keep
	 * it fixed.
	 */
	private static final long serialVersionUID = 545363681616962640L;

	private String id;
	private String orderNumber;
	private String gunNumber;
	private String oilNumber;
	private String plateNumber;
	private double price;
	private double quantity;
	private String measure;
	/**
	 * May be null; unboxing getOrderAmount() into a double without a null check throws
	 * NullPointerException.
	 */
	private Double orderAmount;
	private double amount;
	/**
	 * Has three states: true, false, or null when unknown. The same holds for canceled, so test
	 * with Boolean.TRUE.equals rather than unboxing.
	 */
	private Boolean paid;
	private Boolean canceled;
	/**
	 * Both dates are mutable objects returned as stored; copy one before changing it.
	 */
	private Date createDate;
	private Date postDate;
	private String paymentType;
	private String invoiceTitle;
	private Station station;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getGunNumber() {
		return gunNumber;
	}

	public void setGunNumber(String gunNumber) {
		this.gunNumber = gunNumber;
	}

	public String getOilNumber() {
		return oilNumber;
	}

	public void setOilNumber(String oilNumber) {
		this.oilNumber = oilNumber;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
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

	public Double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Boolean getPaid() {
		return paid;
	}

	public void setPaid(Boolean paid) {
		this.paid = paid;
	}

	public Boolean getCanceled() {
		return canceled;
	}

	public void setCanceled(Boolean canceled) {
		this.canceled = canceled;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getPostDate() {
		return postDate;
	}

	public void setPostDate(Date postDate) {
		this.postDate = postDate;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public Station getStation() {
		return station;
	}

	public void setStation(Station station) {
		this.station = station;
	}

}
