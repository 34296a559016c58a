/*
 * Passes the screen's width and height straight through from ScreenUtils for callers in this
 * package.
 */
package unnamed;

import com.blankj.utilcode.util.ScreenUtils;

public class ScreenSize {

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
