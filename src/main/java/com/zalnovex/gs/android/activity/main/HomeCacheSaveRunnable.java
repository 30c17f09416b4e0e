package com.zalnovex.gs.android.activity.main;

import com.zalnovex.gs.android.GsApp;

/**
 * <p>
 * 缓存城市列表
 * </p>
 * 
 */
class HomeCacheSaveRunnable implements Runnable {

	final HomeHandler handler;

	HomeCacheSaveRunnable(HomeHandler handler) {
		this.handler = handler;
	}

	/**
	 * Started by HomeHandler on 743, after CityListTask has filled fragment.cities.
	 */
	@Override
	public void run() {
		GsApp.getInstance().cityDb.saveCities(handler.fragment.cities);
	}
}
