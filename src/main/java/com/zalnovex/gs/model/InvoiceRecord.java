/*
 * Serves both as the JSON body of an invoice request and as a returned record, so one set of
 * fields covers the title, the oilNumber and station, the mailing details, the amount and the
 * shipping state. When the class is used as a request, the date fields and delivered are left at
 * null and false. The Date fields are mutable java.util.Date objects, and the getters hand back
 * the stored object itself, so changing a returned Date changes the record.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 开票申请 (POST /member/record 的 JSON) 与开票记录.
 */
public class InvoiceRecord implements Serializable {

	private static final long serialVersionUID = 2080241222855773941L;

	private String invoiceTitle;
	private String oilNumber;
	private String stationName;
	private String recipient;
	private String phone;
	private String region;
	private String address;
	private double amount;
	private Date createdDate;
	/**
	 * Stays null until set, so check it before formatting or comparing it.
	 */
	private Date shippingDate;
	/**
	 * Primitive, so a record without this key reads false rather than unknown.
	 */
	private boolean delivered;

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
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

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getShippingDate() {
		return shippingDate;
	}

	public void setShippingDate(Date shippingDate) {
		this.shippingDate = shippingDate;
	}

	public boolean isDelivered() {
		return delivered;
	}

	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}

}
