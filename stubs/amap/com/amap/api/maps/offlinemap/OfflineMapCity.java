package com.amap.api.maps.offlinemap;

/**
 * Stand-in for the AMap offline-map city (com.amap.api.maps.offlinemap), which no registry serves: a
 * city's name, data size in bytes, download state (0 none, 1 downloading, 2 paused, 4 done) and
 * percentage done, kept by OfflineMapManager.
 */
public class OfflineMapCity {
	private final String city;
	private final long size;
	int state;
	int completeCode;

	OfflineMapCity(String city, long size) {
		this.city = city;
		this.size = size;
	}

	public String getCity() {
		return city;
	}

	public long getSize() {
		return size;
	}

	public int getState() {
		return state;
	}

	/** Spelled as the callers call it. */
	public int getcompleteCode() {
		return completeCode;
	}
}
