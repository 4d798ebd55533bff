/*
 * Stand-in for the native library "fps" (com.fps), which can't be had here.
 * The token is its own: "fps-" and the hash code of the context object, in hex.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_fps_b(JNIEnv *env, jclass cls, jobject context) {
    jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
    jmethodID hashCode = (*env)->GetMethodID(env, objectClass, "hashCode", "()I");
    jint hash = context ? (*env)->CallIntMethod(env, context, hashCode) : 0;
    char token[32];
    snprintf(token, sizeof token, "fps-%08x", (unsigned) hash);
    return (*env)->NewStringUTF(env, token);
}
