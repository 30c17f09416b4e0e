/*
 * Background login call that posts the phone number and SMS code to the quick-login endpoint. On
 * status 1 it saves the returned member both in preferences and in GsApp's userInfo. It then hands
 * the parsed result to the login handler as 767, or posts 769 if anything in the request, parsing
 * or storage throws.
 */
package com.zalnovex.gs.android.activity.account;

import android.content.SharedPreferences;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import java.util.HashMap;
import java.util.Map;

class QuickLoginRunnable implements Runnable {
	final LoginClickListener listener;
	QuickLoginRunnable(LoginClickListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		try {

			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("loginName", listener.activity.loginName);
			parameters.put("validationCode", listener.activity.validationCode);
			String res = HttpUtil.postForm(AppConfig.getServerUrl()
					+ "/member/qlogin", parameters);
			System.out.println(res);
			JsonResult jsonResult = JSON.parseObject(res, JsonResult.class);
			// Only a successful reply carries member data. Both the stored JSON and the in-memory
			// map are updated, so a later isLoggedIn check and ChangePayPswActivity's member
			// lookup see the new login.
			if (jsonResult.getStatusCode() == 1) {
				Member member = JSON.parseObject(
						JSON.toJSONString(jsonResult.getData()), Member.class);
				SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
				
				editor.putString("loginName", listener.activity.loginName);
				editor.putString("member", JSON.toJSONString(member));
				// commit() writes synchronously, which is acceptable here because this runs off
				// the main thread.
				editor.commit();
				GsApp.getInstance().userInfo.put("member", member);
				GsApp.getInstance().userInfo.put("loginName", listener.activity.loginName);
			}
			// Sent for every parsed reply, including failures, so the handler can dismiss the
			// dialog and pick a message by status.
			listener.activity.handler.obtainMessage(
					767, jsonResult)
					.sendToTarget();
		} catch (Exception e) {
			listener.activity.handler.obtainMessage(
					769, "").sendToTarget();
			e.printStackTrace();
		}
	}

}
