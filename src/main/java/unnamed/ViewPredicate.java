/*
 * Tests whether a given View counts as the first or the last.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean isFirst(View view);

    boolean isLast(View view);
}
