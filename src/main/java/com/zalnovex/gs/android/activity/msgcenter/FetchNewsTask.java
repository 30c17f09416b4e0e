/*
 * On a worker thread, fetches the member's news feed, posts a read acknowledgement, and turns the
 * JSON reply into a list of NewsFeed for the handler.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.NewsFeed;

import app.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the feed off the main thread. On success it posts 456 with the list, which the handler
 * stores in activity.newsFeeds. Otherwise it posts 457.
 */
class FetchNewsTask implements Runnable {
    final MessageCenterActivity activity;

    FetchNewsTask(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String requestUrl = AppConfig.getServerUrl() + "/member/newsfeed";
        String ackUrl = AppConfig.getServerUrl() + "/member/newsfeed/read";
        Map<String, String> authParams = new HashMap<String, String>();
        // newsId is sent as an empty string. The acknowledgement goes out before the reply is
        // checked, so it is sent even when the fetch returns nothing.
        authParams.put("newsId", "");
        try {
            String responseString = HttpUtil.get(requestUrl, null);
            HttpUtil.postForm(ackUrl, authParams);
            if (responseString != null && !responseString.equals("")) {
                Message msg = new Message();
                // The inner try reports a malformed reply as 457 after the usual delay. Exceptions
                // from the network calls reach the outer catch, which posts 457 at once.
                try {
                    JsonResult jsonResult = JSON.parseObject(responseString, JsonResult.class);
                    if (jsonResult.getStatusCode() == 1) {
                        // 操作成功
                        msg.obj = JSONArray.parseArray(JSON.toJSONString(jsonResult.getData()), NewsFeed.class);
                        msg.what = 456;
                        activity.handler.sendMessageDelayed(msg, 1000);
                    } else {
                        // 操作失败
                        msg.what = 457;
                        activity.handler.sendMessageDelayed(msg, 1000);
                    }
                } catch (Exception err) {
                    msg.what = 457;
                    activity.handler.sendMessageDelayed(msg, 1000);
                }
            } else {
                // 返回数据为空
                Message msg = new Message();
                msg.what = 457;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception err) {
            // A network exception is a failure too.
            err.printStackTrace();
            activity.handler.sendEmptyMessage(457);
        }
    }
}
