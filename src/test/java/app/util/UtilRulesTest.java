/*
 * Pins down, without Android, the pure rules: two-decimal rounding, string emptiness, mobile
 * number shape, pay password hashing and pinyin conversion. Each assertion fixes one input and its
 * exact output, so any change to these utilities' behaviour shows up here.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import util.PasswordEncoder;
import util.PasswordEncryptor;
import util.StringUtils2;

/** The rules that ordering, login, the pay password and the city lists rest on. */
public class UtilRulesTest {

	@Test
	public void preciseMathRoundsHalfUpInDecimal() {
		// 100 / 7.35 is 13.6054..., and the third decimal 5 rounds the second up, giving 13.61.
		assertEquals(13.61, PreciseMath.divide2(100, 7.35), 0);
		// The double 1.005 is stored as 1.00499..., so only rounding its decimal form gives 1.01.
		assertEquals(1.01, PreciseMath.divide2(1.005, 1), 0); // a double sum would give 1.0
		assertEquals(0.25, PreciseMath.subtract2(7.35, 7.1), 0); // a double sum gives 0.2499...
		// Negative results keep their sign: 6.9 - 7.2 gives -0.3, not 0.3.
		assertEquals(-0.3, PreciseMath.subtract2(6.9, 7.2), 0);
		assertEquals("12.50", PreciseMath.twoDecimalFormat.format(12.5));
		assertEquals("0.00", PreciseMath.twoDecimalFormat.format(0));
	}

	@Test
	public void emptyBlankAndValidStrings() {
		assertTrue(StringUtils2.isEmpty(null));
		assertTrue(StringUtils2.isEmpty(""));
		assertFalse(StringUtils2.isEmpty(" "));
		assertTrue(StringUtils2.isNotEmpty(" "));
		assertTrue(StringUtils2.isBlank(" \t"));
		assertTrue(StringUtils2.isBlank(null));
		assertTrue(StringUtils2.isNotBlank(" a "));
		assertFalse(StringUtils2.isValid(null));
		assertFalse(StringUtils2.isValid("  "));
		assertTrue(StringUtils2.isValid("{\"statusCode\":1}"));
	}

	@Test
	public void mobileNumberIsElevenDigitsStartingWith13To19() {
		assertTrue(AppUtils.isMobileNumber("13800138000"));
		assertTrue(AppUtils.isMobileNumber("19912345678"));
		// Fails because it starts with 12; the next lines also fail for ten digits, twelve digits,
		// a letter, an empty string and null.
		assertFalse(AppUtils.isMobileNumber("12800138000"));
		assertFalse(AppUtils.isMobileNumber("1380013800"));
		assertFalse(AppUtils.isMobileNumber("138001380001"));
		assertFalse(AppUtils.isMobileNumber("1380013800a"));
		assertFalse(AppUtils.isMobileNumber(""));
		assertFalse(AppUtils.isMobileNumber(null));
	}

	@Test
	public void payPasswordIsSetAndCheckedInTheSameEncoding() {
		String set = PasswordEncoder.encode("123456".getBytes());
		// The expected digest is lowercase hex, and the set and checked strings must match
		// character for character.
		assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92", set);
		assertEquals(set, PasswordEncryptor.encrypt("123456".getBytes()));
		assertNotEquals(set, PasswordEncryptor.encrypt("123457".getBytes()));
	}

	@Test
	public void pinyinOfCityNames() {
		PinyinHelper pinyin = PinyinHelper.getInstance();
		assertEquals("beijing", pinyin.toPinyin("北京"));
		// ASCII letters and digits come through lowercased, after the pinyin for the Chinese
		// characters.
		assertEquals("shanghaia1", pinyin.toPinyin("上海A1"));
		assertTrue(pinyin.toSearchKey("石家庄").contains("shijiazhuang"));
		assertTrue(pinyin.toSearchKey("石家庄").contains("sjz"));
		// Only ASCII letters are uppercased and the leading Chinese character is kept, so
		// substring(1) drops it before the comparison.
		assertEquals("abc", AppUtils.toUpperCaseAscii("京abc").substring(1).toLowerCase());
		assertEquals("京A12B3", AppUtils.toUpperCaseAscii("京a12b3"));
	}
}
