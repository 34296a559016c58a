/*
 * Callback through which ChatHistoryPresenter hands the loaded chat history to a screen.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;

import java.util.List;

/**
 * View of ChatHistoryPresenter.
 */
public interface ChatHistoryView extends BaseListener {
    void onChatHistoryLoaded(List<GotChatHistoryBean> history);
}
