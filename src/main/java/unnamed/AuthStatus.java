package unnamed;

/**
 * Statuses of the MaaS handshake. The MaaS app sends the ordinal, so the order is fixed.
 */
public enum AuthStatus {
    AUTHENTICATION_SUCCESSFUL,
    AUTHENTICATION_SUCCESSFUL_KEY_EXCHANGE_NEEDED,
    INVALID_SDK_VERSION,
    SDK_NOT_ACTIVATED,
    MAAS_CONTAINER_BLOCKED,
    MAAS_NOT_ENROLLED,
    SHARED_USER_NOT_SIGNED_IN,
    MAAS_NOT_OPERATIONAL,
    UNABLE_TO_CONNECT_MAAS,
    UNKNOWN_ERROR
}
