package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's camera position (com.amap.api.maps.model): the map's centre and
 * zoom.
 */
public class CameraPosition {
	public final LatLng target;
	public final float zoom;

	/**
	 * AMap's constructor also takes tilt and bearing; this stub has neither.
	 */
	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
