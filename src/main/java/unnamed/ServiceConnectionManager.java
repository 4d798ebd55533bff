/*
 * Keeps one process-wide ConnectionHandler, created lazily under a shared lock and returned as the
 * manager that handles service bind and unbind. It runs on a dedicated handler thread when
 * useHandlerThread is set, or otherwise on the main looper. Those settings and the executor only
 * take effect if they are set before the first getInstance call. Subclasses implement the binding
 * keyed by ConnectionIdentity.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ServiceConnectionManager {
    public static final Object lock = new Object();
    public static boolean useHandlerThread = false;
    public static Executor executor;
    public static HandlerThread handlerThread;
    public static ConnectionHandler instance;

    public static int getVersionCode() {
        return 4225;
    }

    public static ServiceConnectionManager getInstance(  Context context) {
        synchronized(lock) {
            if (instance == null) {
                // The application context is stored, so the long-lived singleton does not keep the
                // caller's own Context.
                instance =   new ConnectionHandler(context.getApplicationContext(), useHandlerThread ? ServiceConnectionManager.getHandlerThread().getLooper() : context.getMainLooper(), executor);
            }

            return instance;
        }
    }

    public static HandlerThread getHandlerThread() {
        synchronized(lock) {
            if (handlerThread == null) {
                // The thread is created and started once under the lock, then returned to every
                // later caller.
                handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
                return handlerThread;
            } else {
                return handlerThread;
            }
        }
    }

    public final void unbindFromService(String className, String packageName, int flags,   ServiceConnection serviceConnection,   String callingContextName, boolean bindToForegroundService) {
        // Builds the identity from the names, the fixed getVersionCode value and the foreground
        // flag, then hands off to the subclass implementation.
        this.unbindServiceConnection(new ConnectionIdentity(className, packageName, getVersionCode(), bindToForegroundService), serviceConnection, callingContextName);
    }

    public abstract boolean bindServiceConnection(  ConnectionIdentity connectionIdentity,   ServiceConnection serviceConnection,   String callingContextName, Executor executor);

    public abstract void unbindServiceConnection(  ConnectionIdentity connectionIdentity,   ServiceConnection serviceConnection,   String callingContextName);
}
