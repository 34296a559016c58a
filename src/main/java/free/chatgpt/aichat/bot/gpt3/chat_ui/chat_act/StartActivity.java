/*
 * Runs the launch screen: a progress bar animates to 80 while ads load, then an app-open ad, a
 * cached interstitial or a short run to 100 follows, and the home screen opens when an ad callback
 * fires or the bar reaches 100. On start it resets the daily counters once the stored day has
 * passed, preloads interstitial and rewarded ads, and posts a refresh event. This activity
 * receives that event itself and asks the presenter for the user config. The request allowance is
 * first saved as a default, then replaced by the server's remaining count in onUserConfig, or set
 * to the default again in showError. The animator, the progress field and the shared listeners tie
 * the steps together, and each leg of the animation starts from the current progress.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotUserConfigBean;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.ApiResponse;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.ChatAdType;
import unnamed.ChatEvent;
import unnamed.UserConfigView;
import unnamed.DateUtils;
import unnamed.HomeDataRequest;
import unnamed.PrefsManager;

public class StartActivity extends ChatBaseActivity<HomeDataRequest> implements UserConfigView, CustomAdapt, AdManager.OpenAdCallback, AdManager.InterstitialCallback {
    @BindView(R.id.my_chat_progress)
    public ProgressBar my_chat_progress;

    /**
     * The running animation, if any; animateProgress replaces it and onDestroy stops it.
     */
    public ValueAnimator animator;
    /**
     * Last value shown on the bar, from 0 to 100; each new animation starts from here and the end
     * handler branches on it.
     */
    public int progress;
    /**
     * Shared by every animation, so the bar and the progress field always follow whichever leg is
     * running.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = (animator) -> {
        progress = (int) animator.getAnimatedValue();
        my_chat_progress.setProgress(progress);
    };

    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end values 80 and 100 act: the first leg ends at 80 and the short closing
            // leg ends at 100.
            if (progress == 80) {
                //是否需要显示每日首次开屏广告
                boolean needOpenAd = PrefsManager.getInstance().getBoolean(AppConfig.KEY_SPLASH_AD, true);
                if (needOpenAd) {
                    // Waits 3 s more after the bar reaches 80, which gives the app-open ad
                    // requested in initData extra time to load.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left the splash during the wait.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // Paid users and a missing ad both go to the closing leg; otherwise
                            // the ad is shown and onOpenAdClosed later calls openAiHome.
                            if (!AppConfig.isPaid && AdManager.getInstance(StartActivity.this).hasAppOpenAd()) {
                                AdManager.getInstance(StartActivity.this).showAppOpenAd(StartActivity.this, ChatAdType.CHAT_OPEN_SPLASH, StartActivity.this,
                                        false);
                            } else {
                                // Runs 80 to 100 in 300 ms; reaching 100 calls openAiHome.
                                animateProgress(100, 300L);
                            }
                        }
                    }, 3000);
                } else {
                    // With no splash ad due, an interstitial already cached for this type is used,
                    // and onInterstitialReady then calls openAiHome.
                    AdSlot insertAd = AdManager.getInstance(StartActivity.this).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                    //优先展示插屏
                    //如果没有开屏广告 也没有缓存插屏则直接进入
                    if (null != insertAd) {
                        //展示插屏
                        AdManager.getInstance(StartActivity.this).showInterstitial(StartActivity.this, insertAd, StartActivity.this);
                    } else {
                        animateProgress(100, 300L);
                    }
                }
            } else if (progress == 100) {
                openAiHome();
            }
        }
    };

    @Override
    public void initData() {
        // Registered before the early return below, so the unregister in onDestroy always has a
        // matching registration.
        EventBus.getDefault().register(this);
        AdHelper.setStatusBarColor(this, Color.TRANSPARENT, null);
        AdHelper.setFullScreen(this);
        //fix from home key back
        Intent intent = getIntent();
        // When an existing task is brought to the front, this new splash closes at once and no ads
        // or counters run.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //如果离上次更新请求 过期1天时 重置次数
        boolean isToday = DateUtils.isToday(PrefsManager.getInstance().getLong("dayTime", 0L));
        if (!isToday) {
            PrefsManager.getInstance().putInt(AppConfig.KEY_DAY_REQUESTS, 0);
            PrefsManager.getInstance().putInt(AppConfig.KEY_DAY_VIDEOS, 0);
            //每天重置下是否需要开屏广告
            PrefsManager.getInstance().putBoolean(AppConfig.KEY_SPLASH_AD, true);
        }

        // Stamps today, so later launches on the same day skip the reset.
        PrefsManager.getInstance().putLong("dayTime", System.currentTimeMillis());
        PrefsManager.getInstance().putLong(AppConfig.KEY_LAST_LOAD, 0L);

        //入口
        Analytics.logEvent(this, "in_load_act");
        PrefsManager.getInstance().putLong("dayTime", System.currentTimeMillis());
        //加载广告
        //请求插屏
        AdManager.getInstance(this).loadInterstitials(ChatAdType.CHAT_INSERT_AD);
        AdManager.getInstance(this).loadRewardedAds(ChatAdType.CHAT_REWARD_AD);

        //首次启动
        if (PrefsManager.getInstance().getBoolean(AppConfig.KEY_FIRST_LAUNCH, true)) {
            // The flag is cleared right after logging, so first_in_load_act is logged only while
            // the stored flag is still true.
            Analytics.logEvent(this, "first_in_load_act");
            PrefsManager.getInstance().putBoolean(AppConfig.KEY_FIRST_LAUNCH, false);
        }

        //如果需要显示开屏广告则执行加载广告
        boolean needOpenAd = PrefsManager.getInstance().getBoolean(AppConfig.KEY_SPLASH_AD, true);
        // The app-open ad loads alongside a 10 s leg to 80; without it the leg takes 3 s.
        if (needOpenAd) {
            AdManager.getInstance(this).loadAppOpenAd(ChatAdType.CHAT_OPEN_SPLASH);
            animateProgress(80, 10000L);
        } else {
            //每日首次无开屏广告
            animateProgress(80, 3000L);
        }

        //默认赠送次数
        saveRequestCount(AppConfig.DEFAULT_REQUEST_COUNT);
        // Asks the server for the user config; onUserConfig stores the remaining count.
        EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.TYPE_REFRESH));
    }

    @Override
    public HomeDataRequest createPresenter() {
        return new HomeDataRequest(this);
    }

    /**
     * Starts the home screen. For unpaid users it then requests the subscription page, with
     * isBackAd true while the first-open flag is still set and false after it is stored false.
     * Paid users get the home screen only. The splash then finishes, so back never returns to it.
     * This is reached from the end at 100 and from both ad callbacks.
     */
    public final void openAiHome() {
        boolean isFirstOpenPayAd = PrefsManager.getInstance().getBoolean(AppConfig.KEY_FIRST_OPEN_PAY, true);
        if (isFirstOpenPayAd) {
            if (!AppConfig.isPaid) {
                Intent intent = new Intent(StartActivity.this, AiHomeActivity.class);
                startActivity(intent);
                if (!AppConfig.isPaid) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBackAd", true);
                    navigateTo(PaySubActivity02.class, bundle);
                }
            } else {
                //直接进入
                Intent intent = new Intent(StartActivity.this, AiHomeActivity.class);
                startActivity(intent);
            }
        } else {
            //直接进入
            Intent intent = new Intent(StartActivity.this, AiHomeActivity.class);
            startActivity(intent);
            if (!AppConfig.isPaid) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBackAd", false);
                navigateTo(PaySubActivity02.class, bundle);
            }
        }
        finish();
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, this activity's layouts are scaled so the screen
        // height counts as 850 dp.
        return 850f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_load;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public final void animateProgress(int targetProgress, long duration) {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // otherwise run the 80/100 branch for an interrupted leg. The new animator runs linearly
        // from the current progress, for example from 80 to 100 in 300 ms.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(progress, targetProgress);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
        animator.setDuration(duration);
        animator.start();
    }

    public final void saveRequestCount(int totalRequest) {
        //第一次启动时
        boolean isFirstOpenPayAd = PrefsManager.getInstance().getBoolean(AppConfig.KEY_FIRST_OPEN_PAY, true);
        // Writes the allowance only while the first-open flag reads true (its default); once that
        // flag is stored false, every call here is ignored.
        if (isFirstOpenPayAd) {
            PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, totalRequest);
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // A failed config request falls back to the default allowance.
        saveRequestCount(AppConfig.DEFAULT_REQUEST_COUNT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A splash left early must not go on to the ads and the home screen.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (event.getType() == ChatEvent.AppEventType.TYPE_REFRESH) {
            // The refresh event posted in initData arrives here on the main thread and starts the
            // config request; other event types are ignored.
            presenter.loadHomeData();
        }
    }

    //返回次数
    @Override
    public void onUserConfig(ApiResponse apiResponse) {
        try {
            // Round-trips the untyped data through a JSON tree so Gson can map it onto the bean; a
            // payload that is not an object throws and lands in the catch.
            JsonElement jsonElement = new Gson().toJsonTree(apiResponse.getData());
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            GotUserConfigBean bean = new Gson().fromJson(jsonObject, GotUserConfigBean.class);
            // A null bean saves nothing, which leaves the default written in initData.
            if (null != bean) {
                if (200 == bean.getError_code()) {
                    int totalRequests = Integer.valueOf(bean.getData().getTotal_requests());
                    int requests = Integer.valueOf(bean.getData().getRequests());

                    // The remaining count is total minus used, floored at 0: a total of 10 with 3
                    // used saves 7, and with 12 used saves 0.
                    if (requests < totalRequests) {
                        saveRequestCount(totalRequests - requests);
                    } else {
                        saveRequestCount(0);
                    }

                    int video_num = bean.getData().getVideo_num();
                    // Only a positive count replaces the shared video setting; 0 or less keeps the
                    // current value.
                    if (video_num > 0) {
                        AppConfig.videoNum = video_num;
                    }
                } else {
                    saveRequestCount(AppConfig.DEFAULT_REQUEST_COUNT);
                }
            }
        } catch (Exception e) {
            // Any exception while converting or reading the fields, such as an absent data object,
            // falls back to the default allowance.
            e.printStackTrace();
            saveRequestCount(AppConfig.DEFAULT_REQUEST_COUNT);
        }
    }

    @Override
    public void onOpenAdClosed() {
        // Closing the app-open ad leads straight to the home screen.
        openAiHome();
    }

    @Override
    public void onInterstitialReady(InterstitialAd interstitialAd) {
        // Ends the interstitial branch taken when no splash ad is due.
        openAiHome();
    }
}
