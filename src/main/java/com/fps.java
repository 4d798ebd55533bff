/*
 * Loads the fps native library and returns the String that its native method produces for a
 * Context.
 */
package com;

import android.content.Context;

public class fps {
    static {
        System.loadLibrary("fps");
    }

    public static String getFpsToken(Context context) {
        return b(context);
    }

    private static native String b(Object context);
}
