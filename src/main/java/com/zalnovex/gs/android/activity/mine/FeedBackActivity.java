package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.util.AppUtils;
import util.StringUtils2;

import com.zalnovex.gs.android.R;

public class FeedBackActivity extends Activity {

	EditText contentEdit;
	Button submitButton;
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_feedback);
		initViews();
	}

	private void initViews() {
		contentEdit = findViewByIdTyped(R.id.etxt_mine_feedback);
		submitButton = findViewByIdTyped(R.id.btn_mine_feed_back);

		contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
		submitButton.setOnClickListener(new FeedBackClickListener(this));
	}

	/**
	 * Field initializers run before onCreate, so the handler exists before any click can reach
	 * feedback().
	 */
	Handler handler = new FeedBackHandler(this);

	/**
	 * Content that StringUtils2 treats as empty is ignored. Otherwise it shows a loading dialog
	 * and a success toast, then sends message 765 after 1500 ms.
	 */
	public void feedback() {
		String content = contentEdit.getText().toString();
		if (!StringUtils2.isEmpty(content)) {

			progressDialog = AppUtils.createLoadingDialog(this, getResources()
					.getString(R.string.mine_apply_loading));
			progressDialog.show();
			AppUtils.showToast(this, getResources().getString(
					R.string.mine_apply_success));
			handler.sendEmptyMessageDelayed(765, 1500l);
		}
	}

	// finish
	public void finish(View view) {
		finish();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewByIdTyped(int id) {
		return (T) findViewById(id);
	}

}
