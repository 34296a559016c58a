/*
 * Binds language choices to rows that show the language name and a checkbox mirroring the item's
 * selection flag. A refresh with any payload only resets the checkbox and leaves the name
 * untouched, while a refresh with no payload runs the full bind.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotLangBean;

import java.util.List;

public class NewLangAdapter extends BaseQuickAdapter<GotLangBean, BaseViewHolder> {
    /**
     * Holds the checkbox of whichever row was bound last and is overwritten on every bind.
     */
    public CheckBox checkBox;

    public NewLangAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, GotLangBean item) {
        checkBox = holder.getView(R.id.checkbox);
        holder.setText(R.id.tv_lang_name, item.getLangText());
        checkBox.setChecked(item.isSelect());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GotLangBean item, @NonNull List<?> payloads) {
        // The payload content is never read; any non-empty list counts as a selection-only
        // refresh.
        if (payloads.size() > 0){
            checkBox = helper.getView(R.id.checkbox);
            checkBox.setChecked(item.isSelect());
        }else {
            super.convert(helper, item, payloads);
        }
    }
}
