package unnamed;

/**
 * View of FeedbackPresenter.
 */
public interface FeedbackView extends BaseListener {
    void onFeedbackSuccess(ApiResponse response);
}
