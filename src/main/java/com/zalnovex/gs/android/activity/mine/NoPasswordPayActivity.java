/*
 * Edits the no-password payment setting: an on/off switch and a quota of 200, 300, 500, 800 or
 * 1000. On each resume with a login, it starts PasswordStatusTask and QuotaFetchTask on their own
 * threads. refreshViews copies noPasswordEnabled and selectedAmount onto the switch and radio
 * group. The switch, group and confirm button each get a listener object that holds this activity.
 * submitSetting shows a loading dialog, keeps it in progressDialog and runs PasswordSubmitTask
 * with the password and amount on a new thread.
 */
package com.zalnovex.gs.android.activity.mine;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;

import app.util.AppUtils;

public class NoPasswordPayActivity extends Activity {

	@ViewInject(R.id.password_free_check) CheckBox noPasswordCheck;
	@ViewInject(R.id.radio_group_quota) RadioGroup amountGroup;
	@ViewInject(R.id.payment_amount_200)private RadioButton amount200Button;
	@ViewInject(R.id.payment_amount_300) private RadioButton amount300Button;
	@ViewInject(R.id.payment_amount_500) private RadioButton amount500Button;
	@ViewInject(R.id.payment_amount_800) private RadioButton amount800Button;
	@ViewInject(R.id.payment_amount_1000) private RadioButton amount1000Button;
	@ViewInject(R.id.bottom_area_confirm_btn) private Button confirmButton;
	private ViewGroup container;
	private LayoutTransition transition;

	/**
	 * State that refreshViews shows. The defaults mean the switch is off and no quota is selected
	 * until values are loaded.
	 */
	boolean noPasswordEnabled = false;
	int selectedAmount = 0;
	boolean hasPayPassword = false;
	Dialog progressDialog;
	/**
	 * Built with the activity on the main thread, so messages sent to it are handled there.
	 */
	Handler handler = new PasswordPayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_password_free_pay);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GsApp.getInstance().isLoggedIn()) {
			loadPasswordStatus();
			loadQuota();
		} else {
			Intent intent = new Intent(getApplicationContext(),FreeLoginActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// This screen stays open only on 999 (a finished login), as in the other screens.
		// Anything else closes it.
		case 999:
			break;
		default:
			NoPasswordPayActivity.this.finish();
			break;
		}
	}

	public void initViews() {
		((TextView) findView(R.id.title_text_view)).setText(getResources()
				.getString(R.string.string_past_consume_setting));

		// The LayoutTransition animates children being added, removed or changing visibility
		// inside this container.
		container = (ViewGroup) this.findViewById(R.id.activity_no_password_type);
		transition = new LayoutTransition();
		container.setLayoutTransition(transition);

		bindListeners();
	}

	public void bindListeners() {
		noPasswordCheck.setOnCheckedChangeListener(new QuotaSwitchListener(this));
		amountGroup.setOnCheckedChangeListener(new QuotaRadioListener(this));
		confirmButton.setOnClickListener(new PayButtonListener(this));
	}

	private void loadQuota() {
		Thread thread = new Thread(new QuotaFetchTask(this));
		thread.start();
	}

	private void loadPasswordStatus() {
		Thread thread = new Thread(new PasswordStatusTask(this));
		thread.start();
	}

	/**
	 * Touches views, so it must run on the main thread. Checking a radio button here also fires
	 * the QuotaRadioListener set in bindListeners. setChecked on the switch fires its listener
	 * whenever the state actually changes.
	 */
	final void refreshViews() {
		noPasswordCheck.setChecked(noPasswordEnabled);
		// Any other amount, such as a loaded 0, checks none, so what shows is what is saved.
		switch (selectedAmount) {
		case 200:
			amount200Button.setChecked(true);
			break;
		case 300:
			amount300Button.setChecked(true);
			break;
		case 500:
			amount500Button.setChecked(true);
			break;
		case 800:
			amount800Button.setChecked(true);
			break;
		case 1000:
			amount1000Button.setChecked(true);
			break;
		default:
			amountGroup.clearCheck();
			break;
		}
	}

	public <T extends View> T findView(int id) {
		return super.findViewById(id);
	}

	/**
	 * public void (View) form, so an android:onClick attribute can close the screen.
	 */
	public void finish(View v) {
		finish();
	}

	/**
	 * Builds a title-less custom_dialog showing the password_error text. Confirm goes to
	 * ChangePasswordClickListener and cancel goes to DialogDismissListener, and each is given this
	 * dialog.
	 */
	public void showTipDialog() {
		Dialog tipDialog = new Dialog(this);
		tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = tipDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.dialog_none_color);
		window.setContentView(R.layout.custom_dialog);
		TextView tipText = (TextView) window
				.findViewById(R.id.my_determining_zone_tv);
		tipText.setText(getResources().getString(R.string.password_error));

		Button confirmButton = (Button) window.findViewById(R.id.determine_zone_pie_bnt_confirm);
		confirmButton.setOnClickListener(new ChangePasswordClickListener(this,tipDialog));

		Button cancelButton = (Button) window.findViewById(R.id.determine_zone_pie_bnt_cancle);
		cancelButton.setOnClickListener(new DialogDismissListener(this,tipDialog));
		tipDialog.show();
	}

	/**
	 * Each call replaces progressDialog, so only the newest loading dialog is held here.
	 */
	public void submitSetting(String password, int amount) {
		progressDialog = AppUtils.createLoadingDialog(this, R.string.text_loading);
		progressDialog.show();
		Thread thread = new Thread(new PasswordSubmitTask(this, password,amount));
		thread.start();
	}

}
