/* Stand-in for libgame.so, the game's C++ side on Cocos2d-x, which is not here: it writes
 * SDKActivity91's two callbacks to the Android log under the tag "game". */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static const char *chars(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

JNIEXPORT void JNICALL Java_org_obdanor_kashen_SDKActivity91_loginSuccess(
        JNIEnv *env, jclass cls, jstring userName, jstring loginType, jstring session) {
    jstring args[] = {userName, loginType, session};
    const char *c[3];
    char line[1024];
    for (int i = 0; i < 3; i++) c[i] = chars(env, args[i]);
    snprintf(line, sizeof line, "loginSuccess(%s, %s, %s)", c[0], c[1], c[2]);
    for (int i = 0; i < 3; i++) if (args[i]) (*env)->ReleaseStringUTFChars(env, args[i], c[i]);
    log_line(env, line);
}

JNIEXPORT void JNICALL Java_org_obdanor_kashen_SDKActivity91_changeLogin(JNIEnv *env, jclass cls) {
    log_line(env, "changeLogin()");
}
