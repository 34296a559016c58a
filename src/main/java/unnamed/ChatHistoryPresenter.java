/*
 * Reads the saved chat list from the history database's DAO and hands it to the view through
 * onChatHistoryLoaded. The view comes from the constructor and is kept by BasePresenter.
 */
package unnamed;

import com.chat.mvp.chat_base.ChatBaseApplication;

import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDatabase;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Loads every saved chat, newest first.
 */
public class ChatHistoryPresenter extends BasePresenter<ChatHistoryView> {

    public ChatHistoryPresenter(ChatHistoryView view) {
        super(view);
    }

    public void loadChatHistory() {
        // getAll's source and a consumer go to addSubscribe. The consumer gets each list that the
        // source delivers.
        addSubscribe(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().getAll(), new Consumer<List<GotChatHistoryBean>>() {
            @Override
            public void accept(List<GotChatHistoryBean> list) throws Exception {
                // A null view drops the list, so nothing reaches a screen that has gone.
                if (null != view) {
                    view.onChatHistoryLoaded(list);
                }
            }
        });
    }
}
