/*
 * Keeps analytics events in one SQLite table of an app-wide singleton, and settings in private
 * shared preferences. getInstance builds the one instance, whose constructor stores the
 * first-initialization time once. EventDao queries and deletes rows of the events table.
 * decorateCursor copies a query's rows into an in-memory cursor, with that time appended as an
 * extra column.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;

/**
 * The app's stored analytics events (one events table) and settings.
 */
public class AnalyticsStore extends SQLiteOpenHelper {
    public static final String DB_NAME = "analytics.db";
    public static final String EVENTS = "events";
    public static final String SCHEMA = "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "event_name TEXT NOT NULL, event_time INTEGER NOT NULL, event_data TEXT)";
    public static final String FIRST_INITIALIZATION_TIME = "FIRST_INITIALIZATION_TIME";

    public static AnalyticsStore instance;

    private final Settings settings;
    private final EventDao eventDao = new EventDao();

    private AnalyticsStore(Context context) {
        super(context, DB_NAME, null, 1);
        settings = new Settings(context.getSharedPreferences("analytics_settings", Context.MODE_PRIVATE));
        // getLong falls back to 0, so 0 means the time was never stored; only then is it written,
        // and apply stores it asynchronously.
        if (settings.getLong(FIRST_INITIALIZATION_TIME) == 0) {
            settings.prefs.edit().putLong(FIRST_INITIALIZATION_TIME, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Synchronized so that concurrent first calls build one instance; later calls return it and
     * ignore the context they pass.
     */
    public static synchronized AnalyticsStore getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; the version stays 1 and onUpgrade
        // does nothing, so an existing database keeps its first table.
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public final SharedPreferences prefs;

        public Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public long getLong(String key) {
            return prefs.getLong(key, 0);
        }
    }

    public class EventDao {
        /**
         * Passes its arguments straight to SQLiteDatabase.query on the events table; the caller
         * owns the returned cursor and closes it.
         */
        public Cursor queryEvents(String[] projection, String selection, String[] args, String groupBy, String having, String order) {
            return getReadableDatabase().query(EVENTS, projection, selection, args, groupBy, having, order);
        }

        public int deleteEvents(String selection, String[] args) {
            return getWritableDatabase().delete(EVENTS, selection, args);
        }

        /**
         * A copy of the rows with a FIRST_INITIALIZATION_TIME column added to each; the given
         * cursor is closed.
         */
        public Cursor decorateCursor(Context context, String[] args, long firstInitTime, Cursor cursor) {
            // copyOf pads the names with one null slot, which the next line fills; columns _id,
            // event_name become _id, event_name, FIRST_INITIALIZATION_TIME.
            String[] columns = Arrays.copyOf(cursor.getColumnNames(), cursor.getColumnCount() + 1);
            columns[columns.length - 1] = FIRST_INITIALIZATION_TIME;
            MatrixCursor decorated = new MatrixCursor(columns, cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Values are copied by their stored type, so integers stay Long and blobs stay
                    // byte arrays; strings fall to the default.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                        case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
                        default: row[i] = cursor.getString(i);
                    }
                }
                row[row.length - 1] = firstInitTime;
                decorated.addRow(row);
            }
            // The source has been read to its end and is closed here, so the caller must not use
            // it afterwards.
            cursor.close();
            return decorated;
        }
    }
}
