package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.CouponItem;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 加载站点优惠券
 * 
 */
@SuppressWarnings("unchecked")
class LoadStationCouponsTask implements Runnable {
    final SelectCouponAty activity;

    LoadStationCouponsTask(SelectCouponAty selectCouponAty) {
        this.activity = selectCouponAty;
    }

    @Override
    public void run() {
        // Runs off the main thread. Results reach the activity only through handler messages: 488
        // with the loaded coupons, 486 when nothing was loaded.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("stationId", activity.station.getId());
            params.put("type", "2");
            String result = HttpUtil.get(
                    AppConfig.getServerUrl() + "/member/coupon/station",
                    params);
            if (StringUtils2.isNotEmpty(result)) { // 返回数据,
                JsonResult jsonResult = JSON
                        .parseObject(result, JsonResult.class);
                // The data payload is turned back into JSON text so fastjson can bind it as a list
                // of CouponItem.
                List<CouponItem> datas = JSONArray.parseArray(
                        JSON.toJSONString(JSON.toJSON(jsonResult.getData())),
                        CouponItem.class);
                // The handler replaces the shown list with these on the main thread.
                activity.handler.obtainMessage(488, datas).sendToTarget();
            } else { // 没有数据
                // An empty response is reported after 500 ms, the same as the exception path.
                activity.handler
                        .sendEmptyMessageDelayed(486, 500);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessageDelayed(486, 500);
        }
    }
}
