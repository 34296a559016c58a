/*
 * Runs a setup screen where the user picks an app language and one of six robot images, then
 * applies the chosen locale and, on a first run, opens the home screen. initData builds both
 * lists. loadLanguages fills langList and preselects the system language, the search box filters
 * the language list, and row taps set the shared language and country fields. Robot taps store the
 * chosen index in preferences, and updateConfirmButton reads it to enable or gray out the confirm
 * button. onViewClicked either toggles the language dropdown or, on confirm, applies the locale
 * and, unless relaunchApp is set, shows an interstitial when one is available before moving on.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotLangBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotRobotBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.RobotAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.SetLangAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterItemClickListener;
import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BasePresenter;
import unnamed.ChatAdType;
import unnamed.PrefsManager;

public class SetLangActivity extends ChatBaseActivity {
    @BindView(R.id.ll_chat_select_lang)
    public LinearLayout ll_chat_select_lang;
    @BindView(R.id.tv_chat_lang)
    public TextView tv_chat_lang;
    @BindView(R.id.iv_chat_jiantou)
    public ImageView iv_chat_jiantou;
    @BindView(R.id.ll_chat_lang_list)
    public LinearLayout ll_chat_lang_list;
    @BindView(R.id.et_chat_lang)
    public EditText et_chat_lang;
    @BindView(R.id.rv_chat_lang_list)
    public RecyclerView rv_chat_lang_list;
    @BindView(R.id.rv_chat_robot)
    public RecyclerView rv_chat_robot;
    @BindView(R.id.but_chat_set_lang)
    public Button but_chat_set_lang;
    @BindView(R.id.fl_banner_top)
    public FrameLayout fl_banner_top;
    /**
     * Its data is either langList itself or a filtered list from searchLang. Both hold the same
     * GotLangBean objects, so a selection flag set through one shows in the other.
     */
    public SetLangAdapter langAdapter;

    public RobotAdapter robotAdapter;
    /**
     * Filled with six entries in initData and shown in a three-column grid, which gives two rows.
     */
    public List<GotRobotBean> robotList = new ArrayList<>();

    /**
     * Read from the isRelaunchApp intent extra. When true, the first-run analytics event and the
     * move to the home screen are skipped, and the value is passed on to
     * LanguageUtils.applyLanguage.
     */
    public boolean relaunchApp = false;
    /**
     * Master language list: searchLang filters from it, and an empty search box restores it.
     */
    public List<GotLangBean> langList = new ArrayList<>();
    /**
     * Language and country codes of the current choice, used to build the Locale on confirm. They
     * stay empty until loadLanguages finds a system match or the user taps a row.
     */
    public String language = "";
    public String country = "";

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_select_lang;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @OnClick({R.id.ll_chat_select_lang, R.id.but_chat_set_lang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chat_select_lang:
                // The list's visibility decides the direction. When hidden, the list opens and the
                // arrow turns to 180 degrees; otherwise it closes and the arrow turns back to 0,
                // both over 200 ms.
                if (rv_chat_lang_list.getVisibility() == View.GONE) {
                    ll_chat_lang_list.setVisibility(View.VISIBLE);
                    rv_chat_lang_list.setVisibility(View.VISIBLE);
                    ViewCompat.animate(iv_chat_jiantou).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(180.0f).start();
                } else {
                    ll_chat_lang_list.setVisibility(View.GONE);
                    rv_chat_lang_list.setVisibility(View.GONE);
                    ViewCompat.animate(iv_chat_jiantou).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0.0f).start();
                }
                break;
            case R.id.but_chat_set_lang:
                // Reading with a default of 0 means this check passes whenever no index is stored;
                // only a stored negative value stops it.
                if (PrefsManager.getInstance().getInt(AppConfig.KEY_ROBOT_INDEX, 0) >= 0) {
                    try {
                        // For example, language "fr" and country "FR" build Locale fr_FR. If
                        // building or applying throws, English is applied instead with the same
                        // relaunch flag.
                        Locale locale = new Locale(language, country);
                        LanguageUtils.applyLanguage(locale, relaunchApp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LanguageUtils.applyLanguage(Locale.ENGLISH, relaunchApp);
                    }

                    // When relaunchApp is true, nothing more happens here after the locale is
                    // applied.
                    if (!relaunchApp) {
                        // Without an interstitial the else branch goes home at once; with one, the
                        // move waits for the ready callback.
                        AdSlot adSlot = AdManager.getInstance(this).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                        if (adSlot != null) {
                            AdManager.getInstance(this).showInterstitial(this, adSlot, new AdManager.InterstitialCallback() {
                                @Override
                                public void onInterstitialReady(InterstitialAd interstitialAd) {
                                    // Both branches do the same steps: zero the stored timestamp,
                                    // log the event, open AiHomeActivity and finish this screen so
                                    // Back does not return to it.
                                    PrefsManager.getInstance().putLong(AppConfig.KEY_TIMESTAMP, 0L);
                                    Analytics.logEvent(SetLangActivity.this, "first_lang_go_home");
                                    Intent intent = new Intent(SetLangActivity.this, AiHomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            PrefsManager.getInstance().putLong(AppConfig.KEY_TIMESTAMP, 0L);
                            Analytics.logEvent(this, "first_lang_go_home");
                            Intent intent = new Intent(this, AiHomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void initExtras() {

    }

    @Override
    public void initData() {
        // Extras may be absent, in which case relaunchApp stays false but the first_in_lang_act
        // event is not logged either.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            relaunchApp = bundle.getBoolean("isRelaunchApp", false);
            if (!relaunchApp) {
                Analytics.logEvent(this, "first_in_lang_act");
            }
        }

        AdManager.getInstance(this).showBannerAd(this, fl_banner_top);

        // Must run before the adapter is created, because setList below takes langList with its
        // preselected entry already flagged.
        loadLanguages(); // load & preselect language
        initExtras();

        LinearLayoutManager langLayoutManager = new LinearLayoutManager(this);
        langLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chat_lang_list.setLayoutManager(langLayoutManager);
        langAdapter = new SetLangAdapter(this, R.layout.talk_item_lang);
        rv_chat_lang_list.setAdapter(langAdapter);
        langAdapter.setList(langList);
        langAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Walks the adapter's current data, which may be a filtered subset, so position
                // indexes that subset and not langList.
                for (int i = 0; i < langAdapter.getData().size(); i++) {
                    if (i == position) {
                        langAdapter.getData().get(i).setSelect(true);
                        language = langAdapter.getData().get(i).getLang();
                        country = langAdapter.getData().get(i).getLangCode();
                        langAdapter.notifyItemChanged(i, "1");
                        // Syncs the selection into the master list by display text, which also
                        // clears any entry hidden by the current filter; the else branch below
                        // only clears visible rows.
                        for (int j = 0; j < langList.size(); j++) {
                            if (langAdapter.getData().get(i).getLangText().equals(langList.get(j).getLangText())) {
                                langList.get(j).setSelect(true);
                            } else {
                                langList.get(j).setSelect(false);
                            }
                        }
                        ll_chat_lang_list.setVisibility(View.GONE);
                        rv_chat_lang_list.setVisibility(View.GONE);
                        ViewCompat.animate(iv_chat_jiantou).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0.0f).start();
                        // The label is the code in parentheses followed by the text, e.g.
                        // "(FR)French".
                        tv_chat_lang.setText("(" + langAdapter.getData().get(i).getLangCode() + ")" + langAdapter.getData().get(i).getLangText());
                        updateConfirmButton();
                    } else {
                        langAdapter.getData().get(i).setSelect(false);
                        langAdapter.notifyItemChanged(i, "1");
                    }
                }
            }
        });

        GridLayoutManager robotLayoutManager = new GridLayoutManager(this, 3);
        rv_chat_robot.setLayoutManager(robotLayoutManager);
        robotAdapter = new RobotAdapter(this, R.layout.talk_item_robot_img);
        rv_chat_robot.setAdapter(robotAdapter);
        for (int img : new int[]{R.mipmap.chat_rob_01, R.mipmap.chat_rob_02, R.mipmap.chat_rob_03, R.mipmap.chat_rob_04, R.mipmap.chat_rob_05, R.mipmap.chat_rob_06}) {
            robotList.add(new GotRobotBean(img, false));
        }
        robotAdapter.setList(robotList);
        robotAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < robotAdapter.getData().size(); i++) {
                    if (i == position) {
                        robotAdapter.getData().get(i).setSelect(true);
                        robotAdapter.notifyItemChanged(i, "1");
                        // The grid position, 0 to 5, is stored as the robot index, and
                        // updateConfirmButton then enables the confirm button.
                        PrefsManager.getInstance().putInt(AppConfig.KEY_ROBOT_INDEX, i);
                        updateConfirmButton();
                    } else {
                        robotAdapter.getData().get(i).setSelect(false);
                        robotAdapter.notifyItemChanged(i, "1");
                    }
                }
            }
        });

        et_chat_lang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list; otherwise the trimmed text filters.
                // Whitespace-only input trims to an empty keyword, which every entry contains, so
                // all rows show.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchLang(s.toString().trim());
                } else {
                    langAdapter.setList(langList);
                }
            }
        });
        // Sets the button's initial state from any robot index stored earlier.
        updateConfirmButton();
    }

    /**
     * Matching is a case-sensitive substring test on the display text: "Ger" finds German, while
     * "ger" finds nothing. Matching beans are the same objects as in langList, not copies.
     */
    public final void searchLang(String keyword) {
        List<GotLangBean> newList = new ArrayList<>();
        for (GotLangBean lang : langList) {
            if (lang.getLangText().contains(keyword)) {
                newList.add(lang);
            }
        }
        langAdapter.setList(newList);
    }

    /**
     * Appends to langList, so a second call would duplicate every entry. tv_chat_lang must already
     * be bound, since the label is set at the end.
     */
    public final void loadLanguages() {
        langList.add(new GotLangBean("ar", "AR", "Arabic", false));
        langList.add(new GotLangBean("bn", "BN", "Bengali", false));
        langList.add(new GotLangBean("zh", "ZH_CH", "Chinese simplified", false));
        langList.add(new GotLangBean("zh", "TW", "Chinese traditional", false));
        langList.add(new GotLangBean("en", "EN", "English", false));
        langList.add(new GotLangBean("tl", "PH", "Filipino", false));
        langList.add(new GotLangBean("fr", "FR", "French", false));
        langList.add(new GotLangBean("de", "DE", "German", false));
        langList.add(new GotLangBean("hi", "HI", "Hindi", false));
        langList.add(new GotLangBean("in", "ID", "Indonesia", false));
        langList.add(new GotLangBean("it", "IT", "Italian", false));
        langList.add(new GotLangBean("ja", "JP", "Japanese", false));
        langList.add(new GotLangBean("ko", "KO", "Korean", false));
        langList.add(new GotLangBean("ms", "ML", "Malay", false));
        langList.add(new GotLangBean("ne", "NE", "Nepali", false));
        langList.add(new GotLangBean("pl", "PL", "Polish", false));
        langList.add(new GotLangBean("pt", "PT", "Portuguese", false));
        langList.add(new GotLangBean("es", "ES", "Spanish", false));
        langList.add(new GotLangBean("uk", "UA", "Ukrainian", false));
        langList.add(new GotLangBean("ur", "UR", "Urdu", false));
        langList.add(new GotLangBean("vi", "VI", "Vietnamese", false));
        langList.add(new GotLangBean("th", "TH", "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22", false));
        langList.add(new GotLangBean("is", "IS", "\u00edslensku m\u00e1li", false));
        langList.add(new GotLangBean("da", "DK", "dansk", false));
        langList.add(new GotLangBean("fi", "FI", "Suomen kielen", false));
        langList.add(new GotLangBean("lb", "LU", "l\u00ebtzebuergesch", false));
        langList.add(new GotLangBean("sv", "SE", "svenska spr\u00e5ket", false));

        // Auto-select based on system language
        String systemLang = Locale.getDefault().getLanguage(); // e.g., "hi", "en"
        // If no entry matches the system language, country and displayText stay empty and the
        // label reads "()". If several entries match, the first one wins: a system language of
        // "zh" ends on "ZH_CH" / "Chinese simplified".
        String displayText = "";
        for (GotLangBean bean : langList) {
            if (bean.getLang().equals(systemLang) && TextUtils.isEmpty(language)) {
                language = bean.getLang();
                country = bean.getLangCode();
                displayText = bean.getLangText();
                bean.setSelect(true);
            }
        }
        tv_chat_lang.setText("(" + country + ")" + displayText);
    }

    public final void updateConfirmButton() {
        // A default of -1 means no robot was chosen, which grays the button and makes it
        // unclickable. Any stored index, including 0, enables it with the blue background.
        int selectedRobot = PrefsManager.getInstance().getInt(AppConfig.KEY_ROBOT_INDEX, -1);
        if (selectedRobot == -1) {
            but_chat_set_lang.setClickable(false);
            but_chat_set_lang.setBackgroundResource(R.drawable.talk_filling_gray03);
        } else {
            but_chat_set_lang.setClickable(true);
            but_chat_set_lang.setBackgroundResource(R.drawable.talk_filling_blue_ripple02);
        }
    }

    /**
     * Always returns false.
     */
    public boolean shouldShowAd() {
        return false;
    }

    @Override
    public void onDestroy() {
        try {
            if (fl_banner_top != null) {
                // The banner is taken as the container's first child. If there is no child or it
                // is not an AdView, the exception is caught so super.onDestroy still runs.
                AdView adView = (AdView) fl_banner_top.getChildAt(0);
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
