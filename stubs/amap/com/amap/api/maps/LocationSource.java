package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap map SDK's location source (com.amap.api.maps), which no registry serves:
 * AMap activates it when my-location is enabled and hands it a listener for the fixes.
 */
public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
