/*
 * Robolectric tests for the small password-free payment settings. confirm() drives the screen from
 * its loaded state through entering the pay password, with the server URL swapped for that request
 * only. The main test covers having no pay password, setting one through the server, a wrong
 * password, an unreachable server and success, then checks the saved quota on the server and on a
 * fresh screen. A second test checks that the other pay-mode screen's checkbox enables its
 * choices.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;
import util.PasswordEncoder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.ChangePayPswActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.android.view.paypasswordview.GridPasswordView;

@RunWith(RobolectricTestRunner.class)
public class NoPasswordPayJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Opens the screen, waits for the saved quota (300, off) and the password state, turns the switch on, picks
	 * 500 and confirms with this password, sent to the server at url.
	 */
	static NoPasswordPayActivity confirm(String password, String url) throws Exception {
		// The running server's URL is kept so it can be restored after the request.
		String server = TestServer.start();
		NoPasswordPayActivity activity = Robolectric.setupActivity(NoPasswordPayActivity.class);
		// The wait needs both the pay-password state and the saved 300 shown, so callers must
		// already have saved the quota as 300 and off.
		idleUntil(() -> activity.hasPayPassword && activity.amountGroup.getCheckedRadioButtonId() == R.id.payment_amount_300);
		activity.noPasswordCheck.performClick();
		activity.findViewById(R.id.payment_amount_500).performClick();
		activity.findViewById(R.id.bottom_area_confirm_btn).performClick();
		// The URL is swapped only after the screen has loaded, so only the request made on
		// entering the password goes to url. It is restored afterwards so later screens use the
		// test server.
		System.setProperty("gs.server.url", url);
		((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.payPasswordView)).setPassword(password);
		// The wait holds until a progress dialog exists and has closed again, that is, until the
		// request has ended with success or failure.
		idleUntil(() -> activity.progressDialog != null && !activity.progressDialog.isShowing());
		System.setProperty("gs.server.url", server);
		return activity;
	}

	@Test
	public void quotaIsSavedWithThePayPasswordAndTheLoadingDialogAlwaysGoes() throws Exception {
		String mobile = "13813811701", url = TestServer.start();
		TestServer.loginApp(mobile);
		ActivityController<NoPasswordPayActivity> screen = Robolectric.buildActivity(NoPasswordPayActivity.class).setup();
		NoPasswordPayActivity none = screen.get();
		none.noPasswordCheck.performClick();
		none.findViewById(R.id.payment_amount_500).performClick();
		none.findViewById(R.id.bottom_area_confirm_btn).performClick(); // no pay password yet
		// Confirming the prompt for a member without a pay password opens ChangePayPswActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.determine_zone_pie_bnt_confirm).performClick();
		assertEquals(ChangePayPswActivity.class.getName(), opened(none));

		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("type", "4");
		HttpUtil.get(url + "/text", params);
		params.clear();
		// The SMS code is requested for the member and read back from the test server, then pay
		// password 123456 is set in its encoded form.
		params.put("valicode", TestServer.smsCode(mobile));
		params.put("pass", PasswordEncoder.encode("123456".getBytes()));
		HttpUtil.postForm(url + "/member/setpayment", params);
		screen.pause().resume(); // back with a pay password: the saved quota (0, off) checks no amount
		idleUntil(() -> none.hasPayPassword && none.amountGroup.getCheckedRadioButtonId() == -1);
		assertEquals(-1, none.amountGroup.getCheckedRadioButtonId());
		params.clear();
		params.put("password", PasswordEncoder.encode("123456".getBytes()));
		// Quota 300 with openQuota false is saved, which is the state confirm() waits for.
		params.put("quota", "300");
		params.put("openQuota", "false");
		HttpUtil.postForm(url + "/member/payment/quota", params);

		// A wrong password is rejected with the failure toast.
		confirm("654321", url);
		assertEquals("设置失败，请重试", ShadowToast.getTextOfLatestToast());
		// Port 1 on the local host has no server. The request fails, yet the progress dialog still
		// closes and the same toast shows.
		assertFalse(confirm("123456", "http://127.0.0.1:1").progressDialog.isShowing()); // no server there
		assertEquals("设置失败，请重试", ShadowToast.getTextOfLatestToast());

		// The right password against the real server saves the setting, toasts success and
		// finishes the screen.
		NoPasswordPayActivity ok = confirm("123456", url);
		assertTrue(ok.isFinishing());
		assertEquals("小额免密支付设置成功", ShadowToast.getTextOfLatestToast());
		JSONObject quota = JSON.parseObject(HttpUtil.get(url + "/member/payment/quota", null)).getJSONObject("data");
		// The server now holds quota 500 with openQuota true, joined here as "500 true".
		assertEquals("500 true", quota.get("quota") + " " + quota.get("openQuota"));
		NoPasswordPayActivity again = Robolectric.setupActivity(NoPasswordPayActivity.class);
		// A fresh screen reads the saved state: the switch is on and 500 is checked.
		idleUntil(() -> again.noPasswordCheck.isChecked());
		assertEquals(R.id.payment_amount_500, again.amountGroup.getCheckedRadioButtonId());
	}

	@Test
	public void theOtherPayModeScreensCheckboxEnablesItsChoices() {
		SettingNoPasswordPayActivity activity = Robolectric.setupActivity(SettingNoPasswordPayActivity.class);
		RadioGroup modes = activity.payModeGroup;
		// The pay-mode choices stay disabled until the check_no_password box is clicked.
		assertFalse(modes.getChildAt(0).isEnabled());
		activity.findViewById(R.id.check_no_password).performClick();
		assertTrue(modes.getChildAt(0).isEnabled() && modes.getChildAt(1).isEnabled());
		assertEquals(View.VISIBLE, modes.getVisibility());
	}
}
