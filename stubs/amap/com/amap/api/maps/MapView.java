package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AMap map SDK's map view (com.amap.api.maps), which no registry serves: a plain
 * view that draws no map and holds one AMap. Resuming it activates the map's location source again
 * when my-location is on.
 */
public class MapView extends View {
	private AMap map;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap();
		}
		return map;
	}

	/**
	 * Empty here; AMap's MapView needs this call to create its map.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		getMap().activateLocation();
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
