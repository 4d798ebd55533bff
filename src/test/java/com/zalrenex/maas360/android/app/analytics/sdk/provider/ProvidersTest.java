/*
 * Exercises the logs and analytics content providers under Robolectric. Setup installs the MaaS
 * package and makes it the calling uid, writes one plain log and one gzip log each holding LINE,
 * and clears the AnalyticsStore singleton. The tests check that log files are listed and served
 * masked unless log_settings turns masking off. They also check that other callers and paths
 * outside the logs folder are refused. Finally they check that analytics events are queried,
 * decorated by SDK version and deleted, while other actions and writes are rejected.
 */
package com.zalrenex.maas360.android.app.analytics.sdk.provider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import unnamed.AnalyticsStore;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    /**
     * After the "| " separator, each letter and digit turns into an asterisk in masked output,
     * while @ and . stay. The time and level before the separator are kept.
     */
    static final String LINE = "12:00 INFO | mail john@example.com id 42";
    Context context = RuntimeEnvironment.getApplication();
    ContentResolver resolver = context.getContentResolver();
    /**
     * The logs folder sits beside the files folder, in the app's data directory.
     */
    File logs = new File(context.getFilesDir().getParentFile(), "logs");

    @Before
    public void callFromMaasApp() throws IOException {
        PackageInfo maas = new PackageInfo();
        maas.packageName = "com.zalrenex.maas360";
        // The analytics test at the end expects a caller whose package is not installed to be
        // refused, so the MaaS package is installed first.
        shadowOf(context.getPackageManager()).installPackage(maas);
        callAs("com.zalrenex.maas360");
        logs.mkdirs();
        Files.write(new File(logs, "app.log").toPath(), (LINE + "\n").getBytes());
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(logs, "old.gzip")))) {
            out.write((LINE + "\n").getBytes());
        }
        // Clearing the singleton makes getInstance open a new analytics store instead of reusing
        // one from an earlier test.
        AnalyticsStore.instance = null;
    }

    void callAs(String packageName) {
        // Maps a fixed test uid to the package and makes it the Binder calling uid.
        shadowOf(context.getPackageManager()).setPackagesForUid(10777, packageName);
        ShadowBinder.setCallingUid(10777);
    }

    String read(String name, boolean gzip) throws Exception {
        InputStream in = resolver.openInputStream(Uri.parse("content://com.zalrenex.maas360sdk.logs/" + name));
        // Robolectric's pipe is a file: let the masking thread finish before reading it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnalyticsLogsProvider.LogStreamPipe) {
                thread.join();
            }
        }
        // gzip files are served still compressed, so they are unwrapped here. trim drops the
        // newline written in setup.
        return new String((gzip ? new GZIPInputStream(in) : in).readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    @Test
    public void logFilesAreListedAndServedMaskedUnlessMaskingIsOff() throws Exception {
        // The list comes back as one row whose second column holds the names, each preceded by a
        // comma.
        try (Cursor c = resolver.query(Uri.parse("content://com.zalrenex.maas360sdk.logs/logfilenamelist"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            String names = c.getString(1);
            assertTrue(names, names.contains(",app.log") && names.contains(",old.gzip"));
        }
        assertEquals("12:00 INFO | **** ****@*******.*** ** **", read("app.log", false));
        assertEquals("12:00 INFO | **** ****@*******.*** ** **", read("old.gzip", true));
        // Setting mask_logs to false in log_settings makes the next reads return the line
        // unchanged, for both plain and gzip files.
        context.getSharedPreferences("log_settings", 0).edit().putBoolean("mask_logs", false).commit();
        assertEquals(LINE, read("app.log", false));
        assertEquals(LINE, read("old.gzip", true));
    }

    @Test
    public void logProviderRefusesOtherAppsAndPathsOutsideLogs() throws IOException {
        AnalyticsLogsProvider provider = (AnalyticsLogsProvider) resolver.acquireContentProviderClient("com.zalrenex.maas360sdk.logs").getLocalContentProvider();
        // plain.gzip has a gzip name but holds plain text.
        Files.write(new File(logs, "plain.gzip").toPath(), (LINE + "\n").getBytes());
        // A parent path, the bare authority with no file, and a plain file under a .gzip name must
        // each fail with FileNotFoundException.
        for (String bad : new String[] {"content://com.zalrenex.maas360sdk.logs/..", "content://com.zalrenex.maas360sdk.logs", "content://com.zalrenex.maas360sdk.logs/plain.gzip"}) {
            assertThrows(FileNotFoundException.class, () -> provider.openFile(Uri.parse(bad), "r"));
        }
        // For a caller other than the MaaS app, openFile and query return null instead of
        // throwing.
        callAs("com.example.other");
        assertNull(provider.openFile(Uri.parse("content://com.zalrenex.maas360sdk.logs/app.log"), "r"));
        assertNull(provider.query(Uri.parse("content://com.zalrenex.maas360sdk.logs/logfilenamelist"), null, null, null, null));
    }

    @Test
    public void analyticsEventsAreQueriedDecoratedAndDeleted() {
        // Inserts three events at times 100, 200 and 300. The first two are named open and the
        // last is named close.
        for (int i = 1; i <= 3; i++) {
            ContentValues event = new ContentValues();
            event.put("event_name", i < 3 ? "open" : "close");
            event.put("event_time", i * 100L);
            AnalyticsStore.getInstance(context).getWritableDatabase().insert("events", null, event);
        }
        String base = "content://com.zalrenex.maas360sdk.analytics/";
        // With sdkVersion 6200 and a selection on open, two rows return and they carry an added
        // FIRST_INITIALIZATION_TIME column. The asserted types show that stored integers and
        // strings keep their types.
        try (Cursor c = resolver.query(Uri.parse(base + "PULL_APP_ANALYTICS_DATA?sdkVersion=6200"), null, "event_name = ?", new String[] {"open"}, null)) {
            assertEquals(2, c.getCount());
            assertTrue(c.moveToFirst());
            assertTrue(c.getLong(c.getColumnIndexOrThrow("FIRST_INITIALIZATION_TIME")) > 0);
            assertEquals(Cursor.FIELD_TYPE_INTEGER, c.getType(c.getColumnIndexOrThrow("event_time")));
            assertEquals(Cursor.FIELD_TYPE_STRING, c.getType(c.getColumnIndexOrThrow("event_name")));
        }
        // With sdkVersion 6100 the added column is absent. With no selection, all three rows
        // return.
        try (Cursor c = resolver.query(Uri.parse(base + "PULL_APP_ANALYTICS_DATA?sdkVersion=6100"), null, null, null, null)) {
            assertEquals(3, c.getCount());
            assertEquals(-1, c.getColumnIndex("FIRST_INITIALIZATION_TIME"));
        }
        // Times 100 and 200 are below 250, so two rows are deleted and only the close event at 300
        // remains.
        assertEquals(2, resolver.delete(Uri.parse(base + "DELETE_ALL_EVENT_DATA_BEFORE_LAST_RESPONSE_TIME"), "event_time < ?", new String[] {"250"}));
        assertEquals(1, AnalyticsStore.getInstance(context).getEventDao().queryEvents(null, null, null, null, null, null).getCount());
    }

    @Test
    public void analyticsProviderRefusesOtherActionsWritesAndCallers() {
        Uri pull = Uri.parse("content://com.zalrenex.maas360sdk.analytics/PULL_APP_ANALYTICS_DATA");
        // An unknown action throws UnsupportedOperationException, and so do delete, insert and
        // update on the pull action.
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(Uri.parse("content://com.zalrenex.maas360sdk.analytics/OTHER"), null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(pull, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(pull, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(pull, new ContentValues(), null, null));
        // A caller whose package is not installed is refused with an exception, unlike the logs
        // provider, which returns null.
        callAs("com.zalrenex.maas360.notinstalled");
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(pull, null, null, null, null));
    }
}
