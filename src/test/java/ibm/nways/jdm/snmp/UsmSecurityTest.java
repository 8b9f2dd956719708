/*
 * Checks the SNMPv3 user-based security classes against fixed known answers, and checks that DES
 * privacy gives back what it encrypted. The HMAC digests and the localized keys are compared as
 * lowercase hex text produced by Hex.toString. The DES test encrypts twice with the same
 * parameters, so it can check that the salt and the cipher text change between messages. It then
 * decrypts with another user's key while keeping the same salt.
 */
package ibm.nways.jdm.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.Hex;

import org.junit.Test;

/**
 * The SNMPv3 user-based security pieces: HMAC-MD5/SHA, password-to-key localization
 * (RFC 3414 appendix A.3) and DES-CBC privacy.
 */
public class UsmSecurityTest {

	/**
	 * Returns n bytes, each holding the low 8 bits of b.
	 */
	private static byte[] repeat(int b, int n) {
		byte[] a = new byte[n];
		java.util.Arrays.fill(a, (byte)b);
		return a;
	}

	@Test
	public void hmacsMatchRfc2202() {
		// Each key is as long as its digest: 16 bytes for MD5 and 20 for SHA-1.
		byte[] md5 = new SnmpMD5Hmac().hmac(repeat(0x0b, 16), "Hi There".getBytes());
		assertEquals("9294727a3638bb1c13f48ef8158bfc9d", Hex.toString(md5));
		SnmpHmac sha1 = new SnmpShaHmac();
		byte[] sha = sha1.hmac(repeat(0x0b, 20), "Hi There".getBytes());
		assertEquals("b617318655057264e28bc0b6fb378c8ef146be00", Hex.toString(sha));
		// the 96-bit MAC kept for comparison is the digest's first 12 bytes
		assertTrue(sha1.isEqual(java.util.Arrays.copyOf(sha, 12)));
		assertFalse(sha1.isEqual(java.util.Arrays.copyOf(md5, 12)));
	}

	@Test
	public void passwordsLocalizeAsRfc3414() {
		// The engine ID is 12 bytes, all zero except the last, which is 2.
		byte[] engineId = new byte[12];
		engineId[11] = 2;
		assertEquals("526f5eed9fcce26f8964c2930787d82b",
			Hex.toString(new SnmpMD5LKey("maplesyrup", engineId).getValue()));
		assertEquals("6695febc9288e36282235fc7151f128497b38f3f",
			Hex.toString(new SnmpShaLKey("maplesyrup", engineId).getValue()));
	}

	@Test
	public void desPrivacyDecryptsWhatItEncrypts() throws Exception {
		// The engine ID is the ASCII bytes of the 8-character hex text, not the four raw bytes;
		// only the key derivation uses it here.
		byte[] engineId = Hex.toString(new byte[] { (byte)0x80, 0, 0x1f, (byte)0x88 }).getBytes();
		User user = new User("privuser".getBytes(), Usm.Md5Auth, Usm.DesPriv);
		user.addPrivLKey(new SnmpMD5LKey("privpassword", engineId));
		SnmpV3SecParams params = new SnmpV3SecParams(user, engineId, new SnmpV3Timers(3, 0));
		SnmpV3DesPriv des = new SnmpV3DesPriv();

		// The 21 bytes are not a whole number of 8-byte DES blocks, so encrypt pads them to 24,
		// which is three blocks and the whole buffer.
		byte[] plain = "a scoped PDU of 21 by".getBytes();
		SnmpMsgBuffer buf = new SnmpMsgBuffer(24);
		System.arraycopy(plain, 0, buf.buf, 0, plain.length);
		buf.len = plain.length;
		des.encrypt(params, buf);
		// padded to whole DES blocks
		assertEquals(24, buf.len);
		// The buffer is cloned because the second encryption writes into another buffer and must
		// be compared against this result.
		byte[] cipher = buf.buf.clone();
		assertFalse(java.util.Arrays.equals(java.util.Arrays.copyOf(cipher, plain.length), plain));
		// The salt is cloned because the params object holds the IV, and the next encrypt replaces
		// it.
		byte[] salt = params.getMessageIV().clone();
		assertEquals(8, salt.length);

		// Decryption works in place and uses the IV that encrypt left in params.
		des.decrypt(params, buf);
		assertArrayEquals(plain, java.util.Arrays.copyOf(buf.buf, plain.length));

		// the next message gets another salt, so the same text encrypts differently
		SnmpMsgBuffer again = new SnmpMsgBuffer(24);
		System.arraycopy(plain, 0, again.buf, 0, plain.length);
		again.len = plain.length;
		des.encrypt(params, again);
		// The same params encrypt again, and a different salt alone makes the cipher text differ.
		assertFalse(java.util.Arrays.equals(salt, params.getMessageIV()));
		assertFalse(java.util.Arrays.equals(cipher, again.buf));

		// a wrong key does not give the text back
		User other = new User("otheruser".getBytes(), Usm.Md5Auth, Usm.DesPriv);
		other.addPrivLKey(new SnmpMD5LKey("otherpassword", engineId));
		SnmpV3SecParams wrong = new SnmpV3SecParams(other, engineId, new SnmpV3Timers(3, 0));
		// Copying the IV leaves the key as the only difference from a correct decryption.
		wrong.setMessageIV(params.getMessageIV());
		des.decrypt(wrong, again);
		// Only the first 21 bytes are compared, because the padding after them is not part of the
		// text.
		assertFalse(java.util.Arrays.equals(plain, java.util.Arrays.copyOf(again.buf, plain.length)));
	}
}
