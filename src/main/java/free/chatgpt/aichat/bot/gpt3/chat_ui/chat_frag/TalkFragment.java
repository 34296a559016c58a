/*
 * Shows the chat topic list. initView asks the TopicPresenter to load topics, preloads an
 * interstitial ad and sets up a vertical RecyclerView whose TalkTopicAdapter starts empty. The
 * presenter answers through onTopicsLoaded, which joins every topic's message beans into one list,
 * gives the first seven fixed artwork and hands the list to the adapter. Tapping a type-0 row logs
 * the tap, saves its head image to preferences and opens BotAiTopicActivity, showing a cached
 * interstitial first when not in review. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, and sticky HIDE_AD_ITEMS events drop the first type-1 row.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chat.mvp.chat_base.ChatBaseFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotHomeTypeBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.BotAiTopicActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ChatAdType;
import unnamed.ChatEvent;
import unnamed.CollectionUtils;
import unnamed.PrefsManager;
import unnamed.TopicPresenter;
import unnamed.TopicView;

public class TalkFragment extends ChatBaseFragment<TopicPresenter> implements TopicView {


    public static TalkFragment newInstance() {
        return new TalkFragment();
    }

    public TalkTopicAdapter adapter;
    @BindView(R.id.rv_chat_topic)
    public RecyclerView rv_chat_topic;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;

    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_chat;
    }

    /**
     * homeTypes is filled by addDefaultHomeTypes, and topics holds the last list passed to
     * onTopicsLoaded.
     */
    public List<GotHomeTypeBean> homeTypes = new ArrayList<>();
    public List<GotTopicBean> topics = new ArrayList<>();

    @Override
    public void initView() {
        // Registration must happen before any sticky ChatEvent can reach onEvent, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // Results come back through onTopicsLoaded, the TopicView callback.
        presenter.loadTopics();

        /**
         * 添加默认的主页类型标题
         * */
        this.addDefaultHomeTypes();

        // The chat interstitial is loaded only when none is cached, so coming back to this screen
        // does not request a second one.
        if (AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD) == null) {
            AdManager.getInstance(context).loadInterstitial(ChatAdType.CHAT_INSERT_AD);
        }

        //初始化主题布局管理器
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(context);
        topicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chat_topic.setLayoutManager(topicLayoutManager);
        adapter = new TalkTopicAdapter(context, new ArrayList<>());
        rv_chat_topic.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {

                // Only rows of item type 0 react to taps; other types, such as the type-1 rows
                // removed on HIDE_AD_ITEMS, are ignored.
                if (adapter.getData().get(position).getItemType() == 0) {
                    Analytics.logEvent(context, "topic_click_" + position);
                    // This stores the head image set in onTopicsLoaded, so for the first seven
                    // beans it is one of the talk_head resources.
                    PrefsManager.getInstance().putInt(AppConfig.TOPIC_HEAD_IMG_KEY, adapter.getData().get(position).getHeadImg());

                    // In review the topic opens at once, with no ad.
                    if (AppConfig.isInReview) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("topicId", adapter.getData().get(position).getId());
                        // topicPos is 1-based, so the row at position 0 is sent as 1.
                        bundle.putInt("topicPos", position + 1);
                        navigateTo(BotAiTopicActivity.class, bundle);
                    } else {
                        // Outside review, a cached interstitial is shown first and navigation
                        // waits for its callback. With no cached ad the user goes straight to the
                        // topic.
                        AdSlot slot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                        if (slot != null) {
                            AdManager.getInstance(context).showInterstitial((Activity) context, slot, new AdManager.InterstitialCallback() {
                                @Override
                                public void onInterstitialReady(InterstitialAd interstitialAd) {
                                    // The row is read again from the adapter when the callback
                                    // runs, using the captured position.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topicId", adapter.getData().get(position).getId());
                                    bundle.putInt("topicPos", position + 1);
                                    navigateTo(BotAiTopicActivity.class, bundle);
                                }
                            });

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("topicId", adapter.getData().get(position).getId());
                            bundle.putInt("topicPos", position + 1);
                            navigateTo(BotAiTopicActivity.class, bundle);
                        }
                    }
                }

            }
        });

    }

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    /**
     * Appends four titles in the order type01, type02, type04, type03, with only the first marked
     * true. It does not clear the list first, so each call adds four more.
     */
    public final void addDefaultHomeTypes() {
        homeTypes.add(new GotHomeTypeBean(context.getString(R.string.talk_home_type01), true));
        homeTypes.add(new GotHomeTypeBean(context.getString(R.string.talk_home_type02), false));
        homeTypes.add(new GotHomeTypeBean(context.getString(R.string.talk_home_type04), false));
        homeTypes.add(new GotHomeTypeBean(context.getString(R.string.talk_home_type03), false));
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onTopicsLoaded(List<GotTopicBean> topics) {
        // Replaces the stored list with the reference passed in.
        this.topics = topics;

        List<GotTopicBean.MessageBean> messageBeans = new ArrayList<>();
        // For a null or empty list nothing below runs, and the adapter keeps its current rows.
        if (!CollectionUtils.isEmpty(this.topics)) {
            for (GotTopicBean bean : this.topics) {
                // Beans are joined in topic order, so index 0 is the first bean of the first
                // topic.
                messageBeans.addAll(bean.getMessageBeans());
            }

            // The first seven topics get fixed icons and head images
            if (messageBeans.size() >= 7) {
                // With fewer than seven beans none get artwork. With ten beans, only indices 0 to
                // 6 are changed.
                messageBeans.get(0).setLeftIcon(R.mipmap.talk_tipic_left_icon01);
                messageBeans.get(0).setHeadImg(R.mipmap.talk_head01);

                messageBeans.get(1).setLeftIcon(R.mipmap.talk_tipic_left_icon02);
                messageBeans.get(1).setHeadImg(R.mipmap.talk_head02);

                messageBeans.get(2).setLeftIcon(R.mipmap.talk_tipic_left_icon03);
                messageBeans.get(2).setHeadImg(R.mipmap.talk_head03);

                messageBeans.get(3).setLeftIcon(R.mipmap.talk_tipic_left_icon04);
                messageBeans.get(3).setHeadImg(R.mipmap.talk_head04);

                messageBeans.get(4).setLeftIcon(R.mipmap.talk_tipic_left_icon05);
                messageBeans.get(4).setHeadImg(R.mipmap.talk_head05);

                messageBeans.get(5).setLeftIcon(R.mipmap.talk_tipic_left_icon06);
                messageBeans.get(5).setHeadImg(R.mipmap.talk_head06);

                messageBeans.get(6).setLeftIcon(R.mipmap.talk_tipic_left_icon07);
                messageBeans.get(6).setHeadImg(R.mipmap.talk_head07);
            }

            // setList replaces the adapter's rows with the joined list.
            adapter.setList(messageBeans);
        }

    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is printed, so super.onDestroy still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, the latest sticky ChatEvent posted before registration
     * is delivered right after register. Delivery is on the main thread, where the adapter may be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChatEvent event) {
        if (event.getType() == ChatEvent.AppEventType.STATE_CHANGED) {
            if ((int) event.getData() == 1) {
                boolean isInReview = AppConfig.isInReview;
            }
        } else if (event.getType() == ChatEvent.AppEventType.HIDE_AD_ITEMS) {

            // Errors while removing are printed and swallowed.
            try {
                boolean isInReview = AppConfig.isInReview;
                // Remove the first item of type 1
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getItemType() == 1) {
                        adapter.removeAt(i);
                        // Only one row is removed per event, because removeAt shifts later rows
                        // down. With item types 0,1,0,1, only the row at index 1 goes.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
