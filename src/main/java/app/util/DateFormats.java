package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期的显示格式. 接受 Date 或毫秒数.
 */
public class DateFormats {

	/** 日期加时间, 如 2015-06-01 08:30 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	/** 只有日期, 如 2015-06-01 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}
