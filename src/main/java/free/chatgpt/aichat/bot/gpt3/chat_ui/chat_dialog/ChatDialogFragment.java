/*
 * Base for frameless dialog fragments that use the TalkMyDialog style. A subclass supplies the
 * layout, presenter and window setup. This class inflates, binds and unbinds the views, guards
 * against adding itself twice, and reports its destruction to an optional listener. The view is
 * bound and initView runs in onCreateView, setWindowParams runs in onStart, onDestroyView unbinds,
 * and onDestroy detaches the presenter.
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

public abstract class ChatDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseListener {

    public Unbinder unbinder;
    public Dialog dialog;
    public Context context = null;
    public P presenter;

    public View rootView;

    /**
     * The flag is raised when an add is committed and lowered in onDismiss, so a second show made
     * before the pending add executes is ignored.
     */
    public boolean showing = false;

    public void showWithGeneratedTag(FragmentManager manager) {
        try {
            // These checks stop a fragment that is already added, visible, being removed or
            // pending from being added again. An IllegalStateException from the transaction is
            // swallowed and leaves showing false.
            if (!isAdded() && !isVisible() && !isRemoving() && !showing) {
                FragmentTransaction ft = manager.beginTransaction();
                // Example: a random 0.25 gives the tag "250.0".
                ft.add(this, String.valueOf(Math.random() * 1000));
                ft.commitAllowingStateLoss();
                showing = true;
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public abstract void setWindowParams();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, which runs before onCreateDialog, so the TalkMyDialog
        // theme and no-frame style reach the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TalkMyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // No-title must be requested before the dialog's content view is set.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // rootView is cleared in onDestroyView, so it is reused only if onCreateView runs again
        // within the same view lifecycle. It is detached from any old parent first, because a view
        // that already has a parent cannot be added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first so initView sees its @BindView fields; createPresenter may return
        // null, which onDestroy allows.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        initView();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // After this line, subclass code that runs later sees a null context.
        context = null;
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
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

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is captured in onStart, once it exists, and setWindowParams uses this field.
        dialog = getDialog();
        setWindowParams();
    }


    public DialogDismissListener dismissListener;

    public void setOnDialogDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DialogDismissListener {
        void dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (manager == null) {
            manager = getActivity().getSupportFragmentManager();
        }
        // A null or empty tag delegates to showWithGeneratedTag; any other tag goes through the
        // same guarded add that tolerates state loss.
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

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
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
