package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for xUtils' BitmapDisplayConfig (com.lidroid.xutils), which no registry serves: what
 * BitmapUtils.display shows while an image loads and when it fails.
 */
public class BitmapDisplayConfig {
	private Drawable loadingDrawable;
	private Drawable loadFailedDrawable;

	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	public Drawable getLoadFailedDrawable() {
		return loadFailedDrawable;
	}

	public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
		this.loadFailedDrawable = loadFailedDrawable;
	}
}
