/*
 * Runs an image-generation chat screen. Typed or spoken prompts go through sendMessage to
 * NewArtPresenter.generateArt. The presenter answers through onArtResponse or onSendFailed, and
 * both fill in the reply row that sendMessage left at the end of the list. Non-VIP users spend one
 * stored free use per send; the count is kept under AppConfig.freeCountKey and shown in two
 * labels, and a failed reply gives the use back when the error dialog closes. The mic and send
 * buttons stop taking clicks while a request is pending. After a successful reply, a delayed check
 * may open a rating dialog, and an EventBus subscription refreshes the purchase prompts after a
 * purchase.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotArtImgBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatArtImgBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatArtListBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotSendMessage;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkArtListAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.TalkTopicExAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.ChatDialogFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GiveStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterItemClickListener;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ApiResponse;
import unnamed.ChatEvent;
import unnamed.CollectionUtils;
import unnamed.DateUtils;
import unnamed.ItemChildClickListener;
import unnamed.KeyboardUtil;
import unnamed.ListPager;
import unnamed.NewArtPresenter;
import unnamed.NewArtView;
import unnamed.PrefsManager;

public class BotAiArtActivity extends ChatBaseActivity<NewArtPresenter> implements NewArtView {
    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;

    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;
    @BindView(R.id.tv_chat_free_num)
    public TextView tv_remaing_num;
    @BindView(R.id.tv_ex_msg01)
    public TextView tv_ex_msg01;
    @BindView(R.id.tv_ex_msg02)
    public TextView tv_ex_msg02;
    @BindView(R.id.rv_msg_list)
    public RecyclerView rv_msg_list;
    @BindView(R.id.msg_progress)
    public SpinKitView msg_progress;
    @BindView(R.id.fl_banner_top)
    public FrameLayout fl_banner_top;
    @BindView(R.id.rv_msg_example)
    public RecyclerView rv_msg_example;
    @BindView(R.id.tv_top_name)
    public TextView tv_top_name;
    @BindView(R.id.ll_go_sub)
    public LinearLayout ll_go_sub;
    @BindView(R.id.tv_take_num)
    public TextView tv_take_num;
    @BindView(R.id.ll_ex_msg)
    public LinearLayout ll_ex_msg;
    @BindView(R.id.et_chat)
    public AppCompatEditText et_chat;
    @BindView(R.id.iv_chat_mac)
    public ImageView iv_chat_mac;
    @BindView(R.id.iv_send_msg)
    public ImageView iv_send_msg;

    /**
     * Holds the conversation rows. Its last row is the reply placeholder that onArtResponse and
     * showErrorDialog overwrite by index.
     */
    public TalkArtListAdapter artListAdapter;
    /**
     * Lists the two example prompts taken from artExample; tapping one copies it into et_chat.
     */
    public TalkTopicExAdapter topicExAdapter;
    /**
     * Art category passed in the launching Intent under "artExample". It stays null when absent,
     * and then the title and the example list are left unfilled.
     */
    public GotArtImgBean artExample;

    /**
     * Number of sends in this activity instance, typed and spoken alike. scheduleStarPrompt needs
     * it to be at least one. It is not stored, so it starts at zero with each new activity.
     */
    public int messageCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_chat_art;
    }

    @Override
    public void initData() {
        // Registers for ChatEvent delivery to onEvent. onDestroy unregisters, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            artExample = bundle.getParcelable("artExample");
            if (artExample != null) {
                try {
                    tv_top_name.setText(artExample.getArtTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        setSupportActionBar(chat_toolbar);
        // VIP users see neither purchase prompt. onEvent repeats this same check after a purchase
        // event.
        if (AppConfig.isVip) {
            ll_get_free.setVisibility(View.GONE);
            ll_go_sub.setVisibility(View.GONE);
        } else {
            ll_get_free.setVisibility(View.VISIBLE);
            ll_go_sub.setVisibility(View.VISIBLE);
        }

        // A negative stored count leaves both labels with whatever text the layout gives them.
        int count = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
        if (count >= 0) {
            tv_remaing_num.setText(count + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(count)));
        }
        artListAdapter = new TalkArtListAdapter(this, R.layout.talk_item_chat_art);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps the newest rows at the bottom, next to the input bar.
        manager.setStackFromEnd(true);
        rv_msg_list.setLayoutManager(manager);
        rv_msg_list.setAdapter(artListAdapter);
        artListAdapter.setOnItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_msg_example.setLayoutManager(linearLayoutManager);
        topicExAdapter = new TalkTopicExAdapter(this, R.layout.talk_item_topic_ex);
        rv_msg_example.setAdapter(topicExAdapter);
        try {
            if (artExample != null) {
                // Only the two example strings of artExample are listed, in this order.
                List<String> examples = new ArrayList();
                examples.add(artExample.getExample1());
                examples.add(artExample.getExample2());
                topicExAdapter.setList(examples);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        topicExAdapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes topicExAdapter's data, so the text matches the row tapped; the
                // user still has to press send.
                et_chat.setText(topicExAdapter.getData().get(position));
            }
        });
    }

    @Override
    public NewArtPresenter createPresenter() {
        return new NewArtPresenter(this);
    }

    /**
     * Handles a presenter reply. It converts the data to a JsonObject, parses it into
     * GotChatArtImgBean, keeps only items with a non-empty image_url, caps them at four, and
     * writes them into the trailing placeholder row. An empty result at either stage goes to
     * showErrorDialog instead.
     */
    @Override
    public void onArtResponse(ApiResponse result) {
        try {
            // Gson throws IllegalStateException here when data is not a JSON object. The outer
            // catch then opens the error dialog, as an answer without images does.
            JsonObject jsonObject = new Gson().toJsonTree(result.getData()).getAsJsonObject();
            GotChatArtImgBean artImgBean = new Gson().fromJson(jsonObject, GotChatArtImgBean.class);
            // A null bean or an empty item list opens the error dialog.
            if (artImgBean != null && !CollectionUtils.isEmpty(artImgBean.getItems())) {
                // The spinner takes the place of the mic and send buttons while the reply row is
                // built.
                iv_chat_mac.setVisibility(View.GONE);
                iv_send_msg.setVisibility(View.GONE);
                msg_progress.setVisibility(View.VISIBLE);
                // VIP users, and users with a free count above zero, get clickable buttons back at
                // this point.
                if (!AppConfig.isVip) {
                    int efCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                    if (efCount > 0) {
                        iv_chat_mac.setClickable(true);
                        iv_send_msg.setClickable(true);
                    }
                } else {
                    iv_chat_mac.setClickable(true);
                    iv_send_msg.setClickable(true);
                }
                ll_ex_msg.setVisibility(View.GONE);
                rv_msg_list.setVisibility(View.VISIBLE);
                // Items with an empty image_url are dropped, and if every item is dropped the
                // error dialog opens. Example: six items, one without a URL, leave five; five
                // exceeds four, so the list goes through ListPager.
                List<GotChatArtImgBean.ItemsBean> artImgBeanItems = new ArrayList<>();
                for (GotChatArtImgBean.ItemsBean item : artImgBean.getItems()) {
                    if (!TextUtils.isEmpty(item.getImage_url())) {
                        artImgBeanItems.add(item);
                    }
                }
                if (!CollectionUtils.isEmpty(artImgBeanItems)) {
                    List<String> artImgItems = new ArrayList<>();
                    // Show at most four images per reply
                    if (artImgBeanItems.size() > 4) {
                        // ListPager.pick(4) chooses the four URLs shown. With four or fewer items,
                        // all are shown in the order received.
                        ListPager<GotChatArtImgBean.ItemsBean> pager = new ListPager<>(artImgBeanItems);
                        List<GotChatArtImgBean.ItemsBean> list = pager.pick(4);
                        for (GotChatArtImgBean.ItemsBean bean : list) {
                            artImgItems.add(bean.getImage_url());
                        }
                    } else {
                        for (GotChatArtImgBean.ItemsBean bean : artImgBeanItems) {
                            artImgItems.add(bean.getImage_url());
                        }
                    }

                    Analytics.logEvent(this, "use_img_chat_num");

                    // size()-1 addresses the empty type-1 placeholder appended by sendMessage. The
                    // replacement row, flagged true, carries the image URLs.
                    artListAdapter.setData(artListAdapter.getData().size() - 1, new GotChatArtListBean(1,
                            "Hello, I have created some related images according to your needs. You can swipe and open to download, or share with your friends, hope these can help you!"
                            , System.currentTimeMillis(), true, artImgItems));
                    // Input comes back without conditions once the reply row is written, and then
                    // the rating check is queued.
                    try {
                        iv_chat_mac.setVisibility(View.VISIBLE);
                        iv_send_msg.setVisibility(View.VISIBLE);
                        msg_progress.setVisibility(View.GONE);
                        iv_chat_mac.setClickable(true);
                        iv_send_msg.setClickable(true);
                        scheduleStarPrompt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showErrorDialog();
                }
            } else {
                showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from parsing or from updating the views end in the same error dialog as
            // an empty answer.
            showErrorDialog();
        }
    }

    /**
     * A failed request takes the same path as an unusable reply: the error dialog, the refund on
     * dismiss, and the busy message in the placeholder row.
     */
    @Override
    public void onSendFailed(String error) {
        showErrorDialog();
    }

    /**
     * Single click handler for the six views wired in BotAiArtActivity_ViewBinding, dispatched by
     * view id.
     */
    @OnClick({R.id.tv_ex_msg02, R.id.iv_chat_mac, R.id.iv_send_msg, R.id.ll_get_free, R.id.ll_go_sub, R.id.tv_ex_msg01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ex_msg02:
                // Example texts are only copied into the input; nothing is sent until the send
                // button is tapped.
                et_chat.setText(tv_ex_msg02.getText().toString());
                break;
            case R.id.iv_chat_mac:
                // The mic opens speech input only for VIP users or when free uses remain.
                // Otherwise the tap does nothing.
                if (!AppConfig.isVip) {
                    int efCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                    if (efCount > 0) {
                        startSpeechRecognition();
                    }
                } else {
                    startSpeechRecognition();
                }
                break;
            case R.id.iv_send_msg:
                try {
                    // Blank or whitespace-only input is ignored. The trimmed text is what gets
                    // sent.
                    if (!TextUtils.isEmpty(et_chat.getText().toString().trim())) {
                        if (!AppConfig.isVip) {
                            int efCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                            if (efCount > 0) {
                                sendMessage(et_chat.getText().toString().trim());
                                et_chat.setText("");
                                KeyboardUtil.hideKeyboard(this);
                                // Scrolls to the last index, which after sendMessage is the new
                                // placeholder row.
                                rv_msg_list.scrollToPosition(artListAdapter.getData().size() - 1);
                            } else {
                                // With no free uses left, a send tap opens the subscription screen
                                // instead of sending, and the typed text stays in the field.
                                Analytics.logEvent(this, "auto_show_get_free");
                                if (!AppConfig.isVip) {
                                    startActivity(new Intent(this, PaySubActivity02.class));
                                }
                            }
                        } else {
                            sendMessage(et_chat.getText().toString().trim());
                            et_chat.setText("");
                            KeyboardUtil.hideKeyboard(this);
                            rv_msg_list.scrollToPosition(artListAdapter.getData().size() - 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_get_free:
                // Logged under a different event name from the automatic prompt in the send
                // branch, so the two routes to PaySubActivity02 can be told apart.
                Analytics.logEvent(this, "no_auto_show_get_free");
                if (!AppConfig.isVip) {
                    startActivity(new Intent(this, PaySubActivity02.class));
                }
                break;
            case R.id.ll_go_sub:
                if (!AppConfig.isVip) {
                    startActivity(new Intent(this, PaySubActivity02.class));
                }
                break;
            case R.id.tv_ex_msg01:
                et_chat.setText(tv_ex_msg01.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Launches the platform speech recognizer with request code 1234, which onActivityResult
     * matches. An exception from startActivityForResult, such as when no recognizer is installed,
     * is printed and nothing else happens.
     */
    public final void startSpeechRecognition() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");
            startActivityForResult(intent, 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a request and appends two rows: the prompt as type 0, then an empty type-1
     * placeholder that the reply later overwrites. The placeholder must therefore stay the last
     * row until onArtResponse or showErrorDialog runs.
     */
    public final void sendMessage(String message) {
        List<GotSendMessage> messages = new ArrayList<>();
        messages.add(new GotSendMessage(message, "user"));
        presenter.generateArt(message);
        artListAdapter.addData(new GotChatArtListBean(0, message, System.currentTimeMillis()));
        artListAdapter.addData(new GotChatArtListBean(1, "", System.currentTimeMillis()));
        iv_chat_mac.setClickable(false);
        iv_send_msg.setClickable(false);
        ll_ex_msg.setVisibility(View.GONE);
        rv_msg_list.setVisibility(View.VISIBLE);
        // A non-VIP send spends one free use. Example: a stored 3 becomes 2; a stored 1 becomes 0
        // and the buttons are disabled; a stored 0 would become -1 and is clamped back to 0 before
        // being written.
        if (!AppConfig.isVip) {
            int efCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
            efCount -= 1;
            if (efCount <= 0) {
                iv_chat_mac.setClickable(false);
                iv_send_msg.setClickable(false);
                efCount = 0;
            }
            PrefsManager.getInstance().putInt(AppConfig.freeCountKey, efCount);
            tv_remaing_num.setText(efCount + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(efCount)));
            // Other screens learn the new count through a CHAT_SEND_MSG_NUM event.
            EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.CHAT_SEND_MSG_NUM, efCount));
        }
        messageCount++;
    }

    /**
     * Shows TalkErrorDialog and at once rewrites the last row with a busy message. The refund and
     * the input restore wait until the dialog is dismissed.
     */
    public final void showErrorDialog() {
        ChatDialogFragment dialogFragment = TalkErrorDialog.newInstance(false);
        dialogFragment.setOnDialogDismissListener(new ChatDialogFragment.DialogDismissListener() {
            @Override
            public void dismiss() {
                // Give back the free use taken by the failed request
                int getCount = PrefsManager.getInstance().getInt(AppConfig.freeCountKey);
                getCount += 1;
                // The refund runs for VIP and non-VIP users alike, and only a positive result is
                // written. Example: a stored 0 becomes 1 and the labels show "1 times".
                if (getCount > 0) {
                    try {
                        PrefsManager.getInstance().putInt(AppConfig.freeCountKey, getCount);
                        tv_remaing_num.setText(getCount + " times");
                        tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(getCount)));
                        EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.CHAT_SEND_MSG_NUM, getCount));
                        iv_chat_mac.setVisibility(View.VISIBLE);
                        iv_send_msg.setVisibility(View.VISIBLE);
                        msg_progress.setVisibility(View.GONE);
                        iv_chat_mac.setClickable(true);
                        iv_send_msg.setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialogFragment.showWithGeneratedTag(getSupportFragmentManager());
        // This runs right after the dialog is shown, so the message appears before dismissal. It
        // overwrites whatever row is last at that moment.
        artListAdapter.setData(artListAdapter.getData().size() - 1, new GotChatArtListBean(1, "We're experiencing exceptionally high demand. Please comeback after five minutes as we work on scaling our systems. We're sorry for this inconvenience", System.currentTimeMillis(), true));
    }

    /**
     * Waits two seconds on a Handler tied to the calling thread's Looper, then decides whether to
     * open the rating dialog. In this class it is called only after a successful image reply.
     */
    public final void scheduleStarPrompt() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing happens if the activity began finishing during the delay.
                    if (isFinishing()) {
                        return;
                    }
                    int sentCount = getMessageCount(BotAiArtActivity.this);
                    if (sentCount >= 1) {
                        // First time: show right away; later: after 3 days if rated, 7 days if not
                        boolean starDialogShown = PrefsManager.getInstance().getBoolean(AppConfig.starDialogShownKey, false);
                        if (!starDialogShown) {
                            if (isFinishing()) {
                                return;
                            }
                            // The flag is stored before the dialog opens, so the first-time branch
                            // runs once for as long as the stored flag persists, even if the
                            // dialog is closed unanswered.
                            PrefsManager.getInstance().putBoolean(AppConfig.starDialogShownKey, true);
                            showGoStarDialogFor(BotAiArtActivity.this);
                        } else {
                            boolean wasHappy = PrefsManager.getInstance().getBoolean(AppConfig.starRatedKey, false);
                            if (wasHappy) {
                                // A zero timestamp suppresses the prompt. The rated flag and both
                                // timestamps are read here but not written by this class.
                                long starDnTime = PrefsManager.getInstance().getLong(AppConfig.starRatedTimeKey);
                                if (starDnTime > 0) {
                                    // getTimeSpan is given a unit of 86 400 000 ms, one day, so
                                    // the result is compared against 3 in days.
                                    long dayTime = DateUtils.getTimeSpan(starDnTime, System.currentTimeMillis(), 24 * 60 * 60 * 1000);
                                    if (dayTime >= 3) {
                                        showGoStarDialogFor(BotAiArtActivity.this);
                                    }
                                }
                            } else {
                                long noStarDnTime = PrefsManager.getInstance().getLong(AppConfig.starNotRatedTimeKey);
                                if (noStarDnTime > 0) {
                                    long dayTime = DateUtils.getTimeSpan(noStarDnTime, System.currentTimeMillis(), 24 * 60 * 60 * 1000);
                                    if (dayTime >= 7) {
                                        showGoStarDialogFor(BotAiArtActivity.this);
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
     * Opens GoStarDialog. A happy answer replaces it with GiveStarDialog, and an unhappy one just
     * closes it. It returns early on a finishing activity, so no fragment transaction starts on a
     * closing screen.
     */
    public final void showGoStarDialog() {
        if (isFinishing()) {
            return;
        }
        final GoStarDialog goStarDialog = GoStarDialog.newInstance();
        goStarDialog.setCallback(new GoStarDialog.OnRatingListener() {
            @Override
            public void onHappy() {
                goStarDialog.dismiss();
                GiveStarDialog giveStarDialog = GiveStarDialog.newInstance();
                giveStarDialog.showWithGeneratedTag(getSupportFragmentManager());
            }

            @Override
            public void onNotHappy() {
                goStarDialog.dismiss();
            }
        });
        goStarDialog.showWithGeneratedTag(getSupportFragmentManager());
    }

    /**
     * Static bridge used from the delayed Runnable; it calls showGoStarDialog on the given
     * activity.
     */
    public static void showGoStarDialogFor(BotAiArtActivity activity) {
        activity.showGoStarDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for request 1234 are handled here; every result still reaches
        // super.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!CollectionUtils.isEmpty(results)) {
                // Sends the first transcription directly, without filling et_chat. The free-use
                // check ran when the mic was tapped.
                sendMessage(results.get(0).toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        // Only PAY_SUB_SUCCESS matters here. It re-reads AppConfig.isVip instead of assuming the
        // purchase set it, and shows or hides both prompts to match.
        if (event.getType() == ChatEvent.AppEventType.PAY_SUB_SUCCESS) {
            if (AppConfig.isVip) {
                ll_get_free.setVisibility(View.GONE);
                ll_go_sub.setVisibility(View.GONE);
            } else {
                ll_get_free.setVisibility(View.VISIBLE);
                ll_go_sub.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false, so this screen reports that no banner should be shown.
     */
    public boolean shouldShowBanner() {
        return false;
    }

    /**
     * Static accessor for messageCount, read by the delayed task in scheduleStarPrompt.
     */
    public static int getMessageCount(BotAiArtActivity activity) {
        return activity.messageCount;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
