package unnamed;

/**
 * Decides whether ads stay off once the click limit is reached.
 */
public interface AdLimiter {
    boolean isLimited();
}
