/*
 * Runs off the UI thread to load the station named by activity.stationId into activity.station,
 * then lets the activity's handler pick up the result.
 */
package com.zalnovex.gs.android.activity.gasstation;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * Fetches one station from /station/{id} and reports through handler after 1000 ms: 21 on
 * success, 22 on any failure.
 */
class StationInfoLoader implements Runnable {
    final StationInfoActivity activity;

    StationInfoLoader(StationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a null stationId nothing is fetched and no message is sent.
        if (activity.stationId != null) {
            String url = AppConfig.getServerUrl() + "/station/" + activity.stationId;
            try {
                String result = HttpUtil.get(url, null);
                if (StringUtils2.isNotEmpty(result)) {
                    JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                    // The generic data object is written back to JSON and parsed again as a
                    // Station to get the typed model; activity.station is assigned before the
                    // check, so a failed load leaves it null.
                    activity.station = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), Station.class);
                    if (activity.station == null || jsonResult.getData() == null) {
                        activity.handler.sendEmptyMessageDelayed(22, 1000);
                    } else {
                        activity.handler.sendEmptyMessageDelayed(21, 1000);
                    }
                } else {
                    activity.handler.sendEmptyMessageDelayed(22, 1000);
                }
            } catch (Exception e) {
                // Any exception from the request or either parse is logged and reported as 22, the
                // same as an empty response.
                e.printStackTrace();
                activity.handler.sendEmptyMessageDelayed(22, 1000);
            }
        }
    }
}
