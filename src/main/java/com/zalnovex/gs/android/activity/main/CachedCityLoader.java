package com.zalnovex.gs.android.activity.main;

import com.zalnovex.gs.android.GsApp;

/**
 * <p>
 * 加载缓存好的城市列表
 * </p>
 * 
 */
class CachedCityLoader implements Runnable {

	final HomeFragment fragment;

	CachedCityLoader(final HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The cursor is kept on the fragment. If fewer than 10 cities are cached, 744 is sent to fetch
	 * the list again.
	 */
	@Override
	public void run() {
		try {
			fragment.cursor = GsApp.getInstance().cityDb.queryCities();
			if (fragment.cursor.getCount() < 10) {
				HomeFragment.handler.sendEmptyMessage(744);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
