/*
 * Serves the app's log files to other apps that CallerChecker accepts. The files live in the logs
 * directory beside the app's files directory. query lists the file names there, and openFile turns
 * the URI's first path segment into a path, rejects any path whose canonical form leaves that
 * directory, then calls openLogFile. When LogMasker.enabled is set after LogSettings.load,
 * openLogFile returns the read end of a pipe, and a LogStreamPipe thread masks each line as it
 * feeds the write end. Otherwise the file is opened read-only as it is. Insert, update, delete and
 * getType do nothing.
 */
package com.zalrenex.maas360.android.app.analytics.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import unnamed.CallerChecker;
import unnamed.LogMasker;
import unnamed.LogSettings;
import unnamed.Logger;

public class AnalyticsLogsProvider extends ContentProvider {
    public static final String logTag = "AnalyticsLogsProvider";

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Only a caller whose package name matches the CallerChecker.maasApps pattern is allowed, and
     * a rejected name is logged.
     */
    public final boolean isCallerAllowed() {
        boolean allowed = true;
        String callingAppPackageName = CallerChecker.getCallingPackage(getContext());
        if (!CallerChecker.maasApps.matches(callingAppPackageName)) {
            Logger.warn(logTag, " Calling app package name is ", callingAppPackageName);
            allowed = false;
        }
        return allowed;
    }

    public final Cursor getLogFileListCursor() {
        // Builds one row whose second column holds every file name in the logs directory, each
        // with a leading comma, so a.log and b.gzip give ",a.log,b.gzip". listFiles returns null
        // when the directory is missing, which makes the loop throw, and query catches that and
        // returns null.
        File[] files = new File(new StringBuilder().append(getContext().getFilesDir().getParentFile().getAbsolutePath()).append(File.separator).append("logs").append(File.separator).toString()).listFiles();
        // The 2 is only the initial row capacity, and exactly one row is added.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"filenamelist", "fileNames"}, 2);
        StringBuilder sb = new StringBuilder();
        for (File name : files) {
            sb.append(",").append(name.getName());
        }
        matrixCursor.addRow(new Object[]{"fileNames", sb.toString()});
        return matrixCursor;
    }

