/*
 * Runs off the main thread to fetch points transactions from the server's points detail endpoint,
 * sending the given type as the "type" parameter. The parsed list is posted to the activity's
 * handler as 456. An exception of any kind posts 457 instead.
 */
package com.zalnovex.gs.android.activity.mine.points;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.PointsTransaction;

import app.util.HttpUtil;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PointsDetailLoader implements Runnable {
    final MyPointsDetailActivity activity;
    private final String type;

    PointsDetailLoader(MyPointsDetailActivity activity, String type) {
        this.activity=activity;
        this.type=type;
    }

    @Override
    public void run() {
        String url = AppConfig.getServerUrl();
        url+="/member/points/detailed";

        // This empty list is what gets posted when the response is empty, so an empty body just
        // ends loading with no new rows.
        List<PointsTransaction> transactions = new ArrayList<PointsTransaction>();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", this.type);
            String data = HttpUtil.get(url, params);
            if(StringUtils2.isNotEmpty(data)) {
                JsonResult result = JSON.parseObject(data, JsonResult.class);
                // The data field is turned back into JSON text so it can be parsed again as a
                // typed list of transactions.
                String resultString = JSON.toJSONString(result.getData());
                transactions = JSONArray.parseArray(resultString, PointsTransaction.class);
            }
            // 456 appends the rows, not replaces them. The tab listener clears the list before
            // switching.
            this.activity.pointsHandler.obtainMessage(456, transactions).sendToTarget();
        } catch (Exception e) {
            // Any exception, from the request or from parsing, posts 457, which stops loading and
            // leaves the list unchanged.
            this.activity.pointsHandler.sendEmptyMessage(457);
            e.printStackTrace();
        }
    }
}
