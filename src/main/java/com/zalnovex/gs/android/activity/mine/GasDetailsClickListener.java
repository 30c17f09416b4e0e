package com.zalnovex.gs.android.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Ignores the clicked view and passes the month of its group under "monthofYear" to
 * MyGasDetailsActivity.
 */
class GasDetailsClickListener implements View.OnClickListener {

	final OilingHistoryAdapter adapter;

	private final int group;

	GasDetailsClickListener(OilingHistoryAdapter adapter, int group){
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.getApplicationContext(),MyGasDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The month of the row's group, in MonthSummaryTask's form ("2015-3").
		bundle.putSerializable("monthofYear", adapter.activity.dateButton.getText().toString().substring(0, 4) + "-" + (group + 1));
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
	
}
