package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Write only, Unicode file, random access, with no header
 */

public class XferRandomAccessUnicode extends XferRandomAccessFile {
	private XferUnicodeConverter conv;
	/**
	 * The signature is skipped on every write, so the file never gets a header; UTF-8 skips 0
	 * bytes and gets no BOM.
	 */
	private int offset = 2; // Signature
	private int unicodeType;

	// Used in debug output
	public String className = getClass().getName();


	/**
	 * Constructor. Opens the file and creates the Unicode converter.
	 */

	public XferRandomAccessUnicode(String fileLoc, boolean convert,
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


	/* Extract bytes from buffer, convert them to Unicode, remove the
	 * signature and write to file.
	 */

	public void write(byte buf[], int off, int length) throws IOException {
		byte retbuf[];
		out("write - entry");
		if (length > 0) {
			retbuf = conv.convert2Unicode(buf, off, length);
			try {
				// An empty conversion writes nothing.
				if(retbuf.length == 0)
						return;
				super.write(retbuf, offset, retbuf.length - offset);
			}
			catch (IOException ex) {
				out("write - IOException");
				throw ex;
			}
		}
	}


	/* Convert the terminator to Unicode, remove the signature and write
	 * it to file.
	 */

	public void writeCRLF(byte buf[]) throws IOException {
		byte retbuf[] = conv.convertCRLF(buf);
		try {
			// The terminator gets the same signature stripping as data.
			super.write(retbuf, offset, retbuf.length - offset);
		}
		catch (IOException ioe) {
			out("writeCRLF - IOException");
			throw ioe;
		}
	}


	/**
	 * Print debug messages
	 */
	private void out(String s) {
		if (XferUnicodeConverter.bDebug) System.out.println(className + " : " + s);
	}


}
