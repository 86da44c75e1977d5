/*
 * Converts between Date objects and text, and builds common range boundaries from the device clock
 * in the default time zone. Every format and parse creates its own SimpleDateFormat with
 * Locale.CHINA through fmtDate and getDate, so no formatter is shared between threads. The range
 * helpers move a Calendar, then format only the date part. The server-time formatters share
 * parseServerTime, which accepts epoch milliseconds or three text patterns. When text cannot be
 * parsed, they return the original text instead of failing.
 */
package cn.selvolix.tiger.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。Dates passed between screens and to the server are "yyyy-MM-dd" strings.
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String fmtDate(Date date) {
        return fmtDate(date, DEFAULT_PATTERN);
    }

    public static String fmtDate(Date date, String pattern) {
        // A null date gives "", never the text "null".
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @param text yyyy-MM-dd
     */
    public static Date getDate(String text) {
        return getDate(text, DEFAULT_PATTERN);
    }

    /**
     * Returns null when text is null or does not match the pattern.
     */
    public static Date getDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 两个日期相差的天数，按日历日计算，不计时分秒
     */
    public static int daysBetween(Date from, Date to) {
        Calendar c1 = startOfDay(from);
        Calendar c2 = startOfDay(to);
        // Both ends are at midnight, so the difference is a whole number of days, except that a
        // daylight-saving day is 23 or 25 hours long; rounding absorbs that. From 23:00 one day to
        // 01:00 the next gives 1. The result is negative when to is earlier than from.
        long days = Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (24.0 * 3600 * 1000));
        return (int) days;
    }

    /**
     * @param pattern null means yyyy-MM-dd HH:mm:ss
     */
    public static String getCurDateStr(String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return fmtDate(new Date(), pattern);
    }

    public static String getFirstDayOfCurMonth() {
        Calendar c = Calendar.getInstance();
        // Only the day is changed and the time of day is kept, but the default pattern prints just
        // the date.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return fmtDate(c.getTime());
    }

    public static String getLastDayOfCurMonth() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 for the current month, for example 29 in a leap-year
        // February.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return fmtDate(c.getTime());
    }

    public static String getFirstDayOfCurYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return fmtDate(c.getTime());
    }

    public static String getLastDayOfCurYear() {
        Calendar c = Calendar.getInstance();
        // The last day of the year is 365, or 366 in a leap year.
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        return fmtDate(c.getTime());
    }

    /**
     * 本周一
     */
    public static String getThisWeekStart() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 5) % 7 counts the days since
        // Monday. Monday 2 gives 0, Wednesday 4 gives 2 and Sunday 1 gives 6.
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        return fmtDate(c.getTime());
    }

    /**
     * 本周日
     */
    public static String getThisWeekEnd() {
        Calendar c = Calendar.getInstance();
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Moving forward 6 - offset days reaches Sunday. Wednesday, with offset 2, moves 4 days,
        // and Sunday moves 0.
        c.add(Calendar.DAY_OF_MONTH, 6 - offset);
        return fmtDate(c.getTime());
    }

    public static String getFirstDayOfPreMonth(Date date, String pattern) {
        // monthOffset -1 means the month before date's month. The next-month helpers below pass
        // +1.
        return firstDayOfMonth(date, -1, pattern);
    }

    public static String getLastDayOfPreMonth(Date date, String pattern) {
        return lastDayOfMonth(date, -1, pattern);
    }

    public static String getFirstDayOfNextMonth(Date date, String pattern) {
        return firstDayOfMonth(date, 1, pattern);
    }

    public static String getLastDayOfNextMonth(Date date, String pattern) {
        return lastDayOfMonth(date, 1, pattern);
    }

    /**
     * @return 1-12
     */
    public static int getToMonth() {
        // Calendar.MONTH starts at 0, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getToyear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return fmtDate(new Date());
    }

    public static String getYesterday() {
        Calendar c = Calendar.getInstance();
        // add carries across month and year boundaries, so on the 1st it returns the last day of
        // the previous month.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return fmtDate(c.getTime());
    }

    public static String getTodayHHmm() {
        return fmtDate(new Date(), "yyyy-MM-dd HH:mm");
    }

    public static Date strToDate(String pattern, String text) {
        // Takes the pattern first, the reverse of getDate, and otherwise behaves the same,
        // including returning null when parsing fails.
        return getDate(text, pattern);
    }

    public static String dateToStr(String pattern, Date date) {
        return fmtDate(date, pattern);
    }

    /**
     * Re-formats a server time ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch millis). Text that
     * cannot be read comes back unchanged.
     */
    public static String fmtTextDate(String text, String pattern) {
        Date date = parseServerTime(text);
        // Unreadable input, including null, comes back exactly as it was passed in.
        return date == null ? text : fmtDate(date, pattern);
    }

    /**
     * 消息时间：今天 HH:mm，昨天 HH:mm，否则 yyyy-MM-dd HH:mm
     */
    public static String formatDate(String text) {
        Date date = parseServerTime(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        String day = fmtDate(date);
        // Days are compared as formatted yyyy-MM-dd strings, so the time of day does not matter. A
        // message at 00:05 today reads "今天 00:05".
        if (day.equals(getToday())) {
            return "今天 " + fmtDate(date, "HH:mm");
        } else if (day.equals(getYesterday())) {
            return "昨天 " + fmtDate(date, "HH:mm");
        }
        return fmtDate(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy年MM月dd日 HH:mm, so characters 5 to 10 are "MM月dd日".
     */
    public static String formatStrDate(String text) {
        Date date = parseServerTime(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        return fmtDate(date, "yyyy年MM月dd日 HH:mm");
    }

    private static Date parseServerTime(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        // Ten or more digits are read as epoch milliseconds. "1000000000000" becomes a Date at
        // that many milliseconds after the epoch.
        if (text.matches("\\d{10,}")) {
            return new Date(Long.parseLong(text));
        }
        // parse reads from the start and ignores trailing text. "yyyy-MM-dd" alone would accept a
        // full timestamp and drop its time, so the longest pattern is tried first.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Clearing every time field puts both calendars at midnight, so daysBetween counts
        // calendar days rather than 24-hour spans.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String firstDayOfMonth(Date date, int monthOffset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Setting day 1 before moving keeps the month shift exact. From the 31st, adding one month
        // could otherwise be cut short to the 28th to 30th.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        return fmtDate(c.getTime(), pattern);
    }

    private static String lastDayOfMonth(Date date, int monthOffset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        // The maximum is read after the move, so it is the target month's own length, for example
        // 30 when stepping back from a 31-day month into a 30-day one.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return fmtDate(c.getTime(), pattern);
    }
}
