package com.google.android.gms.common.api;

/**
 * Stand-in for the sign-in service library's Status (Google Play services, which can't be had
 * here): the result code of a call. h is success (0), m a failure (13, an error).
 */
public final class Status {
    public static final Status h = new Status(0);
    public static final Status m = new Status(13);

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
