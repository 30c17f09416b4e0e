/*
 * Worker loop. While the loader is running, it removes requests from the front of the loader's
 * queue and loads each bitmap. It caches a soft reference to the result even when the bitmap is
 * null, and sends the request to the loader's handler if one is set. When the queue is empty, it
 * waits on this object until notified.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 加载线程
 * 
 */
class ImageLoadRunnable implements Runnable {

	final ImageCarouselLoader loader;

	ImageLoadRunnable(ImageCarouselLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		while (loader.running) {
			while (loader.queue.size() > 0) {
				// 获取第一个下载请求
				LoadRequest request = loader.queue.remove(0);

				request.bitmap = BitmapLoader.loadBitmap(request.url);

				// 放入缓存中
				loader.cache.put(request.url, new SoftReference<Bitmap>(request.bitmap));

				if (loader.handler != null) {
					// 由ResultHandler更新界面
					Message msg = loader.handler.obtainMessage();
					msg.obj = request;
					loader.handler.sendMessage(msg);
				}
			}

			// 把当前线程暂停
			synchronized (this) {
				try {
					// 排队和通知都在本对象的锁内，检查后再等，不会错过通知
					if (loader.queue.isEmpty()) {
						wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
