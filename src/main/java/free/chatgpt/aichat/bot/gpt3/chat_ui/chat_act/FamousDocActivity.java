/*
 * Shows a detail page for one named figure and opens a chat with that figure. initData reads the
 * name from the launch extras, or from stored preferences when none is given. It then asks the
 * presenter to load the info list, and onFamousInfoLoaded fills the text and cover for the entry
 * whose name matches exactly. The chat button may show an interstitial ad before it passes the
 * name and the chosen image id to the chat screen. EventBus events keep the free-use counter and
 * the VIP-dependent offer row current while the page is open.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotFamousInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AnimUtil;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ChatAdType;
import unnamed.ChatEvent;
import unnamed.CollectionUtils;
import unnamed.FamousDocPresenter;
import unnamed.FamousDocView;
import unnamed.PrefsManager;

public class FamousDocActivity extends ChatBaseActivity<FamousDocPresenter> implements FamousDocView {

    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;

    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;

    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;

    @BindView(R.id.tv_f_doc)
    public TextView tv_f_doc;

    @BindView(R.id.tv_f_detail)
    public TextView tv_f_detail;

    @BindView(R.id.ll_go_chat)
    public LinearLayout ll_go_chat;

    @BindView(R.id.tv_name_top)
    public TextView tv_name_top;

    @BindView(R.id.iv_famous_cover)
    public ImageView iv_famous_cover;

    @BindView(R.id.tv_f_name)
    public TextView tv_f_name;

    @BindView(R.id.iv_gift)
    public ImageView iv_gift;

    /**
     * Holds the drawable id for the matched figure, set only in onFamousInfoLoaded. It stays 0
     * when no entry matches, and that value is still sent as "fImg" to the chat screen.
     */
    public int imageRes;
    /**
     * Used as the exact, case-sensitive key that onFamousInfoLoaded compares against each bean
     * name, and passed to the chat screen as "fName".
     */
    public String famousName;
    /**
     * position and type are read only to build the analytics event name. For example, type 1 and
     * position 3 log "famous_brief_go_chat_1_3".
     */
    public int position = 0;
    public int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_famous_detail;
    }

    /**
     * famousName must be settled before presenter.loadFamousInfo() is called, because the callback
     * matches against it. Registering with EventBus first lets counter and billing events reach
     * this page from the start.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            famousName = bundle.getString("fName", "");
            position = bundle.getInt("pos", 0);
            type = bundle.getInt("type", 0);
           tv_name_top.setText(famousName);
        }
        // Covers both a missing extras bundle and an empty "fName" extra by falling back to the
        // name stored under KEY_FAMOUS_NAME.
        if (TextUtils.isEmpty(famousName)) {
           famousName = PrefsManager.getInstance().getString(AppConfig.KEY_FAMOUS_NAME, "Elon Musk_AI");
            tv_name_top.setText(famousName);
        }

        setSupportActionBar(chat_toolbar);
        // The offer row is hidden for VIP users. Otherwise it is shown and the gift icon gets a
        // scale animation from 0.8 to 1.0 over 1000 ms.
        if (AppConfig.isVip) {
            ll_get_free.setVisibility(View.GONE);
        } else {
            ll_get_free.setVisibility(View.VISIBLE);
            //执行一个动画
            AnimUtil.startScaleAnim(iv_gift,0.8f,1.0f,1000);
        }
        presenter.loadFamousInfo();

        // A negative stored count leaves the label with its layout text. For example, 5 shows "5
        // times".
        int chatTimes = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_TIMES);
        if (chatTimes >= 0) {
            tv_chat_free_num.setText(chatTimes + " times");
        }

        ll_get_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP status is checked again at click time because a BILL_STATE_UPDATE may have
                // changed it after the row was shown.
                if (!AppConfig.isVip) {
                    startActivity(new Intent(FamousDocActivity.this, PaySubActivity02.class));
                }
            }
        });

        //聊天
        ll_go_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(FamousDocActivity.this,"famous_brief_go_chat_"+type+"_"+position);
                // When no interstitial is available, navigation happens at once in the else branch
                // with the same two extras.
                AdSlot adSlot = AdManager.getInstance(FamousDocActivity.this).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (adSlot != null) {
                    AdManager.getInstance(FamousDocActivity.this)
                            .showInterstitial(FamousDocActivity.this, adSlot,
                                    new AdManager.InterstitialCallback() {
                                        // In the ad path, the chat screen opens only from this
                                        // ready callback, so navigation depends on AdManager
                                        // calling onInterstitialReady.
                                        @Override
                                        public void onInterstitialReady(InterstitialAd ad) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("fName", famousName);
                                            bundle.putInt("fImg", imageRes);
                                            navigateTo(FamousChatActivity.class, bundle);
                                        }
                                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fName", famousName);
                    bundle.putInt("fImg", imageRes);
                    navigateTo(FamousChatActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public FamousDocPresenter createPresenter() {
        return new FamousDocPresenter(this);
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    /**
     * Scans the entire list without stopping at the first match. If several beans share
     * famousName, the last one decides the texts and imageRes.
     */
    @Override
    public void onFamousInfoLoaded(List<GotFamousInfoBean> gotFamousInfoBeans) {
        try {
            if (!CollectionUtils.isEmpty(gotFamousInfoBeans)) {
                for (GotFamousInfoBean bean : gotFamousInfoBeans) {
                    // A bean with a null name throws here. The catch below handles it, and views
                    // already set by earlier beans are kept.
                    if (bean.getName().equals(famousName)) {
                        tv_f_name.setText(bean.getName());
                        tv_f_doc.setText(bean.getDoc());
                        tv_f_detail.setText(bean.getDetail());
                        // Only these names map to a cover and image pair. A matching name outside
                        // the list still sets the texts but leaves the cover and imageRes
                        // unchanged.
                        if (bean.getName().equals("Lionel Messi")) {
                            iv_famous_cover.setImageResource(R.mipmap.talk_ai_cover_01);
                            imageRes = R.mipmap.talk_ai_01;
                        } else if (bean.getName().equals("Kobe Bryant")) {
                            iv_famous_cover.setImageResource(R.mipmap.talk_ai_cover_02);
                            imageRes = R.mipmap.talk_ai_02;
                        } else if (bean.getName().equals("Bruce Lee")) {
                            iv_famous_cover.setImageResource(R.mipmap.talk_ai_cover_03);
                            imageRes = R.mipmap.talk_ai_03;
                        } else if (bean.getName().equals("Bill Gates")) {
                            iv_famous_cover.setImageResource(R.mipmap.talk_ai_cover_04);
                            imageRes = R.mipmap.talk_ai_04;
                        } else if (bean.getName().equals("Elon Reeve Musk")) {
                            iv_famous_cover.setImageResource(R.mipmap.talk_ai_cover_05);
                            imageRes = R.mipmap.talk_ai_05;
                        } else if (bean.getName().equals("Lee Sang-hyeok")) {
                            iv_famous_cover.setImageResource(R.mipmap.talk_ai_cover_06);
                            imageRes = R.mipmap.talk_ai_06;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData; until this runs, EventBus holds a reference
        // to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (event.getType() == ChatEvent.AppEventType.CHAT_TIMES_REST) {
            // Only a non-negative remaining count replaces the label. Other events posted while
            // the page is open, such as NewArtActivity spending a use, keep it in sync.
            int timesRest = (int) event.getData();
            if (timesRest >= 0) {
                tv_chat_free_num.setText(timesRest + " times");
            }
        } else if (event.getType() == ChatEvent.AppEventType.BILL_STATE_UPDATE) {
            if (AppConfig.isVip) {
                ll_get_free.setVisibility(View.GONE);
            } else {
                ll_get_free.setVisibility(View.VISIBLE);
            }
        }
    }
}
