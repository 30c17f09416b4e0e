/*
 * Checks WheelView's change notifications over a five-item ArrayWheelAdapter and logs each change
 * as "old>new". The wheel starts at item 0. Both setCurrentItem and doScroll report through the
 * changing listener, so the log shows exactly which calls moved the item.
 */
package com.zalnovex.gs.android.view.wheel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adapter.ArrayWheelAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

	private WheelView wheel;
	private final List<String> changes = new ArrayList<String>();

	@Before
	public void setUp() {
		wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(),
				new String[] { "京", "津", "沪", "渝", "冀" }));
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(oldValue + ">" + newValue);
			}
		});
	}

	/** The region picker's cascade rests on setCurrentItem telling the listeners; no change, no call. */
	@Test
	public void setCurrentItemNotifiesOnlyRealChanges() {
		wheel.setCurrentItem(3);
		// Setting the same item again calls nothing.
		wheel.setCurrentItem(3);
		// 9 is past the last index, 4, so the wheel stays at 3 with no call instead of clamping.
		wheel.setCurrentItem(9);
		wheel.setCurrentItem(1, true); // not shown: jumps at once
		assertEquals("[0>3, 3>1]", changes.toString());
		assertEquals(1, wheel.getCurrentItem());
	}

	/** Dragging moves by whole items, stops at the ends, and reports each step. */
	@Test
	public void scrollingPassesItemsAndStopsAtEnds() {
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int itemHeight = wheel.getMeasuredHeight() / 5;
		// One pixel beyond two item heights; the wheel ends on item 2.
		wheel.doScroll(-2 * itemHeight - 1); // finger up by two items: later items
		assertEquals(2, wheel.getCurrentItem());
		// Ten items on from 2 stops at 4, the last item; twenty back from 4 stops at 0.
		wheel.doScroll(-10 * itemHeight);
		assertEquals(4, wheel.getCurrentItem());
		wheel.doScroll(20 * itemHeight);
		assertEquals(0, wheel.getCurrentItem());
		// One entry per doScroll call, even when a call passes several items.
		assertEquals("[0>2, 2>4, 4>0]", changes.toString());
	}
}
