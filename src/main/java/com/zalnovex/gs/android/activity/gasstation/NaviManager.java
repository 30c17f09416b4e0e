/*
 * Holds one TextToSpeech engine, created by init and shut down by release, with speaking gated by
 * start and stop. The expected order is init, then start. Texts that arrive before start, after
 * stop or with no engine are dropped. After release, a new init makes a fresh engine.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;

/**
 * Voice guidance of the navigation: between start and stop, each text that the navigation gives
 * (onGetNavigationText) is read out by the system's speech synthesis. One for the app.
 */
public class NaviManager implements AMapNaviListener {

	private static NaviManager instance;
	private final Context context;
	private TextToSpeech speech;
	private boolean started;

	private NaviManager(Context context) {
		// The application context is kept, so the shared instance does not hold on to the activity
		// that first asked for it.
		this.context = context.getApplicationContext();
	}

	/**
	 * The context only matters on the first call.
	 */
	public static synchronized NaviManager getInstance(Context context) {
		if (instance == null) {
			instance = new NaviManager(context);
		}
		return instance;
	}

	public void init() {
		if (speech == null) {
			// Created once; later calls keep the existing engine.
			speech = new TextToSpeech(context, null);
		}
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
		if (speech != null) {
			// Also cuts off the text being read and any queued ones.
			speech.stop();
		}
	}

	public void release() {
		stop();
		if (speech != null) {
			speech.shutdown();
			speech = null;
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		if (started && speech != null) {
			// QUEUE_ADD lets each instruction finish before the next is read.
			speech.speak(text, TextToSpeech.QUEUE_ADD, null);
		}
	}

	/**
	 * The other navigation events are not used.
	 */
	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int index) {
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}
}
