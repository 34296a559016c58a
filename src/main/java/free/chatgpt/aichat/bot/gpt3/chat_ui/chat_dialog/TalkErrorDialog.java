/*
 * Full-screen, top-anchored error dialog whose text depends on an isLimit flag that newInstance
 * places in the fragment arguments. initView copies the flag into limited. When it is true, the
 * title becomes talk_limit_tip_03 and the tip becomes talk_limit_tip_02 or talk_limit_tip_01,
 * depending on AppConfig.SHOW_LIMIT_TIP_02. When it is false the layout's own texts stay, and the
 * close icon dismisses the dialog.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import free.chatgpt.aichat.bot.gpt3.R;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.ScreenSize;

public class TalkErrorDialog extends ChatDialogFragment {

    @BindView(R.id.iv_dialog_close)
    public ImageView iv_dialog_close;
    @BindView(R.id.tv_error_title)
    public TextView tv_error_title;
    @BindView(R.id.tv_error_tips)
    public TextView tv_error_tips;
    /**
     * Set from the arguments in initView, so it reads false before that runs.
     */
    public boolean limited;

    /**
     * Keeping the flag in the arguments Bundle lets it survive the system recreating the fragment.
     */
    public static TalkErrorDialog newInstance(boolean isLimit) {
        Bundle args = new Bundle();
        args.putBoolean("isLimit", isLimit);
        TalkErrorDialog fragment = new TalkErrorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_system_error;
    }

    @Override
    public void setWindowParams() {
        if (null != dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenSize.getScreenWidth();
            params.height = ScreenSize.getScreenHeight();
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }

    @Override
    public void initView() {
        // Relies on arguments set by newInstance; the false default applies only when the key is
        // absent.
        limited = getArguments().getBoolean("isLimit", false);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        try {
            if (limited == true) {
                tv_error_title.setText(context.getString(R.string.talk_limit_tip_03));
                if (AppConfig.SHOW_LIMIT_TIP_02) {
                    tv_error_tips.setText(context.getString(R.string.talk_limit_tip_02));
                    return;
                }else{
                    tv_error_tips.setText(context.getString(R.string.talk_limit_tip_01));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
