/*
 * Abstract base activity that adds generic view lookups and a finish overload with the public void
 * (View) shape that android:onClick needs.
 */
package com.zalnovex.gs.android.activity;

import android.app.Activity;
import android.view.View;

public abstract class ZalnovexAty extends Activity {

	/**
	 * The cast is unchecked, so a wrong T shows up as ClassCastException where the result is
	 * assigned.
	 */
	public<T extends View> T findView(int id) {
		return (T)super.findViewById(id);
	}
	public<T extends View> T findViewIn(View parent, int id) {
		return (T)parent.findViewById(id);
	}

	public void finish(View view) {
		finish();
	}
}
