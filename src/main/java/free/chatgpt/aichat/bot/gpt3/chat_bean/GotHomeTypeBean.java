package free.chatgpt.aichat.bot.gpt3.chat_bean;

/**
 * A home tab type: its title and whether it is selected.
 */
public class GotHomeTypeBean {
    private String title;
    private boolean selected;

    public GotHomeTypeBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
