package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the AMap map SDK's icon (com.amap.api.maps.model): a drawable resource id or a bitmap,
 * kept, not drawn.
 */
public class BitmapDescriptor {
	final int resourceId;
	final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The bitmap it was made from; null for one made from a resource. */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
