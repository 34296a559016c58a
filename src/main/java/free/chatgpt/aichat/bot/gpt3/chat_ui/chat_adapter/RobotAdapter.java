/*
 * Shows robot pictures in a list, each set as a row background from the item's resource id, with a
 * highlight view shown behind the selected one. A refresh with any payload only toggles the
 * highlight, so the picture is not set again.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotRobotBean;

import java.util.List;

public class RobotAdapter extends BaseQuickAdapter<GotRobotBean, BaseViewHolder> {

    public RobotAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, GotRobotBean item) {
        // getImg must return a drawable resource id, since it is passed straight in as the
        // background resource.
        holder.setBackgroundResource(R.id.iv_robot, item.getImg());
        if (item.isSelect()){
            holder.getView(R.id.iv_robot_bg).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_robot_bg).setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GotRobotBean item, @NonNull List<?> payloads) {
        // Any payload, whatever it holds, takes the highlight-only path.
        if (payloads.size() > 0){
            if (item.isSelect()){
                helper.getView(R.id.iv_robot_bg).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_robot_bg).setVisibility(View.GONE);
            }
        }else {
            super.convert(helper, item, payloads);
        }
    }
}
