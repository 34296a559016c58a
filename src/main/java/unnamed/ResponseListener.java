package unnamed;

/**
 * Receives either an ApiResponse or an error reported only as a message string.
 */
public interface ResponseListener extends BaseListener {
    void onResponse(ApiResponse response);

    void onError(String error);
}
