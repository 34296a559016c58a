/*
 * Hosts two celebrity pages in a ViewPager and keeps two tab controls in step with it: a
 * horizontal RecyclerView of title beans and a MagicIndicator strip. initView registers with
 * EventBus, builds the matching title lists, wires the title RecyclerView, creates the pager with
 * CelebrityFragment and CelebrityAnimFragment, and builds the indicator last. Selection flows both
 * ways: a title tap moves the pager, a page change rewrites each bean's click flag, and
 * ViewPagerHelper makes the indicator follow the pager's scroll. onDestroy unregisters from
 * EventBus to pair with the register call in initView.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chat.mvp.chat_base.ChatBaseFragment;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.CelebrityTitleBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.CelebrityTitleAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.MyViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.ChatEvent;
import unnamed.DisplayUtil;

public class CelebrityListFragment extends ChatBaseFragment {

    @BindView(R.id.chat_viewpage)
    public ViewPager chat_viewpage;

    @BindView(R.id.celebrity_mi)
    public MagicIndicator celebrity_mi;

    @BindView(R.id.rv_01)
    public RecyclerView rv_01;

    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;

    /**
     * Page titles, index-matched with fragmentList; the pager adapter and the indicator both read
     * this list.
     */
    public List<String> titleList = new ArrayList<>();
    public MyViewPageAdapter pagerAdapter;
    public List<Fragment> fragmentList = new ArrayList<>();

    public CelebrityTitleAdapter titleAdapter;
    /**
     * Title beans for the RecyclerView; the boolean marks the selected tab, and each click or page
     * change leaves only the chosen index set.
     */
    public List<CelebrityTitleBean> titleBeanList = new ArrayList<>();

    public static CelebrityListFragment newInstance() {
        return new CelebrityListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_famous_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Registering here means initView must not run twice on one instance, because EventBus
        // throws when a subscriber registers again; as a sticky subscriber, it receives any sticky
        // ChatEvent posted earlier as soon as it registers.
        EventBus.getDefault().register(this);

        titleList.add(getString(R.string.talk_famous_text01));
        titleList.add(getString(R.string.talk_famous_text02));
        // The first tab starts selected, which matches setCurrentItem(0) on the pager below.
        titleBeanList.add(new CelebrityTitleBean(getString(R.string.talk_famous_text01), true));
        titleBeanList.add(new CelebrityTitleBean(getString(R.string.talk_famous_text02), false));

        // 设置分类item
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(context);
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_01.setLayoutManager(titleLayoutManager);

        titleAdapter = new CelebrityTitleAdapter(context, R.layout.talk_item_tips_title);
        rv_01.setAdapter(titleAdapter);
        titleAdapter.setList(titleBeanList);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Marks only the tapped index as selected and moves the pager there; with two
                // titles, tapping index 1 clears index 0 and sets index 1.
                for (int j = 0; j < titleAdapter.getData().size(); j++) {
                    if (j == position) {
                        titleAdapter.getData().get(j).setClick(true);
                        chat_viewpage.setCurrentItem(j);
                    } else {
                        titleAdapter.getData().get(j).setClick(false);
                    }
                    // Passing a payload makes RecyclerView bind the row with payloads, so the
                    // adapter can update it without a full rebind; every row is notified, whether
                    // or not its flag changed.
                    titleAdapter.notifyItemChanged(j, "1");
                }
            }
        });

        // Order must match titleList: page 0 is CelebrityFragment and page 1 is
        // CelebrityAnimFragment.
        fragmentList.add(CelebrityFragment.newInstance());
        fragmentList.add(CelebrityAnimFragment.newInstance());
        // The child fragment manager keeps the pages inside this fragment's lifecycle.
        pagerAdapter = new MyViewPageAdapter(getChildFragmentManager(), fragmentList, titleList);
        chat_viewpage.setAdapter(pagerAdapter);
        chat_viewpage.setCurrentItem(0);
        chat_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same loop as the title click, so swiping the pager also moves the highlighted
                // title.
                for (int j = 0; j < titleAdapter.getData().size(); j++) {
                    if (j == position) {
                        titleAdapter.getData().get(j).setClick(true);
                        chat_viewpage.setCurrentItem(j);
                    } else {
                        titleAdapter.getData().get(j).setClick(false);
                    }
                    titleAdapter.notifyItemChanged(j, "1");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs last because the indicator reads titleList and binds to the pager, and both are set
        // up above.
        initMagicIndicator();
    }

    public final void initMagicIndicator() {
        celebrity_mi.setBackgroundResource(R.drawable.talk_famous_top_bg);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float height = context.getResources().getDimension(R.dimen.talk_common_navigator_height);
                float margin = DisplayUtil.dp2px(context, 3.0);
                // Insets the indicator by 3dp on each side to make a pill: if the navigator height
                // were 40px and 3dp were 6px, the line would be 28px tall with a 14px corner
                // radius.
                height = height - margin * 2;
                indicator.setLineHeight(height);
                indicator.setRoundRadius(height / 2);
                indicator.setYOffset(margin);
                indicator.setXOffset(margin);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
                // index stays below getCount, which is titleList.size(), so the lookup stays in
                // range.
                pagerTitleView.setText(titleList.get(index));
                pagerTitleView.setTextColor(Color.parseColor("#FFA9BBD3"));
                pagerTitleView.setClipColor(Color.parseColor("#FF0B76FD"));
                pagerTitleView.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap in the strip only moves the pager; the page change that follows
                        // also updates the title RecyclerView.
                        chat_viewpage.setCurrentItem(index);
                    }
                }));
                return pagerTitleView;
            }
        });
        celebrity_mi.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks, so the indicator follows swipes.
        ViewPagerHelper.bind(celebrity_mi, chat_viewpage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView; without it, EventBus would still reference this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; only POSITION_CHANGED and STATE_CHANGED are examined, and other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChatEvent chatEvent) {
        if (chatEvent.getType() == ChatEvent.AppEventType.POSITION_CHANGED) {
            // getData is cast to Integer and unboxed, so a null or non-Integer payload for this
            // event type throws.
            if (((Integer) chatEvent.getData()) == 4) {
                boolean vip = AppConfig.isVip;
            }
        } else if (chatEvent.getType() == ChatEvent.AppEventType.STATE_CHANGED) {
            try {
                boolean vip = AppConfig.isVip;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false; this class does its own EventBus registration in initView and onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }
}
