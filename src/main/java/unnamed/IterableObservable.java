/*
 * Emits each element of an Iterable to one Observer, either pushed by drain or pulled by the
 * observer through synchronous fusion. subscribeActual probes the iterator before onSubscribe, so
 * an empty or failing source is signalled without creating an emitter. The emitter shares one
 * iterator between drain and poll. Whether the observer asks for fusion inside onSubscribe decides
 * which of the two paths runs.
 */
package unnamed;

import java.util.Iterator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Wraps an Iterable instance and emits all of its
 * contents to the observer to completion or an exception from the iterator
 * unwinds.
 *
 * @param <T> the element type
 */
public final class  IterableObservable<T> extends Observable<T> {

    public final Iterable<? extends T> source;

    /**
     * Constructor that takes an iterable instance.
     *
     * @param source the Iterable instance to use for emitting signals
     */
    public IterableObservable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // A failing iterator() call is reported through EmptyDisposable.error, and nothing else is
        // emitted.
        Iterator<? extends T> it;

        try {
            it = source.iterator();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        boolean hasNext;

        try {
            // This hasNext result is used up here, which is why poll skips hasNext on its first
            // call.
            hasNext = it.hasNext();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        if (!hasNext) {
            EmptyDisposable.complete(observer);
            return;
        }

        IteratorEmitter<T> iteratorEmitter = new IteratorEmitter<>(observer, it);
        // The observer may call requestFusion during onSubscribe; if it takes SYNC, fused is set
        // and the observer pulls through poll instead of receiving pushes.
        observer.onSubscribe(iteratorEmitter);

        if (!iteratorEmitter.fused) {
            iteratorEmitter.drain();
        }
    }

    public static final class IteratorEmitter<T> extends AbstractFuseableQueue<T> {

        public final Observer<? super T> downstream;

        public final Iterator<? extends T> iterator;

        public boolean fused;

        /**
         * Volatile so that a dispose from another thread is seen by the drain loop.
         */
        public volatile boolean disposed;

        public boolean empty;

        public boolean started;

        public IteratorEmitter(Observer<? super T> downstream, Iterator<? extends T> iterator) {
            this.downstream = downstream;
            this.iterator = iterator;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public void drain() {
            for (; ; ) {

                // Disposal is checked before each next and again after each onNext, so elements
                // stop once a dispose is seen at either point.
                if (isDisposed()) {
                    return;
                }

                T v;

                try {
                    // A null element becomes a NullPointerException and is reported through
                    // onError like any iterator failure.
                    v = ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }

                downstream.onNext(v);

                if (isDisposed()) {
                    return;
                }

                boolean hasNext;

                try {
                    hasNext = iterator.hasNext();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }

                if (!hasNext) {
                    if (!isDisposed()) {
                        downstream.onComplete();
                    }
                    return;
                }
            }
        }

        @Override
        public void clear() {
            // Marks the queue exhausted, so later poll calls return null without touching the
            // iterator.
            empty = true;
        }

        @Override
        public int requestFusion(int mode) {
            // only synchronous fusion (mode bit 1) is supported
            if ((mode & SYNC) != 0) {
                fused = true;
                return SYNC;
            }
            return NONE;
        }

        @Override
        public boolean isEmpty() {
            return empty;
        }

        @Override
        public T poll() {
            if (empty) {
                return null;
            }
            // Example: for [a, b] the first poll returns a without calling hasNext, the second
            // checks hasNext and returns b, and the third finds nothing, sets empty and returns
            // null.
            if (!started) {
                started = true;
            } else if (!iterator.hasNext()) {
                empty = true;
                return null;
            }
            return ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null value");
        }
    }
}
