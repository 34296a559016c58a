package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.TalkTopicBean;

import java.util.List;

/**
 * View of TipsPresenter: receives the tip groups.
 */
public interface TipsView extends BaseListener {
    void showTopics(List<TalkTopicBean> topics);
}
