/*
 * Runs on a worker thread to post a new invoice title to the server. On a status code of 1, it
 * replaces the cached member's invoice list with the list the response returns. The cache is
 * updated in GsApp's userInfo map and as JSON under "member" in preferences before 243 is sent.
 * This means the handler finishes the screen only after the cache is current. Every failure sends
 * 244.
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

class InvoiceTitleSubmitTask implements Runnable {
	final AddInvoiceActivity activity;
	private final String invoiceTitle;

	InvoiceTitleSubmitTask(AddInvoiceActivity activity, String invoiceTitle) {
		this.activity = activity;
		this.invoiceTitle = invoiceTitle;
	}

	@Override
	public void run() {
		String url = AppConfig.getServerUrl() + "/member/profile/invoice_title";
		Log.v("result", url);
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("invoiceTitle", invoiceTitle);
			String result = HttpUtil.postForm(url, params);
			Log.v("result", result);
			if (result != null) {
				JsonResult jsonResult = JSON.parseObject(result,
						JsonResult.class);
				if (jsonResult.getStatusCode() == 1) {
					Member member = (Member) GsApp.getInstance().userInfo.get("member");
					// getData is serialised back to JSON and parsed as an Invoice array, which
					// yields a typed list whatever generic form the first parse produced.
					List<Invoice> invoices = JSONArray.parseArray(JSON.toJSONString((jsonResult.getData())),
							Invoice.class);
					member.setInvoiceList(invoices);
					
					GsApp.getInstance().userInfo.put("member", member);
					SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
					editor.putString("member", JSON.toJSONString(member));
					// commit blocks until the write is done; here it runs on the worker thread,
					// not the UI thread.
					editor.commit();

					activity.handler.sendEmptyMessage(243);
				}				
				else {
					activity.handler.sendEmptyMessage(244);
				}
			}
			else {
				activity.handler.sendEmptyMessage(244);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(244);
		}
	}
}
