/*
 * Base fragment that pairs a presenter with a root view built only once. onAttach stores the
 * context, onCreate calls initData, and the first onCreateView builds the view, optionally inside
 * a shared title layout. It then binds views, creates the presenter and calls initView, and later
 * onCreateView calls reuse the cached view. onDestroy unbinds the views, detaches the presenter
 * and clears the context. Glide requests are paused and resumed with the fragment when
 * ImageRequestGuard allows it.
 */
package com.chat.mvp.chat_base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;

import free.chatgpt.aichat.bot.gpt3.R;
import me.yokeyword.fragmentation.SupportFragment;

import unnamed.BasePresenter;
import unnamed.ToastUtil;
import unnamed.Layouts;
import unnamed.ImageRequestGuard;
import unnamed.BaseListener;

public abstract class ChatBaseFragment<P extends BasePresenter> extends SupportFragment implements View.OnClickListener, BaseListener {
    public P presenter;
    public View rootView;
    /**
     * Set in onAttach and cleared in onDestroy. navigateTo builds its Intent from it, so it relies
     * on being called between those two points.
     */
    public Context context = null;
    public Unbinder unbinder;

    public void navigateTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this.context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivity(intent);
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, with the saved state; the default does nothing.
        this.initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused, so binding, presenter creation and initView happen only on
        // the first call.
        if (this.rootView == null) {
            // With the default hasTitleBar() of true, the shared title layout is used and
            // initTitleBar puts getLayoutId() into it.
            if (this.hasTitleBar()) {
                this.rootView = inflater.inflate(Layouts.chat_layout_public_frg_with_title, container, false);
                // initTitleBar needs rootView to be assigned already, because it looks up the
                // content box inside it.
                this.initTitleBar();
            } else {
                this.rootView = inflater.inflate(this.getLayoutId(), container, false);
            }

            this.unbinder = ButterKnife.bind(this, this.rootView);
            // Unlike the activity base, the presenter here is created after the views are bound.
            this.presenter = this.createPresenter();
            this.initView();
        } else {
            // A view can have only one parent, so the cached view is taken off its old container
            // before it is returned.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }

        return this.rootView;
    }

    public boolean hasTitleBar() {
        return true;
    }

    private void initTitleBar() {
        // With a non-null root, inflate attaches the subclass layout into the content box.
        LayoutInflater.from(getContext()).inflate(this.getLayoutId(), (ViewGroup) this.rootView.findViewById(R.id.fl_public_frg_content));
    }

    public abstract void initView();

    @Override
    public void showLoading() { /* NOOP */
    }

    @Override
    public void onNetworkError(int code) { /* NOOP */
    }

    /**
     * Override for set binding layout
     */
    public abstract int getLayoutId();


    public abstract P createPresenter();

    @Override
    public void onRetry() { /* NOOP */
    }

    @Override
    public void onDestroy() {
        // Unbinding happens in onDestroy because the bindings belong to the cached rootView, which
        // survives onDestroyView.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

        if (this.presenter != null) {
            this.presenter.detach();
        }

        // Cleared after the presenter is detached, so navigateTo must not be used after this
        // point.
        this.context = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) { /* NOOP */
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Glide.with(this) scopes the pause to this fragment. Failures are logged and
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
            if (ImageRequestGuard.isAllowed()) {
                Glide.with(this).resumeRequests();
            }

        } catch (Exception ex) {
            LogUtils.e("打开Glide图片请求失败");
        }
    }
}
