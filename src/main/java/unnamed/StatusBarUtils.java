/*
 * Thin wrappers over BarUtils that read the status bar height and tint a given window's bar.
 */
package unnamed;

import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public static void setStatusBarColor(Window window, int color) {
        BarUtils.setStatusBarColor(window, color);
    }
}
