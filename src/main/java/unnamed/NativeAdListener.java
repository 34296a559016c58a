package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hands a native ad's impression and load failure to shorter hooks.
 */
public abstract class NativeAdListener extends AdListener {

    public void onImpression() {
    }

    public void onLoadFailed(LoadAdError loadAdError) {
    }

    @Override
    public void onAdImpression() {
        onImpression();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        onLoadFailed(loadAdError);
    }
}
