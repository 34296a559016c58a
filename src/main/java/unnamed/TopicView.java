package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;

import java.util.List;

/**
 * View of TopicPresenter: receives the topic list read from the assets.
 */
public interface TopicView extends BaseListener {
    void onTopicsLoaded(List<GotTopicBean> topics);
}
