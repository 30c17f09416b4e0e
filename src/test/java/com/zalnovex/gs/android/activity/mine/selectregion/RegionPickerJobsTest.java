/*
 * A Robolectric test for the three-wheel region picker. pick sets each wheel to an index, or
 * leaves it where it is when given -1, then confirms. It returns the "area" string in the
 * RESULT_OK intent. The cases show the starting selection and show that choosing a new province
 * resets the city and district wheels to their first entries.
 */
package com.zalnovex.gs.android.activity.mine.selectregion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.wheel.WheelView;

@RunWith(RobolectricTestRunner.class)
public class RegionPickerJobsTest {

	/** Turns the wheels (-1: leave it) and confirms; returns the area handed back. */
	static String pick(int province, int city, int district) {
		SelectRegionAty activity = Robolectric.setupActivity(SelectRegionAty.class);
		// The wheels and to arrays are paired by index: province, city and district.
		int[] wheels = { R.id.province_wv, R.id.city_wv, R.id.district_wv }, to = { province, city, district };
		for (int i = 0; i < 3; i++) {
			if (to[i] >= 0) {
				((WheelView) activity.findViewById(wheels[i])).setCurrentItem(to[i]);
			}
		}
		activity.findViewById(R.id.confirm_bt).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("area");
	}

	@Test
	public void wheelsFollowEachOtherAndTheRegionGoesBack() {
		assertEquals("广东省珠海市香洲区", pick(-1, -1, -1)); // starts at the fifth province, third city
		assertEquals("河北省唐山市路北区", pick(2, 1, 1));
		assertEquals("上海市上海市黄浦区", pick(3, -1, -1)); // a new province starts its wheels at the top
		assertEquals("浙江省温州市鹿城区", pick(5, 2, -1));
	}
}
