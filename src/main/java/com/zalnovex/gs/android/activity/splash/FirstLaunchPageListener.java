/*
 * Holds the guide activity and ignores page changes.
 */
package com.zalnovex.gs.android.activity.splash;

class FirstLaunchPageListener implements PageListener {

	final FirstLaunchActivity activity;

	FirstLaunchPageListener(FirstLaunchActivity firstLaunchActivity) {
		this.activity = firstLaunchActivity;
	}

	@Override
	public void onPageSelected(int pageIndex) {
	}
}
