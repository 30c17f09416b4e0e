/*
 * Runs off the UI thread to fetch the member's balance and store it on the wallet activity. It
 * copies the balance into the cached member and saves that member both to shared preferences and
 * to the app's userInfo map. It then posts what 11, so MyWalletHandler redraws the balance on its
 * own thread.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import app.util.HttpUtil;
import util.StringUtils2;

class BalanceRefreshTask implements Runnable {
	final MyWalletActivity activity;

	BalanceRefreshTask(MyWalletActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		try {
			// 请求api获取余额信息
			String balanceInfoUrl = AppConfig.getServerUrl()
					+ "/member/balance";
			// An empty reply skips every step, so balance keeps its previous value and no message
			// is sent.
			String balanceResult = HttpUtil.get(balanceInfoUrl, null);

			// 获取余额信息
			if (StringUtils2.isNotEmpty(balanceResult)) {
				JsonResult result = JSON.parseObject(balanceResult,
						JsonResult.class);
				// 获取余额
				activity.balance = Double.parseDouble(JSON.toJSONString(result
						.getData()).replace("\"", "").trim());
				// 重设member中的余额
				Member member = (Member) GsApp.getInstance().userInfo
						.get("member");
				// If userInfo holds no member, this throws after balance is already set, and no
				// message is sent.
				member.setOpenBalance(activity.balance);
				// 更新member中的信息
				SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
				editor.putString("member", JSON.toJSONString(member));
				editor.commit();
				// 更新userInfo中的信息
				GsApp.getInstance().userInfo
						.put("member", member);
				activity.handler.sendEmptyMessage(11);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
