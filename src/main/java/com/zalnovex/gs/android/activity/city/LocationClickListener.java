/*
 * Click handler for the reposition button; like the current-city label, it calls the activity's
 * locate().
 */
package com.zalnovex.gs.android.activity.city;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final CitySelectActivity activity;

    LocationClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locate();
    }
}
