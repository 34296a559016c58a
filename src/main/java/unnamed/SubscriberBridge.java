package unnamed;

/**
 * Combines Processor and Subscription in one type and adds no members.
 */
public interface SubscriberBridge<T> extends Processor<T>, Subscription {

}
