/*
 * Handles the add-car button in the dialog that MineFragment.showAddCarDialog builds. It opens
 * AddCarActivity from the fragment's activity, then closes that dialog.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalnovex.gs.android.activity.mine.car.AddCarActivity;

class AddCarClickListener implements View.OnClickListener {
	final MineFragment fragment;
	private final Dialog dialog;

	AddCarClickListener(MineFragment fragment, Dialog dialog) {
	    this.fragment = fragment;
	    this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	    fragment.startActivity(new Intent(fragment.getActivity(),
	            AddCarActivity.class));
	    dialog.dismiss();
	}
}
