/*
 * Shows a loaded bitmap as an ImageView's background. The default resource is used instead when
 * the bitmap is null, the url is empty, or the view now belongs to another url.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import util.StringUtils2;

/**
 * 图片设置为背景
 * 
 */
class ImageViewBackgroundCallback implements BitmapCallback {

	final ImageCarouselLoader loader;
	private final ImageView imageView;

	private final int defaultResId;

	ImageViewBackgroundCallback(ImageCarouselLoader imageCarouselLoader, ImageView imageView, int defaultResId) {
		loader = imageCarouselLoader;
		this.imageView = imageView;
		this.defaultResId = defaultResId;
	}

	@Override
	public void onBitmapLoaded(String url, Bitmap bitmap) {
		// Needs a set tag and a non-null url. Example: a view tagged for b.jpg that receives
		// a.jpg's result gets the default.
		if (url.equals(imageView.getTag().toString())) {// 判断View是否仍对应该地址
			if (StringUtils2.isNotEmpty(url) && bitmap != null) {
				Drawable backgroundDrawable = new BitmapDrawable(bitmap);// 转化成背景图
				imageView.setBackgroundDrawable(backgroundDrawable);
			} else {
				imageView.setBackgroundResource(defaultResId);
			}
		} else {
			imageView.setBackgroundResource(defaultResId);
		}
	}

}
