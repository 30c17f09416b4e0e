/*
 * Serializable password-free payment setting: an integer limit and whether it is turned on,
 * defaulting to 0 and off.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 免密支付额度
 * 
 */
public class Quota implements Serializable {

	private static final long serialVersionUID = -8393162792197152233L;

	/**
	 * 额度
	 */
	private int quota = 0;

	/**
	 * 是否开启
	 */
	private boolean openQuota = false;

	/**
	 * The limit is a whole number, so it cannot hold fractional amounts.
	 */
	public int getQuota() {
		return quota;
	}

	public void setQuota(int quota) {
		this.quota = quota;
	}

	public boolean isOpenQuota() {
		return openQuota;
	}

	public void setOpenQuota(boolean openQuota) {
		this.openQuota = openQuota;
	}

}
