/*
 * Callback for download updates; the argument is an Integer percent or the string finish.
 */
package com.zalnovex.gs.android.activity.version;

public interface UpdateListener {

	public void onUpdate(Object progress);

}
