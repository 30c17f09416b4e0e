/*
 * Turns a delete key press into a call on the view's delete-key listener.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.view.KeyEvent;
import android.view.View;

class PasswordKeyListener implements View.OnKeyListener {
    final GridPasswordView view;

    PasswordKeyListener(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of delete is consumed, so one slot is cleared per press. Other keys and
        // actions return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                view.delKeyListener.onDelKeyPressed();
                return true;
            }
        }
        return false;
    }
}
