/*
 * Runs on the main thread and turns codes from DownloadRunnable and DownloadBinder into
 * notification and app-state changes: 1 updates the progress view, 0 installs the finished file, 2
 * cancels the notification, and 3 shows a failure toast and then acts as 2. Each handled code also
 * sets GsApp's busy flag, which NotificationUpdateActivity checks before binding.
 */
package com.zalnovex.gs.android.activity.version;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;

class DownloadServiceHandler extends Handler {

	private final DownloadService service;

	DownloadServiceHandler(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			GsApp.getInstance().busy = false;
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		}
		case 1: {
			int rate = msg.arg1;
			// Busy stays true on every progress message, which keeps the activity rebinding on
			// resume.
			GsApp.getInstance().busy = true;
			if (rate < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.rate, rate + "%");
				contentView.setProgressBar(R.id.progress, 100, rate, false);
			} else {
				// 下载完毕后，变换通知形式
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent intent = new Intent(service.context,
						NotificationUpdateActivity.class);
				intent.putExtra("completed", "yes");
				PendingIntent contentIntent = PendingIntent.getActivity(
						service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				String info = service.getResources().getString(
						R.string.download_completed);
				service.notification.setLatestEventInfo(service.context, info,
						info, contentIntent);
				service.completed = true;
				// The service asks to stop at 100%; the install still follows from message 0, sent
				// once the stream ends.
				service.stopSelf();
			}
			service.notificationManager.notify(0, service.notification);
			break;
		}
		case 3:
			// 下载失败：提示后同 2
			Toast.makeText(service, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		case 2: {
			GsApp.getInstance().busy = false;
			service.notificationManager.cancel(0);
			break;
		}
		default:
			break;
		}
	}
}
