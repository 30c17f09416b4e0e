/*
 * Drives the offline map screen through one session: the city list loads, the letter side bar
 * jumps to a section, and the search filter narrows the list and then restores it. One download
 * runs to completion while a second one is refused, and the finished entry is deleted from the
 * downloads list before the test switches back to the city panel. The main looper is advanced by
 * hand with idleFor and idleUntil, so each check sees the state that the posted progress updates
 * have reached by then.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.R;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapJobsTest {

	/**
	 * Builds a row from the adapter with no view to reuse instead of reading a laid-out child, so
	 * it works before the list has been measured and shows the adapter data at the moment of the
	 * call.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void citiesByLetterSearchDownloadWithProgressAndDelete() throws Exception {
		OfflineMapActivity activity = Robolectric.setupActivity(OfflineMapActivity.class);
		// The two-second idle lets the posted loading work run, and idleUntil then keeps waiting
		// in case the adapter takes longer to appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		idleUntil(() -> activity.cityList.getAdapter() != null);
		ListView cities = activity.cityList;
		assertEquals(8, cities.getCount());
		assertEquals("B 北京市 20.00MB", text(row(cities, 0), R.id.sectionheader) + " " + text(row(cities, 0), R.id.cityText)
				+ " " + text(row(cities, 0), R.id.statusText));
		View sideBar = activity.findViewById(R.id.sidrbar);
		assertEquals(View.VISIBLE, sideBar.getVisibility());
		// A down touch at 18.5/27 of the bar's height lands in the middle of the nineteenth of 27
		// equal bands; the next check ties that band to the first city under S, found through the
		// list's selected position.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 18.5f / 27, 0));
		assertEquals("上海市", text(row(cities, cities.getSelectedItemPosition()), R.id.cityText)); // first of S

		EditText search = activity.findViewById(R.id.filter_edit);
		search.setText("bj");
		assertEquals(1, cities.getCount());
		search.setText("");
		assertEquals(8, cities.getCount());

		// Only one download may run at a time, so the click on row 0 starts its download and the
		// click on row 1 gets the wait-for-the-current-download toast instead.
		row(cities, 0).findViewById(R.id.downloadbtn).performClick();
		assertEquals("开始下载离线地图数据", ShadowToast.getTextOfLatestToast());
		row(cities, 1).findViewById(R.id.downloadbtn).performClick();
		assertEquals("请等待已选地图下载完毕！", ShadowToast.getTextOfLatestToast());
		idleUntil(() -> text(row(activity.cityList, 0), R.id.statusText).endsWith("下载中"));

		activity.findViewById(R.id.download_list).performClick();
		ListView downloads = activity.downloadList;
		assertEquals(View.VISIBLE, downloads.getVisibility());
		assertEquals(View.GONE, activity.downloadPanel.getVisibility());
		// After 300 ms the entry shows a percentage; two more seconds let it finish, and its
		// status then reads the size followed by the downloaded state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(text(row(activity.downloadList, 0), R.id.statusText).endsWith("%"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("20.00MB\t\t\t已下载", text(row(activity.downloadList, 0), R.id.statusText));
		row(activity.downloadList, 0).findViewById(R.id.deletebtn).performClick();
		assertEquals("删除北京市离线地图数据", ShadowToast.getTextOfLatestToast());
		// Deleting the only finished entry leaves the downloads list empty.
		assertEquals(0, activity.downloadList.getCount());

		// Switching back shows the city panel again and hides the downloads list.
		activity.findViewById(R.id.button_collection).performClick();
		assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());
		assertEquals(View.GONE, activity.downloadList.getVisibility());
	}
}
