/*
 * Handles the cancel-order result codes on the main thread. Both codes close the loading dialog
 * and show a toast; only success also finishes the detail screen.
 */
package com.zalnovex.gs.android.activity.pay;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

class OrderDetailsResultHandler extends Handler {
    final OrderDetialsActivity activity;

    OrderDetailsResultHandler(OrderDetialsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // 2 is sent after a successful cancel, so the screen is finished and the cancelled
            // order is no longer shown.
            case 2:
                activity.loadingDialog.dismiss();
                AppUtils.showToast(activity,
                        R.string.action_015);
                activity.finish();
                break;
            // 3 covers every failure path of the cancel task, and the screen stays open so the
            // user can try again.
            case 3:
                activity.loadingDialog.dismiss();
                AppUtils.showToast(activity,
                        R.string.action_016);
                break;
            default:
                break;
        }
    }
}
