/*
 * Serializable query parameters: a login name, which starts as an empty string, and a first and
 * last day, which are null until set. The Date getters return the stored objects themselves, so
 * changing a returned Date also changes this object.
 */
package com.zalnovex.gs.model.report;

import java.io.Serializable;
import java.util.Date;

public class StationCountParam implements Serializable {

	private static final long serialVersionUID = 6158799642020194121L;
	
	private String loginName = "";
	private Date firstDay;
	private Date lastDay;

	public StationCountParam() {
		super();
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setFirstDay(Date firstDay) {
		this.firstDay = firstDay;
	}

	public Date getFirstDay() {
		return firstDay;
	}

	public void setLastDay(Date lastDay) {
		this.lastDay = lastDay;
	}

	public Date getLastDay() {
		return lastDay;
	}

}
