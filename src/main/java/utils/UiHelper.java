/*
 * Forwards toasts and loading-dialog creation to AppUtils. createProgressDialog returns the Dialog
 * so that the caller can dismiss it later.
 */
package utils;

import android.app.Dialog;
import android.content.Context;

import app.util.AppUtils;

public class UiHelper {

	public static void showToast(Context context, int resId) {
		AppUtils.showToast(context, resId);
	}

	/** 加载框, 与 AppUtils.createLoadingDialog 相同 */
	public static Dialog createProgressDialog(Context context, String msg) {
		return AppUtils.createLoadingDialog(context, msg);
	}
}
