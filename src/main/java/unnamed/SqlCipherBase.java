package unnamed;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

/**
 * Base of the SQLCipher database helpers: a subclass names the database and creates or upgrades
 * its schema, and opens it keyed through {@link #getWritableDatabase(String)}, which runs the hook
 * on the connection.
 */
public abstract class SqlCipherBase {
    private final Context mContext;
    private final SQLiteDatabase.CursorFactory mFactory;
    private final SQLiteDatabaseHook mHook;

    /** The name and version are kept by the subclass, which reports the name through getDatabaseName. */
    public SqlCipherBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook hook) {
        mContext = context;
        mFactory = factory;
        mHook = hook;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract String getDatabaseName();

    /** Opens (or creates) the database file with the given password. */
    public SQLiteDatabase getWritableDatabase(String password) {
        return SQLiteDatabase.openOrCreateDatabase(mContext.getDatabasePath(getDatabaseName()).getPath(), password, mFactory, mHook);
    }
}
