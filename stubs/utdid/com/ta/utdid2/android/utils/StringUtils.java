package com.ta.utdid2.android.utils;

/**
 * Stand-in for the string helper of the device-id library (com.ta.utdid2), which no registry serves:
 * only the member that the app calls.
 */
public class StringUtils {

	/** True for null and for "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
