package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's coordinate (com.amap.api.maps.model), which no registry serves.
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		// Both values are kept as given, with no check of their range. AMap's two-argument
		// constructor checks and normalizes them.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
