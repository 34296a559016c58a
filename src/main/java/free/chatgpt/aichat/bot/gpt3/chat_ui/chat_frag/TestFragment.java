/*
 * Fragment that only inflates talk_frag_test: createPresenter returns null, initView does nothing
 * and useEventBus returns false.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag;

import com.chat.mvp.chat_base.ChatBaseFragment;

import free.chatgpt.aichat.bot.gpt3.R;

import unnamed.BasePresenter;

public class TestFragment extends ChatBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.talk_frag_test;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    public boolean useEventBus() {
        return false;
    }
}
