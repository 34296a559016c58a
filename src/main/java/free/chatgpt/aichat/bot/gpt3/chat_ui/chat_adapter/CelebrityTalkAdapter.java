/*
 * Renders a chat list in which roles 1 and 3 are the AI side, with avatar, name and a typing text
 * view, and every other role is the user's own bubble. An AI reply that is not complete shows a
 * spinner. A complete reply is typed out, or shown whole once isAnimFinish is set. When typing
 * ends, the host learns the row position through TypingListener. Role 3 replies also show a button
 * whose taps reach the adapter's child-click listener.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget.TalkTextView;

public class CelebrityTalkAdapter extends BaseQuickAdapter<GotChatListBean, BaseViewHolder> {
    /**
     * Views of the row bound most recently; each convert call overwrites them, so they do not
     * refer to any fixed row.
     */
    public TalkTextView talkText;
    public SpinKitView progressView;
    /**
     * Avatar drawable id for AI rows; 0 falls back to the app icon.
     */
    public int avatarRes;
    public String aiName;
    public TypingListener typingListener;

    public CelebrityTalkAdapter(Context context, int layoutResId, int avatarRes, String aiName) {
        super(layoutResId);
        this.avatarRes = avatarRes;
        this.aiName = aiName;
        //子项内部点击
        addChildClickViewIds(R.id.but_go_ad);
    }

    @Override
    public void convert(BaseViewHolder helper, GotChatListBean item) {
        talkText = helper.getView(R.id.ftv_ai_msg);
        progressView = helper.getView(R.id.skv_progress);

        //自己
        if (item.getRole() != 1 && item.getRole() != 3) {
            helper.getView(R.id.tv_my_msg).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_ai_talk).setVisibility(View.GONE);
            helper.setText(R.id.tv_my_msg, item.getChatMsg());
        } else {
            if (0 != avatarRes) {
                helper.setImageResource(R.id.ai_hand, avatarRes);
            } else {
                helper.setImageResource(R.id.ai_hand, R.mipmap.talk_app_icon);
            }

            helper.setText(R.id.tv_ai_name, aiName);

            helper.getView(R.id.tv_my_msg).setVisibility(View.GONE);
            helper.getView(R.id.ll_ai_talk).setVisibility(View.VISIBLE);
            if (item.isComplete()) {
                talkText.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                // Role 1 hides the extra button and role 3 shows it.
                if (item.getRole() == 1) {
                    helper.getView(R.id.but_go_ad).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.but_go_ad).setVisibility(View.VISIBLE);
                }

                // An empty or null reply skips the text calls altogether.
                if (!TextUtils.isEmpty(item.getChatMsg())) {
                    // A message already typed out shows whole; a new one is typed out, and only
                    // then is the listener told.
                    if (item.isAnimFinish()) {
                        talkText.setTypingText(item.getChatMsg()).setText(item.getChatMsg());
                    } else {
                        talkText.setTypingText(item.getChatMsg()).start().setOnTypingFinishListener(() -> {
                            // 唤醒监听器，告诉外部当前位置
                            if (typingListener != null) {
                                // The position is read when typing ends, so it reflects where the
                                // row sits at that moment.
                                typingListener.onTypingFinished(helper.getAdapterPosition());
                            }
                        });
                    }
                }
            } else {
                // A reply that is not complete shows only the spinner.
                talkText.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one listener at a time; a new one replaces the old, and null stops the callbacks.
     */
    public void setTypingListener(TypingListener listener) {
        this.typingListener = listener;
    }

    public interface TypingListener {
        void onTypingFinished(int position);
    }
}
