package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * RxJava's QueueDisposable for queues that are only polled: offering a pair throws, as offer does
 * in AbstractFuseableQueue.
 */
public interface QueueFuseable<T> extends QueueDisposable<T> {

    @Override
    default boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
