/*
 * Plain mutable holder for amount, posting date and remark, with no checks; the Date is stored and
 * returned as given.
 */
package com.zalnovex.gs.model;

import java.util.Date;

/**
 * 余额变动记录.
 */
public class BalanceInfo {

	private double amount;
	private Date postDate;
	private String remark;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Date getPostDate() {
		return postDate;
	}

	public void setPostDate(Date postDate) {
		this.postDate = postDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
