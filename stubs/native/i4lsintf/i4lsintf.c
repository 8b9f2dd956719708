/*
 * Stand-in for the licence-server client library "i4lsintf" (absent; no package
 * serves it). It implements the native methods of
 * ibm.nways.jdm.license.LicenseService for a machine with no licence server:
 * every reservation is refused (HARD_STOP), no licences are counted, none is
 * registered and every expiry date has passed. It grants nothing.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux i4lsintf.c -o libi4lsintf.so
 */
#include <jni.h>

#define HARD_STOP 3            /* ibm.nways.jdm.license.LicenseStatus.HARD_STOP */

JNIEXPORT void JNICALL Java_ibm_nways_jdm_license_LicenseService_StartLicenseService(JNIEnv *env, jobject o) {
    /* nothing to connect to */
}

JNIEXPORT void JNICALL Java_ibm_nways_jdm_license_LicenseService_StopLicenseService(JNIEnv *env, jobject o) {
}

JNIEXPORT jint JNICALL Java_ibm_nways_jdm_license_LicenseService_ReserveLicense(JNIEnv *env, jobject o,
        jint productId, jstring version, jboolean inSuite, jint nodeCount) {
    return HARD_STOP;
}

JNIEXPORT jint JNICALL Java_ibm_nways_jdm_license_LicenseService_GetCount(JNIEnv *env, jobject o,
        jint productId, jstring version, jboolean inSuite) {
    return 0;                  /* no licensed nodes */
}

JNIEXPORT jint JNICALL Java_ibm_nways_jdm_license_LicenseService_GetExpirationDate(JNIEnv *env, jobject o,
        jint productId, jstring version, jboolean inSuite) {
    return 0;                  /* seconds since the epoch: long expired */
}

JNIEXPORT jint JNICALL Java_ibm_nways_jdm_license_LicenseService_GetRegistrationStatus(JNIEnv *env, jobject o,
        jint productId, jstring version, jboolean inSuite) {
    return 0;                  /* not registered */
}

JNIEXPORT void JNICALL Java_ibm_nways_jdm_license_LicenseService_SetCount(JNIEnv *env, jobject o,
        jint productId, jstring version, jboolean inSuite, jint count) {
    /* the count stays 0 */
}
