/* A stand-in for play-services-ads (com.google.android.gms.ads), which is not served here. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

public class AppOpenAd {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback callback;

    AppOpenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    /** Every load succeeds at once. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        // In the library, load returns first and onAdLoaded arrives later, or onAdFailedToLoad on
        // failure; here onAdLoaded runs inside load on the caller's thread, so the reported
        // latency is near zero.
        long start = SystemClock.elapsedRealtime();
        loadCallback.onAdLoaded(new AppOpenAd(new ResponseInfo(SystemClock.elapsedRealtime() - start)));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Nothing is drawn: the ad reports itself shown and then dismissed. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
