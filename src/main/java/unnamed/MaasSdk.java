package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.ipc.model.Event;

/**
 * The SDK as the app sees it: started with the app's client id and key, it authenticates with
 * the MaaS app and hands events and failures to the app's listener.
 */
public class MaasSdk {
    public static final String MAAS_PACKAGE = "com.zalrenex.maas360";
    public static final String SERVICE_ACTION = "com.zalrenex.maas360.action.SDK_SERVICE";

    private static MaasSdk instance;
    private static volatile boolean authenticated;

    private final Context context;
    private final String clientId;
    private final String clientKey;
    private final int minMaasVersion;
    private final Listener listener;
    private volatile int maasVersion;
    private volatile boolean maasNotOperational;

    /**
     * What the app is told; calls come from the SDK's background thread.
     */
    public interface Listener {
        void onEvent(Event event, Bundle data);

        void onFailure(String maasPackage, AuthStatus status, String error);
    }

    private MaasSdk(Context context, String clientId, String clientKey, int minMaasVersion, Listener listener) {
        this.context = context;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.minMaasVersion = minMaasVersion;
        this.listener = listener;
    }

    /**
     * Creates the SDK for the app and connects to the MaaS app; INIT_SDK reaches the listener once
     * authenticated.
     */
    public static synchronized MaasSdk start(Context context, String clientId, String clientKey, int minMaasVersion, Listener listener) {
        instance = new MaasSdk(context.getApplicationContext(), clientId, clientKey, minMaasVersion, listener);
        authenticated = false;
        instance.connect(new EventServiceConnection(Event.INIT_SDK, null));
        return instance;
    }

    /**
     * @param requireStarted throw rather than return null when the SDK has not been started
     */
    public static synchronized MaasSdk getInstance(boolean requireStarted) throws SdkNotActivatedException {
        if (instance == null && requireStarted) {
            throw new SdkNotActivatedException("MaaS SDK has not been started");
        }
        return instance;
    }

    public static boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Binds to the MaaS app's SDK service; the connection runs the handshake.
     */
    public void connect(MaasServiceConnection connection) {
        Intent intent = new Intent(SERVICE_ACTION).setPackage(MAAS_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            notifyAuthFailure(MAAS_PACKAGE, AuthStatus.UNABLE_TO_CONNECT_MAAS, "UNABLE_TO_CONNECT");
        }
    }

    public void onAuthenticated(Event event, Bundle data) {
        authenticated = true;
        listener.onEvent(event, data);
    }

    public void notifyAuthFailure(String maasPackage, AuthStatus status, String error) {
        listener.onFailure(maasPackage, status, error);
    }

    public void notifyNotOperational(String maasPackage, int status) {
        listener.onFailure(maasPackage, AuthStatus.values()[status], "MAAS_NOT_OPERATIONAL");
    }

    public Context getContext() {
        return context;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public int getMinMaasVersion() {
        return minMaasVersion;
    }

    public void setMaasVersion(int maasVersion) {
        this.maasVersion = maasVersion;
    }

    public void setMaasNotOperational(boolean maasNotOperational) {
        this.maasNotOperational = maasNotOperational;
    }
}
