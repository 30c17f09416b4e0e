/*
 * Shows remote images in ImageViews. request tags the view with the address and answers at once
 * from the soft-reference cache or for an empty address; otherwise it queues a LoadRequest for one
 * daemon worker thread. The package-visible fields are the state shared with the helper classes
 * constructed with this loader: the queue the worker drains, the cache it fills and the handler
 * that brings results to the main thread. The worker thread is created on the first queued request
 * and reused after that.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片异步加载：内存中有就直接显示；否则排队，由一个后台线程（ImageLoadRunnable）经BitmapLoader
 * 从文件缓存或网络取得，再由ResultHandler在主线程回调。加载失败时显示默认图。
 */
public class ImageCarouselLoader {

	/**
	 * Set once the worker thread is started, so later requests reuse that thread.
	 */
	boolean running;
	final List<LoadRequest> queue = Collections.synchronizedList(new ArrayList<LoadRequest>());
	/**
	 * Soft references let the system reclaim bitmaps under memory pressure; a cleared entry counts
	 * as a miss and the image is queued again.
	 */
	final Map<String, SoftReference<Bitmap>> cache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	final Handler handler = new ResultHandler(this);
	private ImageLoadRunnable runnable;

	/** 作为背景图显示 */
	public void loadImage(ImageView imageView, String url, int defaultResId) {
		request(imageView, url, new ImageViewBackgroundCallback(this, imageView, defaultResId));
	}

	/** 作为图片内容显示 */
	public void displayImage(ImageView imageView, String url, int defaultResId) {
		request(imageView, url, new ImageViewBitmapCallback(this, imageView, defaultResId));
	}

	/**
	 * The context is not used; this behaves the same as displayImage.
	 */
	public void load(Context context, ImageView imageView, String url, int defaultResId) {
		displayImage(imageView, url, defaultResId);
	}

	private void request(ImageView imageView, String url, BitmapCallback callback) {
		// A null address is handled as the empty one, which never reaches the queue.
		if (url == null) {
			url = "";
		}
		// 回调凭标记判断控件是否仍对应这个地址
		imageView.setTag(url);
		SoftReference<Bitmap> cached = cache.get(url);
		if (url.length() == 0 || cached != null && cached.get() != null) {
			// For an empty address the callback gets a null bitmap.
			callback.onBitmapLoaded(url, cached == null ? null : cached.get());
			return;
		}
		LoadRequest request = new LoadRequest(this);
		request.url = url;
		request.callback = callback;
		if (!running) {
			running = true;
			runnable = new ImageLoadRunnable(this);
			Thread thread = new Thread(runnable, "ImageCarouselLoader");
			thread.setDaemon(true);
			thread.start();
		}
		// Adding and notifying under the runnable's monitor means a thread waiting on that monitor
		// is woken with the new request already in the queue.
		synchronized (runnable) {
			queue.add(request);
			runnable.notify();
		}
	}
}
