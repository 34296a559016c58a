package unnamed;

/**
 * Receives either an ApiResponse or an error reported only as a tag string.
 */
public interface ResponseListener extends BaseListener {
    void onResponse(ApiResponse response);

    void onError(String tag);
}
