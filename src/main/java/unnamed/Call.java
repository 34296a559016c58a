package unnamed;

/**
 * One request that answers with an ApiResponse; each clone can be enqueued once.
 */
public interface Call<T> extends Cloneable {
    void enqueue(CallCallback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();
}
