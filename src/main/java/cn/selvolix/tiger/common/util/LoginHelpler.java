/*
 * Checks whether a login name is a mobile number or an email address; both methods return false
 * for null and require the whole string to match.
 */
package cn.selvolix.tiger.common.util;

import java.util.regex.Pattern;

/**
 * 登录名校验：手机号或邮箱
 */
public class LoginHelpler {

    private static final Pattern MOBILE = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
    private static final Pattern EMAIL = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+");

    public boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
