/*
 * Stand-in for the native trusted-storage library "Licensing" that
 * com.bradania.licensing.trustedstorage.JNIActivator loads: an EMPTY trusted storage on this machine.
 * It computes what it can from its input and this machine (the unique machine name, request XML and
 * request short codes), holds no licence, and refuses every checkout, activation response,
 * short-code response, return, repair and borrow with the error value its Java caller checks for.
 * Numbers are FLEXlm's public error numbers or the client's own, as in unnamed.ClientErrorCode.
 * String results that start with "-" are errors.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define NO_FEATURE_EXISTS               -5
#define NO_LICENSES_AVAILABLE_TO_BORROW -67
#define TS_NEEDS_REPAIR_UNKNOWN_REASON  -157
#define NO_FULFILLMENT_TO_RETURN        -161
#define UNKNOW_ERROR                    -1000
#define NO_FILES_IN_TRUSTED_STORAGE     -1002
#define INVALID_SHORT_CODE              -1010
#define ASR_FILE_NOT_FOUND              "-50030"

#define JNI(ret, name, ...) JNIEXPORT ret JNICALL \
    Java_com_bradania_licensing_trustedstorage_JNIActivator_##name(JNIEnv *env, jobject self, ##__VA_ARGS__)

/* Copies a Java string into a new C string; null becomes "". The caller frees it. */
static char *cstr(JNIEnv *env, jstring s)
{
    const char *utf = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    char *copy = strdup(utf ? utf : "");
    if (utf)
        (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

static jstring jstr(JNIEnv *env, const char *s)
{
    return (*env)->NewStringUTF(env, s);
}

/* An error number as the String-returning calls give it. */
static jstring error_str(JNIEnv *env, int code)
{
    char buf[16];
    snprintf(buf, sizeof buf, "%d", code);
    return jstr(env, buf);
}

/* Host name, plus the first 16 characters of the machine id when there is one; "-1" with no host name. */
static void machine_name(char *buf, size_t size)
{
    char host[256] = "", id[64] = "";
    FILE *f = fopen("/etc/machine-id", "r");
    if (!f)
        f = fopen("/var/lib/dbus/machine-id", "r");
    if (f) {
        if (!fgets(id, sizeof id, f))
            id[0] = '\0';
        fclose(f);
        id[strcspn(id, "\r\n")] = '\0';
    }
    if (gethostname(host, sizeof host - 1) != 0 || host[0] == '\0')
        snprintf(buf, size, "-1");
    else if (id[0] != '\0')
        snprintf(buf, size, "%s-%.16s", host, id);
    else
        snprintf(buf, size, "%s", host);
}

/* Appends s to out, XML-escaped; out must have room for 6 bytes per character of s. */
static char *xml_escape(char *out, const char *s)
{
    for (; *s; s++) {
        switch (*s) {
        case '<': out = stpcpy(out, "&lt;"); break;
        case '>': out = stpcpy(out, "&gt;"); break;
        case '&': out = stpcpy(out, "&amp;"); break;
        case '"': out = stpcpy(out, "&quot;"); break;
        case '\'': out = stpcpy(out, "&apos;"); break;
        default: *out++ = *s;
        }
    }
    *out = '\0';
    return out;
}

/* A request XML of the given kind naming this machine and the id it was given. */
static jstring request_xml(JNIEnv *env, const char *kind, const char *idTag, jstring id)
{
    char machine[320];
    char *value = cstr(env, id);
    machine_name(machine, sizeof machine);
    char *xml = malloc(256 + 2 * strlen(kind) + 2 * strlen(idTag) + 6 * (strlen(value) + strlen(machine)));
    char *p = xml + sprintf(xml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><%s><%s>", kind, idTag);
    p = xml_escape(p, value);
    p += sprintf(p, "</%s><TrustedHostInformation><UniqueMachineName>", idTag);
    p = xml_escape(p, machine);
    sprintf(p, "</UniqueMachineName></TrustedHostInformation></%s>", kind);
    jstring result = jstr(env, xml);
    free(xml);
    free(value);
    return result;
}

static unsigned long long fnv1a(unsigned long long h, const void *data, size_t len)
{
    const unsigned char *p = data;
    while (len--) {
        h ^= *p++;
        h *= 1099511628211ULL;
    }
    return h;
}

/*
 * A 20-digit request code from the kind, the ASR file's bytes, this machine's name and the extra
 * input; "-50030" when the ASR file cannot be read.
 */
static jstring short_code(JNIEnv *env, const char *kind, jstring asrFile, jstring extra)
{
    char *path = cstr(env, asrFile), *more = cstr(env, extra);
    char machine[320], block[4096], code[24];
    FILE *f = fopen(path, "rb");
    free(path);
    if (!f) {
        free(more);
        return jstr(env, ASR_FILE_NOT_FOUND);
    }
    unsigned long long h = fnv1a(14695981039346656037ULL, kind, strlen(kind));
    size_t n;
    while ((n = fread(block, 1, sizeof block, f)) > 0)
        h = fnv1a(h, block, n);
    fclose(f);
    machine_name(machine, sizeof machine);
    h = fnv1a(h, machine, strlen(machine));
    h = fnv1a(h, more, strlen(more));
    free(more);
    snprintf(code, sizeof code, "%020llu", h);
    return jstr(env, code);
}

static jobjectArray no_strings(JNIEnv *env)
{
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

JNI(jint, initialize) { return 0; }
JNI(jint, cleanUp) { return 0; }

JNI(jstring, getUniqueMachineName)
{
    char machine[320];
    machine_name(machine, sizeof machine);
    return jstr(env, machine);
}

/* Request XML: computed, sent to the licence server, which answers for itself. */
JNI(jstring, getActivationXML, jstring id) { return request_xml(env, "ActivationRequest", "ActivationID", id); }
JNI(jstring, getReturnXML, jstring id) { return request_xml(env, "ReturnRequest", "ActivationID", id); }
JNI(jstring, getReturnXMLCancel, jstring id) { return request_xml(env, "ReturnCancelRequest", "ActivationID", id); }
JNI(jstring, getRepairXML, jstring productID) { return request_xml(env, "RepairRequest", "ProductID", productID); }

/* Request short codes, from the ASR file. */
JNI(jstring, getShortCodeASR, jstring asrFile) { return short_code(env, "activation", asrFile, NULL); }
JNI(jstring, getReturnShortCodeASR, jstring asrFile, jstring fulfillmentID) { return short_code(env, "return", asrFile, fulfillmentID); }
JNI(jstring, getRepairShortCode, jstring asrFile, jstring fulfillmentID) { return short_code(env, "repair", asrFile, fulfillmentID); }

/* Responses: none is accepted, since nothing here can verify one. */
JNI(jint, processActivationResponseXML, jstring xml) { return UNKNOW_ERROR; }
JNI(jint, processShortCodeASR, jstring response, jstring activationID) { return INVALID_SHORT_CODE; }
JNI(jint, returnShortCodeASR, jstring code) { return INVALID_SHORT_CODE; }
JNI(jint, processRepairShortCode, jstring asrFile, jstring code) { return INVALID_SHORT_CODE; }
JNI(jint, processGracePeriodASR, jstring asrDetails) { return INVALID_SHORT_CODE; }
JNI(jint, processReturnResponseXML, jstring xml) { return NO_FULFILLMENT_TO_RETURN; }
JNI(jint, processRepairResponseXML, jstring xml) { return TS_NEEDS_REPAIR_UNKNOWN_REASON; }

/* The storage holds no fulfillment, so there is nothing to return, cancel, delete or repair. */
JNI(jint, cancelShortCodeReturn, jstring asrFile, jstring id) { return NO_FULFILLMENT_TO_RETURN; }
JNI(jint, deleteFulfillmentForProductID, jstring productID) { return NO_FULFILLMENT_TO_RETURN; }
JNI(jstring, getFulfillmentIDFromActID, jstring id, jboolean demo) { return error_str(env, NO_FULFILLMENT_TO_RETURN); }
JNI(jstring, getFulfillmentIDForProductID, jstring productID, jboolean demo) { return error_str(env, NO_FULFILLMENT_TO_RETURN); }
JNI(jboolean, doesTSNeedToBeRepaired, jstring productID, jboolean demosOnly) { return JNI_FALSE; }
JNI(jboolean, hasDemoBeenActivated, jstring filePath) { return JNI_FALSE; }
JNI(jint, getTrustedStorageFlag, jstring filePath) { return NO_FILES_IN_TRUSTED_STORAGE; }
JNI(jobjectArray, getAllActivationIDs) { return no_strings(env); }
JNI(jobjectArray, getAllFeatureLinesForFeature, jstring featureName) { return no_strings(env); }

/* Checkout and the feature's details: no such feature. */
JNI(jint, checkOut, jstring feature, jstring version, jboolean standAlone) { return NO_FEATURE_EXISTS; }
JNI(jstring, getActivationIDForProductID, jstring productID) { return error_str(env, NO_FEATURE_EXISTS); }
JNI(jstring, getExpirationDateForProductID, jstring productID) { return error_str(env, NO_FEATURE_EXISTS); }
JNI(jstring, getActivationIDForFeatureLine, jstring line) { return error_str(env, NO_FEATURE_EXISTS); }
JNI(jstring, getExpirationDateForFeatureLine, jstring line) { return error_str(env, NO_FEATURE_EXISTS); }
JNI(jstring, getProductIDForFeatureLine, jstring line) { return error_str(env, NO_FEATURE_EXISTS); }

/* Served model: nothing is lent, so nothing can be returned or repaired. */
JNI(jstring, borrowLicense, jstring feature, jstring endDate, jstring portAtHost) { return error_str(env, NO_LICENSES_AVAILABLE_TO_BORROW); }
JNI(jint, returnBorrowedLicense, jstring fulfillmentID, jstring portAtHost) { return NO_FULFILLMENT_TO_RETURN; }
JNI(jint, repairBorrowedLicense, jstring fulfillmentID, jstring portAtHost) { return TS_NEEDS_REPAIR_UNKNOWN_REASON; }
