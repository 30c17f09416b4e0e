/*
 * Reads the search box, keeps the trimmed text as activity.key and restarts the station list,
 * which then sends that key as the name filter; a blank entry only shows a toast.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;
import util.StringUtils2;

/**
 * Lists the stations whose name holds the typed key; an empty key is refused.
 */
class SearchClickListener implements View.OnClickListener {
	final NearStationListActivity activity;

	SearchClickListener(NearStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Trimming turns "  abc " into "abc" and an all-space entry into an empty key, which the
		// check below refuses while the old key stays.
		String key = activity.searchEditText.getText().toString().trim();
		if (StringUtils2.isEmpty(key)) {
			AppUtils.showToast(activity, R.string.toast_keyword_is_empty);
			return;
		}
		activity.key = key;
		activity.loadingLayout.setVisibility(View.VISIBLE);
		StationListLoader.reload(activity);
	}
}
