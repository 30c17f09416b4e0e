package com.zalnovex.gs.android.activity.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.zalnovex.gs.android.GsApp;

/**
 * <p>
 * 确认油号选择事件
 * </p>
 * 
 */
class OilPickConfirmListener implements View.OnClickListener {

	private final Dialog dialog;
	private final Window window;
	final HomeFragment fragment;

	OilPickConfirmListener(HomeFragment fragment, Window window,
			Dialog dialog) {
		this.fragment = fragment;
		this.window = window;
		this.dialog = dialog;
	}

	/**
	 * Nothing happens while checkedOilId is -1 (nothing checked), so the dialog stays open. The
	 * chosen label is saved as "oil", which the loaders send as oilNumber.
	 */
	@Override
	public void onClick(View v) {
		if (fragment.checkedOilId != -1) {
			final RadioButton rButton = (RadioButton) window
					.findViewById(fragment.checkedOilId);
			final String oil = rButton.getText().toString();
			fragment.oilText.setText(oil);

			final SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
			editor.putString("oil", oil);
			editor.commit();

			GsApp.getInstance().userInfo.put("oil", oil);
			fragment.fetchStations();
			HomeFragment.handler.sendEmptyMessage(657);
			dialog.dismiss();
		}
	}

}
