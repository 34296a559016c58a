/*
 * Posts a purchase token, price and currency, with device and build identifiers, to the purchase
 * upload call. Whatever the outcome, the view only receives hideLoading.
 */
package unnamed;

import java.util.HashMap;

/**
 * Reports a completed purchase (token, price in whole units, currency) to the server.
 */
public class PayPresenter extends BasePresenter<PayView> {

    public PayPresenter(PayView view) {
        super(view);
    }

    public void uploadPurchase(String token, String price, String currency) {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "purchase");
        params.put("token", token);
        // String.valueOf on a String returns the same text, or the word "null" when the value is
        // null, so a missing price or currency is sent as that word.
        params.put("price", String.valueOf(price));
        params.put("currency", String.valueOf(currency));
        params.put("phoneId", DeviceInfo.getPhoneId());
        params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        params.put("app_id", "2");
        subscribe(ApiManager.INSTANCE.getService(ApiConstants.BASE_URL).uploadPurchase(params), new ApiCallback<ApiResponse>(view) {
            @Override
            public void onSuccess(ApiResponse response) {
                // A null view is skipped. Neither branch reads the response or the message.
                if (null != PayPresenter.this.view) {
                    PayPresenter.this.view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != PayPresenter.this.view) {
                    PayPresenter.this.view.hideLoading();
                }
            }
        });
    }
}
