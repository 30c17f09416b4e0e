/*
 * Robolectric tests cover the order form (CommitOrderActivity) against TestServer. member sets up
 * a member with a plate and an invoice title, station fetches a station the way the station screen
 * passes it, and form opens the form and waits until its content shows. The tests drive the gun
 * keypad, the amount popups, the plate and invoice pickers, and the coupon pick through
 * SelectCouponAty. Each submit ends either in OrderActivity started with the "order" extra or in a
 * toast carrying the server's refusal. Sessions live in the JVM's default cookie store, which one
 * test clears to end the session.
 */
package com.zalnovex.gs.android.activity.pay;

import static com.zalnovex.gs.android.testsupport.Ui.assertSoon;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Order;
import com.zalnovex.gs.model.Station;

@RunWith(RobolectricTestRunner.class)
public class OrderFormJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** A logged-in member with the plate 京A12345 and the invoice title "测试公司". */
	static void member(String mobile) throws Exception {
		// The server session set here lets the next two posts attach data to this member; loginApp
		// then gives the app the same member.
		TestServer.login(mobile);
		Map<String, String> p = new HashMap<String, String>();
		p.put("prefix", "京");
		p.put("infix", "A");
		p.put("plateNumber", "12345");
		HttpUtil.postForm(TestServer.start() + "/member/plate", p);
		p.clear();
		p.put("invoiceTitle", "测试公司");
		HttpUtil.postForm(TestServer.start() + "/member/profile/invoice_title", p);
		TestServer.loginApp(mobile);
	}

	/** The order form for a station as the station screen opens it (extra "station"), shown once loaded. */
	static Station station(String id) throws Exception {
		String reply = HttpUtil.get(TestServer.start() + "/station/" + id, null);
		// getData is untyped, so it is serialized back to JSON and parsed as a Station.
		return JSON.parseObject(JSON.toJSONString(JSON.parseObject(reply, JsonResult.class).getData()), Station.class);
	}

	static CommitOrderActivity form(Station station) throws Exception {
		Intent intent = new Intent(GsApp.getInstance(), CommitOrderActivity.class).putExtra("station", station);
		CommitOrderActivity activity = Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();
		// The form shows its content only after it has loaded the station, so tests must not touch
		// fields before then.
		waitFor(300, 100, () -> activity.contentLayout.getVisibility() == View.VISIBLE);
		return activity;
	}

	static void press(PopupWindow keypad, int... keys) {
		for (int key : keys) {
			keypad.getContentView().findViewById(key).performClick();
		}
	}

	@Test
	public void orderFormTakesGunAmountPlateInvoiceAndSubmits() throws Exception {
		member("13800100101");
		// A second plate and invoice title give the pickers a choice beyond the defaults.
		HttpUtil.postForm(TestServer.start() + "/member/plate", Map.of("prefix", "京", "infix", "B", "plateNumber", "67890"));
		HttpUtil.postForm(TestServer.start() + "/member/profile/invoice_title", Map.of("invoiceTitle", "乙公司"));
		TestServer.loginApp("13800100101");
		CommitOrderActivity activity = form(station("1001"));
		assertEquals("中石化东单 #1 加油站", ((TextView) activity.findViewById(R.id.aty_commitOrder_stationNameText)).getText().toString());
		// the default gun is the one of the "oil" preference (95#), amount 100
		assertEquals("3", activity.gunNumberEdit.getText().toString());
		assertEquals("95#", activity.oilNumberText.getText().toString());
		assertEquals("7.42/升", activity.unitPriceText.getText().toString());
		assertEquals("￥0.35/升", activity.unitDiscountText.getText().toString());
		// 100 / 7.42 is about 13.48 litres, and 0.35 x 13.48 = 4.718, shown rounded as ￥4.72.
		assertEquals("￥4.72", activity.totalDiscountText.getText().toString()); // 0.35 x 13.48 l
		assertTrue(activity.submitButton.isEnabled());
		// the first-use tip closes on a tap; a tap on the gun field closes the keypad, another opens it
		PopupWindow tip = shadowOf(GsApp.getInstance()).getLatestPopupWindow();
		tip.getContentView().performClick();
		assertFalse(tip.isShowing());
		activity.gunNumberEdit.performClick();
		// Two taps are needed: the first closes the keypad, and the second opens a fresh one,
		// which is read back below.
		activity.gunNumberEdit.performClick();
		PopupWindow keypad = shadowOf(GsApp.getInstance()).getLatestPopupWindow();
		assertTrue(keypad.isShowing());
		press(keypad, R.id.clearButton);
		// With the gun number cleared the form is incomplete, so submit is disabled.
		assertFalse(activity.submitButton.isEnabled());
		press(keypad, R.id.button2);
		// Gun 2 carries 92#, so the oil grade follows the gun.
		assertEquals("92#", activity.oilNumberText.getText().toString());
		// the quick-amount popup, then preset 200
		activity.amountEdit.performClick();
		PopupWindow quantity = shadowOf(GsApp.getInstance()).getLatestPopupWindow();
		((ViewGroup) quantity.getContentView().findViewById(R.id.quantity_amounts)).getChildAt(3).performClick();
		assertFalse(quantity.isShowing());
		assertEquals("500", activity.amountEdit.getText().toString());
		// A lone "." parses to no amount, so the total discount is blank and the minimum-amount
		// check refuses the submit.
		activity.amountEdit.setText("."); // no number yet: no total, and a submit asks for an amount
		assertEquals("", activity.totalDiscountText.getText().toString());
		activity.submitButton.performClick();
		assertEquals("加油金额不能少于50元", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.bt_charge_five_hundred).performClick();
		assertEquals("200", activity.amountEdit.getText().toString());
		assertEquals("京A12345", activity.plateText.getText().toString());
		// the plate popup dims the screen and a pick restores it
		activity.plateText.performClick();
		// The plate popup dims the window to half alpha, and the pick at list position 1 sets it
		// back to full.
		assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
		ListView plates = activity.platePopup.getContentView().findViewById(R.id.aty_order_custom_plate_list);
		shadowOf(plates).populateItems();
		plates.performItemClick(plates.getChildAt(1), 1, 1);
		assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
		assertEquals("京B67890", activity.plateText.getText().toString());
		activity.findViewById(R.id.aty_commitOrder_invoiceCheckbox).performClick();
		// Checking the invoice box fills in the member's first title.
		assertEquals("测试公司", activity.invoiceTitleEdit.getText().toString());
		activity.invoiceTitleEdit.performClick();
		ListView titles = activity.invoicePopup.getContentView().findViewById(R.id.aty_order_custom_plate_list);
		shadowOf(titles).populateItems();
		titles.performItemClick(titles.getChildAt(1), 1, 1);
		// back from the coupon pick, the picks stay
		activity.findViewById(R.id.aty_commitOrder_changeBonusBox).performClick();
		// Pausing and resuming stands in for the return from the coupon screen, and the chosen
		// plate and title must survive it.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		assertEquals("京B67890 乙公司", activity.plateText.getText() + " " + activity.invoiceTitleEdit.getText());
		activity.submitButton.performClick();
		waitFor(300, 100, activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
		Order order = (Order) next.getSerializableExtra("order");
		assertEquals("92#", order.getOilNumber());
		assertEquals(200.0, order.getOrderAmount(), 0.001);
		assertEquals("乙公司", order.getInvoiceTitle());
		assertEquals("京B67890", order.getPlateNumber());
	}

	@Test
	public void couponPickListsTheStationsCouponsOnceAndTheOrderTakesItOff() throws Exception {
		member("13800100102");
		CommitOrderActivity activity = form(station("1001"));
		activity.findViewById(R.id.aty_commitOrder_changeBonusBox).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		ActivityController<SelectCouponAty> controller = Robolectric.buildActivity(SelectCouponAty.class, pick).setup();
		SelectCouponAty coupons = controller.get();
		ListView list = coupons.couponList;
		// A count above 1 means at least one coupon row has loaded besides the list's other row.
		waitFor(300, 100, () -> list.getCount() > 1);
		controller.pause().resume(); // loads again
		// The condition is never true, so nothing ends this wait early; it gives the reload
		// started by resume time to land.
		waitFor(300, 100, () -> false);
		assertEquals(1, coupons.coupons.size()); // the 5元 fuel ticket, once
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(coupons.isFinishing());
		// The coupon screen's own result intent is handed back to the form as if the pick
		// returned.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		assertEquals(coupons.coupons.get(0).getCoupon().getName(),
				((TextView) activity.findViewById(R.id.tv_commit_order_ticket)).getText().toString());
		activity.submitButton.performClick();
		waitFor(300, 100, activity::isFinishing);
		Order order = (Order) shadowOf(activity).getNextStartedActivity().getSerializableExtra("order");
		// The default 100 less the 5元 coupon leaves 95.
		assertEquals(95.0, order.getAmount(), 0.001);
	}

	@Test
	public void refusedOrderShowsTheServersMessage() throws Exception {
		member("13800100103");
		CommitOrderActivity activity = form(station("1005")); // not a partner
		activity.submitButton.performClick();
		waitFor(300, 100, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该加油站暂不支持手机下单", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// a station the server no longer knows keeps the form as it came
		Station gone = station("1005");
		gone.setId("9999");
		activity = form(gone);
		assertEquals(gone.getName(), ((TextView) activity.findViewById(R.id.aty_commitOrder_stationNameText)).getText().toString());
		activity.submitButton.performClick();
		waitFor(300, 100, () -> "加油站不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("加油站不存在", ShadowToast.getTextOfLatestToast());

		// refused with an invoice title (the session ended), then sent without the box: no title goes
		activity = form(station("1001"));
		activity.findViewById(R.id.aty_commitOrder_invoiceCheckbox).performClick();
		((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
		activity.submitButton.performClick();
		assertSoon(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.login("13800100103");
		// A second click unchecks the box, so the resubmitted order must carry no invoice title,
		// including the one from the refused attempt.
		activity.findViewById(R.id.aty_commitOrder_invoiceCheckbox).performClick();
		activity.submitButton.performClick();
		waitFor(300, 100, activity::isFinishing);
		assertNull(((Order) shadowOf(activity).getNextStartedActivity().getSerializableExtra("order")).getInvoiceTitle());
	}
}
