/*
 * Hashes raw password bytes with SHA-256 and returns 64 lowercase hex characters.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 支付密码的编码: SHA-256, 以小写十六进制表示. 设置密码 (encode) 与校验密码
 * (PasswordEncryptor.encrypt) 用同一编码, 服务器比较的就是它.
 */
public class PasswordEncoder {

	public static String encode(byte[] password) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(password)) {
				// Masking with 0xff turns a negative byte into the range 0 to 255, so -1 prints as
				// ff and every byte gives exactly two digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
