/*
 * Holds one title row with an icon id, a click flag and a list of tip strings. All four values
 * come in through the constructor and can be replaced through the setters.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

public class TipsTitleBean {
    private String title;
    private int titleIcon;
    private boolean isClick;
    private List<String> tipsContentBeanList;

    /**
     * The list is kept by reference rather than copied, so the caller and this bean share the same
     * list object.
     */
    public TipsTitleBean(String title, int titleIcon, boolean isClick, List<String> tipsContentBeanList) {
        this.title = title;
        this.titleIcon = titleIcon;
        this.isClick = isClick;
        this.tipsContentBeanList = tipsContentBeanList;
    }

    public List<String> getTipsContentBeanList() {
        return tipsContentBeanList;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setTipsContentBeanList(List<String> tipsContentBeanList) {
        this.tipsContentBeanList = tipsContentBeanList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }
}
