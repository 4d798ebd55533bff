/*
 * Authenticates this app with a bound management service and then hands control to a subclass
 * through finishAuthentication. onServiceConnected wraps the binder and queues handleConnection on
 * a static single-thread executor. That method checks the status returned by matchKeys, loads or
 * exchanges a shared secret stored per service package, and always unbinds. Failures go to
 * notifyAuthFailure, retryable statuses post a RetryTask, and a BadPaddingException clears stored
 * secrets and binds again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import b.ce;

import com.zalrenex.maas360.android.ipc.model.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MaasServiceConnection implements ServiceConnection {
  public abstract void finishAuthentication(MaasSdk client, String sharedSecret, MaasAppServer maasService) throws RemoteException, BadPaddingException, SdkNotActivatedException;

  public static final String TAG = "yA";

  /**
   * One static thread serves every instance, so handleConnection calls run one at a time, in
   * submission order, off the thread that delivers service callbacks.
   */
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * Volatile because service callbacks set it and the executor thread reads it. It decides whether
   * a NullPointerException is treated as a dropped service or as an error.
   */
  public volatile boolean serviceConnected;

  public abstract Event getEventType();

  /**
   * Handles the connection on behalf of the executor task.
   *
   * @param connection the connection that handles the service
   * @param componentName the name of the component
   * @param maasAppServer the service interface of the connected app
   */
  public static void connectInBackground(MaasServiceConnection connection, ComponentName componentName, MaasAppServer maasAppServer) {
    connection.handleConnection(componentName, maasAppServer);
  }

  /**
   * Handles a connection.
   *
   * @param componentName the name of the component to connect to
   * @param maasAppServer the service to handle the connection
   */
  public final void handleConnection(ComponentName componentName, MaasAppServer maasAppServer) {
    MaasSdk client = null;
    boolean reconnect = false;
    try {
      client = MaasSdk.getInstance(true);
      String sharedSecret;
      // Starts as success so that, when the status check below is skipped, only a missing stored
      // secret triggers a key exchange.
      int oldAuthStatus = AuthStatus.AUTHENTICATION_SUCCESSFUL.ordinal();

      if (!MaasSdk.isAuthenticated() || AuthUtils.requiresAuthentication(getEventType())) {
          byte[] encryptedBytesForExchangeKey = ce.fetchIpcData();
          // The client id and key are each encrypted with the bytes from ce.fetchIpcData(), and
          // those same bytes decrypt every element of the reply.
          String[] matchKeyResult = maasAppServer.matchKeys(AuthUtils.encrypt(encryptedBytesForExchangeKey, client.getClientId().getBytes()), AuthUtils.encrypt(encryptedBytesForExchangeKey, client.getClientKey().getBytes()), 875);
          String errorStatus = "INVALID_SDK_VERSION";
          // Element 0 holds the status ordinal as decimal text and element 1 holds the error text.
          // A null or empty reply is reported as INVALID_SDK_VERSION and the method returns, with
          // the finally block still unbinding. If the status text is not a number, parseInt throws
          // and the generic handler reports UNKNOWN_ERROR.
          if (matchKeyResult != null && matchKeyResult.length != 0) {
            int MDM_MATCH_KEY_RESULT_INDEX = 0;
            oldAuthStatus = Integer.parseInt(new String(AuthUtils.decrypt(encryptedBytesForExchangeKey, matchKeyResult[MDM_MATCH_KEY_RESULT_INDEX])));
            errorStatus = new String(AuthUtils.decrypt(encryptedBytesForExchangeKey, matchKeyResult[1]));

            int MDM_MATCH_KEY_RESULT_EXT_INDEX = 2;
            // Stays 510 unless the reply has exactly three elements. In that case the third
            // element is JSON whose IPC_LIB_VERSION replaces this value, and a parse failure or
            // missing key sets 0. For example, 600 against a minimum of 700 overrides the status
            // with INVALID_SDK_VERSION.
            int versionFromMaaSResult = 510;
            if (matchKeyResult.length == 3)  {
              try {
                versionFromMaaSResult = (new JSONObject(new String(AuthUtils.decrypt(encryptedBytesForExchangeKey, matchKeyResult[MDM_MATCH_KEY_RESULT_EXT_INDEX])))).getInt("IPC_LIB_VERSION");
              } catch (JSONException e) {
                versionFromMaaSResult = 0;
                SdkLog.error(TAG, e.getMessage());
              }
            }
            
            client.setMaasVersion(versionFromMaaSResult);
            if (versionFromMaaSResult < client.getMinMaasVersion()) {
              SdkLog.error(TAG, "MaaS360 version is: " + versionFromMaaSResult + " But minimum allowed MaaS version is: " + client.getMinMaasVersion());
              oldAuthStatus = AuthStatus.INVALID_SDK_VERSION.ordinal();
              errorStatus = "INVALID_SDK_VERSION";
            }
          } else {
            SdkLog.error(TAG, "MaaS360 version is less than 5.10");
            client.notifyAuthFailure(componentName.getPackageName(), AuthStatus.INVALID_SDK_VERSION, errorStatus);
            return;
          }


          client.setMaasNotOperational(oldAuthStatus == AuthStatus.MAAS_NOT_OPERATIONAL.ordinal());

          // The first matching branch wins. Success statuses and the three event-specific cases
          // continue to the shared-secret step, while the other branches return after notifying or
          // scheduling a retry.
          if (oldAuthStatus == AuthStatus.AUTHENTICATION_SUCCESSFUL.ordinal() || oldAuthStatus == AuthStatus.AUTHENTICATION_SUCCESSFUL_KEY_EXCHANGE_NEEDED.ordinal()) {
            SdkLog.info(TAG, "Auth success. Status : " + oldAuthStatus);
          } else if (oldAuthStatus == AuthStatus.MAAS_CONTAINER_BLOCKED.ordinal() && Event.SELECTIVE_WIPE_STATUS_CHANGE == getEventType()) {
            SdkLog.info(TAG, "Container blocked. Selective wipe status update event.");
          } else if (oldAuthStatus == AuthStatus.MAAS_NOT_ENROLLED.ordinal() && Event.REMOVE_MDM_CONTROL == getEventType()) {
            SdkLog.info(TAG, "Container blocked. Removed MDM contol update event.");
          } else if (oldAuthStatus == AuthStatus.SHARED_USER_NOT_SIGNED_IN.ordinal() && Event.SHARED_DEVICE_LOGIN_STATUS_CHANGE == getEventType()) {
            SdkLog.info(TAG, "Container blocked. Shared user login update event.");
          } else if (oldAuthStatus == AuthStatus.MAAS_NOT_OPERATIONAL.ordinal()) {
				    SdkLog.warn(TAG, "Maas not operational as Database not ready.");

            // PIN prompt and PIN expiry events continue even when MaaS is not operational.
            if (Event.PROMPT_FOR_PIN == getEventType() || Event.SHOW_PIN_EXPIRY_NOTIFICATION == getEventType()) {
              // Don't do anything, allow the events to be used.
            } else {
              client.notifyNotOperational(componentName.getPackageName(), oldAuthStatus);
              return;
            }
          } else if (oldAuthStatus < AuthStatus.values().length && AuthUtils.isRetryable(AuthStatus.values()[oldAuthStatus]) && AuthUtils.requiresAuthentication(getEventType())) {
            new Handler(client.getContext().getMainLooper()).postDelayed(new RetryTask(getEventType(), client), 5000);
            return;

          } else {
            SdkLog.error(TAG, client.getContext().getPackageName(), " is not authorized");
            client.notifyAuthFailure(componentName.getPackageName(), AuthStatus.values()[oldAuthStatus], errorStatus);
            return;
          }
      }

      // Secrets are stored per package name of the connected service. A new secret is exchanged
      // when none is stored, when the stored one is empty, or when the status asks for a key
      // exchange.
      sharedSecret = SharedSecretStore.get(client.getContext(), componentName.getPackageName());
      if (TextUtils.isEmpty(sharedSecret) || oldAuthStatus == AuthStatus.AUTHENTICATION_SUCCESSFUL_KEY_EXCHANGE_NEEDED.ordinal()) {
        SdkLog.info(TAG, "Exchanging key.");
        sharedSecret = exchangeSharedSecret(maasAppServer);
        SharedSecretStore.put(client.getContext(), componentName.getPackageName(), sharedSecret);
        SdkLog.debug(TAG, "Saved shared secret for ", componentName.getPackageName());
      } else {
        SdkLog.debug(TAG, "Found existing shared secret for ", componentName.getPackageName());
      }
      finishAuthentication(client, sharedSecret, maasAppServer);
      // Retry counts for this event are cleared only after finishAuthentication returns normally.
      RetryTask.resetRetries(getEventType());
    } catch (RemoteException e) {
      SdkLog.logException(TAG, e);
      client.notifyAuthFailure(componentName.getPackageName(), AuthStatus.UNABLE_TO_CONNECT_MAAS, "UNABLE_TO_CONNECT");
    } catch (SdkNotActivatedException e) {
      SdkLog.logException(TAG, e);
      client.notifyAuthFailure(componentName.getPackageName(), AuthStatus.SDK_NOT_ACTIVATED, "SDK_NOT_ACTIVATED");
    } catch (BadPaddingException e) {
      // clear receives only the context, so every stored secret is dropped and the next attempt
      // must exchange keys again.
      SdkLog.logException(TAG, e);
      // Some data is corrupted.
      SharedSecretStore.clear(client.getContext());
      // Retry connection to MaaS.
      SdkLog.info(TAG, "Corrupt data. Retry connection to MaaS");
      reconnect = true;
    } catch (NullPointerException e) {
      // When the service has disconnected, the exception is only logged and no failure is
      // reported.
      if (!serviceConnected) {
        SdkLog.warn(TAG, "MaaS may have died : ", e.getMessage());
      } else {
        SdkLog.logException(TAG, e);
        client.notifyAuthFailure(componentName.getPackageName(), AuthStatus.UNKNOWN_ERROR, "UNKNOWN_ERROR");
      }
    } catch (Exception e) {
      SdkLog.logException(TAG, e);
      client.notifyAuthFailure(componentName.getPackageName(), AuthStatus.UNKNOWN_ERROR, "UNKNOWN_ERROR");
    } finally {
      try {
        // Runs on every path, including the early returns. Unbinding a connection that is not
        // bound throws IllegalArgumentException, which is only logged.
        client.getContext().unbindService(this);
      } catch (IllegalArgumentException e) {
        SdkLog.warn(TAG, e.getMessage());
      }
    }
    // Binds again only once this binding is released, which would otherwise cancel the new one.
    if (reconnect) {
      client.connect(this);
    }
  }

  /**
   * Exchanges a shared secret.
   *
   * @param maasAppServer the MaaS service to communicate with
   * @return the secret that is exchanged
   * @throws RemoteException
   */
  public final String exchangeSharedSecret(MaasAppServer maasAppServer) throws RemoteException {
    SdkLog.debug(TAG, "Exchanging keys to arrive at Shared Secret");
    String clientChallenge = AuthUtils.generateChallenge();
    byte[] serverResponse = maasAppServer.exchangeKey(Base64.encode(clientChallenge.getBytes(), Base64.DEFAULT));
    String serverChallenge = new String(Base64.decode(serverResponse, Base64.DEFAULT));
    String preMasterSecret = new String(ce.fetchIpcData());
    // The secret is the text from ce.fetchIpcData(), then the server challenge, then the client
    // challenge. For example, parts P, S and C give PSC, so any reordering changes the stored
    // secret.
    return preMasterSecret + serverChallenge + clientChallenge;
  }

  @Override
  public void onServiceConnected(final ComponentName name, IBinder iBinder) {
    SdkLog.debug(TAG, "Connected to MaaS app : ", name.getPackageName());
    serviceConnected = true;
    final MaasAppServer maasAppServer = MaasAppServer.Stub.asInterface(iBinder);
    MaasServiceConnection.executor.submit(new Runnable() {
      @Override
      public void run() {
        MaasServiceConnection.connectInBackground(MaasServiceConnection.this, name, maasAppServer);
      }
    });
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName) {
    SdkLog.info(TAG, "Disconnected service from MaaS");
    // Only the flag changes. A handleConnection already running continues and treats a later
    // NullPointerException as a dropped service.
    serviceConnected = false;
  }

  public static String getTag() {
    return TAG;
  }

  public static class RetryTask implements Runnable {
    public Event event;
    public MaasSdk client;
    /**
     * Shared by all tasks and keyed by event, so retries of different events are counted
     * separately.
     */
    public static Map<Event, Integer> retryCounts = Collections.synchronizedMap(new HashMap <>());

    public RetryTask (Event event, MaasSdk client) {
      this.event = event;
      this.client = client;
    }

    public static void resetRetries(Event event) {
      if (Event.INIT_SDK == event) {
        retryCounts.clear();
      } else {
        retryCounts.remove(event);
      }
    }

    @Override
    public void run() {
      final int MAX_RETRY = 5;
      int retries;
      // The count is incremented before each reconnect and compared with 5. Starting from no
      // entry, an event reconnects six times, storing counts 1 through 6, and the seventh run only
      // logs.
      if (retryCounts.get(event) != null && retryCounts.get(event) > MAX_RETRY) {
        SdkLog.error(getTag(), "Event " + event, " retry exceeded max retries count");
      } else {
        retries = retryCounts.get(event) == null ? 0 : retryCounts.get(event);
        retryCounts.put(event, ++retries);
        SdkLog.info(getTag(), "Retrying : " + event);
        // Reconnects through a new EventServiceConnection for the same event.
        client.connect(new EventServiceConnection(event, null));
      }
    }
  }
}
