package unnamed;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Map;

import b.ce;

/**
 * Stand-in for the MaaS app's SDK service, which can't be had here. It decrypts the client id and
 * key with the IPC key, checks them against the apps it knows, answers a status, its error text
 * and its IPC_LIB_VERSION, and exchanges a challenge.
 */
public class MaasAppService extends MaasAppServer.Stub {
    /**
     * Client id to client key of each app that the MaaS app knows.
     */
    public final Map<String, String> knownApps;
    public int ipcLibVersion;
    /**
     * A status to answer whatever the credentials are (as a MaaS app that is blocked or busy
     * would), or null to answer by the credentials.
     */
    public AuthStatus forcedStatus;
    /**
     * The secret of the last key exchange, as this side derives it.
     */
    public String sharedSecret;

    public MaasAppService(Map<String, String> knownApps, int ipcLibVersion) {
        this.knownApps = knownApps;
        this.ipcLibVersion = ipcLibVersion;
    }

    @Override
    public String[] matchKeys(String clientId, String clientKey, int sdkVersion) {
        byte[] key = ce.fetchIpcData();
        try {
            String id = new String(AuthUtils.decrypt(key, clientId));
            boolean known = new String(AuthUtils.decrypt(key, clientKey)).equals(knownApps.get(id));
            AuthStatus status = forcedStatus != null ? forcedStatus
                    : known ? AuthStatus.AUTHENTICATION_SUCCESSFUL : AuthStatus.SDK_NOT_ACTIVATED;
            return new String[] {
                    AuthUtils.encrypt(key, String.valueOf(status.ordinal()).getBytes()),
                    AuthUtils.encrypt(key, status.name().getBytes()),
                    AuthUtils.encrypt(key, ("{\"IPC_LIB_VERSION\":" + ipcLibVersion + "}").getBytes())};
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] exchangeKey(byte[] clientChallenge) {
        String serverChallenge = AuthUtils.generateChallenge();
        sharedSecret = new String(ce.fetchIpcData()) + serverChallenge + new String(Base64.decode(clientChallenge, Base64.DEFAULT));
        return Base64.encode(serverChallenge.getBytes(), Base64.DEFAULT);
    }
}
