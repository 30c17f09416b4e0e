/*
 * Looks up the displayed current city by exact name in the list the adapter shows and, on a match,
 * returns it through the handler.
 */
package com.zalnovex.gs.android.activity.city;

import util.StringUtils2;

import com.zalnovex.gs.model.city.City;

class LocateRunnable implements Runnable {
    final CitySelectActivity activity;

    LocateRunnable(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String cityName = activity.currentCityText.getText().toString();
        String cityId = "";
        // Scans the whole list without stopping, so if names repeat the last match wins; with no
        // match cityId stays empty and nothing is sent.
        for (City city : activity.adapter.cities) {
            if (city.getName().equals(cityName)) {
                cityId = city.getId() + "," + city.getName();
            }
        }

        if (StringUtils2.isNotEmpty(cityId)) {
            activity.handler.obtainMessage(CitySelectActivity.SUCCESS_GET_CITY_NAME, cityId).sendToTarget();
        }
    }
}
