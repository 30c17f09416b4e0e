/*
 * Loads cached cities from the app's city database on a worker thread, falling back to a server
 * fetch when the cache is small or cannot be read.
 */
package com.zalnovex.gs.android.activity.city;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.city.City;

class LoadCitiesRunnable implements Runnable {
    final CitySelectActivity activity;

    LoadCitiesRunnable(CitySelectActivity activity) {
        this.activity = activity;
    }

    /**
     * 优先从本地数据库中读取缓存的城市数据，缓存少于10条时从服务器端获取
     */
    @Override
    public void run() {
        try {
            activity.cursor = GsApp.getInstance().cityDb.getCityCursor();
            // Fewer than 10 rows counts as too little cache: 9 rows trigger FETCH_CITIES, while 10
            // rows are read.
            if (activity.cursor.getCount() < 10) {
                activity.handler.sendEmptyMessage(CitySelectActivity.FETCH_CITIES);
            } else {
                while (activity.cursor.moveToNext()) {
                    // Each row's "citystr" column holds one City as JSON; cities go into the list
                    // loadCities just created.
                    City city = JSON.parseObject(activity.cursor.getString(activity.cursor.getColumnIndex("citystr")), City.class);
                    activity.cities.add(city);
                }
                activity.handler.sendEmptyMessage(CitySelectActivity.REFRESH_LIST);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 缓存读不出时从服务器端获取
            activity.handler.sendEmptyMessage(CitySelectActivity.FETCH_CITIES);
        }
    }
}
