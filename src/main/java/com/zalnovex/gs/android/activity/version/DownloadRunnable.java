/*
 * Streams the APK from the service URL into the fixed file, 1 KB at a time, and reports through
 * the service handler: message 1 carries whole-percent progress, 0 a complete file and 3 a
 * failure. It stops when the stream ends or the shared cancel flag is set, writing progress and
 * lastProgress from the worker thread.
 */
package com.zalnovex.gs.android.activity.version;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {

	private final DownloadService service;

	DownloadRunnable(DownloadService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(service.apkUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File file = new File(DownloadService.appDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			File apkFile = new File(DownloadService.apkFile);
			FileOutputStream fos = new FileOutputStream(apkFile);
			int count = 0;
			byte buf[] = new byte[1024];
			do {
				int r = is.read(buf);
				count += r;
				// Percent is bytes so far over the declared length: for a 2048-byte file the reads
				// give 50 then 100, and the final read of -1 leaves count 2047, which truncates to
				// 99 and so is not sent.
				service.progress = (int) (((float) count / length) * 100);
				Message msg = service.handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = service.progress;
				// a read that returns after Cancel shows no progress (it would post the notification again)
				if (!service.cancelled && service.progress >= service.lastProgress + 1) {
					service.handler.sendMessage(msg);
					service.lastProgress = service.progress;
					if (service.listener != null) {
						service.listener.onUpdate(service.progress);
					}
				}
				if (r <= 0) {
					// 连接在声明的长度之前断开：下载失败，不是下载完毕（count 已加上 r = -1）
					if (length > 0 && count + 1 < length) {
						throw new IOException("download ended at " + (count + 1) + " of " + length + " bytes");
					}
					service.handler.sendEmptyMessage(0);
					// Raising cancelled after success makes the activity's isCancelled check true,
					// so its onDestroy stops the service.
					service.cancelled = true;
					break;
				}
				fos.write(buf, 0, r);
			} while (!service.cancelled);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// 下载失败：提示，并收起通知、清除 busy
			service.handler.sendEmptyMessage(3);
		}
	}
}
