/*
 * Sends the new payment password and the SMS code to the set-payment endpoint. The password is
 * encoded with PasswordEncoder over newPsw's bytes, and the code is read straight from the view.
 * On status 1 the returned member replaces the stored one in userInfo and preferences. Every
 * parsed reply goes to the handler as 766, and any exception as 764 with the network-failure text.
 */
package com.zalnovex.gs.android.activity.account;

import android.content.SharedPreferences;

import app.util.HttpUtil;
import util.PasswordEncoder;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import java.util.HashMap;
import java.util.Map;

class SetPaymentRunnable implements Runnable {
		final SetPaymentClickListener listener;
		SetPaymentRunnable(SetPaymentClickListener listener){
			this.listener = listener;
		}
		@Override
		public void run() {
			String url;
			Map<String, String> params;
			JsonResult jsonResult;
			String response;
			Member member;
			// The parameters are built outside the try, so nothing thrown while building them is
			// turned into a 764 message.
			url = AppConfig.getServerUrl() + "/member/setpayment";
			params = new HashMap<String, String>();
			params.put("pass", PasswordEncoder.encode(this.listener.activity.newPsw.getBytes()));
			params.put("valicode", this.listener.activity.codeInput.getText().toString());
			SharedPreferences.Editor editor;
			try {
				response = HttpUtil.postForm(url, params);
				jsonResult = JSON.parseObject(response, JsonResult.class);
				System.out.println(response);
				// 更新用户数据 (only a successful reply carries the member)
				if (jsonResult.getStatusCode() == 1) {
					member = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), Member.class);
					GsApp.getInstance().userInfo.put("member", member);
					editor = GsApp.getInstance().preferences.edit();
					editor.putString("member", JSON.toJSONString(member));
					editor.commit();
				}
				
				this.listener.activity.handler.obtainMessage(
						766, jsonResult)
						.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
				this.listener.activity.handler.obtainMessage(
						764,
						this.listener.activity.getResources().getString(R.string.network_failed)).sendToTarget();
			}
		}

	}
