/*
 * Does money arithmetic in BigDecimal, built from the double's shortest text so 0.1 stays 0.1, and
 * rounds half up to two decimals.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额与数量的计算: 用十进制算, 四舍五入到两位小数.
 */
public class PreciseMath {

	/** 固定两位小数, 如 12.5 显示为 12.50 */
	public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

	static {
		// Half up makes 0.125 show as 0.13, where the format's default half-even would give 0.12.
		twoDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
	}

	/** a / b, 四舍五入到两位小数 (如 金额 / 单价 = 升数) */
	public static double divide2(double a, double b) {
		// e.g. 100 / 6.5 = 15.3846… gives 15.38; a b of 0 throws ArithmeticException.
		return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
	}

	/** a - b, 四舍五入到两位小数 */
	public static double subtract2(double a, double b) {
		// e.g. 200 - 37.456 = 162.544 gives 162.54.
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP)
				.doubleValue();
	}
}
