/*
 * Reloads the selected station on a background thread and replaces the activity's station when the
 * reply has status code 1. It then notifies the handler one second later, with 720 after a
 * completed request and 719 after an exception.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * 功能描述: 刷新站点信息
 * 
 */
class RefreshStationTask implements Runnable {
    final CommitOrderActivity activity;

    RefreshStationTask(CommitOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // A null station id skips the request and sends no message at all.
        if (activity.station.getId() != null) {
            int what;
            String url = AppConfig.getServerUrl() + "/station/" + activity.station.getId();
            try {
                // An empty response or a refusal still reports 720 and keeps the previous station object.
                String result = HttpUtil.get(url, null);
                JsonResult jsonResult = StringUtils2.isNotEmpty(result) ? JSON.parseObject(result, JsonResult.class) : null;
                if (jsonResult != null && jsonResult.getStatusCode() == 1) { // 返回数据
                    activity.station = JSON.parseObject(
                            JSON.toJSONString(jsonResult.getData()),
                            Station.class);
                }
                what = 720;
            } catch (Exception e) {
                e.printStackTrace();
                what = 719;
            }
            // The one-second delay applies to both codes.
            activity.handler.sendEmptyMessageDelayed(what,
                    1000L);
        }
    }
}
