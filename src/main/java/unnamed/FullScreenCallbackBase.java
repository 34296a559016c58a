/*
 * Adapts the Mobile Ads full-screen callback to four optional hooks. Each library event calls its
 * matching hook, and the shown and failed-to-show events are also logged under the tag given to
 * the constructor.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Hands a full-screen ad's events to shorter hooks; each hook does nothing unless overridden.
 */
public abstract class FullScreenCallbackBase extends FullScreenContentCallback {
    /**
     * Log tag for the shown and failed-to-show messages.
     */
    public final String tag;

    public FullScreenCallbackBase(String tag) {
        this.tag = tag;
    }

    public void onClicked() {
    }

    public void onDismissed() {
    }

    public void onShown() {
    }

    public void onShowFailed(AdError adError) {
    }

    @Override
    public void onAdClicked() {
        onClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        onDismissed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(tag, "shown");
        onShown();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d(tag, "failed to show: " + adError);
        onShowFailed(adError);
    }
}
