/*
 * Passes the string resource id to AppUtils.showToast unchanged.
 */
package util;

import android.content.Context;

import app.util.AppUtils;

public class ToastUtil {

	public static void showToast(Context context, int resId) {
		AppUtils.showToast(context, resId);
	}
}
