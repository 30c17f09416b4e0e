/*
 * Robolectric test for the traffic map screen. It fetches station 1001 from the test server and
 * passes it as the "station" extra, then checks the title and marker, the camera target and the
 * traffic toggle. It also checks the my-location button before and after a location is supplied
 * through gs.location.* system properties.
 */
package com.zalnovex.gs.android.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.Marker;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Station;

@RunWith(RobolectricTestRunner.class)
public class TrafficMapJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
		// Calling tearDown here clears any gs.location.* left set, so the screen starts without a
		// location.
		tearDown();
		GsApp.getInstance().userInfo.put("lat", "39.905");
		GsApp.getInstance().userInfo.put("lng", "116.405");
	}

	@After
	public void tearDown() {
		System.clearProperty("gs.location.latitude");
		System.clearProperty("gs.location.longitude");
		System.clearProperty("gs.location.city");
	}

	@Test
	public void stationsTrafficMapShowsItsMarkerTogglesTrafficAndRecentres() throws Exception {
		// The station as the detail screen passes it (loaded from the server).
		String reply = HttpUtil.get(TestServer.start() + "/station/1001", null);
		// The reply's data is written back to JSON text and parsed again as Station, which gives
		// the typed object the intent carries.
		Station station = JSON.parseObject(JSON.toJSONString(JSON.parseObject(reply, JsonResult.class).getData()), Station.class);
		Intent intent = new Intent(GsApp.getInstance(), TrafficMapActivity.class).putExtra("station", station);
		ActivityController<TrafficMapActivity> c = Robolectric.buildActivity(TrafficMapActivity.class, intent).setup();
		TrafficMapActivity a = c.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("中石化东单 #1 加油站", a.titleText.getText().toString());
		Marker marker = a.aMap.getMapScreenMarkers().get(0);
		assertEquals("中石化东单 #1 加油站", marker.getTitle());
		// The camera is centred on the station's latitude 39.9087, not on the userInfo position
		// 39.905.
		assertEquals(39.9087, a.aMap.getCameraPosition().target.latitude, 1e-9);

		// The traffic toggle shows the layer's state and switches it.
		assertFalse(a.aMap.isTrafficEnabled());
		// A click on the checkbox switches the traffic layer on.
		a.findViewById(R.id.trafficCheckBox).performClick();
		assertTrue(a.aMap.isTrafficEnabled());

		// "My location": no fix yet (none set) says so; once there, the map goes back to it.
		ViewGroup frame = (ViewGroup) a.findViewById(R.id.map).getParent();
		// The test uses the frame's second child as the my-location button. With no location
		// properties set, it only toasts.
		frame.getChildAt(1).performClick();
		assertEquals("locating fail,please wait...", ShadowToast.getTextOfLatestToast());
		System.setProperty("gs.location.latitude", "39.95");
		System.setProperty("gs.location.longitude", "116.30");
		// Pausing and resuming makes the screen pick up the newly set properties. Without a city
		// the stored myCityByLocation becomes an empty string, as asserted below.
		c.pause().resume(); // a fix without a city name
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", GsApp.getInstance().userInfo.get("myCityByLocation"));
		System.setProperty("gs.location.city", "北京市");
		c.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// With a city as well, the button recentres the camera on 39.95, and userInfo lat holds
		// that value as text.
		frame.getChildAt(1).performClick();
		assertEquals(39.95, a.aMap.getCameraPosition().target.latitude, 1e-9);
		assertEquals("39.95", GsApp.getInstance().userInfo.get("lat"));
	}
}
