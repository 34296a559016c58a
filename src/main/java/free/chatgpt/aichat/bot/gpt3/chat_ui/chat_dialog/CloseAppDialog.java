/*
 * Exit confirmation shown as a full-width window at the bottom of the screen, with a transparent
 * background, an inline banner ad and an exit text. Tapping the exit text or pressing back reports
 * onExit to the listener; this class dismisses on neither. Dismissing the dialog destroys
 * AdManager's native ad.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview.ChatAdmobNativeAdView04;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.BasePresenter;
import unnamed.ScreenSize;

public class CloseAppDialog extends ChatBottomDialogFragment {

    public static CloseAppDialog newInstance() {

        return new CloseAppDialog();
    }


    @BindView(R.id.tv_exit_app)
    public TextView tv_exit_app;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.bom_native)
    public ChatAdmobNativeAdView04 bom_native;


    @Override
    public void setWindowParams() {
        if (null != dialog) {
            final Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ScreenSize.getScreenWidth();
            windowParams.gravity = Gravity.BOTTOM;
            window.setAttributes(windowParams);
            try {
                // The key listener is attached in setWindowParams, so it takes effect from onStart
                // on.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        // Only the back key's ACTION_DOWN is consumed and turned into onExit.
                        // ACTION_UP and every other key return false and go on to the dialog's
                        // normal handling.
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (listener != null) {
                                listener.onExit();
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_exit;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The event is logged each time the view is created, not each time the dialog is shown
        // again from a kept view.
        Analytics.logEvent(context, "in_exit_dialog");
        tv_exit_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
        try {
            // The cast needs the attached context to be an Activity; a failing cast or ad call is
            // caught and printed, and fl_banner stays as inflated.
            AdManager.getInstance(context).showInlineBannerAd((Activity) context, fl_banner);

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public ExitListener listener;

    public interface ExitListener {
        void onExit();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // The native ad is destroyed before super.onDismiss clears the showing flag.
        AdManager.getInstance(context).destroyNativeAd();
        super.onDismiss(dialog);
    }

}
