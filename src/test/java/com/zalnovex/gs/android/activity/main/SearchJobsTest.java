/*
 * Robolectric test for the station search screen. search() enters a keyword and starts the search
 * by Enter or by the search button, and ids() waits for loading to end and reads the station ids
 * from the adapter. The test checks the map button's toast before any search, a next page that
 * brings nothing, a fresh search restarting at page one, opening a station and handing the keyword
 * to the map.
 */
package com.zalnovex.gs.android.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationInfoActivity;
import com.zalnovex.gs.android.activity.gasstation.StationMapActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Station;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	/**
	 * The enterKey flag chooses between the keyboard path and the button path, so both triggers
	 * are covered by the same result check.
	 */
	static String search(SearchActivity a, String keyword, boolean enterKey) throws InterruptedException {
		a.keywordInput.setText(keyword);
		if (enterKey) {
			// A down event and an up event are both sent, as a real key press delivers them.
			a.keywordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			a.keywordInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		} else {
			a.findViewById(R.id.btn_search).performClick();
		}
		return ids(a);
	}

	static String ids(SearchActivity a) throws InterruptedException {
		// The condition i == 0 makes the main looper idle at least once, even before loading has
		// been set. After that it keeps going while loading is true, up to 500 rounds of 10 ms,
		// about 5 s.
		for (int i = 0; i < 500 && (a.loading || i == 0); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle applies any result posted just as loading cleared, before the adapter is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.adapter.getCount(); i++) {
			b.append(((Station) a.adapter.getItem(i)).getId()).append(' ');
		}
		return b.toString();
	}

	/** Nothing in the app opens the search: it is started directly. */
	@Test
	public void searchPagesOpensAStationAndHandsTheKeywordToTheMap() throws Exception {
		TestServer.start();
		GsApp.getInstance().userInfo.put("lat", "39.9087");
		GsApp.getInstance().userInfo.put("lng", "116.4175");
		SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
		// The map button before any search shows a toast instead of opening the map.
		a.findViewById(R.id.btn_map).performClick();
		assertEquals("请先输入关键字搜索", ShadowToast.getTextOfLatestToast());

		assertEquals("1001 1004 ", search(a, "中石化", false));
		// The list asks for the next page (as after a full page): there is none, the rows stay.
		a.onLoadMore();
		assertEquals("1001 1004 ", ids(a));
		// A new search starts again at the first page.
		assertEquals("1002 1005 ", search(a, "中石油", true));

		// Position 2 opens 1005, the second of the two rows, so list positions here run one ahead
		// of adapter indices.
		a.resultList.performItemClick(null, 2, 0);
		Intent info = shadowOf(a).getNextStartedActivity();
		assertEquals(StationInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1005", ((Station) info.getSerializableExtra("station")).getId());
		// After the search, the map button passes the last keyword as the "key" extra.
		a.findViewById(R.id.btn_map).performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(StationMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("中石油", map.getStringExtra("key"));
	}
}
