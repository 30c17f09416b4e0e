/*
 * Robolectric tests for the Home tab of MainActivity: header prices and balance, the station list,
 * city and grade picks, the entry buttons, the unread badge, the banner and the first-run overlay.
 * launch starts the test server, turns a four-part fix into gs.location.* system properties,
 * builds MainActivity and consumes the splash intent it starts, so that next() then returns only
 * what a test opens. Each launched controller goes into STARTED, and tearDown destroys them all
 * and clears the properties, so no timer or fix carries over into the next test. Most steps wait
 * for server replies through assertSoon before reading the UI.
 */
package com.zalnovex.gs.android.activity.main;

import static com.zalnovex.gs.android.testsupport.Ui.assertSoon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.amap.api.location.AMapLocation;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.city.CitySelectActivity;
import com.zalnovex.gs.android.activity.gasstation.NearStationListActivity;
import com.zalnovex.gs.android.activity.gasstation.StationInfoActivity;
import com.zalnovex.gs.android.activity.mine.MyCouponAty;
import com.zalnovex.gs.android.activity.msgcenter.MessageCenterActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Station;

/** The Home tab's jobs (issue 7, jobs 7-15). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * The order matches the values given to launch: latitude, longitude, city, address.
	 */
	private static final String[] KEYS = { "latitude", "longitude", "city", "address" };

	/**
	 * Static because launch is static; tearDown empties it after every test.
	 */
	private static final List<ActivityController<MainActivity>> STARTED = new ArrayList<ActivityController<MainActivity>>();

	@After
	public void tearDown() {
		for (ActivityController<MainActivity> c : STARTED) {
			c.pause().stop().destroy(); // stops the Home banner's timer
		}
		STARTED.clear();
		for (String key : KEYS) {
			// Clearing the properties means a later test gets no fix unless it launches with one.
			System.clearProperty("gs.location." + key);
		}
	}

	/** The app started by its host with a location fix; the splash it starts is taken off the list. */
	static MainActivity launch(String... fix) {
		TestServer.start();
		for (int i = 0; i < KEYS.length; i++) {
			// With no arguments the Beijing default is used. Any fix passed must hold all four
			// values, since one to three values throw ArrayIndexOutOfBoundsException. Empty
			// strings are allowed, e.g. ("39.94", "116.355", "", "") gives a fix with no city or
			// address.
			System.setProperty("gs.location." + KEYS[i], fix.length > 0 ? fix[i] : new String[] { "39.905", "116.405", "北京市", "东单" }[i]);
		}
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		STARTED.add(c);
		// Consumes the splash intent so that the first next() in a test sees the screen the test
		// itself opened.
		next();
		return c.get();
	}

	static Intent next() {
		// Removes and returns the oldest started intent, or null when nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	static boolean shows(ListView list, int rows) {
		// Both counts must match, so the rows are actually laid out and not just loaded into the
		// adapter.
		return list.getAdapter().getCount() == rows && list.getChildCount() == rows;
	}

	static String row(ListView list, int i, int id) {
		// Indexes the list's laid-out children, not adapter positions.
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	static void touch(View v, int[][] moves) {
		// Each move is {action, x, y}, and event times step forward 30 ms from the current uptime.
		long t = SystemClock.uptimeMillis();
		for (int[] m : moves) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t += 30, m[0], m[1], m[2], 0));
		}
	}

	@Test
	public void headerShowsPricesBalanceDateAndGrade() throws Exception {
		// Logging in before launch gives the header a balance to show: 300.00 for this number.
		TestServer.loginApp("13800070201");
		MainActivity main = launch();
		// Once the first price shows, the other header fields are checked at once, without waiting
		// again.
		assertSoon(() -> "￥7.77".equals(text(main, R.id.homeStatOne)));
		assertEquals("￥7.37", text(main, R.id.homeStatTwo));
		assertEquals("余额 ￥300.00", text(main, R.id.homeStatThree));
		// The date is formatted in the JVM's default time zone at run time, so the check does not
		// depend on the day the test runs.
		assertEquals("今日 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(main, R.id.homeStatFour));
		assertEquals("95#", text(main, R.id.homeOilType));
		assertEquals("北京", text(main, R.id.homeLocationValue));
	}

	@Test
	public void stationsReloadOnPullAndOpenOnTap() throws Exception {
		MainActivity main = launch();
		ListView list = main.findViewById(R.id.stationList);
		assertSoon(() -> shows(list, 6));
		// The drag goes down 350 px on the refresh view, and the list empties at once, before the
		// reload arrives.
		touch(main.findViewById(R.id.stationListRefreshView), new int[][] { { MotionEvent.ACTION_DOWN, 100, 50 },
				{ MotionEvent.ACTION_MOVE, 100, 90 }, { MotionEvent.ACTION_MOVE, 100, 400 }, { MotionEvent.ACTION_UP, 100, 400 } });
		assertEquals(0, list.getAdapter().getCount());
		assertSoon(() -> shows(list, 6));
		assertEquals("道达尔崇文门加油站", row(list, 1, R.id.station_name));
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent info = next();
		assertEquals(StationInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1006", ((Station) info.getSerializableExtra("station")).getId());
		// The new fix makes the nearest station 中石油西直门加油站, so a changed first row shows the list
		// was reloaded around it.
		main.onLocationChanged(fix(39.94, 116.355)); // the next poll's fix, after the tab is built
		assertSoon(() -> shows(list, 6) && "中石油西直门加油站".equals(row(list, 0, R.id.station_name)));
		assertEquals("中石油复兴门加油站", row(list, 1, R.id.station_name));
	}

	@Test
	public void aFixWithoutACityKeepsItsPlaceAndReloadsTheStations() throws Exception {
		MainActivity main = launch("39.94", "116.355", "", "");
		ListView list = main.findViewById(R.id.stationList);
		assertSoon(() -> shows(list, 6) && "中石油西直门加油站".equals(row(list, 0, R.id.station_name)));
		// A fix without a city still stores its latitude in preferences, and the located city
		// stays empty.
		assertEquals("39.94", GsApp.getInstance().preferences.getString("lat", ""));
		assertEquals("", GsApp.getInstance().userInfo.get("myCityByLocation"));
	}

	static AMapLocation fix(double lat, double lng) {
		// getCity is overridden to always return 北京市, so every fix built here reports that city
		// whatever its coordinates.
		AMapLocation fix = new AMapLocation("lbs") {
			@Override
			public String getCity() {
				return "北京市";
			}
		};
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		return fix;
	}

	@Test
	public void pickedCityIsShownSavedAndKeptAfterARestart() throws Exception {
		MainActivity main = launch();
		ListView list = main.findViewById(R.id.stationList);
		assertSoon(() -> shows(list, 6));
		main.findViewById(R.id.homeLocationValue).performClick();
		Intent pick = next();
		assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
		// The picker is opened with turn 11, and its result carries the city as "id,name", e.g.
		// "289,上海".
		assertEquals(11, pick.getIntExtra("turn", 0));
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "289,上海"));
		assertSoon(() -> "￥7.73".equals(text(main, R.id.homeStatOne)) && shows(list, 1));
		assertEquals("上海", text(main, R.id.homeLocationValue));
		assertEquals("中石化人民广场加油站", row(list, 0, R.id.station_name));
		// Reloading user info from storage acts as a restart; id 289 coming back shows the pick
		// was saved.
		GsApp.getInstance().loadUserInfo();
		assertEquals(289, GsApp.getInstance().city.getId());
	}

	@Test
	public void locatedCityIsOfferedFromTheCachedCitiesAndKeptAfterARestart() throws Exception {
		MainActivity main = launch("31.23", "121.47", "上海市", "人民广场");
		Dialog offer = null;
		// Keeps the last shown dialog whose message is exactly the switch offer. If there is none,
		// offer stays null and the click below throws.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView msg = d.findViewById(R.id.wmDialogMsg);
			offer = msg != null && msg.getText().toString().equals("定位到您在上海，是否切换到该城市？") ? d : offer;
		}
		// the city cache is empty on a first run and filled from the server
		ListView list = main.findViewById(R.id.stationList);
		// The city table starts empty and holds 11 rows once the server's list is stored.
		assertSoon(() -> DatabaseUtils.queryNumEntries(GsApp.getInstance().cityDb.getReadableDatabase(), "city") == 11 && shows(list, 6));
		offer.findViewById(R.id.wmDialogOK).performClick();
		assertFalse(offer.isShowing());
		assertSoon(() -> "￥7.73".equals(text(main, R.id.homeStatOne)) && shows(list, 1));
		assertEquals("上海", text(main, R.id.homeLocationValue));
		GsApp.getInstance().loadUserInfo();
		assertEquals("上海", GsApp.getInstance().city.getName());
		assertEquals(289, GsApp.getInstance().city.getId());
	}

	@Test
	public void gradePickIsSavedShownAndReloadsPricesAndStations() throws Exception {
		MainActivity main = launch();
		ListView list = main.findViewById(R.id.stationList);
		assertSoon(() -> shows(list, 6));
		main.findViewById(R.id.homeOilType).performClick();
		// The grade picker is the newest dialog, and its confirm button stays disabled until a
		// grade is picked.
		Dialog pick = ShadowDialog.getLatestDialog();
		Button ok = pick.findViewById(R.id.wmFilterConfirm);
		assertFalse(ok.isEnabled());
		// A single ACTION_DOWN on 92# is enough to select it.
		touch(pick.findViewById(R.id.oil_92), new int[][] { { MotionEvent.ACTION_DOWN, 5, 5 } });
		assertTrue(pick.findViewById(R.id.oil_92).isPressed()); // the button's own touch handling runs too
		ok.performClick();
		assertFalse(pick.isShowing());
		assertEquals("92#", text(main, R.id.homeOilType));
		assertEquals("92#", GsApp.getInstance().preferences.getString("oil", ""));
		assertSoon(() -> "￥7.30".equals(text(main, R.id.homeStatOne)) && shows(list, 6)
				&& row(list, 0, R.id.station_price).startsWith("92#"));
		assertEquals("￥6.90", text(main, R.id.homeStatTwo));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		MainActivity main = launch();
		ListView list = main.findViewById(R.id.stationList);
		assertSoon(() -> shows(list, 6));
		// buttons and screens are parallel arrays. Only the second entry passes turn 33; the
		// others read 0, the default for a missing extra. Refuel also carries the first station,
		// 1001.
		int[] buttons = { R.id.homeBtnNearby, R.id.homeNearbyEntry, R.id.homeBtnRefuel, R.id.homeBtnCoupons, R.id.homeMsgIcon };
		Class<?>[] screens = { NearStationListActivity.class, NearStationListActivity.class, RefuelActivity.class, MyCouponAty.class,
				MessageCenterActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent opened = next();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			assertEquals(i == 1 ? 33 : 0, opened.getIntExtra("turn", 0));
			if (buttons[i] == R.id.homeBtnRefuel) {
				assertEquals("1001", ((Station) opened.getSerializableExtra("station")).getId());
			}
		}
		main.findViewById(R.id.homeBtnScan).performClick();
		// The scan button starts no activity, so next() returns null.
		assertNull(next());
	}

	@Test
	public void unreadCountShowsOnTheBadgeWhenLoggedIn() throws Exception {
		TestServer.loginApp("13800070202");
		MainActivity main = launch();
		// The badge is found by position, as the second child of the message icon's parent.
		TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.homeMsgIcon).getParent()).getChildAt(1);
		assertSoon(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("3", badge.getText().toString());
	}

	@Test
	public void bannerSwitchesOnItsTimerAndOnSwipesWithItsDotsAndOpensItsTargets() throws Exception {
		MainActivity main = launch();
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
		View banner = main.findViewById(R.id.homeBannerSwitcher);
		LinearLayout dots = main.findViewById(R.id.dots);
		// Waits up to 80 rounds of a looper idle plus 100 ms, about 8 s of real time, for the
		// banner's timer to move the index.
		int shown = home.bannerIndex;
		for (int i = 0; i < 80 && home.bannerIndex == shown; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(home.bannerIndex != shown);
		String[] ids = { "551ac9a977c89c3ccd2f68a9", "551ac9a977c89c3ccd2f6950" };
		for (int i = 0; i < 4; i++) {
			while (home.bannerIndex != i) { // a swipe to the left shows the one before
				int before = home.bannerIndex;
				touch(banner, new int[][] { { MotionEvent.ACTION_DOWN, 300, 50 }, { MotionEvent.ACTION_MOVE, 200, 50 },
						{ MotionEvent.ACTION_UP, 50, 50 } });
				// A leftward swipe moves the index back by one modulo 4, e.g. from 0 to 3, so the
				// loop reaches i from any start.
				assertEquals((before + 3) % 4, home.bannerIndex);
			}
			for (int d = 0; d < 4; d++) {
				// Only dot i is drawn from red_point; the other three come from grey_point.
				assertEquals(d == i ? R.drawable.red_point : R.drawable.grey_point,
						shadowOf(dots.getChildAt(d).getBackground()).getCreatedFromResId());
			}
			// A tap opens the banner's target. The first two open a station with turn 18 and their
			// id, the third an ACTION_VIEW intent, and the fourth nothing.
			touch(banner, new int[][] { { MotionEvent.ACTION_DOWN, 100, 50 }, { MotionEvent.ACTION_UP, 100, 50 } });
			Intent opened = next();
			if (i < 2) {
				assertEquals(StationInfoActivity.class.getName(), opened.getComponent().getClassName());
				assertEquals(18, opened.getIntExtra("turn", 0));
				assertEquals(ids[i], opened.getStringExtra("stationId"));
			} else if (i == 2) {
				assertEquals(Intent.ACTION_VIEW, opened.getAction());
			} else {
				assertNull(opened);
			}
		}
	}

	@Test
	public void firstRunOverlayShowsOncePerVersionOverTheHomeAndATapDismissesIt() throws Exception {
		launch();
		PopupWindow overlay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(overlay.isShowing());
		overlay.getContentView().performClick();
		assertFalse(overlay.isShowing());
		launch();
		// The second launch creates no new popup, so the latest popup is still the one dismissed
		// above.
		assertSame(overlay, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}
}
