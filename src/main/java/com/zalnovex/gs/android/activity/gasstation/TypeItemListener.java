/*
 * Puts the picked report type on the type button and closes the popup. Submit is enabled here only
 * when content already exists, so choosing the type and typing the text work in either order.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;
import android.widget.AdapterView;

class TypeItemListener implements AdapterView.OnItemClickListener {
	
	final StationSendError activity;
	
	TypeItemListener(StationSendError activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		activity.typeButton.setText(activity.types[position]);
		if (activity.contentInput.getText().toString().length() > 0) {
			activity.submitButton.setEnabled(true);
		}
		activity.typePopup.dismiss();
	}

}
