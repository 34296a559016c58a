/*
 * Runs a chat screen with one persona: the user types or dictates a message, the presenter sends
 * it, and the reply fills in a placeholder row at the end of the message list. sendUserMessage
 * appends the user's row and an empty reply row and locks the send and mic buttons. onResponse or
 * showChatError then overwrites that last row, and the adapter's typing callback unlocks the
 * buttons and schedules the rating prompt. Users who are not VIP spend a free-message count kept
 * in preferences and broadcast over EventBus; when it runs out they are sent to PaySubActivity02.
 * initData must run first, since it registers for events and builds the adapter that every other
 * method uses.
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
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatTopicBean37;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotSendMessage;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_adapter.CelebrityTalkAdapter;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GiveStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AnimUtil;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.ChatEvent;
import unnamed.ChatPresenter;
import unnamed.CollectionUtils;
import unnamed.DateUtils;
import unnamed.ItemChildClickListener;
import unnamed.KeyboardUtil;
import unnamed.PrefsManager;
import unnamed.ResponseListener;

/**
 * Implements ResponseListener so that the presenter built in createPresenter reports replies and
 * failures back through onResponse and onError.
 */
public class FamousChatActivity extends ChatBaseActivity<ChatPresenter> implements ResponseListener {

    @BindView(R.id.chat_toolbar)
    public Toolbar chat_toolbar;
    @BindView(R.id.ll_get_free)
    public LinearLayout ll_get_free;
    @BindView(R.id.tv_chat_free_num)
    public TextView tv_chat_free_num;
    @BindView(R.id.iv_chat_mac)
    public ImageView iv_chat_mac;
    @BindView(R.id.iv_send_msg)
    public ImageView iv_send_msg;
    @BindView(R.id.msg_progress)
    public SpinKitView msg_progress;
    @BindView(R.id.tv_f_name)
    public TextView tv_f_name;
    @BindView(R.id.fl_banner_top)
    public FrameLayout fl_banner_top;
    @BindView(R.id.ll_go_sub)
    public LinearLayout ll_go_sub;
    @BindView(R.id.tv_take_num)
    public TextView tv_take_num;
    @BindView(R.id.rv_msg_list)
    public RecyclerView rv_msg_list;
    @BindView(R.id.ll_ex_msg)
    public LinearLayout ll_ex_msg;
    @BindView(R.id.et_chat)
    public AppCompatEditText et_chat;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;

    /**
     * Holds the conversation rows. onResponse and showChatError overwrite its last row, which
     * sendUserMessage fills with an empty reply placeholder.
     */
    public CelebrityTalkAdapter adapter;
    /**
     * Persona name, taken from the intent extras or from stored preferences; it is also passed to
     * the presenter with every message.
     */
    public String friendName;
    /**
     * 0 means no avatar was passed, and initData then replaces it with the stored icon or the
     * default icon.
     */
    public int talkIconRes;
    // 用户发送消息计数 - 用于控制评论提示触发
    public int sentCount = 0;

    /**
     * True during the one-second delay before the automatic redirect to the subscription screen;
     * while set, the in-list subscription button does nothing, so the pay screen cannot be opened
     * twice.
     */
    public boolean waitingAutoShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_famous_talk;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; without this registration onEvent never
        // receives counter or VIP updates.
        EventBus.getDefault().register(this);
        setSupportActionBar(chat_toolbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friendName = bundle.getString("fName", "");
            talkIconRes = bundle.getInt("fImg", 0);
        }
        // Covers both a missing bundle, which leaves friendName null, and an empty extra; either
        // case falls back to the last stored persona name.
        if (TextUtils.isEmpty(friendName)) {
            friendName = PrefsManager.getInstance().getString(AppConfig.KEY_FAMOUS_NAME, "Elon Musk_AI");
        }
        tv_f_name.setText(friendName);
        if (talkIconRes == 0) {
            talkIconRes = PrefsManager.getInstance().getIntOrDefault(AppConfig.KEY_FAMOUS_IMG, R.mipmap.talk_app_icon);
        }

        // VIP users never see the free-count and subscription banners. Other users see both, plus
        // a scale animation on the gift icon from 0.8 to 1.0 over 1000 ms.
        if (AppConfig.isVip) {
            ll_get_free.setVisibility(View.GONE);
            ll_go_sub.setVisibility(View.GONE);
        } else {
            ll_get_free.setVisibility(View.VISIBLE);
            ll_go_sub.setVisibility(View.VISIBLE);
            AnimUtil.startScaleAnim(iv_gift, .8f, 1.0f, 1000L);
        }

