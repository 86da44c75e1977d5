/*
 * Groups values under keys computed by a KeySort. add appends the value to its key's list in the
 * map and records the key in keyArr the first time it appears, and every index-based getter goes
 * through keyArr. Groups stay in first-seen order until sortKeyComparator reorders keyArr; the
 * value lists themselves are never re-sorted.
 */
package cn.selvolix.tiger.common.util.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 分组列表：值按 KeySort 给出的 key 分组，组按 key 的顺序排列，组内保持加入顺序。
 */
public class HashList<K, V> {

    private KeySort<K, V> keySort;
    private List<K> keyArr = new ArrayList<>();
    private HashMap<K, List<V>> map = new HashMap<>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    /**
     * 加入一个值，其 key 第一次出现时新建一组
     */
    public boolean add(V value) {
        // Grouping relies on the key's equals and hashCode; HashMap accepts a null key, which then
        // forms its own group.
        K key = keySort.getKey(value);
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            keyArr.add(key);
            map.put(key, list);
        }
        return list.add(value);
    }

    /**
     * 按 comparator 排列各组
     */
    public void sortKeyComparator(Comparator<K> comparator) {
        Collections.sort(keyArr, comparator);
    }

    /**
     * @return 组数
     */
    public int size() {
        return keyArr.size();
    }

    public List<V> getValueListIndex(int keyIndex) {
        return map.get(keyArr.get(keyIndex));
    }

    public V getValueIndex(int keyIndex, int valueIndex) {
        return getValueListIndex(keyIndex).get(valueIndex);
    }

    public K getKeyIndex(int keyIndex) {
        return keyArr.get(keyIndex);
    }

    /**
     * @return 组下标，没有该组时为 -1
     */
    public int indexOfKey(K key) {
        return keyArr.indexOf(key);
    }
}
