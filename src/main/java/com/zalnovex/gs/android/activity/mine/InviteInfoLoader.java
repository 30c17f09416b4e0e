/*
 * Fetches the member's invite info by GET and posts 11 once it is stored in coupon.inviteInfo, or
 * 15 on a non-1 status or any exception.
 */
package com.zalnovex.gs.android.activity.mine;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.model.InviteInfo;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;

/**
 * 获取邀请码
 *
 */
class InviteInfoLoader implements Runnable {
	final MyCouponAty coupon;

	InviteInfoLoader(MyCouponAty coupon){
		this.coupon = coupon;
	}
		
	@Override
	public void run() {
		int status = 1;
		//获取邀请码
		String url=AppConfig.getServerUrl()+"/member/invitation";
		try {
			String data = HttpUtil.get(url, null);
			JsonResult jsonResult = JSON.parseObject(data, JsonResult.class);
			status = jsonResult.getStatusCode();
			if (status == 1) {
				// Set before 11 is sent, since the handler reads the token and share texts from
				// it.
				coupon.inviteInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), InviteInfo.class);					
				coupon.handler.sendEmptyMessage(11);
			}else{
				coupon.handler.sendEmptyMessage(15);
			}
		}catch(Exception e){
			e.printStackTrace();
			coupon.handler.sendEmptyMessage(15);
			
		}
	}

}
