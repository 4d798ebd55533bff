package unnamed;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import c.dp;

/**
 * Keys held by the native key store.
 */
public class CryptoKeys {
    /**
     * The AES key of the app's encrypted files.
     */
    public static SecretKey getKey() {
        return new SecretKeySpec(dp.getCkfkeBytes(), "AES");
    }
}
