/*
 * Feeds a banner carousel with pages that each show a picture from a drawable resource id and a
 * message text, using one view holder type for all pages.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.ChatAiRobBean;

import java.util.List;

public class AiBannerAdapter extends BannerAdapter<ChatAiRobBean, AiBannerAdapter.AiBannerViewHolder> {
    public AiBannerAdapter(Context context, List<ChatAiRobBean> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder
    @Override
    public AiBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the page layout params from the
        // parent.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_item_chat_ai,parent,false);

        return new AiBannerViewHolder(view);
    }

    //绑定数据
    @Override
    public void onBindView(AiBannerViewHolder holder, ChatAiRobBean data, int position, int size) {
        // getRobImg is used as a resource id, so each item must carry a packaged drawable.
        holder.coverView.setImageResource(data.getRobImg());
        holder.msgView.setText(data.getRobMsg());
    }

    /**
     * Holds the message and cover views found once at creation, so binding needs no repeated
     * lookups.
     */
    public class AiBannerViewHolder extends RecyclerView.ViewHolder {
        public TextView msgView;
        public ImageView coverView;

        public AiBannerViewHolder(View view) {
            super(view);
            msgView = view.findViewById(R.id.tv_ai_msg);
            coverView = view.findViewById(R.id.iv_ai_cover);

        }
    }

}
