/*
 * Stand-in for the native library "utilsHelper" (c.dp, c.eh), which can't be had here.
 * Every key it returns is its own, made from a seed per key; mixBytes xors its inputs.
 */
#include <jni.h>

static jbyteArray make_key(JNIEnv *env, int seed, int length) {
    jbyte bytes[32];
    for (int i = 0; i < length; i++) {
        bytes[i] = (jbyte) (seed * 31 + i * 17 + 7);
    }
    jbyteArray out = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, out, 0, length, bytes);
    return out;
}

JNIEXPORT jint JNICALL Java_c_dp_b(JNIEnv *env, jclass cls, jobject context, jint i) {
    return i * 31 + 7;
}

JNIEXPORT jbyteArray JNICALL Java_c_dp_ckfiv(JNIEnv *env, jclass cls) { return make_key(env, 1, 16); }
JNIEXPORT jbyteArray JNICALL Java_c_dp_ckfke(JNIEnv *env, jclass cls) { return make_key(env, 2, 16); }
JNIEXPORT jbyteArray JNICALL Java_c_dp_fb128ek(JNIEnv *env, jclass cls) { return make_key(env, 3, 16); }
JNIEXPORT jbyteArray JNICALL Java_c_dp_fb256ek(JNIEnv *env, jclass cls) { return make_key(env, 4, 32); }
JNIEXPORT jbyteArray JNICALL Java_c_eh_a(JNIEnv *env, jclass cls) { return make_key(env, 5, 16); }
JNIEXPORT jbyteArray JNICALL Java_c_eh_enve(JNIEnv *env, jclass cls) { return make_key(env, 6, 16); }

/* Each byte of x xored with the bytes of d and k at the same place, both repeated as needed. */
JNIEXPORT jbyteArray JNICALL Java_c_dp_shseke(JNIEnv *env, jclass cls, jbyteArray x, jbyteArray d, jbyteArray k) {
    jsize xl = (*env)->GetArrayLength(env, x), dl = (*env)->GetArrayLength(env, d), kl = (*env)->GetArrayLength(env, k);
    jbyte *xb = (*env)->GetByteArrayElements(env, x, NULL);
    jbyte *db = (*env)->GetByteArrayElements(env, d, NULL);
    jbyte *kb = (*env)->GetByteArrayElements(env, k, NULL);
    jbyteArray out = (*env)->NewByteArray(env, xl);
    jbyte *ob = (*env)->GetByteArrayElements(env, out, NULL);
    for (jsize i = 0; i < xl; i++) {
        ob[i] = xb[i] ^ (dl ? db[i % dl] : 0) ^ (kl ? kb[i % kl] : 0);
    }
    (*env)->ReleaseByteArrayElements(env, out, ob, 0);
    (*env)->ReleaseByteArrayElements(env, x, xb, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, d, db, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, k, kb, JNI_ABORT);
    return out;
}
