package unnamed;

import android.util.Base64;

import com.zalrenex.maas360.android.ipc.model.Event;

import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Rules and ciphers of the MaaS handshake.
 */
public class AuthUtils {
    public static final String CIPHER = "AES/ECB/PKCS5Padding";

    /**
     * Status-change events carry their own state and are delivered without a new check; the
     * others need an authenticated SDK.
     */
    public static boolean requiresAuthentication(Event event) {
        return event != Event.SELECTIVE_WIPE_STATUS_CHANGE && event != Event.REMOVE_MDM_CONTROL
                && event != Event.SHARED_DEVICE_LOGIN_STATUS_CHANGE;
    }

    /**
     * Transient failures, worth a later try.
     */
    public static boolean isRetryable(AuthStatus status) {
        return status == AuthStatus.UNABLE_TO_CONNECT_MAAS || status == AuthStatus.UNKNOWN_ERROR;
    }

    /**
     * The data AES-encrypted with key, in Base64.
     */
    public static String encrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data), Base64.NO_WRAP);
    }

    public static byte[] decrypt(byte[] key, String data) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
    }

    public static String generateChallenge() {
        return UUID.randomUUID().toString();
    }

    private static Cipher cipher(int mode, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
