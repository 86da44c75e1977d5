/*
 * Computes MD5 digests as lowercase hex strings and builds request tokens from that digest. The
 * output is always 32 characters, because each of the 16 digest bytes becomes two digits.
 */
package cn.selvolix.lion.common.util;

import java.security.MessageDigest;

public class LionMD5 {
    public static String byte2hex(byte[] b) {
        // 二进制转十六进制
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff". A single digit is padded with zero, as when 10 gives "a" and then "0a".
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;

        }
        return hs;
    }

    public static String getMD5(String md5) {
        String re_md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            md.update(md5.getBytes());
            byte b[] = md.digest();
            re_md5 = byte2hex(b);
        } catch (Exception e) {
        }
        // Stays null if the digest step threw, because the exception is swallowed above.
        return re_md5;
    }

    public static String getToken(Integer userId, String timestamp, String secret) {
        // The hashed text is "secret=k&userId=7&timestamp=100" for secret "k", userId 7 and
        // timestamp "100". Reordering the fields changes every token.
        StringBuffer token_pre = new StringBuffer().append("secret=").append(secret)
                .append("&").append("userId=").append(userId).append("&timestamp=")
                .append(timestamp);
        return getMD5(token_pre.toString());
    }

    public static void main(String[] args) {
    }
}
