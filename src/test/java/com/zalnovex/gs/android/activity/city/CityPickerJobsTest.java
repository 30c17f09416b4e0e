/*
 * Checks the city picker in both of its modes. Opened plainly, it loads cities from the server
 * when the cache is empty and sorts them by initial, with a hot grid on the first row, a letter
 * side bar and a search box; every way of choosing returns "id,name". Opened with turn 11, it
 * reads the cache and hides the side bar and the search box. open waits for the list's adapter,
 * names flattens a list for comparison, and result checks the returned city.
 */
package com.zalnovex.gs.android.activity.city;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.city.City;

@RunWith(RobolectricTestRunner.class)
public class CityPickerJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
		// This is the located city that the current-city label shows and that the picker looks up
		// by name when it is tapped.
		GsApp.getInstance().userInfo.put("myCityByLocation", "上海");
	}

	static CitySelectActivity open(Intent intent) throws InterruptedException {
		CitySelectActivity a = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
		// Cities load off the main thread, and the adapter exists only once they are in.
		idleUntil(() -> a.adapter != null);
		return a;
	}

	static String names(List<City> cities) {
		StringBuilder b = new StringBuilder();
		for (City c : cities) {
			b.append(b.length() > 0 ? " " : "").append(c.getName());
		}
		return b.toString();
	}

	static String result(Activity a) {
		// Each choice must both set RESULT_OK and close the screen.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		return shadowOf(a).getResultIntent().getStringExtra("city");
	}

	@Test
	public void citiesSortedWithHotGridSideBarAndSearchAndEachChoiceReturnsTheCity() throws Exception {
		// As the profile screen opens it: the cache is empty, so the cities come from the server and are cached.
		CitySelectActivity a = open(new Intent());
		// The cities are sorted by initial in pinyin order, so 成都 and 重庆 share C.
		assertEquals("北京 成都 重庆 广州 杭州 南京 上海 深圳 天津 武汉 西安", names(a.adapter.cities));
		// The eleven cities from the server are now in the cache.
		assertEquals(11, GsApp.getInstance().cityDb.getCityCursor().getCount());
		assertEquals("北京 成都 广州 杭州 上海 深圳", names(a.recommendedCities));
		assertEquals("上海", ((TextView) a.findViewById(R.id.current_city_tv)).getText().toString());
		// Row 0 carries the hot grid as well as the first city, so list positions match the
		// indexes in cities.
		View row = a.adapter.getView(0, null, a.cityListView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.rHotCityGridView).getVisibility());
		row = a.adapter.getView(1, null, a.cityListView);
		assertEquals("C 成都", ((TextView) row.findViewById(R.id.letterTextView)).getText() + " "
				+ ((TextView) row.findViewById(R.id.cityNameTextView)).getText());
		// 重庆 follows 成都 under the same letter, so its letter header is hidden.
		assertEquals(View.GONE, a.adapter.getView(2, null, a.cityListView).findViewById(R.id.letterTextView).getVisibility());

		// The side bar's letter G brings 广州's row to the top.
		View bar = a.findViewById(R.id.sidrbar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The touch lands in the middle of the seventh of 27 equal bands of the bar, at 6.5/27 of
		// its height, which the bar reads as G. 广州 is at position 3, after 北京, 成都 and 重庆.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5,
				bar.getHeight() * 6.5f / 27, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, a.cityListView.getFirstVisiblePosition());

		// Search by pinyin, then by name; a city found by search is a row of its own that returns it.
		EditText search = (EditText) a.findViewById(R.id.filter_edit);
		// Search matches initials: 上海 and 深圳 both start with SH.
		search.setText("SH");
		assertEquals("上海 深圳", names(a.adapter.cities));
		search.setText("天");
		assertEquals("天津", names(a.adapter.cities));
		row = a.adapter.getView(0, null, a.cityListView);
		// In search results, row 0 is a plain city row without the hot grid.
		assertEquals(View.GONE, row.findViewById(R.id.rHotCityGridView).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.cityNameTextView).getVisibility());
		a.cityListView.performItemClick(row, 0, 0);
		// The result is the city's id and name joined by a comma.
		assertEquals("332,天津", result(a));

		// As the home tab opens it (turn 11), from the cache (one city fewer there now): the hot grid returns its city.
		List<City> cached = a.cities.subList(0, 10);
		GsApp.getInstance().cityDb.saveCities(cached);
		a = open(new Intent().putExtra("turn", 11));
		assertEquals(10, a.adapter.getCount());
		assertEquals(View.GONE, a.findViewById(R.id.sidrbar).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.filter_edit).getVisibility());
		GridView grid = (GridView) a.adapter.getView(0, null, a.cityListView).findViewById(R.id.rHotCityGridView);
		// Hot grid item 2 is 广州, the third of the recommended 北京, 成都 and 广州.
		grid.performItemClick(null, 2, 0);
		assertEquals("257,广州", result(a));

		// The located city, tapped, is looked up by name and returned.
		CitySelectActivity b = open(new Intent());
		b.findViewById(R.id.current_city_tv).performClick();
		// The lookup by name runs asynchronously, so the test waits for the screen to close.
		idleUntil(() -> b.isFinishing());
		assertEquals("289,上海", result(b));

		// Cities without a letter (initials "#") come last, in the order they were cached.
		List<City> more = new ArrayList<City>(cached);
		for (String name : new String[] { "其他一", "其他二" }) {
			City c = new City();
			c.setName(name);
			// "#" marks a city without a letter.
			c.setInitials("#");
			more.add(c);
		}
		GsApp.getInstance().cityDb.saveCities(more);
		// 西安 is absent because the cache holds only the first ten cities plus the two extra ones.
		assertEquals("北京 成都 重庆 广州 杭州 南京 上海 深圳 天津 武汉 其他一 其他二", names(open(new Intent()).adapter.cities));
	}
}
