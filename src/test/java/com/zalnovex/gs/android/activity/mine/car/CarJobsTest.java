/*
 * Checks the car screens: the list of plates, adding a car through the prefix wheels and the app's
 * own keyboard, editing and then deleting a plate in MyCarInfoActivity, and both screens when no
 * prefix data is available. Members and plates are set up through the test server. memberWithPlate
 * logs in at the server before posting the plate and only then logs in the app, so the app's
 * member already carries the plate. pick returns the text it expects, and the tests compare it
 * with the button text and with the saved plate.
 */
package com.zalnovex.gs.android.activity.mine.car;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.HttpUtil;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.android.view.wheel.WheelView;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Plate;
import com.zalnovex.gs.model.PlatePrefix;

@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Touches the field, which opens the app's keyboard (KeyboardHelper), and presses its keys. */
	static void type(EditText edit, String keys) throws Exception {
		// A down touch at (1, 1) opens the keyboard popup, so the app's latest popup window is
		// that keyboard.
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		KeyboardView view = (KeyboardView) shadowOf(GsApp.getInstance()).getLatestPopupWindow().getContentView();
		// getOnKeyboardActionListener is not public on KeyboardView, so reflection with
		// setAccessible reaches it; each character goes to onKey as its key code, with no codes
		// array.
		Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		for (char c : keys.toCharArray()) {
			((KeyboardView.OnKeyboardActionListener) listener.invoke(view)).onKey(c, null);
		}
	}

	/** A member with the plate 京A12345, logged in at the server and in the app. */
	static Member memberWithPlate(String mobile) throws Exception {
		// The server login must come first so that the plate is posted for this member; loginApp
		// afterwards loads the member together with the plate.
		TestServer.login(mobile);
		Map<String, String> plate = new HashMap<String, String>();
		plate.put("prefix", "京");
		plate.put("infix", "A");
		plate.put("plateNumber", "12345");
		HttpUtil.postForm(TestServer.start() + "/member/plate", plate);
		return TestServer.loginApp(mobile);
	}

	/** Picks entry p of the prefix wheel and entry s of the letter wheel; returns what should be picked. */
	static String pick(Button prefixButton, List<PlatePrefix> prefixes, int p, int s) {
		// Opens the picker dialog, turns the prefix wheel to p and the letter wheel to s, and
		// builds the expected text from prefix p followed by its suffix s before confirming; for
		// 1, 2 that is entry 1's prefix followed by its third suffix.
		prefixButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.pre_wv)).setCurrentItem(p);
		((WheelView) dialog.findViewById(R.id.las_wv)).setCurrentItem(s);
		String want = prefixes.get(p).getPrefix() + prefixes.get(p).getSuffix().get(s);
		dialog.findViewById(R.id.button_confirmPlate).performClick();
		return want;
	}

	@Test
	public void myCarsListsThePlatesAndOpensOne() throws Exception {
		memberWithPlate("13800012001");
		MyCarActivity activity = Robolectric.setupActivity(MyCarActivity.class);
		ListView list = activity.findViewById(R.id.plate_list);
		shadowOf(list).populateItems();
		// The row shows the prefix and letter, a tab, then the number.
		assertEquals("京A\t12345", ((TextView) list.getChildAt(0).findViewById(R.id.plate_plate)).getText().toString());
		list.getChildAt(0).performClick();
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCarInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("12345", ((Plate) info.getSerializableExtra("plate")).getPlateNumber());
		activity.addCar(null);
		assertEquals(AddCarActivity.class.getName(), opened(activity));
	}

	@Test
	public void addCarTakesTheWheelPrefixAndKeyboardInputAndSaves() throws Exception {
		TestServer.loginApp("13800012002");
		AddCarActivity activity = Robolectric.setupActivity(AddCarActivity.class);
		Button prefix = activity.findViewById(R.id.button_addCar_citySelect);
		// The button is disabled until the prefixes have arrived, so waiting for it to be enabled
		// waits for the load.
		idleUntil(prefix::isEnabled); // first run: the prefixes come from the server
		assertEquals(pick(prefix, activity.platePrefixes, 1, 2), prefix.getText().toString());
		// opened again, the picker starts at its first entries and gives what it shows
		String want = pick(prefix, activity.platePrefixes, 0, 0);
		assertEquals(want, prefix.getText().toString());
		type(activity.findViewById(R.id.addCar_number), "12345");
		type(activity.findViewById(R.id.add_car_chassisNumber), "CH1234");
		type(activity.findViewById(R.id.add_car_engine), "EN5678");
		activity.findViewById(R.id.button_addCar_submit).performClick();
		idleUntil(activity::isFinishing);
		assertTrue(activity.isFinishing());
		// Logging in again returns the member as the server now holds it; the saved plate must
		// carry the picked prefix, the typed number and both typed codes.
		Plate plate = TestServer.loginApp("13800012002").getPlateList().get(0);
		assertEquals(want + "12345 CH1234 EN5678", plate.getPrefix() + plate.getInfix() + plate.getPlateNumber() + " "
				+ plate.getChassisNumber() + " " + plate.getEngineeNumber());
	}

	@Test
	public void carInfoSavesTheEditedPlateAndDeletesIt() throws Exception {
		Member member = memberWithPlate("13800012003");
		Intent intent = new Intent(GsApp.getInstance(), MyCarInfoActivity.class).putExtra("plate", member.getPlateList().get(0));
		MyCarInfoActivity activity = Robolectric.buildActivity(MyCarInfoActivity.class, intent).setup().get();
		// prefixNames is set once the prefixes have loaded, and only then can the wheels be
		// picked.
		idleUntil(() -> activity.prefixNames != null);
		String want = pick(activity.plateTypeButton, activity.platePrefixes, 2, 1);
		activity.plateNumberView.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.queryPlateDialog_inputContent)).setText("54321");
		dialog.findViewById(R.id.queryPlateDialog_confirm).performClick();
		activity.findViewById(R.id.button_queryPlate_submit).performClick();
		idleUntil(activity::isFinishing);
		Plate plate = TestServer.loginApp("13800012003").getPlateList().get(0);
		assertEquals(want + "54321", plate.getPrefix() + plate.getInfix() + plate.getPlateNumber());

		// The second screen gets the plate as it was saved, with its new values, and deletes it
		// once the dialog is confirmed.
		intent.putExtra("plate", plate);
		MyCarInfoActivity again = Robolectric.buildActivity(MyCarInfoActivity.class, intent).setup().get();
		again.findViewById(R.id.button_deletePlate).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queryPlateDialog_confirm).performClick();
		idleUntil(again::isFinishing);
		GsApp.getInstance().loadUserInfo(); // as after a restart
		// loadUserInfo restores the member as after a restart, which must show no plates left.
		assertEquals(0, GsApp.getInstance().member.getPlateList().size());
	}

	@Test
	public void withAnEmptyCachedPrefixListAndNoServerThePrefixButtonsStayOff() throws Exception {
		Member member = memberWithPlate("13800012004");
		// With an empty cached prefix list and no server to reach there is nothing to pick, so
		// both prefix buttons must stay disabled.
		GsApp.getInstance().preferences.edit().putString("plateList", "{\"statusCode\":1,\"data\":[]}").commit();
		String url = TestServer.start();
		// Port 0 yields a free port, and closing the socket straight away leaves a port that
		// nothing listens on, so calls to it fail; the real url is set back in finally so that
		// later tests reach the server again.
		try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
			System.setProperty("gs.server.url", "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			AddCarActivity add = Robolectric.setupActivity(AddCarActivity.class);
			Intent intent = new Intent(GsApp.getInstance(), MyCarInfoActivity.class).putExtra("plate", member.getPlateList().get(0));
			MyCarInfoActivity info = Robolectric.buildActivity(MyCarInfoActivity.class, intent).setup().get();
			assertFalse(add.prefixButton.isEnabled());
			assertFalse(info.plateTypeButton.isEnabled());
		} finally {
			System.setProperty("gs.server.url", url);
		}
	}
}
