/*
 * Renders the main chat transcript. Roles 1, 2 and 3 are AI rows and any other role is the user's
 * message with an avatar. A fresh AI reply is typed out through TalkTextView, and the listener is
 * told when typing starts and finishes, while history rows and replies already animated show their
 * text at once. Whichever path finishes the reply, role 1 ends with share and copy buttons and
 * role 3 with the ad button. A refresh with a payload stops the typing and shows the full text
 * once the item is flagged as finished. Both avatars are read from preferences only in the
 * constructor.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget.TalkTextView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ImageLoader;
import unnamed.PrefsManager;

public class TalkListAdapter extends BaseQuickAdapter<GotChatListBean, BaseViewHolder> {
    /**
     * A drawable resource id stored in preferences, defaulting to the app icon; read once, so
     * later changes need a new adapter.
     */
    public int aiAvatarRes;
    /**
     * An empty string means no custom avatar, and user rows then keep the app icon.
     */
    public String userAvatarUrl;
    public Context context;
    /**
     * This field and loadingView point at the row bound last and are replaced on each bind.
     */
    public TalkTextView msgView;
    public SpinKitView loadingView;

    public TalkListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        aiAvatarRes = PrefsManager.getInstance().getInt(AppConfig.KEY_AI_AVATAR, R.mipmap.talk_app_icon);
        userAvatarUrl = PrefsManager.getInstance().getString(AppConfig.KEY_USER_AVATAR_URL, "");
        // Registers these views so that clicks on them reach the adapter's child-click handler,
        // which the caller sets.
        addChildClickViewIds(R.id.iv_msg_copy,R.id.iv_stop_talk,R.id.iv_msg_share,R.id.ll_tips,R.id.but_go_ad);
    }

    @Override
    public void convert(BaseViewHolder holder, GotChatListBean item) {
        msgView = holder.getView(R.id.tv_talk_msg);
        loadingView = holder.getView(R.id.skv_progress);
        if (item.getRole() == 1 || item.getRole() == 2 || item.getRole() == 3) {
            holder.getView(R.id.ll_talk_root).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_my_root).setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_talk_hand, aiAvatarRes);
            holder.setText(R.id.tv_talk_name, "Chat AI");
            // The ad button shows only on a finished role 3 row; a recycled row starts without it.
            holder.getView(R.id.but_go_ad).setVisibility(View.GONE);
            // Role 1 gets the action menu, role 2 the tips area, and role 3 neither.
            if (item.getRole() == 1) {
                holder.getView(R.id.ll_menu).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_tips).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_menu).setVisibility(View.GONE);
                if (item.getRole() == 3) {
                    holder.getView(R.id.ll_tips).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_tips).setVisibility(View.VISIBLE);
                }
            }
            if (item.isComplete()) {
                msgView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // An empty message leaves the text and action buttons as the row had them.
                if (!TextUtils.isEmpty(item.getChatMsg())) {
                    // Rows loaded from history skip the typing animation and show their text at
                    // once.
                    if (!item.isFormHistory()) {
                        if (!item.isAnimFinish()) {
                            // The listener is optional; without it, typing still runs and only the
                            // notices are skipped.
                            if (listener != null) {
                                listener.onTypingStart(holder.getAdapterPosition(), item.getChatMsg());
                            }
                            // While typing, only the stop button shows; share and copy wait for
                            // the end.
                            holder.getView(R.id.iv_stop_talk).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_msg_share).setVisibility(View.GONE);
                            holder.getView(R.id.iv_msg_copy).setVisibility(View.GONE);
                            // The finish callback captures this bind's holder and item, so it
                            // updates the row and role it started for.
                            msgView.setTypingText(item.getChatMsg()).start().setOnTypingFinishListener(new TalkTextView.OnTypingFinishListener() {
                                @Override
                                public void onFinish() {
                                    // Puts the row in the same end state that the payload refresh
                                    // and the immediate paths give.
                                    holder.getView(R.id.iv_stop_talk).setVisibility(View.GONE);
                                    if (item.getRole() == 1) {
                                        holder.getView(R.id.iv_msg_share).setVisibility(View.VISIBLE);
                                    } else {
                                        holder.getView(R.id.iv_msg_share).setVisibility(View.GONE);
                                    }
                                    if (item.getRole() == 1) {
                                        holder.getView(R.id.iv_msg_copy).setVisibility(View.VISIBLE);
                                    } else {
                                        holder.getView(R.id.iv_msg_copy).setVisibility(View.GONE);
                                    }
                                    if (item.getRole() == 3) {
                                        holder.getView(R.id.but_go_ad).setVisibility(View.VISIBLE);
                                    }else {
                                        holder.getView(R.id.but_go_ad).setVisibility(View.GONE);
                                    }
                                    if (listener!=null){
                                        // The position is read when typing ends, so it follows any
                                        // move of the row since the start.
                                        listener.onTypingFinished(holder.getAdapterPosition());
                                    }
                                }
                            });
                        } else {
                            // The animation already ran, so the full text is set directly with no
                            // notice to the listener.
                            msgView.setText(item.getChatMsg());
                            holder.getView(R.id.iv_stop_talk).setVisibility(View.GONE);
                            if (item.getRole() == 1) {
                                holder.getView(R.id.iv_msg_share).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.iv_msg_share).setVisibility(View.GONE);
                            }
                            if (item.getRole() == 1) {
                                holder.getView(R.id.iv_msg_copy).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.iv_msg_copy).setVisibility(View.GONE);
                            }
                            // For roles other than 3, the ad button stays hidden from the reset
                            // made earlier in this bind.
                            if (item.getRole() == 3) {
                                holder.getView(R.id.but_go_ad).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Same end state as the animated-finish path, with no typing and no
                        // listener calls.
                        msgView.setText(item.getChatMsg());
                        holder.getView(R.id.iv_stop_talk).setVisibility(View.GONE);
                        if (item.getRole() == 1) {
                            holder.getView(R.id.iv_msg_share).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.iv_msg_share).setVisibility(View.GONE);
                        }
                        if (item.getRole() == 1) {
                            holder.getView(R.id.iv_msg_copy).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.iv_msg_copy).setVisibility(View.GONE);
                        }
                        if (item.getRole() == 3) {
                            holder.getView(R.id.but_go_ad).setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Until the reply arrives, only the spinner shows in place of the message.
                msgView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            // The user's row hides the whole AI block, so no AI controls carry over from a
            // recycled row.
            holder.getView(R.id.ll_talk_root).setVisibility(View.GONE);
            holder.getView(R.id.ll_my_root).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_msg_copy).setVisibility(View.GONE);
            holder.setText(R.id.tv_my_msg, item.getChatMsg());
            // The icon is set first, so a recycled row never shows another user's picture while
            // the URL load runs.
            holder.setImageResource(R.id.iv_my_head, R.mipmap.talk_app_icon);
            if (!TextUtils.isEmpty(userAvatarUrl)) {
                ImageLoader.loadUrl(context, userAvatarUrl, holder.getView(R.id.iv_my_head));
            } else {
                holder.setImageResource(R.id.iv_my_head, R.mipmap.talk_app_icon);
            }
        }


    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GotChatListBean item, @NonNull List<?> payloads) {
        // Without the animation flag the payload changes nothing, and typing keeps going.
        if (payloads.size() > 0) {
            msgView = helper.getView(R.id.tv_talk_msg);
            if (item.isAnimFinish()) {
                // stop ends the running typing animation before the full text is set.
                msgView.stop();
                msgView.setText(item.getChatMsg());
                helper.getView(R.id.iv_stop_talk).setVisibility(View.GONE);
                if (item.getRole() == 1) {
                    helper.getView(R.id.iv_msg_share).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_msg_share).setVisibility(View.GONE);
                }
                if (item.getRole() == 1) {
                    helper.getView(R.id.iv_msg_copy).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_msg_copy).setVisibility(View.GONE);
                }
                if (item.getRole() == 3) {
                    helper.getView(R.id.but_go_ad).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.but_go_ad).setVisibility(View.GONE);
                }
            }
        } else {
            super.convert(helper, item, payloads);
        }
    }

    /**
     * May be null; every call in this class checks it first.
     */
    public TalkMsgListener listener;

    public void setListener(TalkMsgListener listener) {
        this.listener = listener;
    }

    /**
     * Each pos is the holder's adapter position at the moment the notice is sent.
     */
    public interface TalkMsgListener {
        void onTypingStart(int pos, String msg);

        void onTypingFinished(int pos);
    }
}
