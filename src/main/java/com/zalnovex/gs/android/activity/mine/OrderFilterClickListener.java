/*
 * Handles the three order tabs. It resets the filters, the loaded orders and the page, and marks
 * the clicked tab with emptyIcon as its bottom drawable. It then starts LoadOrdersTask from page
 * 0.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import com.zalnovex.gs.android.R;

class OrderFilterClickListener implements View.OnClickListener {
	final MyOrderActivity activity;

	OrderFilterClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clearing orders and notifying before the load empties the list at once, so rows from the
		// previous filter do not linger.
		activity.filterMap.clear();
		activity.orders.clear();
		activity.adapter.notifyDataSetChanged();
		activity.page = 0;
		// 清除tab上的图标
		activity.tabAll.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		activity.tabPending.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		activity.tabDone.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		// The all tab sends no grep, pending sends grep 2 and done sends grep 1. An unknown id
		// loads unfiltered orders with no tab marked.
		switch (v.getId()) {
		// 全部
		case R.id.my_order_tab_all:
			activity.tabAll.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, activity.emptyIcon);
			break;
		case R.id.my_order_tab_pending:
			activity.filterMap.put("grep", "2");
			activity.tabPending.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, activity.emptyIcon);
			break;
		case R.id.my_order_tab_done:
			activity.filterMap.put("grep", "1");
			activity.tabDone.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, activity.emptyIcon);
			break;
		default:
			break;
		}
		new LoadOrdersTask(activity, activity).execute();
	}
}
