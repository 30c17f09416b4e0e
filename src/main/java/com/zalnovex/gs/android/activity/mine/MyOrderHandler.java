/*
 * Applies background results to MyOrderActivity. Message 1 appends a loaded page of orders, stops
 * the refresh and load-more spinners and picks between the empty text and the list. Message 2
 * clears the orders, sets page back to 0 and starts a new LoadOrdersTask after a success toast.
 * Message 3 only dismisses the loading dialog and shows a failure toast.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.R;

import java.util.List;

import app.util.AppUtils;

class MyOrderHandler extends Handler {
	
	final MyOrderActivity activity;
	
	MyOrderHandler(MyOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			activity.loading = false;
			if (msg.obj != null) {
				activity.orders.addAll((List) msg.obj);
			}
			// A full page (10) may have more behind it: load-more is on only then.
			activity.listView.setPullLoadEnable(msg.obj != null && ((List) msg.obj).size() >= 10);
			activity.adapter.notifyDataSetChanged();
			String grep = activity.filterMap.get("grep");
			// The empty text shows only when no orders are loaded and no "grep" filter is set.
			// With a filter, an empty list stays on screen.
			if (activity.orders.size() < 1 && grep == null) {
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.emptyText.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			activity.loadingDialog.dismiss();
			activity.orders.clear();
			activity.page = 0;
			activity.adapter.notifyDataSetChanged();
			AppUtils.showToast(activity, R.string.prompt_delete_music_succeed);
			LoadOrdersTask task = new LoadOrdersTask(activity, activity);
			task.execute();
			break;
		case 3:
			activity.loadingDialog.dismiss();
			AppUtils.showToast(activity, R.string.prompt_delete_music_failed);
			break;
		}
	}
}
