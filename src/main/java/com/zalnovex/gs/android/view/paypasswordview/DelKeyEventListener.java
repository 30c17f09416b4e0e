/*
 * Callback for a delete key press; it carries no arguments.
 */
package com.zalnovex.gs.android.view.paypasswordview;

public interface DelKeyEventListener {
    public void onDelKeyPressed();
}
