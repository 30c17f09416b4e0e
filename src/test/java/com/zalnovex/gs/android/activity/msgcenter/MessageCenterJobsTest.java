/*
 * Robolectric tests cover the message center feed against TestServer. They show the rows, mark
 * them read on opening, clear them after a confirm dialog, and handle both an empty feed and a
 * failed server. rows lays out the list and reads each message row's title, content and time, and
 * unread asks the server for the unread count that the Home badge uses. The failure test points
 * the system property gs.server.url at a port nothing listens on. It restores the URL in a finally
 * block so later requests reach TestServer again.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** The texts of the rows' title, content and time fields the list shows. */
	static List<String> rows(MessageCenterActivity activity) {
		ListView list = activity.findViewById(R.id.xlv_newsfeed);
		// populateItems lays the adapter's rows out as children; children without a title view are
		// not message rows and are skipped.
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.tv_news_title);
			if (title != null) {
				rows.add(title.getText() + "|" + ((TextView) list.getChildAt(i).findViewById(R.id.tv_news_content)).getText()
						+ "|" + ((TextView) list.getChildAt(i).findViewById(R.id.tv_news_time)).getText());
			}
		}
		return rows;
	}

	static int unread() throws Exception {
		// The count comes back as untyped data, so it is turned into a string and parsed as an
		// int.
		return Integer.parseInt(String.valueOf(JSON.parseObject(HttpUtil.get(TestServer.start()
				+ "/member/newsfeed/Unreadcount", null), JsonResult.class).getData()));
	}

	@Test
	public void feedShowsMarksReadAndClearsAfterConfirm() throws Exception {
		TestServer.loginApp("13800013101");
		assertEquals(3, unread());
		MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
		// A real sleep lets the background fetch finish while the main looper stays idle, so the
		// adapter has not yet been given the rows.
		Thread.sleep(1500); // the worker has the feed, and its message waits for the handler
		assertEquals(0, rows(activity).size()); // a layout meanwhile shows the rows the adapter was told of
		waitFor(500, 100, () -> activity.emptyView.getVisibility() == View.GONE);
		List<String> rows = rows(activity);
		assertEquals(3, rows.size());
		// Each row must have a non-empty title and content and a time in the form yyyy-MM-dd
		// HH:mm:ss.
		assertTrue(rows.get(0), rows.get(0).matches("[^|]+\\|[^|]+\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Opening the feed marks every message read on the server, so the count drops from 3 to 0.
		assertEquals(0, unread()); // what the Home badge reads
		activity.findViewById(R.id.btn_clear).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.expire), ((TextView) confirm.findViewById(R.id.tv_message)).getText());
		confirm.findViewById(R.id.btn_ok).performClick();
		waitFor(500, 100, () -> activity.getString(R.string.clear_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(activity).size());
		// The server's feed must also be empty after the clear, shown by its data serializing to
		// [].
		assertEquals("[]", JSON.toJSONString(JSON.parseObject(HttpUtil.get(TestServer.start() + "/member/newsfeed", null),
				JsonResult.class).getData()));
		// reopened, the empty feed shows as such
		MessageCenterActivity again = Robolectric.setupActivity(MessageCenterActivity.class);
		waitFor(500, 100, () -> again.getString(R.string.txt_hot_no).equals(again.emptyText.getText().toString()));
		assertEquals(View.VISIBLE, again.emptyView.getVisibility());
	}

	@Test
	public void needsLoginAndFailuresSaySo() throws Exception {
		MessageCenterActivity out = Robolectric.setupActivity(MessageCenterActivity.class);
		assertEquals(FreeLoginActivity.class.getName(), shadowOf(out).getNextStartedActivityForResult().intent
				.getComponent().getClassName());
		TestServer.loginApp("13800013102");
		MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
		waitFor(500, 100, () -> activity.emptyView.getVisibility() == View.GONE);
		String url = System.getProperty("gs.server.url");
		// Binding to port 0 gets a free port from the system, and closing it at once leaves an
		// address where connections are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		try {
			System.setProperty("gs.server.url", "http://127.0.0.1:" + closed.getLocalPort());
			activity.findViewById(R.id.btn_clear).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
			waitFor(500, 100, () -> activity.getString(R.string.clear_failed).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(activity.getString(R.string.clear_failed), ShadowToast.getTextOfLatestToast());
			MessageCenterActivity failed = Robolectric.setupActivity(MessageCenterActivity.class);
			waitFor(500, 100, () -> failed.getString(R.string.txt_hot_err).equals(failed.emptyText.getText().toString()));
			assertEquals(failed.getString(R.string.txt_hot_err), failed.emptyText.getText().toString());
		} finally {
			// Restores the saved URL even if an assertion fails, so later tests talk to
			// TestServer.
			System.setProperty("gs.server.url", url);
		}
		// The failed clear left the first activity's three rows in place.
		assertEquals(3, rows(activity).size());
	}
}
