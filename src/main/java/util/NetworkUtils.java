/*
 * Hands the connectivity check to AppUtils.isNetworkConnected and returns its answer unchanged.
 */
package util;

import android.content.Context;

import app.util.AppUtils;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkConnected(context);
	}
}
