/*
 * Stand-in for the platform object database library "nmdbacc" (absent; no package
 * serves it). It implements the native methods of ibm.nways.jdm.NMPlatformDB and
 * ibm.nways.jdm.OvTrapHandler over plain files instead of the platform's database:
 *
 * - the node table: the file named by the Java property "nmdbacc.nodes" (or the
 *   environment variable NMDBACC_NODES), one object per line, fields separated by '|':
 *     id|hostname|ip[,ip...]|class|sysOid|community|writeCommunity|port|retries|timeout|poll|field=value[;field=value...]
 *   Blank lines and lines starting with '#' are skipped. A String key (the
 *   "IP address" / "DB id" of the Java methods) finds the object by any of its
 *   IP addresses, its hostname or its id. Set* calls change the table and write it back.
 * - settings for GetIni*: the file named by "nmdbacc.ini" / NMDBACC_INI ([section], key=value).
 * - the trap feed: StartTrapHandler receives SNMP trap datagrams on UDP
 *   "nmdbacc.trapaddress":"nmdbacc.trapport" (default 127.0.0.1:16162) and hands each
 *   to OvTrapHandler.trapReceived(new SnmpTrap(bytes)) until StopTrapHandler.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux nmdbacc.c -o libnmdbacc.so -lpthread
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>
#include <unistd.h>
#include <sys/socket.h>
#include <netinet/in.h>
#include <arpa/inet.h>

#define MAXNODES 1024
#define MAXIPS 16
#define MAXFIELDS 32
#define LINE 4096

typedef struct {
    int id;
    char hostname[256];
    int nips;
    char ips[MAXIPS][64];
    char clazz[128];
    char sysoid[256];
    char community[128];
    char wcommunity[128];
    int port, retries, timeout, poll;
    int nfields;
    char fname[MAXFIELDS][64];
    char fvalue[MAXFIELDS][256];
} Node;

static Node nodes[MAXNODES];
static int nnodes = -1;            /* -1: not loaded */
static char nodesPath[1024];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- settings ---- */

static int setting(JNIEnv *env, const char *prop, const char *envname, char *out, size_t n) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID gp = sys ? (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    out[0] = 0;
    if (gp) {
        jstring key = (*env)->NewStringUTF(env, prop);
        jstring v = (jstring)(*env)->CallStaticObjectMethod(env, sys, gp, key);
        if ((*env)->ExceptionCheck(env))
            (*env)->ExceptionClear(env);
        else if (v) {
            const char *c = (*env)->GetStringUTFChars(env, v, NULL);
            snprintf(out, n, "%s", c);
            (*env)->ReleaseStringUTFChars(env, v, c);
        }
    }
    if (!out[0] && getenv(envname))
        snprintf(out, n, "%s", getenv(envname));
    return out[0] != 0;
}

/* ---- the node table ---- */

static char *field(char **p) {
    char *s = *p, *bar;
    if (!s) return "";
    bar = strchr(s, '|');
    if (bar) { *bar = 0; *p = bar + 1; } else *p = NULL;
    return s;
}

static void parseNode(char *line, Node *n) {
    char *p = line, *ips, *fields, *tok, *save;
    memset(n, 0, sizeof(*n));
    n->id = atoi(field(&p));
    snprintf(n->hostname, sizeof n->hostname, "%s", field(&p));
    ips = field(&p);
    for (tok = strtok_r(ips, ",", &save); tok && n->nips < MAXIPS; tok = strtok_r(NULL, ",", &save))
        snprintf(n->ips[n->nips++], 64, "%s", tok);
    snprintf(n->clazz, sizeof n->clazz, "%s", field(&p));
    snprintf(n->sysoid, sizeof n->sysoid, "%s", field(&p));
    snprintf(n->community, sizeof n->community, "%s", field(&p));
    snprintf(n->wcommunity, sizeof n->wcommunity, "%s", field(&p));
    n->port = atoi(field(&p));
    n->retries = atoi(field(&p));
    n->timeout = atoi(field(&p));
    n->poll = atoi(field(&p));
    fields = field(&p);
    for (tok = strtok_r(fields, ";", &save); tok && n->nfields < MAXFIELDS; tok = strtok_r(NULL, ";", &save)) {
        char *eq = strchr(tok, '=');
        if (!eq) continue;
        *eq = 0;
        snprintf(n->fname[n->nfields], 64, "%s", tok);
        snprintf(n->fvalue[n->nfields], 256, "%s", eq + 1);
        n->nfields++;
    }
}

