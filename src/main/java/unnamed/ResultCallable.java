package unnamed;

import java.util.concurrent.Callable;

/**
 * Narrows call() so callers need not catch checked exceptions.
 */
public interface ResultCallable<T> extends Callable<T> {
    /**
     * Computes a result without declaring a checked exception.
     *
     * @return computed result
     */
    @Override
    T call();
}
