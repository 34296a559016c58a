/*
 * Re-delivers a Single's result on a given Scheduler. Subscribing wraps the downstream observer in
 * a relay that receives the upstream callbacks. The relay stores the value or the error, then
 * schedules itself and, when run on the scheduler, forwards to downstream. The relay is also the
 * Disposable that downstream receives. It holds the upstream subscription until a result arrives,
 * then the scheduled task, so disposing it cancels whichever stage is current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Wraps a Single to ensure the downstream SingleObserver methods are called on the specified
 * Scheduler.
 *
 * @param <T> the value type
 */
public final class ObserveOnSingle<T> extends Single<T> {

    public final SingleSource<T> source;

    public final Scheduler scheduler;

    public ObserveOnSingle(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        //订阅上游，由 ObserveOnSubscriber 在 Scheduler 上转发结果
        source.subscribe(new ObserveOnSubscriber<T>(observer, scheduler));
    }

    /**
     * Extends AtomicReference so the current Disposable can be swapped atomically with
     * DisposableHelper.
     */
    public static final class ObserveOnSubscriber<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 3528003840217436037L;
        public final SingleObserver<? super T> downstream;

        public final Scheduler scheduler;

        public Throwable error;
        public T value;

        public ObserveOnSubscriber(SingleObserver<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first upstream Disposable; downstream is handed this relay,
            // never the upstream one.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // replace swaps in the scheduled task without disposing the finished upstream, so a
            // later dispose cancels a delivery that has not yet happened.
            this.value = value;
            //使用 Scheduler调用 this
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            this.error = e;
            //使用 Scheduler调用 this
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // Error is checked first; on the success path error stays null, and value is forwarded
            // even when it is null.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
