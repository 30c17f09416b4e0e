package com.zalnovex.gs.android.activity.pay;

import android.view.View;

/**
 * 功能描述: 取消订单
 * 
 */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetialsActivity activity;

    CancelOrderClickListener(OrderDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        // The network call runs on a new thread. The loading dialog is dismissed by the handler
        // once the result arrives.
        new Thread(new CancelOrderTask(this)).start();
    }
}
