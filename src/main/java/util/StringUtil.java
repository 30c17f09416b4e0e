/*
 * Forwards to StringUtils2.isEmpty, which is true only for null or a zero-length string.
 */
package util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return StringUtils2.isEmpty(s);
	}
}
