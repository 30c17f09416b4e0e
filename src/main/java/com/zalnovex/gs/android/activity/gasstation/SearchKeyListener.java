/*
 * Lets Enter in the search box run the same search as the search button, once per key press.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box searches, like the search button.
 */
class SearchKeyListener implements View.OnKeyListener {
	final NearStationListActivity activity;

	SearchKeyListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// Both the down and up events of Enter return true, so the box never receives the key, but
		// only the up event searches.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			new SearchClickListener(activity).onClick(view);
		}
		return true;
	}
}
