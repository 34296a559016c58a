package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;

import java.util.List;

/**
 * A tips view that is handed to TopicPresenter; it shows tips only, so loaded topics are ignored.
 */
public interface TopicListView extends TopicView, TipsView {
    @Override
    default void onTopicsLoaded(List<GotTopicBean> topics) {
    }
}
