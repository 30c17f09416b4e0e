/*
 * Opens the activity's clear confirmation dialog when the clear button is tapped.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.view.View;

class ShowClearDialogListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    ShowClearDialogListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClearDialog();
    }
}
