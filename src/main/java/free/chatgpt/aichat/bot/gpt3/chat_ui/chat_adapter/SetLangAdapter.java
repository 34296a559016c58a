/*
 * Binds language rows that show the language code in brackets next to its name, with a check mark
 * visible only on the selected row. A refresh with any payload only toggles the mark, and an empty
 * payload list falls back to the full bind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotLangBean;

import java.util.List;

public class SetLangAdapter extends BaseQuickAdapter<GotLangBean, BaseViewHolder> {

    public SetLangAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, GotLangBean item) {
        // For a code "xx" the first view reads "(xx)"; setText returns the holder, so both texts
        // are set in one chain.
        holder.setText(R.id.tv_lang_text01, "(" + item.getLangCode() + ")").setText(R.id.tv_lang_text02, item.getLangText());
        // Both branches set the visibility, so a recycled row never keeps a check mark from its
        // earlier item.
        if (item.isSelect()){
            holder.getView(R.id.iv_set).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_set).setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GotLangBean item, @NonNull List<?> payloads) {
        // Only the check mark changes here, which keeps the texts as they are while the selection
        // moves.
        if (payloads.size() > 0){
            if (item.isSelect()){
                helper.getView(R.id.iv_set).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_set).setVisibility(View.GONE);
            }
        }else {
            super.convert(helper, item, payloads);
        }
    }
}
