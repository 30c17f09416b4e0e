/*
 * Submits an invitation token as a form post and reports to MyCouponAty's handler: server status 1
 * becomes 12, which shows a dialog, and anything else becomes 13, which shows a toast.
 */
package com.zalnovex.gs.android.activity.mine;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.JsonResult;

import java.util.HashMap;
import java.util.Map;

import app.util.HttpUtil;

class InvitationTokenSubmitter implements Runnable {
	final MyCouponAty coupon;

	private final String invitationToken;
	
	InvitationTokenSubmitter(MyCouponAty coupon,String invitationToken){
		this.coupon = coupon;
		this.invitationToken = invitationToken;
	}
		
	@Override
	public void run() {
		// 13 is the default, so a network or parse failure still reaches the toast path.
		int status = 13;
		String url=AppConfig.getServerUrl()+"/member/invitation";
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("invitationToken", invitationToken);
			String data = HttpUtil.postForm(url, params);			
			JsonResult jsonResult = JSON.parseObject(data, JsonResult.class);
			status = jsonResult.getStatusCode();
			if (status == 1) {
				status = 12;				
			}else {
				status = 13;				
			}
			// On status -1 or an exception, resultMessage keeps its earlier value.
			if(jsonResult.getStatusCode() != -1) {
				coupon.resultMessage = jsonResult.getMessage();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Sent after resultMessage is written, so the handler reads the new message.
		coupon.handler.sendEmptyMessage(status);
	}
}
