/*
 * Serializable pair of coupon counts; both start at 0, so an object that is never filled reads as
 * having no coupons.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 优惠券数量信息
 *
 */
public class CouponCountInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -8098803111168477231L;

    /**
     * 抵用券数量
     */
    private int voucherCoupon = 0;
    /**
     * 加油优惠券
     */
    private int refuelingCoupon = 0;

    public int getVoucherCoupon() {
	return voucherCoupon;
    }

    public void setVoucherCoupon(int voucherCoupon) {
	this.voucherCoupon = voucherCoupon;
    }

    public int getRefuelingCoupon() {
	return refuelingCoupon;
    }

    public void setRefuelingCoupon(int refuelingCoupon) {
	this.refuelingCoupon = refuelingCoupon;
    }

}
