package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's marker (com.amap.api.maps.model): made by AMap.addMarker from its
 * options, with an object the app attaches. showInfoWindow asks the map to build its info window.
 */
public class Marker {
	private final MarkerOptions options;
	private final Runnable infoWindowShower;
	private Object object;

	/** Made by AMap; infoWindowShower shows this marker's info window. */
	public Marker(MarkerOptions options, Runnable infoWindowShower) {
		this.options = options;
		this.infoWindowShower = infoWindowShower;
	}

	public MarkerOptions getOptions() {
		return options;
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void showInfoWindow() {
		infoWindowShower.run();
	}
}
