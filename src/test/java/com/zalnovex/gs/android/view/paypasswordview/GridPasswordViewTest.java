/*
 * Checks GridPasswordView's three input paths: typing into its edit text, setPassword, and the
 * IME's delete. A listener keeps the last changed password and every completed one. The test reads
 * editText and textViews directly because it is in the same package.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridPasswordViewTest {

	private GridPasswordView view;
	private final List<String> completed = new ArrayList<String>();
	private String changed;

	@Before
	public void setUp() {
		view = new GridPasswordView(RuntimeEnvironment.getApplication());
		view.setOnPasswordChangedListener(new PasswordInputListener() {
			@Override
			public void onPasswordChanged(String password) {
				changed = password;
			}

			@Override
			public void onPasswordComplete(String password) {
				completed.add(password);
			}
		});
	}

	/** Typed characters fill the slots in turn; the sixth completes the entry, a seventh is dropped. */
	@Test
	public void typingFillsSlotsAndCompletesAtSix() {
		for (char c : "1234567".toCharArray()) {
			// Each append is a separate edit, as a keyboard sends one character at a time.
			view.editText.append(String.valueOf(c));
		}
		assertEquals("123456", view.getPassWord());
		assertEquals("[123456]", completed.toString());
		// getPassWord reads the slots, not the edit text, which ends up holding only "1" after
		// seven appends.
		assertEquals("1", view.editText.getText().toString());
	}

	/** The keyboard's path: setPassword keeps six characters and completes once. */
	@Test
	public void setPasswordCompletesOnce() {
		view.setPassword("12345");
		assertEquals("[]", completed.toString());
		// Seven characters are cut to six, and completion fires once with those six.
		view.setPassword("1234567");
		assertEquals("[123456]", completed.toString());
		view.setPassword("");
		// Clearing still reports a change, with an empty password.
		assertEquals("", changed);
	}

	/** The IME's delete clears the last filled slot and reports the shorter password. */
	@Test
	public void imeDeleteRemovesLastCharacter() {
		view.setPassword("123");
		// deleteSurroundingText(1, 0) removes one character before the cursor, as the IME's delete
		// key does.
		view.editText.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
		assertEquals("12", view.getPassWord());
		assertEquals("12", changed);
		// textViews[2] is the third slot, the one that held "3".
		assertEquals("", view.textViews[2].getText().toString());
	}
}
