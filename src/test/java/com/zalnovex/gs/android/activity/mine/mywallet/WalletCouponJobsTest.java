/*
 * Robolectric tests drive the wallet screens for fuel coupons, vouchers and a coupon's suitable
 * stations against the local TestServer. Each test first builds the member's data over HTTP, with
 * TestServer.login giving HttpUtil a session, then calls TestServer.loginApp so the app holds the
 * same member before any activity is built. A test then waits with idleUntil for the activity's
 * lists to fill. It checks row contents and icons through the adapter, and checks tab switches,
 * paging and item clicks through the activity's views. setUp starts the server, and start() also
 * returns its base URL, which post and the tests prepend to every path.
 */
package com.zalnovex.gs.android.activity.mine.mywallet;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.CouponItem;

@RunWith(RobolectricTestRunner.class)
public class WalletCouponJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Posts the body as JSON to the server's base URL plus the path and returns the reply's "data"
	 * object, so callers can read fields such as rechargeNumber or id from it directly.
	 */
	static JSONObject post(String path, JSONObject body) throws Exception {
		return JSON.parseObject(HttpUtil.postJson(TestServer.start() + path, null, body)).getJSONObject("data");
	}

	/** The drawable a coupon row's icon shows. */
	static int icon(CouponAdapter adapter, int position) {
		// Builds a fresh row with no recycled view or parent, so the icon reflects only the item
		// at that position.
		View row = adapter.getView(position, null, null);
		// Robolectric's drawable shadow reports the resource id the background was inflated from,
		// which lets the test compare it with R.drawable constants.
		return shadowOf(row.findViewById(R.id.mineCouponIcon).getBackground()).getCreatedFromResId();
	}

	@Test
	public void fuelCouponsPageSwitchTabsFromTheFirstPageAndMarkTheUsable() throws Exception {
		String url = TestServer.start();
		// Points trace: 150 to start, plus 955 from the paid order, gives 1105. Eleven exchanges
		// at 100 each cost 1100, so all of them succeed and the member ends with 12 coupons, the
		// used welcome one and 11 usable.
		TestServer.login("13800012201"); // 150 points, one 5元 fuel coupon
		String recharge = post("/member/recharge", new JSONObject().fluentPut("money", 700)).getString("rechargeNumber");
		HttpUtil.postForm(url + "/member/recharge/alipay/callback", Collections.singletonMap("rechargeNumber", recharge));
		String welcome = JSON.parseObject(HttpUtil.get(url + "/member/coupon", Collections.singletonMap("type", "2")))
				.getJSONArray("data").getJSONObject(0).getString("id");
		String order = post("/member/order", new JSONObject().fluentPut("stationId", "1003").fluentPut("oilNumber", "95#")
				.fluentPut("orderAmount", 960).fluentPut("couponId", welcome)).getString("id");
		HttpUtil.postForm(url + "/member/porder", Collections.singletonMap("orderId", order)); // +955 points
		for (int i = 0; i < 11; i++) {
			HttpUtil.get(url + "/member/coupon/point/1", null); // a 5元 fuel coupon for 100 points
		}
		TestServer.loginApp("13800012201");
		ActivityController<GasTicketActivity> controller = Robolectric.buildActivity(GasTicketActivity.class).setup();
		GasTicketActivity activity = controller.get();
		// Ten rows is one full first page; the two remaining coupons come only after the footer
		// asks for the next page.
		idleUntil(10, () -> activity.items.size() == 10);
		activity.listView.findViewById(R.id.footer_content).performClick();
		idleUntil(10, () -> activity.items.size() == 12);
		assertEquals(12, activity.items.size());
		// The used welcome coupon sits at one end of the list, either first or last depending on
		// the server's order, so the test finds its index rather than assuming one.
		int used = activity.items.get(0).getStatus() == 1 ? 0 : 11;
		assertEquals(1, activity.items.get(used).getStatus());
		assertEquals(R.drawable.my_xbean_circle_gray, icon(activity.adapter, used));
		// With 12 rows, 11 - used is the opposite end of the list, which is always one of the
		// usable coupons and must show the orange icon.
		assertEquals(R.drawable.my_xbean_circle_orange, icon(activity.adapter, 11 - used));
		assertEquals("5元", ((TextView) activity.adapter.getView(used, null, null).findViewById(R.id.mineCouponAmount)).getText()
				.toString());

		activity.usedStatusButton.performClick();
		idleUntil(10, () -> activity.items.size() == 1);
		assertEquals(welcome, activity.items.get(0).getId());
		// Position 1 is clicked and yields the only item, so rows in this list are offset by one
		// from the items.
		activity.listView.performItemClick(null, 1, 0);
		Intent suitable = shadowOf(activity).getNextStartedActivity();
		assertEquals(welcome, ((CouponItem) suitable.getSerializableExtra("coupon")).getId());

		controller.pause().resume(); // back on the all tab, from its first page
		idleUntil(10, () -> activity.items.size() == 10);
		assertEquals(10, activity.items.size());
		// getCompoundDrawables returns left, top, right and bottom; index 3 is the bottom
		// drawable, which marks the selected tab.
		assertNotNull(activity.allStatusButton.getCompoundDrawables()[3]);
		assertNull(activity.usedStatusButton.getCompoundDrawables()[3]);
		// The next-page load and the switch to the used tab are started together, so both requests
		// are in flight at once.
		activity.listView.findViewById(R.id.footer_content).performClick(); // more rows, and at once the used tab
		activity.usedStatusButton.performClick();
		AtomicBoolean loaded = new AtomicBoolean();
		// The serial executor runs tasks in submission order, so this marker runs only after the
		// background work of both loads. The assertions then show that the late all-tab page was
		// not appended to the used tab's single row.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded.set(true)); // runs after both loads
		idleUntil(10, loaded::get);
		assertEquals(1, activity.items.size());
		assertEquals(welcome, activity.items.get(0).getId());
	}

	@Test
	public void vouchersShowTheirTabsAndPullToRefresh() throws Exception {
		TestServer.loginApp("13800012202"); // one 10元 voucher
		VoucherActivity activity = Robolectric.setupActivity(VoucherActivity.class);
		idleUntil(10, () -> activity.items.size() == 1);
		assertEquals(R.drawable.my_xbean_square_orange, icon(activity.adapter, 0));
		activity.expiredStatusButton.performClick();
		// The tab switch clears the adapter at once, before any reply arrives.
		assertEquals(0, activity.adapter.getCount());
		long settled = System.currentTimeMillis() + 300;
		// Waits about 300 ms of wall-clock time while idling, so that any expired-tab reply has
		// been handled before the counts are read.
		idleUntil(10, () -> System.currentTimeMillis() > settled);
		assertEquals(0, activity.items.size());
		assertEquals(View.GONE, activity.emptyView.getVisibility());
		activity.allStatusButton.performClick();
		idleUntil(10, () -> activity.items.size() == 1);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// A touch moving from y 0 to y 400 at x 10 is a 400-pixel downward drag on the list.
			// The items must empty right after the gesture and then refill with the one voucher.
			activity.listView.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10,
					action == MotionEvent.ACTION_DOWN ? 0 : 400, 0));
		}
		assertEquals(0, activity.items.size());
		idleUntil(10, () -> activity.items.size() == 1);
		assertEquals(1, activity.items.size());
	}

	@Test
	public void suitableStationsAreTheCouponCitysPartnerStations() throws Exception {
		TestServer.loginApp("13800012203");
		String coupon = "{\"id\":\"1\",\"status\":0,\"coupon\":{\"name\":\"5元加油券\",\"type\":2,\"amount\":5,\"city\":{\"id\":226}}}";
		// The coupon is parsed straight into a CouponItem and passed as the "coupon" extra, as the
		// wallet list does on an item click; only its city id decides which stations are loaded.
		Intent intent = new Intent().putExtra("coupon", JSON.parseObject(coupon, CouponItem.class));
		SuitableStationActivity activity = Robolectric.buildActivity(SuitableStationActivity.class, intent).setup().get();
		idleUntil(10, () -> activity.stations.size() > 0);
		assertEquals(4, activity.stations.size());
		for (int i = 0; i < 4; i++) {
			assertTrue(activity.stations.get(i).isPartner());
		}
	}
}
