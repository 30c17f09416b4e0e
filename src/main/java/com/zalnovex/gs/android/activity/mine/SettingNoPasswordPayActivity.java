/*
 * Settings screen for password-free payment. A checkbox enables or disables every radio button in
 * the pay-mode group, and PayModeChangeListener reacts to the chosen mode. The root layout gets a
 * LayoutTransition, so changes to its children animate.
 */
package com.zalnovex.gs.android.activity.mine;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;

public class SettingNoPasswordPayActivity extends Activity {

	@ViewInject(R.id.check_no_password)
	private CheckBox noPasswordCheck;
	@ViewInject(R.id.group_mode)
	RadioGroup payModeGroup;

	private ViewGroup rootLayout;
	private LayoutTransition layoutTransition;

	boolean enabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_password);
		ViewUtils.inject(this);
		setupViews();
	}

	public void setupViews() {
		((TextView) findView(R.id.title_text)).setText(getResources().getString(
				R.string.title_limited_free));
		rootLayout = (ViewGroup) findViewById(R.id.root_layout);
		layoutTransition = new LayoutTransition();
		rootLayout.setLayoutTransition(layoutTransition);
		// 设置事件监听
		setListeners();
	}

	public void setListeners() {
		noPasswordCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// This runs only when the check state changes, so the buttons keep the
						// enabled state set by the layout until the first toggle.
						for (int i = 0; i < payModeGroup.getChildCount(); i++) {
							payModeGroup.getChildAt(i).setEnabled(isChecked);
						}
					}
				});
		payModeGroup
				.setOnCheckedChangeListener(new PayModeChangeListener(this));
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// The cast is unchecked, so a wrong view type surfaces as a ClassCastException where the
		// result is assigned.
		return (T) super.findViewById(id);
	}

	public void finish(View view) {
		finish();
	}
}
