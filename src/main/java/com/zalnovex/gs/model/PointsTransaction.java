/*
 * Holds one points entry: a remark, the posting time as a long and the points as a double. Nothing
 * here limits the sign of points.
 */
package com.zalnovex.gs.model;

/**
 * 积分明细.
 */
public class PointsTransaction {

	private String remark;
	private long postDate;
	private double points;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getPostDate() {
		return postDate;
	}

	public void setPostDate(long postDate) {
		this.postDate = postDate;
	}

	public double getPoints() {
		return points;
	}

	public void setPoints(double points) {
		this.points = points;
	}

}
