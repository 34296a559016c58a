/*
 * Pairs a netUrl string with a locUrl string. Both are set by the constructor and can be replaced
 * by setters, and neither value is checked as an address or a path.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

/**
 * 图片保存
 */
public class GotImageDownloadBean {
    private String netUrl;
    private String locUrl;
    
    public GotImageDownloadBean(String netUrl, String locUrl) {
        this.netUrl = netUrl;
        this.locUrl = locUrl;
    }
    
    public String getLocUrl() {
        return locUrl;
    }
    
    public String getNetUrl() {
        return netUrl;
    }
    
    public void setLocUrl(String mLocUrl) {
        locUrl = mLocUrl;
    }
    
    
    public void setNetUrl(String mNetUrl) {
        netUrl = mNetUrl;
    }
}
