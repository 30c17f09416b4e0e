/*
 * Supplies app-wide locations: a cache folder path under the external storage root, and the server
 * URL.
 */
package com.zalnovex.gs.android;

import android.os.Environment;

public class AppConfig {
	/**
	 * 图片缓冲文件夹
	 */
	public static final String cacheImgDir = getExternalStoragePath()
			+ "/gasapp/cacheImgs/";

	/**
	 * 获取服务器端的Server地址， 默认以https://开头
	 */

	public static String getServerUrl() {
		// The gs.server.url system property, when set, replaces the built-in https default.
		return System.getProperty("gs.server.url", "https://m.gasapp.example/m/s");
	}

	/**
	 * 获取外部存储空间根路径
	 * 
	 * @return String
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

}
