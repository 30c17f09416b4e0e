/*
 * Carries a single points figure; a reply without it leaves points at 0.0.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 晒价所得的积分.
 */
public class ObtainPointsRuleVo implements Serializable {

	private static final long serialVersionUID = 5182513832886728665L;

	private double points;

	public double getPoints() {
		return points;
	}

	public void setPoints(double points) {
		this.points = points;
	}

}