static int load(JNIEnv *env) {
    FILE *f;
    char line[LINE];
    if (nnodes >= 0) return 1;
    if (!setting(env, "nmdbacc.nodes", "NMDBACC_NODES", nodesPath, sizeof nodesPath))
        return 0;
    f = fopen(nodesPath, "r");
    if (!f) return 0;
    nnodes = 0;
    while (fgets(line, sizeof line, f) && nnodes < MAXNODES) {
        line[strcspn(line, "\r\n")] = 0;
        if (!line[0] || line[0] == '#') continue;
        parseNode(line, &nodes[nnodes++]);
    }
    fclose(f);
    return 1;
}

static void save(void) {
    FILE *f = fopen(nodesPath, "w");
    int i, j;
    if (!f) return;
    fprintf(f, "# id|hostname|ips|class|sysOid|community|writeCommunity|port|retries|timeout|poll|fields\n");
    for (i = 0; i < nnodes; i++) {
        Node *n = &nodes[i];
        fprintf(f, "%d|%s|", n->id, n->hostname);
        for (j = 0; j < n->nips; j++) fprintf(f, "%s%s", j ? "," : "", n->ips[j]);
        fprintf(f, "|%s|%s|%s|%s|%d|%d|%d|%d|", n->clazz, n->sysoid, n->community, n->wcommunity,
                n->port, n->retries, n->timeout, n->poll);
        for (j = 0; j < n->nfields; j++) fprintf(f, "%s%s=%s", j ? ";" : "", n->fname[j], n->fvalue[j]);
        fprintf(f, "\n");
    }
    fclose(f);
}

/* Throws the Java exception the service turns into a DBAccessException. */
static void fail(JNIEnv *env, const char *msg, const char *what) {
    char m[512];
    jclass ex = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
    snprintf(m, sizeof m, "%s%s%s", msg, what ? ": " : "", what ? what : "");
    if (ex) (*env)->ThrowNew(env, ex, m);
}

static Node *byId(JNIEnv *env, jint id) {
    int i;
    if (!load(env)) { fail(env, "platform database not available (set nmdbacc.nodes)", NULL); return NULL; }
    for (i = 0; i < nnodes; i++)
        if (nodes[i].id == id) return &nodes[i];
    { char b[32]; snprintf(b, sizeof b, "%d", (int)id); fail(env, "no object with id", b); }
    return NULL;
}

static Node *byKey(JNIEnv *env, jstring key) {
    const char *k;
    Node *found = NULL;
    int i, j;
    char idbuf[32];
    if (!key) { fail(env, "no key", NULL); return NULL; }
    if (!load(env)) { fail(env, "platform database not available (set nmdbacc.nodes)", NULL); return NULL; }
    k = (*env)->GetStringUTFChars(env, key, NULL);
    for (i = 0; i < nnodes && !found; i++) {
        snprintf(idbuf, sizeof idbuf, "%d", nodes[i].id);
        if (!strcmp(k, nodes[i].hostname) || !strcmp(k, idbuf)) found = &nodes[i];
        for (j = 0; j < nodes[i].nips && !found; j++)
            if (!strcmp(k, nodes[i].ips[j])) found = &nodes[i];
    }
    if (!found) fail(env, "no object for", k);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return found;
}

static jstring str(JNIEnv *env, const char *s) {
    return (*env)->NewStringUTF(env, s);
}

