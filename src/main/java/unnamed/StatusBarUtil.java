package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status-bar helpers: a see-through bar over the content, and dark icons on a light bar.
 */
public class StatusBarUtil {

    /**
     * The content goes under the bar, which gets a black tint of the given alpha (0 = clear);
     * needOffsetView, if any, moves down by the bar's height.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        BarUtils.transparentStatusBar(activity);
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(needOffsetView);
        }
    }

    public static void setLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
