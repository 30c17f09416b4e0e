/*
 * Handles the order button on a station page: a near station opens CommitOrderActivity at once
 * with the station under the "station" extra, while a far one asks for confirmation first.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;

import app.util.AppUtils;

class StationOrderClickListener implements View.OnClickListener {
    final StationInfoActivity activity;

    StationOrderClickListener(StationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a distance above 1000 asks first, so exactly 1000 goes straight through; the dialog
        // is stored in activity.loadingDialog so that StationOrderDialogClickListener can close
        // it.
        if (activity.distance > 1000) {
            StationOrderDialogClickListener orderDialogClickListener = new StationOrderDialogClickListener(this);
            activity.loadingDialog = AppUtils.showConfirmDialog(activity,
                    activity.getResources().getString(R.string.station_far_confirm), null, orderDialogClickListener);
        } else {
            Intent intent = new Intent(activity, CommitOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("station", activity.station);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
