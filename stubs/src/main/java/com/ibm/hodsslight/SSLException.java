package com.ibm.hodsslight;

import java.io.IOException;

/**
 * Stand-in for the SSL toolkit's exception (com.ibm.hodsslight.SSLException; outside code, absent
 * in this copy), on JSSE. Category and error name the failure as the callers (ECL.ssl.ECLSSLImpl)
 * read them: category 3 the server certificate's validity (error 1001 expired, 1003 not yet
 * valid), category 4 trust (1017 a certificate from an untrusted CA), category 2 the key ring
 * (1020 it cannot be read), category 1 the connection itself (1000).
 */
public class SSLException extends IOException {
    public static final int CAT_CONNECTION = 1;
    public static final int CAT_KEYRING = 2;
    public static final int CAT_VALIDITY = 3;
    public static final int CAT_TRUST = 4;

    public static final int ERR_CONNECTION = 1000;
    public static final int ERR_EXPIRED = 1001;
    public static final int ERR_NOT_YET_VALID = 1003;
    public static final int ERR_UNTRUSTED = 1017;
    public static final int ERR_KEYRING = 1020;

    private final int category;
    private final int error;

    public SSLException(int category, int error, String message) {
        super(message);
        this.category = category;
        this.error = error;
    }

    public SSLException(int category, int error, String message, Throwable cause) {
        super(message, cause);
        this.category = category;
        this.error = error;
    }

    public int getCategory() {
        return category;
    }

    public int getError() {
        return error;
    }

    public String toString() {
        return super.toString() + " [category " + category + ", error " + error + "]";
    }
}