static void copyStr(JNIEnv *env, jstring js, char *out, size_t n) {
    const char *c = (*env)->GetStringUTFChars(env, js, NULL);
    snprintf(out, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, js, c);
}

#define LOCKED(type, body) { type r; pthread_mutex_lock(&lock); body; pthread_mutex_unlock(&lock); return r; }

/* ---- string getters ---- */
#define STRGET(name, member) \
JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__I(JNIEnv *env, jobject o, jint id) \
    LOCKED(jstring, { Node *n = byId(env, id); r = n ? str(env, n->member) : NULL; }) \
JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__Ljava_lang_String_2(JNIEnv *env, jobject o, jstring k) \
    LOCKED(jstring, { Node *n = byKey(env, k); r = n ? str(env, n->member) : NULL; })

STRGET(GetClassName, clazz)
STRGET(GetCommunityName, community)
STRGET(GetSysOid, sysoid)
STRGET(GetWriteCommunityName, wcommunity)

/* ---- int getters and setters ---- */
#define INTGET(name, member) \
JNIEXPORT jint JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__I(JNIEnv *env, jobject o, jint id) \
    LOCKED(jint, { Node *n = byId(env, id); r = n ? n->member : 0; }) \
JNIEXPORT jint JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__Ljava_lang_String_2(JNIEnv *env, jobject o, jstring k) \
    LOCKED(jint, { Node *n = byKey(env, k); r = n ? n->member : 0; })

INTGET(GetNumRetries, retries)
INTGET(GetPollValue, poll)
INTGET(GetPort, port)
INTGET(GetTimeoutValue, timeout)

#define INTSET(name, member) \
JNIEXPORT jint JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__II(JNIEnv *env, jobject o, jint id, jint v) \
    LOCKED(jint, { Node *n = byId(env, id); r = 0; if (n) { n->member = v; save(); r = v; } }) \
JNIEXPORT jint JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__Ljava_lang_String_2I(JNIEnv *env, jobject o, jstring k, jint v) \
    LOCKED(jint, { Node *n = byKey(env, k); r = 0; if (n) { n->member = v; save(); r = v; } })

INTSET(SetNumRetries, retries)
INTSET(SetPollValue, poll)
INTSET(SetPort, port)
INTSET(SetTimeoutValue, timeout)

#define STRSET(name, member) \
JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__ILjava_lang_String_2(JNIEnv *env, jobject o, jint id, jstring v) \
    LOCKED(jstring, { Node *n = byId(env, id); r = NULL; if (n && v) { copyStr(env, v, n->member, sizeof n->member); save(); r = str(env, n->member); } }) \
JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_##name##__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jobject o, jstring k, jstring v) \
    LOCKED(jstring, { Node *n = byKey(env, k); r = NULL; if (n && v) { copyStr(env, v, n->member, sizeof n->member); save(); r = str(env, n->member); } })

STRSET(SetCommunityName, community)
STRSET(SetWriteCommunityName, wcommunity)

/* ---- the rest ---- */

JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetDBId(JNIEnv *env, jobject o, jstring k)
    LOCKED(jstring, { Node *n = byKey(env, k); char b[32]; r = NULL; if (n) { snprintf(b, sizeof b, "%d", n->id); r = str(env, b); } })

JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetIPAddress(JNIEnv *env, jobject o, jint id)
    LOCKED(jstring, { Node *n = byId(env, id); r = (n && n->nips) ? str(env, n->ips[0]) : NULL; })

JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetOVHostname(JNIEnv *env, jobject o, jint id)
    LOCKED(jstring, { Node *n = byId(env, id); r = n ? str(env, n->hostname) : NULL; })

JNIEXPORT jobjectArray JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetIPAddressList(JNIEnv *env, jobject o, jint id)
    LOCKED(jobjectArray, {
        Node *n = byId(env, id); int i; r = NULL;
        if (n) {
            r = (*env)->NewObjectArray(env, n->nips, (*env)->FindClass(env, "java/lang/String"), NULL);
            for (i = 0; i < n->nips; i++) (*env)->SetObjectArrayElement(env, r, i, str(env, n->ips[i]));
        }
    })

