/*
 * Shows saved chats in a vertical list, newest first, with an optional banner ad, and reopens a
 * chat when its row is tapped. initData sets up the toolbar, the banner and the adapter, then asks
 * the presenter to load history. The presenter replies through onChatHistoryLoaded, which sorts
 * the list in place and hands it to the adapter. A tap first stores a head-icon resource chosen by
 * the item's AI type. It then opens BotChatActivity or BotAiTopicActivity with the chat id, going
 * through an interstitial ad when a slot is available.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_admob.chat_adcustomview.ChatAdmobNativeAdView;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkHistoryAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AdapterItemClickListener;
import unnamed.AppConfig;
import unnamed.ChatAdType;
import unnamed.ChatHistoryPresenter;
import unnamed.ChatHistoryView;
import unnamed.CollectionUtils;
import unnamed.PrefsManager;

public class ChatHistoryActivity extends ChatBaseActivity<ChatHistoryPresenter> implements ChatHistoryView {
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.h_native)
    public ChatAdmobNativeAdView h_native;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    /**
     * Created in initData. onChatHistoryLoaded and the row click listener both use it, so neither
     * can work before initData has run.
     */
    public TalkHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_history;
    }

    /**
     * The adapter is attached before loadChatHistory is called, so onChatHistoryLoaded always has
     * an adapter to fill.
     */
    @Override
    public void initData() {
        setSupportActionBar(chat_toolbar);
        // With ads hidden, the banner container is GONE and takes no layout space. Otherwise it is
        // made visible and AdManager fills it.
        if (!AppConfig.hideAds) {
            fl_banner.setVisibility(View.VISIBLE);
            AdManager.getInstance(this).showBannerAd(this,fl_banner);
        } else {
            fl_banner.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_history.setLayoutManager(linearLayoutManager);
        adapter = new TalkHistoryAdapter(context, R.layout.talk_item_chat_history02);
        rv_history.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, final int position) {
                Bundle bundle;
                // Types 0–6 store talk_head01–07 and types 7–12 store chat_rob_head01–06 under
                // KEY_HEAD_ICON. Any other type writes nothing and leaves the earlier stored value
                // in place.
                if (adapter.getData().get(position).getAiType() == 0) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head01);
                }else if (adapter.getData().get(position).getAiType() == 1) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head02);
                }else if (adapter.getData().get(position).getAiType() == 2) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head03);
                }else if (adapter.getData().get(position).getAiType() == 3) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head04);
                }else if (adapter.getData().get(position).getAiType() == 4) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head05);
                }else if (adapter.getData().get(position).getAiType() == 5) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head06);
                }else if (adapter.getData().get(position).getAiType() == 6) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.talk_head07);
                }else if (adapter.getData().get(position).getAiType() == 7) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.chat_rob_head01);
                }else if (adapter.getData().get(position).getAiType() == 8) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.chat_rob_head02);
                }else if (adapter.getData().get(position).getAiType() == 9) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.chat_rob_head03);
                }else if (adapter.getData().get(position).getAiType() == 10) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.chat_rob_head04);
                }else if (adapter.getData().get(position).getAiType() == 11) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.chat_rob_head05);
                }else if (adapter.getData().get(position).getAiType() == 12) {
                    PrefsManager.getInstance().putInt(AppConfig.KEY_HEAD_ICON, R.mipmap.chat_rob_head06);
                }
                // A null slot means AdManager has no CHAT_INSERT_AD interstitial to show, so the
                // else branch opens the chat at once.
                AdSlot slot= AdManager.getInstance(ChatHistoryActivity.this).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (slot!=null){
                    // On this path navigation happens only inside onInterstitialReady. The tap
                    // opens a screen only when that callback is invoked.
                    AdManager.getInstance(ChatHistoryActivity.this).showInterstitial(ChatHistoryActivity.this, slot, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialReady(InterstitialAd interstitial) {
                            Bundle bundle=new Bundle();
                            // topicId 0 marks an ordinary chat, opened in BotChatActivity with
                            // just chatId. Any other value opens BotAiTopicActivity with both
                            // values. For example, id 42 and topicId 3 give chatId 42L and topicId
                            // 3.
                            if (adapter.getData().get(position).getTopicId() == 0) {
                                bundle.putLong("chatId",adapter.getData().get(position).getId());
                                ChatHistoryActivity.this.navigateTo(BotChatActivity.class,bundle);
                            } else {
                                bundle.putLong("chatId",adapter.getData().get(position).getId());
                                bundle.putInt("topicId", adapter.getData().get(position).getTopicId());
                                ChatHistoryActivity.this.navigateTo(BotAiTopicActivity.class,bundle);
                            }
                        }
                    });
                }else{
                    // Same routing as the ad callback, taken directly when there is no slot.
                    bundle=new Bundle();
                    if (adapter.getData().get(position).getTopicId() == 0) {
                        bundle.putLong("chatId", adapter.getData().get(position).getId());
                        ChatHistoryActivity.this.navigateTo(BotChatActivity.class,bundle);
                    } else {
                        bundle.putLong("chatId",adapter.getData().get(position).getId());
                        bundle.putInt("topicId", adapter.getData().get(position).getTopicId());
                        ChatHistoryActivity.this.navigateTo(BotAiTopicActivity.class,bundle);
                    }
                }
            }
        });
        presenter.loadChatHistory();
    }

    @Override
    public void onChatHistoryLoaded(List<GotChatHistoryBean> historyList) {
        // When CollectionUtils reports the list empty, nothing changes and the adapter keeps its
        // current rows. Otherwise the caller's list is reordered in place before setList receives
        // it.
        if (!CollectionUtils.isEmpty(historyList)) {
            sortByChatTime(historyList);
            adapter.setList(historyList);
        }
    }

    @Override
    public ChatHistoryPresenter createPresenter() {
        return new ChatHistoryPresenter(this);
    }

    public boolean useEventBus() {
        return false;
    }

    // Newest chats first
    public final void sortByChatTime(List<GotChatHistoryBean> historyList) {
        // This comparator sorts in descending order. Equal times return 0. An earlier o1 returns
        // 1, so it moves after o2, and a later o1 returns -1. For example, times 100, 300, 200 end
        // as 300, 200, 100. The Date wrappers only compare the millisecond values they are built
        // from.
        Collections.sort(historyList, new Comparator<GotChatHistoryBean>() {
            @Override
            public int compare(GotChatHistoryBean o1, GotChatHistoryBean o2) {
                if (o1.getChatTime() == o2.getChatTime()) {
                    return 0;
                }
                if (new Date(o1.getChatTime()).before(new Date(o2.getChatTime()))) {
                    return 1;
                }
                return -1;
            }
        });
    }
}
