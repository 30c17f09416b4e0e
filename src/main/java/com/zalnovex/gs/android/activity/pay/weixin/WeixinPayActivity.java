/*
 * Starts a WeChat payment from parameters passed in the intent and reports results as toasts.
 * onCreate reads the parameter map and closes with an error toast if it is absent. Otherwise it
 * creates and registers the api object, then sendPay copies the map into a PayReq and sends it.
 * onReq and onResp are the SDK callbacks, and onResp turns the result code into a message.
 */
package com.zalnovex.gs.android.activity.pay.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import app.util.AppUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.R;

import java.util.Map;

/**
 * 微信支付跳转:Activity类
 */
public class WeixinPayActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate only after payParams is known to be non-null, before sendPay uses it.
	 */
	private IWXAPI api;

	private Map<String, String> payParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_forapp);

		// The cast is unchecked. An extra that is not a Map throws ClassCastException, which is
		// caught here and leaves payParams null, so the check below closes the activity.
		try {
			// 获取传入参数
			payParams = (Map<String, String>) getIntent().getSerializableExtra(
					"WeChatPay");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The return ends onCreate here, so api is never created and sendPay never runs.
		if (payParams == null) {
			AppUtils.showToast(this, R.string.scan_pay_err);
			this.finish();
			return;
		}

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		sendPay();
	}

	/**
	 * 发送支付要求
	 */
	private void sendPay() {

		PayReq req = new PayReq();

		try {
			req.appId = "YOUR_WECHAT_APP_ID";
			req.partnerId = payParams.get("partnerid");
			req.prepayId = payParams.get("prepayid");
			req.nonceStr = payParams.get("noncestr");
			// String.valueOf turns a missing timestamp into the text "null", while the other
			// fields stay null when missing.
			req.timeStamp = String.valueOf(payParams.get("timestamp"));
			req.packageValue = payParams.get("package");
			req.sign = payParams.get("sign");
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.print("调起支付的package串：" + req.packageValue);
		api.sendReq(req);
	}

	// ==================================实现回调的方法===========================================

	/**
	 * 请求回调
	 */
	@Override
	public void onReq(BaseReq req) {

		Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT)
				.show();

		// Both message requests close the activity. A launch request only shows a toast and keeps
		// it open, and any other type does nothing.
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			finish();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			finish();
			break;
		case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
			Toast.makeText(this, "launch_from_weixin", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

	/**
	 * 响应回调
	 */
	@Override
	public void onResp(BaseResp resp) {

		Toast.makeText(this, "openid = " + resp.openId, Toast.LENGTH_SHORT)
				.show();

		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

			Toast.makeText(this, "code = " + ((SendAuth.Resp) resp).code,
					Toast.LENGTH_SHORT).show();
		}

		int tip = R.string.errcode_unknown;

		// For example, ERR_USER_CANCEL selects the cancel string. Any code not listed keeps
		// errcode_unknown.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			tip = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			tip = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			tip = R.string.errcode_deny;
			break;
		default:
			tip = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
	}

}
