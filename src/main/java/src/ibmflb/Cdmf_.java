package src.ibmflb;

import javax.crypto.Cipher;

/**
 * Enciphering side of the FLB protocol's CDMF cipher (see Cdmf): the client enciphers what it
 * sends to the host with its inbound key.
 */
public class Cdmf_ extends Cdmf {

	public Cdmf_(int[] theKey) {
		super(theKey);
	}

	public int[] encode(int[] data) {
		return crypt(data, Cipher.ENCRYPT_MODE);
	}
}
