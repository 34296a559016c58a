/*
 * Converts dp to whole pixels by screen density. Adding 0.5 before truncating rounds the result,
 * e.g. 1 dp at density 2.5 gives 3.
 */
package unnamed;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
