/*
 * Stand-in for the game's native side, which is the host and is not here: the six functions that
 * RewardedAdsJni declares native. Each prints one line naming the event and its arguments through
 * Java's System.out, where a test can read it. The build compiles it into target/.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_common_android_ads_jni_RewardedAdsJni_nativeInit(JNIEnv *env, jobject self) {
    say(env, "native: init");
}

JNIEXPORT void JNICALL Java_com_common_android_ads_jni_RewardedAdsJni_nativeOnRewardedLoaded(JNIEnv *env, jobject self) {
    say(env, "native: rewarded loaded");
}

JNIEXPORT void JNICALL Java_com_common_android_ads_jni_RewardedAdsJni_nativeOnRewardedFailed(JNIEnv *env, jobject self,
        jstring error) {
    const char *name = (*env)->GetStringUTFChars(env, error, NULL);
    char line[256];
    snprintf(line, sizeof line, "native: rewarded failed %s", name);
    (*env)->ReleaseStringUTFChars(env, error, name);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_common_android_ads_jni_RewardedAdsJni_nativeOnRewardedExpanded(JNIEnv *env, jobject self) {
    say(env, "native: rewarded expanded");
}

JNIEXPORT void JNICALL Java_com_common_android_ads_jni_RewardedAdsJni_nativeOnRewardedCollapsed(JNIEnv *env, jobject self,
        jstring label, jint amount, jboolean isSkipped) {
    const char *labelText = (*env)->GetStringUTFChars(env, label, NULL);
    char line[256];
    snprintf(line, sizeof line, "native: rewarded collapsed label=%s amount=%d skipped=%s", labelText, (int) amount,
            isSkipped ? "true" : "false");
    (*env)->ReleaseStringUTFChars(env, label, labelText);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_common_android_ads_jni_RewardedAdsJni_nativeOnRewardedClicked(JNIEnv *env, jobject self) {
    say(env, "native: rewarded clicked");
}
