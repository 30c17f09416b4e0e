/*
 * Checks the station error report. The submit button is enabled only when there is both a type and
 * text, and the counter tracks the text. Blank text is refused with a toast, while a good report
 * shows the server's success toast and closes the screen shortly after. submit fills the form,
 * picks the first type from the popup and returns the toast that answers.
 */
package com.zalnovex.gs.android.activity.gasstation;

import static com.zalnovex.gs.android.testsupport.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StationErrorJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** Types the text, picks the first type and submits; returns the toast that answers. */
	static String submit(StationSendError a, String text) throws InterruptedException {
		a.contentInput.setText(text);
		a.typeButton.performClick();
		assertTrue(a.typePopup.isShowing());
		((ListView) a.typePopup.getContentView().findViewById(R.id.popup_select_list)).performItemClick(null, 0, 0);
		assertTrue(a.submitButton.isEnabled());
		// Toasts are cleared so the wait sees only the toast that this submit produces.
		ShadowToast.reset();
		a.submitButton.performClick();
		waitFor(300, 100, () -> ShadowToast.getTextOfLatestToast() != null);
		// The progress dialog is gone once the answer is shown.
		assertFalse(a.progressDialog.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void reportNeedsTypeAndTextAndSaysTheServersAnswer() throws Exception {
		StationSendError a = Robolectric.buildActivity(StationSendError.class).setup().get();
		assertFalse(a.submitButton.isEnabled());
		a.contentInput.setText("油价已变");
		// The counter counts the four characters against a limit of 200.
		assertEquals("已输入4/200字", a.countText.getText().toString());
		assertFalse(a.submitButton.isEnabled());

		// A refusal (blank text) says so and stays; a good report closes the screen.
		assertEquals(a.getString(R.string.feedback_empty), submit(a, "   "));
		assertEquals(a.getString(R.string.feedback_submit_success), submit(a, "92#油价已变"));
		assertEquals("油价错误", a.typeButton.getText().toString());
		// The screen closes only after a delay, and one second of looper time covers it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());
	}
}
