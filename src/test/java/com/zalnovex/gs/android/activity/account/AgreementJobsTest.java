/*
 * Checks that the user agreement opens from both the login screen and the about screen, and that
 * it can be closed again. byText finds a view by its leading text through a depth-first walk of
 * the view tree. openAndClose uses byText to tap the link, builds the AccountAgreementActivity
 * from the intent the screen started, checks its title and taps its back text.
 */
package com.zalnovex.gs.android.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovex.gs.android.activity.mine.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementJobsTest {

	/** The first TextView (or Button) whose text starts with the given text. */
	static TextView byText(View v, String text) {
		// Button is a subclass of TextView, so buttons match too; startsWith lets a label carry
		// more text after the given prefix.
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
			return (TextView) v;
		}
		// The walk is pre-order and depth-first: a parent is tested before its children, and the
		// first match in child order wins. It returns null when nothing matches, so a caller's
		// performClick then throws.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = byText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the agreement link of a screen, then shows the terms it opens and closes them. */
	static void openAndClose(Activity from, String link) {
		byText(from.getWindow().getDecorView(), link).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(AccountAgreementActivity.class.getName(), next.getComponent().getClassName());
		// The terms screen is built from the very intent the link started, so it sees the same
		// extras.
		Activity terms = Robolectric.buildActivity(AccountAgreementActivity.class, next).setup().get();
		assertNotNull(byText(terms.getWindow().getDecorView(), "加油助手用户协议"));
		byText(terms.getWindow().getDecorView(), "返回").performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void agreementOpensFromLoginAndAbout() {
		openAndClose(Robolectric.setupActivity(FreeLoginActivity.class), "《用户协议》");
		// The about screen's link has no brackets around it and is matched by prefix alone.
		openAndClose(Robolectric.setupActivity(AboutActivity.class), "用户协议");
	}
}
