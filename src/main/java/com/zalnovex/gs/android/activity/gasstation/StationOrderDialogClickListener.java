/*
 * Confirm action for ordering at a far station: it builds the same CommitOrderActivity intent as
 * the direct path, reaching the activity through the owning StationOrderClickListener.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;

class StationOrderDialogClickListener implements View.OnClickListener {
    final StationOrderClickListener orderListener;
    StationOrderDialogClickListener(StationOrderClickListener orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(orderListener.activity, CommitOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("station", orderListener.activity.station);
        intent.putExtras(bundle);
        orderListener.activity.startActivity(intent);
        // Closes the stored dialog after the order screen is launched; the checks skip this when
        // no dialog is set or it is already hidden.
        if(orderListener.activity.loadingDialog!=null&&orderListener.activity.loadingDialog.isShowing()) {
            orderListener.activity.loadingDialog.dismiss();
        }
    }
}
