/*
 * Holds the app's string checks and resource formatting. The Not and Valid variants are negations
 * of isEmpty and isBlank, so a string of spaces counts as not empty but as blank.
 */
package util;

import android.content.Context;

/**
 * 字符串工具 (app.util 与 com.zalnovex.gs.android.app.util 下的同名类也用这一个).
 */
public class StringUtils2 {

	/** null 或 "" */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** null, "" 或只有空白 */
	public static boolean isBlank(String s) {
		// trim strips every character up to U+0020, so tabs and newlines also count as blank.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/** 服务器应答可用: 不为 null 且不只是空白 */
	public static boolean isValid(String reply) {
		return isNotBlank(reply);
	}

	/** 以字符串资源为格式填入参数, 如 formatString(c, R.string.x, "12") */
	public static String formatString(Context context, int res, Object... args) {
		return String.format(context.getString(res), args);
	}

	public static CharSequence format(Context context, int res, String arg) {
		return formatString(context, res, arg);
	}
}
