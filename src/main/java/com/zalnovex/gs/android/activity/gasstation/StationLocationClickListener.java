/*
 * On click, starts route calculation to the loaded station, using the text in nameText as the
 * label and the station's latitude and longitude, so activity.station must already be set.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

import com.zalnovex.gs.model.Station;

class StationLocationClickListener implements View.OnClickListener {
    final StationInfoActivity activity;

    StationLocationClickListener(StationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Station station = activity.station;
        activity.calculateRoute(activity.nameText.getText().toString(),
                station.getLocation().getLatitude(), station.getLocation().getLongitude());
    }
}
