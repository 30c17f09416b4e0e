/*
 * Checks the wallet screen and the balance record list against the test server. The first test
 * reads the balance and the coupon counts and follows each row to its screen. The second test adds
 * recharges, then pages, refreshes and resumes ChargeRecordActivity while watching its balances
 * list and its loading flag.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static com.zalnovex.gs.android.testsupport.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.charge.ChargeActivity;
import com.zalnovex.gs.android.activity.mine.mywallet.GasTicketActivity;
import com.zalnovex.gs.android.activity.mine.mywallet.VoucherActivity;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void walletShowsBalanceAndCouponCountsAndOpensItsRows() throws Exception {
		TestServer.loginApp("13813811201");
		MyWalletActivity activity = Robolectric.setupActivity(MyWalletActivity.class);
		// Waits for both loads, the ticket count being filled and the balance moving off ￥0.00,
		// since either one can arrive first.
		idleUntil(() -> text(activity, R.id.gas_ticket_number).length() > 0
				&& !"￥0.00".equals(text(activity, R.id.myCash)));
		assertEquals("￥300.00", text(activity, R.id.myCash));
		assertEquals("1张 1张", activity.voucherCountView.getText() + " " + activity.couponView.getText());
		// rows and screens pair up by index: clicking rows[i] must open screens[i].
		int[] rows = { R.id.mine_wallet_account, R.id.charge_record, R.id.gas_ticket };
		Class<?>[] screens = { VoucherActivity.class, ChargeRecordActivity.class, GasTicketActivity.class };
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), opened(activity));
		}
		activity.onCharge(null);
		assertEquals(ChargeActivity.class.getName(), opened(activity));
	}

	@Test
	public void balanceRecordsLoadMoreAndAreNotRepeatedOnResume() throws Exception {
		TestServer.loginApp("13813811202");
		String server = TestServer.start();
		// Each recharge is created and then confirmed through the payment callback; the amounts
		// run from 1 to 10 yuan.
		for (int i = 1; i <= 10; i++) { // ten recharges: 11 records with the welcome money
			String order = HttpUtil.postForm(server + "/member/recharge", Collections.singletonMap("money", "" + i));
			String number = JSON.parseObject(order).getJSONObject("data").getString("rechargeNumber");
			HttpUtil.postForm(server + "/member/recharge/alipay/callback", Collections.singletonMap("rechargeNumber", number));
		}
		ActivityController<ChargeRecordActivity> controller = Robolectric.buildActivity(ChargeRecordActivity.class).setup();
		ChargeRecordActivity activity = controller.get();
		ListView list = activity.listView;
		idleUntil(() -> activity.balances.size() == 10 && !activity.loading);
		shadowOf(list).populateItems();
		View row = list.getChildAt(1); // row 0 is the pull header
		// The newest record, the 10-yuan recharge, comes first; timeText holds the amount and
		// amountText a ten-character date.
		assertEquals("￥10.00 账户充值", text(row, R.id.timeText) + " " + text(row, R.id.tradeLastText));
		assertEquals(10, text(row, R.id.amountText).length()); // yyyy-MM-dd
		OrderListJobsTest.pull(list); // the list empties; a row is touched before the reload lands
		OrderListJobsTest.touch(list, 2);
		// Waiting for loading to clear as well as for the count makes sure the reload started by
		// the pull has finished before the footer is clicked.
		idleUntil(() -> activity.balances.size() == 10 && !activity.loading);
		list.findViewById(R.id.footer_content).performClick();
		// The eleventh and oldest record is the welcome money, which arrives with the second page.
		idleUntil(() -> activity.balances.size() == 11 && !activity.loading);
		assertEquals("新用户体验金", activity.balances.get(10).getRemark());

		// Resuming starts again from the first page, so the count returns to 10 instead of the
		// page being appended.
		controller.pause().resume();
		idleUntil(() -> !activity.loading);
		assertEquals(10, activity.balances.size());
	}
}
