/*
 * Renders an image-request chat as rows: roles 1 and 2 draw as AI replies, and any other role
 * draws as the user's prompt. An AI row shows a spinner until the item is complete, then its text
 * and a pager of images with a page counter. A refresh with a payload only sets the final text
 * once the item's animation flag is set. The view fields hold the views of the row bound last and
 * are replaced on every bind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatArtListBean;

import java.util.List;

import unnamed.CollectionUtils;

public class TalkArtListAdapter extends BaseQuickAdapter<GotChatArtListBean, BaseViewHolder> {
    /**
     * This field and the view fields below point at the row bound most recently, not at any fixed
     * row.
     */
    public TextView textMsg;
    public SpinKitView loadingView;
    public ViewPager2 answerPager;
    /**
     * Kept from the constructor so each bind can build a MyViewPagerAdapter for its images.
     */
    public Context context;

    public TalkArtListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, GotChatArtListBean item) {
        textMsg = holder.getView(R.id.tv_art_msg);
        loadingView = holder.getView(R.id.skv_progress);
        answerPager = holder.getView(R.id.vp_answer_image);
        // Roles 1 and 2 share the AI background, icon and "Chat AI" name; every other role takes
        // the user branch.
        if (item.getRole() == 1 || item.getRole() == 2) {
            if (item.getRole() == 1) {
                holder.getView(R.id.ll_answer_images).setVisibility(View.GONE);
            }
            holder.getView(R.id.ll_talk_head).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_talk_head02).setVisibility(View.GONE);
            holder.setBackgroundResource(R.id.ll_art_root, R.drawable.talk_filling_chat_ai);
            holder.setImageResource(R.id.iv_talk_hand, R.mipmap.talk_app_icon);
            holder.setText(R.id.tv_talk_name, "Chat AI");
            // isComplete switches the row between the spinner and the finished text with its image
            // block.
            if (item.isComplete()) {
                textMsg.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                holder.getView(R.id.ll_answer_images).setVisibility(View.VISIBLE);
                // With an empty message, the text and the stop button keep whatever the row showed
                // before.
                if (!TextUtils.isEmpty(item.getChatMsg())) {
                    textMsg.setText(item.getChatMsg());
                    holder.getView(R.id.iv_stop_art).setVisibility(View.GONE);
                }
                // Each bind builds a new page adapter from the item's images; an empty list clears
                // the pager, so a recycled row shows no other message's images.
                if (!CollectionUtils.isEmpty(item.getImgList())) {
                    MyViewPagerAdapter imageAdapter = new MyViewPagerAdapter(context, item.getImgList());
                    answerPager.setAdapter(imageAdapter);
                    // The callback of the row's previous bind is kept in the pager's tag and
                    // replaced, so callbacks do not pile up.
                    if (answerPager.getTag() != null) {
                        answerPager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) answerPager.getTag());
                    }
                    // The callback captures this bind's holder and item, so the counter always
                    // counts the images of the message now on the row.
                    ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // The counter is 1-based over the number of images, so position 2 of
                            // four shows "3/4".
                            holder.setText(R.id.tv_number, (position + 1 + "") + "/" + item.getImgList().size());
                        }
                    };
                    answerPager.registerOnPageChangeCallback(pageCallback);
                    // The tag is the only reference to the callback kept for the next bind's
                    // unregister step.
                    answerPager.setTag(pageCallback);
                } else {
                    answerPager.setAdapter(null);
                }
            } else {
                // While the reply is pending, text and images are both hidden and only the spinner
                // shows.
                textMsg.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_answer_images).setVisibility(View.GONE);
            }
        } else {//我的回答
            // The user's prompt row hides the AI header, spinner and images and shows its text at
            // once.
            holder.getView(R.id.ll_talk_head).setVisibility(View.GONE);
            holder.getView(R.id.ll_talk_head02).setVisibility(View.VISIBLE);
            textMsg.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            holder.getView(R.id.ll_answer_images).setVisibility(View.GONE);
            holder.setBackgroundResource(R.id.ll_art_root, R.drawable.talk_filling_chat_my);
            holder.setImageResource(R.id.iv_talk_hand, R.mipmap.talk_app_icon);
            holder.setText(R.id.tv_talk_name, "You");
            textMsg.setText(item.getChatMsg());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GotChatArtListBean item, @NonNull List<?> payloads) {
        // Only the text is touched here; if the animation flag is not yet set, the row is left
        // unchanged.
        if (payloads.size() > 0) {
            textMsg = helper.getView(R.id.tv_art_msg);
            if (item.isAnimFinish()) {
                textMsg.setText(item.getChatMsg());
                helper.getView(R.id.iv_stop_art).setVisibility(View.GONE);
            }
        } else {
            super.convert(helper, item, payloads);
        }
    }
}
