/*
 * Base application that publishes itself as a static singleton in onCreate and keeps a static list
 * of live activities, which add and remove themselves. When the class loads, a static block sets
 * the default SmartRefreshLayout header and footer once. onCreate then sets up toasts and a Logger
 * adapter.
 */
package com.chat.mvp.chat_base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

public abstract class ChatBaseApplication extends Application {
    /**
     * Null until onCreate runs. getInstance throws IllegalStateException while it is still null.
     */
    public static ChatBaseApplication instance;
    /**
     * Activities add themselves in onCreate and remove themselves in onDestroy. The list allows
     * duplicates, and remove drops only the first match.
     */
    public static List<Activity> activities = new ArrayList<>();

    static {
        // Runs once at class initialization, so any SmartRefreshLayout without its own header or
        // footer uses the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20.0f);
            }
        });

    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static ChatBaseApplication getInstance() {
        ChatBaseApplication current = instance;
        if (current == null) {
            throw new IllegalStateException();
        } else {
            return current;
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ToastUtil is initialized before any screen can call showToast.
        ToastUtil.init(this);
        initLogger();
    }

    public final void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // Whether to show thread info or not
                .methodCount(0) // How many method lines to show
                .methodOffset(7) // Hides internal method calls up to offset
                .tag("chat_gpt") // Global tag for every log
                .build();
        // isLoggable returns true, so every priority and every tag is logged.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }
}
