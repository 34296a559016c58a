/*
 * Opens the system share sheet for a piece of text; share is only an alias that forwards to
 * shareText.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {

    /**
     * Offers the text to any app that takes plain text.
     */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in createChooser makes Android show the picker, titled Share, each
        // time.
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void share(Activity activity, String text) {
        shareText(activity, text);
    }
}
