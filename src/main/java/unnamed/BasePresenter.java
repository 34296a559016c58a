/*
 * Keeps the screen's view and a CompositeDisposable. Each of the four add methods subscribes on
 * the io scheduler, delivers on the main thread, and adds the subscription so that detach can
 * dispose it.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the running requests. Work runs on the io scheduler and results arrive on
 * the main thread; detaching drops the view and disposes what is still running.
 */
public class BasePresenter<V extends BaseListener> {
    public V view;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Errors from addSubscribe and addCompletable reach only this stack-trace print; they are
     * never passed to the view.
     */
    private static final Consumer<Throwable> LOG_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    };

    public BasePresenter(V view) {
        this.view = view;
    }

    public <T> void subscribe(Observable<T> observable, ApiCallback<T> callback) {
        // subscribeWith returns the callback itself, so the callback must be a Disposable for
        // disposables to accept it.
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback));
    }

    public <T> void addSubscribe(Single<T> single, Consumer<T> consumer) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, LOG_ERROR));
    }

    public void addRequest(Observable<ApiResponse> observable, ChatCompletionCallback callback) {
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback));
    }

    public void addCompletable(Completable completable, Action action) {
        disposables.add(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(action, LOG_ERROR));
    }

    public void detach() {
        view = null;
        // clear disposes every subscription that was added but keeps the container usable, so the
        // presenter can subscribe again after detach. dispose() would instead dispose anything
        // added later.
        disposables.clear();
    }

    public void detachView() {
        detach();
    }
}
