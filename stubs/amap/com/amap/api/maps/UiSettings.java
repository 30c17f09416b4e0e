package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's UI settings (com.amap.api.maps): the stand-in map draws no
 * controls, so the settings are accepted and dropped.
 */
public class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
