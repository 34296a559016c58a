package unnamed;

import com.blankj.utilcode.util.TimeUtils;

public class DateUtils {

    /**
     * Whole units between the two times, whichever comes first: e.g. (now, last, 1000) and
     * (last, now, 1000) both give the seconds between them.
     */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.abs(millis1 - millis2) / unit;
    }

    public static boolean isToday(long millis) {
        return TimeUtils.isToday(millis);
    }

    public static String format(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }
}
