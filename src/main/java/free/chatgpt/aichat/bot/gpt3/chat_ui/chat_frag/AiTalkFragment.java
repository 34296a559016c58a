/*
 * Shows a paged carousel of six chat characters and a start button that opens BotChatActivity for
 * the selected one. initView fills robList, attaches it to the Banner through AiBannerAdapter, and
 * a page listener keeps currentIndex and robHeadIcon in step with the visible page. The start
 * button saves robHeadIcon in PrefsManager, then navigates either at once or after an interstitial
 * is ready. The free-chat count label is set from PrefsManager at start and refreshed by
 * ChatEvents from EventBus, which also show or hide it by VIP status; registration in initView is
 * paired with unregistration in onDestroy.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chat.mvp.chat_base.ChatBaseFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.ChatAiRobBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.BotChatActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.AiBannerAdapter;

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
import unnamed.PrefsManager;
import unnamed.TopicPresenter;
import unnamed.TopicView;

public class AiTalkFragment extends ChatBaseFragment<TopicPresenter> implements TopicView {

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.ll_start_talk)
    public LinearLayout ll_start_talk;
    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;
    @BindView(R.id.fl_top_banner)
    public FrameLayout fl_top_banner;

    @BindView(R.id.vp_chat_ai)
    public ViewPager2 vp_chat_ai;
    @BindView(R.id.iv_pre_ai)
    public ImageView iv_pre_ai;
    @BindView(R.id.iv_next_ai)
    public ImageView iv_next_ai;
    /**
     * Built in initView over robList after initRobData has filled it, so it starts with all six
     * entries.
     */
    public AiBannerAdapter bannerAdapter;
    /**
     * Filled by initRobData; page positions reported by the Banner index into it in the same
     * order.
     */
    public List<ChatAiRobBean> robList = new ArrayList<>();
    /**
     * Starts at the first entry's head icon so a tap on start before any page change stores the
     * head of the page shown first.
     */
    public int robHeadIcon = R.mipmap.chat_rob_head01;
    /**
     * Position of the selected page, 0 to 5 for the six entries; starts at 0 to match the first
     * page.
     */
    public int currentIndex = 0;

    public static AiTalkFragment newInstance() {
        return new AiTalkFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_ai_chat;
    }

    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // VIP users see no free-chat count; the same rule is applied again when a VIP_CHANGED
        // event arrives.
        if (AppConfig.isVip) {
            tv_chat_free_num.setVisibility(View.GONE);
        } else {
            tv_chat_free_num.setVisibility(View.VISIBLE);
        }
        // The subscriber is sticky, so EventBus delivers the last sticky ChatEvent, if any, during
        // this call; the stored count read just below then sets the label.
        EventBus.getDefault().register(this);

        int freeNum = PrefsManager.getInstance().getInt(AppConfig.FREE_CHAT_NUM_KEY);
        // A negative stored value leaves the label's text as it was.
        if (freeNum >= 0) {
            String msg = String.format(getString(R.string.talk_can_chat_num), String.valueOf(freeNum));
            tv_chat_free_num.setText(msg);
        }

        initRobData();

        iv_pre_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Steps one page back; any exception from the move is printed and the tap has
                    // no other effect.
                    banner.setCurrentItem(banner.getCurrentItem() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_next_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    banner.setCurrentItem(banner.getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ll_start_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(context, "click_go_chat");
                // Stores the head image resource of the selected page, not its index, under
                // AI_INDEX_KEY.
                PrefsManager.getInstance().putInt(AppConfig.AI_INDEX_KEY, robHeadIcon);

                // With a slot, navigation waits for onInterstitialReady; with null it happens at
                // once with the same bundle.
                AdSlot adSlot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (adSlot != null) {
                    AdManager.getInstance(context).showInterstitial((Activity) context, adSlot, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialReady(InterstitialAd interstitialAd) {
                            Bundle bundle = new Bundle();
                            // aiIndex is the page index plus 7: the first page sends 7, the sixth
                            // sends 12.
                            bundle.putInt("aiIndex", currentIndex + 7);
                            navigateTo(BotChatActivity.class, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("aiIndex", currentIndex + 7);
                    navigateTo(BotChatActivity.class, bundle);
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Auto-looping is off, so the page only changes by swipe or the arrow buttons; the
        // lifecycle observer ties the banner to this fragment.
        banner.addBannerLifecycleObserver(this).isAutoLoop(false);
        bannerAdapter = new AiBannerAdapter(context, robList);
        banner.setAdapter(bannerAdapter);

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // currentIndex is set first; if the robList lookup throws, the exception is
                    // printed and robHeadIcon keeps its previous value.
                    currentIndex = position;
                    robHeadIcon = robList.get(position).getRobHead();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }


    /**
     * Appends six entries with ids 1 to 6, each pairing a card image, a description string and a
     * head icon; list order is page order, and robList is not cleared first.
     */
    public final void initRobData() {
        robList.add(new ChatAiRobBean(1, R.mipmap.chat_rob_01, getString(R.string.ai_talk_top_dec03), R.mipmap.chat_rob_head01));
        robList.add(new ChatAiRobBean(2, R.mipmap.chat_rob_02, getString(R.string.ai_talk_top_dec01), R.mipmap.chat_rob_head02));
        robList.add(new ChatAiRobBean(3, R.mipmap.chat_rob_03, getString(R.string.ai_talk_top_dec04), R.mipmap.chat_rob_head03));
        robList.add(new ChatAiRobBean(4, R.mipmap.chat_rob_04, getString(R.string.ai_talk_top_dec05), R.mipmap.chat_rob_head04));
        robList.add(new ChatAiRobBean(5, R.mipmap.chat_rob_05, getString(R.string.ai_talk_top_dec02), R.mipmap.chat_rob_head05));
        robList.add(new ChatAiRobBean(6, R.mipmap.chat_rob_06, getString(R.string.ai_talk_top_dec06), R.mipmap.chat_rob_head06));
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no further ChatEvents reach this
        // fragment's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Runs on the main thread, so labels are updated directly; sticky delivery lets an event
     * posted before registration still be handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChatEvent chatEvent) {
        if (chatEvent.getType() == ChatEvent.AppEventType.STATUS_CHANGED) {
            int status = (int) chatEvent.getData();
            if (status == 2) {
                boolean isVip = AppConfig.isVip;
            }
        } else if (chatEvent.getType() == ChatEvent.AppEventType.VIP_CHANGED) {

            try {
                boolean vipJoined = AppConfig.isVip;
                if (vipJoined) {
                    tv_chat_free_num.setVisibility(View.GONE);
                } else {
                    tv_chat_free_num.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (chatEvent.getType() == ChatEvent.AppEventType.FREE_NUM_CHANGED) {
            // The payload is cast to int, and only non-negative counts change the text, as in
            // initView.
            int freeNum = (int) chatEvent.getData();
            if (freeNum >= 0) {
                String msg = String.format(getString(R.string.talk_can_chat_num), String.valueOf(freeNum));
                tv_chat_free_num.setText(msg);
            }

        }
    }

    @Override
    public void onTopicsLoaded(List<GotTopicBean> gotTopicBeanList) {

    }
}
