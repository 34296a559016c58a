package unnamed;

/**
 * Preference keys, counts and the process-wide flags. Names that stand for one thing hold one
 * value, so what one screen writes another reads.
 */
public class AppConfig {

    /**
     * The paid state. Every name is the same flag; only setVip changes them, all together.
     */
    public static boolean isVip = false;
    public static boolean IS_VIP = false;
    public static boolean isPaid = false;
    public static boolean isSub = false;
    public static boolean vip = false;

    public static void setVip(boolean paid) {
        isVip = paid;
        IS_VIP = paid;
        isPaid = paid;
        isSub = paid;
        vip = paid;
    }

    // Ads are on; both names are the one switch.
    public static final boolean adsDisabled = false;
    public static final boolean hideAds = adsDisabled;
    public static final boolean isInReview = false;
    public static final boolean featureEnabled = false;
    public static final boolean SHOW_LIMIT_TIP_02 = false;
    public static boolean billingHandled = false;
    public static int videoNum = 0;
    public static int interstitialShowCount = 0;

    // Free uses given on first launch, and messages a rewarded ad is worth.
    public static final int DEFAULT_REQUEST_COUNT = 5;
    public static final int AD_MSG_COUNT = 3;

    // The free-use counter: one key under every name.
    public static final String KEY_REQUEST_COUNT = "free_request_count";
    public static final String FREE_NUM = KEY_REQUEST_COUNT;
    public static final String FREE_CHAT_NUM_KEY = KEY_REQUEST_COUNT;
    public static final String freeChatNumKey = KEY_REQUEST_COUNT;
    public static final String freeCountKey = KEY_REQUEST_COUNT;
    public static final String KEY_FREE_TIMES = KEY_REQUEST_COUNT;
    public static final String KEY_FREE_NUM = KEY_REQUEST_COUNT;
    public static final String freeNumKey = KEY_REQUEST_COUNT;
    public static final String KEY_DAY_REQUESTS = "day_requests";
    public static final String KEY_DAY_VIDEOS = "day_videos";
    public static final String KEY_LAST_LOAD = "last_load";

    // Splash and first visits.
    public static final String KEY_SPLASH_AD = "splash_ad";
    public static final String KEY_FIRST_LAUNCH = "first_launch";
    public static final String KEY_FIRST_OPEN_PAY = "first_open_pay";
    public static final String FIRST_IN_HOME = "first_in_home";
    public static final String NEED_REFRESH = "need_refresh";
    public static final String SHOW_VIP_TIP = "show_vip_tip";
    public static final String SPLASH_SHOWN = "splash_shown";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_ROBOT_INDEX = "robot_index";

    // The AI avatar (a mipmap id) and the user's avatar (a file path).
    public static final String KEY_AI_AVATAR = "ai_avatar";
    public static final String KEY_HEAD_ICON = KEY_AI_AVATAR;
    public static final String TOPIC_HEAD_IMG_KEY = KEY_AI_AVATAR;
    public static final String AI_INDEX_KEY = KEY_AI_AVATAR;
    public static final String KEY_USER_AVATAR_URL = "user_avatar_url";
    public static final String KEY_HEAD = KEY_USER_AVATAR_URL;

    // The chosen famous person.
    public static final String KEY_FAMOUS_NAME = "famous_name";
    public static final String FAMOUS_NAME_KEY = KEY_FAMOUS_NAME;
    public static final String KEY_FAMOUS_IMG = "famous_img";
    public static final String FAMOUS_IMG_KEY = KEY_FAMOUS_IMG;

    /**
     * Rating prompt. The two dialogs write GO_STAR_* and GIVE_STAR_*; each chat screen reads them
     * under its own names: its flag is the "happy" answer, its 3-day time the low rating's time
     * and its 7-day time the happy answer's time. Each screen keeps its own "first prompt shown".
     */
    public static final String GO_STAR_HAPPY = "go_star_happy";
    public static final String GO_STAR_TIME = "go_star_time";
    public static final String GIVE_STAR_DONE = "give_star_done";
    public static final String GIVE_STAR_TIME = "give_star_time";
    public static final String starShownKey = "chat_star_shown";
    public static final String starFlagKey = GO_STAR_HAPPY;
    public static final String starShortTimeKey = GIVE_STAR_TIME;
    public static final String starLongTimeKey = GO_STAR_TIME;
    public static final String adShownKey = "topic_star_shown";
    public static final String tipShownKey = GO_STAR_HAPPY;
    public static final String lastTimeKeyB = GIVE_STAR_TIME;
    public static final String lastTimeKeyA = GO_STAR_TIME;
    public static final String starDialogShownKey = "art_star_shown";
    public static final String starRatedKey = GO_STAR_HAPPY;
    public static final String starRatedTimeKey = GIVE_STAR_TIME;
    public static final String starNotRatedTimeKey = GO_STAR_TIME;
    public static final String KEY_EVER_SHOW = "famous_star_shown";
    public static final String KEY_CLICK_NO = GO_STAR_HAPPY;
    public static final String KEY_SECOND_RATE_TIME = GIVE_STAR_TIME;
    public static final String KEY_LAST_SHOW_TIME = GO_STAR_TIME;

    // Prices cached from billing, and the paywalls' first-visit flags.
    public static final String KEY_WEEK_PRICE = "week_price";
    public static final String KEY_MONTH_PRICE = "month_price";
    public static final String KEY_YEAR_PRICE = "year_price";
    public static final String KEY_FREE_PRICE = "free_price";
    public static final String KEY_VIP_PRICE = "vip_price";
    public static final String SUB_PRICE_KEY = KEY_VIP_PRICE;
    public static final String KEY_VIP_CURRENCY = "vip_currency";
    public static final String KEY_VIP_PRICE_MICROS = "vip_price_micros";
    public static final String KEY_FIRST_IN_SUB = "first_in_sub";
    public static final String KEY_FIRST_SUB_FREE = "first_sub_free";
    public static final String KEY_FIRST_FREE_SUB_GO_HOME = "first_free_sub_go_home";
    public static final String weeklyPriceKey = "weekly_price";
    public static final String showContinueKey = "show_continue";
    public static final String KEY_ONE_PRICE = "one_price";
    public static final String KEY_ONE_CURRENCY = "one_currency";
    public static final String KEY_ONE_PRICE_MICROS = "one_price_micros";
    public static final String KEY_COUNTDOWN_END = "countdown_end";

    // When the last interstitial was closed.
    public static final String lastInterstitialTimeKey = "last_interstitial_time";
}
