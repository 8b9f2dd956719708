/*
 * Wraps a java.security.MessageDigest and stores an expected digest length in bytes. Callers pass
 * data to update, then call digest, which returns the hash and resets the underlying state for
 * reuse. The length is either fixed by the algorithm name or supplied by the caller.
 */
package ibm.nways.jdm.snmp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class  SnmpDigest {

    private MessageDigest md = null;
    private int digestsize = 0;

    SnmpDigest(String digestname) {
	try {
            md = MessageDigest.getInstance(digestname);
            // Only MD5 (16) and SHA-1 (20) get a known size; any other name leaves digestsize at
            // 0.
            if (digestname.equals("MD5")) {
                digestsize = 16;
            }
            else if (digestname.equals("SHA-1")) {
                digestsize = 20;
            }
            else
                System.err.println("Unknown digest size!");
	} catch (NoSuchAlgorithmException ex) {
	    System.err.println(ex.getMessage());
	    ex.printStackTrace();
	    // A missing algorithm ends the process with status -2 instead of throwing.
	    System.exit(-2);

	}
    }

    SnmpDigest(String digestname, int aDigestSize) {
	try {
            md = MessageDigest.getInstance(digestname);
            digestsize = aDigestSize;
	} catch (NoSuchAlgorithmException ex) {
	    System.err.println(ex.getMessage());
	    ex.printStackTrace();
	    System.exit(-2);

	}
    }

    byte[] digest() {
	return md.digest();
    }

    byte[] digest(byte[] input) {
	return md.digest(input);
    }

    String getAlgorithm() {
	return md.getAlgorithm();
    }

    int getDigestSize() {
        return digestsize;
    }

    boolean isEqual(byte[] d1, byte[] d2) {
	return MessageDigest.isEqual(d1, d2);
    }

    void reset() {
	md.reset();
    }

    void update(byte[] input) { 
	md.update(input);
    }

    void update(byte[] input, int offset, int len) {
	md.update(input, offset, len);
    }

}
