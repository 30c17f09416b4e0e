/*
 * Serializable set of values for a refund request: the order id, a reason, a detailed explanation
 * and the amount.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 退款所需参数
 *
 */
public class OrderRefundParam implements Serializable {

    private static final long serialVersionUID = 4407418237865619399L;

    /**
     * Unlike the other fields, id has no default and stays null until setId is called.
     */
    private String id;

    /**
     * 退款原因
     */

    private String refundedReason = "";
    /**
     * 详细原因
     */

    private String refundedExplain = "";
    /**
     * 退款金额
     */

    private double refundedMoney = 0;

    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getRefundedReason() {
	return refundedReason;
    }

    public void setRefundedReason(String refundedReason) {
	this.refundedReason = refundedReason;
    }

    public String getRefundedExplain() {
	return refundedExplain;
    }

    public void setRefundedExplain(String refundedExplain) {
	this.refundedExplain = refundedExplain;
    }

    public double getRefundedMoney() {
	return refundedMoney;
    }

    /**
     * Any value is stored as given, including zero or a negative amount; the default is 0.
     */
    public void setRefundedMoney(double refundedMoney) {
	this.refundedMoney = refundedMoney;
    }
}
