package free.chatgpt.aichat.bot.gpt3.chat_bean;

/**
 * A title chip of the celebrity pages: its text and whether it is the selected one.
 */
public class CelebrityTitleBean {
    private String title;
    private boolean isClick;

    public CelebrityTitleBean(String title, boolean isClick) {
        this.title = title;
        this.isClick = isClick;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
