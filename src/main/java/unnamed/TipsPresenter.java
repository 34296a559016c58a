/*
 * Parses the tip groups held in the talk_tips.json asset into a list of TalkTopicBean with Gson
 * and hands that list to the view; BasePresenter's addSubscribe owns the subscription.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.chatgpt.aichat.bot.gpt3.chat_bean.TalkTopicBean;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * Fills a tips view with the tip groups of the asset talk_tips.json.
 */
public class TipsPresenter extends BasePresenter<TipsView> {

    public TipsPresenter(TipsView view) {
        super(view);
    }

    public void loadTips() {
        // The asset is read and parsed only inside the callable, so an unreadable file or
        // malformed JSON ends the Single with an error instead of throwing out of loadTips.
        addSubscribe(Single.fromCallable(() -> new Gson().<List<TalkTopicBean>>fromJson(AssetReader.read("talk_tips.json"),
                new TypeToken<List<TalkTopicBean>>() {
                }.getType())), new Consumer<List<TalkTopicBean>>() {
            @Override
            public void accept(List<TalkTopicBean> list) throws Exception {
                // Delivery is skipped when the presenter holds no view.
                if (null != view) {
                    view.showTopics(list);
                }
            }
        });
    }
}
