/*
 * Holds one entry made of an int id, an int robImg, a message string and an int robHead, with
 * plain getters and setters for each field. The three-argument constructor leaves robHead at 0,
 * and only the four-argument constructor or setRobHead gives it a value.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class ChatAiRobBean {
    private int robId;
    private int robImg;
    private String robMsg;
    public int getRobHead() {
        return robHead;
    }

    /**
     * This field is declared below its getter, which Java allows.
     */
    private int robHead;
    public ChatAiRobBean(int robId, int robImg,  String robMsg) {
        this.robId = robId;
        this.robImg = robImg;
        this.robMsg = robMsg;
    }
    public int getRobId() {
        return robId;
    }
    
    public int getRobImg() {
        return robImg;
    }
    
    public String getRobMsg() {
        return robMsg;
    }
    public void setRobHead(int mRobHead) {
        robHead = mRobHead;
    }
    public void setRobId(int mRobId) {
        robId = mRobId;
    }
    
    public void setRobImg(int mRobImg) {
        robImg = mRobImg;
    }
    
    public void setRobMsg(String mRobMsg) {
        robMsg = mRobMsg;
    }

    /**
     * Sets all four fields at once, so robHead has a value from the start.
     */
    public ChatAiRobBean(int robId, int robImg, String robMsg, int robHead) {
        this.robId = robId;
        this.robImg = robImg;
        this.robMsg = robMsg;
        this.robHead = robHead;
    }
}
