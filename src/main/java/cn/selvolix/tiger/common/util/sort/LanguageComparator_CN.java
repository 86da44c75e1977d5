/*
 * Orders strings in two tiers. Strings that start with a Latin letter or a character pinyin4j can
 * romanise come first, and all others follow. Within a tier, each string is turned into lowercase
 * pinyin and compared as a plain String. Nulls sort after every non-null string.
 */
package cn.selvolix.tiger.common.util.sort;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;

/**
 * 按拼音排序中文（及英文）字符串；不以字母或汉字开头的（如 "#" 组）排在最后。
 */
public class LanguageComparator_CN implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
        return compareByPinyin(s1, s2);
    }

    static int compareByPinyin(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == null ? (s2 == null ? 0 : 1) : -1;
        }
        int rank = rank(s1) - rank(s2);
        if (rank != 0) {
            return rank;
        }
        return toPinyin(s1).compareTo(toPinyin(s2));
    }

    private static int rank(String s) {
        // An empty string ranks 1, so it joins the trailing group.
        if (s.length() == 0) {
            return 1;
        }
        char c = s.charAt(0);
        boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        return letter || PinyinHelper.toHanyuPinyinStringArray(c) != null ? 0 : 1;
    }

    private static String toPinyin(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0) {
                // Only the first reading of a character with several pronunciations is used, and
                // pinyin4j's default output ends with a tone digit, so "ma1" sorts before "ma3".
                sb.append(pinyin[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
