/*
 * Adapts an asynchronous call into an Observable that emits one ApiResponse and then completes, or
 * signals an error. Each subscription clones the stored call and wraps the observer in a
 * CallEnqueueObserver. That object is both the Disposable given to the observer and the callback
 * passed to enqueue, so disposing it cancels that subscription's own clone.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallEnqueueObservable<T> extends Observable<ApiResponse<T>> {
  public final Call<T> call;

  public CallEnqueueObservable(Call<T> call) {
    this.call = call;
  }

  @Override public void subscribeActual(Observer<? super ApiResponse<T>> observer) {
    // clone the call for each new observer
    Call<T> call = this.call.clone();
    CallEnqueueObserver<T> callback = new CallEnqueueObserver<>(call, observer);
    // onSubscribe runs before enqueue so the observer can dispose at once; the check below then
    // keeps a subscription disposed during onSubscribe from ever starting its request.
    observer.onSubscribe(callback);
    if (!callback.isDisposed()) {
      call.enqueue(callback);
    }
  }

  public static final class CallEnqueueObserver<T> implements Disposable, CallCallback<T> {
    public final Call<?> call;
    public final Observer<? super ApiResponse<T>> observer;
    public volatile boolean disposed;
    public boolean terminated = false;

    public CallEnqueueObserver(Call<?> call, Observer<? super ApiResponse<T>> observer) {
      this.call = call;
      this.observer = observer;
    }

    @Override public void dispose() {
      disposed = true;
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void onResponse(Call<T> call, ApiResponse<T> response) {
      if (disposed) return;

      try {
        observer.onNext(response);

        if (!disposed) {
          // Set before onComplete so that an exception thrown from onComplete goes to
          // RxJavaPlugins, instead of producing onError after completion.
          terminated = true;
          observer.onComplete();
        }
      } catch (Throwable t) {
        Exceptions.throwIfFatal(t);
        if (terminated) {
          RxJavaPlugins.onError(t);
        } else if (!disposed) {
          try {
            observer.onError(t);
          } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(t, inner));
          }
        }
      }
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
      // Failures of a cancelled call, such as one cancelled by dispose, are dropped rather than
      // sent as onError.
      if (call.isCanceled()) return;

      try {
        observer.onError(error);
      } catch (Throwable t) {
        Exceptions.throwIfFatal(t);
        RxJavaPlugins.onError(new CompositeException(error, t));
      }
    }
  }
}
