/*
 * Background task that fetches one page of IssueHistoryAty's invoice records, filtered by delivery
 * state, and hands it to HistoryHandler. Every message it sends carries in arg1 the generation
 * captured when this loader was constructed. The handler ignores the result of a loader created
 * before the activity moved to a new generation. The page index and the filter are read when run
 * executes, not when the loader is built.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.InvoiceRecord;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取账号最近消费记录
 * 
 * 
 */
class RecordLoader implements Runnable {

    final IssueHistoryAty activity;
    private final int generation;

    RecordLoader(IssueHistoryAty activity) {
        this.activity = activity;
        // The generation is captured at construction rather than in run, so the tag reflects the
        // state at the moment the load was requested.
        this.generation = activity.generation;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            // The filter and the page index are sent as their string forms.
            map.put("delivered", new StringBuilder().append(activity.filterIssued).toString());
            map.put("page", new StringBuilder().append(activity.pageIndex).toString());
            map.put("size", "10");
            String url = new StringBuilder()
                    .append(AppConfig.getServerUrl())
                    .append("/member/record").toString();
            String result = HttpUtil.get(url, map);
            if (StringUtils2.isNotEmpty(result)) {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                List<InvoiceRecord> list = JSONArray.parseArray(JSON 
                        .toJSONString(jsonResult.getData()), InvoiceRecord.class);
                // 488 appends the results to records on the main thread; nothing clears the list,
                // so loading page one again relies on the caller clearing it.
                // Success is sent at once without checking the status code. Failures are delayed
                // 500 ms.
                activity.handler.obtainMessage(488, generation, 0, list).sendToTarget();
            }
            else {
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(486, generation, 0), 500l);
            }
        }
        catch (Exception e) {
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(486, generation, 0), 500l);
        }
    }

}
