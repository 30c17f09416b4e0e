/*
 * Describes one vehicle: its plate in three parts, plus chassis and engine numbers. Nothing here
 * joins the plate parts; whoever shows the full plate must concatenate prefix, infix and
 * plateNumber in that order, so 京, A and 12345 give 京A12345. The property engineeNumber is also
 * the JSON key, so its spelling must stay as it is.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 车辆: 车牌 (prefix + infix + plateNumber), 车架号, 发动机号.
 */
public class Plate implements Serializable {

	private static final long serialVersionUID = 892723338049442008L;

	private String id;
	private String prefix;
	private String infix;
	private String plateNumber;
	private String chassisNumber;
	private String engineeNumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getInfix() {
		return infix;
	}

	public void setInfix(String infix) {
		this.infix = infix;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getChassisNumber() {
		return chassisNumber;
	}

	public void setChassisNumber(String chassisNumber) {
		this.chassisNumber = chassisNumber;
	}

	public String getEngineeNumber() {
		return engineeNumber;
	}

	public void setEngineeNumber(String engineeNumber) {
		this.engineeNumber = engineeNumber;
	}

}
