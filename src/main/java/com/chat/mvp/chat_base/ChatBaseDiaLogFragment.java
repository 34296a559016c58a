/*
 * Base dialog fragment that builds its content view only once and then reuses it. The first
 * onCreateView inflates the layout, binds views, creates the presenter and calls initViews. Later
 * calls take the cached view off its old parent and return it again. onDestroy unbinds the views
 * and detaches the presenter.
 */
package com.chat.mvp.chat_base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BasePresenter;
import unnamed.BaseListener;

public abstract class ChatBaseDiaLogFragment<P extends BasePresenter> extends DialogFragment implements BaseListener {
    public P presenter;
    public View rootView;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested on every onCreateView call, before the view is returned, so the dialog shows
        // no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (rootView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            presenter = createPresenter();
            initViews();
        } else {
            // A view can have only one parent, so the cached view is detached before it is
            // returned to be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinding happens in onDestroy rather than onDestroyView because the cached rootView and
        // its bindings outlive view recreation.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    public abstract void initViews();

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
}
