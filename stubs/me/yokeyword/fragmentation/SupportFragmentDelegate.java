/* A stand-in for Fragmentation (me.yokeyword.fragmentation), which is not served here. */
package me.yokeyword.fragmentation;

import android.content.res.TypedArray;
import android.view.View;

public class SupportFragmentDelegate {

    SupportFragmentDelegate() {
    }

    /**
     * Gives a fragment's view the theme's window background when it has none of its own, so
     * fragments stacked in one container do not show through each other.
     */
    public void setBackground(View view) {
        if (view == null || view.getBackground() != null) {
            return;
        }
        TypedArray a = view.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
    }
}
