package com.ibm.sslight;

/**
 * Stand-in for the SSL toolkit's key ring holder interface (com.ibm.sslight.SSLightKeyRing;
 * outside code, absent in this copy): a class that carries key ring data (e.g. the well-known
 * trusted CAs), which HODSSLContext.importKeyRings reads.
 */
public interface SSLightKeyRing {
    public byte[] getKeyRingData();
}
