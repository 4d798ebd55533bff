package unnamed;

/**
 * Options of the internal sign-in API: the account to sign in with.
 */
public final class InternalSignInConfig {
    public final String accountName;

    public InternalSignInConfig(String accountName) {
        this.accountName = accountName;
    }
}
