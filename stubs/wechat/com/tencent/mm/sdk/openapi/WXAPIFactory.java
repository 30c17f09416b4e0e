package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves; no WeChat app is on the
 * machine, so nothing reaches one. registerApp succeeds for a non-empty app id. sendReq keeps the
 * request (lastRequest) and, for a share, does nothing more. A pay request is answered unpaid: on the
 * main looper the app's wxapi.WXPayEntryActivity is started with a PayResp of errCode ERR_COMM, which
 * its handleIntent hands to onResp. Only a test's own call to setNextPayResult changes the errCode of
 * the next answer.
 */
public class WXAPIFactory {
	private static final String TYPE = "_wxapi_command_type";
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String TRANSACTION = "_wxapi_baseresp_transaction";

	private static BaseReq lastRequest;
	private static int nextPayResult = BaseResp.ErrCode.ERR_COMM;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	/**
	 * appId and checkSignature are ignored; the real SDK keeps the id and, with checkSignature,
	 * verifies WeChat's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return id != null && id.length() > 0;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				if (!(req instanceof PayReq)) {
					return false;
				}
				final Intent answer = new Intent().setClassName(context, context.getPackageName()
						+ ".wxapi.WXPayEntryActivity").putExtra(TYPE, req.getType())
						.putExtra(ERR_CODE, nextPayResult).putExtra(TRANSACTION, req.transaction)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				nextPayResult = BaseResp.ErrCode.ERR_COMM;
				new Handler(Looper.getMainLooper()).post(() -> {
					try {
						context.startActivity(answer);
					} catch (ActivityNotFoundException e) {
						// no pay entry screen: the answer is lost, as with the real SDK
					}
				});
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Only pay answers built by sendReq reach the handler here; the real SDK also
				// delivers sign-in and share answers, and WeChat's own requests through onReq.
				if (intent == null || intent.getIntExtra(TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
					return false;
				}
				BaseResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				resp.transaction = intent.getStringExtra(TRANSACTION);
				handler.onResp(resp);
				return true;
			}
		};
	}

	/** For tests: the request last given to sendReq, or null. */
	public static BaseReq lastRequest() {
		return lastRequest;
	}

	/** For tests: the errCode of the answer to the next pay request only (ERR_OK for paid). */
	public static void setNextPayResult(int errCode) {
		nextPayResult = errCode;
	}
}
