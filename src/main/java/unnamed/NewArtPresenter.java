/*
 * Sends a text prompt, with device and build identifiers, to the art service call. onArtResult
 * gets a response whose error code is 200. onArtError gets the server message for any other code,
 * or the failure text when the call fails.
 */
package unnamed;

import java.util.HashMap;

/**
 * Art from a description: the server answers with image addresses (data {nextCursor, items}); a
 * refused or failed request goes to onArtError.
 */
public class NewArtPresenter extends BasePresenter<NewArtView> {

    public NewArtPresenter(NewArtView view) {
        super(view);
    }

    public void generateArt(String prompt) {
        // Only act and prompt differ from the other presenters' request maps. phoneId, version and
        // app_id are filled the same way.
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "art");
        params.put("prompt", prompt);
        params.put("phoneId", DeviceInfo.getPhoneId());
        params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        params.put("app_id", "2");
        subscribe(ApiManager.INSTANCE.getService(ApiConstants.BASE_URL).generateArt(params), new ApiCallback<ApiResponse>(view) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (null != NewArtPresenter.this.view) {
                    // A call that succeeds may still carry a refused request, so only code 200
                    // counts as a result, e.g. code 400 goes to onArtError.
                    if (response.getError_code() == 200) {
                        NewArtPresenter.this.view.onArtResult(response);
                    } else {
                        NewArtPresenter.this.view.onArtError(response.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != NewArtPresenter.this.view) {
                    NewArtPresenter.this.view.onArtError(msg);
                }
            }
        });
    }
}
