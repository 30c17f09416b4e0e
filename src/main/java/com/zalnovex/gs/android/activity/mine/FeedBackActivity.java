package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Collections;

import app.util.AppUtils;
import app.util.HttpUtil;
import util.StringUtils2;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.constants.InterfacePath;
import com.zalnovex.gs.model.JsonResult;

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
	 * Content that StringUtils2 treats as empty, or a tap while the loading dialog shows, is
	 * ignored. Otherwise it shows a loading dialog and posts the content to the server's feedback
	 * path on a thread, which hands the parsed reply (null on a failure) to the handler as message
	 * 766.
	 */
	public void feedback() {
		final String content = contentEdit.getText().toString();
		if (!StringUtils2.isEmpty(content) && (progressDialog == null || !progressDialog.isShowing())) {

			progressDialog = AppUtils.createLoadingDialog(this, getResources()
					.getString(R.string.mine_apply_loading));
			progressDialog.show();
			new Thread() {
				@Override
				public void run() {
					JsonResult result = null;
					try {
						result = JSON.parseObject(HttpUtil.postForm(AppConfig.getServerUrl() + InterfacePath.FEEDBACK_POST,
								Collections.singletonMap("content", content)), JsonResult.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					handler.obtainMessage(766, result).sendToTarget();
				}
			}.start();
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
