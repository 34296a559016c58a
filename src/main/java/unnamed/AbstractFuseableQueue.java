/*
 * Base for pull-only fuseable queues; offer is final and always throws
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class AbstractFuseableQueue<T> implements QueueFuseable<T>{

    @Override
    public final boolean offer(T element) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
