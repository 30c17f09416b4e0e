/*
 * Opens the custom keyboard for the plate-number field whenever the view is touched.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.util.KeyboardHelper;

/**
 * 车辆编辑车牌号码 按钮 监听器
 */
class PlateNumberTouchListener implements View.OnTouchListener {

	private final EditText text;
	final MyCarInfoActivity activity;
	private final Window window;

	PlateNumberTouchListener(MyCarInfoActivity activity, EditText text, Window window) {
		this.activity = activity;
		this.text = text;
		this.window = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		new KeyboardHelper(activity.getApplicationContext(), text, window).show();
		// This runs for every touch event, and returning false leaves the event unconsumed so the
		// view still handles it.
		return false;
	}
}
