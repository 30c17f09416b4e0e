/*
 * Drives the SMS login screen against TestServer through phone validation, the resend countdown,
 * the agreement check, a failed login, a code filled in from an incoming SMS broadcast and the
 * stored login. It then checks that screens which require a login keep running when the login
 * returns. until polls for results of server calls that finish on other threads, and pdu builds
 * the raw message that the SMS broadcast carries.
 */
package com.zalnovex.gs.android.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.mine.MyGasDetailsActivity;
import com.zalnovex.gs.android.activity.mine.NoPasswordPayActivity;
import com.zalnovex.gs.android.activity.mine.car.AddCarActivity;
import com.zalnovex.gs.android.activity.mine.invoice.MyInvoiceActivity;
import com.zalnovex.gs.android.activity.pay.SelectCouponAty;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Station;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	static final String MOBILE = "13800088001";

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Idles the main looper until the condition holds (server calls run on real threads). */
	static void until(Callable<Boolean> condition) throws Exception {
		// Runs up to 300 rounds of a 20 ms sleep plus a main-looper idle, about six seconds; the
		// final assert fails the test if the condition never held.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	/** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it over. */
	static byte[] pdu(String from, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.write(4);
		// The address length is the digit count before padding, which is 7 for "1069000".
		out.write(from.length());
		out.write(0x81);
		// Digits are packed two per byte with each pair swapped, and an odd count is padded with
		// F. For "1069000" this gives 1069000F and the bytes 0x01, 0x96, 0x00, 0xF0.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		byte[] head = { 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0 };
		out.write(head, 0, head.length);
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The length is counted in bytes, two per character for the UTF-16 text used here.
		out.write(text.length);
		out.write(text, 0, text.length);
		return out.toByteArray();
	}

	@Test
	public void smsLoginFillsTheCodeAndReturnsTheLogin() throws Exception {
		FreeLoginActivity a = Robolectric.setupActivity(FreeLoginActivity.class);
		EditText phone = a.findViewById(R.id.edt_free_phone);
		EditText code = a.findViewById(R.id.edit_validation_code);
		Button get = a.findViewById(R.id.button_get_code);
		Button login = a.findViewById(R.id.button_login);
		// Ten digits are refused locally with a toast, before any request is made.
		phone.setText("1380008800");
		get.performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

		phone.setText(MOBILE);
		get.performClick();
		// Idling runs the first tick, so the button shows the countdown text.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("59秒后重发", get.getText().toString());
		assertFalse(get.isClickable());
		// The code request goes to the server on another thread, and the code it issued is read
		// back from TestServer.
		until(() -> !TestServer.smsCode(MOBILE).isEmpty());
		String sent = TestServer.smsCode(MOBILE);
		// Jumping to the last second lets the button become clickable again without waiting out
		// the whole minute.
		a.countdown = 1; // the last second of the countdown
		until(() -> get.isClickable() && "重新获取".equals(get.getText().toString()));

		// Any code other than the one sent is used, so the server must refuse it.
		code.setText(sent.equals("000000") ? "111111" : "000000");
		login.performClick();
		// Login is refused locally until the agreement box is checked.
		assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) a.findViewById(R.id.check_read_agree)).setChecked(true);
		login.performClick();
		until(() -> "登录失败，请检查手机号和验证码".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login leaves the screen open for another try.
		assertFalse(a.isFinishing());

		// The broadcast carries the PDU under "pdus"; the screen must read the code out of its
		// body and put it in the code field.
		a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
				new Object[] { pdu("1069000", "【加油助手】验证码" + sent + "，10分钟内有效，服务电话4008123456") }));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sent, code.getText().toString());
		login.performClick();
		until(() -> a.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// 999 is the result code that the callers in the next test wait for.
		assertEquals(999, shadowOf(a).getResultCode());
		assertEquals(MOBILE, ((Member) GsApp.getInstance().userInfo.get("member")).getLoginName());
		assertEquals(MOBILE, GsApp.getInstance().preferences.getString("loginName", ""));
		assertTrue(GsApp.getInstance().isLoggedIn());
	}

	/** Screens that send a logged-out user to the login stay open when it returns its result (999). */
	@Test
	public void callersKeepTheirScreenOnTheLoginResult() throws Exception {
		Class<?>[] callers = { MyInvoiceActivity.class, NoPasswordPayActivity.class, AddCarActivity.class,
				MyGasDetailsActivity.class, SelectCouponAty.class };
		for (Class<?> c : callers) {
			// The member is cleared each round because the previous round logged in, and each
			// screen must see a logged-out user.
			GsApp.getInstance().userInfo.put("member", null);
			Activity a = (Activity) Robolectric.buildActivity((Class<Activity>) c,
					new Intent().putExtra("station", new Station())).setup().get();
			Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
			assertEquals(FreeLoginActivity.class.getName(), login.getComponent().getClassName());
			// Logs in on the server side, so the screen finds a member when the result arrives.
			TestServer.loginApp("13800088004");
			// Hands back the login's result as FreeLoginActivity would.
			shadowOf(a).receiveResult(login, 999, null);
			assertFalse(c.getName(), a.isFinishing());
		}
	}
}
