/*
 * One queued load: a url, the callback to notify, and the bitmap the worker fills in. Two requests
 * are equal when their urls are equal.
 */
package app.imageloader;

import android.graphics.Bitmap;

/**
 * 下载请求
 * 
 */
class LoadRequest {

	final ImageCarouselLoader loader;

	BitmapCallback callback;
	Bitmap bitmap;
	String url;

	LoadRequest(ImageCarouselLoader imageCarouselLoader) {
		this.loader = imageCarouselLoader;
	}

	@Override
	public boolean equals(Object object) {
		return ((LoadRequest) object).url.equals(url);
	}
}
