package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Utility methods to help with backpressure-related tasks in operators.
 */

public final class BackpressureHelper {

    /**
     * Adds two long values and caps the result at Long.MAX_VALUE.
     * 比较安全。防溢出
     * @param a the first value
     * @param b the second value
     * @return the result or Long.MAX_VALUE if overflow happens
     */
    public static long addCap(long a, long b) {
        // Expects non-negative inputs, whose overflow wraps negative. For example, Long.MAX_VALUE
        // + 1 is negative and is capped.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Atomically adds n to the requested amount, capped at Long.MAX_VALUE.
     * @param requested the current requested amount
     * @param n the amount to add
     * @return the requested amount before the addition
     */
    public static long addRequested(AtomicLong requested, long n) {
        for (; ; ) {
            // Long.MAX_VALUE means unbounded and stays so, and returning early skips the CAS.
            long r = requested.get();
            //防止白白加上了 n
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = addCap(r, n);
            // A failed CAS means another thread changed the value, so the loop rereads it. The
            // prior amount is returned.
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Atomically subtracts n from the requested amount; an unbounded amount stays unchanged.
     * @param requested the current requested amount
     * @param n the amount produced
     * @return the requested amount after the subtraction
     */
    public static long produced(AtomicLong requested, long n) {
        for (; ; ) {
            long current = requested.get();

            // An unbounded request is never decremented.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long update = current - n;
            // Overproduction is reported and clamped. For example, current 3 and n 5 give -2,
            // which is stored as 0.
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (requested.compareAndSet(current, update)) {
                //返回一个新的数递减了 n  后的数
                return update;
            }
        }
    }

}
