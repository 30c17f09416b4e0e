/*
 * Re-exports PreciseMath's shared two-decimal formatter as the same instance, so 12.5 formats as
 * "12.50".
 */
package util;

import java.text.DecimalFormat;

import app.util.PreciseMath;

public class FormatUtils {

	/** 两位小数, 即 PreciseMath.twoDecimalFormat */
	public static final DecimalFormat twoDecimalFormat = PreciseMath.twoDecimalFormat;
}
