/*
 * Connects TopicChatView to three sources: the local chat-history database, the remote completions
 * endpoint, and topic lists bundled as JSON assets. Database work is registered through the base
 * presenter's addSubscribe and addCompletable, and the remote request through addRequest. The
 * topic load uses a hand-built Observable whose Disposable joins the shared disposables. Each
 * callback checks view for null before using it, so results that arrive after the view is gone are
 * dropped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.chat.mvp.chat_base.ChatBaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDatabase;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotTopicBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TopicChatPresenter extends BasePresenter<TopicChatView> {

    /**
     * The base presenter keeps this view in the view field that every callback below reads.
     */
    public TopicChatPresenter(TopicChatView view) {
        super(view);
    }

    /**
     * The Long emitted by the DAO insert is passed unchanged to onChatIdLoaded.
     */
    public void saveChatHistory(GotChatHistoryBean bean) {
        // The database instance is obtained with the application context, so it does not depend on
        // the view's lifetime.
        addSubscribe(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().insert(bean), new Consumer<Long>() {
            @Override
            public void accept(Long chatId) throws Exception {
                if (null != view) {
                    view.onChatIdLoaded(chatId);
                }
            }
        });
    }

    public void requestCompletion(String text, String model, double temperature, int maxTokens, double topP, double frequencyPenalty, double presencePenalty) {
        // Every parameter is sent as a string, with numbers converted by String.valueOf;
        // temperature 0.7 becomes "0.7" and maxTokens 256 becomes "256".
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "completions");
        params.put("prompt", text);
        params.put("model", model);
        params.put("temperature", String.valueOf(temperature));
        params.put("max_tokens", String.valueOf(maxTokens));
        params.put("top_p", String.valueOf(topP));
        params.put("frequency_penalty", String.valueOf(frequencyPenalty));
        params.put("presence_penalty", String.valueOf(presencePenalty));
        // Besides the model settings, each request carries the device's phone id, the app's
        // version code and a fixed app_id.
        params.put("phoneId", DeviceInfo.getPhoneId());
        params.put("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        params.put("app_id", "2");

        // The overrides read TopicChatPresenter.this.view, the presenter's current view, rather than
        // the view handed to the callback constructor.
        addRequest(ApiManager.instance.getService(ApiConstants.BASE_URL).completions(params), new ChatCompletionCallback(view) {
            @Override
            public void onSuccess(String message) {
                if (null != TopicChatPresenter.this.view) {
                    // A successful body arrives as a JSON string and is parsed with Gson into a
                    // raw ApiResponse, while a failure arrives already parsed. Both paths end in
                    // onChatResponse, so the view must tell them apart from the response itself.
                    TopicChatPresenter.this.view.onChatResponse(new Gson().fromJson(message, ApiResponse.class));
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                if (null != TopicChatPresenter.this.view) {
                    TopicChatPresenter.this.view.onChatResponse(response);
                }
            }
        });
    }

    // 加载对话主题
    public void loadTopics() {
        // This subscription is not registered through addSubscribe; onSubscribe adds its
        // disposable to the presenter's, so detaching cancels it.
        final Observer<List<GotTopicBean>> observer = new Observer<List<GotTopicBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull List<GotTopicBean> list) {
                // The whole topic list arrives in a single onNext.
                if (null != view) {
                    view.onTopicsLoaded(list);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (null != view) {
                    // The Throwable is not passed on; the view receives an empty message.
                    view.onError("");
                }
            }

            // Nothing is needed on completion because the list was already delivered in onNext.
            @Override
            public void onComplete() {

            }
        };

        // Asset reading and parsing run on the io scheduler, and results are delivered on the
        // Android main thread, so the view calls happen on the UI thread.
        Observable.create(new ObservableOnSubscribe<List<GotTopicBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<GotTopicBean>> emitter) throws Exception {
                // When getAppliedLanguage() returns null, the default locale's language is used instead.
                Locale locale = com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage();
                String json;
                // The language code is matched with contains in the order below, and the first
                // match wins. For example, "de" loads talk_topic_de.json, while a code that
                // matches none of them, such as "en", falls back to talk_topic.json.
                String languageCode = locale == null ? Locale.getDefault().getLanguage() : com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage().getLanguage();

                if (languageCode.contains("es")) {
                    json = AssetReader.read("talk_topic_es.json");
                } else if (languageCode.contains("in")) {
                    json = AssetReader.read("talk_topic_in.json");
                } else if (languageCode.contains("ar")) {
                    json = AssetReader.read("talk_topic_ar.json");
                } else if (languageCode.contains("bn")) {
                    json = AssetReader.read("talk_topic_bn.json");
                } else if (languageCode.contains("de")) {
                    json = AssetReader.read("talk_topic_de.json");
                } else if (languageCode.contains("fr")) {
                    json = AssetReader.read("talk_topic_fr.json");
                } else if (languageCode.contains("hi")) {
                    json = AssetReader.read("talk_topic_hi.json");
                } else if (languageCode.contains("it")) {
                    json = AssetReader.read("talk_topic_it.json");
                } else if (languageCode.contains("ja")) {
                    json = AssetReader.read("talk_topic_ja.json");
                } else if (languageCode.contains("ko")) {
                    json = AssetReader.read("talk_topic_ko.json");
                } else if (languageCode.contains("ms")) {
                    json = AssetReader.read("talk_topic_ms.json");
                } else if (languageCode.contains("ne")) {
                    json = AssetReader.read("talk_topic_ne.json");
                } else if (languageCode.contains("pl")) {
                    json = AssetReader.read("talk_topic_pl.json");
                } else if (languageCode.contains("pt")) {
                    json = AssetReader.read("talk_topic_pt.json");
                } else if (languageCode.contains("ru")) {
                    json = AssetReader.read("talk_topic_ru.json");
                } else if (languageCode.contains("tl")) {
                    json = AssetReader.read("talk_topic_tl.json");
                } else if (languageCode.contains("ur")) {
                    json = AssetReader.read("talk_topic_ur.json");
                } else if (languageCode.contains("vi")) {
                    json = AssetReader.read("talk_topic_vi.json");
                } else if (languageCode.contains("th")) {
                    json = AssetReader.read("talk_topic_th.json");
                } else {
                    json = AssetReader.read("talk_topic.json");
                }
                // The TypeToken keeps the List element type, so Gson builds GotTopicBean objects
                // rather than untyped maps.
                List<GotTopicBean> list = new Gson().fromJson(json,
                        new TypeToken<List<GotTopicBean>>() {
                        }.getType());
                // One list is emitted and the stream completes. An exception from reading or
                // parsing leaves subscribe and reaches the observer's onError through
                // Observable.create.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Emits the stored row with id chatId to onHistoryLoaded.
     */
    public void loadChatHistory(long chatId) {
        addSubscribe(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().getHistory(chatId), new Consumer<List<GotChatHistoryBean>>() {
            @Override
            public void accept(List<GotChatHistoryBean> list) throws Exception {
                // Each emission from the DAO query is passed to onHistoryLoaded as it arrives.
                if (null != view) {
                    view.onHistoryLoaded(list);
                }
            }
        });
    }

    public void deleteChatHistory(GotChatHistoryBean bean) {
        // The view is told only after the delete completes.
        addCompletable(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().delete(bean), new Action() {
            @Override
            public void run() throws Exception {
                if (null != view) {
                view.onHistoryDeleted();
                }
            }
        });
    }

    /**
     * Saves the changed messages and time of a stored chat in its row.
     */
    public void updateChatHistory(GotChatHistoryBean bean) {
        // The update completes with no view callback, so the screen is not notified of it.
        addCompletable(AiHistoryDatabase.getInstance(ChatBaseApplication.getAppContext()).historyDao().update(bean), new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }
}
