/*
 * Checks the refuel record screen against paid orders made on the test server. The year is picked
 * from a popup, the current month's group is expanded to show its summary, and the summary row
 * opens MyGasDetailsActivity with that month's orders. A second test puts a summary that lacks
 * figures straight into the adapter's child data.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RefuelRecordJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Orders and pays 95# at station 1001 (7.42/升) for each amount. */
	static void refuel(double... amounts) throws Exception {
		// Each amount is appended to the JSON text as a double, then the order is created and paid
		// at once, so every order counts as a refuel.
		String url = TestServer.start();
		for (double amount : amounts) {
			String order = HttpUtil.postJson(url + "/member/order", null,
					JSON.parseObject("{stationId:'1001',gunNumber:'3',oilNumber:'95#',orderAmount:" + amount + "}"));
			String id = JSON.parseObject(order).getJSONObject("data").getString("id");
			HttpUtil.postForm(url + "/member/porder", Collections.singletonMap("orderId", id));
		}
	}

	static void clickGroup(MineRecordActivity activity, int group) {
		ExpandableListView list = activity.expandableList;
		// populateItems lays out the rows so that getFlatListPosition can map the group to the
		// list position that performItemClick expects.
		shadowOf(list).populateItems();
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
	}

	@Test
	public void monthSummaryOfThePickedYearOpensThatMonthsOrders() throws Exception {
		TestServer.loginApp("13813811401");
		// At 7.42 per litre, 74.2 and 148.4 yuan buy 10 and 20 litres, so the summary shows 2
		// refuels, 222.60 in total and 7.42 per litre.
		refuel(74.2, 148.4);
		Calendar now = Calendar.getInstance();
		// other is the next month, wrapping from December back to January through % 12; Calendar
		// months count from 0, which is why the texts use month + 1.
		int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH), other = (month + 1) % 12;
		MineRecordActivity activity = Robolectric.setupActivity(MineRecordActivity.class);
		activity.dateButton.performClick();
		assertTrue(activity.popupWindow.isShowing());
		ListView years = activity.popupWindow.getContentView().findViewById(R.id.offerlist);
		// The popup lists the entries of monthNames, and the entry "<year>年" is the current year.
		int index = Arrays.asList(MineRecordActivity.monthNames).indexOf(year + "年");
		shadowOf(years).performItemClick(index);
		assertFalse(activity.popupWindow.isShowing());
		// Group month is labelled with the picked year and that month.
		assertEquals(year + "年" + (month + 1) + "月", activity.expandableAdapter.getGroup(month));

		clickGroup(activity, month);
		idleUntil(() -> activity.expandableList.isGroupExpanded(month));
		// Loading another group's summary must not replace the data that the first group's child
		// row shows.
		clickGroup(activity, other); // a later load does not change what month's row opens
		idleUntil(() -> activity.expandableList.isGroupExpanded(other));
		View row = activity.expandableAdapter.getChildView(month, 0, true, null, activity.expandableList);
		assertEquals("2.00 222.60 7.42", text(row, R.id.tv_monthRecord) + " " + text(row, R.id.tv_monthPrice) + " "
				+ text(row, R.id.tv_monthUnitPrice));
		row.performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		// The details screen gets the month as year-month with no zero padding.
		assertEquals(year + "-" + (month + 1), details.getStringExtra("monthofYear"));

		MyGasDetailsActivity gas = Robolectric.buildActivity(MyGasDetailsActivity.class, details).setup().get();
		idleUntil(() -> gas.orders.size() == 2);
		ListView list = gas.findViewById(R.id.mine_order_details);
		shadowOf(list).populateItems();
		View first = list.getChildAt(0);
		// The first row is the 20-litre order (148.4 / 7.42), so the details list shows the second
		// refuel first.
		assertEquals("中石化东单 #1 加油站 20.0升 ￥7.42", text(first, R.id.station) + " " + text(first, R.id.order_quantity)
				+ " " + text(first, R.id.order_price));
	}

	@Test
	public void aSummaryWithoutAFigureShowsZerosInsteadOfFailing() throws Exception {
		MineRecordActivity activity = Robolectric.setupActivity(MineRecordActivity.class);
		// This summary JSON carries only an oiling count and no amounts; the row must show zeros
		// for the total and the unit price instead of failing while it parses.
		activity.childLists[0] = new java.util.ArrayList<Object>(
				Collections.singletonList("{\"statusCode\":1,\"data\":{\"oilingCount\":\"1\"}}"));
		View row = activity.expandableAdapter.getChildView(0, 0, true, null, activity.expandableList);
		assertEquals("0.00 0.00", text(row, R.id.tv_monthPrice) + " " + text(row, R.id.tv_monthUnitPrice));
	}
}
