package com.google.android.gms.common.api;

/**
 * Stand-in for the sign-in service library's Scope (Google Play services, which can't be had
 * here): the name of an access scope asked for at sign-in.
 */
public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
