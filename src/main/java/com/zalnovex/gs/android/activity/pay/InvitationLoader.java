/*
 * Worker job that fetches invitation data with an HTTP GET, stores it on the activity and then
 * reports through the activity's handler: 11 on success, 15 otherwise. The UI work for either code
 * then runs on the handler's thread.
 */
package com.zalnovex.gs.android.activity.pay;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.InviteInfo;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

class InvitationLoader implements Runnable {
    final PayResultActivity activity;

    InvitationLoader(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = AppConfig.getServerUrl() + "/member/invitation";
        String text = null;
        int what = 11;
        try {
            text = HttpUtil.get(url, null);

            JsonResult jsonResult = JSON.parseObject(text, JsonResult.class);
            if (jsonResult.getStatusCode() == 1) {
                // The data field is turned back into a JSON string and parsed again, which
                // converts the generic parsed value into an InviteInfo.
                activity.inviteInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), InviteInfo.class);
            } else {
                what = 15;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception from the request, the parse or the field reads ends as 15, the same
            // code as a status other than 1.
            what = 15;
        }
        // inviteInfo is assigned before this send, so the handler can read it when it handles 11.
        activity.handler.sendEmptyMessage(what);
    }
}
