/*
 * Pairs an int img with an isSelect flag; the constructor sets both and the setters can change
 * either one.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class GotRobotBean {
    private int img;
    private boolean isSelect;
    public GotRobotBean(int img, boolean isSelect) {
        this.img = img;
        this.isSelect = isSelect;
    }
    public int getImg() {
        return img;
    }
    
    public boolean isSelect() {
        return isSelect;
    }
    
    public void setImg(int mImg) {
        img = mImg;
    }
    
    public void setSelect(boolean mSelect) {
        isSelect = mSelect;
    }
}
