/*
 * Loads the utilsHelper native library and wraps each private native method in a public static
 * method. Each wrapper passes its arguments through unchanged and returns the native result
 * directly.
 */
package c;

import android.content.Context;

public class dp {
    static {
        System.loadLibrary("utilsHelper");
    }

    /**
     * The Context reaches the native side typed only as Object.
     */
    public static int getUtilsValue(Context context, int i) {
        return b(context, i);
    }

    public static byte[] getCkfivBytes() {
        return ckfiv();
    }

    public static byte[] getCkfkeBytes() {
        return ckfke();
    }

    public static byte[] getFb128Bytes() {
        return fb128ek();
    }

    public static byte[] getFb256Bytes() {
        return fb256ek();
    }

    /**
     * The three arrays go to the native side in the order they are received.
     */
    public static byte[] mixBytes(byte[] x, byte[] d, byte[] k) {
        return shseke(x, d, k);
    }

    private static native int b(Object context, int i);
    private static native byte[] ckfiv();
    private static native byte[] ckfke();
    private static native byte[] fb128ek();
    private static native byte[] fb256ek();
    private static native byte[] shseke(byte[] x, byte[] d, byte[] k);
}
