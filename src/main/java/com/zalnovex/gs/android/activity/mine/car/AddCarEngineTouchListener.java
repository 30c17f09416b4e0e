/*
 * Shows a KeyboardHelper bound to AddCarActivity's engine field on each touch event; returning
 * false leaves the touch for the EditText to handle too.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import app.util.KeyboardHelper;

class AddCarEngineTouchListener implements OnTouchListener {
	final AddCarActivity activity;

	AddCarEngineTouchListener(AddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		new KeyboardHelper(activity.activity, activity.context, activity.engineNumberEdit).show();
		return false;
	}
}
