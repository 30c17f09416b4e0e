/*
 * Checks invoice titles, issuing an invoice and the issue history against the test server. Data is
 * set up through direct HTTP calls made as the member last logged in at the server, and the app is
 * then logged in so its screens see that data. Screens that start others for a result are driven
 * by building the started activity from the recorded intent and passing its result code and intent
 * back with receiveResult.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.mine.selectregion.SelectRegionAty;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** The data of a server call, as the member logged in last. */
	static JSONArray get(String path) throws Exception {
		// Appends the path to the server url and returns the data array of the reply.
		return JSON.parseObject(HttpUtil.get(TestServer.start() + path, null)).getJSONArray("data");
	}

	/** A paid order of this many yuan at station 1003, then, unless title is null, an invoice of it. */
	static void order(int yuan, String title) throws Exception {
		String url = TestServer.start();
		// The order is paid at once, so its amount counts for invoicing; with a title, an invoice
		// record is then posted with fixed recipient details.
		String id = JSON.parseObject(HttpUtil.postJson(url + "/member/order", null, new JSONObject().fluentPut("stationId",
				"1003").fluentPut("oilNumber", "95#").fluentPut("orderAmount", yuan))).getJSONObject("data").getString("id");
		HttpUtil.postForm(url + "/member/porder", Collections.singletonMap("orderId", id));
		if (title != null) {
			HttpUtil.postJson(url + "/member/record", null, new JSONObject().fluentPut("invoiceTitle", title)
					.fluentPut("recipient", "张三").fluentPut("phone", "13800000000").fluentPut("address", "东单1号"));
		}
	}

	static ListView shown(ListView list, int rows) throws InterruptedException {
		// Waits until the adapter count is exactly rows (for the history list this includes its
		// header and footer), then lays out the children so that getChildAt works.
		idleUntil(10, () -> list.getAdapter().getCount() == rows);
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void invoiceTitlesAreAddedChangedAndDeleted() throws Exception {
		TestServer.loginApp("13800012101");
		ActivityController<MyInvoiceActivity> titles = Robolectric.buildActivity(MyInvoiceActivity.class).setup();
		titles.get().findViewById(R.id.add_button).performClick();
		Intent next = shadowOf(titles.get()).getNextStartedActivity();
		AddInvoiceActivity add = Robolectric.buildActivity(AddInvoiceActivity.class, next).setup().get();
		// An empty title is rejected with a toast, and the screen stays open.
		add.findViewById(R.id.add_invoice_submit_button).performClick();
		assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.add_invoice_title_input)).setText("甲公司");
		add.findViewById(R.id.add_invoice_submit_button).performClick();
		idleUntil(10, add::isFinishing);

		// Resuming reloads the titles, so the newly added one shows up as the only row.
		titles.pause().resume();
		Button row = shown(titles.get().findViewById(R.id.invoice_list), 1).getChildAt(0).findViewById(R.id.bt_info);
		assertEquals("甲公司", row.getText().toString());
		row.performClick();
		Intent info = shadowOf(titles.get()).getNextStartedActivity();
		InvoiceInfoActivity edit = Robolectric.buildActivity(InvoiceInfoActivity.class, info).setup().get();
		((EditText) edit.findViewById(R.id.add_invoice_title_input)).setText("乙公司");
		edit.findViewById(R.id.save_button).performClick();
		idleUntil(10, edit::isFinishing);
		// The save changes the title on the server.
		assertEquals("乙公司", get("/member/profile/invoice_title").getJSONObject(0).getString("invoiceTitle"));

		// A fresh screen built from the same intent deletes the title once the dialog is
		// confirmed, which leaves the server's list empty.
		InvoiceInfoActivity delete = Robolectric.buildActivity(InvoiceInfoActivity.class, info).setup().get();
		delete.findViewById(R.id.delete_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		idleUntil(10, delete::isFinishing);
		assertEquals(0, get("/member/profile/invoice_title").size());
	}

	@Test
	public void withoutTheServerATitleSaveOrDeleteSaysItFailed() throws Exception {
		// The screen is built from an Invoice parsed from JSON, before the server url is changed
		// to a port nobody listens on.
		Intent intent = new Intent().putExtra("invoice", JSON.parseObject("{\"id\":\"1\",\"invoiceTitle\":\"甲\"}",
				com.zalnovex.gs.model.Invoice.class));
		InvoiceInfoActivity info = Robolectric.buildActivity(InvoiceInfoActivity.class, intent).setup().get();
		String url = TestServer.start();
		try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
			System.setProperty("gs.server.url", "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			info.findViewById(R.id.save_button).performClick();
			idleUntil(10, () -> !info.progressDialog.isShowing());
			assertEquals("保存失败，请稍后重试", ShadowToast.getTextOfLatestToast());
			info.deleteInvoice();
			// Both failures show the same text, so the toasts are cleared after the delete starts;
			// the check can then only pass on a toast that came from the delete.
			ShadowToast.reset();
			idleUntil(10, () -> !info.progressDialog.isShowing());
			assertEquals("保存失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("gs.server.url", url);
		}
	}

	@Test
	public void anInvoiceIsIssuedWithThePickedTitleAndRegionAndShowsInTheHistory() throws Exception {
		TestServer.loginApp("13800012102");
		IssueHistoryAty empty = Robolectric.setupActivity(IssueHistoryAty.class); // no records yet, on the unissued tab
		// A member with no records sees the empty text on the unissued tab.
		idleUntil(10, () -> empty.tipView.getText().toString().equals(empty.emptyText));
		assertEquals(empty.emptyText, empty.tipView.getText().toString());
		order(100, null);
		HttpUtil.postForm(TestServer.start() + "/member/profile/invoice_title", Collections.singletonMap("invoiceTitle", "丙公司"));
		// The app login is repeated so that the member it loads includes the new title.
		TestServer.loginApp("13800012102");
		InvoiceIssueAty issue = Robolectric.setupActivity(InvoiceIssueAty.class);
		idleUntil(10, () -> issue.availableAmountView.length() > 0);
		// The one paid 100-yuan order at station 1003 supplies the available amount, its grade and
		// its station.
		assertEquals("100.00 95# 壳牌朝阳门加油站", issue.availableAmountView.getText() + " " + issue.oilNumberView.getText() + " "
				+ issue.stationNameText.getText());

		issue.findViewById(R.id.invoice_title_view).performClick();
		// The title row starts MyInvoiceActivity for a result; clicking its only row sets that
		// result, which is then fed back to issue.
		ShadowActivity.IntentForResult pick = shadowOf(issue).getNextStartedActivityForResult();
		MyInvoiceActivity titles = Robolectric.buildActivity(MyInvoiceActivity.class, pick.intent).setup().get();
		shown(titles.findViewById(R.id.invoice_list), 1).getChildAt(0).findViewById(R.id.bt_info).performClick();
		shadowOf(issue).receiveResult(pick.intent, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
		issue.findViewById(R.id.region_view).performClick();
		pick = shadowOf(issue).getNextStartedActivityForResult();
		SelectRegionAty region = Robolectric.buildActivity(SelectRegionAty.class, pick.intent).setup().get();
		// Confirming the region without changing anything returns the default area, which becomes
		// the text of region_view.
		region.findViewById(R.id.confirm_bt).performClick();
		shadowOf(issue).receiveResult(pick.intent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		String area = shadowOf(region).getResultIntent().getStringExtra("area");
		assertEquals(area, ((TextView) issue.findViewById(R.id.region_view)).getText().toString());
		((EditText) issue.findViewById(R.id.recipient_input)).setText("李四");
		((EditText) issue.findViewById(R.id.phone_input)).setText("13900000000");
		((EditText) issue.findViewById(R.id.address_input)).setText("西单2号");
		// commitInvoice shows a loading dialog while the request runs and hides it before the
		// screen finishes.
		issue.commitInvoice(null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		idleUntil(10, issue::isFinishing);
		assertFalse(loading.isShowing());
		assertEquals("发票申请已提交", ShadowToast.getTextOfLatestToast());
		JSONObject record = get("/member/record").getJSONObject(0);
		// The record holds the picked title, the region and the order's full 100.
		assertEquals("丙公司 " + area + " 100.0", record.getString("invoiceTitle") + " " + record.getString("region") + " "
				+ record.getDouble("amount"));

		IssueHistoryAty history = Robolectric.setupActivity(IssueHistoryAty.class); // one record shows as a record
		// One record gives 3 rows, with the record as child 1 between the header and the footer,
		// and the empty-view container is hidden.
		assertEquals("丙公司", ((TextView) shown(history.recordList, 3).getChildAt(1).findViewById(R.id.content_view))
				.getText().toString());
		assertEquals(View.GONE, history.container.getVisibility());
	}

	@Test
	public void historyLoadsMoreRefreshesSwitchesTabsAndOpensARecord() throws Exception {
		TestServer.login("13800012103");
		// Eleven invoiced orders are more than the 10 that fit on one page.
		for (int i = 0; i < 11; i++) {
			order(10, "丁公司");
		}
		TestServer.loginApp("13800012103");
		IssueHistoryAty history = Robolectric.setupActivity(IssueHistoryAty.class);
		idleUntil(10, () -> history.records.size() == 10);
		order(10, "戊公司"); // a newer record, shown after a pull to refresh
		// The same pull gesture as in OrderListJobsTest: down at the top, then a move and a lift
		// 400 pixels lower.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			history.recordList.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10,
					action == MotionEvent.ACTION_DOWN ? 0 : 400, 0));
		}
		// Refreshing reloads the first page, still 10 records, with the newest record first.
		idleUntil(10, () -> history.records.size() == 10 && history.records.get(0).getInvoiceTitle().equals("戊公司"));
		assertEquals("戊公司", history.records.get(0).getInvoiceTitle());
		history.recordList.findViewById(R.id.footer_content).performClick();
		// 11 records and the newer one make 12 once the footer has loaded the second page; with
		// the header and the footer that is 14 rows.
		idleUntil(10, () -> history.records.size() == 12);
		assertEquals(12, history.records.size());
		shown(history.recordList, 14);

		// Position 1 is the first record, just past the header; it is 10 yuan and not yet issued.
		history.recordList.performItemClick(history.recordList.getChildAt(1), 1, 0);
		IssueHistoryInfoAty info = Robolectric.buildActivity(IssueHistoryInfoAty.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals("￥10.00 未开具", ((TextView) info.findViewById(R.id.amount)).getText() + " "
				+ ((TextView) info.findViewById(R.id.status)).getText());
		history.findViewById(R.id.issued_button).performClick(); // and at once back: the first page, once
		history.findViewById(R.id.unissued_button).performClick();
		// Half a second lets any extra load land; a count of 10 shows that the two quick tab
		// clicks did not load the first page twice.
		long settled = System.currentTimeMillis() + 500;
		idleUntil(10, () -> System.currentTimeMillis() > settled);
		assertEquals(10, history.records.size());

		// No record has been issued, so the issued tab shows the empty text with no records.
		history.findViewById(R.id.issued_button).performClick();
		idleUntil(10, () -> history.container.getVisibility() == View.VISIBLE && history.tipView.getText().toString().equals(
				history.emptyText));
		assertEquals(0, history.records.size());
		assertEquals(history.emptyText, history.tipView.getText().toString());
	}
}
