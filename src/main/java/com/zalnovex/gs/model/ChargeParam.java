/*
 * Serializable holder for a recharge: its number, its amount and the tn string.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

public class ChargeParam implements Serializable{
	  	
	private static final long serialVersionUID = 6877413134718015463L;

	private String rechargeNumber;
	    
	    /**
	     * The boxed Double starts at 0.0, but setMoney accepts null; after that getMoney returns
	     * null, and unboxing the result would throw.
	     */
	    private Double money = 0.0;
	    
	    private String tn;

		public String getRechargeNumber() {
			return rechargeNumber;
		}

		public void setRechargeNumber(String rechargeNumber) {
			this.rechargeNumber = rechargeNumber;
		}

		public Double getMoney() {
			return money;
		}

		public void setMoney(Double money) {
			this.money = money;
		}

		public String getTn() {
			return tn;
		}

		public void setTn(String tn) {
			this.tn = tn;
		}
	    
	    
}
