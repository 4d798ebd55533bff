/*
 * Tests SqlCipherHelper.upgradeDatabase on an existing unencrypted version-1 database and on a
 * missing one. The helper subclass counts onCreate calls and records the old version passed to
 * onUpgrade, and both of its getters open with the password "pw".
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import java.io.File;
import java.util.Arrays;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqlCipherHelperTest {
    static class NotesHelper extends SqlCipherHelper {
        int created;
        int upgradedFrom;

        NotesHelper(Context context, String name) {
            // Version 2 goes to the superclass, so a file at version 1 triggers onUpgrade and a
            // missing file triggers onCreate.
            super(context, name, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            created++;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            upgradedFrom = oldVersion;
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            return getWritableDatabase("pw");
        }

        @Override
        public SQLiteDatabase getReadableDatabase() {
            return getWritableDatabase("pw");
        }
    }

    @Test
    public void migratesUpgradesAndCreates() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("old.db");
        // The old file is built with the framework's plain SQLite API, so it starts unencrypted
        // with two rows at version 1.
        android.database.sqlite.SQLiteDatabase plain = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        plain.execSQL("CREATE TABLE notes(body TEXT)");
        plain.execSQL("INSERT INTO notes VALUES ('a'), ('b')");
        plain.setVersion(1);
        plain.close();

        NotesHelper old = new NotesHelper(context, "old.db");
        old.upgradeDatabase("pw");
        assertEquals(1, old.upgradedFrom);
        // Reopened with the plain API, the file is at version 2 and still holds both rows, so the
        // data and the new version survive the migration.
        plain = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        assertEquals(2, plain.getVersion());
        assertEquals(2, DatabaseUtils.queryNumEntries(plain, "notes"));
        plain.close();

        NotesHelper fresh = new NotesHelper(context, "new.db");
        fresh.upgradeDatabase("pw");
        assertEquals(1, fresh.created);
        fresh.getWritableDatabase().close();
        // The migrated copies were renamed into place.
        String[] files = file.getParentFile().list();
        Arrays.sort(files);
        // Only the two database names remain; no other files, such as migration copies, are left
        // behind.
        assertArrayEquals(new String[] {"new.db", "old.db"}, files);
        // The SQLCipher4X preferences record new.db as handled.
        assertTrue(context.getSharedPreferences("SQLCipher4X", Context.MODE_PRIVATE).getBoolean("new.db", false));
    }
}
