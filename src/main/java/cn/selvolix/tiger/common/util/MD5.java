/*
 * Produces lowercase hex MD5 digests of strings. It also derives a token by hashing a query-style
 * string built from secret, userId and timestamp.
 */
package cn.selvolix.tiger.common.util;

import java.security.MessageDigest;

public class MD5 {
	/**
	 * 字节数组转十六进制字符串
	 */
	public static String byte2hex(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF maps signed bytes to 0–255. A single-digit result gets a leading
			// zero, so every byte takes two hex characters and an MD5 digest gives 32.
			stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1) hs = hs + "0" + stmp;
			else hs = hs + stmp;
		}
		return hs;
	}


	public static String getMD5(String sInput) {
		String str = null;
		try {
			MessageDigest alga = MessageDigest.getInstance("MD5"); 
			// getBytes encodes with the platform default charset, so the digest depends on that
			// charset for non-ASCII input.
			alga.update(sInput.getBytes());
			byte[] digesta = alga.digest();
			str = byte2hex(digesta);

		} catch (Exception e) {
		}

		return str;
	}
	/**
	 * 
	 * @return token
	 */
	public static String getToken(Integer userId, String timestamp, String secret) {
		StringBuffer token_pre = new StringBuffer();
		// The field order and separators are part of the hashed input. Reordering them changes the
		// token.
		token_pre.append("secret=").append(secret).append("&")
		.append("userId=").append(userId).append("&")
		.append("timestamp=").append(timestamp);

		return getMD5(token_pre.toString());
	}

	public static void main(String[] args) {

	}
}
