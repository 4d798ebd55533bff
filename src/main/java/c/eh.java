/*
 * Loads the same utilsHelper library as dp and exposes two native byte-array methods publicly.
 */
package c;

public class eh {
    static {
        System.loadLibrary("utilsHelper");
    }

    public static byte[] getEnvKey() {
        return a();
    }

    public static byte[] getEnvBytes() {
        return enve();
    }

    private static native byte[] a();
    private static native byte[] enve();
}
