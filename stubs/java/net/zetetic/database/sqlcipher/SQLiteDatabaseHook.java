package net.zetetic.database.sqlcipher;

/**
 * Stand-in for SQLCipher for Android's SQLiteDatabaseHook (its Android build can't load on the
 * JVM): called on each opened connection before and after the key is applied.
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
