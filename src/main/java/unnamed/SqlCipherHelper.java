package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

/**
 * Opens SQLCipher databases and runs cipher_migrate once per database name, remembering success in
 * the SQLCipher4X preferences.
 */
public abstract class SqlCipherHelper extends SqlCipherBase {
    private final static String TAG = "JP";

    private final static String PREFS_4X = "SQLCipher4X";
    /**
     * Filled by the constructor; the hook's static checks read it, so a helper must be constructed
     * before any hook runs.
     */
    private static HashMap<String, Boolean> sSqlCipherUpgradeMap;

    private final Context mContext;
    private final SQLiteDatabase.CursorFactory mFactory;
    private final int mNewVersion;
    private final String mName;

    public static class CipherHook implements SQLiteDatabaseHook{

        public final Context context;
        public final String dbName;

        // Constructor
        public CipherHook(Context context, String dbName) {
            this.context = context;
            this.dbName = dbName;
        }

        @Override
        public void postKey(SQLiteConnection connection) {
            // Both checks always run: checkForAbortedMigrations is the left operand, so a leftover
            // migration file is deleted even when the database is already upgraded.
            boolean checkIfSQLCipherUpgraded = checkIfSQLCipherUpgraded(context, dbName);
            if (checkForAbortedMigrations(context, dbName) || !checkIfSQLCipherUpgraded)
            {
                Logger.debug(TAG, "postKey performing SQLCipher upgrade for db=", dbName);
                /**
                 * Set to true when upgrade is successful.
                 */
                boolean success = false;
                try {
                    final String upgradeCmd = "PRAGMA cipher_migrate;";
                    final String result = connection.executeForString(upgradeCmd, null, null);
                    Logger.debug(TAG, "DB upgrade result = " + result + " for db = " + dbName);
                    Logger.info(TAG, "DB upgrade result = " + result + " for db = " + dbName);
                    // Only a result of "0" counts as success; any other result or an exception
                    // leaves the flag unset, so migration is tried again on the next open.
                    success = "0".equals(result);
                } catch (Exception exx) {
                    Logger.error(TAG, exx, "Exception running upgrade on " + dbName);
                }

                if (success) {
                    setUpgradedToSqlCipher(context, dbName);
                }
            }
        }

        @Override
        public void preKey(SQLiteConnection connection) {
            // Runs before the key is applied, so these settings are in force when this connection
            // derives its key.
            connection.executeRaw("PRAGMA cipher_default_kdf_iter = '4000';", null, null);
            connection.executeRaw("PRAGMA cipher_memory_security = OFF;", null, null);
        }
    }

