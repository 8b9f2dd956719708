package src.ibmflb;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * CDMF block cipher of the FLB protocol: DES on 8-byte blocks with the key first shortened by the
 * CDMF key transformation. Data travels as int arrays holding one byte (0..255) per element (see
 * FLB_IntegerArray); whole 8-byte blocks are ciphered, a shorter tail is left as it is.
 * Cdmf deciphers what the host sends (key keyO); Cdmf_ enciphers what goes to the host (key keyI).
 */
public class Cdmf {

	private static final byte[] K1 = hex("C408B0540BA1E0AE");
	private static final byte[] K2 = hex("EF2C041CE6382FE6");
	private static final byte[] MASK = hex("0EFE0EFE0EFE0EFE");

	private final SecretKey key;

	public Cdmf(int[] theKey) {
		byte[] k = new byte[8];
		for (int i = 0; i < 8 && i < theKey.length; i++)
			k[i] = (byte)theKey[i];
		try {
			key = new SecretKeySpec(shorten(k), "DES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public int[] decode(int[] data) {
		return crypt(data, Cipher.DECRYPT_MODE);
	}

	int[] crypt(int[] data, int mode) {
		int[] out = data.clone();
		int whole = data.length - data.length % 8;
		if (whole == 0)
			return out;
		byte[] buf = new byte[whole];
		for (int i = 0; i < whole; i++)
			buf[i] = (byte)data[i];
		try {
			Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
			c.init(mode, key);
			buf = c.doFinal(buf);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		for (int i = 0; i < whole; i++)
			out[i] = buf[i] & 0xff;
		return out;
	}

	/* CDMF key transformation: clear parity, DES under K1 xor input, mask to 40 bits, DES under K2,
	   set odd parity. */
	private static byte[] shorten(byte[] k) throws GeneralSecurityException {
		byte[] x = new byte[8];
		for (int i = 0; i < 8; i++)
			x[i] = (byte)(k[i] & 0xfe);
		byte[] y = des(K1, x);
		for (int i = 0; i < 8; i++)
			y[i] = (byte)((y[i] ^ x[i]) & MASK[i]);
		byte[] z = des(K2, y);
		for (int i = 0; i < 8; i++) {
			int b = z[i] & 0xfe;
			z[i] = (byte)((Integer.bitCount(b) % 2 == 0) ? b | 1 : b);
		}
		return z;
	}

	private static byte[] des(byte[] k, byte[] block) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DES"));
		return c.doFinal(block);
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}
}
