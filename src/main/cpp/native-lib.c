/* The backend's URLs, built from one build setting (BACKEND_URL, the pom's backend.url). */
#include <jni.h>

#ifndef BACKEND_URL
#define BACKEND_URL "http://localhost:8135/"
#endif

JNIEXPORT jstring JNICALL
Java_renmeza_photo_editor_dogphotoeditor_GetServerResponse_stringFromJNIsplash(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "splash/");
}

JNIEXPORT jstring JNICALL
Java_renmeza_photo_editor_dogphotoeditor_GetServerResponse_stringFromJNIexit(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "exit/");
}

JNIEXPORT jstring JNICALL
Java_renmeza_photo_editor_dogphotoeditor_RegisterToken_stringFromJNIstore(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "store");
}
