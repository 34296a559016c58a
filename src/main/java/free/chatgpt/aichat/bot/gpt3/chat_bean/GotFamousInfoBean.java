/*
 * Holds three strings, name, doc and detail. The single constructor sets all three at once, the
 * setters can replace any of them, and none is checked for null.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class GotFamousInfoBean {
    private String name;
    private String doc;
    private String detail;
    
    public GotFamousInfoBean(String name, String doc, String detail) {
        this.name = name;
        this.doc = doc;
        this.detail = detail;
    }
    
    public String getDetail() {
        return detail;
    }
    
    public String getDoc() {
        return doc;
    }
    
    public String getName() {
        return name;
    }
    
    public void setDetail(String mDetail) {
        detail = mDetail;
    }
    
    public void setDoc(String mDoc) {
        doc = mDoc;
    }
    
    public void setName(String mName) {
        name = mName;
    }
}
