/*
 * Shows a plain list of strings, writing each item into the tv_ex_text view of the layout passed
 * in; the context argument is not stored.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;

public class TalkTopicExAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TalkTopicExAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_ex_text, item);
    }


}
