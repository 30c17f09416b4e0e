/*
 * Routes messages for OfflineMapActivity: what 2 starts LoadCityListTask to load the city list,
 * and what 1 asks the activity to display it.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

class OfflineMapHandler extends Handler {
	final OfflineMapActivity activity;

	OfflineMapHandler(OfflineMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:// 显示加载完成的城市列表
			activity.showCityList();
			break;
		case 2:// 加载城市列表
			new LoadCityListTask(activity, activity).execute();
			break;
		default:
			break;
		}
	}
}
