/*
 * Shows tip category titles, where each row's background marks whether its TalkTopicBean is the
 * clicked one. A full bind sets the title, icon and background. A bind that carries any payload
 * swaps only the background, so a change of selection can be redrawn without rebinding the text
 * and icon.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.TalkTopicBean;

import java.util.List;

import unnamed.CollectionUtils;

public class TipsTitleAdapter extends BaseQuickAdapter<TalkTopicBean, BaseViewHolder> {

    public TipsTitleAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, TalkTopicBean item) {
        helper.setText(R.id.tv_tip_title, item.getTitle());
        helper.setBackgroundResource(R.id.ll_tip_bg, item.isClick() ? R.mipmap.talk_tips_title01 : R.mipmap.talk_tips_title02);
        // The icon is applied as a background resource, so getIcon() must return a drawable
        // resource id.
        helper.setBackgroundResource(R.id.iv_icon, item.getIcon());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TalkTopicBean item, @NonNull List<?> payloads) {
        // With payloads only the selection background is refreshed
        if (!CollectionUtils.isEmpty(payloads)) {
            helper.setBackgroundResource(R.id.ll_tip_bg, item.isClick() ? R.mipmap.talk_tips_title01 : R.mipmap.talk_tips_title02);

        } else {
            super.convert(helper, item, payloads);
        }
    }

}
