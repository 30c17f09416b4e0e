/*
 * One shared in-memory image cache for Volley's ImageLoader, backed by an LRU map keyed by URL.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class MemoryImageCache implements ImageCache {
	
	private static LruCache<String, Bitmap> cache;
	private static MemoryImageCache instance = null;
	
	private MemoryImageCache(){
		int maxMemory = (int) Runtime.getRuntime().maxMemory(); 
        // The capacity is an eighth of maxMemory; for example, a maxMemory of 67108864 gives
        // 8388608.
        int mCacheSize = maxMemory / 8; 
        cache = new BitmapLruCache(this, mCacheSize); 
	}
	
	public static MemoryImageCache getInstance(){
		if(instance == null){
			instance = new MemoryImageCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		// An entry already cached for the URL is kept, so a second put for the same URL changes
		// nothing.
		if(getBitmap(url) == null){
			cache.put(url, bitmap);
		}
	}

}
