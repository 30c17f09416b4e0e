/*
 * Robolectric tests for the Discover tab of MainActivity. They cover its type buttons, the finds
 * loaded for the current city, pull to refresh, paging with a load-more footer, and the detail
 * page a find opens. Every test starts the test server first. The titles helper builds each
 * adapter row itself and joins the coupon titles with single spaces. pullDown feeds the list a
 * synthetic drag gesture. The steps wait on the fragment's adapter and handler through idleUntil,
 * because the results arrive after requests to the server.
 */
package com.zalnovex.gs.android.activity.main;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.AppUtils;

import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Discovery;
import com.zalnovex.gs.model.city.City;

@RunWith(RobolectricTestRunner.class)
public class DiscountJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	static String titles(DiscountFragment f) {
		StringBuilder b = new StringBuilder();
		// A null convertView makes the adapter build a fresh row for each index, so the text comes
		// from the adapter's data and not from whatever rows the ListView has laid out.
		for (int i = 0; i < f.adapter.getCount(); i++) {
			View row = f.adapter.getView(i, null, f.listView);
			b.append(b.length() > 0 ? " " : "").append(((TextView) row.findViewById(R.id.couponTitle)).getText());
		}
		return b.toString();
	}

	static void pullDown(View list) {
		// Sends down, move and up straight to onTouchEvent, 10 ms apart, pulling from y 10 to y
		// 400, which is 390 px. Dispatch and intercept handling are bypassed.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void typesAsTabsFindsOfTheCityRefreshAndDetailPage() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.getTabWidget().getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment is looked up by its tab tag, and only after the tab click and a looper idle
		// have added it.
		DiscountFragment f = (DiscountFragment) main.getSupportFragmentManager().findFragmentByTag("发现");
		idleUntil(100, () -> f.tabGroup.getChildCount() == 2 && f.adapter.getCount() == 2);
		RadioButton first = (RadioButton) f.tabGroup.getChildAt(0), second = (RadioButton) f.tabGroup.getChildAt(1);
		assertEquals("优惠活动 用车资讯", first.getText() + " " + second.getText());
		assertTrue(first.isChecked());
		assertEquals("周三加油日 晒油价赢积分", titles(f));

		second.performClick();
		idleUntil(100, () -> f.adapter.getCount() == 1);
		assertEquals("冬季用车小贴士", titles(f));

		// A page of the tab left, come back after another tab was picked, is not added to that tab's finds.
		first.performClick();
		// Polls for up to 500 × 10 ms = 5 s until message 778 is queued on the fragment's handler
		// but not yet run, because the main looper is not idled here. The switch to the second tab
		// then happens before that reply is handled.
		for (int i = 0; i < 500 && !f.handler.hasMessages(778); i++) {
			Thread.sleep(10);
		}
		second.performClick();
		idleUntil(100, () -> titles(f).contains("冬季用车小贴士"));
		// Exact equality shows that no rows from the first tab's late reply were appended to the
		// second tab's list.
		assertEquals("冬季用车小贴士", titles(f));

		// Back on the tab after the city changed: the finds of the new city.
		City city = new City();
		city.setId(289);
		city.setName("上海");
		GsApp.getInstance().city = city;
		// Pausing and resuming the activity is what lets the tab notice the city set just above.
		c.pause().resume();
		idleUntil(100, () -> f.adapter.getCount() == 2);
		assertEquals("冬季用车小贴士 上海油价调整", titles(f));

		// Pull to refresh loads the first page again.
		pullDown(f.listView);
		// The list is emptied as soon as the pull finishes, before the first page comes back.
		assertEquals(0, f.adapter.getCount());
		idleUntil(100, () -> f.adapter.getCount() == 2);
		assertEquals("冬季用车小贴士 上海油价调整", titles(f));

		// A find opens its page: cover, title, summary and the HTML content. The cover is its own, not the
		// image of another address ending in the same name (find4.png) cached before.
		AppUtils.saveBitmap(AppConfig.cacheImgDir, "find4.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Position 2 opens the second find, 上海油价调整, so list positions are one ahead of adapter
		// indexes.
		f.listView.performItemClick(null, 2, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DiscountActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("上海油价调整", ((Discovery) intent.getSerializableExtra("discovery")).getTitle());
		DiscountActivity page = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
		ImageView cover = (ImageView) page.findViewById(R.id.discount_carousel);
		idleUntil(100, () -> cover.getDrawable() != null);
		int width = ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth();
		assertTrue(width == 48 || width == 24); // the server's 48 px image, or its cached copy at half size
		assertEquals("上海油价调整 本周起92#油价下调", ((TextView) page.findViewById(R.id.discount_title)).getText() + " "
				+ ((TextView) page.findViewById(R.id.discount_summary)).getText());
		assertEquals("<p>本周起上海92#汽油每升下调0.12元.</p>",
				shadowOf((WebView) page.findViewById(R.id.discount_content)).getLastLoadData().data);

		// 13 finds of one type: a full page of 10 offers load-more, the 3 after it don't.
		first.performClick();
		idleUntil(100, () -> f.adapter.getCount() == 1);
		city.setId(257);
		city.setName("广州");
		c.pause().resume();
		idleUntil(100, () -> f.adapter.getCount() == 10);
		View more = f.listView.findViewById(R.id.footer_content);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		idleUntil(100, () -> f.adapter.getCount() == 13);
		assertEquals(View.GONE, more.getVisibility());
	}
}
