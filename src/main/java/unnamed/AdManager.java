/*
 * Manages ads through the Mobile Ads SDK as one shared instance. It loads and caches interstitial
 * and rewarded ads by chat key, and holds a single app-open ad. It also shows banners and native
 * ads. Load methods fill the maps and fields from asynchronous SDK callbacks, get methods read
 * them, and show methods attach full-screen callbacks. Those callbacks update adShowing, drop the
 * used ad and start a reload. A click counter is persisted through AdPrefs and reset after 12
 * hours; once it reaches 5 it gates loading through isAdLimitReached. A failed interstitial load
 * falls back to the same key with suffix _1, then _2. AppConfig.adsDisabled short-circuits most
 * public entry points.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.orhanobut.logger.Logger;

import free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview.ChatAdmobNativeAdView03;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 广告管理类
 **/
public class AdManager {

    /**
     * Value returned by getTag.
     */
    public static final String TAG = "s7";
    //admob测试广告id
    public static String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Set by the first getInstance call; later calls return it and ignore their context argument.
     */
    public static AdManager instance;
    // 插页式广告实例Map，用于缓存已加载的插页式广告
    public final HashMap<String, InterstitialAd> interstitialAds = new HashMap<>();
    // 激励广告实例Map，用于缓存已加载的激励广告
    public final HashMap<String, RewardedAd> rewardedAds = new HashMap<>();
    /**
     * Application context used for every SDK load and analytics event, so the shared instance
     * keeps no Activity alive.
     */
    public final Context context;
    // 广告请求对象，用于加载各种广告
    public final AdRequest adRequest;
    // 开屏广告实例
    public AppOpenAd appOpenAd = null;
    // 标志位，表示开屏广告是否正在显示
    public boolean openAdShowing = false;
    /**
     * Released and set to null by destroyNativeAd.
     */
    public NativeAd pendingNativeAd;
    /**
     * Persistent store for the click count and the start time of the current 12-hour window.
     */
    public final AdPrefs settings;
    /**
     * Consulted by isAdLimitReached only once adClickCount is 5 or more; while null, no limit
     * applies at any count.
     */
    public AdLimiter adLimiter;
    /**
     * Read by getNativeAd and bindCachedNativeAd; loadNativeAd binds its results straight into a
     * view and does not assign this field.
     */
    public NativeAd nativeAd;
    /**
     * Raised by interstitial and native ad clicks and saved to settings on each click, so the
     * count survives restarts until the 12-hour reset.
     */
    public int adClickCount;
    /**
     * True from a full-screen ad's shown callback until its dismissed callback, for interstitial,
     * app-open and rewarded ads alike.
     */
    public boolean adShowing = false;


