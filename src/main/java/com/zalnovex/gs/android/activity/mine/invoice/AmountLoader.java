/*
 * Background task that fetches the member's accumulated amount from the server's record amount
 * endpoint and stores the parsed InvoiceAccomulation on the InvoiceIssueAty. It then signals the
 * activity's handler. IssueHandler reads activity.accumulation when message 488 arrives, so the
 * field is written before that message is queued. An empty response or any exception queues 486
 * instead, and both outcomes reach the handler after a 500 ms delay.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.InvoiceAccomulation;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * 获取累计金额的线程
 * 
 */
class AmountLoader implements Runnable {
    
    final InvoiceIssueAty activity;

    AmountLoader(InvoiceIssueAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String url = new StringBuilder()
                    .append(AppConfig.getServerUrl())
                    .append("/member/record/amount").toString();
            String result = HttpUtil.get(url, null);
            if (StringUtils2.isNotEmpty(result)) {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                activity.accumulation = JSON.parseObject(JSON 
                        .toJSONString(jsonResult.getData()), InvoiceAccomulation.class);
                activity.handler.sendEmptyMessageDelayed(488, 500l);
            }else{
                activity.handler.sendEmptyMessageDelayed(486, 500l);
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessageDelayed(486, 500l);
        }
    }

}
