/*
 * Robolectric tests for the app's start and main shell. setUp starts the test server and sets
 * gs.location.* system properties as a fixed location, launch() builds MainActivity and records
 * its controller, and tearDown destroys every recorded activity and clears the properties. next()
 * reads the next activity the application started, so each test consumes intents in the order they
 * were started. The tests cover the splash and one-time guide, the stored location and the home
 * list, the update dialog, the no-network alert, the back-key toast and the tabs.
 */
package com.zalnovex.gs.android.activity.main;

import static com.zalnovex.gs.android.testsupport.Ui.assertSoon;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.splash.DefinedScrollView;
import com.zalnovex.gs.android.activity.splash.FirstLaunchActivity;
import com.zalnovex.gs.android.activity.splash.WelcomeActivity;
import com.zalnovex.gs.android.activity.version.NotificationUpdateActivity;
import com.zalnovex.gs.android.testsupport.TestServer;

/** The start (issue 6) and the shell's jobs (issue 7, jobs 1-6): splash, guide, version and network checks, back, tabs, location. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
	/**
	 * Key and value pairs in one flat array: even indexes are property suffixes and odd ones their
	 * values. setUp and tearDown both step by 2, so the length must stay even.
	 */
	private static final String[] FIX = { "latitude", "39.905", "longitude", "116.405", "city", "北京市", "address", "北京市东城区东单北大街" };

	@Before
	public void setUp() {
		TestServer.start();
		for (int i = 0; i < FIX.length; i += 2) {
			// The resulting gs.location.* properties are what the app takes as its location, as
			// the stored lat, lng and address asserted below show.
			System.setProperty("gs.location." + FIX[i], FIX[i + 1]);
		}
	}

	/**
	 * Controllers of every MainActivity launched in a test, so tearDown can take each one through
	 * to destroy.
	 */
	private final List<ActivityController<MainActivity>> started = new ArrayList<ActivityController<MainActivity>>();

	@After
	public void tearDown() {
		for (ActivityController<MainActivity> c : started) {
			c.pause().stop().destroy(); // stops the Home banner's timer
		}
		for (int i = 0; i < FIX.length; i += 2) {
			// The properties are cleared so that no location carries into other tests, such as the
			// traffic map test, which expects none to be set.
			System.clearProperty("gs.location." + FIX[i]);
		}
	}

	MainActivity launch() {
		// The controller is recorded before its activity is returned, so tearDown still reaches it
		// if the test fails.
		started.add(Robolectric.buildActivity(MainActivity.class).setup());
		return started.get(started.size() - 1).get();
	}

	static Intent next() {
		// getNextStartedActivity removes the intent it returns, so each call consumes one, and
		// null means nothing more was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startShowsSplashGuideOnceAndHomeWithPricesAndStationsNearTheFix() throws Exception {
		// A login is stored before the first launch. After the guide opens, the test finds the app
		// logged out with no stored "member".
		TestServer.loginApp("13800070101");
		MainActivity main = launch();
		GsApp app = GsApp.getInstance();
		// the fix is stored (job 6)
		assertEquals("39.905", app.userInfo.get("lat"));
		assertEquals("116.405", app.preferences.getString("lng", ""));
		assertEquals("北京市东城区东单北大街", app.preferences.getString("myLocation", ""));
		// The city "北京市" from the location is stored without its final character, as "北京".
		assertEquals("北京", app.userInfo.get("myCityByLocation"));
		Intent splash = next();
		assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
		// The splash is still open at 2.9 s and finishing by 3.1 s, so its delay lies between the
		// two idles.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(welcome.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(welcome.isFinishing());
		Intent guide = next();
		assertEquals(FirstLaunchActivity.class.getName(), guide.getComponent().getClassName());
		assertFalse(app.isLoggedIn());
		assertFalse(app.preferences.contains("member"));
		FirstLaunchActivity first = Robolectric.buildActivity(FirstLaunchActivity.class, guide).setup().get();
		DefinedScrollView pages = first.findViewById(R.id.first_launch_page_scrollview);
		assertEquals(3, pages.getChildCount());
		long t = SystemClock.uptimeMillis();
		// A leftward drag from x 250 to x 50 at y 200 in three events, each 50 ms after the
		// previous one. It moves the pager to the next page, so scrollX ends at one page width.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 250 }, { MotionEvent.ACTION_MOVE, 150 }, { MotionEvent.ACTION_UP, 50 } }) {
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, e[0], e[1], 200, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		pages.computeScroll(); // as a drawn frame does
		assertEquals(pages.getWidth(), pages.getScrollX());
		((ViewGroup) ((ViewGroup) pages.getChildAt(2)).getChildAt(0)).getChildAt(2).performClick();
		// The preceding click hits the third child of the first group on the third page, which
		// closes the guide.
		assertTrue(first.isFinishing());
		// Home: prices of Beijing 95#, stations nearest to the fix first
		ListView list = main.findViewById(R.id.stationList);
		// Both counts are awaited because the row texts below are read from the list's laid-out
		// child views, not from the adapter.
		assertSoon(() -> list.getAdapter().getCount() == 6 && list.getChildCount() == 6);
		assertEquals("￥7.77", text(main, R.id.homeStatOne));
		assertEquals("￥7.37", text(main, R.id.homeStatTwo));
		assertEquals("中石化东单 #1 加油站", ((TextView) list.getChildAt(0).findViewById(R.id.station_name)).getText());
		// The nearest station to the location comes first, with its distance shown as 1.1km.
		assertEquals("1.1km", ((TextView) list.getChildAt(0).findViewById(R.id.station_distance)).getText());
		// a second start shows the splash but no guide
		launch();
		// The second launch starts the splash again. The 3.1 s idle covers its delay, and the null
		// from next() shows that no guide followed.
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, next()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertTrue(again.isFinishing());
		assertNull(next());
	}

	@Test
	public void versionCheckOffersTheUpdateAndCancelCloses() throws Exception {
		launch();
		// This discards the splash intent, so the next() after the dialog sees only what the
		// dialog started.
		next();
		assertSoon(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.wmDialogTitle)).getText());
		assertEquals("发现新版本，是否立即更新？", ((TextView) dialog.findViewById(R.id.wmDialogMsg)).getText());
		// OK closes the dialog, starts NotificationUpdateActivity and leaves the app's busy flag
		// set.
		dialog.findViewById(R.id.wmDialogOK).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(NotificationUpdateActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(GsApp.getInstance().busy);
		launch();
		next();
		// The test waits for a dialog other than the first, because getLatestDialog may still
		// return the old one.
		assertSoon(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		// Cancel closes the dialog and starts nothing.
		ShadowDialog.getLatestDialog().findViewById(R.id.wmDialogCancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(next());
	}

	@Test
	public void withNoNetworkTheDialogOffersWirelessSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info is how the shadow reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch();
		next();
		// No alert at 3.9 s but one by 4.1 s, so the network check runs after a delay between the
		// two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前网络不可用，是否去设置网络？", shadowOf(alert).getMessage());
		// The positive button closes the alert and starts the wireless settings. The idle lets the
		// dismissal run before isShowing is checked.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next().getAction());
	}

	@Test
	public void backOnceShowsTheExitToast() {
		MainActivity main = launch();
		// Only the key-down event is sent. One back press shows the toast and leaves the activity
		// running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出加油助手", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void tabsSwitchAndTheSelectedTabChangesColourAndIcon() throws Exception {
		MainActivity main = launch();
		TabWidget tabs = main.findViewById(android.R.id.tabs);
		int[] selected = { R.drawable.ic_main_home_selected, R.drawable.ic_main_discount_selected, R.drawable.ic_main_mine_selected };
		int[] normal = { R.drawable.ic_main_home, R.drawable.ic_main_discount, R.drawable.ic_main_mine };
		String[] fragments = { HomeFragment.class.getName(), DiscountFragment.class.getName(), MineFragment.class.getName() };
		// The order 2, 1, 0 means every pick really changes the selection, including the last one
		// back to the first tab.
		for (int pick : new int[] { 2, 1, 0 }) {
			tabs.getChildAt(pick).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Object shown = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
			assertEquals(fragments[pick], shown.getClass().getName());
			if (shown instanceof DiscountFragment) { // its loads end before the test does
				assertSoon(() -> ((DiscountFragment) shown).adapter.getCount() > 0);
			}
			for (int i = 0; i < 3; i++) {
				TextView label = tabs.getChildAt(i).findViewById(R.id.mainTabText);
				ImageView icon = tabs.getChildAt(i).findViewById(R.id.mainTabIcon);
				// Only the picked tab takes the orange colour and its selected drawable. Every
				// other tab is checked for the normal colour and icon.
				assertEquals(main.getResources().getColor(i == pick ? R.color.orange : R.color.trans_black_text), label.getCurrentTextColor());
				assertEquals(i == pick ? selected[i] : normal[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
		}
	}
}
