/*
 * Deletes the order shown on the detail screen with an HTTP DELETE on a background thread, then
 * reports to that screen's handler. It sends 2 when the reply's status code is 1, and 3 for a null
 * reply, any other status or any exception.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

class CancelOrderTask implements Runnable {
    final CancelOrderClickListener clickListener;

    CancelOrderTask(CancelOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        int what;
        try {
            String result = HttpUtil.delete(AppConfig.getServerUrl()
                            + "/member/order/" + clickListener.activity.order.getId(),
                    null);
            if (result != null) { // 确定是否成功
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (1 == jsonResult.getStatusCode()) { // 取消成功
                    what = 2;
                } else { // 取消失败
                    what = 3;
                }
            } else { // 取消失败
                what = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            what = 3;

        }
        // Every path sets the code before this point, so each run sends exactly one message, and
        // the handler acts on it on its own thread.
        clickListener.activity.handler.sendEmptyMessage(what);
    }
}
