/*
 * Binds services by identity and records each successful binding in a map from identity to its
 * connections, guarded by that map's lock. A connection is recorded only when bindService returns
 * true. unbindServiceConnection acts only on a recorded connection, so an unbind without a
 * matching bind does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Binds service connections per identity and keeps the bound ones, so each is unbound once.
 */
public final class ConnectionHandler extends ServiceConnectionManager {
    private final Context context;
    private final Executor defaultExecutor;
    /**
     * An identity is removed once its set empties, so the map holds only identities that have
     * bound connections.
     */
    private final Map<ConnectionIdentity, Set<ServiceConnection>> bound = new HashMap<>();

    /** Bind results come through the executor, or on the main thread; the looper is not needed for that. */
    public ConnectionHandler(Context context, Looper looper, Executor executor) {
        this.context = context;
        this.defaultExecutor = executor;
    }

    @Override
    public boolean bindServiceConnection(ConnectionIdentity connectionIdentity, ServiceConnection serviceConnection, String callingContextName, Executor executor) {
        // Only the package and class name reach the intent; versionCode and
        // bindToForegroundService matter only as parts of the map key.
        Intent intent = new Intent().setClassName(connectionIdentity.packageName, connectionIdentity.className);
        // A per-call executor takes precedence over the constructor's; with neither, the
        // bindService form without an executor is used.
        Executor callbacks = executor != null ? executor : defaultExecutor;
        synchronized (bound) {
            boolean isBound = callbacks != null
                    ? context.bindService(intent, Context.BIND_AUTO_CREATE, callbacks, serviceConnection)
                    : context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (isBound) {
                bound.computeIfAbsent(connectionIdentity, identity -> new HashSet<>()).add(serviceConnection);
            }
            return isBound;
        }
    }

    /** Only a connection bound here is unbound. */
    @Override
    public void unbindServiceConnection(ConnectionIdentity connectionIdentity, ServiceConnection serviceConnection, String callingContextName) {
        synchronized (bound) {
            Set<ServiceConnection> connections = bound.get(connectionIdentity);
            // A second unbind of the same connection finds nothing to remove and returns here.
            if (connections == null || !connections.remove(serviceConnection)) {
                return;
            }
            if (connections.isEmpty()) {
                bound.remove(connectionIdentity);
            }
            context.unbindService(serviceConnection);
        }
    }
}
