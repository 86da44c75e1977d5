/*
 * Converts between Date and text using Locale.CHINA formatters, building a fresh SimpleDateFormat
 * on every call so no formatter is shared between threads. getFormatDate accepts the several time
 * shapes the server sends and falls back to the raw text.
 */
package cn.selvolix.lion.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class LionDateUtil {

    public static String fmtDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @return 不符合 pattern 时返回 null
     */
    public static Date strToDate(String pattern, String text) {
        // Null text and a pattern mismatch both give null (the latter after printing the trace),
        // so callers cannot tell the two apart.
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把服务器时间（yyyy-MM-dd HH:mm:ss、yyyy-MM-dd 或毫秒数）按 pattern 显示；无法识别时原样返回
     */
    public static String getFormatDate(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return "";
        }
        // Ten or more digits are read as epoch milliseconds. A shorter digit string falls through
        // to the patterns, fails both and comes back unchanged.
        if (time.matches("\\d{10,}")) {
            return fmtDate(new Date(Long.parseLong(time)), pattern);
        }
        // The longer pattern must come first. parse(String) stops once its pattern is matched and
        // ignores trailing text, so the date-only pattern would accept a full timestamp and
        // silently drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return fmtDate(new SimpleDateFormat(p, Locale.CHINA).parse(time), pattern);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return time;
    }

    /**
     * 毫秒数转为 yyyy-MM-dd HH:mm
     */
    public static String transferLongToDate(long millis) {
        return fmtDate(new Date(millis), "yyyy-MM-dd HH:mm");
    }
}
