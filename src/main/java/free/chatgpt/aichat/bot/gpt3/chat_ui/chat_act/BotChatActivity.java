/*
 * Runs a chat screen where the user sends text typed into a field, spoken through the system
 * speech recognizer, or picked from two example prompts. sendMessage appends the user's item and
 * an empty reply placeholder to TalkListAdapter and hands the request to BotChatPresenter, which
 * answers through onChatResponse, onChatError, onHistoryLoaded and setChatId. A reply replaces
 * that last placeholder, and the whole list, minus the intro tip, is saved as JSON either as a new
 * history record or as an update to the loaded one. For non-VIP users a free-chat counter in
 * PrefsManager is decremented on each send; at zero, sending adds a local role 3 item whose
 * finished typing opens PaySubActivity02. Once a reply's typing ends or is stopped,
 * checkStarPrompt may show a rating dialog, based on the send count and stored flags and times.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatBean37;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotSendBodyData;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotSendMessage;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkListAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GiveStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TipsBottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.Analytics;
import unnamed.AnimUtil;
import unnamed.ChatEvent;
import unnamed.BotChatPresenter;
import unnamed.ChatView;
import unnamed.ClipboardUtil;
import unnamed.CollectionUtils;
import unnamed.DateUtils;
import unnamed.ItemChildClickListener;
import unnamed.KeyboardUtil;
import unnamed.PrefsManager;
import unnamed.ShareUtil;

/**
 * Implements ChatView so the presenter can deliver replies, errors, loaded history and new record
 * ids here, and OnInitListener so the TextToSpeech engine reports back to onInit once it is ready.
 */
public class BotChatActivity extends ChatBaseActivity<BotChatPresenter> implements ChatView, TextToSpeech.OnInitListener {

    /**
     * Request code for the speech recognizer; onActivityResult only handles results that carry
     * this code.
     */
    private final static int REQUEST_CODE = 1234;

    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;

    @BindView(R.id.ll_go_sub)
    public LinearLayout ll_go_sub;

    @BindView(R.id.iv_chat_mac)
    public ImageView iv_chat_mac;

    @BindView(R.id.iv_send_msg)
    public ImageView iv_send_msg;

    @BindView(R.id.et_chat)
    public AppCompatEditText et_chat;

    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;

    @BindView(R.id.tv_take_num)
    public TextView tv_take_num;

    @BindView(R.id.msg_progress)
    public SpinKitView msg_progress;

    @BindView(R.id.rv_msg_list)
    public RecyclerView rv_msg_list;

    @BindView(R.id.ll_ex_msg)
    public LinearLayout ll_ex_msg;

    @BindView(R.id.tv_ex_msg01)
    public TextView tv_ex_msg01;

    @BindView(R.id.tv_ex_msg02)
    public TextView tv_ex_msg02;

    @BindView(R.id.fl_banner_top)
    public FrameLayout fl_banner_top;

    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;

    /**
     * Created in initTts, stopped when the stop button is tapped, and stopped and shut down in
     * onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Holds the visible messages; onChatResponse and showErrorDialog overwrite its last item, so
     * that item must be the placeholder that sendMessage added.
     */
    public TalkListAdapter talkAdapter;

    /**
     * -1 means the conversation has not been saved yet; it is set from the intent extras, from
     * loaded history or from setChatId.
     */
    public long chatId = -1;

    /**
     * Record that updateHistory rewrites in place; it comes from onHistoryLoaded or is created by
     * the first save in onChatResponse.
     */
    public GotChatHistoryBean chatHistory;

    /**
     * Counts sends made on this screen; checkStarPrompt does nothing until it reaches 1.
     */
    public int sendCount = 0;

    /**
     * Selects topTip in initData and is stored with each new history record.
     */
    public int aiIndex = 0;

    public String topTip = "";

    /**
     * Handle for the timer from scrollToBottomDelayed; disposeRequest cancels it.
     */
    public Disposable disposable;

