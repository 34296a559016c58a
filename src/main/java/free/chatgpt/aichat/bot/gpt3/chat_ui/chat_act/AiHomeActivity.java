/*
 * Home screen that puts four root fragments under a bottom navigation bar. It shows a free-use
 * counter and a get-free entry to users who are not VIP. initData sets preference flags, registers
 * the activity on EventBus, builds the tabs and their fragments, and wires the header buttons.
 * onDestroy unregisters the activity from EventBus. onEvent keeps the counter and the get-free
 * entry in step with ChatEvent posts. onTabSelected shows the fragment at the tab's index and
 * posts the 1-based tab number as a sticky event.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.chat.mvp.chat_base.ChatBaseActivity;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.CloseAppDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.AiArtImgFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.AiTalkFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.CelebrityListFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.TalkFragment;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatEvent;
import unnamed.AdHelper;
import unnamed.BasePresenter;
import unnamed.AppConfig;
import unnamed.DisplayUtil;
import unnamed.Analytics;
import unnamed.AnimUtil;
import unnamed.PrefsManager;

public class AiHomeActivity extends ChatBaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Index i holds the fragment for tab i. onTabSelected indexes straight into this array, so its
     * order must match the order of the addItem calls.
     */
    public SupportFragment[] fragments;
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;
    @BindView(R.id.ll_root_fragment)
    public LinearLayout ll_root_fragment;
    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;
    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;
    @BindView(R.id.iv_go_set)
    public ImageView iv_go_set;
    @BindView(R.id.bottom_bar)
    public BottomNavigationBar bottom_bar;
    @BindView(R.id.iv_go_history)
    public ImageView iv_go_history;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_home;
    }

    public boolean isImmersive() {
        return false;
    }

    @Override
    public void initData() {
        // FIRST_IN_HOME defaults to true, so the first_in_home_act event is logged once and the
        // flag is then set to false.
        if (PrefsManager.getInstance().getBoolean(AppConfig.FIRST_IN_HOME,true)){
            Analytics.logEvent(this,"first_in_home_act");
            PrefsManager.getInstance().putBoolean(AppConfig.FIRST_IN_HOME,false);
        }
        PrefsManager.getInstance().putBoolean(AppConfig.NEED_REFRESH,false);
        boolean  isVip=AppConfig.IS_VIP;
        if (PrefsManager.getInstance().getBoolean(AppConfig.SHOW_VIP_TIP,true)){
            isVip=AppConfig.IS_VIP;
        }
        Analytics.logEvent(context,"in_home_act");
        // Paired with the unregister call in onDestroy, so events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
        AdHelper.setupToolbar(this, 0, chat_toolbar);
        AdHelper.initAds(this);
        PrefsManager.getInstance().putBoolean(AppConfig.SPLASH_SHOWN,false);
        // Visibility is chosen from IS_VIP as it stands now, and later VIP_STATUS events flip it
        // in onEvent.
        if (AppConfig.IS_VIP){
            ll_get_free.setVisibility(View.GONE);
        }else {
            ll_get_free.setVisibility(View.VISIBLE);
            AnimUtil.startScaleAnim(iv_gift,0.8f,1.0f,1000);
        }
        int freeNum=PrefsManager.getInstance().getInt(AppConfig.FREE_NUM);
        // A negative count leaves the label as it already is, and zero or more shows text such as
        // "3 times".
        if (freeNum>=0){
            tv_chat_free_num.setText(freeNum+" times");
        }

        bottom_bar.setBarBackgroundColor(R.color.act_bg);
        bottom_bar.setMode(BottomNavigationBar.MODE_FIXED);
        bottom_bar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        bottom_bar.setActiveColor(R.color.talk_text_color05).setInActiveColor(R.color.chat_intefral_type01);//设置选中颜色 和未选中颜色

        fragments=new SupportFragment[4];

        // initialise() builds the tab views, and it must run before resizeTabs, which reads those
        // views. The four items line up with fragments indices 0 to 3.
        bottom_bar.addItem(new BottomNavigationItem(R.mipmap.talk_tabbar_icon1_selected, getString(R.string.talk_home_tab01)).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.talk_tabbar_icon1_default)))
                .addItem(new BottomNavigationItem(R.mipmap.talk_tabbar_icon3_selected, getString(R.string.talk_home_tab02)).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.talk_tabbar_icon3_default)))
                .addItem(new BottomNavigationItem(R.mipmap.talk_tabbar_icon4_selected, "AI Art").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.talk_tabbar_icon4_default)))
                .addItem(new BottomNavigationItem(R.mipmap.talk_tabbar_icon5_selected, "Character AI").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.talk_tabbar_icon5_default)))
        .initialise();
        // When TalkFragment can already be found, the fragments were restored with the activity.
        // In that case the existing instances are reused, so a second set of root fragments is not
        // loaded into the container.
        SupportFragment fragment=findFragment(TalkFragment.class);
        if (fragment==null){
            fragments[0] = TalkFragment.newInstance();
            fragments[1] = AiTalkFragment.newInstance();
            fragments[2] = AiArtImgFragment.newInstance();
            fragments[3]=CelebrityListFragment.newInstance();
            // The 0 passed here selects fragments[0] as the fragment shown first, which matches
            // the first tab.
            loadMultipleRootFragment(R.id.ll_root_fragment,0,
                    fragments[0], fragments[1], fragments[2],fragments[3]);
        }else {
            // 这里我们需要拿到mFragments的引用
            fragments[0] = fragment;
            fragments[1] = findFragment(AiTalkFragment.class);
            fragments[2] = findFragment(AiArtImgFragment.class);
            fragments[3]=findFragment(CelebrityListFragment.class);
        }
        // Passes 7 and 21, which gives roughly 11.3 dip labels and 21 dp icons as worked out
        // inside the method.
        resizeTabs(7, 21);
        bottom_bar.setTabSelectedListener(this);

        iv_go_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AiHomeActivity.this, SetActivity.class));
            }
        });
        ll_get_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, because IS_VIP can change after initData has
                // run.
                if (!AppConfig.IS_VIP){
                    startActivity(new Intent(AiHomeActivity.this, PaySubActivity02.class));
                }
            }
        });
        iv_go_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AiHomeActivity.this, ChatHistoryActivity.class));
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    // Resizes tab titles and icons through the bar's private tab container
    public final void resizeTabs(int dp, int iconSizeDp) {
        Class barClass = bottom_bar.getClass();
        Field[] declaredFields = barClass.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field field = declaredFields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainerLinearLayout = (LinearLayout) field.get(bottom_bar);
                    for (int index = 0; index < mTabContainerLinearLayout.getChildCount(); index++) {
                        View tabView = mTabContainerLinearLayout.getChildAt(index);
                        TextView labelView = tabView.findViewById(R.id.fixed_bottom_navigation_title);
                        // Label size is sqrt(2) * (36 - iconSizeDp - dp). With resizeTabs(7, 21) that is
                        // sqrt(2) * 8, about 11.3 dip.
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) (Math.sqrt(2) * (36 - iconSizeDp - dp)));
                        ImageView iconView = tabView.findViewById(R.id.fixed_bottom_navigation_icon);
                        // Each icon becomes an iconSizeDp-by-iconSizeDp dp square, 21 by 21 dp for the call in
                        // initData, centred in its frame.
                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                                DisplayUtil.dp2px(this, iconSizeDp),
                                DisplayUtil.dp2px(this, iconSizeDp));
                        iconParams.gravity = Gravity.CENTER;

                        iconView.setLayoutParams(iconParams);
                    }
                } catch (IllegalAccessException e) {
                    // The exception is only printed, so the tabs keep whatever sizes they already
                    // had.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressedSupport() {
        // VIP users leave through the normal back handling, and everyone else gets the close
        // dialog first.
        if (AppConfig.IS_VIP){
            super.onBackPressedSupport();
        }else {
            CloseAppDialog closeAppDialog=CloseAppDialog.newInstance();
            closeAppDialog.setListener(new CloseAppDialog.ExitListener() {
                @Override
                public void onExit() {
                    // After the dialog is dismissed and the activity finished, System.exit(0) ends
                    // the whole process rather than only this screen.
                    closeAppDialog.dismiss();
                    finish();
                    System.exit(0);
                }
            });
            closeAppDialog.showWithGeneratedTag(getSupportFragmentManager());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (event.getType()==ChatEvent.AppEventType.FREE_NUM){
            // The FREE_NUM payload must be a non-null Integer, because this cast would fail on any
            // other value.
            int num= (int) event.getData();
            if (num>=0){
                tv_chat_free_num.setText(num+" times");
            }
        }else if (event.getType()==ChatEvent.AppEventType.PAY_RESULT){

        }else if (event.getType()==ChatEvent.AppEventType.VIP_STATUS){
           // The new state is read from AppConfig.IS_VIP, not from the event's data, so the flag
           // must be updated before VIP_STATUS is posted.
           if (AppConfig.IS_VIP){
               ll_get_free.setVisibility(View.GONE);
           }else {
               ll_get_free.setVisibility(View.VISIBLE);
           }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(int position) {
        // Shows the fragment at the tab's position and hides the one that was visible before.
        showHideFragment(fragments[position]);
        // The tab number is sent 1-based, so position 0 posts 1 and position 3 posts 4. Because
        // the post is sticky, subscribers that register later still receive the last selection.
        EventBus.getDefault().postSticky(new ChatEvent<Integer>(ChatEvent.AppEventType.TAB_SELECTED,position+1));
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
        // Tapping the current tab again re-posts the same number without switching fragments.
        EventBus.getDefault().postSticky(new ChatEvent<Integer>(ChatEvent.AppEventType.TAB_SELECTED,position+1));
    }
}
