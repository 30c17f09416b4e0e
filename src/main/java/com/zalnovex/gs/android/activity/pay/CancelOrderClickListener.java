package com.zalnovex.gs.android.activity.pay;

import android.app.Dialog;
import android.view.View;

/**
 * 功能描述: 取消订单
 * 
 */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetialsActivity activity;
    /** The confirm dialog whose OK button this is; it closes once OK is pressed. */
    private final Dialog dialog;

    CancelOrderClickListener(OrderDetialsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.loadingDialog.show();
        // The network call runs on a new thread. The loading dialog is dismissed by the handler
        // once the result arrives.
        new Thread(new CancelOrderTask(this)).start();
    }
}
