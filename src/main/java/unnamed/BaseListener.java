package unnamed;

/**
 * Base view contract of every screen. All methods are no-ops unless a screen overrides them.
 */
public interface BaseListener {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String msg) {
    }

    default void showMessageRes(int strRes) {
    }

    default void showError(String message) {
    }

    default void onRetry() {
    }

    default void onNetworkError(int code) {
    }
}
