/*
 * Non-cancelable rating prompt with a star bar and a "next time" option. Each rating change
 * schedules one of two routes on a Handler, 400 ms later. A rating of exactly 5 opens the Play
 * Store listing and stores GIVE_STAR_DONE as true. Any other rating stores it as false, records
 * the current time under GIVE_STAR_TIME and opens SendFbActivity. Either route then dismisses the
 * dialog; openStoreRating is static and accepts any Context.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chat.mvp.chat_base.ChatBaseApplication;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.SendFbActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget.StarRatingBar;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.PrefsManager;
import unnamed.ScreenSize;

public class GiveStarDialog extends ChatDialogFragment {

    @BindView(R.id.rb_star)
    public StarRatingBar rb_star;
    @BindView(R.id.ll_star_next_time)
    public LinearLayout ll_star_next_time;

    public static GiveStarDialog newInstance() {
        return new GiveStarDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_dialog_five_star;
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
        // Back presses and outside touches cannot close it; only the next-time row or a rating
        // does.
        setCancelable(false);
        ll_star_next_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rb_star.setOnRatingChangeListener(new StarRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                try {
                    // new Handler() uses the looper of the thread delivering the rating change, so
                    // run executes on that thread after 400 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ratingCount == 5) {
                                // Passes the application instance rather than the dialog's
                                // context, so the store launch does not depend on the dialog still
                                // being attached.
                                openStoreRating(ChatBaseApplication.getInstance());
                                PrefsManager.getInstance().putBoolean(AppConfig.GIVE_STAR_DONE, true);
                            } else {
                                // context can be null by the time the delayed run fires; the
                                // application instance then starts SendFbActivity, which needs
                                // FLAG_ACTIVITY_NEW_TASK because it is not an Activity context.
                                if (context != null) {
                                    PrefsManager.getInstance().putBoolean(AppConfig.GIVE_STAR_DONE, false);
                                    PrefsManager.getInstance().putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis());
                                    Intent intent = new Intent(context, SendFbActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    PrefsManager.getInstance().putBoolean(AppConfig.GIVE_STAR_DONE, false);
                                    PrefsManager.getInstance().putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis());
                                    Intent intent = new Intent(ChatBaseApplication.getInstance(), SendFbActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ChatBaseApplication.getInstance().startActivity(intent);
                                }
                            }
                            dismiss();
                        }
                    }, 400);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * First targets the Play Store app with a market URI built from getPackageName. If that
     * throws, for example ActivityNotFoundException when the store app is absent, it retries with
     * the https listing URL and lets any capable app open it. Both intents carry NEW_TASK so a
     * non-Activity context can start them.
     */
    public static void openStoreRating(Context context) {
        try {
            if (null != context.getPackageName()) {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setPackage("com.android.vending");
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This second launch sits outside any try, so a failure here propagates to the caller.
            if (null != context) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
            }
        }
    }
}
