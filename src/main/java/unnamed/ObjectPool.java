package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps up to 20 returned objects for reuse; get() makes a new one when none is kept.
 */
public abstract class ObjectPool<T extends Poolable> {
    public static final int MAX_SIZE = 20;
    public final Queue<T> pool = new ArrayDeque<>(MAX_SIZE);

    public T get() {
        T result = pool.poll();
        return result == null ? create() : result;
    }

    public void put(T object) {
        if (pool.size() < MAX_SIZE) {
            pool.offer(object);
        }
    }

    public abstract T create();
}
