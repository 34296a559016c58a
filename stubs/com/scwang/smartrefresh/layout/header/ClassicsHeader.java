/* A stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A plain "pull to refresh" label. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setText("Pull to refresh");
    }
}
