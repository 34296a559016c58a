/*
 * Subscribes to the source through MaterializeObserver, which passes the source's Disposable
 * straight to the downstream observer and maps each ApiResponse to Result.response. An upstream
 * error becomes one last Result.error item followed by onComplete. Downstream therefore receives
 * onError only when its own onNext throws.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Wraps each upstream response, or the upstream error, in a Result.
 */
public final class ObservableMaterialize<T> extends Observable<Result<T>> {
  public final Observable<ApiResponse<T>> source;

  public ObservableMaterialize(Observable<ApiResponse<T>> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super Result<T>> observer) {
    source.subscribe(new MaterializeObserver<>(observer));
  }

  public static class MaterializeObserver<R> implements Observer<ApiResponse<R>> {
    public final Observer<? super Result<R>> observer;

    public MaterializeObserver(Observer<? super Result<R>> observer) {
      this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override public void onNext(ApiResponse<R> response) {
      observer.onNext(Result.response(response));
    }

    @Override public void onError(Throwable e) {
      try {
        // If downstream onNext throws on this error item, that exception is sent as onError and
        // onComplete is skipped; if onError also throws, both exceptions go to RxJavaPlugins
        // together.
        observer.onNext(Result.error(e));
      } catch (Throwable e1) {
        try {
          observer.onError(e1);
        } catch (Throwable e2) {
          Exceptions.throwIfFatal(e2);
          RxJavaPlugins.onError(new CompositeException(e1, e2));
        }
        return;
      }
      observer.onComplete();
    }

    @Override public void onComplete() {
      observer.onComplete();
    }
  }
}
