/*
 * Drives the payment screens end to end under Robolectric against a local test server, and checks
 * both what the screens show and what the server then holds. Each test makes a new member and an
 * unpaid order over HTTP, opens the real activity with that order in its intent, and clicks its
 * views. The helpers chain: order() logs the member in and creates the order, payScreen() opens
 * OrderActivity on it and waits for its first load, and typePassword() presses pay and enters six
 * keypad digits. Each test uses its own mobile number, so balances and orders from one test do not
 * carry into another.
 */
package com.zalnovex.gs.android.activity.pay;

import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.GsApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.charge.ChargeActivity;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;

/**
 * Robolectric runs the activities on a simulated main looper, so the tests must idle that looper
 * or poll with waitFor before reading the results of delayed or background work.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	@Before
	public void setUp() {
		// Called before each test; the same call returns the base URL that the helpers put in
		// front of every endpoint, and it is used that way throughout.
		TestServer.start();
	}

	/** An unpaid 95# order of this amount at station 1001 (gun 3), made by a new member logged in to the app. */
	static Order order(String mobile, double amount) throws Exception {
		// The order request below names no member, so it relies on this login, and later balance
		// reads go to the same member.
		TestServer.loginApp(mobile);
		Map<String, Object> q = new HashMap<String, Object>();
		q.put("stationId", "1001");
		q.put("oilNumber", "95#");
		q.put("gunNumber", "3");
		q.put("orderAmount", amount);
		q.put("plateNumber", "京A12345");
		String reply = HttpUtil.postJson(TestServer.start() + "/member/order", null, q);
		// The reply is a JsonResult whose data is untyped, so the data is written back to JSON and
		// parsed again as Order; the id taken from it is what later requests use.
		return JSON.parseObject(JSON.toJSONString(JSON.parseObject(reply, JsonResult.class).getData()), Order.class);
	}

	static OrderActivity payScreen(Order order) throws Exception {
		// The order goes in under the "order" extra, the same key OrderDetialsActivity uses when
		// it opens this screen in the last test.
		Intent intent = new Intent(GsApp.getInstance(), OrderActivity.class).putExtra("order", order).putExtra("flag", 3);
		OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
		// The screen shows a loading dialog during its first load, and its fields are only
		// asserted after that dialog closes; reading them earlier could see values from before the
		// load.
		waitFor(300, 100, () -> !activity.loadingDialog.isShowing());
		return activity;
	}

	/** Pay, then the six digits on the dialog's keypad (it opens by itself after 500 ms). */
	static Dialog typePassword(OrderActivity activity) {
		activity.payButton.performClick();
		// Taken before idling: the keypad that opens later is a PopupWindow, not a Dialog, so this
		// stays the password dialog that the test later checks was dismissed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 600 ms passes the 500 ms delay after which the keypad opens by itself; idling for less
		// would leave getLatestPopupWindow without the keypad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		View keypad = shadowOf(GsApp.getInstance()).getLatestPopupWindow().getContentView();
		// There is no confirm press: the tests expect the dialog to close and the payment to start
		// once the sixth digit is in.
		for (int key : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 }) {
			keypad.findViewById(key).performClick();
		}
		return dialog;
	}

	@Test
	public void payTakesThePasswordAndPaysFromTheBalance() throws Exception {
		Order order = order("13800100201", 100);
		OrderActivity activity = payScreen(order);
		// A new member starts with 300 on this server, so paying the 100 order gives 300 - 100 =
		// 200, which is asserted below on the server and on the member that GsApp holds.
		assertEquals("账户余额：￥300.00", activity.balanceText.getText().toString());
		assertEquals(View.GONE, activity.otherPayLayout.getVisibility());
		assertTrue(activity.optionOneCheck.isChecked());
		assertEquals("3号油枪", text(activity, R.id.aty_order_gunNumberTextView));
		// Litres are the amount over the unit price: 100 / 7.42 ≈ 13.477, shown as 13.48.
		assertEquals("95#\t\t7.42x13.48升", text(activity, R.id.aty_order_oilNumberTextView));
		assertEquals("￥100.0", text(activity, R.id.tv_order_money_topay));
		// back on the password dialog cancels
		activity.payButton.performClick();
		ShadowDialog.getLatestDialog().onBackPressed();
		// Lets the dismissal posted to the main looper run before isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		Dialog dialog = typePassword(activity);
		assertFalse(dialog.isShowing());
		// Payment goes over the network, so the test polls until the activity finishes and then
		// checks that it started PayResultActivity.
		waitFor(300, 100, activity::isFinishing);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("200.0", JSON.toJSONString(JSON.parseObject(HttpUtil.get(TestServer.start() + "/member/balance", null),
				JsonResult.class).getData()));
		// The member held by GsApp is checked apart from the server, so the screen has to update
		// that local copy as well.
		assertEquals(200.0, GsApp.getInstance().member.getOpenBalance(), 0.001);
		assertFalse(activity.loadingDialog.isShowing());
	}

	@Test
	public void aRefusedPaySaysSoAndAShortBalanceOffersRecharge() throws Exception {
		Order order = order("13800100202", 100);
		OrderActivity activity = payScreen(order);
		// Deleting the order after the screen has opened makes the server refuse the payment; the
		// screen must then toast the failure, hide its loading dialog and stay open.
		HttpUtil.delete(TestServer.start() + "/member/order/" + order.getId(), null); // canceled meanwhile
		typePassword(activity);
		waitFor(300, 100, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.loadingDialog.isShowing());
		assertFalse(activity.isFinishing());

		// Same mobile, so the same member, still at 300 because the payment above failed; a 400
		// order exceeds that, so the screen must warn at once, disable pay and lead to
		// ChargeActivity.
		OrderActivity poor = payScreen(order("13800100202", 400)); // balance 300
		assertEquals("账户余额不足，请先充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(poor.payButton.isEnabled());
		poor.findViewById(R.id.aty_order_recharge).performClick();
		assertEquals(ChargeActivity.class.getName(), opened(poor));
	}

	@Test
	public void payResultShowsTheInvitationAndShares() throws Exception {
		Order order = order("13800100203", 100);
		Map<String, String> pay = new HashMap<String, String>();
		pay.put("orderId", order.getId());
		// Pays the order through the form endpoint without the UI, so PayResultActivity opens on
		// an order that is already paid.
		HttpUtil.postForm(TestServer.start() + "/member/porder", pay);
		PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class,
				new Intent(GsApp.getInstance(), PayResultActivity.class).putExtra("order", order)).setup().get();
		// The result screen loads the invitation token in the background; loadingLayout turning
		// GONE is the sign that it has arrived.
		waitFor(300, 100, () -> activity.loadingLayout.getVisibility() == View.GONE);
		assertEquals("支付金额：￥100.00", text(activity, R.id.totalPrice_tv));
		String token = activity.invitationTokenText.getText().toString();
		assertFalse(token.isEmpty());
		TextView link = activity.findViewById(R.id.inviteeLink_tv);
		assertTrue(link.getText().toString().endsWith("查看详情"));
		link.performClick();
		// Tapping the link must show a dialog holding the same token that is shown on the screen.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(token));

		// showShare toggles: this first call opens the share popup and dims the window to alpha
		// 0.5, and the second call below closes it and sets alpha back to 1.
		activity.showShare(null);
		assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
		View popup = shadowOf(GsApp.getInstance()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.pop_weixin_btn).performClick();
		// lastRequest gives the request the last share button sent, so each button is checked
		// right after its click: a chat session for one, the timeline for the other.
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(req.message.description.contains(token));
		popup.findViewById(R.id.pop_weixinM_btn).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.lastRequest()).scene);
		popup.findViewById(R.id.pop_weibo_btn).performClick();
		// This button goes through the system chooser rather than the WeChat SDK, so only the
		// action of the started intent is checked.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		popup.findViewById(R.id.pop_copyInvite_btn).performClick();
		ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getText().toString().contains(token));
		activity.showShare(null);
		assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

		// Back must open MyOrderActivity and finish this screen, not simply return to the screen
		// before it.
		activity.onBackPressed();
		assertEquals(MyOrderActivity.class.getName(), opened(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void orderDetailsShowTheOrderOpenPayAndCancel() throws Exception {
		Order order = order("13800100204", 100);
		OrderDetialsActivity activity = Robolectric.buildActivity(OrderDetialsActivity.class,
				new Intent(GsApp.getInstance(), OrderDetialsActivity.class).putExtra("order", order)).setup().get();
		// An unpaid order shows the unpaid status and dashes for the payment type; litres and unit
		// price are the same 13.48 and 7.42 as on the pay screen.
		assertEquals("未支付", text(activity, R.id.orderDetails_paidStatus_tv));
		assertEquals("3号油枪", text(activity, R.id.orderDetails_gunNumber_tv));
		assertEquals("95#\t\t13.48升", text(activity, R.id.orderDetails_oilDetails_tv));
		assertEquals("￥7.42/升", text(activity, R.id.orderDetails_price_tv));
		assertEquals("支付方式：--", text(activity, R.id.orderDetils_paymentType_tv));
		activity.findViewById(R.id.orderDetails_openOrder_btn).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());
		// Only the id is compared, which is enough to show that the same order was passed on to
		// OrderActivity.
		assertEquals(order.getId(), ((Order) pay.getSerializableExtra("order")).getId());

		activity.findViewById(R.id.orderDetails_action_btn).performClick();
		// Cancelling needs confirmation in a dialog; confirming cancels on the server, shows a
		// toast and finishes the screen, and the member's order list then holds canceled true.
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_ok_btn).performClick();
		waitFor(300, 100, activity::isFinishing);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		String orders = HttpUtil.get(TestServer.start() + "/member/order", null);
		assertTrue(orders.contains("\"canceled\":true"));
	}
}
