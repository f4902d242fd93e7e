/*
 * Stand-in for the older app's native library libhelp: ASplash.code() returns the session key of
 * the ?req= protocol. This key is the project's own (the server stand-in uses the same one); the
 * library decodes nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_mn_gmobile_mygmobile_ASplash_code(JNIEnv *env, jclass cls)
{
    (void) cls;
    return (*env)->NewStringUTF(env, "stand-in-session-key");
}
