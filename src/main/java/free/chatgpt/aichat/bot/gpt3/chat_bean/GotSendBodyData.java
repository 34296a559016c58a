/*
 * Holds a list of GotSendMessage objects and a model string. They are set together by the
 * two-argument constructor or one at a time by the setters.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

public class GotSendBodyData {
    private List<GotSendMessage> messages;
    private String model;
    public List<GotSendMessage> getMessages() {
        return messages;
    }
    
    public String getModel() {
        return model;
    }
    
    public void setMessages(List<GotSendMessage> mMessages) {
        messages = mMessages;
    }
    
    
    public void setModel(String mModel) {
        model = mModel;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through
     * getMessages.
     */
    public GotSendBodyData(List<GotSendMessage> messages, String model) {
        this.messages = messages;
        this.model = model;
    }
    /**
     * Leaves messages and model null until the setters run.
     */
    public GotSendBodyData() {
    
    }
}
