package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AMap navigation view (com.amap.api.navi), which no registry serves: a plain view
 * that draws no guidance and has no buttons, so its listener is never called.
 */
public class AMapNaviView extends View {
	public AMapNaviView(Context context) {
		super(context);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
	}

	public void setViewOptions(AMapNaviViewOptions options) {
	}

	/**
	 * This and the other lifecycle methods are empty. AMap's view sets up and tears down its map
	 * here, so the activity must forward each call.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
