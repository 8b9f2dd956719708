package ibm.nways.jdm.snmp;

/**
 * Character translation for hosts whose native text is EBCDIC (code page 1047):
 * SNMPv3 passwords must be hashed as ASCII.
 */
class Translate {

	private static byte[] toAsciiTable = new byte[256];

	static {
		try {
			byte[] all = new byte[256];
			for (int i = 0; i < 256; i++)
				all[i] = (byte)i;
			String s = new String(all, "Cp1047");
			for (int i = 0; i < 256; i++) {
				char c = s.charAt(i);
				toAsciiTable[i] = (byte)(c < 256 ? c : '?');
			}
		} catch (java.io.UnsupportedEncodingException e) {
			for (int i = 0; i < 256; i++)
				toAsciiTable[i] = (byte)i;
		}
	}

	private Translate() {
	}

	/**
	 * The ASCII byte for an EBCDIC byte.
	 */
	static byte toAscii(byte b) {
		return toAsciiTable[b & 0xff];
	}
}
