/*
 * Builds a SignInApiClient that holds the context and sign-in config exactly as given.
 */
package unnamed;

import android.content.Context;

public final class SignInClientBuilder extends ApiDescriptor.ClientBuilder<SignInApiClient, SignInConfig> {
    @Override
    public SignInApiClient buildClient(Context context, SignInConfig config) {
        return new SignInApiClient(context, config);
    }
}
