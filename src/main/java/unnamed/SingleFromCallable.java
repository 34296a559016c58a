/*
 * Runs the callable synchronously on the subscribing thread after giving the observer an empty
 * Disposable. The value is reported through onSuccess, and any thrown exception, including one for
 * a null result, through onError.
 */
package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleFromCallable<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {

        Disposable sd = Disposables.empty();
        observer.onSubscribe(sd);
        // Disposing inside onSubscribe stops the callable from running at all.
        if (sd.isDisposed()) {
            return;
        }
        T value;
        try {
            value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // An error raised after disposal has no observer to receive it, so it goes to
            // RxJavaPlugins; a value produced after disposal is simply dropped.
            if (!sd.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        if (!sd.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
