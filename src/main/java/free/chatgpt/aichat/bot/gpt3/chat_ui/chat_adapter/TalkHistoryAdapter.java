/*
 * Lists saved conversations: each row shows the chat's time, an avatar and label chosen by the
 * chat's AI type, and a preview of the newest message parsed from the stored JSON. AI types 0 to 6
 * each get their own head image and name string, types 7 to 12 get robot heads labelled "AI", and
 * any other value gets the app icon with "AI".
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.PrefsManager;

public class TalkHistoryAdapter extends BaseQuickAdapter<GotChatHistoryBean, BaseViewHolder> {
    /**
     * Used to load head images and to read the name strings during binds.
     */
    public Context context;

    public TalkHistoryAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        PrefsManager.getInstance().getInt(AppConfig.KEY_AI_AVATAR, 0);
    }

    @Override
    public void convert(BaseViewHolder holder, GotChatHistoryBean item) {
        // Two format calls on the same timestamp are joined by a comma, month/day first and
        // hour:minute after it.
        holder.setText(R.id.tv_h_time, DateUtils.format(item.getChatTime(), "MM/dd") + "," + DateUtils.format(item.getChatTime(), "HH:mm"));
        // The chain tests the type in order; for example, type 8 picks chat_rob_head02 with the
        // label "AI".
        if (item.getAiType() == 0) {
            ImageLoader.loadRes(context, R.mipmap.talk_head01, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name01));
        } else if (item.getAiType() == 1) {
            ImageLoader.loadRes(context, R.mipmap.talk_head02, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name02));
        } else if (item.getAiType() == 2) {
            ImageLoader.loadRes(context, R.mipmap.talk_head03, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name03));
        } else if (item.getAiType() == 3) {
            ImageLoader.loadRes(context, R.mipmap.talk_head04, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name04));
        } else if (item.getAiType() == 4) {
            ImageLoader.loadRes(context, R.mipmap.talk_head05, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name05));
        } else if (item.getAiType() == 5) {
            ImageLoader.loadRes(context, R.mipmap.talk_head06, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name06));
        } else if (item.getAiType() == 6) {
            ImageLoader.loadRes(context, R.mipmap.talk_head07, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, context.getString(R.string.ai_name07));
        } else if (item.getAiType() == 7) {
            ImageLoader.loadRes(context, R.mipmap.chat_rob_head01, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        } else if (item.getAiType() == 8) {
            ImageLoader.loadRes(context, R.mipmap.chat_rob_head02, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        } else if (item.getAiType() == 9) {
            ImageLoader.loadRes(context, R.mipmap.chat_rob_head03, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        } else if (item.getAiType() == 10) {
            ImageLoader.loadRes(context, R.mipmap.chat_rob_head04, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        } else if (item.getAiType() == 11) {
            ImageLoader.loadRes(context, R.mipmap.chat_rob_head05, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        } else if (item.getAiType() == 12) {
            ImageLoader.loadRes(context, R.mipmap.chat_rob_head06, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        } else {
            ImageLoader.loadRes(context, R.mipmap.talk_app_icon, holder.getView(R.id.civ_head));
            holder.setText(R.id.tv_type, "AI");
        }


        // Parse failures are caught and logged, so one bad record does not break the list; the
        // preview is cleared first, so a recycled row never shows another chat's message.
        holder.setText(R.id.tv_ai_h_msg, "");
        try {
            // A new Gson is built on every bind; the list is parsed again each time a row is
            // shown.
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the full List<GotChatListBean> type, which
            // a class literal cannot express because of erasure.
            Type type = new TypeToken<List<GotChatListBean>>() {
            }.getType();
            // Gson gives null for null or blank input, and the check below then leaves the preview
            // empty.
            List<GotChatListBean> list = gson.fromJson(item.getMsgJson(), type);
            // The preview is the last element, the newest message; an empty list leaves the
            // preview empty.
            if (!CollectionUtils.isEmpty(list)) {
                holder.setText(R.id.tv_ai_h_msg, list.get(list.size()-1).getChatMsg());
            }
        } catch (Exception e) {
            // Bad JSON throws here, after the preview was reset, so the row shows an empty
            // preview.
            e.printStackTrace();
        }

    }
}
