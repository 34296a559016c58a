/*
 * Holds a name, a doc string and two ints, img and rightBg. The three-argument constructor leaves
 * rightBg at 0, the four-argument one sets it, and any field can be replaced through its setter.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class GotFamousBean {
    private String name;
    private String doc;
    private int img;
    private int rightBg;
    
    public GotFamousBean(String name, String doc, int img) {
        this.name = name;
        this.doc = doc;
        this.img = img;
    }
    
    public String getDoc() {
        return doc;
    }
    
    public int getImg() {
        return img;
    }
    
    public String getName() {
        return name;
    }
    public int getRightBg() {
        return rightBg;
    }
    
    public void setDoc(String mDoc) {
        doc = mDoc;
    }
    
    
    public void setImg(int mImg) {
        img = mImg;
    }
    
    
    public void setName(String mName) {
        name = mName;
    }
    public void setRightBg(int mRightBg) {
        rightBg = mRightBg;
    }

    /**
     * Same as the three-argument constructor, except that rightBg is also given a value instead of
     * staying 0.
     */
    public GotFamousBean(String name, String doc, int img, int rightBg) {
        this.name = name;
        this.doc = doc;
        this.img = img;
        this.rightBg = rightBg;
    }
}
