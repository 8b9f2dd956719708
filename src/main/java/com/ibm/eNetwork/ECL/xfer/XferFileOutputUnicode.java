package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Write only, Unicode file, with or without header information.
 */

public class XferFileOutputUnicode extends XferFileOutputStream {

	private XferUnicodeConverter	conv;
	/**
	 * UTF-16 output from the converter starts with a 2-byte signature; offset is how many bytes to
	 * skip after the first write.
	 */
	private int offset = 2; // Signature
	private int unicodeType;
	private boolean bFirstWrite = true;

	// Used in debug output
	public String className = getClass().getName();

	private static final byte BOM_UTF8[] = {
		(byte)0xEF,(byte)0xBB,(byte)0xBF
	};


	/**
	 * Constructor. Opens the file and creates the Unicode converter.
	 */

	public XferFileOutputUnicode(String fileLoc, boolean convert,
						byte[] nonIbmTerminator, boolean ascii,
						CodePage cp, int unicodeType, boolean bNOSO, boolean bSBCS)
			throws IOException, UnsupportedEncodingException {
		super(fileLoc, convert, nonIbmTerminator, ascii);
		try {
			conv = new XferUnicodeConverter(
					convert, nonIbmTerminator, ascii, cp, 
					unicodeType, bNOSO, bSBCS);
		}
		catch (UnsupportedEncodingException ex) {
			out("constructor - UnsupportedEncodingException");
			throw ex;
		}
		this.unicodeType = unicodeType;
		if (unicodeType == 1)
			this.offset = 0;
		out("constructor");
	}


	/* Extract bytes from buffer, convert them to Unicode and write them
	 * to file. The signature is kept only on the first write; UTF-8
	 * output gets a BOM on the first write instead.
	 */

	public void write(byte buf[], int off, int length) throws IOException {
		int k = this.offset;
		byte[] retbuf = null;
		out("write - entry");
		if (length > 0) {
			retbuf = conv.convert2Unicode(buf, off, length);
			// The first non-empty result keeps its signature, or gets a UTF-8 BOM, so the file has
			// exactly one; later writes skip it.
			if (bFirstWrite) {
				if (retbuf.length > 0) {
					if (unicodeType != 1)
						k = 0;
					else {
						retbuf = addBOMToUTF8ByteArray(retbuf);
					}
					bFirstWrite = false;
				}
			}
			try {
				// An empty conversion writes nothing and leaves bFirstWrite set.
				if(retbuf.length == 0)
						return;
				super.write(retbuf, k, retbuf.length - k);
			}
			catch (IOException ex) {
				out("write - IOException");
				throw ex;
			}
		}
	}


	/* Convert the terminator to Unicode and write it. The signature is
	 * kept only on the first write.
	 */

	public void writeCRLF(byte buf[]) throws IOException {
		int k = this.offset;
		byte[] retbuf = null;
		retbuf = conv.convertCRLF(buf);
		try {
			// The terminator can be the first thing written, so it follows the same one-signature
			// rule.
			if (bFirstWrite) {
				if (retbuf.length > 0) {
					if (unicodeType != 1) {
						k = 0;
					}
					else
					{
						retbuf = addBOMToUTF8ByteArray(retbuf);
					}
					bFirstWrite = false;
				}
			}
			super.write(retbuf, k, retbuf.length - k);
		}
		catch (IOException ex) {
			out("writeCRLF - IOException");
			throw ex;
		}
	}


	/**
	 * Print debug messages
	 */
	
	private void out(String s) {
		if (XferUnicodeConverter.bDebug) System.out.println(className + " : " + s);
	}

	/**
	 * Prepends EF BB BF to a copy of the array; the argument is left unchanged.
	 */
	private byte[] addBOMToUTF8ByteArray(byte utf8Array[])
	{
		byte utf8BOMArray[] = new byte[utf8Array.length + BOM_UTF8.length];
		System.arraycopy(BOM_UTF8, 0, utf8BOMArray, 0, BOM_UTF8.length);
		System.arraycopy(utf8Array, 0, utf8BOMArray, BOM_UTF8.length, utf8Array.length);
		return utf8BOMArray;
	}
}
