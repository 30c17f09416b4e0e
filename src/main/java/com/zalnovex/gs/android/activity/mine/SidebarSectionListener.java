/*
 * Scrolls the offline city list to a sidebar section. It asks OfflineCityAdapter for the position
 * of the section's first character, and -1 means no match, so the list stays where it is.
 */
package com.zalnovex.gs.android.activity.mine;

import com.zalnovex.gs.android.view.sidebar.SidebarListener;

class SidebarSectionListener implements SidebarListener {
	final OfflineMapActivity activity;
	SidebarSectionListener(OfflineMapActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSectionChanged(String section) {
		OfflineCityAdapter adapter = (OfflineCityAdapter) activity.cityList
				.getAdapter();
		int location = adapter.getPositionForSection(section.charAt(0));
		if (location != -1) {
			activity.cityList.setSelection(location);
		}
	}
}
