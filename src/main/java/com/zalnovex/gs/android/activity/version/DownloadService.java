/*
 * Hosts the APK download. A bound client gets a DownloadBinder, the transfer runs on a worker
 * thread executing DownloadRunnable, and progress reaches notification 0 through
 * DownloadServiceHandler on the main thread. Shared state such as cancelled, progress,
 * lastProgress, listener and the notification lives in package-private fields that the binder,
 * runnable and handler use directly.
 */
package com.zalnovex.gs.android.activity.version;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;

import java.io.File;

public class DownloadService extends Service {
	/**
	 * Built once at class load from getStorageDir, which returns null when external storage isn't
	 * mounted.
	 */
	final static String appDir = getStorageDir() + "/zalnovex/";
	final static String apkFile = appDir + "zalnovex.apk";

	private DownloadBinder binder;
	boolean cancelled;
	String apkUrl = AppConfig.getServerUrl() + "/apk";

	boolean completed = false;
	UpdateListener listener;
	NotificationManager notificationManager;
	Notification notification;
	Context context = this;

	/**
	 * Created with the service, so its messages run on the main thread that constructs the
	 * service.
	 */
	Handler handler = new DownloadServiceHandler(this);
	Thread downloadThread;
	int progress;
	int lastProgress = 0;

	public DownloadService() {
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return binder;
	}

	/**
	 * One runnable instance is reused by every download thread the service starts.
	 */
	private Runnable downloadTask = new DownloadRunnable(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the app-wide busy flag stops NotificationUpdateActivity from restarting and
		// rebinding the service on its next resume.
		GsApp.getInstance().busy = false;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	final void startDownload() {
		// Clearing the flag first matters because the loop checks it only after each write, so a
		// stale true would end a new run after one buffer.
		cancelled = false;
		startDownloadThread();
	}

	final void showNotification() {
		String statusBarTickerText = getResources()
				.getString(R.string.start_update);
		long when = System.currentTimeMillis();

		notification = new Notification(R.drawable.ic_menu_archive,
				statusBarTickerText, when);
		// Ongoing while downloading; the handler switches it to auto-cancel at 100%.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.update_view);
		contentView.setTextViewText(R.id.text, "zalnovex.apk");
		notification.contentView = contentView;

		// 注意这里，点击通知时，转移到一个新的Activity
		Intent notificationIntent = new Intent(this,
				NotificationUpdateActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Id 0 is shared with every update and cancel in DownloadServiceHandler.
		notificationManager.notify(0, notification);
	}

	private void startDownloadThread() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	final void installApk() {
		File apk = new File(apkFile);
		if (apk.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + apk.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(i);
			// The listener must be set, which UpdateServiceConnection does before starting the
			// download; finish closes the activity.
			listener.onUpdate("finish");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	public static String getStorageDir() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		File sdDir = null;
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		if (sdDir != null) {
			return sdDir.toString();
		}
		return null;
	}

}