        // A negative stored count leaves both labels at their layout text, while zero is still
        // shown, e.g. "0 times".
        int freeNum = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM);
        if (freeNum >= 0) {
            tv_chat_free_num.setText(freeNum + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(freeNum)));
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the rows anchored to the bottom of the list, where new
        // messages are appended, even when the list is short.
        manager.setStackFromEnd(true);
        rv_msg_list.setLayoutManager(manager);

        adapter = new CelebrityTalkAdapter(this, R.layout.talk_item_famous_talk, talkIconRes, friendName);
        rv_msg_list.setAdapter(adapter);

        // Called by the adapter with a row position. This is where the send and mic buttons become
        // clickable again after sendUserMessage locked them. Any exception, such as an
        // out-of-range position, is caught and only printed.
        adapter.setTypingListener(position -> {
            try {
                GotChatListBean bean = adapter.getData().get(position);
                bean.setAnimFinish(true);

                iv_chat_mac.setClickable(true);
                iv_send_msg.setClickable(true);

                checkStarPromptDelayed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        adapter.setOnItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // Ignored while the automatic redirect is pending, and for VIP users, so the
                // subscription screen opens only once.
                if (id == R.id.but_go_ad && !waitingAutoShow) {
                    if (!AppConfig.isVip) {
                        startActivity(new Intent(FamousChatActivity.this, PaySubActivity02.class));
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        try {
            JsonObject jsonObject = new Gson().toJsonTree(apiResponse.getData()).getAsJsonObject();
            String resultJson = new Gson().toJson(apiResponse.getData());
            String errorCode = new JSONObject(resultJson).optString("error_code");
            if (!TextUtils.isEmpty(errorCode)) {
                GotChatTopicBean37 chatTopicBean = new Gson().fromJson(jsonObject, GotChatTopicBean37.class);
                if (chatTopicBean != null) {
                    if (chatTopicBean.getError_code() == 100) {
                        showChatError(true);
                    } else if (chatTopicBean.getData() != null) {
                        if (chatTopicBean.getData().getResult() != null) {
                            if (!CollectionUtils.isEmpty(chatTopicBean.getData().getResult().getChoices())) {
                                iv_chat_mac.setVisibility(View.VISIBLE);
                                iv_send_msg.setVisibility(View.VISIBLE);
                                msg_progress.setVisibility(View.GONE);

                                // Non-VIP users get the buttons back only while free messages
                                // remain; sendUserMessage has already saved the decremented count.
                                if (!AppConfig.isVip) {
                                    // 免费条数未使用完毕 可点击发送消息按钮
                                    int freeNum = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM);
                                    if (freeNum > 0) {
                                        iv_chat_mac.setClickable(true);
                                        iv_send_msg.setClickable(true);
                                    }
                                } else {
                                    iv_chat_mac.setClickable(true);
                                    iv_send_msg.setClickable(true);
                                }

                                ll_ex_msg.setVisibility(View.GONE);
                                rv_msg_list.setVisibility(View.VISIBLE);

                                // Only the first choice is used, and one leading blank-line pair
                                // is stripped, e.g. "\n\nHi" becomes "Hi".
                                String answer = chatTopicBean.getData().getResult().getChoices().get(0).getText();
                                if (answer.startsWith("\n\n"))
                                    answer = answer.substring(2);

                                GotChatListBean bean = new GotChatListBean(
                                        1,
                                        answer,
                                        System.currentTimeMillis(),
                                        true
                                );
                                // Overwrites the empty reply row that sendUserMessage appended
                                // last, rather than adding a new row.
                                adapter.setData(adapter.getData().size() - 1, bean);
                            } else {
                                showChatError(false);
                            }
                        } else {
                            showChatError(false);
                        }
                    } else {
                        showChatError(false);
                    }
                } else {
                    showChatError(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showChatError(false);
        }
    }

    @Override
    public void onError(String errorInfo) {
        // Presenter failures take the same generic error path, which also fills the pending reply
        // row with the fallback text.
        showChatError(false);
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @OnClick({R.id.ll_get_free, R.id.iv_chat_mac, R.id.iv_send_msg, R.id.ll_go_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_mac:
                if (!AppConfig.isVip) {
                    int freeNum = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM);
                    if (freeNum > 0)
                        startVoiceInput();
                } else {
                    startVoiceInput();
                }
                break;
            case R.id.iv_send_msg:
                try {
                    // Blank or whitespace-only input returns early without spending a free
                    // message.
                    if (TextUtils.isEmpty(et_chat.getText().toString().trim()))
                        return;
                    if (!AppConfig.isVip) {
                        int freeNum = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM);
                        if (freeNum > 0) {
                            sendUserMessage(et_chat.getText().toString().trim());
                            et_chat.setText("");
                            KeyboardUtil.hideKeyboard(FamousChatActivity.this);
                            rv_msg_list.scrollToPosition(adapter.getData().size() - 1);
                        } else {
                            // With no free messages left, the typed text is discarded and a type 3
                            // notice row is appended. After 1000 ms the subscription screen opens,
                            // unless the activity is finishing or the user has become VIP in the
                            // meantime.
                            Analytics.logEvent(this, "auto_show_get_free");

                            et_chat.setText("");
                            KeyboardUtil.hideKeyboard(FamousChatActivity.this);

                            ll_ex_msg.setVisibility(View.GONE);
                            rv_msg_list.setVisibility(View.VISIBLE);

                            GotChatListBean bean = new GotChatListBean(
                                    3,
                                    getString(R.string.new_chat_error_tips),
                                    System.currentTimeMillis(),
                                    true
                            );
                            adapter.addData(bean);
                            rv_msg_list.scrollToPosition(adapter.getData().size() - 1);

                            waitingAutoShow = true;
                            // The delay lets the notice row show first; waitingAutoShow is cleared
                            // only if the activity is still alive when the delay ends.
                            new Handler().postDelayed(() -> {
                                if (!isFinishing()) {
                                    if (!AppConfig.isVip) {
                                        startActivity(new Intent(FamousChatActivity.this, PaySubActivity02.class));
                                    }
                                    waitingAutoShow = false;
                                }
                            }, 1000);
                        }
                    } else {
                        sendUserMessage(et_chat.getText().toString().trim());
                        et_chat.setText("");
                        KeyboardUtil.hideKeyboard(FamousChatActivity.this);
                        rv_msg_list.scrollToPosition(adapter.getData().size() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both banners open the same subscription screen for non-VIP users but log different
            // event names; this one logs even for VIP users.
            case R.id.ll_get_free:
                Analytics.logEvent(this, "no_auto_show_get_free");
                if (!AppConfig.isVip)
                    startActivity(new Intent(this, PaySubActivity02.class));
                break;
            case R.id.ll_go_sub:
                if (!AppConfig.isVip) {
                    Analytics.logEvent(this, "bom_go_sub_act");
                    startActivity(new Intent(this, PaySubActivity02.class));
                }
                break;
        }
    }

    /**
     * Appends the user's row (type 0) and an empty reply row (type 1) that the response will
     * overwrite, then locks both input buttons. For non-VIP users it decrements the stored count
     * and clamps it at 0; e.g. a count of 1 becomes 0, and both buttons stay locked. It then saves
     * the count, updates both labels and posts CHAT_FREE_NUM over EventBus. The count is spent
     * when the message is sent, whether or not a reply arrives.
     */
    public final void sendUserMessage(String message) {
        List<GotSendMessage> listAllMessage = new ArrayList<>();
        listAllMessage.add(new GotSendMessage(message, "user"));

        presenter.sendMessage(friendName, message);

        GotChatListBean bean = new GotChatListBean(0, message, System.currentTimeMillis());
        adapter.addData(bean);

        GotChatListBean replyBean = new GotChatListBean(1, "", System.currentTimeMillis());
        adapter.addData(replyBean);

        // Locked until the adapter's typing callback or onResponse unlocks them, so a second
        // message cannot be sent while a reply is pending.
        iv_chat_mac.setClickable(false);
        iv_send_msg.setClickable(false);

        ll_ex_msg.setVisibility(View.GONE);
        rv_msg_list.setVisibility(View.VISIBLE);

        if (!AppConfig.isVip) {
            int freeNum = PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM);
            freeNum = freeNum - 1;
            if (freeNum <= 0) {
                iv_chat_mac.setClickable(false);
                iv_send_msg.setClickable(false);
                freeNum = 0;
            }
            PrefsManager.getInstance().putInt(AppConfig.KEY_FREE_NUM, freeNum);
            tv_chat_free_num.setText(freeNum + " times");
            tv_take_num.setText(String.format(getString(R.string.talk_you_have_free), String.valueOf(freeNum)));

            EventBus.getDefault().post(new ChatEvent<>(ChatEvent.Type.CHAT_FREE_NUM, freeNum));
        }

        // 累加用户发送消息计数
        sentCount++;
    }

    /**
     * Shows the error dialog, with isSensitiveWords choosing its variant, and overwrites the
     * pending last row with a fixed fallback reply.
     */
    public final void showChatError(boolean isSensitiveWords) {
        TalkErrorDialog dialog = TalkErrorDialog.newInstance(isSensitiveWords);
        dialog.showWithGeneratedTag(getSupportFragmentManager());

        // 设置默认的文案
        String noContentTip = "Sorry, please provide more information";
        GotChatListBean bean = new GotChatListBean(
                1,
                noContentTip,
                System.currentTimeMillis(),
                true
        );
        adapter.setData(adapter.getData().size() - 1, bean);
    }

    /**
     * 尝试触发评论引导
     */
    public final void checkStarPromptDelayed() {
        try {
            // After 2000 ms, requires at least one message sent from this screen. The first time
            // this passes, it stores KEY_EVER_SHOW and shows the dialog. After that, it reshows
            // only when DateUtils.getTimeSpan, with a unit of 86,400,000 ms (one day), reaches a
            // threshold: 3 days from KEY_SECOND_RATE_TIME when KEY_CLICK_NO is set, otherwise 7
            // days from KEY_LAST_SHOW_TIME. A stored time of 0 never passes either test.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing())
                        return;

                    if (sentCount >= 1) {
                        boolean everShow = PrefsManager.getInstance().getBoolean(AppConfig.KEY_EVER_SHOW, false);
                        if (!everShow) {
                            // Checked again after reading the preference; if the activity is
                            // finishing here, the flag is left unstored, so the first prompt can
                            // still appear later.
                            if (isFinishing())
                                return;

                            PrefsManager.getInstance().putBoolean(AppConfig.KEY_EVER_SHOW, true);
                            showGoStarDialog();
                        } else {
                            // 已弹过一次 按记录时间间隔的天数决定是否再次弹出
                            boolean wasHappy = PrefsManager.getInstance().getBoolean(AppConfig.KEY_CLICK_NO, false);
                            if (wasHappy) {
                                long secondRateTime = PrefsManager.getInstance().getLong(AppConfig.KEY_SECOND_RATE_TIME);
                                long currMillis = System.currentTimeMillis();
                                if (secondRateTime > 0 && DateUtils.getTimeSpan(secondRateTime, currMillis, 24 * 60 * 60 * 1000) >= 3) {
                                    showGoStarDialog();
                                }
                            } else {
                                long lastShowTime = PrefsManager.getInstance().getLong(AppConfig.KEY_LAST_SHOW_TIME);
                                long currMillis = System.currentTimeMillis();
                                if (lastShowTime > 0 && DateUtils.getTimeSpan(lastShowTime, currMillis, 24 * 60 * 60 * 1000) >= 7) {
                                    showGoStarDialog();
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
     * 弹窗询问 初始满意度
     */
    public final void showGoStarDialog() {
        if (isFinishing())
            return;
        GoStarDialog dialog = GoStarDialog.newInstance();
        // A positive answer replaces this dialog with GiveStarDialog, and a negative one only
        // dismisses it. Neither callback here writes the timing keys that checkStarPromptDelayed
        // reads.
        dialog.setCallback(new GoStarDialog.OnRatingListener() {
            @Override
            public void onHappy() {
                dialog.dismiss();
                GiveStarDialog.newInstance().showWithGeneratedTag(getSupportFragmentManager());
            }

            @Override
            public void onNotHappy() {
                dialog.dismiss();
            }
        });
        dialog.showWithGeneratedTag(getSupportFragmentManager());
    }

    /**
     * Launches the system speech recognizer with request code 1234, which onActivityResult
     * matches. If no recognizer is installed, the resulting exception is caught and printed.
     */
    public final void startVoiceInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");
            startActivityForResult(intent, 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first recognition result is sent, through the same sendUserMessage path as
        // typed text. The free count was checked when the mic button launched recognition, not
        // here.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!CollectionUtils.isEmpty(thingsYouSaid)) {
                sendUserMessage(thingsYouSaid.get(0).toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so no further events reach views that are
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (event.getType() == ChatEvent.Type.CHAT_FREE_NUM) {
            // The cast expects an Integer value for this event type, which is what sendUserMessage
            // posts.
            int freeNum = (int) event.getValue();
            if (freeNum >= 0) {
                tv_chat_free_num.setText(freeNum + " times");
            }
        } else if (event.getType() == ChatEvent.Type.NO_AD) {
            if (AppConfig.isVip) {
                ll_get_free.setVisibility(View.GONE);
                ll_go_sub.setVisibility(View.GONE);
            } else {
                ll_get_free.setVisibility(View.VISIBLE);
                ll_go_sub.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
