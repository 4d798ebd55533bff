/*
 * Bundles the four parts of an authentication result, any of them null, into one Parcelable.
 * writeToParcel writes them as numbered fields 1 to 4 inside a header that is begun and then
 * finished, and AuthResultCreator serves as its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an authentication: its header, proxy settings, credentials and token; a part not sent
 * is null.
 */
public final class AuthResult extends ParcelableBase {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AuthResult> CREATOR = new AuthResultCreator();
    public final AuthHeader header;
    public final ProxyConfig proxyConfig;
    public final CredentialSet credentials;
    public final TokenInfo tokenInfo;

    public AuthResult(AuthHeader header, ProxyConfig proxyConfig, CredentialSet credentials, TokenInfo tokenInfo) {
        this.header = header;
        this.proxyConfig = proxyConfig;
        this.credentials = credentials;
        this.tokenInfo = tokenInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // finishHeader takes the start position that beginHeader returns, so the two calls bracket
        // every field write.
        int start = ParcelWriter.beginHeader(dest);
        // Each part is written under its own id, 1 to 4, and the creator has to read them back
        // under those same ids.
        ParcelWriter.writeParcelable(dest, 1, header, flags, false);
        ParcelWriter.writeParcelable(dest, 2, proxyConfig, flags, false);
        ParcelWriter.writeParcelable(dest, 3, credentials, flags, false);
        ParcelWriter.writeParcelable(dest, 4, tokenInfo, flags, false);
        ParcelWriter.finishHeader(dest, start);
    }
}
