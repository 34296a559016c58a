package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A cached interstitial and the ad type it was cached under.
 */
public class AdSlot {
    private final InterstitialAd interstitialAd;
    private final ChatAdType adType;

    public AdSlot(InterstitialAd interstitialAd, ChatAdType adType) {
        this.interstitialAd = interstitialAd;
        this.adType = adType;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public ChatAdType getAdType() {
        return adType;
    }
}
