/*
 * Lists art styles with a cover loaded by ImageLoader, a title, a description and a number. Taps
 * on each row's action button go to the adapter's child-click listener.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotArtImgBean;

import unnamed.ImageLoader;

public class ChatArtImgAdapter extends BaseQuickAdapter<GotArtImgBean, BaseViewHolder> {
    public Context context;
    public ChatArtImgAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // The context is kept for the ImageLoader call in convert.
        this.context = context;
        //子项内部点击
        addChildClickViewIds(R.id.but_do_art);
    }

    @Override
    public void convert(BaseViewHolder helper, GotArtImgBean item) {
        ImageLoader.load(context, item.getArtCover(), helper.getView(R.id.iv_art_cover));

        helper.setText(R.id.tv_art_title, item.getArtTitle());
        helper.setText(R.id.tv_art_des, item.getArtDoc());
        helper.setText(R.id.tv_art_number, item.getArtNum());
    }
}
