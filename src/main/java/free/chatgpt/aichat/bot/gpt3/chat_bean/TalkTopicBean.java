/*
 * Holds a titled group of topic entries, where each entry pairs a content string with a msg
 * string, plus an icon id and a click flag. The constructor fills only the title and list, and the
 * setters can replace any field later.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

public class TalkTopicBean {
    private int icon;
    private String title;
    private boolean isClick;
    private List<TopicBean> topicBeans;

    /**
     * The icon stays 0 and isClick stays false until their setters are called, because this
     * constructor sets neither. The list reference is stored as passed, so later changes to that
     * list show through getTopicBeans.
     */
    public TalkTopicBean(String title, List<TopicBean> topicBeans) {

        this.title = title;
        this.topicBeans = topicBeans;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicBean> getTopicBeans() {
        return topicBeans;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicBeans(List<TopicBean> topicBeans) {
        this.topicBeans = topicBeans;
    }

    /**
     * Static nested class, so an entry can be built without an enclosing TalkTopicBean instance.
     */
    public static class TopicBean{
        private String content;
        private String msg;

        public TopicBean(String content, String msg) {
            this.content = content;
            this.msg = msg;
        }

        public String getContent() {
            return content;
        }

        public String getMsg() {
            return msg;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
