/*
 * Robolectric tests cover the profile hub and the personal info screen. Without a session, the hub
 * asks for a login through FreeLoginActivity and finishes when that is cancelled. With one, each
 * of its rows opens its own screen. The personal info test makes three edits (name through a text
 * dialog, gender through a choice dialog, region through a CitySelectActivity result). It waits
 * after each for the progress dialog to close, then checks that the server and the reloaded member
 * both hold all three.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.city.CitySelectActivity;
import com.zalnovex.gs.android.activity.mine.MyProfileActivity;
import com.zalnovex.gs.android.activity.mine.car.MyCarActivity;
import com.zalnovex.gs.android.activity.mine.invoice.InvoiceIssueAty;
import com.zalnovex.gs.android.activity.mine.invoice.MyInvoiceActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.MemberProfile;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void profileHubAsksForLoginThenOpensItsRows() throws Exception {
		MyProfileActivity out = Robolectric.setupActivity(MyProfileActivity.class);
		Intent login = shadowOf(out).getNextStartedActivityForResult().intent;
		assertEquals(FreeLoginActivity.class.getName(), login.getComponent().getClassName());
		// A cancelled login result makes the hub finish rather than show its rows to a logged-out
		// user.
		shadowOf(out).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertTrue(out.isFinishing());

		TestServer.loginApp("13813811101");
		MyProfileActivity hub = Robolectric.setupActivity(MyProfileActivity.class);
		// The rows and screens arrays are paired by index; each row's click must start the screen
		// at the same index.
		int[] rows = { R.id.my_charge, R.id.my_car, R.id.my_invoice, R.id.my_invoice_issue };
		Class<?>[] screens = { MyPersonalInfoActivity.class, MyCarActivity.class, MyInvoiceActivity.class, InvoiceIssueAty.class };
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), opened(hub));
		}
	}

	@Test
	public void personalInfoShowsTheMaskedPhoneAndSavesEachEdit() throws Exception {
		TestServer.loginApp("13813811102");
		MyPersonalInfoActivity activity = Robolectric.setupActivity(MyPersonalInfoActivity.class);
		// The phone is shown with its middle four digits masked: 13813811102 becomes 138****1102.
		// The default name is 用户 followed by the last four digits.
		assertEquals("138****1102", ((TextView) activity.findViewById(R.id.user_account)).getText().toString());
		assertEquals("用户1102", activity.nameView.getText().toString());

		activity.findViewById(R.id.myName).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edittext)).setText("小李");
		dialog.findViewById(R.id.save).performClick();
		// Each edit is saved before the next starts, and the progress dialog closing marks that
		// save's end.
		idleUntil(() -> !activity.progressDialog.isShowing());
		activity.findViewById(R.id.gender).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // 女
		idleUntil(() -> !activity.progressDialog.isShowing());
		activity.findViewById(R.id.region).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
		// The picker hands back "id,name"; only the name part, 上海, is shown and saved as the
		// region.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "289,上海"));
		idleUntil(() -> !activity.progressDialog.isShowing());
		// Idling the main looper for a second lets posted work run, including the toast that
		// reports the last save.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// the server holds the three edits, and so does the stored member after a restart
		GsApp.getInstance().loadUserInfo();
		assertEquals("小李 女 上海", text(GsApp.getInstance().member.getProfile()));
		// A fresh app login returns the member as the server stores it, so it must carry the same
		// three edits.
		assertEquals("小李 女 上海", text(TestServer.loginApp("13813811102").getProfile()));
		assertEquals("上海", ((TextView) activity.findViewById(R.id.user_region)).getText().toString());
	}

	/**
	 * Joins name, gender and region with spaces so one string comparison checks all three.
	 */
	static String text(MemberProfile p) {
		return p.getName() + " " + p.getGender() + " " + p.getRegion();
	}
}
