package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's traffic colours (com.amap.api.maps.model): drawing settings, which
 * the stand-in map does not draw, so they are accepted and dropped.
 */
public class MyTrafficStyle {

	public void setSeriousCongestedColor(int color) {
	}

	public void setCongestedColor(int color) {
	}

	public void setSlowColor(int color) {
	}

	public void setSmoothColor(int color) {
	}
}
