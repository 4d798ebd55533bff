package unnamed;

import android.content.Context;

/**
 * Client of a sign-in API: the context and the config it was built with.
 */
public final class SignInApiClient {
    public final Context context;
    public final Object config;

    public SignInApiClient(Context context, Object config) {
        this.context = context;
        this.config = config;
    }
}
