package cn.selvolix.tiger.common.util.sort;

import java.util.Comparator;
import java.util.Map;

/**
 * 按 "name" 的拼音排序联系人
 */
public class LanguageComparator_Map implements Comparator<Map<String, String>> {

    @Override
    public int compare(Map<String, String> m1, Map<String, String> m2) {
        return LanguageComparator_CN.compareByPinyin(m1.get("name"), m2.get("name"));
    }
}
