/* A stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** A vertical layout that puts the default header above its content and the default footer below. */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    public static DefaultRefreshHeaderCreator headerCreator;
    public static DefaultRefreshFooterCreator footerCreator;

    public SmartRefreshLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        if (headerCreator != null) addView((View) headerCreator.createRefreshHeader(context, this));
        if (footerCreator != null) addView((View) footerCreator.createRefreshFooter(context, this));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }
}
