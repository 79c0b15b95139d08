/*
 * Stand-in for libcocos2dcpp, the Cocos2d-x engine with the game's C++, which is not part of this
 * project. It holds the one native method that UnblockCar declares and logs what the game is told.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ralsavio_unblockcar_UnblockCar_nativeOnAdRewardDismissed(
        JNIEnv *env, jclass clazz, jint value) {
    char msg[64];
    snprintf(msg, sizeof msg, "nativeOnAdRewardDismissed(%d)", (int) value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
            (*env)->NewStringUTF(env, msg));
}
