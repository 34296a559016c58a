package unnamed;

/**
 * View of HomeDataRequest: receives the user config answer.
 */
public interface ChatView3 extends BaseListener {
    void onUserConfig(ApiResponse apiResponse);
}
