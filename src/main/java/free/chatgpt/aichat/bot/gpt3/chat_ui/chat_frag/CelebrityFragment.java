/*
 * Shows a fixed set of six celebrity cards in a two-column grid and sends taps to one of two
 * screens. initView first fills celebrityList, then attaches the adapter and two click listeners.
 * Each listener logs an analytics event, saves the tapped entry's name and image id to
 * preferences, and then navigates, either at once or from an interstitial ad callback when an ad
 * slot is available. A tap on the card body opens FamousDocActivity, while a tap on the
 * ll_ai_start child view opens FamousChatActivity and also passes the image id.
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

/**
 * Has no presenter and keeps its data in memory; the list order fixes the positions that appear in
 * analytics event names and navigation extras.
 */
public class CelebrityFragment extends ChatBaseFragment {

    @BindView(R.id.rv_celebrity)
    public RecyclerView rv_celebrity;

    public CelebrityAdapter adapter;
    /**
     * Backing list handed to the adapter by setList and filled by fillCelebrities.
     */
    public List<GotFamousBean> celebrityList = new ArrayList<>();
    private List<GotFamousBean> extraList = new ArrayList<>();

    public static CelebrityFragment newInstance() {
        return new CelebrityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_famous;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null; this screen has no presenter and works with the adapter and AdManager
        // directly.
        return null;
    }

    @Override
    public void initView() {
        // Must run before setList below, or the grid starts empty; it appends without clearing, so
        // a second initView on the same instance would show every entry twice.
        fillCelebrities();

        // Two columns, so the six entries form three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv_celebrity.setLayoutManager(gridLayoutManager);

        adapter = new CelebrityAdapter(context, R.layout.talk_item_ai_celebrity);
        rv_celebrity.setAdapter(adapter);
        adapter.setList(celebrityList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The position is appended to the event name, so the third card logs
                // famous_brief_2.
                Analytics.logEvent(context, "famous_brief_" + position);
                // Stored before any ad is shown, so the preference holds the tapped entry even
                // when navigation waits on the ad.
                PrefsManager.getInstance().putString(AppConfig.FAMOUS_NAME_KEY, adapter.getData().get(position).getName());
                PrefsManager.getInstance().putInt(AppConfig.FAMOUS_IMG_KEY, adapter.getData().get(position).getImg());

                // A null slot means no interstitial is available, which selects the
                // direct-navigation branch below.
                AdSlot interstitialSlot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (interstitialSlot != null) {
                    // The cast needs the fragment's context to be an Activity, or a
                    // ClassCastException is thrown; in this branch navigation happens only from
                    // onInterstitialReady.
                    AdManager.getInstance(context).showInterstitial((Activity) context, interstitialSlot, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialReady(InterstitialAd ad) {
                            Bundle bundle = new Bundle();
                            // The position is captured from the click, so the extras describe the
                            // tapped card even though this callback runs later.
                            bundle.putString("fName", adapter.getData().get(position).getName());
                            bundle.putInt("pos", position);
                            // type is always 1 from this screen, for both the card and the chat
                            // button.
                            bundle.putInt("type", 1);
                            navigateTo(FamousDocActivity.class, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fName", adapter.getData().get(position).getName());
                    bundle.putInt("pos", position);
                    bundle.putInt("type", 1);
                    navigateTo(FamousDocActivity.class, bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Only the ll_ai_start child view is handled; clicks on any other child view do
                // nothing.
                if (view.getId() == R.id.ll_ai_start) {
                    Analytics.logEvent(context, "famous_chat_" + position);
                    PrefsManager.getInstance().putString(AppConfig.FAMOUS_NAME_KEY, adapter.getData().get(position).getName());
                    PrefsManager.getInstance().putInt(AppConfig.FAMOUS_IMG_KEY, adapter.getData().get(position).getImg());

                    AdSlot interstitialSlot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                    if (interstitialSlot != null) {
                        AdManager.getInstance(context).showInterstitial((Activity) context, interstitialSlot, new AdManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialReady(InterstitialAd ad) {
                                Bundle bundle = new Bundle();
                                bundle.putString("fName", adapter.getData().get(position).getName());
                                // Unlike the card tap, the chat screen also receives the image
                                // resource id under fImg.
                                bundle.putInt("fImg", adapter.getData().get(position).getImg());
                                bundle.putInt("pos", position);
                                bundle.putInt("type", 1);
                                navigateTo(FamousChatActivity.class, bundle);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("fName", adapter.getData().get(position).getName());
                        bundle.putInt("fImg", adapter.getData().get(position).getImg());
                        bundle.putInt("pos", position);
                        bundle.putInt("type", 1);
                        navigateTo(FamousChatActivity.class, bundle);
                    }

                }
            }
        });
    }


    /**
     * Appends six beans, each built from two strings and a mipmap resource id; their order becomes
     * adapter positions 0 to 5.
     */
    public final void fillCelebrities() {
        celebrityList.add(new GotFamousBean("Lionel Messi", "Messi", R.mipmap.talk_ai_01));
        celebrityList.add(new GotFamousBean("Kobe Bryant", "Kobe", R.mipmap.talk_ai_02));
        celebrityList.add(new GotFamousBean("Bruce Lee", "BruceLee", R.mipmap.talk_ai_03));
        celebrityList.add(new GotFamousBean("Bill Gates", "BillGates", R.mipmap.talk_ai_04));
        celebrityList.add(new GotFamousBean("Elon Reeve Musk", "Musk", R.mipmap.talk_ai_05));
        celebrityList.add(new GotFamousBean("Lee Sang-hyeok", "LeeSang-hyeok", R.mipmap.talk_ai_06));
    }

    /**
     * Returns false, and this class never registers itself with EventBus.
     */
    public boolean useEventBus() {
        return false;
    }
}
