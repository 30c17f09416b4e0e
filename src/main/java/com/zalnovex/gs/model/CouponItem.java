/*
 * One held coupon: an id, a status code and the Coupon it refers to, serialized together with that
 * Coupon.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 会员持有的一张券: status 0 为可用.
 */
public class CouponItem implements Serializable {

	/**
	 * Fixed version id for Java serialization of this class.
	 */
	private static final long serialVersionUID = 5475270654777870840L;

	private String id;
	private int status;
	private Coupon coupon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

}
