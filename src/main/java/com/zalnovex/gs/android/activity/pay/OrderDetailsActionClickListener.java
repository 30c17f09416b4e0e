/*
 * Click handler that hands the tap to the detail screen's showConfirmDialog and takes no action of
 * its own.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;

class OrderDetailsActionClickListener implements View.OnClickListener {
    final OrderDetialsActivity activity;

    OrderDetailsActionClickListener(OrderDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog();
    }
}
