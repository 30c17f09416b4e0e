/*
 * Puts a loaded bitmap into an ImageView as its image, but only while the view's tag still equals
 * the url. Otherwise, or when the url is empty or the bitmap is null, the default resource is
 * shown.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import util.StringUtils2;

/**
 * 实现回调，显示图片<br>
 * 
 */
class ImageViewBitmapCallback implements BitmapCallback {

	final ImageCarouselLoader loader;
	private final ImageView imageView;

	private final int defaultResId;

	ImageViewBitmapCallback(ImageCarouselLoader imageCarouselLoader, ImageView imageView, int defaultResId) {
		loader = imageCarouselLoader;
		this.imageView = imageView;
		this.defaultResId = defaultResId;
	}

	@Override
	public void onBitmapLoaded(String url, Bitmap bitmap) {
		// Needs a non-null tag and url.
		if (url.equals(imageView.getTag().toString())) {
			if (StringUtils2.isNotEmpty(url) && bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(defaultResId);
			}
		} else {
			imageView.setImageResource(defaultResId);
		}
	}
}
