/*
 * Holds one chat entry: an int role, message text, a long time, a list of image strings and four
 * boolean flags. The three constructors each set role, message and time; the longer ones also set
 * isComplete and then imgList. isFormHistory, isMute and isAnimFinish start false and change only
 * through their setters.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

public class GotChatArtListBean {
    private int role;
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
     * Keeps the caller's list reference, so later changes to that list show up through getImgList.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
    
    public List<String> getImgList() {
        return imgList;
    }
    
    private String chatMsg;
    private long chatTime;
    private boolean isFormHistory;
    private boolean isMute;
    private boolean isComplete;
    private boolean isAnimFinish;
    /**
     * Stays null unless the five-argument constructor or setImgList supplies a list, so code that
     * reads it must handle null.
     */
    private List<String> imgList;
    
    public boolean isComplete() {
        return isComplete;
    }
    
    public boolean isMute() {
        return isMute;
    }
    
    public boolean isAnimFinish() {
        return isAnimFinish;
    }
    
    /**
     * isComplete stays false and imgList stays null.
     */
    public GotChatArtListBean(int role, String chatMsg, long chatTime) {
        this.role = role;
        this.chatMsg = chatMsg;
        this.chatTime = chatTime;
    }
    
    public GotChatArtListBean(int role, String chatMsg, long chatTime, boolean isComplete) {
        this.role = role;
        this.chatMsg = chatMsg;
        this.chatTime = chatTime;
        this.isComplete = isComplete;
    }

    /**
     * The only constructor that sets imgList; passing null gives the same state as the
     * four-argument constructor.
     */
    public GotChatArtListBean(int role, String chatMsg, long chatTime, boolean isComplete, List<String> imgList) {
        this.role = role;
        this.chatMsg = chatMsg;
        this.chatTime = chatTime;
        this.isComplete = isComplete;
        this.imgList = imgList;
    }
}
