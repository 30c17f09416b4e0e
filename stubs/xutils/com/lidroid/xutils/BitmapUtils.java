package com.lidroid.xutils;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for xUtils' BitmapUtils (com.lidroid.xutils), which no registry serves: display shows
 * the loading drawable at once, fetches the image from its URL on a background thread and shows it
 * on the main thread, or the load-failed drawable when it can't be fetched or decoded. No cache.
 */
public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	/**
	 * A null config throws here, unlike xUtils, which falls back to its default display config.
	 */
	public void display(final ImageView view, final String url, final BitmapDisplayConfig config) {
		view.setImageDrawable(config.getLoadingDrawable());
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(url).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// shown as failed below
			}
			final Bitmap loaded = bitmap;
			main.post(() -> {
				if (loaded != null) {
					view.setImageBitmap(loaded);
				} else {
					view.setImageDrawable(config.getLoadFailedDrawable());
				}
			});
		}).start();
	}
}
