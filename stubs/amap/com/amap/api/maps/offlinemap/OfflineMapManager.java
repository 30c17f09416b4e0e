package com.amap.api.maps.offlinemap;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap offline-map manager (com.amap.api.maps.offlinemap), which no registry
 * serves; no map data is fetched. It keeps a few cities with their download states. A download runs
 * one city at a time in steps of 20% every 300 ms on the main looper, each step reported to the
 * listener as onDownload(state, percent, city); pause and stop halt it (the city stays paused and a
 * new download of it goes on from there); remove forgets a city's data.
 */
public class OfflineMapManager {
	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String downName);
	}

	static final int LOADING = 1, PAUSE = 2, SUCCESS = 4;

	private final OfflineMapDownloadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
	private OfflineMapCity loading;

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.listener = listener;
		// The list is fixed at these eight cities, while AMap's lists every city it has data for.
		// Sizes are made up as (20 + 7i) MiB, so the first city is 20 MiB and the eighth (i = 7)
		// is 69 MiB.
		String[] names = { "北京市", "上海市", "广州市", "深圳市", "天津市", "重庆市", "杭州市", "成都市" };
		for (int i = 0; i < names.length; i++) {
			cities.add(new OfflineMapCity(names[i], (20 + 7 * i) * 1048576L));
		}
	}

	public List<OfflineMapCity> getOfflineMapCityList() {
		return new ArrayList<OfflineMapCity>(cities);
	}

	/** The cities downloaded or with a download begun. */
	public List<OfflineMapCity> getDownloadOfflineMapCityList() {
		List<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
		for (OfflineMapCity c : cities) {
			if (c.state > 0) {
				list.add(c);
			}
		}
		return list;
	}

	/** False while another city downloads, for a city it doesn't know, or one already done. */
	public boolean downloadByCityName(String name) {
		OfflineMapCity city = find(name);
		if (loading != null || city == null || city.state == SUCCESS) {
			return false;
		}
		loading = city;
		city.state = LOADING;
		handler.postDelayed(this::step, 300);
		return true;
	}

	private void step() {
		OfflineMapCity city = loading;
		city.completeCode = Math.min(100, city.completeCode + 20);
		if (city.completeCode == 100) {
			city.state = SUCCESS;
			loading = null;
		} else {
			handler.postDelayed(this::step, 300);
		}
		listener.onDownload(city.state, city.completeCode, city.getCity());
	}

	public void pause() {
		stop();
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
		if (loading != null) {
			loading.state = PAUSE;
			loading = null;
		}
	}

	public boolean remove(String name) {
		OfflineMapCity city = find(name);
		if (city == null || city.state == 0) {
			return false;
		}
		if (city == loading) {
			stop();
		}
		city.state = 0;
		city.completeCode = 0;
		return true;
	}

	private OfflineMapCity find(String name) {
		for (OfflineMapCity c : cities) {
			if (c.getCity().equals(name)) {
				return c;
			}
		}
		return null;
	}
}
