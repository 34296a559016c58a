/*
 * Base for bottom-sheet dialogs that own a presenter. The presenter is created when the view is
 * requested and detached when the fragment is destroyed. The loading and message callbacks of
 * BaseListener do nothing unless a subclass overrides them.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.BaseListener;
import unnamed.BasePresenter;

public abstract class BaseBottomSheetDialog<P extends BasePresenter> extends BottomSheetDialogFragment implements BaseListener {

    public P presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        presenter = createPresenter();
        // initViews runs before this method returns, so the fragment's getView() is still null
        // while it executes.
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract P createPresenter();

    public abstract void initViews();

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
