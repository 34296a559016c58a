/*
 * Callbacks through which TopicChatPresenter reports replies, errors, topics, stored history and
 * new row ids.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;

import java.util.List;

/**
 * View of TopicChatPresenter (topic chat).
 */
public interface TopicChatView extends BaseListener {
    void onChatResponse(ApiResponse response);

    void onError(String error);

    void onTopicsLoaded(List<GotTopicBean> topics);

    void onHistoryLoaded(List<GotChatHistoryBean> history);

    void onChatIdLoaded(long chatId);

    /**
     * No-op by default, so only views that delete history need to override it.
     */
    default void onHistoryDeleted() {
    }
}
