/*
 * Handles the dialog's OK button: it starts the clear request, then dismisses the dialog.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.app.Dialog;
import android.view.View;

class ConfirmClearListener implements View.OnClickListener {
    private final Dialog dialog;
    final MessageCenterActivity activity;

    ConfirmClearListener(MessageCenterActivity activity, Dialog dlg) {
        this.activity = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // The request runs on its own thread, so the dismiss does not wait for it.
        this.activity.requestClear();
        this.dialog.dismiss();
    }
}
