/*
 * Describes one gift bought with points: its price in points, the coupon it carries, a redemption
 * window and HTML terms. The bean only holds values; nothing here checks that points is positive
 * or that startTime comes before endTime.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 积分兑换的礼品: 所需积分, 券, 兑换期 (毫秒), 说明 (HTML).
 */
public class Gift implements Serializable {

	private static final long serialVersionUID = 3956957380441106266L;

	private String id;
	private String name;
	private double points;
	private Coupon coupon;
	/**
	 * An unset time reads 0, not null, because both times are primitive longs.
	 */
	private long startTime;
	private long endTime;
	private String content;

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

	public double getPoints() {
		return points;
	}

	public void setPoints(double points) {
		this.points = points;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
