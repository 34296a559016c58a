/*
 * Non-cancelable, centered prompt asking whether the user is happy, with a headline that inserts
 * app_name into a format string. Both buttons act only once a callback has been set through
 * setCallback. Happy stores GO_STAR_HAPPY as true plus the time in GO_STAR_TIME, then calls
 * onHappy. Not happy stores false, calls onNotHappy and opens SendFbActivity. Neither button
 * dismisses the dialog here.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.SendFbActivity;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.PrefsManager;
import unnamed.ScreenSize;

public class GoStarDialog extends ChatDialogFragment {

    @BindView(R.id.tv_chat_happy)
    public TextView tv_chat_happy;
    @BindView(R.id.but_chat_happy)
    public Button but_chat_happy;
    @BindView(R.id.but_chat_no_happy)
    public Button but_chat_no_happy;
    /**
     * Null until setCallback runs; while null, both buttons do nothing and save no preferences.
     */
    private OnRatingListener callback;

    public static GoStarDialog newInstance() {
        return new GoStarDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_go_star;
    }

    @Override
    public void setWindowParams() {
        if (null != dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenSize.getScreenWidth();
            params.height = ScreenSize.getScreenHeight();
            // Full-screen like the others, but centered rather than anchored at the top.
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void initView() {
        setCancelable(false);
        tv_chat_happy.setText(String.format(context.getString(R.string.talk_go_star01), context.getString(R.string.app_name)));
        but_chat_happy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    PrefsManager.getInstance().putBoolean(AppConfig.GO_STAR_HAPPY, true);
                    PrefsManager.getInstance().putLong(AppConfig.GO_STAR_TIME, System.currentTimeMillis());
                    callback.onHappy();
                }
            }
        });
        but_chat_no_happy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // No timestamp is written on this path, so GO_STAR_TIME keeps whatever value
                    // it held before.
                    PrefsManager.getInstance().putBoolean(AppConfig.GO_STAR_HAPPY, false);
                    callback.onNotHappy();
                    Intent intent = new Intent(context, SendFbActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    public interface OnRatingListener {
        void onHappy();

        void onNotHappy();
    }

    public void setCallback(OnRatingListener callback) {
        this.callback = callback;
    }
}
