/*
 * Shows a row of title tabs whose background marks the clicked one. A payload path refreshes only
 * the background, so a change of selection does not rebind the title.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.CelebrityTitleBean;

import java.util.List;

import unnamed.CollectionUtils;

public class CelebrityTitleAdapter extends BaseQuickAdapter<CelebrityTitleBean, BaseViewHolder> {
    public CelebrityTitleAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CelebrityTitleBean item) {
        helper.setText(R.id.tv_tip_title, item.getTitle());
        // A true isClick gets the selected background; false gets the plain one.
        if (item.isClick()) {
            helper.setBackgroundResource(R.id.ll_tip_bg, R.mipmap.talk_tips_title01);
        } else {
            helper.setBackgroundResource(R.id.ll_tip_bg, R.mipmap.talk_tips_title02);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CelebrityTitleBean item, @NonNull List<?> payloads) {
        // A non-empty payload list means a partial update, in which only the background follows
        // isClick. An empty list is handed to the base implementation.
        if (!CollectionUtils.isEmpty(payloads)) {
            if (item.isClick()) {
                helper.setBackgroundResource(R.id.ll_tip_bg, R.mipmap.talk_tips_title01);
            } else {
                helper.setBackgroundResource(R.id.ll_tip_bg, R.mipmap.talk_tips_title02);
            }
        } else {
            super.convert(helper, item, payloads);
        }
    }
}
