package com.zalnovex.gs.android.activity.main;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;

/**
 * <p>
 * 收取未读消息数
 * </p>
 * 
 */
class UnreadCountLoader implements Runnable {

	final HomeFragment fragment;

	UnreadCountLoader(final HomeFragment fragment) {
		this.fragment = fragment;

	}

	/**
	 * The data is parsed as an integer, and 700 is sent only when it is above 0. An empty response
	 * or an error sends 701 and leaves unreadCount as it was. loadingUnreadCount is cleared in every case.
	 */
	@Override
	public void run() {
		int what = 701;
		try {
			final String retValue = HttpUtil.get(AppConfig.getServerUrl() + "/member/newsfeed/Unreadcount",
									null);
			if (StringUtils2.isNotEmpty(retValue)) {
				final JsonResult result = JSON.parseObject(retValue,
						JsonResult.class);
				fragment.unreadCount = Integer.parseInt(JSON.toJSONString(result
						.getData()));
				if (fragment.unreadCount > 0)
					what = 700;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		GsApp.getInstance().loadingUnreadCount = false;
		HomeFragment.handler.sendEmptyMessage(what);
	}

}
