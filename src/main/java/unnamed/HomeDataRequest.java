/*
 * Requests the home index data and passes the result to a view. It builds a parameter map
 * identifying the action, device, app version, VIP flag and app, then sends it through the service
 * from ApiManager using BasePresenter's subscribe. Success and failure are forwarded to the
 * current view, which is null-checked because the response arrives asynchronously.
 */
package unnamed;

import java.util.HashMap;

public class HomeDataRequest extends BasePresenter<UserConfigView> {


    public HomeDataRequest(UserConfigView view) {
        super(view);
    }

    /**
     * 首页数据获取
     */
    public void loadHomeData() {


        // Example map: act=index, the device id, the version code as text, vip "true" or "false",
        // and a fixed app_id "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "index");
        //手机唯一id
        map.put("phoneId", DeviceInfo.getPhoneId());
        //版本号
        map.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        //是否VIP会员 true是,false否
        map.put("vip", String.valueOf(AppConfig.isVip));
        //app编号
        map.put("app_id", "2");


        subscribe(ApiManager.INSTANCE.getService(ApiConstants.BASE_URL).getIndex(map), new ApiCallback<ApiResponse>(view) {


                    @Override
                    public void onSuccess(ApiResponse bean) {
                        // The view is read when the callback runs, not when the request starts.
                        UserConfigView configView = HomeDataRequest.this.view;
                        if (configView != null) {

                            configView.onUserConfig(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        UserConfigView configView = HomeDataRequest.this.view;
                        if (configView != null) {
                            configView.showError(msg);
                        }
                    }
                }
        );
    }


}
