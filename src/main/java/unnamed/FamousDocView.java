/*
 * Callback through which FamousDocPresenter delivers the parsed list of entries.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotFamousInfoBean;

import java.util.List;

/**
 * View of FamousDocPresenter.
 */
public interface FamousDocView extends BaseListener {
    void onFamousInfoLoaded(List<GotFamousInfoBean> infoList);
}
