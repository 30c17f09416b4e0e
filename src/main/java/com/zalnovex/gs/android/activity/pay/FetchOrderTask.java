/*
 * Creates an order by posting the activity's save parameters as JSON on a background thread. On
 * status code 1 it stores the returned Order in the activity and sends 789. Any other status
 * stores the server message in errorMessage and sends 788, and so do an empty reply and any
 * exception.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * 功能描述: 获取订单任务
 * 
 */
@SuppressWarnings("unchecked")
class FetchOrderTask implements Runnable {
    final CommitOrderActivity activity;

    FetchOrderTask(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int what;
        try {
            String result = HttpUtil.postJson(AppConfig.getServerUrl()
                    + "/member/order", null, activity.saveParam);
            if (StringUtils2.isNotEmpty(result)) { // 返回数据,判断状态码
                JsonResult jsonResult = JSON
                        .parseObject(result, JsonResult.class);
                if (jsonResult.getStatusCode() == 1) { // 业务请求成功
                    // The untyped data is written to JSON text and parsed again to turn it into an
                    // Order. A parse failure falls to the catch and sends 788.
                    activity.order = JSON.parseObject(
                            JSON.toJSONString(jsonResult.getData()), Order.class);
                    what = 789; // 获取订单成功
                } else { // 请求失败
                    activity.errorMessage = jsonResult.getMessage();
                    what = 788;
                }
            } else { // 没有数据
                what = 788;
            }
        } catch (Exception e) {
            e.printStackTrace();
            what = 788;
        }
        activity.handler.sendEmptyMessage(what);
    }
}
