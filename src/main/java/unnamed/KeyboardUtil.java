/*
 * Hides the soft keyboard for an activity through utilcode's KeyboardUtils.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
