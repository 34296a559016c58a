/* A stand-in for play-services-ads (com.google.android.gms.ads), which is not served here. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * No ad server exists here, so the assets are plain placeholder words and there is no icon.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;

    public NativeAd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return null;
    }

    public void destroy() {
        // Nothing is held, so there is nothing to release.
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