    /**
     * Runs in a fixed order: start the SDK, build the shared request, then load the click count
     * and apply the 12-hour reset window.
     */
    public AdManager(Context context) {
        // 未使用的映射实例
        new HashMap<>();
        // 初始化上下文并获取应用上下文避免内存泄露
        this.context = context.getApplicationContext();

        try {
            // SDK initialization completes asynchronously; any exception thrown here is printed so
            // that construction still finishes and the fields below are set.
            MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    // 遍历适配器状态映射，拼接每个适配器的状态和延迟信息
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency());
                    }
                }
            });
        } catch (Exception e) {
            // 捕获并打印初始化过程中的异常
            e.printStackTrace();
        }
        // 创建广告请求对象
        adRequest = new AdRequest.Builder().build();
        // AdPrefs receives the context argument as passed, not the application context stored
        // above.
        settings = AdPrefs.getInstance(context);
        adClickCount = settings.getClickCount();
        //读取上次重置时间戳
        long lastUpdateTime = settings.getLastResetTime();
        //拼接点击广告数量的日志文本
        StringBuilder message = new StringBuilder().append("Ad Click Count: ").append(adClickCount);
        //获取当前时间
        long currentTimeMillis = System.currentTimeMillis();
        // A stored time of 0 means no window has started yet, so the window begins now and the
        // count loaded above is kept.
        if (lastUpdateTime == 0) {
            settings.saveLastResetTime(currentTimeMillis);
        } else {
            //判断上次重置时间戳是否超过12小时(1000 * 60 * 60 * 12)
            if (currentTimeMillis - lastUpdateTime > 1000 * 60 * 60 * 12) {
                //如果超过12小时,则重置点击广告数量
                settings.saveLastResetTime(System.currentTimeMillis());
                // Example: last reset at T, now T plus 13 hours gives 46,800,000 ms, which exceeds
                // 43,200,000 ms, so the count goes back to 0 and a new window starts now.
                settings.saveClickCount(0);
                adClickCount = 0;
            }
        }

    }

    /**
     * Lazy creation without locking; the context from the first call becomes the one the instance
     * keeps.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null)
            instance = new AdManager(context);
        return instance;
    }

    /**
     * Hands the loaded native ad to the custom view; loadNativeAd uses this as its per-ad
     * callback.
     */
    public static void bindNativeAd(ChatAdmobNativeAdView03 adView, NativeAd chatAdmobNativeAd) {
        adView.setChatAdmobNativeAd(chatAdmobNativeAd);
        //拼接广告展示的日志文本
        StringBuilder message = new StringBuilder().append("NativeAd impression: ").append(chatAdmobNativeAd);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 获取插页式广告。
     * 根据ChatAdType获取已加载的插页式广告，如果没有则返回null。
     *
     * @param chatAdType 聊天广告类型，用来确定获取哪种广告。
     */
    @Nullable
    public AdSlot getInterstitialAd(ChatAdType chatAdType) {
        // 如果超过限制 或为空,直接返回空
        if (isAdLimitReached() || chatAdType == null) {
            return null;
        }
        // Probes up to three keys in order and keeps the first cached ad. Example: chatKey "k"
        // checks "k", then "k_1", then "k_2". These are the keys that the load-failure fallback
        // fills.
        InterstitialAd interstitialAd = null;
        String chatKey = chatAdType.getChatKey();
        ChatAdType matchedType = null;
        // 循环3次
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                interstitialAd = interstitialAds.get(chatKey);
                matchedType = ChatAdType.fromChatKey(chatKey);
            } else {
                interstitialAd = interstitialAds.get(chatKey + "_" + i);
                matchedType = ChatAdType.fromChatKey(chatKey + "_" + i);
            }
            if (interstitialAd != null) {
                break;
            }
        }

        // An ad found under a suffixed key is still skipped when ChatAdType has no entry for that
        // key.
        if (interstitialAd != null && matchedType != null) {
            String log = "Get Interstitial: " + matchedType.getChatKey();
            return new AdSlot(interstitialAd, matchedType);
        } else {
            return null;
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Reports false while the click limit applies, even if an ad is cached; showAppOpenAd and
     * loadAppOpenAd both rely on this.
     */
    public boolean hasAppOpenAd() {
        if (isAdLimitReached()) {
            return false;
        }
        return appOpenAd != null;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    /**
     * 检查广告点击次数是否已达到限制
     *
     * @return 点击次数小于5次时返回false，否则返回广告限制者的判断结果（没有限制者时返回false）。
     */
    public final boolean isAdLimitReached() {
        // 如果广告点击次数小于5次，则广告未达到限制
        if (adClickCount < 5)
            return false;
        // 如果广告限制者存在，返回广告是否达到限制的判断结果
        if (adLimiter != null)
            return adLimiter.isLimited();
        // 默认返回false，表示广告未达到限制
        return false;
    }

    /**
     * 加载应用打开广告。
     *
     * @param chatAdType 聊天广告类型，用于选择正确的广告。
     */
    public void loadAppOpenAd(final ChatAdType chatAdType) {
        // Loads at most one app-open ad. The result lands in appOpenAd only through the callback,
        // so hasAppOpenAd stays false until then.
        if (AppConfig.adsDisabled) {
            return;
        }
        // 如果已经存在应用打开广告，则不重复加载
        if (hasAppOpenAd()) {
            return;
        }


        // Logged only when a request is actually sent, after both early returns.
        Analytics.logEvent(context, "req_open_ad");

        // 应用打开广告加载回调，用于处理广告加载成功和失败的情况
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            /**
             * 广告加载成功的回调函数
             *
             * @param appOpenAd 打开的应用广告
             */
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // 保存已加载的广告对象
                AdManager.this.appOpenAd = appOpenAd;
                // 上报广告加载成功的分析事件
                Analytics.logEvent(AdManager.this.context, "req_open_ad_success");
                // Latency comes from the first adapter response only, and only when the response
                // list is non-empty.
                if (AdManager.this.appOpenAd.getResponseInfo().getAdapterResponses().size() > 0) {
                    AdManager.this.reportLatency("open", AdManager.this.appOpenAd.getResponseInfo().getAdapterResponses().get(0).getLatencyMillis());
                }
            }

            /**
             * 广告加载失败的回调函数
             *
             * @param loadAdError 加载广告的错误信息
             */
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // 拼接广告加载失败的日志文本
                StringBuilder message = new StringBuilder().append("Ad onAppOpenAdFailedToLoad, message: ").append(loadAdError.getMessage());
                // 上报广告加载失败的分析事件
                Analytics.logEvent(AdManager.this.context, "req_open_ad_fail");
            }
        };

        // 加载广告执行异步操作
        AppOpenAd.load(context, chatAdType.getAdUnitId(), adRequest, loadCallback);
    }


    /**
     * 插页广告预加载
     */
    public final void loadInterstitial(ChatAdType chatAdType) {
        // Checks only the click limit here; the adsDisabled check lives in loadInterstitials. Each
        // call builds a fresh request instead of reusing the shared one.
        if (isAdLimitReached()) {
            return;
        }
        //记录加载插屏广告的分析事件
        Analytics.logEvent(context, "req_insert_ad");
        //创建一个广告请求
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, chatAdType.getAdUnitId(),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stored under the type's own key, so a suffixed fallback type lands under
                        // "key_1" or "key_2", where getInterstitialAd looks. A later load for the
                        // same key replaces the earlier ad.
                        interstitialAds.put(chatAdType.getChatKey(), interstitialAd);
                        //拼接加载成功的日志文本
                        StringBuilder sb = new StringBuilder().append("Interstitial on Load: ").append(chatAdType.getChatKey());

                        //加载成功,事件记录
                        Analytics.logEvent(AdManager.this.context, "req_insert_ad_success");
                        if (interstitialAd.getResponseInfo().getAdapterResponses().size() > 0) {
                            //上报加载耗时
                            AdManager.this.reportLatency("insert", interstitialAd.getResponseInfo().getAdapterResponses().get(0).getLatencyMillis());
                        }
                    }

                    // After clearing the key, tries the next suffixed ad unit. The chain ends
                    // after suffix 2 or when no matching type exists.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        //广告加载失败,从缓存中移除
                        interstitialAds.remove(chatAdType.getChatKey());
                        //加载下一个带序号的广告位
                        AdManager.this.retryInterstitialLoadWithSuffix(chatAdType);
                        //拼接加载失败的日志文本
                        StringBuilder sb = new StringBuilder().append("Interstitial Failed To Load, ad key: ").append(chatAdType.getChatKey()).append(", message: ").append(loadAdError.getMessage());
                        Analytics.logEvent(AdManager.this.context, "req_insert_ad_fail");
                    }
                });

    }

    /**
     * Returns without loading when ads are disabled, the limit applies, or the varargs are null or
     * empty.
     */
    public void loadInterstitials(ChatAdType... chatAdTypes) {
        if (AppConfig.adsDisabled) {
            return;
        }

        if (isAdLimitReached() || chatAdTypes == null || chatAdTypes.length == 0)
            return;
        for (ChatAdType chatAdType : chatAdTypes)
            loadInterstitial(chatAdType);
    }

    /**
     * Buckets latency into whole seconds, rounding up and capping at 12. Example: 2500 ms logs
     * "res_insert_s_3", exactly 1000 ms logs "..._s_1", 0 or less logs "..._s_1", and 15000 ms
     * logs "..._s_12".
     */
    public final void reportLatency(String adFormat, long latencyMillis) {
        if (latencyMillis <= 1000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_1");
        } else if (latencyMillis <= 2000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_2");
        } else if (latencyMillis <= 3000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_3");
        } else if (latencyMillis <= 4000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_4");
        } else if (latencyMillis <= 5000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_5");
        } else if (latencyMillis <= 6000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_6");
        } else if (latencyMillis <= 7000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_7");
        } else if (latencyMillis <= 8000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_8");
        } else if (latencyMillis <= 9000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_9");
        } else if (latencyMillis <= 10000) {
            Analytics.logEvent(this.context, "res_" + adFormat + "_s_10");
        } else {
            if (latencyMillis <= 11000) {
                Analytics.logEvent(this.context, "res_" + adFormat + "_s_11");
            } else {
                if (latencyMillis > 11000) {
                    Analytics.logEvent(this.context, "res_" + adFormat + "_s_12");
                }
            }
        }
    }

    /**
     * 显示广告。
     *
     * @param activity 活动上下文，用于创建AdView实例。
     * @param container 布局容器，用于添加广告视图。
     */
    public void showBannerAd(Activity activity, FrameLayout container) {
        // Adds the view before the ad arrives, because loadAd is asynchronous. Any earlier content
        // of the container is removed, and any exception is printed rather than thrown.
        if (AppConfig.adsDisabled) {
            return;
        }
        //判断广告是否达到上限
        if (isAdLimitReached()) {
            return;
        }
        try {
            //1.创建请求对象
            AdRequest adRequest = new AdRequest.Builder().build();
            //2.创建广告视图
            AdView mAdView = new AdView(activity);
            //3.设置广告视图大小
            mAdView.setAdSize(getAdSize(activity));
            //4.设置广告视图广告单元ID
            mAdView.setAdUnitId(ChatAdType.CHAT_BANNER_AD.getAdUnitId());
            //5.加载广告
            mAdView.loadAd(adRequest);
            // 6.清空容器原有视图
            container.removeAllViews();
            //7.添加广告视图到容器
            container.addView(mAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示内嵌自适应横幅广告
     *
     * @param activity     活动上下文对象，用于创建广告视图。
     * @param container    布局对象，用于添加广告视图。
     */
    public void showInlineBannerAd(Activity activity, FrameLayout container) {
        if (AppConfig.adsDisabled) {
            return;
        }
        //判断广告是否达到上限
        if (isAdLimitReached()) {
            return;
        }


        try {

            // Requests an inline adaptive banner 300 dp wide with a maximum height of 250 dp.
            AdSize size =
                    AdSize.getInlineAdaptiveBannerAdSize(
                            300,
                            250);
            AdView adView = new AdView(activity);
            adView.setAdUnitId(ChatAdType.CHAT_BANNER_AD.getAdUnitId());
            adView.setAdSize(size);
            //加载广告
            adView.loadAd(new AdRequest.Builder().build());
            container.removeAllViews();
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示插屏广告
     *
     * @param activity 活动上下文，用于显示广告
     * @param adSlot   已加载的插屏广告及其广告类型
     * @param callback 广告关闭或跳过显示时的回调
     */
    public void showInterstitial(Activity activity, AdSlot adSlot, @Nullable InterstitialCallback callback) {
        // When ads are disabled the callback gets null so the caller can carry on. A null adSlot
        // returns without calling the callback.
        if (AppConfig.adsDisabled) {
            if (callback != null) {
                callback.onInterstitialReady(null);
            }
            return;
        }
        if (adSlot == null) {
            return;
        }
        // 如果插屏已经显示过两次及以上
        if (AppConfig.interstitialShowCount >= 2) {
            // 获取当前的时间（毫秒）
            long currentTimeMillis = System.currentTimeMillis();
            // 获取上次插屏关闭的时间（毫秒）
            long lastDismissTime = PrefsManager.getInstance().getLong(AppConfig.lastInterstitialTimeKey);
            // A stored time of 0 means no interstitial has been dismissed yet. Example: two or
            // more shows already and the last dismissal 7 s ago gives the callback null; the
            // slot's ad stays cached for a later call.
            if (lastDismissTime > 0) {
                //计算两个时间相差的秒数
                long secondsSinceDismiss = DateUtils.getTimeSpan(currentTimeMillis, lastDismissTime, 1000);
                Logger.v("插屏时间差=" + secondsSinceDismiss);
                //间隔小于10s则不显示插屏
                if (secondsSinceDismiss < 10) {
                    if (callback != null) {
                        callback.onInterstitialReady(null);
                    }
                    return;
                }
            }
        }


        // The slot carries both the ad and the type whose key is cleared and reloaded on
        // dismissal.
        InterstitialAd interstitialAd = adSlot.getInterstitialAd();
        ChatAdType adType = adSlot.getAdType();
        // 通过使用内容回调来设置广告行为
        interstitialAd.setFullScreenContentCallback(new FullScreenCallbackBase("interstitial") {


            // The persisted click count feeds isAdLimitReached on every later load.
            @Override
            public void onClicked() {
                AdManager.this.adClickCount++;
                AdManager.this.settings.saveClickCount(AdManager.this.adClickCount);
            }

            // Clears the key that was shown, then reloads the base type; a suffixed type such as
            // "k_1" reloads "k". The timestamp saved last starts the 10-second cool-down.
            @Override
            public void onDismissed() {
                interstitialAds.remove(adType.getChatKey());
                AdManager.this.reloadInterstitial(adType);
                if (callback != null) {
                    callback.onInterstitialReady(interstitialAd);
                }
                AdManager.this.adShowing = false;
                // 保存当前的系统时间（毫秒），用于后续的插屏时间计算
                PrefsManager.getInstance().putLong(AppConfig.lastInterstitialTimeKey, System.currentTimeMillis());
            }

            // Raising the show count here is what enables the cool-down check once it reaches 2.
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AppConfig.interstitialShowCount++;
                AdManager.this.adShowing = true;
                Analytics.logEvent(AdManager.this.context, "req_insert_ad_show");
            }
        });
        // 显示全屏广告
        interstitialAd.show(activity);
    }

    /**
     * 规定一次开屏广告的播放必须在上一次开屏广告已经关闭的条件下进行。
     *
     * @param activity      当前的Activity上下文，用于广告展示。
     * @param chatAdType    广告类型，用于指定要展示的广告。
     * @param callback      在广告关闭时执行的回调函数。
     * @param reloadAfter   为true时，在广告关闭后或无法展示时重新加载开屏广告。
     */
    public void showAppOpenAd(Activity activity, ChatAdType chatAdType, OpenAdCallback callback, boolean reloadAfter) {
        // Shows only when no app-open ad is on screen and one is cached and allowed. Otherwise it
        // just starts a load when reloadAfter is set.
        if (AppConfig.adsDisabled) {
            return;
        }

        // 规定一次开屏广告的播放必须在上一次开屏广告已经关闭的情况下才能播放
        // 检查是否有广告正在显示或广告尚未准备好
        if (!this.openAdShowing && hasAppOpenAd()) {
            // 设置广告展示后的回调，以便在广告关闭时继续执行回调函数
            appOpenAd.setFullScreenContentCallback(new FullScreenCallbackBase("open_ad") {

                // Clearing appOpenAd makes hasAppOpenAd false, so the reload below actually sends
                // a request instead of returning early.
                @Override
                public void onDismissed() {
                    // 广告关闭后设置appOpenAd为null，并更新展示状态
                    AdManager.this.appOpenAd = null;
                    // 设置广告已关闭
                    AdManager.this.openAdShowing = false;
                    AdManager.this.adShowing = false;
                    // 如果需要，重新加载广告
                    if (reloadAfter) {
                        AdManager.this.loadAppOpenAd(chatAdType);
                    }
                    // 调用回调函数，通知广告已关闭
                    if (callback != null) {
                        callback.onOpenAdClosed();
                    }
                }

                @Override
                public void onShown() {
                    // openAdShowing blocks a second show until the matching onDismissed resets it.
                    AdManager.this.openAdShowing = true;
                    AdManager.this.adShowing = true;
                    Analytics.logEvent(AdManager.this.context, "req_open_ad_show");
                }
            });
            // 在指定Activity上展示广告
            appOpenAd.show(activity);
        } else if (reloadAfter) {
            // 如果广告未准备好或已经显示，且需要重新加载，则加载广告
            loadAppOpenAd(chatAdType);
        }
    }

    /**
     * 销毁本地原生广告对象
     */
    public void destroyNativeAd() {
        // Safe to call repeatedly; after the first call the field is null and nothing happens.
        if (pendingNativeAd != null) {
            pendingNativeAd.destroy();
            pendingNativeAd = null;
        }
    }

    /**
     * 加载原生广告
     *
     * @param activity            当前的Activity，用于广告的展示和上下文管理
     * @param chatAdType          广告类型，用于指定要加载的广告类型
     * @param chatAdmobNativeAdView03 广告视图的容器，用于将广告视图添加到界面
     */
    public void loadNativeAd(Activity activity, ChatAdType chatAdType,
                             ChatAdmobNativeAdView03 chatAdmobNativeAdView03) {
        // Each call builds a new loader. A loaded ad is bound only into the view passed here.
        if (AppConfig.adsDisabled) {
            return;
        }
        //判断广告是否达到上限
        if (isAdLimitReached()) {
            return;
        }

        AdLoader.Builder builder = null;
        // Reached with 5 or more clicks only when adLimiter is null or not limiting. Example:
        // count 6 with no limiter uses testAdUnitId and logs "show_test_ad".
        if (adClickCount >= 5) {
            builder = new AdLoader.Builder(activity, testAdUnitId);
            Analytics.logEvent(this.context, "show_test_ad");
        } else {
            // 创建一个广告加载者构建器，用于配置和加载广告
            builder = new AdLoader.Builder(activity, chatAdType.getAdUnitId());
        }

        builder.forNativeAd(
                nativeAd -> {
                    bindNativeAd(chatAdmobNativeAdView03, nativeAd);
                });

        builder.withAdListener(new NativeAdListener() {
            @Override
            public void onImpression() {
                //拼接广告展示的日志文本
                StringBuilder message = new StringBuilder().append("NativeAd impression: ").append(chatAdType.getChatKey());
            }

            // Goes to the interstitial fallback, which loads the next suffixed type only when this
            // type's chat type is 2.
            @Override
            public void onLoadFailed(@NonNull LoadAdError loadAdError) {
                //拼接广告加载失败的日志文本
                StringBuilder message = new StringBuilder().append("Native Ad Failed To Load：").append(loadAdError);
                AdManager.this.retryInterstitialLoadWithSuffix(chatAdType);
            }

            @Override
            public void onAdClicked() {
                //通过分析打点记录广告被点击的事件
                Analytics.logEvent(AdManager.this.context, "home_topic_native_click");
                // Same persisted counter as interstitial clicks, so native clicks also count
                // toward the limit.
                AdManager.this.adClickCount++;
                AdManager.this.settings.saveClickCount(AdManager.this.adClickCount);
            }
        });
        // 创建一个广告加载者，用于异步加载广告内容
        builder.build().loadAd(adRequest);
    }

    /**
     * Checks only the click limit; the adsDisabled check is in loadRewardedAds.
     */
    public final void loadRewarded(final ChatAdType chatAdType) {
        if (isAdLimitReached()) {
            return;
        }
        // 初始化并加载激励广告
        RewardedAd.load(context, chatAdType.getAdUnitId(),
                adRequest, new RewardedAdLoadCallback() {
                    // A later load for the same key replaces the cached ad.
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // 拼接广告加载成功的日志文本
                        StringBuilder sb = new StringBuilder().append("Rewarded on loaded：").append(chatAdType.getChatKey());
                        // 将加载的广告添加到rewardedAds集合中
                        AdManager.this.rewardedAds.put(chatAdType.getChatKey(), rewardedAd);

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // 如果广告加载失败，从rewardedAds集合中移除对应的广告数据
                        AdManager.this.rewardedAds.remove(chatAdType.getChatKey());
                        // 拼接广告加载失败的日志文本
                        StringBuilder sb = new StringBuilder().append("Rewarded failed to loaded, key: ").append(chatAdType.getChatKey()).append(", message: ").append(loadAdError.getMessage());

                    }
                });
    }

    /**
     * 重试加载后续的插页式广告
     *
     * @param adType  当前需要重新加载的广告类型
     */
    public final void retryInterstitialLoadWithSuffix(ChatAdType adType) {
        //1.取广告键值的末尾字符
        String suffixStr = adType.getChatKey().substring(adType.getChatKey().length() - 1);
        // Parses a trailing digit as the current suffix; a key with no trailing digit counts as
        // suffix 0 and gets "_" appended. Example: "k" becomes "k_1", and "k_1" becomes "k_2".
        // "k_2" gives 3, which is over the cap, so the chain stops. The key must be non-empty, or
        // substring throws.
        int suffix = 0;
        if (StringUtils.isNumeric(suffixStr)) {
            suffix = Integer.parseInt(suffixStr);
            suffixStr = adType.getChatKey().substring(0, adType.getChatKey().length() - 1);
        } else {
            suffixStr = adType.getChatKey() + "_";
        }
        suffix++;
        if (suffix > 2) {
            return;
        }
        ChatAdType nextType = ChatAdType.fromChatKey(suffixStr + suffix);
        if (nextType == null) {
            return;
        }
        // The chat type of the failed type, not of nextType, decides whether the fallback loads.
        if (adType.getChatType() == 2) {
            loadInterstitial(nextType);
        }
    }

    /**
     * 重新加载插页式广告
     *
     * @param adType 广告类型，包含广告的唯一标识等信息
     */
    public final void reloadInterstitial(ChatAdType adType) {
        // 从广告类型对象中提取广告键值的末尾字符
        String endStr = adType.getChatKey().substring(adType.getChatKey().length() - 1);
        // When the key ends in a digit, the last two characters are dropped. Example: "k_2" looks
        // up "k", while a key without a trailing digit reloads itself.
        ChatAdType baseType = null;
        // 判断末尾字符是否全部由数字组成
        boolean isNum = StringUtils.isNumeric(endStr);
        if (isNum) {
            // 如果末尾字符是数字，则用去掉最后2个字符的键值查找广告类型
            baseType = ChatAdType.fromChatKey(adType.getChatKey().substring(0, adType.getChatKey().length() - 2));
        } else {
            baseType = adType;
        }
        // 如果baseType为空，则直接返回，不进行后续操作
        if (baseType == null) {
            return;
        }
        // 如果广告类型值等于2
        if (baseType.getChatType() == 2) {
            // 加载基础类型的插页式广告
            loadInterstitial(baseType);
        }
    }

    /**
     * Loads every given type; the limit check runs before the adsDisabled check.
     */
    public void loadRewardedAds(ChatAdType... chatAdTypes) {

        if (isAdLimitReached())
            return;
        if (AppConfig.adsDisabled) {
            return;
        }

        for (ChatAdType chatAdType : chatAdTypes) {
            loadRewarded(chatAdType);
        }
    }

    /**
     * 显示一个激励广告
     * 此方法负责处理激励广告的显示逻辑，包括设置广告的全屏内容回调，
     * 展示广告，并处理奖励逻辑
     *
     * @param activity      当前的活动上下文，用于显示广告
     * @param rewardedAd    要显示的激励广告对象
     * @param chatAdType    广告类型，用于标识广告，以便进行后续的广告重载等操作
     * @param rewardCallback 广告奖励回调接口，用于在奖励被给予或广告关闭时执行特定操作
     */
    public void showRewardedAd(Activity activity, RewardedAd rewardedAd, final ChatAdType chatAdType, RewardCallback rewardCallback) {
        // Disabled ads report a dismissal so the caller proceeds as if the ad had closed; a null
        // ad returns without any callback.
        if (AppConfig.adsDisabled) {
            if (rewardCallback != null) {
                rewardCallback.onRewardDismissed();
            }
            return;
        }

        // 检查广告对象是否为空，如果为空则直接返回，不进行后续操作
        if (rewardedAd == null)
            return;
        // 设置广告的全屏内容回调，以便处理广告的不同状态变化
        rewardedAd.setFullScreenContentCallback(new FullScreenCallbackBase("rewarded") {

            // Drops the used ad and immediately requests a replacement for the same type.
            @Override
            public void onDismissed() {
                // 拼接广告关闭的日志文本
                StringBuilder sb = new StringBuilder().append("Rewarded on dismissed: ").append(chatAdType.getChatKey());
                // 从已加载广告集合中移除当前广告，并重新加载
                AdManager.this.rewardedAds.remove(chatAdType.getChatKey());
                AdManager.this.loadRewarded(chatAdType);
                // 设置广告显示状态为未显示，并执行广告关闭的回调
                AdManager.this.adShowing = false;
                if (rewardCallback != null) {
                    rewardCallback.onRewardDismissed();
                }
            }

            @Override
            public void onShowFailed(@NonNull AdError adError) {
                // 拼接广告显示失败的日志文本
                StringBuilder sb = new StringBuilder().append("Rewarded failed to show, key: ").append(chatAdType.getChatKey()).append(", error: ").append(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // 更新广告显示状态
                AdManager.this.adShowing = true;
            }
        });
        // 显示广告，并处理奖励获取后的逻辑
        rewardedAd.show(activity, new RewardEarnedListener("rewarded") {

            // Reward delivery is separate from dismissal, so a caller may get onRewardEarned and
            // later onRewardDismissed for the same show.
            @Override
            public void onRewarded(@NonNull RewardItem rewardItem) {
                // 拼接奖励被获取的日志文本
                StringBuilder sb = new StringBuilder().append("Rewarded on earned: ").append(chatAdType.getChatKey());

                // 如果设置了奖励回调，则执行获得奖励的回调
                if (rewardCallback != null) {
                    rewardCallback.onRewardEarned(chatAdType);
                }
            }
        });
    }

    /**
     * Does nothing while nativeAd is null.
     */
    public void bindCachedNativeAd(ChatAdmobNativeAdView03 chatAdmobNativeAdView03) {
        if (nativeAd != null) {
            chatAdmobNativeAdView03.setChatAdmobNativeAd(nativeAd);
        }
    }


    /**
     * 获取一个激励广告对象
     * 如果已经加载过广告，则直接返回；否则，重新加载广告
     *
     * @param chatAdType 广告类型，用于区分不同的广告单元ID
     * @return 激励广告对象，如果广告尚未加载则返回null
     */
    public RewardedAd getRewardedAd(ChatAdType chatAdType) {
        // 从已加载的广告集合中获取广告对象
        RewardedAd rewardedAd = rewardedAds.get(chatAdType.getChatKey());
        // A miss starts a load and returns null, so the caller must ask again after the load
        // callback has stored the ad.
        if (rewardedAd != null) {
            // 如果广告已加载，则拼接已获取广告的日志文本
            StringBuilder sb = new StringBuilder().append("Get rewardedAd id: ").append(chatAdType.getChatKey());
            return rewardedAd;
        } else {
            // 如果广告未加载，则调用加载激励广告的方法
            loadRewarded(chatAdType);
            return null;
        }
    }

    /**
     * Converts the display width to dp for an anchored adaptive banner. Example: 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    public AdSize getAdSize(Activity activity) {
        //1.获取默认显示
        Display display = activity.getWindowManager().getDefaultDisplay();
        //2.获取显示度量对象以获取宽度对应的像素
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // 3.获取屏幕像素密度（如 2.0 表示 2x DPI）
        float density = outMetrics.density;
        // 4.获取屏幕宽度（像素）
        float widthPixels = outMetrics.widthPixels;
        //计算宽度dp 宽度/像素密度= dp
        float width = widthPixels / density;
        //根据当前的方向和给定的自动调整后的宽度值获取锚定横幅大小
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, (int) width);
    }

    //插屏广告的回调
    public interface InterstitialCallback {
        //插屏广告关闭或跳过显示时回调
        void onInterstitialReady(InterstitialAd interstitialAd);
    }

    //开屏广告完成的回调方法
    public interface OpenAdCallback {
        //开屏广告完成的回调方法
        void onOpenAdClosed();
    }

    //激励广告的回调
    public interface RewardCallback {
        //获得奖励
        void onRewardEarned(ChatAdType chatAdType);

        /**
         * Called on dismissal and also when ads are disabled.
         */
        void onRewardDismissed();
    }
}
