/*
 * On a worker thread, asks the server to delete the member's news feed and reports the outcome to
 * the activity's handler. It posts 441 when the JSON reply's status code is 1, and 440 for any
 * other status, an empty reply or an exception.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

class ClearNewsTask implements Runnable {
    final MessageCenterActivity activity;

    ClearNewsTask(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String requestUrl = AppConfig.getServerUrl() + "/member/newsfeed/clear";
        try {
            String responseString = HttpUtil.delete(requestUrl, null);
            if (responseString != null && !responseString.equals("")) {
                JsonResult jsonResult = JSON.parseObject(responseString, JsonResult.class);
                // Only a status code of exactly 1 counts as success.
                if (jsonResult.getStatusCode() == 1) {
                    // 操作成功
                    Message msg = new Message();
                    msg.what = 441;
                    // Only parsed replies are delayed by one second; an empty reply or an
                    // exception is reported at once.
                    activity.handler.sendMessageDelayed(msg, 1000);
                } else {
                    // 操作失败
                    Message msg = new Message();
                    msg.what = 440;
                    activity.handler.sendMessageDelayed(msg, 1000);
                }
            } else {
                // 返回数据为空
                Message msg = new Message();
                msg.what = 440;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception err) {
            // A parse or network exception is a failure too.
            err.printStackTrace();
            activity.handler.sendEmptyMessage(440);
        }
    }
}