    /**
     * Expects a path that openFile has already confined to the logs directory, and throws
     * FileNotFoundException both for a missing file and for a masking pipe that could not be set
     * up.
     */
    public final ParcelFileDescriptor openLogFile(Uri uri, String filePath) throws FileNotFoundException {
        File logFile = new File(filePath);
        if (logFile.exists()) {
            // LogSettings.load runs on every open, before the masking flag is read.
            LogSettings.load();
            if (LogMasker.enabled) {
                ParcelFileDescriptor[] pipe = null;
                FileInputStream file = null;
                try {
                    // pipe[0] goes back to the caller and pipe[1] is written by the pump thread,
                    // so the method returns before any content is copied and the caller reads the
                    // masked lines as they arrive.
                    pipe = ParcelFileDescriptor.createPipe();
                    ParcelFileDescriptor readFd = pipe[0];
                    ParcelFileDescriptor writeFd = pipe[1];
                    InputStream in;
                    OutputStream out;
                    file = new FileInputStream(logFile);
                    // A .gzip file is decompressed so that lines can be filtered and then
                    // recompressed onto the pipe, so the caller still receives gzip data. Closing
                    // the AutoCloseOutputStream closes the write descriptor, which gives the
                    // reader end of file.
                    if (logFile.getName().endsWith(".gzip")) {
                        in = new GZIPInputStream(file);
                        out = new GZIPOutputStream(
                                new ParcelFileDescriptor.AutoCloseOutputStream(
                                        writeFd));
                    } else {
                        in = file;
                        out = new ParcelFileDescriptor.AutoCloseOutputStream(writeFd);
                    }
                    // From here the thread owns both streams and closes them when it finishes.
                    new LogStreamPipe(in, out).start();
                    return readFd;
                } catch (IOException e) {
                    Logger.logException(logTag,
                            e,
                            "IO exception while sending log");
                } catch (Exception e1) {
                    Logger.logException(logTag,
                            e1,
                            "exception while sending log");
                }
                // Masking could not start: what was opened is released and nothing is served unmasked.
                try {
                    if (file != null) {
                        file.close();
                    }
                    if (pipe != null) {
                        pipe[0].close();
                        pipe[1].close();
                    }
                } catch (IOException e2) {
                }
                throw new FileNotFoundException("Could not mask file for URI: " + uri);
            }
            // With masking off, the caller gets the file itself, read-only, whatever mode it asked
            // for.
            return ParcelFileDescriptor.open(logFile,
                    ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            Logger.error(logTag,
                    "File does not exist");
            throw new FileNotFoundException(
                    "Could not find file for URI: "+uri);
        }
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (isCallerAllowed()) {
            String logDirPath = new StringBuilder().append(getContext().getFilesDir().getParentFile().getAbsolutePath()).append(File.separator).append("logs").append(File.separator).toString();
            List<String> segments = uri.getPathSegments();
            if (segments == null || segments.isEmpty()) {
                Logger.error(logTag, "Unknown URI " + uri);
                throw new FileNotFoundException("Unknown URI: " + uri);
            }
            String filePath = logDirPath + segments.get(0);
            // The check uses canonical paths, so a segment of ".." resolves to the parent of logs
            // and is rejected.
            if (!isInsideDirectory(new File(logDirPath), new File(filePath))) {
                Logger.error(logTag, "Unknown URI " + uri);
                throw new FileNotFoundException("Unknown URI: " + uri);
            }
            return openLogFile(uri, filePath);
        }
        Logger.warn(logTag, "openFile : Calling App is not MaaS App");
        return null;
    }

    /**
     * Appending the separator makes the prefix test exact. With dir /d/logs, /d/logs2/x fails
     * while /d/logs/x passes, and the directory itself also fails. An IOException during
     * canonicalisation counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the logfilenamelist path returns data, and any other first segment gives null. An
        // empty path or any exception, including one from listing, is logged and also gives null.
        if (isCallerAllowed()) {
            try {
                List<String> segments = uri.getPathSegments();
                if (segments == null || segments.isEmpty()) {
                    throw new UnsupportedOperationException("Unknown URI: " + uri);
                }
                String type = segments.get(0);
                if ("logfilenamelist".equals(type)) {
                    return getLogFileListCursor();
                }
                return null;
            } catch (Exception e) {
                Logger.error(logTag,
                        "Exception occured while querying file names");
                return null;
            }
        }
        Logger.warn(logTag, "Calling App is not MaaS App");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Copies input to output line by line on its own thread, masking each line. Afterwards it
     * flushes and closes both streams, whether the copy finished or failed.
     */
    public static class LogStreamPipe extends Thread {
        public final InputStream input;
        public final OutputStream output;

        public LogStreamPipe(InputStream input, OutputStream output) {
            this.input = input;
            this.output = output;
        }

        /**
         * Masks everything after the first " | ". For "12:00 INFO | getUser alice", "getUser
         * alice" is trimmed, passed to LogMasker.mask, and every occurrence of it in the line is
         * replaced. If a line contains "|" but not " | ", indexOf gives -1 and the start becomes
         * 2, so the text from index 2 is masked instead. Any exception leaves the line unchanged.
         */
        public final String filterLine(String line) {
            if (line.contains("|")) {
                int reqIndex = line.indexOf(" | ") + 3;
                try {
                    String service = line.substring(reqIndex).trim();
                    return line.replace(service, LogMasker.mask(service));
                } catch (Exception e) {
                }
            }
            return line;
        }

        @Override
        public void run() {
            try {
                // Both the reader and getBytes use the platform default charset. readLine drops
                // the original line ending, and each line is written back with \r\n.
                BufferedReader in = new BufferedReader(new InputStreamReader(this.input));
                while (true) {
                    String line = in.readLine();
                    if (line == null) {
                        break;
                    }
                    line = filterLine(line);
                    this.output.write((line + "\r\n").getBytes());
                }
            } catch (IOException e) {
                Logger.logException(AnalyticsLogsProvider.getLogTag(),
                        e, "IO exception while reading IO stream");
            } finally {
                // Each step has its own try, so a failed flush still lets both closes run. Closing
                // the output is what ends the caller's read.
                try {
                    this.output.flush();
                } catch (IOException e2) {
                }
                try {
                    this.input.close();
                } catch (IOException e3) {
                }
                try {
                    this.output.close();
                } catch (IOException e4) {
                }
            }
        }
    }
}
