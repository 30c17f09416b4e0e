/*
 * Callback that receives the index of the newly selected page.
 */
package com.zalnovex.gs.android.activity.splash;

public interface PageListener {

	public void onPageSelected(int pageIndex);
}
