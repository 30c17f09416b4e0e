/*
 * Applies RefundTask's result on the handler's thread. Code 789 shows a success toast and closes
 * the refund screen; 788 shows a failure toast and keeps the screen open for another try; 718 only
 * dismisses the dialog. Each handled case expects loadingDialog to have been made by applyRefund.
 */
package com.zalnovex.gs.android.activity.pay;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;

class RefundHandler extends Handler {
    final RefundActivity activity;

    RefundHandler(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 789:
            activity.loadingDialog.dismiss();
            AppUtils.showToast(activity, R.string.refund_apply_success);
            activity.finish(null);
            break;
        case 718:
            activity.loadingDialog.dismiss();
            break;
        case 788:
            activity.loadingDialog.dismiss();
            AppUtils.showToast(activity, R.string.refund_apply_failed);
            break;
        default:
            break;
        }
    }
}
