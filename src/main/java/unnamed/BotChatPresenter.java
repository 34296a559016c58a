/*
 * Presenter for a bot chat screen. sendChat posts the conversation as a map of string fields and
 * passes either the answer or the error message to the view. loadHistory, saveHistory and
 * updateHistory go through the history DAO on the io scheduler via BasePresenter. Each result is
 * dropped if the view has been detached by the time it arrives.
 */
package unnamed;

import com.chat.mvp.chat_base.ChatBaseApplication;
import com.google.gson.Gson;

import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDatabase;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotSendBodyData;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Chat with a bot: sends the messages and model to the server and keeps the chat in the history
 * database.
 */
public class BotChatPresenter extends BasePresenter<ChatView> {

    public BotChatPresenter(ChatView view) {
        super(view);
    }

    public void sendChat(GotSendBodyData body) {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "chat");
        // The message list is serialised to a single JSON string because the map holds only
        // strings.
        params.put("messages", new Gson().toJson(body.getMessages()));
        params.put("model", body.getModel());
        params.put("phoneId", DeviceInfo.getPhoneId());
        params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        params.put("app_id", "2");
        subscribe(ApiManager.INSTANCE.getService(ApiConstants.BASE_URL).chat(params), new ApiCallback<ApiResponse>(view) {
            @Override
            public void onSuccess(ApiResponse response) {
                // The presenter's own view field is read when the answer arrives, so a detach
                // after the request started turns the answer into a no-op.
                if (null != BotChatPresenter.this.view) {
                    BotChatPresenter.this.view.onChatResponse(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != BotChatPresenter.this.view) {
                    BotChatPresenter.this.view.onChatError(msg);
                }
            }
        });
    }

    public void loadHistory(long chatId) {
        addSubscribe(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().getHistory(chatId), new Consumer<List<GotChatHistoryBean>>() {
            @Override
            public void accept(List<GotChatHistoryBean> list) throws Exception {
                if (null != view) {
                    view.onHistoryLoaded(list);
                }
            }
        });
    }

    public void saveHistory(GotChatHistoryBean bean) {
        // The row id this insert yields is passed to the view through setChatId.
        addSubscribe(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().insert(bean), new Consumer<Long>() {
            @Override
            public void accept(Long id) throws Exception {
                if (null != view) {
                    view.setChatId(id);
                }
            }
        });
    }

    public void updateHistory(GotChatHistoryBean bean) {
        // The empty action means completion needs nothing on the main thread; an error only
        // reaches BasePresenter's stack-trace print.
        addCompletable(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().update(bean), new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }
}
