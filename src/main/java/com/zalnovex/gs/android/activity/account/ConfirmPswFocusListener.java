/*
 * Opens the custom keypad for the confirmation field when it gains focus, and closes it when focus
 * leaves.
 */
package com.zalnovex.gs.android.activity.account;

import android.view.Gravity;
import android.view.View;

import app.paypassword.KeyboardPopup;

import com.zalnovex.gs.android.R;

class ConfirmPswFocusListener implements View.OnFocusChangeListener {
		final ChangePayPswActivity activity;
		ConfirmPswFocusListener(ChangePayPswActivity activity){
			this.activity = activity;
		}
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Focus leaving the field closes the keypad it opened.
			if (!hasFocus) {
				activity.keyboardPopup.dismiss();
				return;
			}
			// Each gain of focus replaces the activity's shared keyboardPopup with one bound to
			// confirmPswInput, so the click handler and both focus listeners always act on the
			// keypad of the field focused last.
			activity.keyboardPopup = new KeyboardPopup(this.activity, activity.confirmPswInput);
			if (!activity.keyboardPopup.isShowing())
				activity.keyboardPopup.showAtLocation((View) this.activity.findViewById(R.id.layout_change_payment), Gravity.BOTTOM, 0, 0);
			else
				activity.keyboardPopup.dismiss();
		}
	}
