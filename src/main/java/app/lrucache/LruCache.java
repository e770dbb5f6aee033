package app.lrucache;

import java.util.HashMap;

/**
 * Linked map that keeps a HashMap index of its entries, so lookups by key are O(1)
 * @param <K> Key index type
 * @param <V> Value type
 *@class LruCache
 */
@SuppressWarnings("WeakerAccess")
public final class LruCache <K, V> extends LinkedEntryMap<K,V>{

    // key的索引
    public final HashMap<K, Entry<K, V>> index = new HashMap<>();


    //存：已存在则返回旧值，否则追加到链表尾部并放入索引
    @Override
    public final V put(K key, V value) {
        // An existing key keeps its old value, which is returned. For example, put("a",1) followed
        // by put("a",2) returns 1 and the entry still holds 1.
        Entry<K, V> node = findNode(key);
        if (node != null) return node.value;
        Entry<K, V> n = new Entry<>(key, value);
        size++;
        Entry<K, V> last = tail;
        // For an empty list, the new entry becomes both head and tail.
        if (last == null) {
            head = n;
        } else {
            last.next = n;
            n.prev = last;
        }
        tail = n;
        // The index must stay in step with the linked list; remove drops the entry from both.
        index.put(key, n);
        return null;
    }





    //查找，无put
    @Override
    public final Entry<K, V> findNode(K key) {
        // Lookups use the index only, never walking the list.
        return index.get(key);
    }

    /** Removes the entry and drops it from the index */
    @Override
    public final V remove(K key) {
        V v = super.remove(key);
        index.remove(key);
        return v;
    }
}
