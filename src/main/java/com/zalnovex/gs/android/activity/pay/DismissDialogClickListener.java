/*
 * Click handler that closes the dialog passed in at construction and does nothing else, leaving
 * the detail screen as it is.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final OrderDetialsActivity activity;

    private final Dialog dialog;

    DismissDialogClickListener(OrderDetialsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