    public SqlCipherHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, new CipherHook(context,name));
        mName = name;
        mContext = context;
        mFactory = factory;
        mNewVersion = version;
        // Runs after super(), so the map is ready before the hook can be used.
        initSqlCipherUpgradeStateMap(mContext);
    }

    /**
     * @param context
     * @param dbName
     * @return true if aborted migration files were cleaned up (this can be discarded in most cases)
     */
    private static boolean checkForAbortedMigrations(Context context, String dbName) {
        boolean result = false;
        try {
            File dbFile = context.getDatabasePath(dbName);
            if (dbFile != null) {
                // For a database file "app.db" this checks "app.db-migrated" in the same
                // directory.
                File sqlCipherMigrationFile = new File(dbFile.getAbsoluteFile() + "-migrated");
                if (sqlCipherMigrationFile.exists()) {
                    result = sqlCipherMigrationFile.delete();
                    Logger.debug(TAG, "Deleting aborted SQLCipher migration file: "
                            + sqlCipherMigrationFile
                            + " result=" + result);
                }
            } else {
                Logger.warn(TAG, "getDatabasePath for db=", dbName, " was null");
            }
        } catch (Exception exx) {
            Logger.error(TAG, exx, "Could not check for aborted SQLCipher migration files on ", dbName);
            result = false;
        }
        return result;
    }

    /**
     * A database file that does not exist yet has nothing to migrate, so it is marked upgraded and
     * skipped.
     */
    private static synchronized boolean checkIfSQLCipherUpgraded(Context context, String dbName) {
        Boolean isUpgraded = sSqlCipherUpgradeMap.get(dbName);

        //Already initialized before, no further action required.
        if (isUpgraded != null && isUpgraded) {
            return true;
        }
        //
        // Check if we can skip upgrading i.e. if the file exists or not.
        // If file doesn't exist, then mark as upgraded to skip upgrade
        // step later on.
        //
        if (isUpgraded == null || !isUpgraded) {

            File db = context.getDatabasePath(dbName);
            if (!db.exists()) {
                Logger.debug(TAG, "DB doesn't exist so marking as already upgraded: ", dbName);
                setUpgradedToSqlCipher(context, dbName);
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * Loads once per process; later calls change nothing. Every stored value must be a Boolean, or
     * the cast throws.
     */
    private static synchronized void initSqlCipherUpgradeStateMap(Context context) {
        if (sSqlCipherUpgradeMap == null) {
            sSqlCipherUpgradeMap = new HashMap<>();
            SharedPreferences prefs = context.getSharedPreferences(PREFS_4X, Context.MODE_PRIVATE);
            Map<String, ?> all = prefs.getAll();
            for (String keyName : all.keySet()) {
                sSqlCipherUpgradeMap.put(keyName, (Boolean) all.get(keyName));
            }
        }
    }

    private void logTiming(String operation, long startTimeMillis) {
        Logger.debug(TAG, "Timing: " + operation + " took " + (System.currentTimeMillis() - startTimeMillis) + "ms");
    }
    private static synchronized void setUpgradedToSqlCipher(Context context, String dbName) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_4X, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before the in-memory map reports
        // the database as upgraded.
        preferences.edit().putBoolean(dbName, true).commit();
        sSqlCipherUpgradeMap.put(dbName, true);
    }

    /**
     *
     * @param dbPath is the path to the database on disk
     * @param key is the key to use on the new SqlCipher db
     * @param oldDb is the existing unencrypted database
     * @return version of the existing database, or -1 if it could not be read
     */
    public int checkIfUpgradeOfDbRequired(String dbPath, String key, File oldDb) {
        int foundVersion = -1;
        File encrypted = null;
        SQLiteDatabase existingDb = null;
        try {
            //create a temp file for the encrypted database
            encrypted = File.createTempFile("encrypted", ".db", oldDb.getParentFile());

            // Open the existing database with zero-length key, create if needed
            existingDb = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            foundVersion = existingDb.getVersion();

            // Attach empty encrypted database to the existing database; quotes in the key are escaped
            existingDb.rawExecSQL(String.format("ATTACH DATABASE '%s' as encrypted KEY '%s'", encrypted.getAbsolutePath(), String.valueOf(key).replace("'", "''")));

            // Copy data from unencrypted to the encrypted database
            existingDb.rawExecSQL("SELECT sqlcipher_export('encrypted')");

            // Detach encrypted database
            existingDb.rawExecSQL("DETACH DATABASE encrypted");

            existingDb.close();

            //rename temp file to old file name
            oldDb.delete();
            encrypted.renameTo(oldDb);
        } catch (Exception e) {
            Logger.error(TAG, e, "Error in migration DB to sqlcipher");
            if (existingDb != null) {
                existingDb.close();
            }
            if (encrypted != null) {
                encrypted.delete();
            }
        }
        return foundVersion;
    }

    @Override
    public String getDatabaseName() {
        return mName;
    }

    /**
     * Migrates the database to SQLCipher using the given password, then
     * creates it or upgrades it to the new version. Failures are logged
     * and not thrown.
     */
    public synchronized void upgradeDatabase(final String dbPassword) {

        SQLiteDatabase db = null;
        try {
            final String dbPath = mContext.getDatabasePath(mName).getPath();
            File dbFile = new File(dbPath);
            long startTime = System.currentTimeMillis();
            int currentDbVersion = checkIfUpgradeOfDbRequired(dbPath, dbPassword, dbFile);
            db = SQLiteDatabase.openOrCreateDatabase(dbPath, dbPassword, mFactory, null);
            // A negative result means the plaintext database could not be read (it may be
            // encrypted already), so the version is read through the keyed open.
            if (currentDbVersion < 0) {
                currentDbVersion = db.getVersion();
            }
            if (currentDbVersion != mNewVersion) {
                db.beginTransaction();
                try {
                    // Version 0 means the database was just created empty. Any other differing
                    // version, including a higher one, goes to onUpgrade.
                    if (currentDbVersion == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, currentDbVersion, mNewVersion);
                    }
                    // The version is set inside the same transaction, so a failed create or
                    // upgrade keeps the old version and runs again next time.
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            logTiming("Upgrading to SQL Cipher ", startTime);
        } catch (Exception e) {
            Logger.warn(TAG, "Exception while upgrading Db using sql cipher" + e);
        } finally {
            if (db != null) db.close();
        }
    }
    public abstract SQLiteDatabase getWritableDatabase();

    public abstract SQLiteDatabase getReadableDatabase();
}
