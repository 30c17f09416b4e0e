/*
 * Turns a tab change into an index by comparing the tab id with the string of each id in
 * activity.tabTitleIds. It passes every matching index to updateTabColors, so an id that matches
 * no title changes nothing.
 */
package com.zalnovex.gs.android.activity.main;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		for (int i = 0; i < activity.tabTitleIds.length; i++) {
			if (tabId.equals(activity.getResources().getString(
					activity.tabTitleIds[i]))) {
				activity.updateTabColors(i);
			}
		}
	}
}
