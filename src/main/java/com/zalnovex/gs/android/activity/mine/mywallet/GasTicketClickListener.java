/*
 * Switches the list to the tapped status tab: it resets the activity's query, rows, generation and
 * page, moves the selected drawable to that button, sets the status filter and starts a new load
 * from page 0.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import android.view.View;

import com.zalnovex.gs.android.R;

class GasTicketClickListener implements View.OnClickListener {
	final GasTicketActivity activity;

	GasTicketClickListener(GasTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// This drops page and type too; the load task puts them back, from the first page.
		activity.queryParams.clear();
		activity.items.clear();
		activity.generation++;
		activity.page = 0;
		activity.adapter.notifyDataSetChanged();
		activity.allStatusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		activity.usedStatusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		activity.expiredStatusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// Button ids map to query status 0, 1, 2 and statusType 1, 2, 3; tapping expired, for
		// example, sends status=2 and sets statusType 3. An unknown id sends no status and leaves
		// statusType unchanged.
		switch(view.getId()){
		case R.id.allStatusButton:
			activity.statusType=1;
			activity.queryParams.put("status","0");
			activity.allStatusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.selectedDrawable);
			break;
		case R.id.usedStatusButton:
			activity.queryParams.put("status","1");	
			activity.statusType=2;
			activity.usedStatusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.selectedDrawable);
			break;
		case R.id.expiredStatusButton:
			activity.queryParams.put("status","2");		
			activity.statusType=3;
			activity.expiredStatusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.selectedDrawable);
			break;
		default:
		}
		new GasTicketLoadTask(activity,activity).execute();
		
	}
}
