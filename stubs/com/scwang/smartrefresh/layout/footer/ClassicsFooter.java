/* A stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A plain "load more" label whose drawable size is kept for the compound drawables. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public float drawableSize;

    public ClassicsFooter(Context context) {
        super(context);
        setText("Load more");
    }

    public ClassicsFooter setDrawableSize(float size) {
        this.drawableSize = size;
        return this;
    }
}
