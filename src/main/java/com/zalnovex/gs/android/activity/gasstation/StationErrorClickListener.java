/*
 * Click handler on a StationInfoActivity that opens the StationSendError screen with an intent
 * carrying no extras.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.Intent;
import android.view.View;

class StationErrorClickListener implements View.OnClickListener {
    final StationInfoActivity activity;

    StationErrorClickListener(StationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            activity.startActivity(new Intent(activity, StationSendError.class));
    }
}
