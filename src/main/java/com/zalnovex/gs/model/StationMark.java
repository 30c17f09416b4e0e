/*
 * Serializable station rating with four category scores and an average, all doubles starting at
 * 0.0.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**文件说明: 加油站商家评分
 */
public class StationMark implements Serializable {

    private static final long serialVersionUID = 204025412011054843L;

    // "attitude": 5,//服务态度
    private double attitude = 0.0;
    // "condition": 5,//服务环境
    private double condition = 0.0;
    // "quality": 5,//服务水平
    private double quality = 0.0;
    // "discount": 5,//是否优惠
    private double discount = 0.0;
    // "average": 5//平均分
    private double average = 0.0;

    public double getAttitude() {
	return attitude;
    }

    /**
     * The sample values above are whole numbers such as 5, but each field is a double, so
     * fractional scores fit as well.
     */
    public void setAttitude(double attitude) {
	this.attitude = attitude;
    }

    public double getCondition() {
	return condition;
    }

    public void setCondition(double condition) {
	this.condition = condition;
    }

    public double getQuality() {
	return quality;
    }

    public void setQuality(double quality) {
	this.quality = quality;
    }

    public double getDiscount() {
	return discount;
    }

    public void setDiscount(double discount) {
	this.discount = discount;
    }

    public double getAverage() {
	return average;
    }

    /**
     * average is stored as given and not computed from the four scores, so updating a score leaves
     * it unchanged.
     */
    public void setAverage(double average) {
	this.average = average;
    }

}
