/*
 * Full-screen dialog offering extra chat messages, either by watching a rewarded ad or by opening
 * the subscription screen. On setup it asks AdManager to load a rewarded ad if none is held, wires
 * three buttons, and fills the tip text with AppConfig.AD_MSG_COUNT. The ad button only logs and
 * forwards to the OnWatchAdListener the host passes to setListener. This dialog neither shows the
 * ad nor dismisses itself on that path, so the listener owns what follows.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.PaySubActivity02;

import unnamed.AppConfig;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.BasePresenter;
import unnamed.ChatAdType;
import unnamed.ScreenSize;

public class GetMsgDialog extends ChatDialogFragment {

    @BindView(R.id.iv_close_dialog)
    public ImageView iv_close_dialog;

    @BindView(R.id.but_get_free)
    public Button but_get_free;
    @BindView(R.id.tv_msg_tip)
    public TextView tv_msg_tip;
    @BindView(R.id.but_ad_msg)
    public LinearLayout but_ad_msg;
    private boolean autoGoPay = false;

    /**
     * Supplied by the host; while null, tapping the ad button does nothing, not even logging the
     * event.
     */
    private OnWatchAdListener listener;

    public void setListener(OnWatchAdListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_get_free;
    }

    @Override
    public void setWindowParams() {
        // When dialog is null the window attributes are left untouched.
        if (null != dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes the window to the full screen width and height reported by ScreenSize,
            // anchored at the top.
            params.width = ScreenSize.getScreenWidth();
            params.height = ScreenSize.getScreenHeight();
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }

    @Override
    public void initView() {
        // Any failure from the ad manager is only printed, so the button wiring below still runs.
        try {
            AdManager adManager = AdManager.getInstance(context);
            ChatAdType adType = ChatAdType.CHAT_REWARD_AD;
            // load a rewarded ad only when none is available yet
            if (adManager.getRewardedAd(adType) == null) {
                AdManager.getInstance(context).loadRewardedAds(adType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        but_ad_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Analytics.logEvent(context, "look_ad_add_chat");
                    listener.onWatchAd();
                }
            }
        });
        but_get_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoGoPay) {
                    Analytics.logEvent(context, "auto_go_pay_vip");
                } else {
                    Analytics.logEvent(context, "no_auto_go_pay_vip");
                }
                // Opens PaySubActivity02 from the dialog's context and then closes the dialog,
                // whichever event was logged above.
                Intent intent = new Intent(context, PaySubActivity02.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        // The resource is used as a format pattern and the count is passed as text, e.g. a count
        // of 3 becomes "3".
        tv_msg_tip.setText(String.format(context.getString(R.string.talk_look_ad_get_msg02), String.valueOf(AppConfig.AD_MSG_COUNT)));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Implemented by the host; onWatchAd is invoked on each tap of the ad button while a listener
     * is set.
     */
    public interface OnWatchAdListener {
        void onWatchAd();
    }
}
