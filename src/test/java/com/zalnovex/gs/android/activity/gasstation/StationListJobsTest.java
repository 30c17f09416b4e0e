/*
 * Drives the nearby station list through relocating, the grade and sort popups, and its ways out
 * to a station's details, order form and map, then checks its search mode. setUp puts a location
 * into the gs.location system properties for the relocate step, and tearDown removes it. loaded
 * waits for the list to hold a given number of stations, row lays the list out to find a station's
 * row, and ids and price read the state to compare.
 */
package com.zalnovex.gs.android.activity.gasstation;

import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Station;

@RunWith(RobolectricTestRunner.class)
public class StationListJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
		// These are the coordinates, city and address the relocate step picks up; the first load
		// still has no fix, as the test shows.
		System.setProperty("gs.location.latitude", "39.905");
		System.setProperty("gs.location.longitude", "116.405");
		System.setProperty("gs.location.city", "北京市");
		System.setProperty("gs.location.address", "北京市东城区");
	}

	/** No fix for the tests that follow. */
	@After
	public void tearDown() {
		for (String key : new String[] { "latitude", "longitude", "city", "address" }) {
			// The properties are cleared so that later tests start with no fix.
			System.clearProperty("gs.location." + key);
		}
	}

	/** Waits for the list to load: the loading flag the loader's messages reset, and the rows laid out. */
	static void loaded(NearStationListActivity a, int count) throws InterruptedException {
		// Stations load over the network on another thread, and the size shows when the wanted
		// list has arrived.
		waitFor(300, 100, () -> a.stations.size() == count);
		assertEquals(count, a.stations.size());
		// Idling then lets the rows be rebuilt from the new list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row of the station with this id (the list's header is child 0). */
	static View row(NearStationListActivity a, String id) {
		a.stationList.measure(0, 0);
		// A fixed 480 by 4000 layout makes the list create a row for each visible station; without
		// it the list has no children to search.
		a.stationList.layout(0, 0, 480, 4000);
		for (int i = 0; i < a.stationList.getChildCount(); i++) {
			Object tag = a.stationList.getChildAt(i).getTag();
			// Rows are tagged with their Station, and the header is not, so the header is skipped.
			if (tag instanceof Station && id.equals(((Station) tag).getId())) {
				return a.stationList.getChildAt(i);
			}
		}
		throw new AssertionError("no row of " + id);
	}

	static String ids(NearStationListActivity a) {
		// Gives a string such as "[1001, 1003, 1002, 1005]".
		return a.stations.stream().map(Station::getId).collect(java.util.stream.Collectors.toList()).toString();
	}

	static String price(View row) {
		return ((TextView) row.findViewById(R.id.station_price)).getText().toString();
	}

	@Test
	public void nearbyListRelocatesFiltersSortsAndOpensStationsOrderFormAndMap() throws Exception {
		NearStationListActivity a = Robolectric.buildActivity(NearStationListActivity.class).setup().get();
		// No fix yet (lat = lng = 0): every station with the grade; a fresh install lists 95#, as the map does.
		loaded(a, 9);
		assertEquals("95#", GsApp.getInstance().preferences.getString("oil", null));
		assertEquals("95# ￥7.42", price(row(a, "1001")));

		a.findViewById(R.id.list_location).performClick();
		// Relocating narrows the list to the six stations near the fix.
		loaded(a, 6);
		assertEquals("北京市东城区", a.locationText.getText().toString());
		assertEquals("39.905", GsApp.getInstance().userInfo.get("lat"));

		// The grade popup: 0# is kept and lists only the stations that sell it, with its price.
		a.findViewById(R.id.tv_oil_button).performClick();
		assertTrue(a.oilPopup.isShowing());
		ListView grades = (ListView) a.oilPopup.getContentView().findViewById(R.id.group_listview);
		// Item 0 of the grade list is 0#.
		grades.performItemClick(null, 0, 0);
		loaded(a, 4);
		assertEquals("0#", GsApp.getInstance().preferences.getString("oil", null));
		assertEquals("0# ￥6.70", price(row(a, "1001")));

		// The sort popup: partners nearest first, then cheapest first.
		assertEquals("[1001, 1003, 1002, 1005]", ids(a));
		// The sort list is used without opening its popup first; the order checked above is the
		// one before any sort is chosen.
		ListView sorts = (ListView) a.sortPopup.getContentView().findViewById(R.id.sort_listview);
		// Item 2 of the sort list is passed as both position and id, and 1002 now comes ahead of
		// 1003.
		sorts.performItemClick(null, 2, 2);
		loaded(a, 4);
		assertEquals("[1001, 1002, 1003, 1005]", ids(a));

		row(a, "1001").performClick();
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(StationInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1001", ((Station) opened.getSerializableExtra("station")).getId());

		// 1005 is not a partner, so its row has no order button.
		assertEquals(View.GONE, row(a, "1005").findViewById(R.id.station_order).getVisibility());
		row(a, "1001").findViewById(R.id.station_order).performClick();
		opened = shadowOf(a).getNextStartedActivity();
		assertEquals(CommitOrderActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1001", ((Station) opened.getSerializableExtra("station")).getId());

		a.findViewById(R.id.tv_show_map).performClick();
		assertEquals(StationMapActivity.class.getName(), opened(a));
	}

	@Test
	public void searchModeListsTheStationsMatchingTheKey() throws Exception {
		Intent intent = new Intent(GsApp.getInstance(), NearStationListActivity.class).putExtra("turn", 33);
		NearStationListActivity a = Robolectric.buildActivity(NearStationListActivity.class, intent).setup().get();
		// Search mode loads nothing until a key is given.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.searchEditText.getVisibility());
		assertEquals(0, a.stations.size());

		// A single match swaps the search button for cancel, as more do.
		a.searchEditText.setText("东单");
		// The key is searched only when the button is tapped.
		a.searchButton.performClick();
		loaded(a, 1);
		assertEquals("1001", a.stations.get(0).getId());
		// A result swaps the search button for the cancel button.
		assertEquals(View.VISIBLE, a.cancelButton.getVisibility());
		assertEquals(View.GONE, a.searchButton.getVisibility());
	}
}
