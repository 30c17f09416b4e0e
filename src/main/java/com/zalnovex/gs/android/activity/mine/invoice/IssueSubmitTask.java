/*
 * Background task that posts activity.invoiceRecord as JSON to the server's record endpoint and
 * reports the result to the activity's handler. Status code 1 sends 485. Any other code, an
 * unparseable reply or an exception sends 487. IssueHandler dismisses the progress dialog in both
 * cases.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 发票申请任务
 * 
 */
class IssueSubmitTask implements Runnable {
    
    final InvoiceIssueAty activity;

    IssueSubmitTask(InvoiceIssueAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String url = new StringBuilder()
                    .append(AppConfig.getServerUrl())
                    .append("/member/record").toString();
            String result = HttpUtil.postJson(url, null, activity.invoiceRecord);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            if (jsonResult.getStatusCode() == 1) { // 申请成功
                activity.handler.sendEmptyMessage(485);
            }
            else {
                activity.handler.sendEmptyMessage(487);
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(487);
        }
    }

}
