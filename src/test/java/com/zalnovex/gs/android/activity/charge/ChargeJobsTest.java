/*
 * Covers the WeChat side of recharging. A recharge creates an order whose pay parameters reach
 * WeixinPayActivity and the WeChat pay request, and an unpaid answer leaves the balance as it was.
 * The second test drives WXEntryActivity with an auth reply and a show-message request, then sends
 * the refresh broadcast that registers the app with WeChat.
 */
package com.zalnovex.gs.android.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.weixin.ShowFromWXActivity;
import com.zalnovex.gs.android.activity.pay.weixin.WeixinPayActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.android.wxapi.WXEntryActivity;
import com.zalnovex.gs.android.wxapi.WXPayEntryActivity;
import com.zalnovex.gs.model.JsonResult;

@RunWith(RobolectricTestRunner.class)
public class ChargeJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rechargeCreatesTheOrderAndWeChatLeavesItUnpaid() throws Exception {
		// The account has a number of its own, so the balance checked below belongs to this
		// account alone.
		TestServer.loginApp("13800100401");
		ChargeActivity activity = Robolectric.setupActivity(ChargeActivity.class);
		activity.findViewById(R.id.bt_charge_five_hundred).performClick();
		Intent pay = null;
		// The order is created over the network on another thread. The loop runs up to 300 rounds
		// of 100 ms looper time and a 10 ms real sleep, until the screen starts its next activity.
		for (int i = 0; i < 300 && pay == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			pay = shadowOf(activity).getNextStartedActivity();
			Thread.sleep(10);
		}
		assertEquals(WeixinPayActivity.class.getName(), pay.getComponent().getClassName());
		Map<String, String> params = (Map<String, String>) pay.getSerializableExtra("WeChatPay");
		// The 500 button puts "500.0" into the pay parameters.
		assertEquals("500.0", params.get("money"));

		WeixinPayActivity weixin = Robolectric.buildActivity(WeixinPayActivity.class, pay).setup().get();
		// The request the WeChat API was last asked to send must carry the server's prepay id and
		// sign unchanged.
		PayReq req = (PayReq) WXAPIFactory.lastRequest();
		assertEquals(params.get("prepayid"), req.prepayId);
		assertEquals(params.get("sign"), req.sign);
		shadowOf(Looper.getMainLooper()).idle();
		// The WeChat answer arrives as an activity intent, which is fed to WXPayEntryActivity as
		// WeChat would feed it.
		Intent answer = shadowOf(weixin).getNextStartedActivity();
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The answer reports the payment as not done, and a dialog says so.
		assertEquals("支付未完成", shadowOf(dialog).getMessage().toString());
		// The balance stays at 300.0: the 500 order exists but was never paid.
		assertEquals("300.0", JSON.toJSONString(JSON.parseObject(HttpUtil.get(TestServer.start() + "/member/balance", null),
				JsonResult.class).getData()));
	}

	@Test
	public void weChatEntriesTellTheReplyShowAMessageAndRegister() {
		WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_OK;
		// An ERR_OK reply gives a toast, sets the shared success flag to 1 and closes the entry
		// screen.
		entry.onResp(resp);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, GsApp.getInstance().wechatSuccessFlag);
		assertTrue(entry.isFinishing());

		WXAppExtendObject obj = new WXAppExtendObject();
		// extInfo is expected back in the dialog's message.
		obj.extInfo = "station=1001";
		ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
		req.message = new WXMediaMessage(obj);
		req.message.title = "加油助手";
		// A fresh entry screen is built, since the first one has finished.
		WXEntryActivity shown = Robolectric.setupActivity(WXEntryActivity.class);
		shown.onReq(req);
		Intent show = shadowOf(shown).getNextStartedActivity();
		assertEquals(ShowFromWXActivity.class.getName(), show.getComponent().getClassName());
		Robolectric.buildActivity(ShowFromWXActivity.class, show).setup();
		assertEquals("加油助手", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("station=1001"));

		// The broadcast is limited to the app's package, so only the app's own receiver gets it.
		GsApp.getInstance().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
				.setPackage(GsApp.getInstance().getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		// The receiver logs the result of registering at INFO under this tag, and a logged "true"
		// is taken as a successful registration.
		assertTrue(ShadowLog.getLogsForTag("registerApp to wechat").stream().anyMatch(l -> l.type == Log.INFO && "true".equals(l.msg)));
	}
}
