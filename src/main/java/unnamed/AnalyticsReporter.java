/*
 * Sends one fire-and-forget usage report. It builds a string map from device, version and
 * configuration values, posts it on the io scheduler and observes on the Android main thread with
 * an observer that ignores every signal.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AnalyticsReporter {

    public static void reportUsage() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("act", "index");
            params.put("phoneId", DeviceInfo.getPhoneId());
            params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
            params.put("vip", String.valueOf(AppConfig.vip));
            params.put("app_id", "2");
            // Failures of the request itself arrive later in onError, which discards them; the
            // surrounding catch only sees exceptions thrown while building the map or subscribing.
            ApiManager.service(ApiConstants.BASE_URL).report(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiResponse<Object>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull ApiResponse<Object> response) {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
