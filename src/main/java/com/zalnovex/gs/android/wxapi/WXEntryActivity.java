/*
 * Receives WeChat callbacks: each creation or new intent is handed to the WeChat API, which calls
 * back onReq or onResp. A show-message request is turned into a text summary and passed on to
 * ShowFromWXActivity. A response shows a toast chosen by its error code. After either of these the
 * activity finishes itself.
 */
package com.zalnovex.gs.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.weixin.ShowFromWXActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	// IWXAPI 是第三方app和微信通信的openAPi接口
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the latest intent, which handleIntent then
		// parses.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		// 微信展示消息请求
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			showWxMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			// Other request types are ignored, and the activity stays open.
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Every outcome shows a toast and closes the activity; wechatSuccessFlag is set to 1 only on ERR_OK.
		int messageId = 0;
		// ERR_USER_CANCEL picks the cancel text, and any code not listed falls through to the
		// unknown-error text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			messageId = R.string.errcode_success;
			GsApp.getInstance().wechatSuccessFlag = 1;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			messageId = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			messageId = R.string.errcode_deny;
			break;
		default:
			messageId = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
		finish();
	}

	private void showWxMessage(ShowMessageFromWX.Req req) {
		StringBuffer msg = new StringBuffer();
		WXMediaMessage wxMsg = req.message;
		// The cast requires the message to carry an app-extend object; any other media type throws
		// ClassCastException here.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);

		Intent intent = new Intent(this, ShowFromWXActivity.class);
		intent.putExtra("showmsg_title", wxMsg.title);
		intent.putExtra("showmsg_message", msg.toString());
		intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
		startActivity(intent);
		finish();
	}
}
