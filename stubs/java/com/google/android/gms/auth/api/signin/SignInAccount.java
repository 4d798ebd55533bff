package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the sign-in service library's SignInAccount (Google Play services, which can't be
 * had here): the result of a sign-in.
 */
public final class SignInAccount {
    public final String email;
    public final GoogleSignInAccount account;
    public final String userId;

    public SignInAccount(String email, GoogleSignInAccount account, String userId) {
        this.email = email;
        this.account = account;
        this.userId = userId;
    }
}
