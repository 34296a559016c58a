/*
 * Lists selectable app languages, preselects the entries that match the device language, and
 * applies the tapped one through LanguageUtils. initData registers with EventBus, shows the banner
 * frame only for non-VIP users, fills the list via initLanguages and binds it to the RecyclerView
 * adapter. The shared lang and langCode fields start from the preselected entry and are
 * overwritten by each tap. A sticky ChatEvent can later tear the banner down once the user is VIP,
 * and onDestroy unregisters from EventBus.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.AdView;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotLangBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.NewLangAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppConfig;
import unnamed.BasePresenter;
import unnamed.ChatEvent;
import unnamed.AdapterItemClickListener;

public class NewLangActivity
        extends ChatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_new_lang)
    public RecyclerView rv_new_lang;

    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;

    /**
     * Created in initData and given the languages list, so it holds the same GotLangBean objects:
     * setSelect on an adapter item changes those beans.
     */
    public NewLangAdapter adapter;
    /**
     * initLanguages appends without clearing, so each call adds every entry again.
     */
    public List<GotLangBean> languages = new ArrayList<>();
    /**
     * lang and langCode hold the language and country parts of the current choice; they stay empty
     * when no entry matched the device language and nothing has been tapped.
     */
    public String lang = "";
    public String langCode = "";

    @Override
    public BasePresenter createPresenter() {
        // No presenter backs this screen; all of its work happens in the activity itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_new_lang;
    }

    @Override
    public void initData() {
        // Registered before the banner setup; because onEvent is sticky, a ChatEvent posted
        // earlier is delivered at this point.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);

        // The banner frame is shown for non-VIP users and removed from the layout for VIP users.
        if (!AppConfig.isVip)
            fl_banner.setVisibility(View.VISIBLE);
        else
            fl_banner.setVisibility(View.GONE);

        // The list is filled before setList below, so the adapter starts with all entries and with
        // the device-language preselection already marked.
        initLanguages();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_new_lang.setLayoutManager(manager);
        adapter = new NewLangAdapter(this, R.layout.talk_item_new_lang);
        rv_new_lang.setAdapter(adapter);
        adapter.setList(languages);

        // Single-choice behaviour: every row is visited, the tapped one is marked selected and the
        // rest are cleared. Each row is refreshed with the payload "1", so the adapter can rebind
        // it partially instead of fully.
        adapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                for (int index = 0; index < adapter.getData().size(); index++) {
                    if (index == position) {
                        adapter.getData().get(index).setSelect(true);

                        // The tapped entry's codes replace the ones set by the preselection.
                        lang = adapter.getData().get(index).getLang();
                        langCode = adapter.getData().get(index).getLangCode();

                        adapter.notifyItemChanged(index, "1");
                        try {
                            // Builds the locale from the language and country codes; for example,
                            // tapping French gives new Locale("fr", "FR"). The intent extra
                            // isRelaunchApp, which defaults to true, is passed as the
                            // LanguageUtils relaunch flag. Any exception falls back to English
                            // with the same flag.
                            LanguageUtils.applyLanguage(new Locale(lang, langCode), getIntent().getBooleanExtra("isRelaunchApp", true));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LanguageUtils.applyLanguage(Locale.ENGLISH, getIntent().getBooleanExtra("isRelaunchApp", true));
                        }


                    } else {
                        adapter.getData().get(index).setSelect(false);
                        adapter.notifyItemChanged(index, "1");
                    }
                }
            }
        });

    }


    /**
     * The list keeps language codes and labels side by side. Its order is the display order. Some
     * language codes repeat, for example "zh" twice.
     */
    public final void initLanguages() {

        languages.add(new GotLangBean("ar", "AR", "Arabic", false));
        languages.add(new GotLangBean("bn", "BN", "Bengali", false));
        languages.add(new GotLangBean("zh", "ZH_CH", "Chinese simplified", false));
        languages.add(new GotLangBean("zh", "TW", "Chinese traditional", false));
        languages.add(new GotLangBean("en", "EN", "English", false));
        languages.add(new GotLangBean("tl", "PH", "Filipino", false));
        languages.add(new GotLangBean("fr", "FR", "French", false));
        languages.add(new GotLangBean("de", "DE", "German", false));
        languages.add(new GotLangBean("hi", "HI", "Hindi", false));
        languages.add(new GotLangBean("in", "ID", "Indonesia", false));
        languages.add(new GotLangBean("it", "IT", "Italian", false));
        languages.add(new GotLangBean("ja", "JP", "Japanese", false));
        languages.add(new GotLangBean("ko", "KO", "Korean", false));
        languages.add(new GotLangBean("ms", "ML", "Malay", false));
        languages.add(new GotLangBean("ne", "NE", "Nepali", false));
        languages.add(new GotLangBean("pl", "PL", "Polish", false));
        languages.add(new GotLangBean("pt", "PT", "Portuguese", false));
        languages.add(new GotLangBean("es", "ES", "Spanish", false));
        languages.add(new GotLangBean("uk", "UA", "Ukrainian", false));
        languages.add(new GotLangBean("ur", "UR", "Urdu", false));
        languages.add(new GotLangBean("vi", "VI", "Vietnamese", false));

        languages.add(new GotLangBean("th", "TH", "ภาษาไทย", false));
        languages.add(new GotLangBean("is", "IS", "íslensku mál", false));
        languages.add(new GotLangBean("da", "DK", "dansk", false));
        languages.add(new GotLangBean("fi", "FI", "Suomen kielen", false));
        languages.add(new GotLangBean("lb", "LU", "lëtzebuergesch", false));
        languages.add(new GotLangBean("sv", "SE", "svenska språket", false));

        // Preselect the entry matching the device language
        for (GotLangBean bean : languages) {
            // Every entry whose language code matches the device language is marked selected, and
            // lang/langCode keep the last match. For example, on a device set to "zh", both the ZH_CH
            // and TW entries are selected and langCode ends as "TW". If nothing matches, nothing
            // is selected and both fields stay empty.
            String language = Locale.getDefault().getLanguage();
            if (bean.getLang().equals(language)) {
                lang = bean.getLang();
                langCode = bean.getLangCode();
                bean.getLangText();
                bean.setSelect(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the call made at the start of initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChatEvent event) {
        ChatEvent.AppEventType type = event.getType();
        if (type == ChatEvent.AppEventType.CHAT_REMOVE_FLOAT_BOTTOM_AD) {
            try {
                // Only VIP users lose the banner; for everyone else the event is ignored.
                if (!AppConfig.isVip)
                    return;
                if (fl_banner != null) {
                    // The first child is taken to be the AdView. If the frame is empty, the null
                    // child throws inside the try, and the exception is only logged.
                    AdView adView = (AdView) fl_banner.getChildAt(0);
                    adView.destroy();
                    fl_banner.removeAllViews();
                    fl_banner.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean useBanner() {
        return false;
    }

}
