/*
 * Serializable price entry for one oil number at a station, holding a default, a regulated and a
 * current price, plus who reported it and when.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**文件说明: 加油站商家价钱列表实体 
 */
public class StationPrice implements Serializable {

    private static final long serialVersionUID = 3859026111318629095L;

    // "id": "4",
    private String id;
    // "oilNumber": "95",
    private String oilNumber = "";
    // "defaultPrice": 6.45,
    private double defaultPrice = 0.0;
    // "regulatedPrice": 0,
    private double regulatedPrice = 0.0;
    // "price": 6.55
    private double price = 0.0;
    
     //"reportDate",
    private long reportDate = 0;

    //"reportMobile": "****",
    private String reportMobile = "";
    
    //"reportName": "****",
    private String reportName = "";

    /**
     * reportDate is a long starting at 0, and nothing here tells an unset date apart from a
     * supplied zero.
     */
    public long getReportDate() {
        return reportDate;
    }

    public void setReportDate(long reportDate) {
        this.reportDate = reportDate;
    }

    /**
     * id has no default and stays null until set, unlike the other strings, which start as "".
     */
    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getOilNumber() {
	return oilNumber;
    }

    public void setOilNumber(String oilNumber) {
	this.oilNumber = oilNumber;
    }

    public double getDefaultPrice() {
	return defaultPrice;
    }

    public void setDefaultPrice(double defaultPrice) {
	this.defaultPrice = defaultPrice;
    }

    public double getRegulatedPrice() {
	return regulatedPrice;
    }

    public void setRegulatedPrice(double regulatedPrice) {
	this.regulatedPrice = regulatedPrice;
    }

    /**
     * price is held apart from defaultPrice and regulatedPrice and is not derived from them: the
     * sample has 6.55 here against a default of 6.45 and a regulated value of 0.
     */
    public double getPrice() {
	return price;
    }

    public void setPrice(double price) {
	this.price = price;
    }

    public String getReportMobile() {
        return reportMobile;
    }

    public void setReportMobile(String reportMobile) {
        this.reportMobile = reportMobile;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

}
