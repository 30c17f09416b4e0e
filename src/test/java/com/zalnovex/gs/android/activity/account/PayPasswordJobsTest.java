/*
 * Tests setting the payment password. The screen demands a login first, sends an SMS code and
 * takes digits only from its own popup keypad; once the server accepts, the new password works for
 * a payment-quota call. A second test walks through the local refusals and the two kinds of failed
 * reply. keypad types on that popup, until is borrowed from LoginJobsTest, and each test uses a
 * different number so server state does not mix.
 */
package com.zalnovex.gs.android.activity.account;

import static com.zalnovex.gs.android.activity.account.LoginJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.util.HttpUtil;
import util.PasswordEncryptor;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Taps a password field and types the digits on the keypad it opens. */
	static void keypad(EditText field, String digits) {
		// The tap opens the keypad, which is the latest popup window the application knows of.
		field.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		int[] keys = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
				R.id.button6, R.id.button7, R.id.button8, R.id.button9 };
		for (char c : digits.toCharArray()) {
			// c - '0' turns a digit character into the index of its key, so digits must hold only
			// the characters 0 to 9.
			popup.getContentView().findViewById(keys[c - '0']).performClick();
		}
		// Closing the keypad leaves the typed digits in the field.
		popup.getContentView().findViewById(R.id.closeButton).performClick();
	}

	@Test
	public void setPayPasswordAfterLogin() throws Exception {
		ChangePayPswActivity a = Robolectric.setupActivity(ChangePayPswActivity.class);
		// While no one is logged in, the screen starts the login for a result instead of
		// finishing.
		Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(FreeLoginActivity.class.getName(), login.getComponent().getClassName());
		String mobile = "13800088002";
		TestServer.loginApp(mobile);
		shadowOf(a).receiveResult(login, 999, null);
		assertFalse(a.isFinishing());
		// The login name is masked, keeping only the first three and last four digits.
		assertEquals("138****8002", ((EditText) a.findViewById(R.id.edit_login_name)).getText().toString());

		Button send = a.findViewById(R.id.button_send_code);
		// The login's code is kept, so the wait below can tell when the screen's own request has
		// produced a new one.
		String loginSms = TestServer.smsCode(mobile);
		send.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("59秒后重发", send.getText().toString());
		until(() -> !TestServer.smsCode(mobile).equals(loginSms));

		EditText psw = a.findViewById(R.id.edit_new_password), again = a.findViewById(R.id.edit_new_password_again);
		// The system soft keyboard is off for this field, which leaves the popup keypad as the
		// only input.
		assertFalse(psw.getShowSoftInputOnFocus());
		// a second tap closes the keypad; the keypad follows the focus from field to field
		psw.performClick();
		PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A second tap on the same field closes the keypad that the first tap opened.
		psw.performClick();
		assertFalse(shown.isShowing());
		psw.requestFocus();
		shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Moving the focus closes the first field's keypad and opens a new one for the second
		// field, which is read on the next line.
		again.requestFocus();
		assertFalse(shown.isShowing());
		shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(shown.isShowing());
		shown.getContentView().findViewById(R.id.closeButton).performClick();
		// The same six digits go into both fields, so the match rule and the length rule both
		// pass.
		keypad(psw, "135790");
		keypad(again, "135790");
		assertEquals("135790", again.getText().toString());
		((EditText) a.findViewById(R.id.edit_validate_code)).setText(TestServer.smsCode(mobile));
		a.findViewById(R.id.button_submit).performClick();
		until(() -> a.isFinishing());
		assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());

		Map<String, String> check = new HashMap<String, String>();
		// The password is sent encrypted as the app sends it; status code 1 shows that the server
		// now holds 135790 as the payment password.
		check.put("password", PasswordEncryptor.encrypt("135790".getBytes()));
		check.put("quota", "200");
		// start() returns the server's base address, which is used here to build the quota URL.
		String reply = HttpUtil.postForm(TestServer.start() + "/member/payment/quota", check);
		assertEquals(1, JSON.parseObject(reply, JsonResult.class).getStatusCode());
	}

	@Test
	public void rulesRefusalAndAFailedReply() throws Exception {
		Member member = TestServer.loginApp("13800088003");
		ChangePayPswActivity a = Robolectric.setupActivity(ChangePayPswActivity.class);
		EditText psw = a.findViewById(R.id.edit_new_password), again = a.findViewById(R.id.edit_new_password_again);
		EditText code = a.findViewById(R.id.edit_validate_code);
		psw.setText("12345");
		again.setText("123456");
		a.findViewById(R.id.button_submit).performClick();
		// Local checks run in order, so the mismatch is reported before the length.
		assertEquals("两次输入的支付密码不一致", ShadowToast.getTextOfLatestToast());
		again.setText("12345");
		a.findViewById(R.id.button_submit).performClick();
		// Five digits in both fields now match but fail the six-digit rule.
		assertEquals("支付密码应为6位数字", ShadowToast.getTextOfLatestToast());
		psw.setText("123456");
		again.setText("123456");
		code.setText("1234");
		a.findViewById(R.id.button_submit).performClick();
		// A four-character code is refused locally, so none of these three toasts needed the
		// server.
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ShadowToast.shownToastCount());

		// Five characters pass the local check and go to the server, which holds no code for this
		// number.
		code.setText("12345"); // no code was sent: the server refuses it
		a.findViewById(R.id.button_submit).performClick();
		// The toast count shows when the server's answer has arrived, since its text equals the
		// earlier local toast.
		until(() -> ShadowToast.shownToastCount() == 4);
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll(); // the session is gone
		// With the cookies gone the server session is over, so this submit gets a failed reply.
		a.findViewById(R.id.button_submit).performClick();
		until(() -> ShadowToast.shownToastCount() == 5);
		assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// A failed reply does not log the user out: the member in memory and in the preferences is
		// unchanged.
		assertTrue(GsApp.getInstance().isLoggedIn());
		assertEquals(member.getId(), ((Member) GsApp.getInstance().userInfo.get("member")).getId());
		assertEquals(JSON.toJSONString(member), GsApp.getInstance().preferences.getString("member", ""));
	}
}
