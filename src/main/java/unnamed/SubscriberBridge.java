package unnamed;

import org.reactivestreams.Subscription;

/**
 * Combines RxJava's QueueFuseable and Subscription in one type and adds no members.
 */
public interface SubscriberBridge<T> extends io.reactivex.internal.fuseable.QueueFuseable<T>, Subscription {

}
