/*
 * Checks the settings screen when logged out and when logged in: which screen each row opens, the
 * update check against the server's newer version, and logout through its confirm dialog. A second
 * test checks that the fuel grade picker starts at 95# and saves a pick to both the preferences
 * and the in-memory user info.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.ChangePayPswActivity;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.version.NotificationUpdateActivity;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Clicks a row and returns what opened gives for the activity, which the tests compare with an
	 * activity class name.
	 */
	static String click(SettingActivity activity, int id) {
		activity.findViewById(id).performClick();
		return opened(activity);
	}

	@Test
	public void settingsRowsOpenTheirScreensUpdateAndLogout() throws Exception {
		// With nobody logged in, the logout button is hidden and the pay-password row leads to
		// FreeLoginActivity instead of the password screen.
		SettingActivity out = Robolectric.setupActivity(SettingActivity.class);
		assertEquals(View.GONE, out.findViewById(R.id.setting_logout_btn).getVisibility());
		assertEquals(FreeLoginActivity.class.getName(), click(out, R.id.bt_setting_to_change_paypwd));

		TestServer.loginApp("13813811601");
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals(SelectOilNumberActivity.class.getName(), click(activity, R.id.setting_check_oil));
		assertEquals(ChangePayPswActivity.class.getName(), click(activity, R.id.bt_setting_to_change_paypwd));
		assertEquals(OfflineMapActivity.class.getName(), click(activity, R.id.setting_offline_map));
		assertEquals(AboutActivity.class.getName(), click(activity, R.id.bt_setting_about));
		// The about row and the service row both lead to AboutActivity.
		assertEquals(AboutActivity.class.getName(), click(activity, R.id.bt_setting_cs));
		assertEquals(FeedBackActivity.class.getName(), click(activity, R.id.setting_feedback));
		assertEquals(NoPasswordPayActivity.class.getName(), click(activity, R.id.setting_pay_nopassword));

		activity.findViewById(R.id.bt_setting_update).performClick(); // the server has version 2, this is 1
		// The check's own dialog closes when the reply arrives; the latest dialog is then the
		// update prompt, which must still be showing.
		idleUntil(() -> !activity.dialog.isShowing());
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		update.findViewById(R.id.determine_zone_pie_bnt_confirm).performClick();
		assertEquals(NotificationUpdateActivity.class.getName(),
				opened(activity));
		// Confirming the update leaves the app's busy flag set.
		assertTrue(GsApp.getInstance().busy);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_logout_btn).getVisibility());
		activity.findViewById(R.id.setting_logout_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine_zone_pie_bnt_confirm).performClick();
		assertTrue(activity.isFinishing());
		// loadUserInfo reads the preferences again, so the logout must have been stored there,
		// with the member entry removed.
		GsApp.getInstance().loadUserInfo(); // as after a restart
		assertFalse(GsApp.getInstance().isLoggedIn());
		assertNull(GsApp.getInstance().preferences.getString("member", null));
	}

	@Test
	public void fuelGradeStartsAtTheAppsDefaultAndSavesThePick() {
		SelectOilNumberActivity activity = Robolectric.setupActivity(SelectOilNumberActivity.class);
		RadioGroup group = activity.findViewById(R.id.radio_group_oil);
		// No pick has been saved yet, so the group starts on 95#; clicking 92# writes it to both
		// the preferences and userInfo.
		assertEquals(R.id.oil_number_95, group.getCheckedRadioButtonId());
		activity.findViewById(R.id.oil_number_92).performClick();
		assertEquals("92#", GsApp.getInstance().preferences.getString("oil", null));
		assertEquals("92#", GsApp.getInstance().userInfo.get("oil"));
	}
}
