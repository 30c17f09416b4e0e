/*
 * Click handler for the current-city label; it starts the activity's background lookup of the
 * shown city through locate().
 */
package com.zalnovex.gs.android.activity.city;

import android.view.View;

class CityClickListener implements View.OnClickListener {

    final CitySelectActivity activity;

    CityClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.locate();
    }

}
