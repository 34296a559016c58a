/*
 * Callbacks a bot chat screen implements: the page being ready, a chat reply, loaded history, an
 * error message, and the id of the current chat.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;

import java.util.List;

/**
 * View of BotChatPresenter (bot chat).
 */
public interface ChatView extends BaseListener {
    void onPageReady();

    void onChatResponse(ApiResponse response);

    void onHistoryLoaded(List<GotChatHistoryBean> history);

    void onChatError(String error);

    void setChatId(long chatId);
}
