/*
 * Robolectric tests for the station map screen: markers for stations around the map centre, the
 * info window that opens a station, the "my location" button, reloading after a camera move, and
 * filtering by a caller's key. Each test first runs StationListJobsTest's own setUp and tearDown,
 * so both classes start from the same state, and then puts a fix into GsApp's userInfo. The titles
 * helper polls until the map holds exactly the expected number of markers and returns their titles
 * as one sorted string. Tests reach into the activity's stations list and handler to change a
 * station and make the map redraw.
 */
package com.zalnovex.gs.android.activity.gasstation;

import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;

@RunWith(RobolectricTestRunner.class)
public class StationMapJobsTest {

	@Before
	public void setUp() {
		// Delegates to the list tests' setUp instead of repeating it; tearDown below undoes it the
		// same way, so the two must stay in step.
		new StationListJobsTest().setUp();
		// This fix is where the map starts and where "my location" returns to; the camera check
		// later compares against 39.905.
		GsApp.getInstance().userInfo.put("lat", "39.905");
		GsApp.getInstance().userInfo.put("lng", "116.405");
	}

	@After
	public void tearDown() {
		new StationListJobsTest().tearDown();
	}

	static AMap map(StationMapActivity a) {
		return ((MapView) a.findViewById(R.id.map)).getMap();
	}

	/**
	 * Blocks until exactly count markers are on screen, so a caller asking for 6 waits through the
	 * load instead of reading a half-drawn map.
	 */
	static String titles(StationMapActivity a, int count) throws InterruptedException {
		waitFor(300, 100, () -> map(a).getMapScreenMarkers().size() == count);
		// A TreeSet sorts the titles, so the returned string does not depend on marker order; the
		// size check after it fails if two markers share a title, e.g. six markers with five
		// distinct titles.
		TreeSet<String> titles = new TreeSet<String>();
		for (Marker m : map(a).getMapScreenMarkers()) {
			titles.add(m.getTitle());
		}
		assertEquals(count, titles.size());
		return titles.toString();
	}

	@Test
	public void mapShowsStationsAroundTheCentreAndOpensThem() throws Exception {
		StationMapActivity a = Robolectric.buildActivity(StationMapActivity.class).setup().get();
		// The app's city (Beijing) first: its six stations selling 95#.
		titles(a, 6);
		// get() throws if no marker title contains 东单, which fails the test before the click.
		Marker marker = map(a).getMapScreenMarkers().stream().filter(m -> m.getTitle().contains("东单")).findFirst().get();
		map(a).clickMarker(marker);
		assertEquals("北京市东城区东单北大街1号", ((TextView) map(a).getShownInfoWindow().findViewById(R.id.snippet)).getText().toString());
		map(a).getShownInfoWindow().performClick();
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(StationInfoActivity.class.getName(), opened.getComponent().getClassName());
		// The station rides in the intent as a Serializable extra under "station", so its id can
		// be read back from the intent.
		assertEquals("1001", ((Station) opened.getSerializableExtra("station")).getId());

		// "My location" goes back to the fix and drops the city; a move far away loads the stations there.
		((ViewGroup) a.findViewById(R.id.map).getParent()).getChildAt(1).performClick();
		// The button is found by position as the second child of the map's parent, so a layout
		// change that reorders those children breaks this step.
		assertEquals(39.905, map(a).getCameraPosition().target.latitude, 1e-9);
		assertEquals("北京", GsApp.getInstance().userInfo.get("myCityByLocation"));
		map(a).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.23, 121.47)));
		assertEquals("[中石化人民广场加油站]", titles(a, 1));

		// A station without the chosen grade gets a marker too.
		List<StationPrice> none = new ArrayList<StationPrice>();
		// Empties the first station's prices and then sends what 456 to the activity's handler;
		// idling the main looper makes that message run before the marker count is read.
		a.stations.get(0).setPriceList(none);
		a.handler.sendEmptyMessage(456);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, map(a).getMapScreenMarkers().size());
	}

	@Test
	public void aFixWithoutACityAndAFirstStationWithoutALocationKeepTheMap() throws Exception {
		// An empty city property gives a fix with no city, which leaves myCityByLocation as an
		// empty string.
		System.setProperty("gs.location.city", "");
		StationMapActivity a = Robolectric.buildActivity(StationMapActivity.class).setup().get();
		titles(a, 6);
		assertEquals("", GsApp.getInstance().userInfo.get("myCityByLocation"));
		// A station with a null location is redrawn through message 456, and all six markers must
		// still be there afterwards.
		a.stations.get(0).setLocation(null);
		a.handler.sendEmptyMessage(456);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, map(a).getMapScreenMarkers().size());
	}

	@Test
	public void theCallersKeyFiltersByName() throws Exception {
		// The "key" extra narrows the stations by name, so only the two 中石油 stations out of the
		// six in the city get markers.
		Intent intent = new Intent(GsApp.getInstance(), StationMapActivity.class).putExtra("key", "中石油");
		StationMapActivity a = Robolectric.buildActivity(StationMapActivity.class, intent).setup().get();
		assertEquals("[中石油复兴门加油站, 中石油西直门加油站]", titles(a, 2));
	}
}
