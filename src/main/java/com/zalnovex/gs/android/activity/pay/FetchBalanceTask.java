/*
 * Loads the member balance on a background thread and stores it in the order screen's balance
 * field. It then tells the screen's handler what to do next with a code chosen by the mode given
 * at construction.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * 功能描述: 获取礼券数量任务
 * 
 */
@SuppressWarnings("unchecked")
class FetchBalanceTask implements Runnable {
    final OrderActivity activity;
    private final int mode;

    FetchBalanceTask(OrderActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        int what;
        try {
            String result = HttpUtil.get(
                    AppConfig.getServerUrl() + "/member/balance", null);
            // A missing or empty reply sends 784; no other path in this task sends that code.
            if (!StringUtils2.isNotEmpty(result)) { // 没有数据
                what = 784; // 数据读取错误
            } else { // 获取礼券成功
                JsonResult jsonResult = JSON.parseObject(result,
                        JsonResult.class);
                // The data is turned back into JSON text and its quotes are stripped, so both
                // "12.50" and 12.5 parse to 12.5. A non-numeric value throws and ends in 788.
                activity.balance = Double.parseDouble(JSON.toJSONString(
                        jsonResult.getData()).replace("\"", "")
                        .trim());
                // 读取礼券成功
                if (mode == 0) {
                    // Mode 0 sends 789, which shows the balance. Mode 1 sends 785, which goes on
                    // to the result screen. Any other mode sends 788.
                    what = 789;
                } else if (mode == 1) {
                    what = 785;
                } else {
                    what = 788;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 数据读取错误
            what = 788;
        }
        activity.handler.sendEmptyMessage(what);
    }
}
