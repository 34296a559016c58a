package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad click count and the time it was last reset.
 */
public class AdPrefs {
    public static final String PREFS_NAME = "ad_prefs";
    public static final String KEY_CLICK_COUNT = "ad_click_count";
    public static final String KEY_LAST_RESET_TIME = "ad_last_reset_time";
    private final Context context;

    private AdPrefs(Context context) {
        this.context = context.getApplicationContext();
    }

    // Not cached: the one AdManager keeps the instance it is given.
    public static AdPrefs getInstance(Context context) {
        return new AdPrefs(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getClickCount() {
        return prefs().getInt(KEY_CLICK_COUNT, 0);
    }

    public void saveClickCount(int count) {
        prefs().edit().putInt(KEY_CLICK_COUNT, count).apply();
    }

    public long getLastResetTime() {
        return prefs().getLong(KEY_LAST_RESET_TIME, 0L);
    }

    public void saveLastResetTime(long time) {
        prefs().edit().putLong(KEY_LAST_RESET_TIME, time).apply();
    }
}
