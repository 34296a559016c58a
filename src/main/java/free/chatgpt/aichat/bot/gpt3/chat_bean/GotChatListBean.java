/*
 * Holds one chat entry: an int role, message text, a long time and four boolean flags, the same
 * fields as GotChatArtListBean except the image list. Both constructors set role, message and
 * time, and the second also sets isComplete. The other three flags start false and change only
 * through their setters.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class GotChatListBean {
    public int getRole() {
        return role;
    }
    
    public String getChatMsg() {
        return chatMsg;
    }
    
    public long getChatTime() {
        return chatTime;
    }
    
    public boolean isFormHistory() {
        return isFormHistory;
    }
    
    /**
     * These fields are declared below the getters that use them, which Java allows.
     */
    private int role;
    private String chatMsg;
    private long chatTime;
    private boolean isFormHistory;
    private boolean isMute;
    private boolean isComplete;
    private boolean isAnimFinish;
    
    public boolean isComplete() {
        return isComplete;
    }
    
    public boolean isMute() {
        return isMute;
    }
    
    public boolean isAnimFinish() {
        return isAnimFinish;
    }
    
    public void setAnimFinish(boolean mAnimFinish) {
        isAnimFinish = mAnimFinish;
    }
    
    public void setChatMsg(String mChatMsg) {
        chatMsg = mChatMsg;
    }
    
    public void setChatTime(long mChatTime) {
        chatTime = mChatTime;
    }
    
    public void setComplete(boolean mComplete) {
        isComplete = mComplete;
    }
    
    public void setFormHistory(boolean mFormHistory) {
        isFormHistory = mFormHistory;
    }
    
    public void setMute(boolean mMute) {
        isMute = mMute;
    }
    
    public void setRole(int mRole) {
        role = mRole;
    }
    
    /**
     * All four flags start false here, isComplete included.
     */
    public GotChatListBean(int role, String chatMsg, long chatTime) {
        this.role = role;
        this.chatMsg = chatMsg;
        this.chatTime = chatTime;
    }
    
    /**
     * Differs from the three-argument constructor only in setting isComplete.
     */
    public GotChatListBean(int role, String chatMsg, long chatTime, boolean isComplete) {
        this.role = role;
        this.chatMsg = chatMsg;
        this.chatTime = chatTime;
        this.isComplete = isComplete;
    }
}
