package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback that receives a non-null Result when an operation completes.
 */
public interface ResultCallback {
    /**
     * Called with the completion result.
     *
     * @param result The callback result data.
     */
    void onResult(@NonNull final Result result);
}
