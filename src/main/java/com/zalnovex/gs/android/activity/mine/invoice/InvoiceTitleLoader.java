/*
 * Background task that fetches the member's invoice titles and then keeps three copies in step:
 * the member object in GsApp.userInfo, the member JSON in SharedPreferences, and the activity's
 * list through handler message 243. A status code other than 1, or any exception while fetching,
 * parsing or saving, sends 244 instead, and the activity's list is then left as it was.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.Invoice;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import app.util.HttpUtil;

import java.util.List;

/**
 * 发票抬头获取任务
 * 
 */
class InvoiceTitleLoader implements Runnable {
    
    final MyInvoiceActivity activity;

    InvoiceTitleLoader(MyInvoiceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        String url = new StringBuilder()
                .append(AppConfig.getServerUrl())
                .append("/member/profile/invoice_title").toString(); 
        try {
            String result = HttpUtil.get(url, null);
            Log.v("result", result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            // Only status code 1 counts as success. The data is turned back into JSON text and
            // parsed again as a list of Invoice.
            if (jsonResult.getStatusCode() == 1) { // 获取发票成功
                // The new list replaces activity.invoices on the main thread (243), not merged.
                List<Invoice> invoices = JSON.parseArray(JSON
                        .toJSONString(jsonResult.getData()), Invoice.class);
                // 修改本地用户信息中的发票数据
                Member member = (Member)GsApp
                        .getInstance().userInfo.get("member");
                // The stored member is updated in place and put back under the same key. If no
                // member is stored, this call throws and the catch sends 244.
                member.setInvoiceList(invoices);
                GsApp.getInstance().userInfo.put("member", member);
                // 改写SharedPreferences中的用户信息
                SharedPreferences.Editor editor = GsApp.getInstance().
                        preferences.edit();
                editor.putString("member", JSON.toJSONString(member));
                // The member is saved as JSON under "member", the same key InvoiceDeleteTask
                // writes.
                editor.commit();
                activity.handler.obtainMessage(243, invoices).sendToTarget();
            }
            else {
                activity.handler.sendEmptyMessage(244);
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(244);
        }
    }

}
