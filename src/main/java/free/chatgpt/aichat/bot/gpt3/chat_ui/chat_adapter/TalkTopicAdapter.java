/*
 * Binds a topic list that mixes two row kinds. Type 0 rows show a topic's name, description and
 * icon. Type 1 rows host a native ad view. An ad row reuses an ad that AdManager already has
 * cached, and starts a new load into that row's view only when none is cached.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview.ChatAdmobNativeAdView03;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;

import java.util.List;

import unnamed.AdManager;
import unnamed.ChatAdType;

public class TalkTopicAdapter extends BaseMultiItemQuickAdapter<GotTopicBean.MessageBean, BaseViewHolder> {

    public Context context;

    public TalkTopicAdapter(Context context, List<GotTopicBean.MessageBean> data) {
        super(data);
        this.context = context;
        // Each item's reported type selects one of these two layouts, so beans must report 0 or 1.
        this.addItemType(0, R.layout.talk_item_topic);
        this.addItemType(1, R.layout.talk_native_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, GotTopicBean.MessageBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_topic_title, item.getTopicName());
                helper.setText(R.id.tv_topic_dec, item.getTopicDoc());
                helper.setImageResource(R.id.iv_left_cover, item.getLeftIcon());
                // The absolute adapter position counts every item, ad rows included, and only
                // position 0 hides the pro badge.
                if (helper.getAbsoluteAdapterPosition() == 0) {
                    helper.getView(R.id.iv_is_pro).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_is_pro).setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                try {
                        // The field holds only the ad view of the ad row bound most recently; each
                        // bind overwrites it.
                        nativeAdView = helper.getView(R.id.bom_native);
                        if (AdManager.getInstance(context).getNativeAd() != null) {
                            AdManager.getInstance(context).bindCachedNativeAd(nativeAdView);
                        } else {
                            // The cast needs the adapter's context to be an Activity; otherwise
                            // the ClassCastException is caught below and no ad is requested.
                            AdManager.getInstance(context).loadNativeAd((Activity) context, ChatAdType.CHAT_NATIVE_AD, nativeAdView);
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public ChatAdmobNativeAdView03 nativeAdView;
}
