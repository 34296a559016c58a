package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the analytics service, which is not part of this build: each event is written to
 * the log.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void logEvent(Context context, String event) {
        Log.d(TAG, event);
    }
}
