package unnamed;

/**
 * View of NewArtPresenter. NewArtPresenter calls onArtResult and onArtError; a screen may take
 * them under the names onArtResponse and onSendFailed instead.
 */
public interface NewArtView extends BaseListener {
    default void onArtResult(ApiResponse response) {
        onArtResponse(response);
    }

    default void onArtError(String msg) {
        onSendFailed(msg);
    }

    default void onArtResponse(ApiResponse response) {
    }

    default void onSendFailed(String error) {
    }
}
