package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;

class  SnmpHmac {

    private SnmpDigest md = null;

    private String algName = null;

    private byte[] dg = null;

    /**
     * Holds the first 12 bytes of the last hmac result. isEqual(byte[]) is only meaningful after
     * an hmac call.
     */
    private byte[] mac = new byte[12];

    SnmpHmac(String digestname, int aDigestSize) {
        md = new SnmpDigest(digestname, aDigestSize);
        dg = new byte[aDigestSize];
        // The "-96" suffix matches the 12-byte (96-bit) truncation kept in mac.
        algName = new StringBuffer("HMAC-").
	    append(md.getAlgorithm()).
	    append("-96").
	    toString();
    }

    // Xor each byte of the context with 0x36
    private byte[] computeK1(byte[] context, int keyLen) {
        // 64 is the block size of MD5 and SHA-1. keyLen above 64 or above context.length makes
        // arraycopy throw.
        byte[] k1 = new byte[64];

        // put zeroes in array first
        for ( int i = 0 ; i < k1.length ; i++) {
            k1[i] = 0;
        }
        // copy context over the array
        System.arraycopy(context, 0, k1, 0, keyLen);

        // XOR with 0x36
        for ( int i = 0 ; i < k1.length ; i++) {
            k1[i] = (byte) (k1[i] ^ 0x36);
        }
        return k1;
    }

    // Same as K1 but XOR with 0x5C
    private byte[] computeK2(byte[] context, int keyLen) {
        byte[] k2 = new byte[64];

        // put zeroes in array first
        for ( int i = 0 ; i < k2.length ; i++) {
            k2[i] = 0;
        }
        // copy context over the array
        System.arraycopy(context, 0, k2, 0, keyLen);

        // XOR with 0x5C
        for ( int i = 0 ; i < k2.length ; i++) {
            k2[i] = (byte) (k2[i] ^ 0x5C);
        }
        return k2;
    }


    // Computes digest(k2 + digest(k1 + msg)) where k1 and k2 are created
    // from the key using computeK1 and computeK2. The first 12 bytes are
    // kept as the MAC; the full digest is returned.
    public byte[] hmac(byte[] key, int keyLen, byte[] msg, int len) {
        // get the ipad and opad
        byte[] k1ipad = computeK1(key, keyLen);
        byte[] k2opad = computeK2(key, keyLen);
        // K1 =  digest2(key_ipad + msg)
        md.update(k1ipad);
        // Only the first len bytes of msg are hashed.
        md.update(msg, 0, len);
        // digest() also resets md, so the outer hash below starts from an empty state.
        byte[] tmp = md.digest();

        // K2 = digest2(key_opad + K1)
        md.update(k2opad);
        // Hashes the inner result after opad, then resets md for the next call.
        byte[] finalDigest = md.digest(tmp);
   	
        // Each call overwrites mac, so compare against it before hashing again.
        System.arraycopy(finalDigest, 0, mac, 0, 12);
	return finalDigest;
    }

    // Same as above, using the whole key and the whole message.
    public byte[] hmac(byte[] key, byte[] msg) {
        // get the ipad and opad
        byte[] k1ipad = computeK1(key, key.length);
        byte[] k2opad = computeK2(key, key.length);
        // K1 =  digest2(key_ipad + msg)
        md.update(k1ipad);
        // digest(msg) appends msg after ipad and resets md.
        byte[] tmp = md.digest(msg);

        // K2 = digest2(key_opad + K1)
        md.update(k2opad);
        byte[] finalDigest = md.digest(tmp);
   	
        System.arraycopy(finalDigest, 0, mac, 0, 12);
	return finalDigest;
    }

    // Compares the given digest with the stored MAC.
    public boolean isEqual(byte[] digest) {
        // Only a 12-byte input can match.
        if (digest.length != mac.length) {
            return false;
        }
        for (int i=0; i<digest.length; i++) {
            if (digest[i] != mac[i]) {
            return false;
            }
        }
        return true;
    }

    // Compares two digests for equality.
    public boolean isEqual(byte[] d1, byte[] d2) {
        if (d1.length != d2.length) {
            return false;
        }
        for (int i=0; i<d1.length; i++) {
            if (d1[i] != d2[i]) {
            return false;
            }
        }
        return true;
    }

    // print out the hash for debugging
    public String printMAC() {
        return Hex.toString(mac);
    }
}
