/*
 * Describes one price report: the oil number and its price, the station name, who reported it and
 * when. The report time is a primitive long that reads 0 when absent. MemberSharePriceParam sends
 * a list of these.
 */
package com.zalnovex.gs.model;

/**
 * 晒价时报告的一种油价.
 */
public class StationPriceReport {

	private String oilNumber;
	private double price;
	private String stationName;
	private String reportName;
	private long reportDate;

	public String getOilNumber() {
		return oilNumber;
	}

	public void setOilNumber(String oilNumber) {
		this.oilNumber = oilNumber;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public long getReportDate() {
		return reportDate;
	}

	public void setReportDate(long reportDate) {
		this.reportDate = reportDate;
	}

}
