package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for one request: each response goes to onSuccess, a failed request to onFailure with
 * the error's message.
 */
public abstract class ApiCallback<T> extends DisposableObserver<T> {
    public final BaseListener view;

    public ApiCallback(BaseListener view) {
        this.view = view;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