    // Set while the subscription page is about to be opened after an out-of-quota message
    public boolean payPending = false;
    @Override
    public void initData() {
        // Registered first so onEvent receives REFRESH_TEXT_UI; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chatId = bundle.getLong("chatId", -1);
            aiIndex = bundle.getInt("aiIndex", 0);
            // Values 7 to 12 each pick their own intro text; any other value, including the
            // default 0, gets talk_ai_tip01.
            if (aiIndex == 7) {
                topTip = getString(R.string.ai_talk_top_dec03);
            } else if (aiIndex == 8) {
                topTip = getString(R.string.ai_talk_top_dec01);
            } else if (aiIndex == 9) {
                topTip = getString(R.string.ai_talk_top_dec04);
            } else if (aiIndex == 10) {
                topTip = getString(R.string.ai_talk_top_dec05);
            } else if (aiIndex == 11) {
                topTip = getString(R.string.ai_talk_top_dec02);
            } else if (aiIndex == 12) {
                topTip = getString(R.string.ai_talk_top_dec06);
            } else {
                topTip = getString(R.string.talk_ai_tip01);
            }
            // History is only requested for a known record; the result comes back through
            // onHistoryLoaded.
            if (chatId != -1) {
                presenter.loadHistory(chatId);
            }
        }
        setSupportActionBar(chat_toolbar);
        if (AppConfig.isVip) {
            ll_get_free.setVisibility(View.GONE);
            ll_go_sub.setVisibility(View.GONE);
        } else {
            ll_get_free.setVisibility(View.VISIBLE);
            ll_go_sub.setVisibility(View.VISIBLE);
            // The gift icon pulses only while the upsell rows are shown.
            AnimUtil.startScaleAnim(iv_gift, 0.8f, 1f, 1000);
        }
        initTts();
        int freeNum = PrefsManager.getInstance().getInt(AppConfig.freeChatNumKey);
        // A negative stored count leaves both labels with their layout text.
        if (freeNum >= 0) {
            tv_chat_free_num.setText(freeNum + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(freeNum)));
        }
        talkAdapter = new TalkListAdapter(this, R.layout.talk_item_chat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps short conversations anchored to the bottom of the list, as
        // in a chat.
        layoutManager.setStackFromEnd(true);
        rv_msg_list.setLayoutManager(layoutManager);

        rv_msg_list.setAdapter(talkAdapter);
        // The adapter calls these hooks while it types out a reply item character by character.
        talkAdapter.setListener(new TalkListAdapter.TalkMsgListener() {
            @Override
            public void onTypingStart(int index, String msg) {
                try {
                    // Scrolls after a delay so text that the animation adds stays in view.
                    scrollToBottomDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTypingFinished(int index) {
                try {
                    // Cancels any pending scroll, marks the item finished, and brings back the mic
                    // and send buttons that onChatResponse hid behind the spinner.
                    disposeRequest();
                    talkAdapter.getData().get(index).setAnimFinish(true);
                    iv_chat_mac.setVisibility(View.VISIBLE);
                    iv_send_msg.setVisibility(View.VISIBLE);
                    msg_progress.setVisibility(View.GONE);
                    iv_chat_mac.setClickable(true);
                    iv_send_msg.setClickable(true);
                    // Role 3 is the "no free chats left" message
                    if (talkAdapter.getData().get(index).getRole() == 3) {
                        // While true, the in-list but_go_ad button does nothing, so a tap during
                        // the one-second wait cannot open a second subscription page.
                        payPending = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed run is skipped when the screen is closing; VIP is
                                // checked again because it may have changed during the wait.
                                if (!isFinishing()) {
                                    if (!AppConfig.isVip) {
                                        startActivity(new Intent(BotChatActivity.this, PaySubActivity02.class));
                                    }
                                    payPending = false;
                                }
                            }
                        }, 1000);
                    } else {
                        // Only ordinary replies lead to the rating prompt; the out-of-quota
                        // message leads to the subscription page instead.
                        checkStarPrompt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One listener serves all child views of the list items, telling them apart by view id.
        talkAdapter.setOnItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_msg_copy) {
                    try {
                        ClipboardUtil.copyText(talkAdapter.getData().get(position).getChatMsg());
                        ToastUtils.showShort("Copy Success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.iv_stop_talk) {
                    try {
                        // Stopping cancels the scroll timer and speech, marks the item finished so
                        // it shows its full state, and restores the input buttons; the payload "1"
                        // lets the adapter redraw only part of that item.
                        disposeRequest();
                        tts.stop();
                        talkAdapter.getData().get(position).setAnimFinish(true);
                        iv_chat_mac.setVisibility(View.VISIBLE);
                        iv_send_msg.setVisibility(View.VISIBLE);
                        msg_progress.setVisibility(View.GONE);
                        iv_chat_mac.setClickable(true);
                        iv_send_msg.setClickable(true);
                        talkAdapter.notifyItemChanged(position, "1");
                        checkStarPrompt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (view.getId() == R.id.iv_msg_share) {
                    try {
                        ShareUtil.shareText(BotChatActivity.this, talkAdapter.getData().get(position).getChatMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.ll_tips) {
                    // Choosing a tip only fills the input field; the user still has to press send.
                    TipsBottomSheetDialog tipsDialog = TipsBottomSheetDialog.newInstance();
                    tipsDialog.setListener(new TipsBottomSheetDialog.OnTipClickListener() {
                        @Override
                        public void onTipClick(String tip) {
                            tipsDialog.dismiss();
                            et_chat.setText(tip);
                        }
                    });
                    tipsDialog.show(getSupportFragmentManager(), "tip");
                } else if (view.getId() == R.id.but_go_ad) {
                    // Ignored while payPending is set, because the delayed handler in
                    // onTypingFinished is already about to open the same page.
                    if (!payPending && !AppConfig.isVip) {
                        startActivity(new Intent(BotChatActivity.this, PaySubActivity02.class));
                    }
                }
            }
        });
        // After 500 ms, if the example panel is still visible (no history loaded and nothing sent
        // yet), it is replaced by the list, which gets the intro tip as a role 2 item.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ll_ex_msg.getVisibility() == View.VISIBLE) {
                    ll_ex_msg.setVisibility(View.GONE);
                    rv_msg_list.setVisibility(View.VISIBLE);
                    talkAdapter.addData(new GotChatListBean(2, topTip, System.currentTimeMillis(), true));
                }
            }
        }, 500);
    }

    /**
     * Clears the field after disposing, so repeat calls do nothing.
     */
    public void disposeRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onPageReady() {

    }

    /**
     * The response data is parsed twice: through org.json to check that a "data" object exists,
     * and through Gson into GotChatBean37. Without a "data" object nothing changes and the
     * placeholder stays empty.
     */
    @Override
    public void onChatResponse(ApiResponse response) {
        try {
            JsonObject jsonObject = new Gson().toJsonTree(response.getData()).getAsJsonObject();
            String json = new Gson().toJson(response.getData());
            JSONObject payload = new JSONObject(json);
            JSONObject dataObject = payload.optJSONObject("data");
            if (dataObject != null) {
                GotChatBean37 gotChatBean = new Gson().fromJson(jsonObject, GotChatBean37.class);
                if (gotChatBean != null) {
                    // Error code 100 opens the limit version of the error dialog; every other
                    // failure below opens the general one.
                    if (gotChatBean.getError_code() == 100) {
                        showErrorDialog(true);
                    } else {
                        if (gotChatBean.getData() != null) {
                            if (gotChatBean.getData().getResult() != null) {
                                // Only the first choice's message is used.
                                if (!CollectionUtils.isEmpty(gotChatBean.getData().getResult().getChoices())) {
                                    GotChatBean37.DataBean.ResultBean.ChoicesBean.MessageBean message
                                            = gotChatBean.getData().getResult().getChoices().get(0).getMessage();
                                    if (message != null) {
                                        // The mic and send buttons stay hidden behind the spinner
                                        // until onTypingFinished or the stop button brings them
                                        // back.
                                        iv_chat_mac.setVisibility(View.GONE);
                                        iv_send_msg.setVisibility(View.GONE);
                                        msg_progress.setVisibility(View.VISIBLE);
                                        // For non-VIP users the buttons are made clickable again
                                        // only while free chats remain, so at zero they stay
                                        // disabled as sendMessage left them.
                                        if (!AppConfig.isVip) {
                                            int num = PrefsManager.getInstance().getInt(AppConfig.freeChatNumKey);
                                            if (num > 0) {
                                                iv_chat_mac.setClickable(true);
                                                iv_send_msg.setClickable(true);
                                            }
                                        } else {
                                            iv_chat_mac.setClickable(true);
                                            iv_send_msg.setClickable(true);
                                        }
                                        ll_ex_msg.setVisibility(View.GONE);
                                        rv_msg_list.setVisibility(View.VISIBLE);
                                        // Replaces the empty role 1 placeholder from sendMessage;
                                        // with items [tip, user, placeholder] this writes index 2.
                                        talkAdapter.setData(talkAdapter.getData().size() - 1,
                                                new GotChatListBean(1, message.getContent(), System.currentTimeMillis(), true));
                                        // A new conversation is saved and its record kept in
                                        // chatHistory. A known one is updated in place through
                                        // that record.
                                        if (chatId == -1) {
                                            // The new record is kept in chatHistory before saving
                                            // so that setChatId can give it its id and later
                                            // replies update it instead of saving again.
                                            String historyJson = buildHistoryJson();
                                            if (!TextUtils.isEmpty(historyJson)) {
                                                GotChatHistoryBean gotChatHistoryBean = new GotChatHistoryBean(
                                                        historyJson, System.currentTimeMillis(), aiIndex, 0
                                                );
                                                chatHistory = gotChatHistoryBean;
                                                presenter.saveHistory(gotChatHistoryBean);
                                            }
                                        } else {
                                            String historyJson = buildHistoryJson();
                                            if (!TextUtils.isEmpty(historyJson)) {
                                                // If no record was loaded for a known chatId,
                                                // nothing is updated.
                                                if (chatHistory != null) {
                                                    chatHistory.setChatTime(System.currentTimeMillis());
                                                    chatHistory.setMsgJson(historyJson);
                                                    presenter.updateHistory(chatHistory);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showErrorDialog(false);
                                }
                            } else {
                                showErrorDialog(false);
                            }
                        } else {
                            showErrorDialog(false);
                        }
                    }
                } else {
                    showErrorDialog(false);
                }
            }
        } catch (Exception e) {
            // Any parsing or mapping failure, such as a missing field type, falls through to the
            // general error dialog.
            e.printStackTrace();
            showErrorDialog(false);
        }
    }

    /**
     * Returns "" when there are no items, which makes both save paths in onChatResponse skip
     * saving.
     */
    public final String buildHistoryJson() {
        if (talkAdapter == null) {
            return "";
        }
        if (talkAdapter.getData().size() == 0) {
            return "";
        }
        List<GotChatListBean> dataList = new ArrayList<>();
        // Works on a copy so removing the tip items leaves the adapter's own list untouched;
        // [tip(2), user(0), reply(1)] serializes as [user, reply].
        dataList.addAll(talkAdapter.getData());
        Iterator<GotChatListBean> iterator = dataList.iterator();
        // Role 2 items are the intro tip and are not stored in the history
        while (iterator.hasNext()) {
            GotChatListBean bean = iterator.next();
            if (bean.getRole() == 2) {
                iterator.remove();
            }
        }
        return new Gson().toJson(dataList);
    }

    @Override
    public void onHistoryLoaded(List<GotChatHistoryBean> historyBeans) {
        try {
            if (!CollectionUtils.isEmpty(historyBeans)) {
                // Only the first record in the list is used, and chatId is taken from it so later
                // replies update that record.
                chatHistory = historyBeans.get(0);
                chatId = chatHistory.getId();
                if (!TextUtils.isEmpty(historyBeans.get(0).getMsgJson())) {
                    List<GotChatListBean> chatList = new Gson().fromJson(
                            historyBeans.get(0).getMsgJson(),
                            new TypeToken<List<GotChatListBean>>() {
                            }.getType()
                    );
                    if (!CollectionUtils.isEmpty(chatList)) {
                        for (GotChatListBean bean : chatList) {
                            // Marks each restored item as coming from history before the adapter
                            // shows it.
                            bean.setFormHistory(true);
                        }
                        ll_ex_msg.setVisibility(View.GONE);
                        rv_msg_list.setVisibility(View.VISIBLE);
                        // Replaces the whole list, and hiding the example panel first stops the
                        // 500 ms intro tip from being added.
                        talkAdapter.setList(chatList);
                    }
                }
            }
        } catch (Exception e) {
            // A malformed stored JSON is swallowed, which leaves the screen as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void onChatError(String error) {
        // Always shows the general dialog, which also overwrites the last list item with the
        // apology text.
        showErrorDialog(false);
    }

    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public BotChatPresenter createPresenter() {
        return new BotChatPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_chat;
    }

    /**
     * Expects chatHistory to be set, as onChatResponse does before saveHistory, so that the next
     * updateHistory targets the saved record.
     */
    @Override
    public void setChatId(long chatId) {
        this.chatId = chatId;
        chatHistory.setId(chatId);
    }

    /**
     * Uses the locale from LanguageUtils.getAppliedLanguage(). If that returns null, it falls back to the device default. Pitch
     * and rate 1 are the normal speed and pitch.
     */
    public final void initTts() {
        // Passing this as the listener makes the engine call onInit once it has started.
        tts = new TextToSpeech(this, this);
        Locale defaultLocale = Locale.getDefault();
        Locale configuredLanguage = LanguageUtils.getAppliedLanguage();
        if (configuredLanguage == null)
            tts.setLanguage(defaultLocale);
        else
            tts.setLanguage(configuredLanguage);
        tts.setPitch(1);
        tts.setSpeechRate(1);
    }

    @Override
    public void onInit(int status) {
        // The language only takes once the engine is ready.
        if (status == TextToSpeech.SUCCESS) {
            Locale configuredLanguage = LanguageUtils.getAppliedLanguage();
            tts.setLanguage(configuredLanguage == null ? Locale.getDefault() : configuredLanguage);
        }
    }

    public final void sendMessage(String message) {
        // The request carries only this single message with role "user" and a fixed model name,
        // not earlier turns of the conversation.
        List<GotSendMessage> messages = new ArrayList<>();
        messages.add(new GotSendMessage(message, "user"));
        GotSendBodyData sendBodyData = new GotSendBodyData(messages, "gpt-3.5-turbo");
        presenter.sendChat(sendBodyData);
        // Adds the user's text as role 0, then an empty role 1 item that the reply or an error
        // message later overwrites.
        talkAdapter.addData(new GotChatListBean(0, message, System.currentTimeMillis()));
        talkAdapter.addData(new GotChatListBean(1, "", System.currentTimeMillis()));
        // Input stays disabled until the reply finishes typing or is stopped.
        iv_chat_mac.setClickable(false);
        iv_send_msg.setClickable(false);
        ll_ex_msg.setVisibility(View.GONE);
        rv_msg_list.setVisibility(View.VISIBLE);
        if (!AppConfig.isVip) {
            // Decrements and clamps at zero: a stored 3 becomes 2, and a stored 1 becomes 0, which
            // also leaves the buttons disabled.
            int num = PrefsManager.getInstance().getInt(AppConfig.freeChatNumKey) - 1;
            if (num <= 0) {
                num = 0;
                iv_chat_mac.setClickable(false);
                iv_send_msg.setClickable(false);
            }
            PrefsManager.getInstance().putInt(AppConfig.freeChatNumKey, num);
            tv_chat_free_num.setText(num + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(num)));
            // Posts the new count so other subscribers can store or show it.
            EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.SAVE_CHAT_FREE_NUM, num));
            Analytics.logEvent(BotChatActivity.this, "text_chat_num");
        }
        // Counted for VIP and non-VIP alike, which lets checkStarPrompt run after the first send.
        sendCount += 1;
        Analytics.logEvent(BotChatActivity.this, "use_text_chat_num");
    }

    @OnClick({R.id.ll_get_free, R.id.iv_chat_mac, R.id.iv_send_msg, R.id.tv_ex_msg01, R.id.tv_ex_msg02, R.id.ll_go_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_get_free:
                Analytics.logEvent(BotChatActivity.this, "no_auto_show_get_free");
                if (!AppConfig.isVip) {
                    startActivity(new Intent(BotChatActivity.this, PaySubActivity02.class));
                }
                break;
            case R.id.ll_go_sub:
                if (!AppConfig.isVip) {
                    Analytics.logEvent(BotChatActivity.this, "bom_go_sub_act");
                    startActivity(new Intent(BotChatActivity.this, PaySubActivity02.class));
                }
                break;
            // Non-VIP users can start voice input only while free chats remain; at zero the tap
            // does nothing.
            case R.id.iv_chat_mac:
                if (!AppConfig.isVip) {
                    int num = PrefsManager.getInstance().getInt(AppConfig.freeChatNumKey);
                    if (num > 0) {
                        startSpeechRecognition();
                    }
                } else {
                    startSpeechRecognition();
                }
                break;
            case R.id.iv_send_msg:
                try {
                    // Blank or whitespace-only input is ignored, and the text is trimmed before
                    // sending.
                    if (!TextUtils.isEmpty(et_chat.getText().toString().trim())) {
                        if (!AppConfig.isVip) {
                            int num = PrefsManager.getInstance().getInt(AppConfig.freeChatNumKey);
                            if (num > 0) {
                                sendMessage(et_chat.getText().toString().trim());
                                et_chat.setText("");
                                KeyboardUtil.hideKeyboard(this);
                                rv_msg_list.scrollToPosition(talkAdapter.getData().size() - 1);
                            } else {
                                Analytics.logEvent(BotChatActivity.this, "auto_show_get_free");
                                et_chat.setText("");
                                KeyboardUtil.hideKeyboard(this);
                                ll_ex_msg.setVisibility(View.GONE);
                                rv_msg_list.setVisibility(View.VISIBLE);
                                // No request is made here: the role 3 item is added locally, and
                                // its finished typing opens the subscription page.
                                talkAdapter.addData(new GotChatListBean(3, getString(R.string.new_chat_error_tips), System.currentTimeMillis(), true));
                                rv_msg_list.scrollToPosition(talkAdapter.getData().size() - 1);
                            }
                        } else {
                            sendMessage(et_chat.getText().toString().trim());
                            et_chat.setText("");
                            KeyboardUtil.hideKeyboard(this);
                            rv_msg_list.scrollToPosition(talkAdapter.getData().size() - 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The example prompts send their string resource directly, without going through the
            // input field.
            case R.id.tv_ex_msg01: {
                String msg = getString(R.string.talk_example_text01);
                sendMessage(msg);
                break;
            }
            case R.id.tv_ex_msg02: {
                String msg = getString(R.string.talk_example_text02);
                sendMessage(msg);
                break;
            }
            default:
                break;
        }
    }

    /**
     * If no activity can handle the recognizer intent, startActivityForResult throws and the
     * exception is only printed.
     */
    public final void startSpeechRecognition() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");
            startActivityForResult(intent, REQUEST_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or foreign results are ignored; on success only the first, best-ranked
        // transcript is sent.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> speechresults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!CollectionUtils.isEmpty(speechresults)) {
                sendMessage(speechresults.get(0).toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        try {
            // shutdown releases the engine that initTts created; a failure here still lets
            // unregister and super.onDestroy run.
            tts.stop();
            tts.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * isLimit is true only for error code 100. The last list item, normally the reply placeholder,
     * is replaced by a finished apology message.
     */
    public final void showErrorDialog(boolean isLimit) {
        TalkErrorDialog.newInstance(isLimit).showWithGeneratedTag(getSupportFragmentManager());
        talkAdapter.setData(talkAdapter.getData().size() - 1,
                new GotChatListBean(1, "Sorry, please provide more information", System.currentTimeMillis(), true));
    }

    /**
     * Waits two seconds, then shows the rating dialog at most once per check. The first time, it
     * sets starShownKey and shows it right away. Later, it waits at least 3 days since
     * starShortTimeKey when starFlagKey is true, otherwise at least 7 days since starLongTimeKey.
     * Example: a short time 4 days old shows the dialog only when starFlagKey is true. A stored
     * time of 0 or less never shows it.
     */
    public final void checkStarPrompt() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (sendCount >= 1) {
                        if (!PrefsManager.getInstance().getBoolean(AppConfig.starShownKey, false)) {
                            // Checked again just before setting the flag, so the flag is not spent
                            // on a screen that is closing.
                            if (isFinishing()) {
                                return;
                            }
                            PrefsManager.getInstance().putBoolean(AppConfig.starShownKey, true);
                            showGoStarDialog();
                        } else {
                            if (PrefsManager.getInstance().getBoolean(AppConfig.starFlagKey, false)) {
                                long lastChatStarTime = PrefsManager.getInstance().getLong(AppConfig.starShortTimeKey);
                                if (lastChatStarTime > 0) {
                                    long days = DateUtils.getTimeSpan(lastChatStarTime, System.currentTimeMillis(), TimeConstants.DAY);
                                    if (days >= 3) {
                                        showGoStarDialog();
                                    }
                                }
                            } else {
                                long lastChatStarTime = PrefsManager.getInstance().getLong(AppConfig.starLongTimeKey);
                                if (lastChatStarTime > 0) {
                                    long days = DateUtils.getTimeSpan(lastChatStarTime, System.currentTimeMillis(), TimeConstants.DAY);
                                    if (days >= 7) {
                                        showGoStarDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A happy answer swaps this dialog for GiveStarDialog; an unhappy answer only closes it.
     */
    public final void showGoStarDialog() {
        if (isFinishing()) {
            return;
        }
        GoStarDialog goStarDialog = GoStarDialog.newInstance();
        goStarDialog.setCallback(new GoStarDialog.OnRatingListener() {
            @Override
            public void onHappy() {
                goStarDialog.dismiss();
                GiveStarDialog.newInstance().showWithGeneratedTag(getSupportFragmentManager());
            }

            @Override
            public void onNotHappy() {
                goStarDialog.dismiss();
            }
        });
        goStarDialog.showWithGeneratedTag(getSupportFragmentManager());
    }

    public void scrollToBottomDelayed() {
        // Emits once after 500 ms on the main thread and scrolls to the last item; the handle is
        // stored so disposeRequest can cancel it, and each new call replaces the stored one.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        rv_msg_list.scrollToPosition(talkAdapter.getData().size() - 1);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposeRequest();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread and shows or hides both upsell rows again when the VIP state is
     * refreshed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (event.getType() == ChatEvent.AppEventType.REFRESH_TEXT_UI) {
            if (AppConfig.isVip) {
                ll_get_free.setVisibility(View.GONE);
                ll_go_sub.setVisibility(View.GONE);
            } else {
                ll_get_free.setVisibility(View.VISIBLE);
                ll_go_sub.setVisibility(View.VISIBLE);
            }
        }
    }

}
