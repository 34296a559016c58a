package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * Screen set-up helpers for the activities: status bar, full screen, and starting the ads.
 */
public class AdHelper {

    /**
     * statusBarAlpha lays that much black over the colour; 0 keeps the colour as given.
     */
    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(ColorUtils.compositeColors(Color.argb(statusBarAlpha, 0, 0, 0), color));
    }

    /**
     * Colours the bar and lays the content under it; needOffsetView, if any, stays below the bar.
     */
    public static void setStatusBarColor(Activity activity, int color, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, 0, needOffsetView);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setFullScreen(Activity activity) {
        ScreenUtils.setFullScreen(activity);
    }

    public static void setupToolbar(Activity activity, int statusBarAlpha, Toolbar toolbar) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, toolbar);
    }

    public static void initAds(Activity activity) {
        AdManager.getInstance(activity);
    }

    public static void prepare(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setup(Activity activity, int statusBarAlpha, View needOffsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void prepare(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }

    public static void attach(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }
}
