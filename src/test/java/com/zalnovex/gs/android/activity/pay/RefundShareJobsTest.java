/*
 * Checks the refund form's input rules and what the share page sends, under Robolectric with the
 * local test server. The refund test uses PayJobsTest.order and the direct pay endpoint to get a
 * paid order of 100, walks RefundActivity through each rejection before a valid request, and then
 * checks that the refunded 50 is back in the balance. The share test only clicks buttons on
 * MarkTipsActivity and reads what the WeChat stub and the started chooser intent received.
 */
package com.zalnovex.gs.android.activity.pay;

import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;

@RunWith(RobolectricTestRunner.class)
public class RefundShareJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void refundNeedsAReasonAndAnAmountUpToTheOrders() throws Exception {
		Order order = PayJobsTest.order("13800100301", 100);
		Map<String, String> pay = new HashMap<String, String>();
		pay.put("orderId", order.getId());
		// Paid outside the UI: 300 - 100 leaves 200, so a 50 refund should bring the balance to
		// 250.
		HttpUtil.postForm(TestServer.start() + "/member/porder", pay); // balance 200
		RefundActivity activity = Robolectric.buildActivity(RefundActivity.class,
				new Intent(GsApp.getInstance(), RefundActivity.class).putExtra("order", order)).setup().get();
		EditText money = activity.findViewById(R.id.refundMoney_input);
		money.setText("50");
		// applyRefund is called directly with a null view; the reason is checked before the
		// amount, so a valid 50 with no reason still toasts about the reason.
		activity.applyRefund(null);
		assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
		activity.reasonButton.performClick();
		ListView reasons = activity.reasonPopup.getContentView().findViewById(R.id.listview_refundsReason);
		// populateItems makes the ListView build its rows so that getChildAt(0) exists; picking
		// item 0 writes the first reason onto the reason button.
		shadowOf(reasons).populateItems();
		reasons.performItemClick(reasons.getChildAt(0), 0, 0);
		assertEquals("未加油", activity.reasonButton.getText().toString());
		// A lone dot is not a number, so applyRefund returns without a new toast, and the latest
		// toast is still the earlier reason message.
		money.setText("."); // no number: nothing happens
		activity.applyRefund(null);
		assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
		// 100.01 is just above the 100 paid, so it hits the upper bound on the amount.
		money.setText("100.01");
		activity.applyRefund(null);
		assertEquals("退款金额不能大于实际支付金额", ShadowToast.getTextOfLatestToast());
		money.setText("50");
		activity.applyRefund(null);
		// The request runs in the background: the test waits for the screen to finish, then
		// expects 200 + 50 = 250 on the server.
		waitFor(300, 100, activity::isFinishing);
		assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
		assertEquals("250.0", JSON.toJSONString(JSON.parseObject(HttpUtil.get(TestServer.start() + "/member/balance", null),
				JsonResult.class).getData()));
	}

	@Test
	public void sharePageSharesItsLink() {
		MarkTipsActivity activity = Robolectric.setupActivity(MarkTipsActivity.class);
		// The WeChat button sends a webpage object holding the site link, with the app name as
		// title.
		activity.findViewById(R.id.share_wx_btn).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
		assertEquals("http://www.share-site.example/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("加油助手", req.message.title);
		activity.findViewById(R.id.share_wb_btn).performClick();
		// The Weibo button starts a chooser whose wrapped intent carries the same link inside
		// EXTRA_TEXT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("http://www.share-site.example/"));
		// As on the pay result screen, back opens MyOrderActivity and finishes this page.
		activity.onBackPressed();
		assertEquals(MyOrderActivity.class.getName(), opened(activity));
		assertTrue(activity.isFinishing());
	}
}
