/*
 * Stand-in for the game's native (C++) side, which is not part of this project. It implements the
 * native methods that the Java side calls: the ConfigAdapter getters read Java system properties
 * (game.environment, game.accountId, game.nickname, game.apnUrl, game.payDataUrl), and the callbacks
 * to the game append a line "name args" to the system property game.callbacks, so a run can read it.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

static void record(JNIEnv *env, const char *name, const char *args) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring old = property(env, "game.callbacks");
    const char *before = old ? (*env)->GetStringUTFChars(env, old, NULL) : "";
    size_t size = strlen(before) + strlen(name) + strlen(args) + 3;
    char *line = malloc(size);
    snprintf(line, size, "%s%s %s\n", before, name, args);
    if (old) (*env)->ReleaseStringUTFChars(env, old, before);
    (*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, "game.callbacks"), (*env)->NewStringUTF(env, line));
    free(line);
}

static void record_string(JNIEnv *env, const char *name, const char *prefix, jstring text) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : "null";
    size_t size = strlen(prefix) + strlen(chars) + 1;
    char *args = malloc(size);
    snprintf(args, size, "%s%s", prefix, chars);
    if (text) (*env)->ReleaseStringUTFChars(env, text, chars);
    record(env, name, args);
    free(args);
}

JNIEXPORT jint JNICALL Java_org_cocos2dx_cpp_ConfigAdapter_GetSystemEnvironment(JNIEnv *env, jclass cls) {
    jstring value = property(env, "game.environment");
    if (!value) return -1;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    jint code = (jint) strtol(chars, NULL, 10);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return code;
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_cpp_ConfigAdapter_GetAccountId(JNIEnv *env, jclass cls) {
    return property(env, "game.accountId");
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_cpp_ConfigAdapter_GetNickname(JNIEnv *env, jclass cls) {
    return property(env, "game.nickname");
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_cpp_ConfigAdapter_GetAPNUrl(JNIEnv *env, jclass cls) {
    return property(env, "game.apnUrl");
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_cpp_ConfigAdapter_GetPayDataUrl(JNIEnv *env, jclass cls) {
    return property(env, "game.payDataUrl");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_PurchaseManagerV4_PurchaseResponse(JNIEnv *env, jclass cls, jboolean success, jstring message) {
    record_string(env, "PurchaseResponse", success ? "true " : "false ", message);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_UserPictureChanger_cancelCapturePic(JNIEnv *env, jobject self) {
    record(env, "cancelCapturePic", "");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_UserPictureChanger_capturePicResult(JNIEnv *env, jclass cls, jstring path) {
    record_string(env, "capturePicResult", "", path);
}
