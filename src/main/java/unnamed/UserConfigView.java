package unnamed;

/**
 * View of HomeDataRequest: receives the user config answer.
 */
public interface UserConfigView extends BaseListener {
    void onUserConfig(ApiResponse apiResponse);
}
