/*
 * Opens the payment screen for the order on the detail screen, passing it as a Serializable extra
 * under the key "order". The detail screen is not finished, so back returns to it.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenOrderClickListener implements View.OnClickListener {
    final OrderDetialsActivity activity;

    OpenOrderClickListener(OrderDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", activity.order);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
