/*
 * Holds a station's latitude and longitude as doubles. A missing coordinate reads 0.0, which is a
 * real point on the map, so absence cannot be told apart from zero here.
 */
package com.zalnovex.gs.model;

import java.io.Serializable;

/**
 * 加油站的经纬度.
 */
public class StationLocation implements Serializable {

	private static final long serialVersionUID = 8842514861359412280L;

	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
