/*
 * Worker-thread task that saves an edited invoice title. It posts the activity's invoiceId with
 * the new title to the same endpoint the add screen uses. A status code of 1 means the response
 * data holds the member's full invoice list. That list replaces the cached member's list in
 * userInfo and in preferences before 243 is sent. A null response, any other status or any
 * exception sends 244.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.HttpUtil;

class InvoiceUpdateTask implements Runnable {
	final InvoiceInfoActivity activity;
	private final String invoiceTitle;

	InvoiceUpdateTask(InvoiceInfoActivity activity, String invoiceTitle) {
		this.activity = activity;
		this.invoiceTitle = invoiceTitle;
	}

	@Override
	public void run() {
		try {
			String url = AppConfig.getServerUrl()
					+ "/member/profile/invoice_title";

			Map<String, String> params = new HashMap<String, String>();
			// 提交更新信息
			params.put("id", activity.invoiceId);
			params.put("invoiceTitle", invoiceTitle);
			String result = HttpUtil.postForm(url, params);
			if (result != null) {
				Log.v("result", result + "");
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				
				if (jsonResult.getStatusCode() == 1) {
					// 刷新本地缓存为最新的
					Member member = (Member) GsApp.getInstance().userInfo.get("member");
					// The data is serialised back to JSON and parsed as an Invoice array to get a
					// typed list.
					List<Invoice> invoices = JSONArray.parseArray(JSON.toJSONString((jsonResult.getData())),
							Invoice.class);
					member.setInvoiceList(invoices);
					
					GsApp.getInstance().userInfo.put("member", member);
					SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
					editor.putString("member", JSON.toJSONString(member));
					// commit blocks until written, which happens here on the worker thread rather
					// than the UI thread.
					editor.commit();

					activity.handler.sendEmptyMessage(243);
				} else {
					activity.handler.sendEmptyMessage(244);
				}
			} else {
				activity.handler.sendEmptyMessage(244);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(244);
		}
	}
}
