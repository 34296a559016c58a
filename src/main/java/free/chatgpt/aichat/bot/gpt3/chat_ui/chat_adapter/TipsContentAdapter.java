/*
 * Lists topic tips by writing each TopicBean's content into tv_tip_content of the supplied row
 * layout; the context parameter is accepted but not stored, so each row depends only on its bean.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.TalkTopicBean;

public class TipsContentAdapter extends BaseQuickAdapter<TalkTopicBean.TopicBean, BaseViewHolder> {

    public TipsContentAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, TalkTopicBean.TopicBean item) {
        helper.setText(R.id.tv_tip_content, item.getContent());
    }


}
