/*
 * Adapts the Mobile Ads reward callback. Each earned reward is logged under the constructor's tag
 * and then passed to onRewarded, which is abstract, so every subclass must implement it.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Hands a rewarded ad's reward to onRewarded.
 */
public abstract class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final String tag;

    public RewardEarnedListener(String tag) {
        this.tag = tag;
    }

    public abstract void onRewarded(RewardItem rewardItem);

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d(tag, "reward earned");
        onRewarded(rewardItem);
    }
}
