/*
 * Fragment that shows a fixed catalog of fourteen art examples in a two-column grid and opens
 * NewArtActivity for the one tapped. initView registers the fragment on EventBus, fills artList,
 * then wires the grid and its adapter; onDestroy unregisters it. A tap on an item, or on its
 * but_do_art button, logs the same analytics event and shows an interstitial when AdManager has
 * one. It then passes the tapped GotArtImgBean to NewArtActivity in a Bundle under "artExample".
 * The fragment has no presenter.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotArtImgBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.NewArtActivity;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.ChatArtImgAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdSlot;
import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BasePresenter;
import unnamed.ChatAdType;
import unnamed.ChatEvent;

public class AiArtImgFragment extends ChatBaseFragment {
    @BindView(R.id.rv_img_list) public RecyclerView rv_img_list;
    @BindView(R.id.fl_banner) public FrameLayout fl_banner;
    public ChatArtImgAdapter adapter;
    /**
     * Backing list for the grid; loadArtData fills it before the adapter receives it.
     */
    public List<GotArtImgBean> artList = new ArrayList<>();

    public static AiArtImgFragment newInstance() {
        return new AiArtImgFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, since everything here is local data and navigation.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_art_img;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Runs before setList below so the adapter gets the full catalog on first display.
        loadArtData();

        // 网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv_img_list.setLayoutManager(layoutManager);
        // 设置适配器
        adapter = new ChatArtImgAdapter(context, R.layout.talk_item_ai_art);
        rv_img_list.setAdapter(adapter);
        adapter.setList(artList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The event name carries the tapped position, e.g. position 3 logs
                // click_art_chat_3.
                Analytics.logEvent(context, "click_art_chat_" + position);
                // 插屏广告
                AdSlot chatInterstitialAd = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (chatInterstitialAd != null) {
                    // The cast requires the fragment's context to be an Activity; otherwise it
                    // throws ClassCastException before any navigation.
                    AdManager.getInstance(context).showInterstitial((Activity) context, chatInterstitialAd, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialReady(InterstitialAd interstitialAd) {
                            Bundle bundle = new Bundle();
                            // position is captured from the enclosing click, so the bean is looked
                            // up at that index when the ad becomes ready.
                            bundle.putParcelable("artExample", AiArtImgFragment.this.adapter.getItem(position));
                            navigateTo(NewArtActivity.class, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("artExample", AiArtImgFragment.this.adapter.getItem(position));
                    navigateTo(NewArtActivity.class, bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the but_do_art child acts, and clicks on any other child the adapter
                // registers are ignored. It logs the same event name as an item tap, so the two
                // cannot be told apart in analytics.
                if (view.getId() == R.id.but_do_art) {
                    Analytics.logEvent(context, "click_art_chat_" + position);
                    // 插屏广告
                    AdSlot chatInterstitialAd = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                    if (chatInterstitialAd != null) {
                        AdManager.getInstance(context).showInterstitial((Activity) context, chatInterstitialAd, new AdManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialReady(InterstitialAd interstitialAd) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("artExample", AiArtImgFragment.this.adapter.getItem(position));
                                navigateTo(NewArtActivity.class, bundle);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("artExample", AiArtImgFragment.this.adapter.getItem(position));
                        navigateTo(NewArtActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Each call appends fourteen entries without clearing artList, and list order is grid order.
     * Each entry pairs a mipmap cover with five strings.
     */
    public final void loadArtData() {
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover01, "Anything", "@ai_anthing", "8.5k", "A playful rabbit", "A voxel island floating in the air trees ground minecraft and real violet tentacle"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover02, "Portrait", "@ai_portrait", "9.5k", "a picture of a beautiful young girl in the style of carl larsson", "an oil painting of Emma Watso"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover03, "Wallpaper", "@ai_wallpaper", "8.7k", "Saint Laurent iPhone wallpaper", "A cartoon cat head logo in the style of matt groening wallpaper"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover04, "Animal", "@ai_animal", "8.6k", "a dog with steampunk", "a guinea pig,pink,sun,glasses,kiss"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover05, "Robot", "@ai_robotic", "8.6k", "Adorable happy little toaster robot in the kitchene", "A transformers robot mecha from a 2020 gray honda civic in the style of a Gundam mobile suit"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover06, "Landscape and nature", "@ai_earth", "6.9k", "A landscape of sea level", "A fountain of blood spilling out over a countryside"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover07, "Abstract art", "@abstract_ai", "5.8k", "Abstract expressionist painting using thick paint", "Modern abstract painting"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover08, "Geometry", "@geo_ai", "3.5k", "A hypercube church", "A nonagon Infinity, wet oil paint"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover09, "Architecture", "@ai_ur_architect", "7.9k", "Isometric low-angle monochrome photography of a brutalist building", "Modern house, architecture"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover10, "Ink painting", "@ai_ink_art", "5.7k", "Japanese ink calligraphy, bamboo trees and leaves", "A minimalist beautiful painting of Chinese watercolor landscape"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover11, "Painting", "@ai_vincent_gogh", "5.6k", "A beautiful woman sitting and painting an art", "Christian Bale by Van Gogh"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover12, "Cyberpunk", "@ai_2077_cyberpunk", "5.0k", "Cyber vision", "Cyberpunk viking warrior"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover13, "Graffiti", "@ai_street_artist", "3.5k", "A fantasy world with hellfire", "A futuristic graffiti, neon"));
        artList.add(new GotArtImgBean(R.mipmap.talk_art_cover14, "Cartoon", "@cartoon_ai", "7.5k", "A cute cat cartoon in a train looking outside", "A fight between a samurai rat and a ninja rat disney pixar cartoon"));
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initView so no further events reach this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky subscription: the last posted ChatEvent is delivered as soon as register runs in
     * initView, and every delivery happens on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if(event.getType() == ChatEvent.Type.VALUE_CHANGED) {
            // Unboxing cast: data that is not an Integer throws ClassCastException and null throws
            // NullPointerException, and this branch sits outside the try.
            if ((int) event.getData() == 3) {
                boolean enabled = AppConfig.featureEnabled;
            }
        } else if (event.getType() == ChatEvent.Type.REFRESH) {
            try {
                boolean enabled = AppConfig.featureEnabled;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false regardless of any state.
     */
    public boolean isAdEnabled() {
        return false;
    }
}
