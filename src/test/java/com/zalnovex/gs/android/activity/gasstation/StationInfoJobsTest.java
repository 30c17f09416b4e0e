/*
 * Checks the station detail screen for a partner station passed as an object and for another
 * station passed by id. It covers the details the server returns, the distance from the stored
 * fix, the prices, and where each button leads, down to navigation starting in the AMap engine. It
 * borrows StationListJobsTest's setUp and tearDown, so the server and the location properties are
 * handled the same way. at stores the fix, and open waits for the loading layout to hide.
 */
package com.zalnovex.gs.android.activity.gasstation;

import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.main.TrafficMapActivity;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Station;

@RunWith(RobolectricTestRunner.class)
public class StationInfoJobsTest {

	@Before
	public void setUp() {
		// Starts TestServer and sets the gs.location system properties.
		new StationListJobsTest().setUp();
	}

	@After
	public void tearDown() {
		// Clears the location properties so the tests that follow have none.
		new StationListJobsTest().tearDown();
	}

	/** The last fix, where the app keeps it (userInfo and the preferences). */
	static void at(String lat, String lng) {
		GsApp.getInstance().userInfo.put("lat", lat);
		GsApp.getInstance().userInfo.put("lng", lng);
		// commit() writes synchronously, so the preferences hold the fix before the screen is
		// built.
		GsApp.getInstance().preferences.edit().putString("lat", lat).putString("lng", lng).commit();
	}

	static StationInfoActivity open(Intent intent) throws InterruptedException {
		StationInfoActivity a = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
		// The station loads from the server, and the loading layout hides once it has.
		waitFor(300, 100, () -> a.loadingLayout.getVisibility() == View.GONE);
		return a;
	}

	@Test
	public void partnerStationShowsItsDetailsAndItsButtonsLeadOn() throws Exception {
		at("39.905", "116.405");
		Station given = new Station();
		// Only the id is set, so every detail checked below comes from the server.
		given.setId("1001");
		StationInfoActivity a = open(new Intent(GsApp.getInstance(), StationInfoActivity.class).putExtra("station", given));
		assertEquals("中石化东单 #1 加油站", text(a, R.id.tv_station_name));
		assertEquals("北京市东城区东单北大街1号", text(a, R.id.tv_address));
		// The order count as the server holds it (other tests order here too).
		assertEquals("已加" + a.station.getOrderNumber() + "次", text(a, R.id.tr_order));
		// The count is at least 36, whatever the other tests have added.
		assertTrue(a.station.getOrderNumber() >= 36);
		assertEquals("1.1km", text(a, R.id.tr_distance));
		assertEquals("每周三加油满200元立减10元", text(a, R.id.tv_promotion));
		assertEquals("4.5", text(a, R.id.tv_rating_value));
		// The logo's address is stored as the view's tag.
		assertEquals(TestServer.start() + "/file/station1001.png", a.findViewById(R.id.iv_station_logo).getTag());
		ViewGroup prices = (ViewGroup) a.findViewById(R.id.ll_prices);
		assertEquals(4, prices.getChildCount());
		// This is the third of the four price rows.
		View p95 = prices.getChildAt(2);
		assertEquals("95#", text(p95, R.id.text_view_02));
		assertEquals("￥7.77", text(p95, R.id.text_view_03));
		assertEquals("￥7.42", text(p95, R.id.text_view_04));

		// Farther than 1 km: the order form opens after a confirm.
		a.findViewById(R.id.tb_order).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so that anything the confirm posted has run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("1001", ((Station) order.getSerializableExtra("station")).getId());

		// The call button leads to the error report screen.
		a.findViewById(R.id.tb_call).performClick();
		assertEquals(StationSendError.class.getName(), opened(a));
		a.findViewById(R.id.tv_address).performClick();
		Intent traffic = shadowOf(a).getNextStartedActivity();
		assertEquals(TrafficMapActivity.class.getName(), traffic.getComponent().getClassName());
		assertEquals("1001", ((Station) traffic.getSerializableExtra("station")).getId());
		a.findViewById(R.id.tableTitle).performClick();
		// Tapping the title opens a popup.
		assertTrue(shadowOf(GsApp.getInstance()).getLatestPopupWindow().isShowing());

		// The route from the fix: navigation opens once it is found.
		a.findViewById(R.id.navi_btn_navi).performClick();
		// The route is computed before navigation opens, and idling lets that finish.
		shadowOf(Looper.getMainLooper()).idle();
		Intent navi = shadowOf(a).getNextStartedActivity();
		assertEquals(NaviHudActivity.class.getName(), navi.getComponent().getClassName());

		// Navigation starts through the engine; back stops it and closes the screen.
		boolean[] started = { false };
		// A dynamic proxy serves as the listener: every callback passes through the handler, which
		// records whether onStartNavi was among them. It is set before the HUD is built, because
		// navigation starts during setup.
		AMapNavi.getInstance(a).setAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AMapNaviListener.class }, (proxy, m, args) -> started[0] |= m.getName().equals("onStartNavi")));
		NaviHudActivity hud = Robolectric.buildActivity(NaviHudActivity.class, navi).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(started[0]);
		// The back key stops navigation and closes the HUD.
		hud.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(hud.isFinishing());
	}

	@Test
	public void otherStationByIdShowsPricesWithTheirReportAndNoOrder() throws Exception {
		at("39.8990", "116.4140");
		// turn 18 opens the screen by station id instead of by a Station object.
		Intent intent = new Intent(GsApp.getInstance(), StationInfoActivity.class).putExtra("turn", 18).putExtra("stationId", "1006");
		StationInfoActivity a = open(intent);
		assertEquals("道达尔崇文门加油站", text(a, R.id.tv_station_name));
		// Under a kilometre, the distance is shown in metres.
		assertEquals("256m", text(a, R.id.tr_distance));
		assertEquals(View.GONE, a.findViewById(R.id.tr_promotion).getVisibility());
		// This station is not a partner: the order button is hidden but keeps its space.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.tb_order).getVisibility());
		ViewGroup prices = (ViewGroup) a.findViewById(R.id.ll_prices);
		assertEquals(2, prices.getChildCount());
		assertEquals("92#", text(prices.getChildAt(0), R.id.text_view_02));
		assertEquals("￥7.30", text(prices.getChildAt(0), R.id.text_view_04));
		// The fifth column carries the text_has_not_elapsed string for this price.
		assertEquals(a.getString(R.string.text_has_not_elapsed), text(prices.getChildAt(0), R.id.text_view_05));
	}
}
