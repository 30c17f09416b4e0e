/*
 * Static helpers with no shared state, each standing alone: dialogs and toasts built from the
 * app's layout, style and string resources, input checks, device queries, and bitmap and WebView
 * helpers. The two button dialogs adapt view click listeners to dialog button listeners through
 * forward.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovex.gs.android.R;

/**
 * 常用工具: 提示, 加载框, 确认框, 手机号校验, 网络状态, 版本号, 距离, 图片.
 */
public class AppUtils {

	/** 中国大陆手机号: 1 开头, 第二位 3-9, 共 11 位 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	/**
	 * 加载框: 转圈加上提示文字 (可为空). 点击外部不关闭, 返回键可关闭. 由调用者 show/dismiss.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// The loading_dialog style and layout supply the look; the layout must contain
		// tv_load_tips.
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_dialog);
		((TextView) dialog.findViewById(R.id.tv_load_tips)).setText(msg);
		// Only outside touches are blocked; cancelling with back stays at the Dialog default.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static Dialog createLoadingDialog(Context context, int msgRes) {
		// Resolves the string resource and delegates.
		return createLoadingDialog(context, context.getString(msgRes));
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as showToast with a string.
	 */
	public static void showToastText(Context context, String msg) {
		showToast(context, msg);
	}

	/**
	 * 确认框 (确定, 取消) 并显示. 按钮点击后关闭对话框; 监听为 null 的按钮只关闭对话框.
	 */
	public static Dialog showConfirmDialog(Context context, String msg, View.OnClickListener cancel,
			View.OnClickListener ok) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.dialog_title_tip)
				.setMessage(msg).setPositiveButton(R.string.dialog_ok, forward(ok))
				.setNegativeButton(R.string.dialog_cancel, forward(cancel)).create();
		dialog.show();
		return dialog;
	}

	/**
	 * 提示框 (只有确定) 并显示. 点击确定后关闭; 监听为 null 时只关闭.
	 */
	public static Dialog showAlertDialog(Context context, String msg, View.OnClickListener ok) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.dialog_title_tip)
				.setMessage(msg).setPositiveButton(R.string.dialog_ok, forward(ok)).create();
		dialog.show();
		return dialog;
	}

	private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
		// The dialog's button is passed as the view, so the listener sees the Button that was
		// pressed; a null listener gives the builder no listener, and AlertDialog still dismisses
		// on click.
		return listener == null ? null : (d, which) -> listener.onClick(((AlertDialog) d).getButton(which));
	}

	public static boolean isMobileNumber(String number) {
		// matches needs the whole string to fit, so "13812345678" passes but "+8613812345678" or a
		// number with spaces fails.
		return number != null && MOBILE.matcher(number).matches();
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as not connected.
		return info != null && info.isConnected();
	}

	/** 本应用的 versionCode, 取不到时为 0 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** 两点间的距离 (米) */
	public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
		float[] result = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, result);
		// distanceBetween writes the distance in meters into result[0]; it is widened from float.
		return result[0];
	}

	/** 把文字 (如油价) 画在图片 (如地图标记) 的中间, 返回新图 */
	public static Bitmap drawTextOnBitmap(Context context, int drawableRes, String text) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes)
				.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so this centers the text box vertically; e.g. height 60, ascent -12
		// and descent 3 give baseline 34.5, with the text spanning 22.5 to 37.5 around the middle,
		// 30.
		float y = (bitmap.getHeight() - paint.ascent() - paint.descent()) / 2;
		new Canvas(bitmap).drawText(text, bitmap.getWidth() / 2f, y, paint);
		return bitmap;
	}

	/** 窗口透明度: 弹出框显示时 0.5, 关闭后 1.0 */
	public static void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	/** 把图片以 PNG 存为 dir 下的 fileName; 写不成只记日志, 图片仍可用 */
	public static void saveBitmap(String dir, String fileName, Bitmap bitmap) {
		File folder = new File(dir);
		// The mkdirs result is ignored; if the folder still does not exist, FileOutputStream
		// throws and the catch below logs it.
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void loadHtmlContent(WebView webView, String html) {
		// With a null base URL, relative links in the HTML do not resolve to any server.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/** 只把 a-z 变成大写, 汉字等不变 (车牌号) */
	public static String toUpperCaseAscii(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] >= 'a' && chars[i] <= 'z') {
				// Subtracts 32 from a lowercase letter, e.g. "京a12b3" becomes "京A12B3".
				chars[i] -= 'a' - 'A';
			}
		}
		return new String(chars);
	}
}
