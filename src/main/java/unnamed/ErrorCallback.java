package unnamed;

import androidx.annotation.Nullable;

/**
 * Callers may pass null, so implementations must handle a missing error.
 */
public interface ErrorCallback {
    /**
     * Called with the error of an operation.
     *
     * @param error The error or {@code null} if no error was provided.
     */
    void onError(@Nullable final Exception error);
}
