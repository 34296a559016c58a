/*
 * Parses the famous_info.json asset into a list of GotFamousInfoBean with Gson and passes it to
 * the view's onFamousInfoLoaded.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotFamousInfoBean;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * Loads the famous people's bios from the asset famous_info.json.
 */
public class FamousDocPresenter extends BasePresenter<FamousDocView> {

    public FamousDocPresenter(FamousDocView view) {
        super(view);
    }

    public void loadFamousInfo() {
        // fromCallable puts off reading and parsing until the Single is subscribed, and anything
        // thrown there becomes the Single's error. The TypeToken keeps the element type, which
        // erasure would otherwise lose.
        addSubscribe(Single.fromCallable(() -> new Gson().<List<GotFamousInfoBean>>fromJson(AssetReader.read("famous_info.json"),
                new TypeToken<List<GotFamousInfoBean>>() {
                }.getType())), new Consumer<List<GotFamousInfoBean>>() {
            @Override
            public void accept(List<GotFamousInfoBean> list) throws Exception {
                // A null view drops the parsed list.
                if (null != view) {
                    view.onFamousInfoLoaded(list);
                }
            }
        });
    }
}
