package net.zetetic.database.sqlcipher;

import android.database.DatabaseUtils;
import android.os.CancellationSignal;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Stand-in for SQLCipher for Android's SQLiteConnection (its Android build can't load on the JVM):
 * runs statements on the plain Android database it wraps. The cipher pragmas are accepted plainly:
 * the storage is not encrypted, so there is no key setting to apply and nothing to migrate.
 */
public class SQLiteConnection {
    private static final Pattern CIPHER_PRAGMA = Pattern.compile("(?is)\\s*PRAGMA\\s+cipher_.*");

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The first column of the first row; a cipher pragma succeeds with nothing done ("0"). */
    public String executeForString(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        if (CIPHER_PRAGMA.matcher(sql).matches()) {
            return "0";
        }
        return DatabaseUtils.stringForQuery(db, sql,
                bindArgs == null ? null : Arrays.stream(bindArgs).map(String::valueOf).toArray(String[]::new));
    }

    public void executeRaw(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        if (CIPHER_PRAGMA.matcher(sql).matches()) {
            return;
        }
        db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }
}
