/*
 * Runs MainActivity as a long loop in which the app's own timers, handlers and background work can
 * play out, and prints what a user would see. The screens list holds a controller for every open
 * activity. Each tick advances the main looper by 100 ms, sleeps briefly, starts every activity
 * the app asked for, tears down every activity that is finishing, and then prints each screen,
 * showing dialog and popup. The shown map keeps the last text printed for each of these, so the
 * output holds only changes. At the end, the controllers still open are paused, stopped and
 * destroyed.
 */
package com.zalnovex.gs.android.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.zalnovex.gs.android.testsupport.TestServer;

/**
 * Starts the app the way its host does (README, "Start"); not a test, so the plain `mvn -B test` leaves it out:
 * `mvn -B -q test -Dtest=AppStart`. It starts the server stand-in on a loopback port (gs.server.url), gives the
 * location stand-in a fix in Beijing (gs.location.*), launches MainActivity through Robolectric, then for 8 s of app
 * time lets the app's timers and handlers run, starts each screen the app asks for and closes each that finishes,
 * printing every screen, dialog and popup that shows (and again when its visible texts change). Then it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * Starts with MainActivity; an entry is added for each started intent that names a component
	 * and removed once its activity is finishing.
	 */
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * Keyed by the Activity, Dialog or PopupWindow itself; the value is the text last printed for
	 * it.
	 */
	private final Map<Object, String> shown = new HashMap<Object, String>();

	@Test
	public void start() throws Exception {
		// The test server is started once, before any activity exists, so the first screen's
		// requests can reach it.
		System.out.println("server stand-in: " + TestServer.start());
		// These four pairs become the gs.location.* system properties that supply the Beijing fix.
		String[][] fix = { { "latitude", "39.905" }, { "longitude", "116.405" }, { "city", "北京市" }, { "address", "北京市东城区东单北大街" } };
		for (String[] p : fix) {
			System.setProperty("gs.location." + p[0], p[1]);
		}
		screens.add(Robolectric.buildActivity(MainActivity.class).setup());
		// 80 ticks of 100 ms each give the 8 s of app time.
		for (int tick = 0; tick < 80; tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// idleFor only runs main-looper work; the short real sleep gives other threads time to
			// post their results before the next tick.
			Thread.sleep(20);
			Intent intent;
			// Drains every intent started since the last tick. An intent without a component, such
			// as an ACTION_VIEW link, is only printed, because there is no class to build.
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (intent.getComponent() == null) {
					System.out.println("-> opens " + intent);
					continue;
				}
				// asSubclass throws ClassCastException if the named class is not an Activity.
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				screens.add(Robolectric.buildActivity(screen, intent).setup());
			}
			// Iterates over a copy, because removing from screens inside a loop over screens
			// itself would throw ConcurrentModificationException.
			for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(screens)) {
				if (c.get().isFinishing()) {
					System.out.println("<- " + c.get().getClass().getSimpleName() + " closes");
					screens.remove(c);
					shown.remove(c.get());
					c.pause().stop().destroy();
				}
			}
			for (ActivityController<? extends Activity> c : screens) {
				print(c.get(), c.get().getClass().getSimpleName(), c.get().getWindow().getDecorView());
			}
			// getShownDialogs still lists dialogs that were dismissed, so only the ones still
			// showing are printed.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing()) {
					print(d, "dialog", d.getWindow().getDecorView());
				}
			}
			// Only the most recent popup is checked, so an older popup that is still open is not
			// printed.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (popup != null && popup.isShowing()) {
				print(popup, "popup window", popup.getContentView());
			}
		}
		for (ActivityController<? extends Activity> c : screens) {
			c.pause().stop().destroy();
		}
		System.out.println("stopped");
	}

	private void print(Object key, String name, View root) {
		StringBuilder texts = new StringBuilder();
		texts(root, texts);
		// Map.put returns the previous text, or null for a new key; a first sighting therefore
		// always prints, since a string never equals null, and later ticks print only when the
		// text differs.
		if (!texts.toString().equals(shown.put(key, texts.toString()))) {
			System.out.println("== " + name + ":" + (texts.length() > 0 ? texts : " (no text)"));
		}
	}

	/**
	 * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
	 * children. Every TextView with text, buttons included, adds its trimmed text in brackets,
	 * e.g. " [北京] [95#]".
	 */
	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(" [").append(((TextView) v).getText().toString().trim()).append(']');
		}
		// The instanceof test is part of the loop condition, so a plain view has no children to
		// walk and the loop exits at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
