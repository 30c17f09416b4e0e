package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's provider names (com.amap.api.location): the network provider,
 * which the app also names by its value "lbs".
 */
public class LocationProviderProxy {
	public static final String AMapNetwork = "lbs";
}
