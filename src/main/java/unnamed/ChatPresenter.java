/*
 * Builds one request for a question put to a named person and sends it through the famous-chat
 * service call. The outcome goes to the ResponseListener: a response to onResponse, failure text
 * to onError.
 */
package unnamed;

import java.util.HashMap;

/**
 * Chat with a famous person: the question and the person's name go to the server, the answer to
 * the view's onResponse.
 */
public class ChatPresenter extends BasePresenter<ResponseListener> {

    public ChatPresenter(ResponseListener view) {
        super(view);
    }

    public void sendMessage(String friendName, String message) {
        // Each call builds a fresh map. act selects the server action, and phoneId, version and
        // app_id identify the device, the build and the app.
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "famous");
        params.put("name", friendName);
        params.put("prompt", message);
        params.put("phoneId", DeviceInfo.getPhoneId());
        params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        params.put("app_id", "2");
        subscribe(ApiManager.INSTANCE.getService(ApiConstants.BASE_URL).famousChat(params), new ApiCallback<ApiResponse>(view) {
            @Override
            public void onSuccess(ApiResponse response) {
                // The response is passed on whatever its error code, unlike the feedback and art
                // presenters. A null view drops it.
                if (null != ChatPresenter.this.view) {
                    ChatPresenter.this.view.onResponse(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != ChatPresenter.this.view) {
                    ChatPresenter.this.view.onError(msg);
                }
            }
        });
    }
}
