/*
 * Holds one saved invoice title and its id. Member keeps a list of these, and nothing here checks
 * either string.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 发票抬头.
 */
public class Invoice implements Serializable {

	private static final long serialVersionUID = 8490539026135319669L;

	private String id;
	private String invoiceTitle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

}
