/*
 * Base activity for presenter-backed screens. onCreate creates the presenter, registers the
 * activity in the application's list and sets the content view, either inside a shared title
 * layout or on its own. It then styles the status bar, binds views with ButterKnife and finally
 * calls the subclass's initData. onDestroy undoes the registration and detaches the presenter. The
 * class also provides one shared KProgressHUD spinner, toast and error display, activity
 * navigation, and pausing and resuming of Glide requests with the activity's lifecycle when
 * ImageRequestGuard allows it.
 */
package com.chat.mvp.chat_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import free.chatgpt.aichat.bot.gpt3.R;
import me.yokeyword.fragmentation.SupportActivity;

import unnamed.AdHelper;
import unnamed.BasePresenter;
import unnamed.ToastUtil;
import unnamed.Layouts;
import unnamed.ImageRequestGuard;
import unnamed.BaseListener;
import unnamed.Colors;

public abstract class ChatBaseActivity<P extends BasePresenter> extends SupportActivity implements View.OnClickListener, BaseListener {
    /**
     * The simple name of the runtime subclass, not of this base class.
     */
    public final String tag = this.getClass().getSimpleName();
    /**
     * Set from createPresenter at the start of onCreate. It can be null if a subclass returns
     * null, which is why onDestroy checks it.
     */
    public P presenter;
    public Context context = null;
    /**
     * Holds a color resource id, not a color value. applyStatusBar resolves it through
     * getResources().getColor.
     */
    public int statusBarColor = Colors.chat_statusbar_theme;
    /**
     * At most one spinner is shown at a time, because both show methods return early while the
     * current one is showing.
     */
    public KProgressHUD progressHud;

    /**
     * Needs the shared title layout to be set as content first, as onCreate does, or the content
     * box lookup finds nothing to inflate into.
     */
    public final void initTitleBar() {
        // The screen's own layout goes into the shared layout's content box.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_public_content));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        context = this;
        //app 管理类
        ChatBaseApplication.getInstance().addActivity(this);
        // With the default isTranslucent() of true, the shared title layout is used and
        // initTitleBar puts getLayoutId() into it.
        if (isTranslucent()) {
            setContentView(Layouts.chat_layout_public_with_title);
            initTitleBar();
        } else {
            setContentView(getLayoutId());
        }
        initStatusBar();
        // Binding must come after the content view is fully built, including initTitleBar, or the
        // bound views are not in the hierarchy yet.
        ButterKnife.bind(this);
        // Runs last, so subclasses can use the presenter and the bound views.
        initData();
    }

    @Override
    public void onDestroy() {
        //app 管理类
        ChatBaseApplication.getInstance().removeActivity(this);
        // The presenter is detached before super.onDestroy.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * Does nothing. The spinner is shown only through showCancellableLoading or
     * showNonCancellableLoading.
     */
    @Override
    public void showLoading() {
    }

    public void dismissLoading() {
        // Does nothing when no spinner has been created or it is already hidden. The field keeps
        // the dismissed instance, and the next show call replaces it.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }

    }

    /**
     * The user can cancel this spinner, while showNonCancellableLoading only goes away through
     * dismissLoading.
     */
    public void showCancellableLoading() {
        if (progressHud != null && progressHud.isShowing()) {
            return;
        }
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true)
                .show();
    }

    public void showNonCancellableLoading() {
        if (progressHud != null && progressHud.isShowing()) {
            return;
        }
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(false)
                .show();
    }

    @Override
    public void showError(String message) {
        // Hides any spinner before showing the message as a toast.
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onRetry() { /* NOOP */
    }

    @Override
    public void onNetworkError(int code) { /* NOOP */
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * A subclass can return false so that the toolbar home button no longer triggers back
     * navigation.
     */
    public boolean canNavigateBack() {
        return true;
    }

    public void navigateTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returning false skips applyStatusBar entirely and leaves the window's default status bar.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public void useHomeStatusBarColor() {
        this.statusBarColor = Colors.chat_home_bom_01;
    }

    public boolean isTranslucent() {
        return true;
    }

    public boolean isHomeStatusBarEnabled() {
        return false;
    }

    /**
     * The home color swap must happen before applyStatusBar reads getStatusBarColor. Note that the
     * swap still happens even when the status bar is disabled.
     */
    public final void initStatusBar() {
        if (isHomeStatusBarEnabled()) {
            useHomeStatusBarColor();
        }

        if (isStatusBarEnabled()) {
            applyStatusBar();
        }
    }

    public final void applyStatusBar() {
        // Both vendor calls use reflection and silently do nothing on devices where the looked-up
        // classes or fields are missing.
        setMiuiStatusBarDarkMode(this, true);
        setMeizuStatusBarDarkMode(this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 this flag gives dark status bar icons. It replaces every other system UI
            // visibility flag on the decor view.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Resolves the color resource id to a color value before passing it on.
        AdHelper.setStatusBarColor(this, getResources().getColor(getStatusBarColor()), 0);
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button calls onBackPressedSupport() only when canNavigateBack() allows it.
            // super still runs either way.
            if (canNavigateBack()) onBackPressedSupport();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the vendor's dark-mode flag constant and calls the window's setExtraFlags with the new
     * value and the flag itself. dark passes the flag, and false passes 0. Any reflection failure
     * is swallowed.
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        Class windowClass = activity.getWindow().getClass();

        try {
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
            Window window = activity.getWindow();
            int flags;
            if (dark) {
                flags = darkModeFlag;
            } else {
                flags = 0;
            }

            setExtraFlags.invoke(window, new Object[]{flags, darkModeFlag});
        } catch (Exception ex) {
        }

    }

    /**
     * Reads a static flag constant and the window attributes' private meizuFlags field, then
     * writes the result back through setAttributes so the window picks it up. Example with flag
     * 0b100 and current meizuFlags 0b001: dark gives 0b101, and not dark gives ~0b100 & 0b001 =
     * 0b001, which clears only that bit. Any reflection failure is swallowed.
     */
    public static void setMeizuStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        try {
            LayoutParams attributes = activity.getWindow().getAttributes();
            Field darkIconField = LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlagsField = LayoutParams.class.getDeclaredField("meizuFlags");
            darkIconField.setAccessible(true);
            meizuFlagsField.setAccessible(true);
            int flags = darkIconField.getInt(null);
            int meizuFlags = meizuFlagsField.getInt(attributes);
            if (dark) {
                flags |= meizuFlags;
            } else {
                flags = ~flags & meizuFlags;
            }

            meizuFlagsField.setInt(attributes, flags);
            activity.getWindow().setAttributes(attributes);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Requests are paused only when the guard allows it. Any exception is logged and
            // swallowed so that onPause still completes.
            if (ImageRequestGuard.isAllowed()) {
                Glide.with(this).pauseRequests();
            }

        } catch (Exception ex) {
            LogUtils.e("重启Glide图片请求失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Mirrors onPause: resumes the paused Glide requests under the same guard, and logs
            // and swallows any failure.
            if (ImageRequestGuard.isAllowed()) {
                Glide.with(this).resumeRequests();
            }

        } catch (Exception ex) {
            LogUtils.e("打开Glide图片请求失败");
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * The layout resource used as the whole content view, or placed inside the shared title layout
     * when isTranslucent() is true.
     */
    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * Called at the start of onCreate, before any view exists.
     */
    public abstract P createPresenter();
}
