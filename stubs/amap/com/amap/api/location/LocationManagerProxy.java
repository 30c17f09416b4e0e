package com.amap.api.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's manager (com.amap.api.location); no location device is
 * rebuilt. Each request hands its listener one fix, posted to the main looper, taken from the system
 * properties gs.location.latitude and gs.location.longitude (with gs.location.city and
 * gs.location.address, "" when unset), read when the fix is delivered. Without latitude and
 * longitude no fix comes. A listener removed (or the manager destroyed) before then gets none.
 */
public class LocationManagerProxy {
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * minTime and minDistance are ignored here; AMap's proxy keeps sending locations every minTime
	 * milliseconds unless minTime is -1.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationUpdates(provider, minTime, minDistance, listener);
	}

	public void requestLocationUpdates(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		listeners.add(listener);
		main.post(() -> {
			String lat = System.getProperty("gs.location.latitude");
			String lng = System.getProperty("gs.location.longitude");
			if (lat == null || lng == null || !listeners.contains(listener)) {
				return;
			}
			AMapLocation fix = new AMapLocation(provider);
			fix.setLatitude(Double.parseDouble(lat));
			fix.setLongitude(Double.parseDouble(lng));
			fix.city = System.getProperty("gs.location.city", "");
			fix.address = System.getProperty("gs.location.address", "");
			listener.onLocationChanged(fix);
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	/** Spelled as the callers call it. */
	public void destory() {
		listeners.clear();
	}
}
