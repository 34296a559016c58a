package unnamed;

/**
 * Receives the outcome of an enqueued Call: its response, or the error that stopped it.
 */
public interface CallCallback<T> {
    void onResponse(Call<T> call, ApiResponse<T> response);

    void onFailure(Call<T> call, Throwable error);
}
