/*
 * Pays the order on the order screen by posting its id as a form field on a background thread. It
 * sends 799 when the reply's status code is 1, and 786 for an empty reply, any other status or any
 * exception.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 支付订单
 * 
 */
@SuppressWarnings("unchecked")
class ProcessPaymentTask implements Runnable {
    final OrderActivity activity;

    ProcessPaymentTask(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int what;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", activity.order.getId());
            String result = HttpUtil.postForm(
                    AppConfig.getServerUrl() + "/member/porder",
                    params);
            if (StringUtils2.isNotEmpty(result)) { // 返回数据
                if (1 == JSON.parseObject(result, JsonResult.class)
                        .getStatusCode()) { // 订单支付成功
                    // 799 makes the handler reload the balance before it moves on to the result
                    // screen.
                    what = 799;
                } else {
                    what = 786; // 订单支付失败
                }
            } else {
                what = 786; // 订单支付失败
            }
        } catch (Exception e) {
            e.printStackTrace();
            what = 786;// 订单支付失败
        }
        activity.handler.sendEmptyMessage(what);
    }
}
