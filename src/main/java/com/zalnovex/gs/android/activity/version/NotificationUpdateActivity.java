/*
 * Screen opened from the download notification that shows progress and lets the user cancel. While
 * GsApp reports a download in progress it starts and binds DownloadService;
 * UpdateServiceConnection then stores the binder, installs ProgressListener and starts the
 * download, and the listener updates progressBar directly and progressText through
 * ProgressHandler. On destroy it unbinds and stops the service if the run was cancelled or
 * completed.
 */
package com.zalnovex.gs.android.activity.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;

public class NotificationUpdateActivity extends Activity implements
		View.OnClickListener {
	private Button cancelButton;
	private Button backButton;
	TextView progressText;
	String progressLabel;
	ProgressBar progressBar;
	DownloadBinder binder;
	UpdateListener progressListener;
	boolean bound;
	ServiceConnection connection;
	/**
	 * Starts true and is cleared for good in onStop, so once the screen has been hidden, onResume
	 * and onNewIntent no longer bind.
	 */
	private boolean visible = true;
	Handler uiHandler;

	/**
	 * The connection, listener and handler each keep this activity and use its package-private
	 * fields.
	 */
	public NotificationUpdateActivity() {
		connection = new UpdateServiceConnection(this);
		progressListener = new ProgressListener(this);
		uiHandler = new ProgressHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_update);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		backButton = (Button) findViewById(R.id.back_button);
		progressText = (TextView) findViewById(R.id.progressText);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		progressLabel = getResources().getString(R.string.download_ratio);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (visible && GsApp.getInstance().busy) {
			Intent intent = new Intent(this, DownloadService.class);
			// Starting as well as binding keeps the service running after unbinding, until
			// stopService or stopSelf.
			startService(intent);
			bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (visible && GsApp.getInstance().busy) {
			Intent it = new Intent(this, DownloadService.class);
			startService(it);
			bindService(it, connection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		visible = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bound) {
			unbindService(connection);
		}
		// A completed download also sets the cancelled flag, so the service is stopped in both
		// cases.
		if (binder != null && binder.isCancelled()) {
			stopService(new Intent(this, DownloadService.class));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			// no binder: no service bound yet, so no download to stop
			if (binder != null) {
				binder.cancel();
				binder.dismissNotification();
			}
			finish();
			break;
		case R.id.back_button:
			super.onBackPressed();
			break;
		default:
			break;
		}
	}

	public void finish(View view) {
		super.onBackPressed();
	}

}
