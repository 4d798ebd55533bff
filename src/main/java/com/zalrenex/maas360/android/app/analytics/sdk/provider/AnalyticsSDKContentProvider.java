/*
 * Lets callers accepted by CallerChecker.isAllowedCaller read and delete analytics events through
 * AnalyticsStore's event DAO, and nothing else. Every query and delete first goes through
 * getCallInfo, which parses the URI together with the calling package. Query then requires the
 * action PULL_APP_ANALYTICS_DATA, and delete requires
 * DELETE_ALL_EVENT_DATA_BEFORE_LAST_RESPONSE_TIME. Insert, update and getType always throw.
 */
package com.zalrenex.maas360.android.app.analytics.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.AnalyticsStore;
import unnamed.CallInfo;
import unnamed.CallerChecker;

public class AnalyticsSDKContentProvider extends ContentProvider {
    /**
     * A refused caller gets an UnsupportedOperationException here, so the null checks in query and
     * delete only cover a null result from CallInfo.parse.
     */
    public final CallInfo getCallInfo(Uri uri) {
        String packageName = CallerChecker.getCallingPackage(getContext());
        if (CallerChecker.isAllowedCaller(getContext(), packageName)) {
            return CallInfo.parse(uri, packageName);
        }
        throw new UnsupportedOperationException("Unsupported operation");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        CallInfo callInfo = getCallInfo(uri);
        if (callInfo == null || !"DELETE_ALL_EVENT_DATA_BEFORE_LAST_RESPONSE_TIME".equals(callInfo.getAction())) {
            throw new UnsupportedOperationException("No external delete");
        }
        // Selection and arguments go to the DAO unchanged, and its count is returned as it is.
        return AnalyticsStore.getInstance(getContext().getApplicationContext()).getEventDao().deleteEvents(selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("No Type Query Allowed");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external insert");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        CallInfo callInfo = getCallInfo(uri);
        if (callInfo == null || !"PULL_APP_ANALYTICS_DATA".equals(callInfo.getAction())) {
            throw new UnsupportedOperationException("No external query");
        }
        Cursor cursor = AnalyticsStore.getInstance(getContext().getApplicationContext()).getEventDao().queryEvents(projection, selection, selectionArgs, null, null, sortOrder);
        // A caller reporting SDK version 6200 or higher gets the cursor back through
        // decorateCursor, together with the stored FIRST_INITIALIZATION_TIME. A caller reporting
        // 6199, or a null cursor, gets the raw result.
        if (callInfo.getSdkVersion() >= 6200 && cursor != null) {
            return AnalyticsStore.getInstance(getContext().getApplicationContext()).getEventDao().decorateCursor(getContext(), selectionArgs, AnalyticsStore.getInstance(getContext().getApplicationContext()).getSettings().getLong("FIRST_INITIALIZATION_TIME"), cursor);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external update");
    }
}
