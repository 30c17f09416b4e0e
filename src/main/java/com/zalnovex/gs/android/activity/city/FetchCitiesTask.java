/*
 * Downloads the full city list from the server's /city endpoint off the UI thread and hands it
 * back to the activity through handler messages.
 */
package com.zalnovex.gs.android.activity.city;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.city.City;

import app.util.HttpUtil;

/**
 * 异步 获取 所有的城市
 *
 */
class FetchCitiesTask extends AsyncTask<Void, Void, Void> {

    final CitySelectActivity activity;

    FetchCitiesTask(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 后台加载数据
        try {
            String url = AppConfig.getServerUrl() + "/city";
            String response = HttpUtil.get(url, null);
            // With a null response nothing is sent, so the loading view stays visible.
            if (response != null) {
                // The body must be a JSON object whose "data" field is a JSON array of cities; the
                // parsed list replaces activity.cities outright.
                activity.cities = JSON.parseArray(JSON.parseObject(response).getString("data"), City.class);
                // Both messages land in the same queue, so the list is sorted and shown before
                // that same, now sorted, list is saved to the cache.
                activity.handler.sendEmptyMessage(CitySelectActivity.REFRESH_LIST);
                activity.handler.sendEmptyMessage(CitySelectActivity.CACHE_CITIES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void o) {
        super.onPostExecute(o);
    }
}
