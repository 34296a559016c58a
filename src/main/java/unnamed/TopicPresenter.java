/*
 * Loads a localized list of chat topics and hands it to the presenter's view. loadTopics reads a
 * JSON asset chosen by the current language on the io scheduler, parses it with Gson into
 * GotTopicBean objects and delivers the list on the Android main thread. Any exception thrown
 * while reading or parsing reaches onError, which calls showError instead of onTopicsLoaded.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TopicPresenter extends BasePresenter<TopicView> {

    public TopicPresenter(TopicView baseView) {
        super(baseView);
    }

    public void loadTopics() {
        // Each call creates and subscribes a new one-shot stream, so repeated calls read and parse
        // the asset again.
        Observable.create(new ObservableOnSubscribe<List<GotTopicBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<GotTopicBean>> emitter) throws Exception {
                // Takes the language from getAppliedLanguage() when it is non-null, otherwise from the default
                // Locale.
                String languageCode = "";
                if (com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage() == null) {
                    languageCode = Locale.getDefault().getLanguage();
                } else {
                    languageCode = com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage().getLanguage();
                }
                String topics = "";
                // Branches are tried in order and match by substring, so the first listed code
                // found anywhere in languageCode wins. Example: de loads talk_topic_de.json, while
                // zh matches no branch and falls through to talk_topic.json. A three-letter code
                // such as ara would also pick the ar file.
                if (languageCode.contains("es")) {
                    topics = AssetReader.read("talk_topic_es.json");
                } else if (languageCode.contains("in")) {
                    topics = AssetReader.read("talk_topic_in.json");
                } else if (languageCode.contains("ar")) {
                    topics = AssetReader.read("talk_topic_ar.json");
                } else if (languageCode.contains("bn")) {
                    topics = AssetReader.read("talk_topic_bn.json");
                } else if (languageCode.contains("de")) {
                    topics = AssetReader.read("talk_topic_de.json");
                } else if (languageCode.contains("fr")) {
                    topics = AssetReader.read("talk_topic_fr.json");
                } else if (languageCode.contains("hi")) {
                    topics = AssetReader.read("talk_topic_hi.json");
                } else if (languageCode.contains("it")) {
                    topics = AssetReader.read("talk_topic_it.json");
                } else if (languageCode.contains("ja")) {
                    topics = AssetReader.read("talk_topic_ja.json");
                } else if (languageCode.contains("ko")) {
                    topics = AssetReader.read("talk_topic_ko.json");
                } else if (languageCode.contains("ms")) {
                    topics = AssetReader.read("talk_topic_ms.json");
                } else if (languageCode.contains("ne")) {
                    topics = AssetReader.read("talk_topic_ne.json");
                } else if (languageCode.contains("pl")) {
                    topics = AssetReader.read("talk_topic_pl.json");
                } else if (languageCode.contains("pt")) {
                    topics = AssetReader.read("talk_topic_pt.json");
                } else if (languageCode.contains("ru")) {
                    topics = AssetReader.read("talk_topic_ru.json");
                } else if (languageCode.contains("tl")) {
                    topics = AssetReader.read("talk_topic_tl.json");
                } else if (languageCode.contains("ur")) {
                    topics = AssetReader.read("talk_topic_ur.json");
                } else if (languageCode.contains("vi")) {
                    topics = AssetReader.read("talk_topic_vi.json");
                } else if (languageCode.contains("th")) {
                    topics = AssetReader.read("talk_topic_th.json");
                } else {
                    topics = AssetReader.read("talk_topic.json");
                }
                // The TypeToken subclass keeps the List of GotTopicBean type at runtime, so Gson
                // builds bean objects rather than generic maps. A successful read yields one
                // onNext followed by onComplete.
                emitter.onNext(new Gson().fromJson(topics, new TypeToken<List<GotTopicBean>>() {
                }.getType()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<GotTopicBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull List<GotTopicBean> list) {
                // The list reaches the view only if view is non-null when it is delivered on the
                // main thread.
                if (view != null) view.onTopicsLoaded(list);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // No detail reaches the view, and the Throwable itself is dropped.
                if (view != null) view.showError("");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
