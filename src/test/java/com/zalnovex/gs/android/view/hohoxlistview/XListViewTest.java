/*
 * Drives XListView directly with synthetic touch events and footer clicks, and records the
 * listener's calls in order so each test compares the whole log as one string. The tests check
 * that a pull-down refresh and a footer load-more each fire once, then not again until stopRefresh
 * or stopLoadMore. They also check that pull-refresh turned off or load-more left off blocks the
 * call.
 */
package com.zalnovex.gs.android.view.hohoxlistview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zalnovex.gs.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XListViewTest {

	private XListView list;
	/**
	 * Holds "refresh" or "more" in call order; List.toString gives the "[refresh]" form the
	 * asserts compare.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		list = new XListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
	}

	private void touch(int action, float y) {
		// Events go straight to onTouchEvent, skipping dispatch and interception; x stays at 10
		// and only y changes.
		list.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	/** Pulling the header down past its height refreshes once until stopRefresh; a short pull doesn't. */
	@Test
	public void pullDownRefreshes() {
		touch(MotionEvent.ACTION_DOWN, 0);
		// A 30 px pull stays short of the trigger, so releasing calls nothing.
		touch(MotionEvent.ACTION_MOVE, 30);
		touch(MotionEvent.ACTION_UP, 30);
		assertEquals("[]", calls.toString());
		// Two full 400 px pulls give one refresh, because the second comes while the first is
		// still refreshing.
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, 0);
			touch(MotionEvent.ACTION_MOVE, 400);
			touch(MotionEvent.ACTION_UP, 400);
		}
		assertEquals("[refresh]", calls.toString());
		list.stopRefresh();
		// After stopRefresh, pull-refresh is switched off, so the next 400 px pull is ignored.
		list.setPullRefreshEnable(false);
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 400);
		touch(MotionEvent.ACTION_UP, 400);
		assertEquals("[refresh]", calls.toString());
	}

	/** The footer loads more only while load-more is on, once until stopLoadMore. */
	@Test
	public void footerLoadsMoreWhenEnabled() {
		// Load-more is off until setPullLoadEnable(true), so this click calls nothing.
		list.findViewById(R.id.footer_content).performClick();
		assertEquals("[]", calls.toString());
		list.setPullLoadEnable(true);
		list.findViewById(R.id.footer_content).performClick();
		list.findViewById(R.id.footer_content).performClick();
		assertEquals("[more]", calls.toString());
		list.stopLoadMore();
		list.findViewById(R.id.footer_content).performClick();
		assertEquals("[more, more]", calls.toString());
	}
}
