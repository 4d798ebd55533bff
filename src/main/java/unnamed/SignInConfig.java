package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.List;

/**
 * Options of the sign-in API: the scopes asked for.
 */
public final class SignInConfig {
    public final List<Scope> scopes;

    public SignInConfig(Scope... scopes) {
        this.scopes = Arrays.asList(scopes);
    }
}
