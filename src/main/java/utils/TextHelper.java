/*
 * Forwards both checks to StringUtils2, so " " counts as not empty here.
 */
package utils;

import util.StringUtils2;

public class TextHelper {

	public static boolean isEmpty(String s) {
		return StringUtils2.isEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return StringUtils2.isNotEmpty(s);
	}
}
