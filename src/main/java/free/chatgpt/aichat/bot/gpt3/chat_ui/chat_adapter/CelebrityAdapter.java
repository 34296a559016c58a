/*
 * Lists personas with a cover loaded by ImageLoader, a name and a handle line. Taps on each row's
 * start button go to the adapter's child-click listener.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotFamousBean;

import unnamed.ImageLoader;

public class CelebrityAdapter extends BaseQuickAdapter<GotFamousBean, BaseViewHolder> {
    public Context context;

    public CelebrityAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        //子项内部点击
        addChildClickViewIds(R.id.ll_ai_start);
    }

    @Override
    public void convert(BaseViewHolder helper, GotFamousBean item) {
        ImageLoader.load(context, item.getImg(), helper.getView(R.id.iv_ai_cover));
        helper.setText(R.id.tv_ai_name, item.getName());
        // Builds the handle from @, the doc value and _Ai; for example, doc abc gives @abc_Ai.
        helper.setText(R.id.tv_ai_dec, "@" + item.getDoc() + "_Ai");
    }
}
