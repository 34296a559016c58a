/* A stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation), which is not served here. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain box around a fragment's view. No swipe gesture is tracked here: the flag is only kept.
 */
public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Lets go of the wrapped fragment view when the fragment's view is destroyed. */
    public void internalCallOnDestroyView() {
        removeAllViews();
    }
}
