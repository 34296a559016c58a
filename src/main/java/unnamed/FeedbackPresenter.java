/*
 * Posts the feedback text, with device and build identifiers, to the feedback service call.
 * onFeedbackSuccess runs only when the response's error code is 200. Otherwise showError gets the
 * server message, or the failure text if the call fails.
 */
package unnamed;

import java.util.HashMap;

/**
 * Sends the user's feedback text to the server.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void sendFeedback(String text) {
        // act names the server action. phoneId comes from DeviceInfo, and version is the installed
        // version code as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "feedback");
        params.put("content", text);
        params.put("phoneId", DeviceInfo.getPhoneId());
        params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        params.put("app_id", "2");
        subscribe(ApiManager.INSTANCE.getService(ApiConstants.BASE_URL).feedback(params), new ApiCallback<ApiResponse>(view) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (null != FeedbackPresenter.this.view) {
                    // A call can succeed and still carry a refusal, so the code is checked here.
                    // Any code other than 200, e.g. 500, goes to showError with the response's
                    // message.
                    if (response.getError_code() == 200) {
                        FeedbackPresenter.this.view.onFeedbackSuccess(response);
                    } else {
                        FeedbackPresenter.this.view.showError(response.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != FeedbackPresenter.this.view) {
                    FeedbackPresenter.this.view.showError(msg);
                }
            }
        });
    }
}
