/*
 * Tests the SDK handshake against a MaasAppService that accepts client "client-1" with key "key-1"
 * and reports version 620, while the SDK is started with 600. startAndWait makes a bind to the
 * known service component return the given binder, then starts the SDK. It drains the main looper
 * and the connection executor so that listener callbacks land in a shared queue. Events and
 * failure statuses share that queue, so each poll returns whichever callback came first, or null
 * if none came.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zalrenex.maas360.android.ipc.model.Event;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import c.dp;
import c.eh;
import com.fps;

@RunWith(RobolectricTestRunner.class)
public class MaasHandshakeTest {
    Context context = RuntimeEnvironment.getApplication();
    MaasAppService service = new MaasAppService(Collections.singletonMap("client-1", "key-1"), 620);
    /**
     * Callbacks may be added from the executor thread while the test thread polls, so a concurrent
     * queue is used.
     */
    BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    MaasSdk.Listener listener = new MaasSdk.Listener() {
        public void onEvent(Event event, Bundle data) { results.add(event); }
        public void onFailure(String maasPackage, AuthStatus status, String error) { results.add(status); }
    };

    Object startAndWait(IBinder binder, String clientKey) throws Exception {
        // Robolectric returns this binder for any bindService call naming this component, so no
        // separate service process is involved.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(MaasSdk.MAAS_PACKAGE, "com.zalrenex.maas360.SdkService"), binder);
        MaasSdk.start(context, "client-1", clientKey, 600, listener);
        // The first idle delivers the connection callback. The empty task is awaited for up to ten
        // seconds, letting earlier executor work finish if the executor runs tasks in order. The
        // second idle then delivers anything posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        MaasServiceConnection.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // poll does not block; null means no callback arrived.
        return results.poll();
    }

    @Test
    public void handshakeAuthenticatesStoresTheSecretAndDeliversTheEvent() throws Exception {
        assertEquals(Event.INIT_SDK, startAndWait(service, "key-1"));
        assertTrue(MaasSdk.isAuthenticated());
        assertEquals(service.sharedSecret, SharedSecretStore.get(context, MaasSdk.MAAS_PACKAGE));
    }

    @Test
    public void failuresReachTheAppThroughTheBinderProxy() throws Exception {
        // Going through a Binder subclass's onTransact marshals each call through Parcels rather
        // than calling the service object directly.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        // A wrong client key is reported as SDK_NOT_ACTIVATED.
        assertEquals(AuthStatus.SDK_NOT_ACTIVATED, startAndWait(remote, "wrong"));
        // Lowering the service's version to 590, below the 600 passed at start, gives
        // INVALID_SDK_VERSION.
        service.ipcLibVersion = 590;
        assertEquals(AuthStatus.INVALID_SDK_VERSION, startAndWait(remote, "key-1"));
        assertFalse(MaasSdk.isAuthenticated());
    }

    @Test
    public void retryableStatusSchedulesARetryOnTheMainLooper() throws Exception {
        // retryCounts is static, so it is cleared to keep counts from other tests out.
        service.forcedStatus = AuthStatus.UNABLE_TO_CONNECT_MAAS;
        MaasServiceConnection.RetryTask.retryCounts.clear();
        // A retryable status reaches no listener; instead a retry is scheduled on the main looper
        // 5000 ms later.
        assertNull(startAndWait(service, "key-1"));
        assertEquals(SystemClock.uptimeMillis() + 5000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // Advancing the clock by 5 s runs that retry, after which the INIT_SDK count is 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Integer.valueOf(1), MaasServiceConnection.RetryTask.retryCounts.get(Event.INIT_SDK));
    }

    @Test
    public void nativeKeyLibrariesAnswerThroughJni() {
        byte[] x = {1, 2, 3, 4, 5};
        byte[] d = {9, 8};
        byte[] k = {7};
        // Applying mixBytes twice with the same two extra arrays must return the original bytes.
        assertArrayEquals(x, dp.mixBytes(dp.mixBytes(x, d, k), d, k));
        assertEquals(2 * 31 + 7, dp.getUtilsValue(context, 2));
        assertEquals(32, dp.getFb256Bytes().length);
        assertFalse(Arrays.equals(eh.getEnvKey(), eh.getEnvBytes()));
        assertTrue(fps.getFpsToken(context).startsWith("fps-"));
    }
}
