package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's marker options (com.amap.api.maps.model): keeps what a marker shows
 * and tells (position, title, snippet, icon); anchor and dragging only matter to a renderer.
 */
public class MarkerOptions {
	private LatLng position;
	private String title;
	private String snippet;
	private BitmapDescriptor icon;

	/**
	 * Anchor and draggable are dropped and nothing reads them back. AMap keeps them for
	 * getAnchorU, getAnchorV and isDraggable.
	 */
	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
