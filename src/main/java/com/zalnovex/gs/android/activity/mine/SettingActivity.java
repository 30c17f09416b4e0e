/*
 * Settings menu that opens the oil grade, pay password, offline map, about, feedback and
 * no-password pay screens, runs an update check and offers logout. onCreate adds the activity to
 * GsApp's activities list and binds every entry to onClick. onResume shows the logout button only
 * while the user is logged in. The update check shows a loading dialog kept in dialog and runs
 * VersionCheckRunnable on a new thread. showConfirmDialog builds the update prompt.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.ChangePayPswActivity;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;

import app.util.AppUtils;

public class SettingActivity extends Activity implements View.OnClickListener{

	Dialog dialog;
	/**
	 * Created along with the activity, so its messages are handled on the main thread, where
	 * dialogs can be shown.
	 */
	Handler handler = new UpdateCheckHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GsApp.getInstance().activities.add(this);
		
		setContentView(R.layout.aty_setting);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume rather than once, so coming back from a login or a logout
		// updates the button.
		if(!GsApp.getInstance().isLoggedIn()){
			findView(R.id.setting_logout_btn).setVisibility(View.GONE);
		} else {
			findView(R.id.setting_logout_btn).setVisibility(View.VISIBLE);
		}
	}
	
	private void initViews(){
		((TextView) findView(R.id.title_text_view)).setText(getResources().getString(R.string.string_setting_name));
		findView(R.id.bt_setting_to_change_paypwd).setOnClickListener(this);
		findView(R.id.setting_offline_map).setOnClickListener(this);
		findView(R.id.setting_feedback).setOnClickListener(this);
		findView(R.id.bt_setting_about).setOnClickListener(this);
		findView(R.id.bt_setting_cs).setOnClickListener(this);
		findView(R.id.setting_logout_btn).setOnClickListener(this);
		findView(R.id.bt_setting_update).setOnClickListener(this);
		findView(R.id.setting_check_oil).setOnClickListener(this);
		findView(R.id.setting_pay_nopassword).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.setting_check_oil:
			startActivity(new Intent(SettingActivity.this,
					SelectOilNumberActivity.class));
			break;
		case R.id.bt_setting_to_change_paypwd:
			// Without a login, the user goes to FreeLoginActivity through a plain startActivity,
			// so no result comes back here. On return, onResume re-checks the logout button.
			if(GsApp.getInstance().isLoggedIn()){
			startActivity(new Intent(SettingActivity.this,ChangePayPswActivity.class));
			} else {
				startActivity(new Intent(SettingActivity.this,FreeLoginActivity.class));
			}
			break;
		case R.id.setting_offline_map:
			startActivity(new Intent(SettingActivity.this,OfflineMapActivity.class));
			break;
		case R.id.bt_setting_about:
			startActivity(new Intent(SettingActivity.this,AboutActivity.class));
			break;
		case R.id.bt_setting_cs:
			startActivity(new Intent(SettingActivity.this,AboutActivity.class));
			break;
		case R.id.bt_setting_update:
			checkForUpdate();
			break;
		case R.id.setting_feedback:
			startActivity(new Intent(SettingActivity.this,FeedBackActivity.class));
			break;
		case R.id.setting_logout_btn:
			showLogoutDialog();
			break;		
		case R.id.setting_pay_nopassword:
			startActivity(new Intent(SettingActivity.this,NoPasswordPayActivity.class));
			break;
		}
	}
	
	/**
	 * The cast is unchecked, so a mismatched target type fails at the call site with a
	 * ClassCastException.
	 */
	public <T extends View> T findView(int id){
		return (T) super.findViewById(id);
	}
	
	public void finish(View v) {
		finish();
	}

	/**
	 * The loading dialog is stored in the dialog field before the thread starts, so it is already
	 * set when VersionCheckRunnable, which gets this activity, begins.
	 */
	private void checkForUpdate() {
		dialog = AppUtils.createLoadingDialog(this, "");
		dialog.show();
		
		Thread thread = new Thread(new VersionCheckRunnable(this));
		thread.start();
	}
	
	/**
	 * Builds a title-less custom_dialog with the logout prompt. Confirm goes to
	 * LogoutClickListener and cancel to DismissDialogListener, and each is given this dialog.
	 */
	public void showLogoutDialog() {
		Dialog logoutDialog = new Dialog(this);
		logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = logoutDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.dialog_none_color);
		window.setContentView(R.layout.custom_dialog);
		TextView tipText = (TextView) window.findViewById(R.id.my_determining_zone_tv);
		String str = getResources().getString(R.string.text_confirm_logout);
		tipText.setText(str);

		Button confirmButton = (Button) window.findViewById(R.id.determine_zone_pie_bnt_confirm);
		confirmButton.setOnClickListener(new LogoutClickListener(this, logoutDialog));
		Button cancelButton = (Button) window.findViewById(R.id.determine_zone_pie_bnt_cancle);
		cancelButton.setOnClickListener(new DismissDialogListener(this, logoutDialog));

		logoutDialog.show();
	}
	
	/**
	 * Uses the same custom_dialog layout and fills both the title and the tips line. Confirm goes
	 * to UpdateNoticeListener and cancel to CloseDialogListener, and each is given this dialog.
	 */
	final void showConfirmDialog(){
		Dialog updateDialog = new Dialog(this);
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = updateDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.dialog_none_color);
		window.setContentView(R.layout.custom_dialog);
		TextView titleView = (TextView) window.findViewById(R.id.my_determining_zone_tv);
		TextView contentView = (TextView) window.findViewById(R.id.my_determining_zone_tv_tips);
		titleView.setText(getResources().getString(R.string.string_update_confirm_title));
		contentView.setText(getResources().getString(R.string.string_update_confirm_content));
		
		Button confirmButton = (Button) window.findViewById(R.id.determine_zone_pie_bnt_confirm);
		confirmButton.setOnClickListener(new UpdateNoticeListener(this, updateDialog));

		Button cancelButton = (Button) window.findViewById(R.id.determine_zone_pie_bnt_cancle);
		cancelButton.setOnClickListener(new CloseDialogListener(this, updateDialog));
		updateDialog.show();
	}
}
