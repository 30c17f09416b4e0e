/*
 * Applies OrderDetailLoader's results to MyGasDetailsActivity, either adding the received orders
 * to its list and refreshing the adapter or toasting a failure.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.zalnovex.gs.model.Order;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

public class GasDetailsHandler extends Handler {

	final MyGasDetailsActivity gasActivity;
	
	public GasDetailsHandler(MyGasDetailsActivity gasActivity){
		this.gasActivity = gasActivity;
	}
	
	/**
	 * 21 appends OrderDetailLoader's orders and refreshes the list, 20 shows a load-failure
	 * toast, and other codes are ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 20:
			AppUtils.showToast(gasActivity.getApplicationContext(), R.string.failed_to_load_data);
			break;
		case 21:
			// Appends rather than replaces, so each 21 adds to the orders already shown; msg.obj
			// must hold a List of Order.
			gasActivity.orders.addAll((List<Order>) msg.obj);
			gasActivity.adapter.notifyDataSetChanged();
			break;
		}
		
	}

}
