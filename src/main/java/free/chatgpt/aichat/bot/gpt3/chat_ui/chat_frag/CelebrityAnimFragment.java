/*
 * Lists ten character cards in a two-column grid and opens one of two screens for the tapped card.
 * initView fills famousList, hands it to CelebrityAdapter, and sets two listeners: a tap on the
 * card opens FamousDocActivity, while a tap on the child view ll_ai_start opens
 * FamousChatActivity. Both paths first log an event and store the card's name and image in
 * PrefsManager, then either show an interstitial and navigate from its ready callback when
 * AdManager returns a slot, or navigate at once. No presenter is created for this screen.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chat.mvp.chat_base.ChatBaseFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotFamousBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.FamousChatActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.FamousDocActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.CelebrityAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BasePresenter;
import unnamed.ChatAdType;
import unnamed.PrefsManager;

public class CelebrityAnimFragment extends ChatBaseFragment {

    @BindView(R.id.rv_celebrity)
    public RecyclerView rv_celebrity;

    public CelebrityAdapter adapter;
    /**
     * Source list for the adapter; the positions the listeners receive index into it in the same
     * order.
     */
    public List<GotFamousBean> famousList = new ArrayList<>();

    private List<GotFamousBean> starList = new ArrayList<>();

    public static CelebrityAnimFragment newInstance() {
        return new CelebrityAnimFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_famous;
    }

    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initView() {
        initFamousData();

        // Two cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv_celebrity.setLayoutManager(gridLayoutManager);

        adapter = new CelebrityAdapter(context, R.layout.talk_item_ai_celebrity);
        rv_celebrity.setAdapter(adapter);
        // The position arguments in the listeners below refer to this list's order.
        adapter.setList(famousList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The event name carries the position, so tapping the third card logs
                // anim_famous_brief_2.
                Analytics.logEvent(context, "anim_famous_brief_" + position);
                // The listener's own adapter parameter hides the field, hence the qualified
                // CelebrityAnimFragment.this.adapter; name and image are saved before any ad is
                // shown.
                PrefsManager.getInstance().putString(AppConfig.FAMOUS_NAME_KEY, CelebrityAnimFragment.this.adapter.getData().get(position).getName());
                PrefsManager.getInstance().putInt(AppConfig.FAMOUS_IMG_KEY, CelebrityAnimFragment.this.adapter.getData().get(position).getImg());
                // A non-null slot means navigation happens only from onInterstitialReady; a null
                // one navigates at once with the same bundle.
                AdSlot adSlot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (adSlot != null) {
                    AdManager.getInstance(context).showInterstitial((Activity) context, adSlot, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialReady(InterstitialAd interstitialAd) {
                            Bundle bundle = new Bundle();
                            bundle.putString("fName", CelebrityAnimFragment.this.adapter.getData().get(position).getName());
                            bundle.putInt("pos", position);
                            // Both navigation paths on this screen send type 2 together with the
                            // card's name and position.
                            bundle.putInt("type", 2);
                            navigateTo(FamousDocActivity.class, bundle);
                        }
                    });

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fName", CelebrityAnimFragment.this.adapter.getData().get(position).getName());
                    bundle.putInt("pos", position);
                    bundle.putInt("type", 2);
                    navigateTo(FamousDocActivity.class, bundle);
                }

            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the ll_ai_start child opens the chat; clicks on any other child view do
                // nothing here.
                if (view.getId() == R.id.ll_ai_start) {
                    Analytics.logEvent(context, "anim_famous_chat_" + position);
                    PrefsManager.getInstance().putString(AppConfig.FAMOUS_NAME_KEY, CelebrityAnimFragment.this.adapter.getData().get(position).getName());
                    PrefsManager.getInstance().putInt(AppConfig.FAMOUS_IMG_KEY, CelebrityAnimFragment.this.adapter.getData().get(position).getImg());

                    AdSlot adSlot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                    if (adSlot != null) {
                        AdManager.getInstance(context).showInterstitial((Activity) context, adSlot, new AdManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialReady(InterstitialAd interstitialAd) {
                                Bundle bundle = new Bundle();
                                bundle.putString("fName", CelebrityAnimFragment.this.adapter.getData().get(position).getName());
                                // Unlike the card tap, the chat path also passes the image
                                // resource as fImg.
                                bundle.putInt("fImg", CelebrityAnimFragment.this.adapter.getData().get(position).getImg());
                                bundle.putInt("pos", position);
                                bundle.putInt("type", 2);
                                navigateTo(FamousChatActivity.class, bundle);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("fName", CelebrityAnimFragment.this.adapter.getData().get(position).getName());
                        bundle.putInt("fImg", CelebrityAnimFragment.this.adapter.getData().get(position).getImg());
                        bundle.putInt("pos", position);
                        bundle.putInt("type", 2);
                        navigateTo(FamousChatActivity.class, bundle);
                    }

                }
            }
        });

    }

    /**
     * Appends ten entries, each a full name, a short name and the same icon resource; famousList
     * is not cleared first, and list order becomes grid order.
     */
    public final void initFamousData() {

        famousList.add(new GotFamousBean("Kakarot","Kakarot", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Uzumaki Naruto","Naruto", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Uchiha Sasuke","Sasuke", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Monkey D. Luffy","Luffy", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Boa·Hancock","Hancock", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Conan Edogawa","Conan", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Tifa Lockhart","Tifa", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Ayanami Rei","Ayanami", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Mai Shiranui","MaiShiranui", R.mipmap.talk_app_icon));
        famousList.add(new GotFamousBean("Hatsune Miku","Miku", R.mipmap.talk_app_icon));
    }


}
