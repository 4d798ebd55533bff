package net.zetetic.database.sqlcipher;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for SQLCipher for Android's SQLiteDatabase (its Android build can't load on the JVM):
 * wraps Android's plain SQLite. A key is accepted but nothing is encrypted; an ATTACH drops its KEY
 * clause and sqlcipher_export copies the schema, rows and user_version of main into the attached
 * database as SQLCipher does.
 */
public class SQLiteDatabase {
    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }

    private static final Pattern KEY_CLAUSE = Pattern.compile("(?is)\\s+KEY\\s+'(?:[^']|'')*'\\s*(;?\\s*)$");
    private static final Pattern EXPORT = Pattern.compile("(?is)\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'(\\w+)'\\s*\\)\\s*;?\\s*");
    /** The stored CREATE text up to the object's name, where the target schema goes. */
    private static final Pattern CREATE = Pattern.compile("(?i)^(CREATE\\s+(?:UNIQUE\\s+)?(?:TABLE|INDEX|VIEW|TRIGGER)\\s+)");

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens without a key. */
    public static SQLiteDatabase openOrCreateDatabase(String path, CursorFactory factory) {
        return openOrCreateDatabase(path, "", factory, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory, SQLiteDatabaseHook hook) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory);
        SQLiteConnection connection = new SQLiteConnection(db);
        if (hook != null) {
            hook.preKey(connection);
        }
        // The password would key the connection here; plain storage takes it as it is.
        if (hook != null) {
            hook.postKey(connection);
        }
        return new SQLiteDatabase(db);
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public void rawExecSQL(String sql) {
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            export(export.group(1));
        } else {
            db.execSQL(KEY_CLAUSE.matcher(sql).replaceFirst("$1"));
        }
    }

    /** Creates main's tables in the target, copies their rows, then the indexes, views and triggers. */
    private void export(String target) {
        String schema = target + ".";
        List<String> tables = new ArrayList<>();
        List<String> others = new ArrayList<>();
        boolean sequence = false;
        try (Cursor c = db.rawQuery("SELECT type, name, sql FROM main.sqlite_master WHERE sql NOT NULL", null)) {
            while (c.moveToNext()) {
                String name = c.getString(1);
                String create = CREATE.matcher(c.getString(2)).replaceFirst("$1" + schema);
                if (!"table".equals(c.getString(0))) {
                    others.add(create);
                } else if (!name.startsWith("sqlite_")) {
                    db.execSQL(create);
                    tables.add(name);
                } else {
                    // SQLite makes its own sqlite_ tables; of these only the AUTOINCREMENT counters hold rows.
                    sequence |= name.equals("sqlite_sequence");
                }
            }
        }
        for (String table : tables) {
            String name = "\"" + table.replace("\"", "\"\"") + "\"";
            db.execSQL("INSERT INTO " + schema + name + " SELECT * FROM main." + name);
        }
        if (sequence) {
            // Copying the rows moved the target's counters; main's are the ones to keep.
            db.execSQL("DELETE FROM " + schema + "sqlite_sequence");
            db.execSQL("INSERT INTO " + schema + "sqlite_sequence SELECT * FROM main.sqlite_sequence");
        }
        for (String create : others) {
            db.execSQL(create);
        }
        db.execSQL("PRAGMA " + schema + "user_version = " + db.getVersion());
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }
}
