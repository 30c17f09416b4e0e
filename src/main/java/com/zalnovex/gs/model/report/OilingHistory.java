/*
 * Serializable holder for refuelling totals: count, amount and average price, all kept as strings.
 * Each starts as an empty string, so the getters return "" rather than null until a setter stores
 * a value. The setters store whatever they are given.
 */
package com.zalnovex.gs.model.report;

import java.io.Serializable;

/**
 * 加油总计
 * 
 */
public class OilingHistory implements Serializable {

	private static final long serialVersionUID = -6990859257440135970L;

	public OilingHistory() {
		super();
	}

	private String oilingCount = "";
	private String oilingAmount = "";
	private String averagePrice = "";

  public void setOilingCount(String oilingCount) {
    this.oilingCount = oilingCount;
  }

  public void setOilingAmount(String oilingAmount) {
    this.oilingAmount = oilingAmount;
  }

  public void setAveragePrice(String averagePrice) {
    this.averagePrice = averagePrice;
  }

  public String getAveragePrice() {
    return averagePrice;
  }
  
  public String getOilingAmount() {
    return oilingAmount;
  } 
  
  public String getOilingCount() {
    return oilingCount;
  }

}
