/*
 * Confirm button of the cancel-order dialog. It closes the dialog, shows the activity's loading
 * dialog and runs OrderCancelTask on a new thread, which reports back to the activity's handler.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Dialog;
import android.view.View;

import com.zalnovex.gs.model.Order;

class OrderCancelClickListener implements View.OnClickListener {
	final MyOrderActivity activity;
	private final Dialog dialog;
	private final Order order;
	
	OrderCancelClickListener(MyOrderActivity activity, Dialog dialog, Order order) {
		this.activity=activity;
		this.dialog = dialog;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.loadingDialog.show();
		new Thread(new OrderCancelTask(this, order)).start();
	}
}
