package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's my-location style (com.amap.api.maps.model): drawing settings,
 * which the stand-in map does not draw, so they are accepted and dropped.
 */
public class MyLocationStyle {

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}
}
