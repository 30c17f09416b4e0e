/*
 * Robolectric test for the feedback screen. It checks that the submit button's background follows
 * whether the input is empty, and that content of spaces is sent and refused by the server with
 * its message shown. It then checks that real text is stored on the server, toasts success and
 * closes the screen.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.HttpUtil;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

	@Test
	public void feedbackReachesTheServerAndSaysItsAnswer() throws Exception {
		String url = TestServer.start();
		FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
		EditText content = activity.findViewById(R.id.etxt_mine_feedback);
		// Spaces count as content for the button, so the request is made and the refusal comes
		// from the server's reply.
		content.setText("   "); // the button is active, the server refuses blank content
		assertEquals(R.drawable.send_btn, shadowOf(activity.submitButton.getBackground()).getCreatedFromResId());
		activity.submitButton.performClick();
		// The test waits for the progress dialog to close, which is when the reply has been
		// handled.
		idleUntil(() -> !activity.progressDialog.isShowing());
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		content.setText("");
		// Empty text switches the button to its grey background.
		assertEquals(R.drawable.send_btn_gray, shadowOf(activity.submitButton.getBackground()).getCreatedFromResId());
		content.setText("希望增加夜间模式 j11");
		activity.submitButton.performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
		// The screen finishes within 1.5 s of the success toast, not at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(activity.isFinishing());
		// The server's /feedback reply lists stored feedback, which must include the submitted
		// text.
		assertTrue(HttpUtil.get(url + "/feedback", null).contains("希望增加夜间模式 j11"));
	}
}
