/*
 * Robolectric tests cover the points screens: the gift list and its exchanges, a gift's detail
 * page, and the points history tabs. They run against TestServer, with TestServer.loginApp logging
 * the app in before each activity is built. The confirm helper ties the flows together: it accepts
 * the confirm dialog an exchange shows, then waits for the loading dialog that follows to close
 * before the test reads the outcome. Balances are read from the activity's points view after a
 * reload, or from the server directly.
 */
package com.zalnovex.gs.android.activity.mine.points;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Gift;

@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Confirms the latest confirm dialog and waits for the exchange's loading dialog to go. */
	static void confirm() throws InterruptedException {
		// Clicking confirm must open the loading dialog at once. The next getLatestDialog call
		// then returns that loading dialog, not the confirm dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_confirm).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		idleUntil(10, () -> !loading.isShowing());
	}

	@Test
	public void myPointsListsTheCitysGiftsAndExchangesThem() throws Exception {
		TestServer.loginApp("13800012301"); // 150 points
		ActivityController<MyPointsActivity> controller = Robolectric.buildActivity(MyPointsActivity.class).setup();
		MyPointsActivity activity = controller.get();
		// Both conditions are awaited, since the gift list and the balance arrive from separate
		// loads.
		idleUntil(10, () -> activity.gifts.size() == 2 && activity.pointsView.getText().toString().equals("150"));
		assertEquals("150", activity.pointsView.getText().toString());
		shadowOf(activity.listView).populateItems();
		// The list's child 0 is not a gift row, so the two gifts appear as children 1 and 2 once
		// populateItems has laid them out.
		View cheap = activity.listView.getChildAt(1), dear = activity.listView.getChildAt(2);
		assertEquals("5元加油券 100积分 20元代金券 400积分", text(cheap, R.id.name) + " " + text(cheap, R.id.points) + " "
				+ text(dear, R.id.name) + " " + text(dear, R.id.points));

		// 400 points exceed the 150 held, so the exchange is refused and a dialog titled with the
		// shortfall appears instead of a success.
		dear.findViewById(R.id.exchange).performClick();
		confirm();
		assertEquals("积分不足，兑换需要400积分", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				R.id.dialog_title_text));
		// 100 of the 150 points buy the cheap gift; after a resume reloads the screen, the balance
		// reads 150 - 100 = 50.
		cheap.findViewById(R.id.exchange).performClick();
		confirm();
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ExchangeSuccessActivity.class.getName(),
				opened(activity));
		controller.pause().resume();
		idleUntil(10, () -> activity.pointsView.getText().toString().equals("50") && activity.gifts.size() == 2);
		assertEquals(2, activity.gifts.size());

		// The row view captured before the resume still answers clicks and opens the gift detail
		// with the gift as the "gift" extra.
		cheap.findViewById(R.id.item_layout).performClick();
		assertEquals("5元加油券", ((Gift) shadowOf(activity).getNextStartedActivity().getSerializableExtra("gift")).getName());
		activity.findViewById(R.id.my_points_tip_btn).performClick();
		assertEquals(MyPointsDetailActivity.class.getName(),
				opened(activity));
	}

	@Test
	public void giftDetailsShowTheGiftAndExchangeItOnConfirm() throws Exception {
		TestServer.loginApp("13800012302");
		MyPointsActivity points = Robolectric.setupActivity(MyPointsActivity.class);
		idleUntil(10, () -> points.gifts.size() == 2);
		// The first listed gift, the 5元 fuel coupon, is handed over as the detail screen expects
		// it from the list.
		Intent intent = new Intent().putExtra("gift", points.gifts.get(0));
		MyExchangeInfoActivity activity = Robolectric.buildActivity(MyExchangeInfoActivity.class, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		assertEquals("5元加油券 100积分 北京", text(root, R.id.myinfo_exchange_txt) + " " + text(root, R.id.exchange_info_points_txt)
				+ " " + text(root, R.id.exchange_city_txt));
		// Dates are formatted with the activity's own formatDate, so the test follows whatever
		// format the screen uses.
		String start = activity.formatDate(points.gifts.get(0).getStartTime());
		assertEquals(start + "至" + activity.formatDate(points.gifts.get(0).getEndTime()), text(root, R.id.exchange_date_txt));
		activity.findViewById(R.id.exchange_info_save_btn).performClick();
		confirm();
		idleUntil(10, activity::isFinishing);
		assertEquals(ExchangeSuccessActivity.class.getName(),
				opened(activity));
		// The regex keeps only the digits after "data": in the raw reply, which is the server's
		// balance after the exchange.
		assertEquals("50", HttpUtil.get(TestServer.start() + "/member/points", null).replaceAll(".*\"data\":(\\d+).*", "$1"));
	}

	@Test
	public void pointsDetailTabsKeepTheirOwnRecords() throws Exception {
		TestServer.login("13800012303");
		// Exchanging one coupon over HTTP gives the member a second record, so each tab has
		// exactly one row.
		HttpUtil.get(TestServer.start() + "/member/coupon/point/1", null);
		TestServer.loginApp("13800012303");
		MyPointsDetailActivity activity = Robolectric.setupActivity(MyPointsDetailActivity.class);
		idleUntil(10, () -> activity.transactions.size() == 1);
		assertEquals("注册赠送积分", activity.transactions.get(0).getRemark());
		View row = activity.adapter.getView(0, null, null); // each field in its own view
		assertEquals("注册赠送积分 150积分 " + activity.formatDate(activity.transactions.get(0).getPostDate()),
				text(row, R.id.title) + " " + text(row, R.id.amount) + " " + text(row, R.id.time));
		activity.secondButton.performClick();
		idleUntil(10, () -> activity.transactions.size() == 1);
		assertEquals("兑换5元加油券", activity.transactions.get(0).getRemark());
		// Clicking the tab that is already shown must not reload or duplicate; after a 300 ms
		// settle the adapter still holds one row.
		activity.secondButton.performClick(); // the tab already shown
		long settled = System.currentTimeMillis() + 300;
		idleUntil(10, () -> System.currentTimeMillis() > settled);
		assertEquals(1, activity.adapter.getCount());
		activity.firstButton.performClick();
		idleUntil(10, () -> activity.transactions.size() == 1);
		assertEquals("注册赠送积分", activity.transactions.get(0).getRemark());
	}
}
