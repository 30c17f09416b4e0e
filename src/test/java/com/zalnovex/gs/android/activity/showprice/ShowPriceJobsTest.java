/*
 * Covers the price-reporting flow under Robolectric with the local test server: an ad leads to a
 * screen of nearby stations and recent reports, a picked station leads to the report form, and a
 * sent form shows ranks, sharing, points and a lottery page. setUp saves a last known location and
 * reloads the user info, so that screens asking for nearby stations have coordinates to send. The
 * helpers fetch a station from the server, open the form on it, read list rows as joined strings,
 * and press Enter on an input. Tests log in through TestServer before steps that need a member,
 * and one test checks what happens without a login.
 */
package com.zalnovex.gs.android.activity.showprice;

import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.gasstation.NearStationListActivity;
import com.zalnovex.gs.android.activity.gasstation.StationMapActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.MemberSharePriceParam;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPriceReport;

@RunWith(RobolectricTestRunner.class)
public class ShowPriceJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
		// the last fix, as the app saves it
		GsApp.getInstance().preferences.edit().putString("lat", "39.90").putString("lng", "116.40").commit();
		GsApp.getInstance().loadUserInfo();
	}

	/**
	 * Returns one string per row, built from the given TextViews joined with a trailing '|', so
	 * three ids give name|price|time|; populateItems is needed first, or the list has no child
	 * views under Robolectric.
	 */
	static List<String> texts(ListView list, int... ids) {
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int id : ids) {
				row.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
			}
			rows.add(row.toString());
		}
		return rows;
	}

	@Test
	public void adOpensTheReportingScreenWithNearbyStationsAndLatestReports() throws Exception {
		TestServer.login("13800013301");
		// Posts a report straight to the server first, so the reports list has a known newest row,
		// checked below as 92# at 6.95.
		MemberSharePriceParam report = new MemberSharePriceParam();
		StationPriceReport price = new StationPriceReport();
		price.setOilNumber("92#");
		price.setPrice(6.95);
		report.setStationId("1002"); // a partner: its prices stay
		report.setShareInfoPrice(java.util.Collections.singletonList(price));
		HttpUtil.postJson(TestServer.start() + "/member/sharePrice", null, report);

		ShowPriceAd ad = Robolectric.setupActivity(ShowPriceAd.class);
		// the ad's button (android:onClick toShow)
		((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		assertTrue(ad.isFinishing());
		Intent open = shadowOf(ad).getNextStartedActivity();
		assertEquals(ToShowPriceActivity.class.getName(), open.getComponent().getClassName());
		ToShowPriceActivity screen = Robolectric.buildActivity(ToShowPriceActivity.class, open).setup().get();
		ListView stations = screen.findViewById(R.id.sp_nearby_station);
		ListView reports = screen.findViewById(R.id.sp_price_report_list);
		// Both lists fill after network calls; the wait needs the station adapter to be set and
		// the reports adapter to have rows.
		waitFor(300, 100, () -> stations.getAdapter() != null && reports.getAdapter().getCount() > 0);
		List<String> near = texts(stations, R.id.station_name);
		// Six nearby stations come back for the saved location; the message argument prints the
		// whole list if the count is wrong.
		assertEquals(near.toString(), 6, near.size());
		assertTrue(near.get(0), near.get(0).startsWith("道达尔崇文门"));
		assertEquals("用户3301 晒了 中石油复兴门加油站|92# ￥6.95|0分钟前|",
				texts(reports, R.id.report_name, R.id.report_price, R.id.report_time).get(0));
		assertEquals("最近更新：0分钟前", ((TextView) screen.findViewById(R.id.sp_time_update)).getText().toString());

		// first-run guide, once
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PopupWindow guide = shadowOf(GsApp.getInstance()).getLatestPopupWindow();
		assertTrue(guide.isShowing());

		// a station picked from the list opens the report form for it
		stations.performItemClick(stations.getChildAt(2), 2, 2);
		screen.findViewById(R.id.sp_btn_show_mode).performClick();
		Intent form = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShowPriceActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(screen.nearbyStations.get(2).getId(), ((Station) form.getSerializableExtra("station")).getId());

		// search: an empty key says so; the map with the key; the station list in search mode
		screen.findViewById(R.id.sch_et_ok).performClick();
		assertEquals(screen.getString(R.string.station_name_alert), ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.sp_et_search)).setText("东单");
		screen.findViewById(R.id.sp_btn_map_mode).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(StationMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("东单", map.getStringExtra("key"));
		screen.findViewById(R.id.sch_et_ok).performClick();
		Intent search = shadowOf(screen).getNextStartedActivity();
		assertEquals(NearStationListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(33, search.getIntExtra("turn", 0));
		assertEquals("东单", search.getStringExtra("key"));
		assertTrue(screen.isFinishing());

		// A second screen in the same app: the guide shows only on the first run, so the latest
		// popup is still the old one.
		ToShowPriceActivity again = Robolectric.setupActivity(ToShowPriceActivity.class);
		waitFor(300, 100, () -> again.stationListView.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(guide, shadowOf(GsApp.getInstance()).getLatestPopupWindow());

		// offline, no nearby station comes back: the report button opens no form without one
		String url = System.getProperty("gs.server.url");
		// Binding port 0 and closing it leaves a local port with nothing listening, so every
		// request from the offline screen fails; the finally block restores the property so later
		// code reaches the test server again.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		try {
			System.setProperty("gs.server.url", "http://127.0.0.1:" + closed.getLocalPort());
			ToShowPriceActivity offline = Robolectric.setupActivity(ToShowPriceActivity.class);
			waitFor(300, 100, () -> offline.stationListView.getAdapter() != null);
			offline.findViewById(R.id.sp_btn_show_mode).performClick();
			assertNull(shadowOf(offline).getNextStartedActivity());
		} finally {
			System.setProperty("gs.server.url", url);
		}
	}

	/**
	 * Same unwrapping as PayJobsTest.order: the untyped data is written back to JSON and parsed as
	 * Station.
	 */
	static Station station(String id) throws Exception {
		return JSON.parseObject(JSON.toJSONString(JSON.parseObject(HttpUtil.get(TestServer.start() + "/station/" + id, null),
				JsonResult.class).getData()), Station.class);
	}

	/**
	 * Returns the controller rather than the activity, so a test can recreate the form later.
	 */
	static ActivityController<ShowPriceActivity> form(String stationId) throws Exception {
		return Robolectric.buildActivity(ShowPriceActivity.class,
				new Intent().putExtra("station", station(stationId))).setup();
	}

	/**
	 * A full press, down then up; on the form, Enter in one price field moves focus to the next,
	 * and in the 95# field it submits.
	 */
	static void enter(View input) {
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void reportFormSubmitsShowsTheRanksSharesAndOpensTheLottery() throws Exception {
		TestServer.loginApp("13800013401");
		ShowPriceActivity form = form("1001").get();
		assertEquals("中石化东单 #1 加油站", text(form, R.id.text_name));
		assertEquals("￥7.05", text(form, R.id.text_0));
		assertEquals("￥7.77", text(form, R.id.text_95));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(GsApp.getInstance()).getLatestPopupWindow().isShowing()); // first-time tip
		EditText p0 = form.findViewById(R.id.input_0), p92 = form.findViewById(R.id.input_92), p95 = form.findViewById(R.id.input_95);
		// Tapping a price label copies that grade's current price into its input, here 7.77 for
		// 95#.
		form.findViewById(R.id.text_95).performClick();
		assertEquals("7.77", p95.getText().toString());
		p0.setText("7.1");
		p0.requestFocus();
		// Enter in the 0# field must move focus to the 92# field, not submit.
		enter(p0);
		assertTrue(p92.isFocused());
		enter(p95); // submits
		// Submission runs in the background; the ranks fragment appearing in fragment_container
		// shows it went through.
		waitFor(300, 100, () -> form.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
		View ranks = form.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
		assertEquals("您在中石化东单 #1 加油站晒出的油价", ((TextView) ranks.findViewById(R.id.sf_name)).getText().toString());
		LinearLayout rows = ranks.findViewById(R.id.sf_rank_container);
		assertEquals(4, rows.getChildCount());
		// the server took both prices: 150 welcome points + 5 per grade
		assertEquals("160", String.valueOf(JSON.parseObject(HttpUtil.get(TestServer.start() + "/member/points", null),
				JsonResult.class).getData()).replaceAll("\\.0+$", ""));

		// shareWechat and shareFriends are called directly with null views; they differ in scene
		// and in which string they use as the title.
		form.shareWechat(null);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(form.getString(R.string.share_pay_title), req.message.title);
		form.shareFriends(null);
		req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(form.getString(R.string.share_pay_content), req.message.title);

		// The ranks page's button finishes the form and opens the lottery page, which shows 10
		// points and closes when its note is tapped.
		ranks.findViewById(R.id.sf_btn_submit).performClick();
		assertTrue(form.isFinishing());
		Intent lottery = shadowOf(form).getNextStartedActivity();
		assertEquals(LotteryAcitivity.class.getName(), lottery.getComponent().getClassName());
		LotteryAcitivity page = Robolectric.buildActivity(LotteryAcitivity.class, lottery).setup().get();
		assertEquals("恭喜您获得10积分", text(page, R.id.text_tip));
		page.findViewById(R.id.text_note).performClick();
		assertTrue(page.isFinishing());
	}

	/** Station 1004 sells no 0#. The login, the form's rules, a refusal, and the points page kept when re-created. */
	@Test
	public void formRulesMissingGradeAndPointsPage() throws Exception {
		ActivityController<ShowPriceActivity> controller = form("1004");
		ShowPriceActivity form = controller.get();
		EditText p0 = form.findViewById(R.id.input_0), p92 = form.findViewById(R.id.input_92);
		// The 0# label shows the none string, and tapping it copies nothing into the input.
		assertEquals(form.getString(R.string.none), text(form, R.id.text_0));
		form.findViewById(R.id.text_0).performClick();
		assertEquals("", p0.getText().toString());
		form.findViewById(R.id.text_92).performClick();
		// No member is logged in yet, so showPrice opens FreeLoginActivity instead of submitting.
		form.showPrice(null);
		assertEquals(FreeLoginActivity.class.getName(), opened(form));

		TestServer.loginApp("13800013402");
		// Each row is the 0# input, the 92# input and the expected toast, given as the name of a
		// string resource or, when no resource has that name, as the literal text; both empty asks
		// for confirmation, and 8.5 or 4 draw the input tip.
		String[][] cases = { { "", "", "price_confirm_string" }, { "", "8.5", "price_input_tip" }, { "4", "", "price_input_tip" },
				{ "7", "", "油价有误" } }; // the last: the server refuses a grade the station doesn't sell
		for (String[] c : cases) {
			p0.setText(c[0]);
			p92.setText(c[1]);
			form.showPrice(null);
			// progressDialog is null until a request is sent, so for rows rejected before any
			// request the wait passes at once.
			waitFor(300, 100, () -> form.progressDialog == null || !form.progressDialog.isShowing());
			// getIdentifier returns 0 when no string has that name, which sends the row to the
			// literal text instead.
			int res = form.getResources().getIdentifier(c[2], "string", form.getPackageName());
			assertEquals(res == 0 ? c[2] : form.getString(res), ShadowToast.getTextOfLatestToast());
		}
		p0.setText("");
		p92.setText("7.2");
		form.showPrice(null);
		waitFor(300, 100, () -> form.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
		// showSecondFragment is called directly to reach the points page; with only the 92# price
		// sent, the message names 5 points, one grade at 5 each.
		form.showSecondFragment();
		shadowOf(Looper.getMainLooper()).idle();
		String points = "恭喜您获得5积分，可前往我的积分查看";
		assertEquals(points, ((TextView) form.findViewById(R.id.sp_succ_points_text)).getText().toString());
		// recreate destroys the activity and builds a new one; the same text on the new instance
		// shows the points page is kept across that.
		controller.recreate();
		assertEquals(points, ((TextView) controller.get().findViewById(R.id.sp_succ_points_text)).getText().toString());
	}
}
