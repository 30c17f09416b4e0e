/*
 * Checks, under Robolectric, that CityDbHelper replaces the whole city list on each save and finds
 * cities by exact name, and that AppUtils.showConfirmDialog closes on its positive button. Each
 * City is stored as JSON in the citystr column, so the test reads a row back by parsing that
 * string.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.model.city.City;

/** CityDbHelper's cache and AppUtils' confirm dialog, on a plain Application (GsApp plays no part). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilAndroidTest {

	/**
	 * Sets only id, name and plate prefix; initials and recommended stay null and false.
	 */
	private static City city(int id, String name, String prefix) {
		City c = new City();
		c.setId(id);
		c.setName(name);
		c.setPlatePrefix(prefix);
		return c;
	}

	@Test
	public void citiesAreSavedReplacedAndFoundByName() {
		CityDbHelper db = new CityDbHelper(RuntimeEnvironment.getApplication());
		// The name with an apostrophe checks that queryCity still works when the name holds a
		// quote.
		db.saveCities(Arrays.asList(city(226, "北京", "京"), city(1, "上海", "沪"), city(2, "O'Neil", "X")));
		Cursor all = db.getCityCursor();
		assertEquals(3, all.getCount());
		// The first row must be the first city saved, 226, so the cursor follows insertion order.
		all.moveToFirst();
		City first = JSON.parseObject(all.getString(all.getColumnIndex("citystr")), City.class);
		assertEquals(226, first.getId());
		assertEquals("京", first.getPlatePrefix());

		Cursor one = db.queryCity("O'Neil");
		assertEquals(1, one.getCount());
		// Saving a single city leaves one row, so save replaces the stored list instead of adding
		// to it, and 北京 is gone.
		db.saveCities(Arrays.asList(city(1, "上海", "沪")));
		assertEquals(1, db.queryCities().getCount());
		assertEquals(0, db.queryCity("北京").getCount());
		one = db.queryCity("上海");
		one.moveToFirst();
		assertEquals("沪", JSON.parseObject(one.getString(one.getColumnIndex("citystr")), City.class).getPlatePrefix());
	}

	@Test
	public void confirmDialogButtonsCloseItAndCallTheirListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With a null listener, the positive button must still dismiss the dialog.
		Dialog plain = AppUtils.showConfirmDialog(activity, "余额不足", null, null);
		((AlertDialog) plain).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button click posts the dismissal to the main looper, so the looper is idled before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(plain.isShowing());

		// A one-element array lets the lambda record the clicked view, because a lambda can only
		// capture effectively final locals.
		final View[] clicked = new View[1];
		AlertDialog dialog = (AlertDialog) AppUtils.showConfirmDialog(activity, "确定?", null, v -> clicked[0] = v);
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The listener receives the positive button itself, and the dialog still closes after the
		// listener runs.
		assertSame(dialog.getButton(AlertDialog.BUTTON_POSITIVE), clicked[0]);
		assertFalse(dialog.isShowing());
	}
}