static const char *fieldOf(Node *n, const char *name) {
    int j;
    for (j = 0; j < n->nfields; j++)
        if (!strcmp(n->fname[j], name)) return n->fvalue[j];
    return NULL;
}

JNIEXPORT jobject JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetFieldValue(JNIEnv *env, jobject o, jint id, jstring fname)
    LOCKED(jobject, {
        Node *n = byId(env, id); r = NULL;
        if (n && fname) {
            char name[64]; const char *v;
            copyStr(env, fname, name, sizeof name);
            v = fieldOf(n, name);
            if (!v) fail(env, "no such field", name);
            else {
                jclass c = (*env)->FindClass(env, "ibm/nways/jdm/OvDBFieldValue");
                jmethodID ctor = c ? (*env)->GetMethodID(env, c, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V") : NULL;
                if (ctor) r = (*env)->NewObject(env, c, ctor, fname, str(env, v));
            }
        }
    })

/* The objects whose field `name` matches; match is the value as text. */
static jobjectArray idsWhere(JNIEnv *env, jstring fname, const char *match) {
    char name[64];
    int i, count = 0, k = 0;
    int ids[MAXNODES];
    jclass ic; jmethodID valueOf; jobjectArray r;
    if (!load(env)) { fail(env, "platform database not available (set nmdbacc.nodes)", NULL); return NULL; }
    copyStr(env, fname, name, sizeof name);
    for (i = 0; i < nnodes; i++) {
        const char *v = fieldOf(&nodes[i], name);
        if (v && !strcmp(v, match)) ids[count++] = nodes[i].id;
    }
    ic = (*env)->FindClass(env, "java/lang/Integer");
    valueOf = (*env)->GetStaticMethodID(env, ic, "valueOf", "(I)Ljava/lang/Integer;");
    r = (*env)->NewObjectArray(env, count, ic, NULL);
    for (k = 0; k < count; k++)
        (*env)->SetObjectArrayElement(env, r, k, (*env)->CallStaticObjectMethod(env, ic, valueOf, ids[k]));
    return r;
}

JNIEXPORT jobjectArray JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetObjectIdListFromBoolField(JNIEnv *env, jobject o, jstring f, jboolean v)
    LOCKED(jobjectArray, { r = idsWhere(env, f, v ? "true" : "false"); })

JNIEXPORT jobjectArray JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetObjectIdListFromIntField(JNIEnv *env, jobject o, jstring f, jint v)
    LOCKED(jobjectArray, { char b[32]; snprintf(b, sizeof b, "%d", (int)v); r = idsWhere(env, f, b); })

JNIEXPORT jobjectArray JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetObjectIdListFromEnumField(JNIEnv *env, jobject o, jstring f, jstring v)
    LOCKED(jobjectArray, { char b[256]; copyStr(env, v, b, sizeof b); r = idsWhere(env, f, b); })

JNIEXPORT jobjectArray JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetObjectIdListFromStringField(JNIEnv *env, jobject o, jstring f, jstring v)
    LOCKED(jobjectArray, { char b[256]; copyStr(env, v, b, sizeof b); r = idsWhere(env, f, b); })

/* ---- the ini file ---- */

static int iniLookup(JNIEnv *env, jstring jsection, jstring jkey, char *out, size_t n) {
    char path[1024], section[128], key[128], line[LINE], cur[128] = "";
    FILE *f;
    int found = 0;
    if (!setting(env, "nmdbacc.ini", "NMDBACC_INI", path, sizeof path)) return 0;
    copyStr(env, jsection, section, sizeof section);
    copyStr(env, jkey, key, sizeof key);
    f = fopen(path, "r");
    if (!f) return 0;
    while (!found && fgets(line, sizeof line, f)) {
        char *eq;
        line[strcspn(line, "\r\n")] = 0;
        if (line[0] == '[') {
            char *e = strchr(line, ']');
            if (e) *e = 0;
            snprintf(cur, sizeof cur, "%s", line + 1);
        } else if ((eq = strchr(line, '=')) != NULL && !strcmp(cur, section)) {
            *eq = 0;
            if (!strcmp(line, key)) { snprintf(out, n, "%s", eq + 1); found = 1; }
        }
    }
    fclose(f);
    return found;
}

JNIEXPORT jint JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetIniIntValue(JNIEnv *env, jobject o, jstring s, jstring k) {
    char v[256];
    if (!iniLookup(env, s, k, v, sizeof v)) { fail(env, "no such setting", NULL); return 0; }
    return atoi(v);
}

JNIEXPORT jstring JNICALL Java_ibm_nways_jdm_NMPlatformDB_GetIniStringValue(JNIEnv *env, jobject o, jstring s, jstring k) {
    char v[256];
    if (!iniLookup(env, s, k, v, sizeof v)) { fail(env, "no such setting", NULL); return NULL; }
    return str(env, v);
}

/* ---- the trap feed ---- */

static volatile int trapRunning = 0;
static volatile int trapSock = -1;

JNIEXPORT void JNICALL Java_ibm_nways_jdm_OvTrapHandler_StartTrapHandler(JNIEnv *env, jobject handler) {
    char addr[64], portText[16];
    struct sockaddr_in sa;
    unsigned char buf[65536];
    jclass trapClass, handlerClass;
    jmethodID trapCtor, received;
    int s;

    if (!setting(env, "nmdbacc.trapaddress", "NMDBACC_TRAPADDRESS", addr, sizeof addr))
        strcpy(addr, "127.0.0.1");
    if (!setting(env, "nmdbacc.trapport", "NMDBACC_TRAPPORT", portText, sizeof portText))
        strcpy(portText, "16162");
    trapClass = (*env)->FindClass(env, "ibm/nways/jdm/snmp/SnmpTrap");
    handlerClass = (*env)->GetObjectClass(env, handler);
    if (!trapClass) return;
    trapCtor = (*env)->GetMethodID(env, trapClass, "<init>", "([B)V");
    received = (*env)->GetMethodID(env, handlerClass, "trapReceived", "(Libm/nways/jdm/snmp/SnmpTrap;)V");
    if (!trapCtor || !received) return;

    s = socket(AF_INET, SOCK_DGRAM, 0);
    memset(&sa, 0, sizeof sa);
    sa.sin_family = AF_INET;
    sa.sin_port = htons((unsigned short)atoi(portText));
    inet_pton(AF_INET, addr, &sa.sin_addr);
    if (s < 0 || bind(s, (struct sockaddr *)&sa, sizeof sa) < 0) {
        if (s >= 0) close(s);
        fail(env, "cannot receive traps on", portText);
        return;
    }
    trapSock = s;
    trapRunning = 1;
    fprintf(stdout, "nmdbacc: receiving traps on %s:%s\n", addr, portText);
    fflush(stdout);
    while (trapRunning) {
        ssize_t n = recv(s, buf, sizeof buf, 0);
        jbyteArray bytes;
        jobject trap;
        if (n <= 0) break;
        bytes = (*env)->NewByteArray(env, (jsize)n);
        (*env)->SetByteArrayRegion(env, bytes, 0, (jsize)n, (jbyte *)buf);
        trap = (*env)->NewObject(env, trapClass, trapCtor, bytes);
        if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); continue; }
        (*env)->CallVoidMethod(env, handler, received, trap);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, trap);
        (*env)->DeleteLocalRef(env, bytes);
    }
    close(s);
    trapSock = -1;
}

JNIEXPORT void JNICALL Java_ibm_nways_jdm_OvTrapHandler_StopTrapHandler(JNIEnv *env, jobject handler) {
    trapRunning = 0;
    if (trapSock >= 0)
        shutdown(trapSock, SHUT_RDWR);
}
