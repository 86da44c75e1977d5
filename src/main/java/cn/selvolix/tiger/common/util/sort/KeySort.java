/*
 * Tells a HashList how to derive the grouping key from each stored value.
 */
package cn.selvolix.tiger.common.util.sort;

/**
 * 这个接口的意义在于指定从当前对象如何获取key，那么就可以通过HashList将其进行分类了，可以根据某一特定的属性。
 *
 */
public interface KeySort<K, V> {

	public K getKey(V value);
}
