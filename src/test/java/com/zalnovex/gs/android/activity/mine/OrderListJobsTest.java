/*
 * Checks the member's order list against the test server. Orders are created and moved into their
 * states through direct HTTP calls, and MyOrderActivity is then driven through paging, reloads on
 * resume and on pull, the status tabs, and opening and deleting a row. The helpers rely on the
 * server started in setUp and on the member that each test logs in; pull and touch send raw motion
 * events so that the list's own gesture handling runs.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.OrderActivity;
import com.zalnovex.gs.android.activity.pay.OrderDetialsActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Order;

@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Posts a 50-yuan order at station 1001 for the member logged in at the server and returns its
	 * id from the reply's data object; each call adds one pending order.
	 */
	static String order(String url) throws Exception {
		String order = HttpUtil.postJson(url + "/member/order", null,
				JSON.parseObject("{stationId:'1001',gunNumber:'3',oilNumber:'95#',orderAmount:50}"));
		return JSON.parseObject(order).getJSONObject("data").getString("id");
	}

	/**
	 * Clicks a tab and waits until the list holds exactly count orders, so a load that brings more
	 * or fewer orders fails the assertion instead of passing early.
	 */
	static void tab(MyOrderActivity activity, int id, int count) throws InterruptedException {
		activity.findViewById(id).performClick();
		idleUntil(() -> activity.orders.size() == count);
		assertEquals(count, activity.orders.size());
	}

	/** Pulls the list down from its top and lets go. */
	static void pull(ListView list) {
		// The finger goes down at the top, then moves and lifts 400 pixels lower, all at the same
		// x.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			list.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10,
					action == MotionEvent.ACTION_DOWN ? 0 : 400, 0));
		}
	}

	/** Puts a finger on the list's row at position and lifts it. */
	static void touch(ListView list, int position) {
		// Child indexes start at the first visible position, so that position is subtracted to
		// find the row's view; one pixel below the row's top keeps the touch inside that row.
		int y = list.getChildAt(position - list.getFirstVisiblePosition()).getTop() + 1;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
		}
	}

	@Test
	public void ordersListByTabLoadMoreRestartOnResumeOpenAndRemove() throws Exception {
		TestServer.loginApp("13813811501");
		String url = TestServer.start();
		// One canceled order, one paid order and ten pending ones make 12 in all; the first page
		// shows 10 and the footer click brings in the other 2.
		HttpUtil.delete(url + "/member/order/" + order(url), null); // canceled
		HttpUtil.postForm(url + "/member/porder", Collections.singletonMap("orderId", order(url))); // paid
		for (int i = 0; i < 10; i++) {
			order(url); // pending
		}
		ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
		MyOrderActivity activity = controller.get();
		idleUntil(() -> activity.orders.size() == 10);
		activity.listView.findViewById(R.id.footer_content).performClick();
		idleUntil(() -> activity.orders.size() == 12);
		// Index 11, the last row, holds the canceled order, which was the first one created.
		assertEquals(true, activity.orders.get(11).getCanceled());
		// Resuming reloads the first page and drops the list back to 10. A pull while that load is
		// in flight must not start a second load; after the half-second wait the count is still 10
		// instead of growing.
		controller.pause().resume();
		pull(activity.listView); // while the resume's load is pending: no second load
		long settled = System.currentTimeMillis() + 500;
		idleUntil(10, () -> System.currentTimeMillis() > settled);
		assertEquals(10, activity.orders.size());
		pull(activity.listView); // the list empties; a row is touched before the reload lands
		touch(activity.listView, 2);
		// Waiting for loading to clear as well as for the count makes sure the 10 checked come
		// from the finished reload.
		idleUntil(() -> activity.orders.size() == 10 && !activity.loading);
		assertEquals(10, activity.orders.size());

		tab(activity, R.id.my_order_tab_pending, 10);
		View row = activity.adapter.getView(0, null, activity.listView);
		assertEquals("待支付 ￥50.00", ((TextView) row.findViewById(R.id.orderStatus)).getText() + " "
				+ ((TextView) row.findViewById(R.id.orderAmount)).getText());
		// The pay button of a pending order starts OrderActivity and passes the row's Order as a
		// serializable extra.
		row.findViewById(R.id.orderDetailBtn).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(activity.orders.get(0).getId(), ((Order) pay.getSerializableExtra("order")).getId());
		activity.listView.performItemClick(null, 1, 0); // row 0 is the pull header
		assertEquals(OrderDetialsActivity.class.getName(),
				opened(activity));

		// Only the paid order appears on the done tab. Its payBtn deletes it once the dialog is
		// confirmed, and afterwards the server's list holds no paid order.
		tab(activity, R.id.my_order_tab_done, 1);
		activity.adapter.getView(0, null, activity.listView).findViewById(R.id.payBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.call_dialog_ok).performClick();
		idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, activity.orders.size());
		assertFalse(HttpUtil.get(url + "/member/order", null).contains("\"paid\":true"));
	}
}
