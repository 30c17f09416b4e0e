/*
 * Closes the clear confirmation dialog without clearing; the activity reference is kept but not
 * used.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.app.Dialog;
import android.view.View;

class CancelClearListener implements View.OnClickListener {
    private final Dialog dialog;
    final MessageCenterActivity activity;

    CancelClearListener(MessageCenterActivity activity, Dialog dlg) {
        this.activity = activity;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
