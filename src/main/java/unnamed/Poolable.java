package unnamed;

/**
 * An object that hands itself back to the pool it came from once it is no longer used.
 */
public interface Poolable {
    void offerToPool();
}
