package com.amap.api.navi;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Stand-in for the AMap navigation engine (com.amap.api.navi), which no registry serves; no route is
 * computed and no guidance given. One instance until destroy. setAMapNaviListener adds a listener
 * (each is told once). calculateDriveRoute answers on the main looper: success when it has a start and
 * an end, failure otherwise; startNavi after a success tells onStartNavi(mode).
 */
public class AMapNavi {
	public static final int GPSNaviMode = 1;
	public static final int DrivingDefault = 0;

	private static AMapNavi instance;

	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean routed;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
			int strategy) {
		// Waypoints and strategy are ignored; AMap routes through the waypoints using the given
		// strategy.
		final boolean found = from != null && !from.isEmpty() && to != null && !to.isEmpty();
		routed = found;
		main.post(() -> {
			for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
				if (found) {
					l.onCalculateRouteSuccess();
				} else {
					l.onCalculateRouteFailure(-1);
				}
			}
		});
		return found;
	}

	public boolean startNavi(final int mode) {
		if (!routed) {
			return false;
		}
		main.post(() -> {
			for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
				l.onStartNavi(mode);
			}
		});
		return true;
	}

	/**
	 * This is an empty body. AMap's stopNavi ends the guidance that startNavi began.
	 */
	public void stopNavi() {
	}

	public void destroy() {
		listeners.clear();
		synchronized (AMapNavi.class) {
			instance = null;
		}
	}
}
