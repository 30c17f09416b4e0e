/*
 * Robolectric test that starts the price rank screen against the local test server with the stored
 * grade set to 92#, waits for the screen's content to show, then checks the title, the order of
 * the ranked station ids and the tag, name and price of the first row.
 */
package com.zalnovex.gs.android.activity.main;

import static com.zalnovex.gs.android.testsupport.Ui.text;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PriceRankJobsTest {

	/** Nothing in the app opens the price rank: it is started directly. */
	@Test
	public void stationsOfTheCityRankedByThePriceOfTheChosenGrade() throws Exception {
		TestServer.start();
		// The grade is committed before the activity is set up, so the screen opens on 92#, as the
		// title asserted below shows.
		GsApp.getInstance().preferences.edit().putString("oil", "92#").commit();
		PriceRankActivity a = Robolectric.setupActivity(PriceRankActivity.class);
		// The ranking arrives from the server after setup returns, so the test polls until the
		// content layout turns visible before reading anything.
		waitFor(500, 0, () -> a.contentLayout.getVisibility() == View.VISIBLE);
		assertEquals("今日92#油价排行", text(a, R.id.title_text));
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < a.stations.size(); i++) {
			ids.append(a.stations.get(i).getId()).append(' ');
		}
		// Each id is followed by a space, so the expected string ends in one. The order is the
		// server's ranking, not id order, since 1004 comes first.
		assertEquals("1004 1001 1002 1003 1005 1006 ", ids.toString());
		View row = a.adapter.getView(0, null, null);
		assertEquals("NO.1 中石化天坛加油站 92# ￥6.90", text(row, R.id.station_tag) + " " + text(row, R.id.station_name) + " "
				+ text(row, R.id.station_price));
	}
}
