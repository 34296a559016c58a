/*
 * Pages through persona cards endlessly by reporting a near-unlimited item count and mapping each
 * position back onto robList with a modulo.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.ChatAiRobBean;

import java.util.List;

public class MyChatAiViewPagerAdapter extends RecyclerView.Adapter<MyChatAiViewPagerAdapter.AiPagerViewHolder> {
    public List<ChatAiRobBean> robList;

    @Override
    public void onBindViewHolder(@NonNull AiPagerViewHolder holder, int position) {
        // Wraps positions onto the list: with 3 items, position 7 binds item 1. robList must be
        // non-empty, because a size of 0 makes the modulo throw.
        int realPosition = position % robList.size();
        holder.coverView.setImageResource(robList.get(realPosition).getRobImg());
        holder.msgView.setText(robList.get(realPosition).getRobMsg());
    }

    @Override
    public int getItemCount() {
        // Effectively endless; this count never indexes robList directly, only through the modulo
        // in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public AiPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, the root gets no layout params from the XML, so full-size
        // params are set by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_item_chat_ai, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new AiPagerViewHolder(view);
    }

    public class AiPagerViewHolder extends RecyclerView.ViewHolder {
        public TextView msgView;
        public ImageView coverView;

        public AiPagerViewHolder(@NonNull View view) {
            super(view);

            msgView = view.findViewById(R.id.tv_ai_msg);
            coverView = view.findViewById(R.id.iv_ai_cover);
        }
    }
}
