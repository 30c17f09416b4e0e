/*
 * Polls a condition while pumping the paused main looper, and offers shortcuts for reading text
 * views and the next started screen. idleUntil and assertSoon both loop through waitFor. idleUntil
 * never fails on its own, so the caller's next assertion catches a condition that never came true;
 * assertSoon asserts it itself.
 */
package com.zalnovex.gs.android.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share to drive the screens: the main looper is PAUSED and server calls run on real
 * threads, so a test idles the looper in a short loop until the screen shows the result.
 */
public final class Ui {

	private Ui() {
	}

	/** idleUntil(0, done): idle() in each round. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		idleUntil(0, done);
	}

	/** waitFor(500, stepMillis, done), then idles the main looper once more. */
	public static void idleUntil(long stepMillis, BooleanSupplier done) throws InterruptedException {
		// At 10 ms of sleep per round, 500 rounds wait about 5 s of real time. The extra idle runs
		// whatever was posted along with the change that made done true.
		waitFor(500, stepMillis, done);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** waitFor(300, 100, done), then asserts that done holds. */
	public static void assertSoon(BooleanSupplier done) throws InterruptedException {
		// With idleFor(100), the 300 rounds also move the looper clock up to 30 s, so delayed
		// posts get to run.
		waitFor(300, 100, done);
		assertTrue(done.getAsBoolean());
	}

	/**
	 * At most rounds rounds, while done doesn't hold: idleFor(stepMillis) on the main looper (idle() when 0),
	 * then a 10 ms sleep for the threads that post to it.
	 */
	public static void waitFor(int rounds, long stepMillis, BooleanSupplier done) throws InterruptedException {
		// done is checked before each round, so nothing runs if it already holds.
		for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
			if (stepMillis == 0) {
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
			}
			Thread.sleep(10);
		}
	}

	/** The text of the TextView id in root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The class name of the next screen that the activity started. */
	public static String opened(Activity activity) {
		// Consumes the intent, and throws NullPointerException if no activity was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
