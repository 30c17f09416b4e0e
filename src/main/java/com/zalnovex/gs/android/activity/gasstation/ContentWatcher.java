/*
 * Keeps the feedback screen's character counter and submit button in step with the text box. After
 * each edit it rewrites the count from the content length. It enables submit only when the content
 * is non-empty and the type button shows a report type other than the feedback_type_tip
 * placeholder.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnovex.gs.android.R;

import util.StringUtils2;

class ContentWatcher implements TextWatcher {
	
	final StationSendError activity;
	
	ContentWatcher(StationSendError activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String typeName = activity.typeButton.getText().toString();
		activity.countText.setText(StringUtils2.formatString(activity,
				R.string.station_send_error_alert, activity.contentInput.getText()
						.toString().length()));

		if (activity.contentInput.getText().toString().length() > 0
				&& !typeName.equals(activity.getResources().getString(
						R.string.feedback_type_tip))) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

}
