/*
 * Lists eleven connection states: disconnected, connecting, connected, and eight failure, timeout
 * or cancellation outcomes.
 */
package unnamed;

public enum ConnectionState {
    STATE_DISCONNECTED,
    STATE_CONNECTING,
    STATE_CONNECTED,
    STATE_FAILED_AUTH,
    STATE_FAILED_BLOCKED,
    STATE_FAILED_NO_CONNECTION,
    STATE_REQUEST_TIMED_OUT,
    STATE_CANCELLED,
    STATE_FAILED_TIMESTAMP,
    STATE_FAILED_CERT_DOWNLOAD,
    STATE_FAILED_CERT_AUTH;

    /**
     * Builds a new array on each call, so callers can change it freely, but it stays in step with
     * values() only if kept in declaration order.
     */
    public static ConnectionState[] getAllStates() {
        return new ConnectionState[]{STATE_DISCONNECTED, STATE_CONNECTING, STATE_CONNECTED,
                STATE_FAILED_AUTH, STATE_FAILED_BLOCKED, STATE_FAILED_NO_CONNECTION,
                STATE_REQUEST_TIMED_OUT, STATE_CANCELLED, STATE_FAILED_TIMESTAMP,
                STATE_FAILED_CERT_DOWNLOAD, STATE_FAILED_CERT_AUTH};
    }
}
