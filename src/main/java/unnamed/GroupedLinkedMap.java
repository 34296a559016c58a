package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds several values per key. get takes a value from its key's group and makes that group the
 * most recently used; removeLast takes a value from the least recently used group. A key that is
 * not kept, or whose group empties, is offered back to its pool.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    // access order: iteration starts at the least recently used group
    public final LinkedHashMap<K, Group<K, V>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public void put(K key, V value) {
        Group<K, V> group = groups.get(key);
        if (group == null) {
            group = new Group<>(key);
            groups.put(key, group);
        } else {
            key.offerToPool();
        }
        group.values.add(value);
    }

    public V get(K key) {
        Group<K, V> group = groups.get(key);
        key.offerToPool();
        return group == null ? null : removeFrom(group);
    }

    public V removeLast() {
        Iterator<Group<K, V>> it = groups.values().iterator();
        return it.hasNext() ? removeFrom(it.next()) : null;
    }

    public V removeFrom(Group<K, V> group) {
        V value = group.values.remove(group.values.size() - 1);
        if (group.values.isEmpty()) {
            groups.remove(group.key);
            group.key.offerToPool();
        }
        return value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        for (Map.Entry<K, Group<K, V>> entry : groups.entrySet()) {
            sb.append('{').append(entry.getKey()).append(':').append(entry.getValue().values.size()).append("}, ");
        }
        return sb.append(" )").toString();
    }

    public static final class Group<K, V> {
        public final K key;
        public final List<V> values = new ArrayList<>();

        public Group(K key) {
            this.key = key;
        }
    }
}
