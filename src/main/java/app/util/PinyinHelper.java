/*
 * Converts text one character at a time with a single shared pinyin4j format: lowercase, no tone
 * marks, and ü written as v, e.g. "绿" as "lv". Characters with no reading keep their own
 * lowercased form. toSearchKey therefore lets a search match both full pinyin and initials.
 */
package app.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (用 pinyin4j): 小写, 不带声调, 多音字取第一个读音; 非汉字转成小写保留.
 */
public class PinyinHelper {

	/**
	 * The only instance; its format is set once in the constructor and only read afterwards.
	 */
	private static final PinyinHelper INSTANCE = new PinyinHelper();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinHelper getInstance() {
		return INSTANCE;
	}

	/** 全拼, 如 "北京" 为 "beijing" */
	public String toPinyin(String text) {
		return convert(text, false);
	}

	/** 搜索用的键: 全拼加各字拼音的首字母, 如 "北京" 为 "beijing bj" */
	public String toSearchKey(String text) {
		// Empty text gives a single space.
		return convert(text, false) + " " + convert(text, true);
	}

	private String convert(String text, boolean initials) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 上面的格式组合是有效的
			}
			// pinyin4j gives no readings for a non-Chinese character, so e.g. "A" becomes "a" and
			// digits stay as they are.
			String s = readings == null || readings.length == 0 ? String.valueOf(c).toLowerCase() : readings[0];
			// Every reading and every single-character fallback has at least one character, so
			// substring(0, 1) does not fail.
			sb.append(initials ? s.substring(0, 1) : s);
		}
		return sb.toString();
	}
}
