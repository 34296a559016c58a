/*
 * Does the same row binding as the tip content list but for plain strings: each string goes into
 * tv_tip_content of the given layout, and the context is not stored.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;

public class TipsContentAdapter02 extends BaseQuickAdapter<String, BaseViewHolder> {

    public TipsContentAdapter02(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tip_content, item);
    }


}
