package com.zalnovex.gs.android.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Ignores the clicked view and passes the activity's selectedMonth under "monthofYear" to
 * MyGasDetailsActivity.
 */
class GasDetailsClickListener implements View.OnClickListener {

	final OilingHistoryAdapter adapter;

	GasDetailsClickListener(OilingHistoryAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.getApplicationContext(),MyGasDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("monthofYear", adapter.activity.selectedMonth);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
	
}
