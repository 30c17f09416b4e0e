/*
 * Tests the app's update download end to end under Robolectric. Settings checks for an update and
 * confirms it, NotificationUpdateActivity starts DownloadService, and the finished APK goes to the
 * package installer. setUp registers one DownloadService instance as the target of bindService, so
 * the screen and the test share it. Tests point its apkUrl at their own HTTP servers and read its
 * progress and downloadThread. Each test reaches the screen through openFromSettings, which also
 * checks that GsApp.busy is set, and checks at the end that busy is cleared and the notification
 * is gone.
 */
package com.zalnovex.gs.android.activity.version;

import static com.zalnovex.gs.android.testsupport.Ui.assertSoon;
import static com.zalnovex.gs.android.testsupport.Ui.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.io.InputStream;
import java.net.URL;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.mine.SettingActivity;
import com.zalnovex.gs.android.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobsTest {

	Application app;
	DownloadService service;

	@Before
	public void setUp() {
		// Started before any screen exists, so gs.server.url already points the app at the test
		// server when it makes its first request.
		TestServer.start();
		// Any check the app makes of the external storage state finds it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		// the service the app's bindService reaches
		service = Robolectric.buildService(DownloadService.class).create().get();
		// Binding returns this instance's own binder, so every bind reaches the object whose
		// apkUrl, progress and downloadThread the tests read; setUp builds a fresh one before each
		// test.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.onBind(null));
	}

	/**
	 * Gives the notification with id 0 from the shadow notification manager; null before one is
	 * posted or after it is cancelled.
	 */
	Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/** The update screen as Settings opens it: check for an update, confirm the dialog. */
	Intent openFromSettings() throws Exception {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(2131427591).performClick();
		// The confirm dialog appears only after the update check answers from another thread, so
		// the main looper is idled until the button exists.
		idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.determine_zone_pie_bnt_confirm) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.determine_zone_pie_bnt_confirm).performClick();
		// The test takes the intent that Settings started and builds the screen from it, so the
		// screen gets whatever that intent carries.
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(NotificationUpdateActivity.class.getName(), open.getComponent().getClassName());
		// busy is already set here, before the screen or the download exists; every test checks
		// that it is cleared again.
		assertTrue(GsApp.getInstance().busy);
		return open;
	}

	@Test
	public void downloadsTheApkAndOpensTheInstaller() throws Exception {
		// By the time setup() returns, the screen has started DownloadService.
		NotificationUpdateActivity screen = Robolectric.buildActivity(NotificationUpdateActivity.class, openFromSettings())
				.setup().get();
		assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A one-element array lets the lambda store the intent it found, since a lambda can only
		// capture effectively final locals.
		Intent[] installer = new Intent[1];
		// getNextStartedActivity consumes the intent, so the first non-null read must be kept.
		idleUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		// start() only returns the running server's URL here; the saved file must be exactly as
		// long as its /apk body.
		try (InputStream in = new URL(TestServer.start() + "/apk").openStream()) {
			assertEquals(in.readAllBytes().length, new File(installer[0].getData().getPath()).length());
		}
		// idleUntil idles once more after the installer appears, so work posted along with it has
		// run before these checks.
		assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
		assertTrue(screen.isFinishing());
		assertNull(notification());
		assertFalse(GsApp.getInstance().busy);
	}

	/**
	 * In the middle of a download (a server that sends the first half of a 40 KB file, the rest once
	 * released): progress on the screen and in the notification; Cancel stops it; Back leaves it running
	 * to its end, where the notification says so; Cancel on a screen with no service bound closes it.
	 */
	@Test
	public void progressCancelAndBack() throws Exception {
		// With no permits, the handler blocks after the first half, and each release lets exactly
		// one response finish.
		Semaphore rest = new Semaphore(0);
		// Port 0 takes a free port. With no executor set, HttpServer runs handlers on its single
		// dispatcher thread, so a second request waits until the blocked one ends.
		HttpServer half = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		half.createContext("/apk", ex -> {
			// Declaring the full 40960 bytes up front makes 20480 received read as 50%: 20480 *
			// 100 / 40960 = 50.
			ex.sendResponseHeaders(200, 40960);
			ex.getResponseBody().write(new byte[20480]);
			ex.getResponseBody().flush();
			rest.acquireUninterruptibly();
			ex.getResponseBody().write(new byte[20480]);
			ex.close();
		});
		half.start();
		// Set on the shared service before the screen exists, so both downloads below come from
		// this server.
		service.apkUrl = "http://127.0.0.1:" + half.getAddress().getPort() + "/apk";
		try {
			ActivityController<NotificationUpdateActivity> screen = Robolectric.buildActivity(
					NotificationUpdateActivity.class, openFromSettings()).setup();
			TextView progress = screen.get().findViewById(R.id.progressText);
			String half50 = app.getString(R.string.download_ratio) + "50%";
			// The text can reach 50% only once the first 20480 bytes have arrived and the handler
			// is blocked.
			idleUntil(() -> progress.getText().toString().equals(half50));
			assertEquals(50, ((ProgressBar) screen.get().findViewById(R.id.progressBar)).getProgress());
			// While the download runs, the notification carries the start_update ticker and is
			// ongoing, so the user cannot swipe it away.
			assertEquals(app.getString(R.string.start_update), notification().tickerText);
			assertTrue((notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
			// Cancel closes the screen while the download thread is still blocked partway through
			// the body.
			screen.get().findViewById(R.id.cancel_button).performClick();
			assertTrue(screen.get().isFinishing());
			screen.pause().stop().destroy();
			// Only now does the first response complete; the join waits up to 5 s for the download
			// thread to end, then idling runs what it posted.
			rest.release();
			service.downloadThread.join(5000);
			shadowOf(Looper.getMainLooper()).idle();
			// A cancelled download leaves no notification and opens no installer, even though the
			// body arrived in full; it also stops the service and clears busy.
			assertNull(notification());
			assertNull(shadowOf(app).getNextStartedActivity());
			assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
			assertFalse(GsApp.getInstance().busy);

			// Second round on the same service; the dispatcher thread is free again, so this
			// request blocks at half like the first.
			screen = Robolectric.buildActivity(NotificationUpdateActivity.class, openFromSettings()).setup();
			idleUntil(() -> service.progress == 50);
			// Back, unlike Cancel, closes only the screen and leaves the download running.
			screen.get().findViewById(R.id.back_button).performClick();
			assertTrue(screen.get().isFinishing());
			screen.pause().stop().destroy();
			rest.release();
			// The looper is stepped one task at a time, so the download_completed title is seen
			// even if a later task changes or removes it. The loop runs up to 2000 rounds and
			// sleeps 5 ms only when nothing is queued, which gives the thread about 10 s.
			boolean completedShown = false;
			Intent installer = null;
			for (int i = 0; i < 2000 && installer == null; i++) {
				if (shadowOf(Looper.getMainLooper()).isIdle()) {
					Thread.sleep(5);
				}
				shadowOf(Looper.getMainLooper()).runOneTask();
				Notification n = notification();
				completedShown |= n != null && app.getString(R.string.download_completed).equals(
						n.extras.getCharSequence(Notification.EXTRA_TITLE));
				installer = shadowOf(app).getNextStartedActivity();
			}
			assertTrue(completedShown);
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			// All 40960 bytes, both halves, reach the file.
			assertEquals(40960, new File(installer.getData().getPath()).length());
		} finally {
			// Stopped in finally so a failed assertion does not leave the port bound.
			half.stop(0);
		}
		NotificationUpdateActivity unbound = Robolectric.setupActivity(NotificationUpdateActivity.class);
		unbound.findViewById(R.id.cancel_button).performClick();
		assertTrue(unbound.isFinishing());
	}

	/** The server drops the connection halfway: a toast says so, the notification goes, no installer opens. */
	@Test
	public void droppedDownloadSaysSo() throws Exception {
		// Declares 40960 bytes but sends 20480 and closes, so the body ends early and the download
		// fails.
		HttpServer drop = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		drop.createContext("/apk", ex -> {
			ex.sendResponseHeaders(200, 40960);
			ex.getResponseBody().write(new byte[20480]);
			ex.close();
		});
		drop.start();
		service.apkUrl = "http://127.0.0.1:" + drop.getAddress().getPort() + "/apk";
		try {
			Robolectric.buildActivity(NotificationUpdateActivity.class, openFromSettings()).setup();
			// assertSoon advances the looper clock 100 ms per round for up to 300 rounds, so
			// delayed work also runs before it gives up.
			assertSoon(() -> app.getString(R.string.operation_failed).equals(ShadowToast.getTextOfLatestToast()));
			assertNull(notification());
			assertFalse(GsApp.getInstance().busy);
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			drop.stop(0);
		}
	}
}
