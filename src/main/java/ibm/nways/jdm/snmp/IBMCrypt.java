package ibm.nways.jdm.snmp;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES-CBC cipher and random bytes the SNMPv3 privacy module (SnmpV3DesPriv) uses,
 * done with the JDK's javax.crypto DES and SecureRandom.
 */
class IBMCrypt {

	private static SecureRandom rand = new SecureRandom();

	private IBMCrypt() {
	}

	/**
	 * Fills buf[off .. off+len-1] with random bytes.
	 */
	static void random(byte[] buf, int off, int len) {
		byte[] r = new byte[len];
		rand.nextBytes(r);
		System.arraycopy(r, 0, buf, off, len);
	}

	/**
	 * Prepares a DES key: the 8 key bytes at key[off], held as two ints, for des().
	 *
	 * @param encrypt whether the key is for encryption (DES keys serve both ways)
	 */
	static int[] desKey(boolean encrypt, byte[] key, int off, int len) {
		if (len != 8)
			throw new IllegalArgumentException("DES key must be 8 bytes, not " + len);
		int[] k = new int[2];
		for (int i = 0; i < 8; i++)
			k[i / 4] = (k[i / 4] << 8) | (key[off + i] & 0xff);
		return k;
	}

	private static byte[] keyBytes(int[] k) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++)
			b[i] = (byte)(k[i / 4] >>> (24 - 8 * (i % 4)));
		return b;
	}

	/**
	 * DES in CBC mode over len bytes (a multiple of 8) of in from inOff, written to out at outOff
	 * (in place when they are the same buffer).
	 */
	static void des(boolean encrypt, int[] keysched, byte[] iv, byte[] in, int inOff, int len,
			byte[] out, int outOff) throws Exception {
		Cipher c = Cipher.getInstance("DES/CBC/NoPadding");
		c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
			new SecretKeySpec(keyBytes(keysched), "DES"), new IvParameterSpec(iv, 0, 8));
		byte[] result = c.doFinal(in, inOff, len);
		System.arraycopy(result, 0, out, outOff, result.length);
	}
}
