/*
 * Returns exactly the hex string that PasswordEncoder.encode gives for the same bytes.
 */
package util;

/**
 * 校验支付密码时的编码, 与 PasswordEncoder.encode 相同.
 */
public class PasswordEncryptor {

	public static String encrypt(byte[] password) {
		return PasswordEncoder.encode(password);
	}
}
