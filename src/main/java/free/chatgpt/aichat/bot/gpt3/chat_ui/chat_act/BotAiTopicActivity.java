/*
 * Runs a topic-based chat screen: a typed or spoken prompt goes through sendUserMessage, which
 * appends a question row and an empty answer row and asks the presenter for a completion.
 * onChatResponse fills that last row with the reply and then saves or updates the stored
 * conversation. The topic settings (model, temperature, token limit, penalties, examples) start at
 * field defaults and are replaced when onTopicsLoaded finds the entry matching the topicId extra.
 * Non-subscribers spend a free count kept in PrefsManager: each send lowers it and posts a
 * FREE_COUNT_CHANGED event, and once it is spent a role-3 row appears whose finished typing opens
 * PaySubActivity02. The adapter's typing callbacks drive auto-scroll, re-enable input and schedule
 * the delayed rating prompt, and initData must run first because it creates both adapters and the
 * speech engine the other methods use.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.app.Activity;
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

import botX.mod.p.ModLoader;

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
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatTopicBean37;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotSendMessage;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkListAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkTopicExAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GiveStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TipsBottomSheetDialog02;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdapterItemClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Analytics;
import unnamed.AnimUtil;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.ChatEvent;
import unnamed.TopicChatPresenter;
import unnamed.TopicChatView;
import unnamed.ClipboardUtil;
import unnamed.CollectionUtils;
import unnamed.DateUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ItemChildClickListener;
import unnamed.KeyboardUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.PrefsManager;
import unnamed.ShareUtil;

public class BotAiTopicActivity extends ChatBaseActivity<TopicChatPresenter> implements TopicChatView, TextToSpeech.OnInitListener {

    @BindView(R.id.et_chat)
    public AppCompatEditText et_chat;
    @BindView(R.id.ll_ex_msg)
    public LinearLayout ll_ex_msg;
    @BindView(R.id.iv_send_msg)
    public ImageView iv_send_msg;
    @BindView(R.id.iv_chat_mac)
    public ImageView iv_chat_mac;
    @BindView(R.id.rv_msg_list)
    public RecyclerView rv_msg_list;
    @BindView(R.id.rv_msg_example)
    public RecyclerView rv_msg_example;
    @BindView(R.id.fl_banner_top)
    public FrameLayout fl_banner_top;
    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;
    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;
    @BindView(R.id.tv_ex_msg01)
    public TextView tv_ex_msg01;
    @BindView(R.id.tv_ex_msg02)
    public TextView tv_ex_msg02;
    @BindView(R.id.ll_go_sub)
    public LinearLayout ll_go_sub;
    @BindView(R.id.tv_take_num)
    public TextView tv_take_num;
    @BindView(R.id.msg_progress)
    public SpinKitView msg_progress;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;

    public TalkListAdapter chatAdapter;//聊天的适配器。列表
    public TalkTopicExAdapter exampleAdapter;//话题例子适配器
    /**
     * Created in initTextToSpeech, stopped when the user taps stop on a message, and stopped and
     * shut down in onDestroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * topicId is -1 when the extras carry none, which skips the topic lookup; topicPos of 0 or 1
     * marks a topic a free user may send in, while higher positions send them to the subscription
     * screen instead.
     */
    public int topicId, topicPos;
    /**
     * Stays -1 for a new conversation until the first reply is saved and onChatIdLoaded supplies
     * the stored id, after which replies take the update branch in onChatResponse.
     */
    public long chatId = -1;//聊天历史记录id
    public GotChatHistoryBean chatHistory;//用于更新历史聊天记录

    /**
     * These defaults go to requestCompletion until onTopicsLoaded overwrites them with the
     * settings of the matching topic, so a send made before topics arrive uses them as they stand.
     */
    public String model = "text-davinci-003";// 模型ID
    /**
     * Counts sends in this activity instance only; it is not persisted, and checkStarPrompt needs
     * it to be at least 1.
     */
    public int sentCount = 0;
    public double temperature = 0;
    public int maxTokens = 100;
    public double topP = 1;
    public double frequencyPenalty = 0;
    public double presencePenalty = 0;

    /**
     * Raw comma-separated example string from the matched topic; the tips bottom sheet opens only
     * when it is non-empty.
     */
    public String topicExamples = "";

    /**
     * Holds the pending 500 ms scroll timer so cancelScroll can dispose it when typing ends or the
     * user stops a message.
     */
    public Disposable scrollDisposable;//用于执行定时器


    @Override
    public void initData() {
        // Paired with unregister in onDestroy; while registered, onEvent receives
        // subscription-status changes for this screen.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chatId = bundle.getLong("chatId", -1);//历史chatId
            topicId = bundle.getInt("topicId", -1);//话题id
            topicPos = bundle.getInt("topicPos", 0);//话题位置
            // Only the first two topic positions show the remaining-free label, matching the
            // positions where free users may send.
            if (topicPos <= 1) {
                tv_take_num.setVisibility(View.VISIBLE);
            } else {
                tv_take_num.setVisibility(View.INVISIBLE);
            }
            // A saved id means an existing conversation is being reopened; onHistoryLoaded
            // restores its rows asynchronously.
            if (chatId != -1) {
                presenter.loadChatHistory(chatId);//保存的聊天记录
            }
            // Topic settings arrive later in onTopicsLoaded, found by scanning the whole list for
            // this id.
            if (topicId != -1) {
                presenter.loadTopics();//拉取话题列表,寻找出当前话题的topicBean
            }
        }
        setSupportActionBar(chat_toolbar);
        // Checked once here; onEvent applies the same visibility rule when the subscription status
        // changes later.
        if (AppConfig.isSub) {
            ll_get_free.setVisibility(View.GONE);
            ll_go_sub.setVisibility(View.GONE);
        } else {
            ll_get_free.setVisibility(View.VISIBLE);
            ll_go_sub.setVisibility(View.VISIBLE);
            AnimUtil.startScaleAnim(iv_gift, 0.8f, 1.0f, 1000);
        }

        initTextToSpeech();

        // Only a non-negative stored count is written to the labels; for example 3 shows "3 times"
        // and fills the format string with "3".
        int openCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
        if (openCount >= 0) {
            tv_chat_free_num.setText(openCount + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(openCount)));
        }

        chatAdapter = new TalkListAdapter(BotAiTopicActivity.this, R.layout.talk_item_chat);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps a short conversation anchored at the bottom of the list.
        manager.setStackFromEnd(true);// 以从底部开始加载
        rv_msg_list.setLayoutManager(manager);
        rv_msg_list.setAdapter(chatAdapter);

        chatAdapter.setListener(new TalkListAdapter.TalkMsgListener() {
            @Override
            public void onTypingStart(int position, String fullText) {
                // Each time a row starts typing, one scroll to the last row is scheduled 500 ms
                // later.
                try {
                    scrollToBottomDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTypingFinished(int position) {//完成打字
                cancelScroll();//停止自动滚动
                try {
                    chatAdapter.getData().get(position).setAnimFinish(true);
                    // Restores the controls that onChatResponse hid and the clickability that
                    // sendUserMessage turned off.
                    iv_chat_mac.setVisibility(View.VISIBLE);
                    iv_send_msg.setVisibility(View.VISIBLE);
                    msg_progress.setVisibility(View.GONE);
                    iv_chat_mac.setClickable(true);
                    iv_send_msg.setClickable(true);
                    // Role 3 is the free-count-exhausted row added in onViewClicked. When it
                    // finishes, pendingPay is set and the subscription screen opens one second
                    // later unless the activity is finishing, and meanwhile the flag stops
                    // but_go_ad from opening another one.
                    if (chatAdapter.getData().get(position).getRole() == 3) {//认为是达标了
                        pendingPay = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    if (!AppConfig.isSub)
                                        startActivity(new Intent(BotAiTopicActivity.this, PaySubActivity02.class));
                                    pendingPay = false;
                                }
                            }
                        }, 1000);
                    } else {
                        // Normal rows lead to the rating prompt check, which itself waits two more
                        // seconds.
                        checkStarPrompt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Child clicks are told apart by view id: copy, stop typing, share, topic tips, and the
        // row button that opens the subscription screen.
        chatAdapter.setOnItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_msg_copy) {
                    try {
                        ClipboardUtil.copyText(chatAdapter.getData().get(position).getChatMsg());
                        ToastUtils.showShort("Copy Success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.iv_stop_talk) {
                    // Stopping mirrors the end of typing: it cancels the scroll timer, halts
                    // speech, marks the row finished and restores the input controls.
                    try {
                        cancelScroll();//停止自动滚动
                        textToSpeech.stop();//停止语音朗读
                        chatAdapter.getData().get(position).setAnimFinish(true);
                        iv_chat_mac.setVisibility(View.VISIBLE);
                        iv_send_msg.setVisibility(View.VISIBLE);
                        msg_progress.setVisibility(View.GONE);
                        iv_chat_mac.setClickable(true);
                        iv_send_msg.setClickable(true);
                        // The "1" payload lets the adapter rebind just this row partially instead
                        // of redrawing it in full.
                        chatAdapter.notifyItemChanged(position, "1");
                        checkStarPrompt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.iv_msg_share) {
                    try {
                        ShareUtil.shareText(BotAiTopicActivity.this, chatAdapter.getData().get(position).getChatMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.ll_tips) {
                    try {
                        // The tips sheet needs the examples string from onTopicsLoaded; choosing a
                        // topic in it only fills the input box.
                        if (!TextUtils.isEmpty(topicExamples)) {
                            TipsBottomSheetDialog02 tipsDialog = TipsBottomSheetDialog02.newInstance(topicExamples);
                            tipsDialog.setListener(new TipsBottomSheetDialog02.OnTopicSelectedListener() {
                                @Override
                                public void onTopicSelected(String topic) {
                                    tipsDialog.dismiss();
                                    et_chat.setText(topic);
                                }
                            });
                            tipsDialog.show(getSupportFragmentManager(), "tips");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.but_go_ad) {
                    // Skipped while a timed subscription launch from onTypingFinished is still
                    // queued, so two screens are not opened.
                    if (!pendingPay) {
                        if (!AppConfig.isSub)
                            startActivity(new Intent(BotAiTopicActivity.this, PaySubActivity02.class));
                    }
                }
            }
        });

        // If the example panel is still visible after 500 ms, meaning neither history nor a send
        // has replaced it, the list is shown with a role-2 greeting tip. Role-2 rows are removed
        // in buildChatHistoryJson, so this greeting is never stored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//延迟处理
                if (ll_ex_msg.getVisibility() == View.VISIBLE) {
                    ll_ex_msg.setVisibility(View.GONE);
                    rv_msg_list.setVisibility(View.VISIBLE);
                    chatAdapter.addData(new GotChatListBean(2, getString(R.string.talk_ai_tip01), System.currentTimeMillis(), true));
                }
            }
        }, 500);

        LinearLayoutManager manager01 = new LinearLayoutManager(this);
        rv_msg_example.setLayoutManager(manager01);
        exampleAdapter = new TalkTopicExAdapter(BotAiTopicActivity.this, R.layout.talk_item_topic_ex);
        rv_msg_example.setAdapter(exampleAdapter);
        // Tapping an example only fills the input; the user still has to press send.
        exampleAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                et_chat.setText(exampleAdapter.getData().get(position));
            }
        });
    }

    /**
     * The response data is re-serialised twice, once as a Gson tree for the typed bean and once as
     * JSON text for org.json, which is used only to read error_code. Processing goes on only when
     * that field is a non-empty string; otherwise nothing below runs and the placeholder answer
     * row stays empty.
     */
    @Override
    public void onChatResponse(ApiResponse response) {
        GotChatTopicBean37 chatResult = null;
        try {
            JsonObject jsonObject = new Gson().toJsonTree(response.getData()).getAsJsonObject();
            String mJson = new Gson().toJson(response.getData());
            JSONObject mInfo = new JSONObject(mJson);
            String mErrorCode = mInfo.optString("error_code");
            if (!TextUtils.isEmpty(mErrorCode)) {
                chatResult = new Gson().fromJson(jsonObject, GotChatTopicBean37.class);
                if (chatResult == null) {
                    showErrorDialog(false);
                    return;
                }
                // Error code 100 shows the subscription form of the error dialog, while every
                // missing data, result or choices level shows the generic form.
                if (chatResult.getError_code() == 100) {
                    showErrorDialog(true);
                    return;
                }
                if (chatResult.getData() == null) {
                    showErrorDialog(false);
                    return;
                }
                if (chatResult.getData().getResult() == null) {
                    showErrorDialog(false);
                    return;
                }
                if (CollectionUtils.isEmpty(chatResult.getData().getResult().getChoices())) {
                    showErrorDialog(false);
                    return;
                }
                // Mic and send stay hidden behind the spinner while the adapter types out the
                // reply; onTypingFinished or the stop button bring them back.
                iv_chat_mac.setVisibility(View.GONE);
                iv_send_msg.setVisibility(View.GONE);
                msg_progress.setVisibility(View.VISIBLE);
                // Clicks come back only if free sends remain. For example, a stored count of 1
                // drops to 0 in sendUserMessage, so the buttons stay disabled here.
                if (!AppConfig.isSub) {
                    int openCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                    if (openCount > 0) {
                        iv_chat_mac.setClickable(true);
                        iv_send_msg.setClickable(true);
                    }
                } else {
                    iv_chat_mac.setClickable(true);
                    iv_send_msg.setClickable(true);
                }
                ll_ex_msg.setVisibility(View.GONE);
                rv_msg_list.setVisibility(View.VISIBLE);
                // Only the first choice is shown; any other choices are ignored.
                String reMsg = chatResult.getData().getResult().getChoices().get(0).getText();
                if (reMsg.startsWith("\n\n")) {//去掉开头的"\n\n"
                    reMsg = reMsg.substring(2);
                }
                // Replaces the empty role-1 placeholder that sendUserMessage appended last, so it
                // relies on that placeholder still being the final row.
                chatAdapter.setData(chatAdapter.getData().size() - 1, new GotChatListBean(1, reMsg, System.currentTimeMillis(), true));
                // The first reply of a new conversation saves a new record; onChatIdLoaded then
                // fills in chatId so that later replies update the same record.
                if (chatId == -1) {
                    //如果是新话题。要存储新聊天
                    String mMsgJson = buildChatHistoryJson();
                    if (!TextUtils.isEmpty(mMsgJson)) {
                        chatHistory = new GotChatHistoryBean(mMsgJson, System.currentTimeMillis(), topicPos, topicId);
                        presenter.saveChatHistory(chatHistory);
                    }
                } else {
                    /**
                     * 更新聊天记录
                     */
                    String mMsgJson = buildChatHistoryJson();
                    //主体聊天部分
                    if (!TextUtils.isEmpty(mMsgJson)) {
                        // Updating needs chatHistory, which onHistoryLoaded or the save path sets;
                        // if it is null the reply is shown but not stored.
                        if (chatHistory != null) {
                            chatHistory.setChatTime(System.currentTimeMillis());
                            chatHistory.setMsgJson(mMsgJson);
                            presenter.updateChatHistory(chatHistory);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or view failure ends in the generic error dialog, which also overwrites
            // the last row with the apology text.
            e.printStackTrace();
            showErrorDialog(false);
        }
    }

    /**
     * Only the first record is used. It becomes chatHistory and sets chatId, so later replies
     * update this record instead of creating one.
     */
    @Override
    public void onHistoryLoaded(List<GotChatHistoryBean> data) {
        try {
            if (!CollectionUtils.isEmpty(data)) {
                chatHistory = data.get(0);
                chatId = chatHistory.getId();
                if (!TextUtils.isEmpty(data.get(0).getMsgJson())) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<GotChatListBean>>() {
                    }.getType();
                    List<GotChatListBean> parsedList = gson.fromJson(data.get(0).getMsgJson(), listType);
                    if (!CollectionUtils.isEmpty(parsedList)) {
                        for (GotChatListBean chatListBean : parsedList) {
                            // Each restored row is flagged with setFormHistory before the adapter
                            // shows it.
                            chatListBean.setFormHistory(true);
                        }
                        // If the history arrives within 500 ms, hiding the example panel here
                        // keeps the delayed greeting in initData from being added.
                        ll_ex_msg.setVisibility(View.GONE);
                        rv_msg_list.setVisibility(View.VISIBLE);
                        chatAdapter.setList(parsedList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presenter failures show the generic dialog and replace the last row with the apology text.
     */
    @Override
    public void onError(String error) {
        showErrorDialog(false);
    }

    /**
     * Every message in every group is checked against topicId, so if more than one matches, the
     * last match wins.
     */
    @Override
    public void onTopicsLoaded(List<GotTopicBean> data) {
        try {
            if (!CollectionUtils.isEmpty(data)) {
                for (GotTopicBean topicTypeBean : data) {
                    for (GotTopicBean.MessageBean recordsBean : topicTypeBean.getMessageBeans()) {
                        if (recordsBean.getId() == topicId) {
                            model = recordsBean.getModel();
                            temperature = recordsBean.getTemperature();
                            maxTokens = recordsBean.getMax_tokens();
                            topP = recordsBean.getTop_p();
                            frequencyPenalty = recordsBean.getFrequency_penalty();
                            presencePenalty = recordsBean.getPresence_penalty();
                            topicExamples = recordsBean.getTopicEX();
                            if (!TextUtils.isEmpty(recordsBean.getTopicEX())) {
                                // Splitting on commas does no trimming: "Write a poem,Tell a joke"
                                // gives two example rows, and a space after a comma stays in the
                                // next item.
                                List<String> exList = Arrays.asList(recordsBean.getTopicEX().split(","));
                                if (!CollectionUtils.isEmpty(exList)) {
                                    exampleAdapter.setList(exList);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after saveChatHistory, it stores the new id both here and on the chatHistory that
     * onChatResponse created, so the next reply takes the update path.
     */
    @Override
    public void onChatIdLoaded(long chatId) {
        this.chatId = chatId;
        chatHistory.setId(chatId);
    }

    @Override
    public TopicChatPresenter createPresenter() {
        return new TopicChatPresenter(BotAiTopicActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_chat_topic;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Builds the stored form of the conversation by copying the adapter's rows, dropping role-2
     * tip rows and serialising the rest with Gson. It returns an empty string when there is no
     * adapter or no rows, and callers skip saving in that case. For example, rows [tip, question,
     * answer] give a JSON array of two entries.
     */
    public final String buildChatHistoryJson() {
        if (chatAdapter == null) {
            return "";
        }
        if (chatAdapter.getData().size() == 0) {
            return "";
        }
        List<GotChatListBean> chatList = new ArrayList<>();
        // Works on a copy so that removing rows does not touch the adapter's own list.
        chatList.addAll(chatAdapter.getData());
        Iterator<GotChatListBean> iterator = chatList.iterator();
        while (iterator.hasNext()) {
            GotChatListBean mChatBean = iterator.next();
            if (mChatBean.getRole() == 2) {
                iterator.remove();
            }
        }
        Gson gsonChat = new Gson();
        return gsonChat.toJson(chatList);
    }

    /**
     * Sets the app's applied language when there is one, otherwise the device default, plus normal
     * pitch and rate; onInit sets the language again once the engine reports success.
     */
    public final void initTextToSpeech() {
        textToSpeech = new TextToSpeech(this, this); // 参数Context,TextToSpeech.OnInitListener
        Locale mLang = Locale.getDefault();
        Locale mLocale = LanguageUtils.getAppliedLanguage();
        if (mLocale == null) {
            textToSpeech.setLanguage(mLang);
        } else {
            textToSpeech.setLanguage(mLocale);
        }
        textToSpeech.setPitch(1.0f);
        textToSpeech.setSpeechRate(1.0f);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    /**
     * Sends only msg and the current topic settings. It appends a role-0 question row and an empty
     * role-1 answer row for onChatResponse or showErrorDialog to replace, and disables mic and
     * send until a reply is handled.
     */
    public final void sendUserMessage(String msg) {
        List<GotSendMessage> messageList = new ArrayList<>();
        messageList.add(new GotSendMessage(msg, "user"));
        presenter.requestCompletion(msg,
                model,
                temperature,
                maxTokens,
                topP,
                frequencyPenalty,
                presencePenalty
        );//第一步发送问题
        //添加问题
        chatAdapter.addData(new GotChatListBean(0, msg, System.currentTimeMillis()));
        //添加回答
        chatAdapter.addData(new GotChatListBean(1, "", System.currentTimeMillis()));
        iv_chat_mac.setClickable(false);
        iv_send_msg.setClickable(false);
        ll_ex_msg.setVisibility(View.GONE);
        rv_msg_list.setVisibility(View.VISIBLE);
        //发送即预计要扣费
        if (!AppConfig.isSub) {
            // The charge is taken when sending, before any reply, and is floored at zero. A stored
            // 5 becomes 4; a stored 1 becomes 0, which leaves the buttons disabled, shows "0
            // times" and posts an event carrying 0.
            int openCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
            openCount = openCount - 1;
            if (openCount <= 0) {
                iv_chat_mac.setClickable(false);
                iv_send_msg.setClickable(false);
                openCount = 0;
            }
            PrefsManager.getInstance().putInt(AppConfig.freeCountKey, openCount);
            tv_chat_free_num.setText(openCount + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(openCount)));
            //通知界面进行更新
            EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.FREE_COUNT_CHANGED, openCount));
        }
        // Counted for subscribers and free users alike; checkStarPrompt reads it.
        sentCount++;
        Analytics.logEvent(BotAiTopicActivity.this, "use_text_chat_num");
    }

    /**
     * Shows the dialog and replaces the row at the end, which after a send is the empty answer
     * placeholder, with a finished apology row.
     */
    public final void showErrorDialog(boolean isSub) {
        TalkErrorDialog.newInstance(isSub).showWithGeneratedTag(getSupportFragmentManager());
        chatAdapter.setData(chatAdapter.getData().size() - 1,
                new GotChatListBean(1, "Sorry, please provide more information", System.currentTimeMillis(), true));
    }


    /**
     * True only between a role-3 row finishing and the delayed subscription launch running.
     */
    public boolean pendingPay = false;

    /**
     * After a 2 s delay, and only if something was sent in this instance, decides whether to show
     * the rating dialog. The first time ever it sets adShownKey and shows it. After that it needs
     * a day span of at least 3 from lastTimeKeyB if tipShownKey is set, otherwise at least 7 from
     * lastTimeKeyA, with a stored time of zero never showing. For example, a span of 8 days
     * against lastTimeKeyA shows it; this method writes neither time key.
     */
    public final void checkStarPrompt() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (sentCount >= 1) {
                        if (!PrefsManager.getInstance().getBoolean(AppConfig.adShownKey, false)) {
                            if (isFinishing()) {
                                return;
                            }
                            PrefsManager.getInstance().putBoolean(AppConfig.adShownKey, true);
                            showGoStarDialog();
                        } else {
                            //后续提示,距上次至少3天才显示
                            if (PrefsManager.getInstance().getBoolean(AppConfig.tipShownKey, false)) {
                                long lastShownTime = PrefsManager.getInstance().getLong(AppConfig.lastTimeKeyB);
                                if (lastShownTime > 0) {
                                    long currentTime = System.currentTimeMillis();
                                    long daysElapsed = DateUtils.getTimeSpan(lastShownTime, currentTime, TimeConstants.DAY);
                                    if (daysElapsed >= 3) {
                                        showGoStarDialog();
                                    }
                                }
                            } else {
                                long lastShownTime = PrefsManager.getInstance().getLong(AppConfig.lastTimeKeyA);
                                //没有记录时lastShownTime = 0,不显示
                                if (lastShownTime > 0) {
                                    long currentTime = System.currentTimeMillis();
                                    long daysElapsed = DateUtils.getTimeSpan(lastShownTime, currentTime, TimeConstants.DAY);
                                    if (daysElapsed >= 7) {
                                        showGoStarDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            }, 2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "happy" answer dismisses this dialog and opens GiveStarDialog; "not happy" only dismisses
     * it.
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

    /**
     * Request code 1234 matches startSpeechRecognition. The first recognised phrase is sent
     * directly, skipping the empty-text and topic-position checks done for typed input; the mic
     * click already required a positive free count for non-subscribers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 调用返回
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) { // 调用返回文字
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!CollectionUtils.isEmpty(results)) {
                sendUserMessage(results.get(0).toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the speech engine, then unregisters from EventBus to match the registration in
     * initData.
     */
    @Override
    public void onDestroy() {
        try {
            textToSpeech.stop();
            textToSpeech.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only SUB_STATUS_CHANGED is handled, and the new state is read from AppConfig.isSub rather
     * than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChatEvent event) {
        if (event.getType() == ChatEvent.AppEventType.SUB_STATUS_CHANGED) {
            if (AppConfig.isSub) {
                ll_get_free.setVisibility(View.GONE);
                ll_go_sub.setVisibility(View.GONE);
            } else {
                ll_get_free.setVisibility(View.VISIBLE);
                ll_go_sub.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A status other than SUCCESS leaves the language as initTextToSpeech set it.
     */
    @Override
    public void onInit(int status) {
        // The language only takes once the engine is ready.
        if (status == TextToSpeech.SUCCESS) {
            Locale mLocale = LanguageUtils.getAppliedLanguage();
            textToSpeech.setLanguage(mLocale == null ? Locale.getDefault() : mLocale);
        }
    }

    @Override
    public void onResume() {
        // Passes this activity to ModLoader.onActivityResume before the base resume runs.
        ModLoader.onActivityResume(this);
        super.onResume();
    }

    @OnClick({R.id.iv_send_msg, R.id.iv_chat_mac, R.id.tv_ex_msg02, R.id.ll_get_free, R.id.ll_go_sub, R.id.tv_ex_msg01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_send_msg:
                try {
                    // Whitespace-only input is ignored, and the trimmed text is what gets sent.
                    if (!TextUtils.isEmpty(et_chat.getText().toString().trim())) {
                        if (!AppConfig.isSub) {
                            /**
                             * 自由编辑模式
                             */
                            if (topicPos <= 1) {
                                // Free users on topic positions 0 or 1 send only while the stored
                                // count is positive. At zero, a role-3 row is added instead, and
                                // its finished typing opens the subscription screen.
                                int openCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                                if (openCount > 0) {
                                    sendUserMessage(et_chat.getText().toString().trim());
                                    //清空编辑框
                                    et_chat.setText("");
                                    KeyboardUtil.hideKeyboard(this);
                                    // Jumps to the newest row, which is the empty answer
                                    // placeholder just added.
                                    rv_msg_list.scrollToPosition(chatAdapter.getData().size() - 1);
                                } else {
                                    Analytics.logEvent(BotAiTopicActivity.this, "auto_show_get_free");
                                    KeyboardUtil.hideKeyboard(this);
                                    ll_ex_msg.setVisibility(View.GONE);
                                    rv_msg_list.setVisibility(View.VISIBLE);
                                    //免费次数已用完
                                    chatAdapter.addData(new GotChatListBean(3, getString(R.string.new_chat_error_tips), System.currentTimeMillis(), true));
                                    rv_msg_list.scrollToPosition(chatAdapter.getData().size() - 1);
                                }
                            } else {//付费topic已预览,不能继续编辑
                                // Topics at higher positions cannot be sent in by free users, so
                                // the subscription screen opens and the text stays in the box.
                                KeyboardUtil.hideKeyboard(this);
                                if (!AppConfig.isSub)
                                    startActivity(new Intent(BotAiTopicActivity.this, PaySubActivity02.class));
                            }
                        } else {
                            /**
                             * sub自由编辑模式
                             */
                            sendUserMessage(et_chat.getText().toString().trim());
                            //清空编辑框
                            et_chat.setText("");
                            KeyboardUtil.hideKeyboard(this);
                            rv_msg_list.scrollToPosition(chatAdapter.getData().size() - 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_chat_mac:
                // For free users with no sends left, tapping the mic does nothing.
                if (!AppConfig.isSub) {
                    int openCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                    if (openCount > 0) {
                        startSpeechRecognition();
                    }
                } else {
                    startSpeechRecognition();
                }
                break;
            case R.id.ll_get_free:
                Analytics.logEvent(BotAiTopicActivity.this, "no_auto_show_get_free");
                //跳转页面
                if (!AppConfig.isSub)
                    startActivity(new Intent(BotAiTopicActivity.this, PaySubActivity02.class));
                break;
            case R.id.tv_ex_msg02:
                // Copies the example text into the input without sending it.
                et_chat.setText(tv_ex_msg02.getText().toString());
                break;
            case R.id.ll_go_sub:
                if (!AppConfig.isSub) {
                    Analytics.logEvent(BotAiTopicActivity.this, "bom_go_sub_act");
                    //跳转页面
                    startActivity(new Intent(BotAiTopicActivity.this, PaySubActivity02.class));
                }
                break;
        }
    }

    //停止自动滚动
    public void cancelScroll() {
        // Disposing cancels a scroll that has not fired yet, and nulling makes repeat calls
        // harmless.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
    }

    //自动滚动
    public void scrollToBottomDelayed() {
        // A one-shot 500 ms timer delivered on the main thread scrolls to the last row.
        // onSubscribe keeps the disposable so cancelScroll can drop a scroll that is still pending
        // when typing ends.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                scrollDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long value) {
                rv_msg_list.scrollToPosition(chatAdapter.getData().size() - 1);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cancelScroll();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Opens the system recogniser in free-form mode with a prompt text and request code 1234,
     * which onActivityResult checks. Failures such as no recogniser being installed are caught and
     * only printed.
     */
    public final void startSpeechRecognition() {
        try {
            //Action  RecognizerIntent.ACTION_RECOGNIZE_SPEECH
            Intent mIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH); // 设置语音识别模式，这是语言模式，识别是自由操作的
            mIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM); // 这里就是提示词，最终放在提示框上，提示的是 Speech recognition demo
            mIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo"); // 调用语音识别会打开一个录音界面，参数是识别结果和该结果的请求码
            startActivityForResult(mIntent, 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
