/* A stand-in for an outside mod-loader hook, which can't be had. */
package botX.mod.p;

import android.app.Activity;
import android.util.Log;

public class ModLoader {

    /** No mods exist here: the call is only noted in the log. */
    public static void onActivityResume(Activity activity) {
        Log.d("ModLoader", "onActivityResume " + activity.getClass().getSimpleName());
    }
}
