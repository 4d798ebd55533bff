/*
 * Stand-in for the native library "ipcHelper" (b.ce), which can't be had here.
 * It returns a key of its own, not the real library's: 16 printable bytes.
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL Java_b_ce_a(JNIEnv *env, jclass cls) {
    jbyte key[16];
    for (int i = 0; i < 16; i++) {
        key[i] = (jbyte) ('A' + (i * 7 + 3) % 26);
    }
    jbyteArray out = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, out, 0, 16, key);
    return out;
}
