/*
 * Robolectric test for the refuel screen. setUp starts the test server and puts a position and a
 * place name into the app's userInfo, and open() starts RefuelActivity the way the home tab does.
 * The test checks that near a partner station the screen finishes and opens the order form for
 * that station, and that in a city without one it shows a notice and starts nothing.
 */
package com.zalnovex.gs.android.activity.main;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.city.City;

@RunWith(RobolectricTestRunner.class)
public class RefuelJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
		GsApp app = GsApp.getInstance();
		// The position and the place name must be in userInfo before open(). The title below
		// echoes myLocation, and the nearest partner station is sought from lat and lng.
		app.userInfo.put("lat", "39.924"); // at 壳牌朝阳门
		app.userInfo.put("lng", "116.434");
		app.userInfo.put("myLocation", "朝阳门北大街");
	}

	/** Opened as the home tab's 加油 button opens it: the "station" extra is its first station, here none. */
	static RefuelActivity open() {
		Bundle bundle = new Bundle();
		// The key is present but holds null, so the screen gets no station and picks the nearest
		// partner itself.
		bundle.putSerializable("station", null);
		Intent intent = new Intent(GsApp.getInstance(), RefuelActivity.class).putExtras(bundle);
		// setup() runs create, start and resume before the activity is returned.
		return Robolectric.buildActivity(RefuelActivity.class, intent).setup().get();
	}

	@Test
	public void nearestPartnerOpensTheOrderFormAndNoPartnerNearbySaysSo() throws Exception {
		RefuelActivity a = open();
		assertEquals("我的位置：朝阳门北大街", a.titleText.getText().toString());
		// The screen finishes itself once it has started the order form, so isFinishing marks when
		// the started intent can be read.
		idleUntil(100, a::isFinishing);
		Intent form = shadowOf(a).getNextStartedActivity();
		assertEquals(CommitOrderActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("1003", ((Station) form.getSerializableExtra("station")).getId());

		// A city without partner stations: the title says none is near.
		City city = new City();
		// Replacing the app's city before the second open makes the lookup run for this city,
		// where the test server has no partner station.
		city.setId(257);
		city.setName("广州");
		GsApp.getInstance().city = city;
		RefuelActivity b = open();
		// Waits until the title stops showing the location text, which is when the lookup has
		// answered.
		idleUntil(100, () -> !b.titleText.getText().toString().startsWith("我的位置"));
		assertEquals("附近没有可以下单的加油站", b.titleText.getText().toString());
		// With no station the price is hidden and no activity is started.
		assertEquals(View.GONE, b.priceText.getVisibility());
		assertNull(shadowOf(b).getNextStartedActivity());
	}
}
