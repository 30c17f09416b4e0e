/*
 * Handler that passes each message's LoadRequest to its callback with the url and bitmap. It runs
 * on the thread whose Looper it was created with.
 */
package app.imageloader;

import android.os.Handler;
import android.os.Message;

/**
 * Handler显示图片
 * 
 */
class ResultHandler extends Handler {

	final ImageCarouselLoader loader;

	ResultHandler(ImageCarouselLoader imageCarouselLoader) {
		loader = imageCarouselLoader;
	}

	@Override
	public void handleMessage(final Message msg) {
		LoadRequest request = (LoadRequest) msg.obj;
		request.callback.onBitmapLoaded(request.url, request.bitmap);// 运行在UI线程中，直接更新UI
	}
}
