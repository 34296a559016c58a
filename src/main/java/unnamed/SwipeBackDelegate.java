/*
 * Adds swipe-back support to a fragment that is both a Fragment and an ISupportFragment. onCreate
 * builds a full-size, transparent SwipeBackLayout from the fragment's context, and setSwipeEnabled
 * switches its gesture on or off. onViewCreated passes the content view to the support delegate's
 * setBackground, and onDestroy forwards to the layout's internalCallOnDestroyView.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment;

public class SwipeBackDelegate {
    public Fragment fragment;
    public SwipeBackLayout swipeLayout;
    public ISupportFragment supportFragment;


    public SwipeBackDelegate(ISwipeBackFragment swipeBackFragment) {
        // Both types are needed because the fragment supplies the context and the support
        // interface supplies the delegate; any other object fails here at construction.
        if (!(swipeBackFragment instanceof Fragment && swipeBackFragment instanceof ISupportFragment)) {
            throw new RuntimeException("Must extends Fragment and implements ISupportFragment!");
        }
        this.fragment = (Fragment) swipeBackFragment;
        this.supportFragment = (ISupportFragment) swipeBackFragment;
    }


    public void onCreate(@Nullable Bundle savedInstanceState) {
        initSwipeLayout();
    }

    public void onDestroy() {
        // Relies on onCreate having created swipeLayout, which needs a non-null context.
        swipeLayout.internalCallOnDestroyView();
    }

    public final void initSwipeLayout() {
        // Without a context no layout is made, and setSwipeEnabled then does nothing.
        if (fragment.getContext() == null) return;
        swipeLayout = new SwipeBackLayout(fragment.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeLayout.setLayoutParams(lp);
        swipeLayout.setBackgroundColor(Color.TRANSPARENT);
    }


    public void setSwipeEnabled(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setEnableGesture(enable);
        }
    }


    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // When the view is a SwipeBackLayout, its first child is passed to setBackground instead of the
        // wrapper itself.
        if (view instanceof SwipeBackLayout) {
            View child = ((SwipeBackLayout) view).getChildAt(0);
            supportFragment.getSupportDelegate().setBackground(child);
        } else {
            supportFragment.getSupportDelegate().setBackground(view);
        }
    }

}
