/*
 * Hands the launching intent, and any later one, to the WeChat SDK, which calls onReq or onResp on
 * this activity. Only pay responses produce a dialog. Back presses and outside touches cannot
 * dismiss the dialog, so its button is the only way out.
 */
package com.zalnovex.gs.android.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.R;

/**
 * WeChat opens this screen with the result of a payment (WeixinPayActivity's PayReq). The result is
 * told in a dialog whose button closes the screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when the existing instance is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Other response types are ignored, and the screen stays open.
		if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
			return;
		}
		// Any code other than success or user cancel is shown as a failure.
		int message = resp.errCode == BaseResp.ErrCode.ERR_OK ? R.string.wx_pay_success
				: resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.errcode_cancel : R.string.wx_pay_failed;
		new AlertDialog.Builder(this).setTitle(R.string.wx_pay_result).setMessage(message)
				.setPositiveButton(R.string.wx_pay_close, new FinishOnClickListener(this))
				.setCancelable(false).show();
	}
}
