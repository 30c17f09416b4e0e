/*
 * Toggles the report-type popup below the type anchor, dimming the window to half opacity when it
 * opens; PopupDismissListener restores full opacity when it closes.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.view.View;

import app.util.AppUtils;

class TypeButtonListener implements View.OnClickListener {
	
	final StationSendError activity;
	
	TypeButtonListener(StationSendError activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.typePopup != null) {
			if (activity.typePopup.isShowing()) {
				activity.typePopup.dismiss();
			} else {
				AppUtils.setWindowAlpha(activity, 0.5f);

				activity.typePopup.showAsDropDown(activity.typeAnchor);
			}
		}

	}

}
