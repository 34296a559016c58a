/*
 * Base for frameless dialog fragments built from a subclass layout, with ButterKnife binding, an
 * optional presenter and guarded showing. show uses the caller's tag or a random one, and a
 * showing flag keeps a second call from adding the fragment twice. The view is bound before
 * initView runs and unbound in onDestroyView. onStart hands the live dialog to setWindowParams so
 * subclasses can size its window.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import free.chatgpt.aichat.bot.gpt3.R;

import unnamed.BaseListener;
import unnamed.BasePresenter;

public abstract class ChatBottomDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseListener{
    public Unbinder unbinder;
    public Dialog dialog;
    public Context context = null;
    public P presenter;
    public View rootView;

    /**
     * The flag is set as soon as the add transaction is committed and cleared in onDismiss. It
     * covers the gap before the commit executes, while isAdded() is still false.
     */
    public boolean showing = false;

    public void showWithGeneratedTag(FragmentManager manager) {
        try {
            if (!isAdded() && !isVisible() && !isRemoving() && !showing) {
                FragmentTransaction ft = manager.beginTransaction();
                // The tag is the text of a random double scaled below 1000; for example, a random
                // 0.25 yields the tag "250.0".
                ft.add(this, String.valueOf(Math.random() * 1000));
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, instead of throwing.
                ft.commitAllowingStateLoss();

                showing = true;
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override public void dismiss() {
        dismissAllowingStateLoss();
    }

    public abstract void setWindowParams();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The style is set in onAttach, before the dialog is created, so the no-frame flag and
        // Bom_Dialog_Theme apply to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Bom_Dialog_Theme);
    }


    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // No-title has to be requested before the dialog's content is set, which happens after
            // onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // onDestroyView clears rootView, so this reuse path is taken only when onCreateView runs
        // again without onDestroyView in between. The view is detached first because a view can
        // have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before createPresenter and initView so the @BindView fields are filled
        // when initView uses them.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        initView();
        return rootView;
    }

    public abstract P createPresenter();

    public abstract void initView();
    @Override public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        context = null;
        // The dismiss listener is notified from onDestroy, not from onDismiss, so it fires once
        // the fragment itself is destroyed.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The unbound view is not reused: showing the dialog again inflates and binds anew.
        rootView = null;
        super.onDestroyView();
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        showing = false;
    }

    @Override public void onStart() {
        super.onStart();
        // The dialog is read here because it exists by onStart; setWindowParams relies on this
        // field, which is null before the first start.
        dialog = getDialog();
        setWindowParams();
    }

    public BottomDismissListener dismissListener;
    public void setOnDialogDismissListener(BottomDismissListener dismissListener){
        this.dismissListener=dismissListener;
    }
     public interface BottomDismissListener{
        void dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if(manager==null){
            manager = getActivity().getSupportFragmentManager();
        }
        // A null or empty tag falls back to the random tag; any other tag goes through the same
        // guards and the same showing flag.
        if (TextUtils.isEmpty(tag)) {
            showWithGeneratedTag(manager);
        } else {
            try {
                if (!isAdded() && !isVisible() && !isRemoving() && !showing) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(this, tag);
                    ft.commitAllowingStateLoss();
                    showing = true;
                }
            } catch (IllegalStateException ignored) {
            }

        }
    }

    @Override public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessageRes(int strRes) {

    }

    @Override
    public void showLoading() {

    }
}
