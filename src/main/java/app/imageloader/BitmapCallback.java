/*
 * Told when a url's load ends, with a bitmap that may be null.
 */
package app.imageloader;

import android.graphics.Bitmap;

/**
 * 图片下载后通知界面修改
 * 
 */
public interface BitmapCallback {

	void onBitmapLoaded(String url, Bitmap bitmap);

}
