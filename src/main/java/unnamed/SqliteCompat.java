/*
 * Static helpers over SupportSQLiteDatabase: execSQL throws UnsupportedOperationException for any
 * input, and isInTransaction always returns false.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteCompat {

    public static void execSQL(SupportSQLiteDatabase database, String sql, Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }

    public static boolean isInTransaction(SupportSQLiteDatabase database) {
        return false;
    }
}
