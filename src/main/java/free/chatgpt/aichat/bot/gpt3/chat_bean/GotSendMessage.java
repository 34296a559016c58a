package free.chatgpt.aichat.bot.gpt3.chat_bean;

/**
 * One chat message sent to the server: its text and its role ("user").
 */
public class GotSendMessage {
    private String content;
    private String role;

    public GotSendMessage(String content, String role) {
        this.content = content;
        this.role = role;
    }
}
