/*
 * Plugs into ApiDescriptor.ClientBuilder by making a new SignInApiClient from each context and
 * config.
 */
package unnamed;

import android.content.Context;

public final class InternalSignInClientBuilder extends ApiDescriptor.ClientBuilder<SignInApiClient, InternalSignInConfig> {
    @Override
    public SignInApiClient buildClient(Context context, InternalSignInConfig config) {
        return new SignInApiClient(context, config);
    }
}
