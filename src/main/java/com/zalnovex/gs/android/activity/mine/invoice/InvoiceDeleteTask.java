/*
 * Deletes one invoice title on the server and, on status 1, makes the invoice list from the reply
 * the member's list, both in GsApp.userInfo and in the "member" preference. activity.invoiceId
 * must be set before run. The screen learns the outcome only through activity.handler, as 245 or
 * 246.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.Invoice;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import app.util.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除发票抬头并更新本地发票列表
 * 
 */
class InvoiceDeleteTask implements Runnable {
    
    /**
     * Deletes the invoice title activity.invoiceId, then replaces the cached member's invoice list
     * with the list the server returns. It sends 245 on success, and 246 on an exception, a null response or any
     * status other than 1.
     */
    final InvoiceInfoActivity activity;

    InvoiceDeleteTask(InvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The id is sent twice: in the path and as the "id" parameter.
            String url = 
                    new StringBuilder().append(AppConfig.getServerUrl()).append
                            ("/member/profile/invoice_title/").append
                                    (activity.invoiceId).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", activity.invoiceId);
            // A status-1 reply's data is read below as the complete remaining invoice list; e.g.
            // two titles in the reply means the member ends up holding exactly those two.
            String result = HttpUtil.delete(url, map);
            if (result != null) {
                Log.v("result", result);
                JsonResult jsonResult = 
                        JSON.parseObject(result, JsonResult.class);
                if (jsonResult.getStatusCode() == 1) { // 操作成功
                    // 修改本地用户信息中的发票数据
                    Member member = (Member)GsApp
                            .getInstance().userInfo.get("member");
                    // The data is serialised and parsed again so the untyped payload becomes
                    // Invoice objects.
                    List<Invoice> list = 
                            JSONArray.parseArray(
                                    JSON.toJSONString(jsonResult.getData()), 
                                    Invoice.class);
                    // With no cached member this call throws, and the catch turns that into 246.
                    member.setInvoiceList(list);
                    // The in-memory member is updated first, then the same object is saved as JSON
                    // under "member", so both copies match.
                    GsApp.getInstance().userInfo.put("member", member);
                    // 改写SharedPreferences中的用户信息
                    SharedPreferences.Editor editor = GsApp.getInstance().
                            preferences.edit();
                    // commit writes synchronously, so the preference is saved before 245 is sent.
                    editor.putString("member", JSON.toJSONString(member));
                    editor.commit();
                    activity.handler.sendEmptyMessage(245);
                }
                else {
                    activity.handler.sendEmptyMessage(246);
                }
            }
            else {
                activity.handler.sendEmptyMessage(246);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception from the request, the parse or the local update is reported as 246.
            activity.handler.sendEmptyMessage(246);
        }
    }
    
}
