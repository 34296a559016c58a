/*
 * Holds one language entry: three strings (lang, langCode, langText), an isSelect flag and an int
 * flagIcon. The four-argument constructor leaves flagIcon at 0. setSelect changes only this
 * instance, so nothing here makes sure that just one entry in a list is selected.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class GotLangBean {
    private String lang;
    private String langCode;
    private String langText;
    private boolean isSelect;
    private int flagIcon;
    
    public GotLangBean(String lang, String langCode, String langText, boolean isSelect) {
        this.lang = lang;
        this.langCode = langCode;
        this.langText = langText;
        this.isSelect = isSelect;
    }
    
    public int getFlagIcon() {
        return flagIcon;
    }
    
    public String getLang() {
        return lang;
    }
    
    public String getLangCode() {
        return langCode;
    }
    
    public String getLangText() {
        return langText;
    }
    
    public boolean isSelect() {
        return isSelect;
    }
    
    public void setFlagIcon(int mFlagIcon) {
        flagIcon = mFlagIcon;
    }
    
    public void setLang(String mLang) {
        lang = mLang;
    }
    
    public void setLangCode(String mLangCode) {
        langCode = mLangCode;
    }
    
    public void setLangText(String mLangText) {
        langText = mLangText;
    }
    
    public void setSelect(boolean mSelect) {
        isSelect = mSelect;
    }

    /**
     * Same as the four-argument constructor, except that flagIcon is also given a value instead of
     * staying 0.
     */
    public GotLangBean(String lang, String langCode, String langText, boolean isSelect, int flagIcon) {
        this.lang = lang;
        this.langCode = langCode;
        this.langText = langText;
        this.isSelect = isSelect;
        this.flagIcon = flagIcon;
    }
}
