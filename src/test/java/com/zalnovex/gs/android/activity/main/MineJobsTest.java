/*
 * A Robolectric test for the Mine tab of MainActivity, walking from logged out to logged in. It
 * opens the tab, checks the logged-out header, follows the header to the login screen, and logs
 * the member in on the test server. It then returns result 999 to the activity and takes the
 * add-car offer. A pause and resume refreshes the header with the member's name, balance and
 * points, and the test then checks that each entry opens its screen. The Ui helpers text and
 * opened read a view's text and the class name of the next started activity.
 */
package com.zalnovex.gs.android.activity.main;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.mine.MineRecordActivity;
import com.zalnovex.gs.android.activity.mine.MyCouponAty;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;
import com.zalnovex.gs.android.activity.mine.MyProfileActivity;
import com.zalnovex.gs.android.activity.mine.MyWalletActivity;
import com.zalnovex.gs.android.activity.mine.SettingActivity;
import com.zalnovex.gs.android.activity.mine.car.AddCarActivity;
import com.zalnovex.gs.android.activity.mine.points.MyPointsActivity;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

	@Before
	public void setUp() {
		// Every test starts the test server before any activity is built.
		TestServer.start();
	}

	@Test
	public void loginFromTheHeaderThenNameBalancePointsAddCarAndEachEntry() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
		assertEquals("登录/注册", text(root, R.id.mine_nick));
		assertEquals(View.GONE, root.findViewById(R.id.balance_layout).getVisibility());
		// Drops the intents started so far, so the next one read is the header's own.
		shadowOf(main).clearNextStartedActivities();
		root.findViewById(R.id.mine_avatarAndNickName).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(FreeLoginActivity.class.getName(), login.getComponent().getClassName());

		// The login screen logs in and answers 999: a member without a car is offered Add car.
		TestServer.loginApp("13807700191");
		shadowOf(main).receiveResult(login, 999, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("登录成功！添加您的车辆，加油下单更便捷", text(dialog.getWindow().getDecorView(), R.id.dialog_two_item_message));
		// The dialog's first button opens the add-car screen.
		dialog.findViewById(R.id.dialog_two_item_btn_first).performClick();
		assertEquals(AddCarActivity.class.getName(), opened(main));
		// The pause and resume make the tab reload the header; idleUntil then waits for the points
		// button to show, which happens only once the member's data is in.
		c.pause().resume();
		idleUntil(() -> root.findViewById(R.id.pointsButton).getVisibility() == View.VISIBLE);
		assertEquals("欢迎您，用户0191", text(root, R.id.mine_nick));
		// The balance and points of the member logged in for 13807700191: 300.00 and 150.
		assertEquals("余额 ￥300.00 积分 150个", text(root, R.id.balanceButton) + " " + text(root, R.id.pointsButton));

		// entries and screens are parallel arrays. Once logged in, the header opens the profile
		// and no longer the login screen.
		int[] entries = { R.id.mine_avatarAndNickName, R.id.mine_balance, R.id.mine_points, R.id.couponBtn,
				R.id.mine_record, R.id.order, R.id.mine_profile, R.id.setting };
		Class<?>[] screens = { MyProfileActivity.class, MyWalletActivity.class, MyPointsActivity.class, MyCouponAty.class,
				MineRecordActivity.class, MyOrderActivity.class, MyProfileActivity.class, SettingActivity.class };
		for (int i = 0; i < entries.length; i++) {
			root.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), opened(main));
		}
	}
}
