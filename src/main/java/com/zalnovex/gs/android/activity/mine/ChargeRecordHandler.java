package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Applies charge record load results on the thread that owns this handler.
 */
class ChargeRecordHandler extends Handler {
	
	final ChargeRecordActivity activity;
	
	ChargeRecordHandler(ChargeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null result still ends loading and stops both refresh indicators.
			if (msg.obj != null) {
				activity.balances.addAll((List) msg.obj);
			}
			activity.loading = false;
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			
			activity.adapter.notifyDataSetChanged();
			// Compares the whole accumulated list, not the latest page. Fewer than 10 records in
			// total turns off both pull gestures; a full page turns load-more on.
			if (activity.balances.size() < 10) {
				activity.listView.setPullLoadEnable(false);
				activity.listView.setPullRefreshEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
			break;
		}
	}
}
