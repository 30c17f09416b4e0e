/*
 * Posts activity.refundParam as JSON to the refund endpoint and reports 789 when the reply parses
 * with status code 1, and 788 for a blank reply, any other status or any exception. It runs on a
 * worker thread and hands the code to activity.handler.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

class RefundTask implements Runnable {
    final RefundActivity activity;

    RefundTask(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts at the success code; each failing branch overwrites it, so exactly one code is
        // sent.
        int what = 789;

        try {
            String url = AppConfig.getServerUrl() + "/member/order/refund";

            String text = HttpUtil.postJson(url, null, activity.refundParam);
            if (StringUtils2.isNotBlank(text)) {
                JsonResult jsonResult = JSON.parseObject(text, JsonResult.class);
                if (jsonResult.getStatusCode() != 1) {
                    what = 788;
                }
            } else {
                what = 788;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            what = 788;
        }

        activity.handler.sendEmptyMessage(what);
    }

}
