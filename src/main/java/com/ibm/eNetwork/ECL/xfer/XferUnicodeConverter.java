package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.UnsupportedEncodingException;

/**
 * Converts host (EBCDIC, SO/SI delimited DBCS) record data received by a
 * transfer into Unicode (UCS-2 with signature) or UTF-8 bytes for the
 * Unicode output files. The shift state and a split double byte character
 * carry over from one buffer to the next.
 */
public class XferUnicodeConverter {

	public static boolean bDebug = false;

	private static final int SO = 0x0E;
	private static final int SI = 0x0F;

	private CodePage cp;
	private String encoding = "Unicode";
	private boolean bDBCSMode = false;
	private boolean bHasPending = false;
	private byte pendingByte;

	public XferUnicodeConverter(boolean convert, byte[] nonIbmTerminator, boolean ascii,
			CodePage cp, int unicodeType, boolean bNOSO, boolean bSBCS)
			throws UnsupportedEncodingException {
		this.cp = cp;
		if (unicodeType == 1)
			encoding = "UTF8";
		// fails here, as the callers expect, when the encoding is not available
		"".getBytes(encoding);
	}

	/**
	 * Converts len host bytes from buf[off] and returns them encoded.
	 */
	public byte[] convert2Unicode(byte[] buf, int off, int len) throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer(len);
		byte[] pair = new byte[2];
		for (int i = off; i < off + len; i++) {
			int b = buf[i] & 0xff;
			if (b == SO) {
				bDBCSMode = true;
				bHasPending = false;
			} else if (b == SI) {
				bDBCSMode = false;
				bHasPending = false;
			} else if (bDBCSMode) {
				if (bHasPending) {
					pair[0] = pendingByte;
					pair[1] = (byte) b;
					sb.append((char) (cp.db2uni(pair) & 0xffff));
					bHasPending = false;
				} else {
					pendingByte = (byte) b;
					bHasPending = true;
				}
			} else {
				sb.append((char) (cp.sb2uni((short) b) & 0xffff));
			}
		}
		if (sb.length() == 0)
			return new byte[0];
		return sb.toString().getBytes(encoding);
	}

	/**
	 * Encodes the PC terminator bytes (CR LF or the non-IBM terminator).
	 */
	public byte[] convertCRLF(byte[] buf) throws UnsupportedEncodingException {
		char[] c = new char[buf.length];
		for (int i = 0; i < buf.length; i++)
			c[i] = (char) (buf[i] & 0xff);
		return new String(c).getBytes(encoding);
	}
}
