package unnamed;

import com.blankj.utilcode.util.ThreadUtils;

public class ImageRequestGuard {

    /**
     * Glide's requests are paused and resumed on the main thread only.
     */
    public static boolean isAllowed() {
        return ThreadUtils.isMainThread();
    }
}
