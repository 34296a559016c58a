package unnamed;

import com.blankj.utilcode.util.PathUtils;

public class StorageUtils {

    /**
     * The app's own cache folder, where saved images go.
     */
    public static String getCacheDir() {
        return PathUtils.getInternalAppCachePath();
    }
}
