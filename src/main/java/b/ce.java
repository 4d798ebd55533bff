/*
 * Loads the ipcHelper native library and exposes its byte-returning native method publicly.
 */
package b;

public class ce {
    static {
        System.loadLibrary("ipcHelper");
    }

    public static byte[] fetchIpcData() {
        return a();
    }

    public static native byte[] a();
}
