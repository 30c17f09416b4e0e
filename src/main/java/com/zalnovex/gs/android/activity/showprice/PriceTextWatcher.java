/*
 * Runs after every edit of the price field. Edits made to s here trigger afterTextChanged again,
 * and that nested call finds nothing left to fix, so the calls don't loop.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price input a number with at most two decimals: a leading "." becomes "0.", further
 * decimals are cut.
 */
class PriceTextWatcher implements TextWatcher {
	final ShowPriceActivity activity;
	final EditText input;

	PriceTextWatcher(ShowPriceActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int dot = s.toString().indexOf('.');
		if (dot == 0) {
			// ".5" becomes "0.5". The nested call then finds the dot at index 1 and the length
			// within bounds, so it stops.
			s.insert(0, "0");
		} else if (dot > 0 && s.length() - dot > 3) {
			// In "3.456" the dot is at 1 and the length is 5, and 5 − 1 = 4 > 3, so characters
			// from index 4 on are removed, leaving "3.45".
			s.delete(dot + 3, s.length());
		}
	}
}
