package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/*
 *  Read Only Unicode/UTF8 file with data upload information
 */

public class XferFileInputUnicode extends XferFileInputStream {

	private CodePage			cp;
	private InputStreamReader	isr;
	private int				bytesLeft;			//	Bytes left before hitting EOF
	private int				signitureLen = 2;	//	Number of signature bytes, default is 2.
	private int				crlfLen = 2;		//	The number of bytes in CRLF terminator
	private boolean			bEndOfFile = false;
	private boolean			bFirstRead = false;
	private boolean			bFileClosed = false;
	private boolean			bExtraRead = false;
	private boolean			bNOSO = false;
	private boolean			lastRecordSplit = false;
	private int				lastCharMode = 0;
	private String			encoding = "Unicode";
	private int				charsCount;
	private int				sosiCount = 1;
	private boolean			bDBCS = false;
	private int				charmode = 0;
	private int				prevmode = 0;
	private int				pendingLen;
	private int				pendingPtr;
	private byte[]			pendingBytes;
	private int				reccount;
	private boolean			bRecordSplit = false;

	private static final int	SBCS_CHAR = 0;
	private static final int	DBCS_CHAR = 1;
	private static final int	SO_CHAR = 2;
	private static final int	SI_CHAR = 3;

	private static final char	BOM_CHAR = 0xfeff;

	private int				unicodeType;

	// Used in debug output
	public String			className = getClass().getName();


	/*
	 * Constructor. Opens the file and sets up the Unicode or UTF-8 reader.
	 */
  
	public XferFileInputUnicode(String filename, byte[] terminator, CodePage cp, int unicodeType, boolean bNOSO)
			throws IOException, UnsupportedEncodingException {
		super(filename, terminator);
		this.unicodeType = unicodeType;
		// Type 1 is UTF-8: CR and LF take one byte each and there is no signature to skip.
		if (unicodeType == 1) {
			encoding = "UTF8";
			crlfLen = 1;
			signitureLen = 0;
		}
		this.bNOSO = bNOSO;
		// With NOSO, entering or leaving a DBCS run adds no SO/SI bytes to the count.
		if (this.bNOSO == true) {
			this.sosiCount = 0;
		}
		init(cp);
		out("constructor - unicodeType=" + encoding);
	}


	/*
	 *  Initialize the reader and the byte count
	 */
  
	private void init(CodePage cp)
			throws UnsupportedEncodingException, IOException {
		this.cp = cp;
		this.bDBCS = this.cp.IsDBCSsession();
		try {
			this.bytesLeft = super.available();
		}
		catch (IOException ex) {
			out("init - IOException");
			throw ex;
		}
		// Excludes the signature bytes from the estimate; for UTF-8 signitureLen is 0, so nothing
		// is taken off.
		this.bytesLeft -= this.signitureLen;
		out("init - 1st Available bytes =" + this.bytesLeft);
		try {
			this.isr = new InputStreamReader(this, encoding);
			out("init - isr=" + this.isr.toString());
		}
		catch (UnsupportedEncodingException ex) {
			out("init - UnsupportedEncodingException");
			throw ex;
		}
		this.bFirstRead = true;
	}


	/*
	 *  Read Unicode characters from file and convert them to bytes of the
	 *  session code page, without terminator.
	 */

	public int read(byte buf[], int off, int length) throws IOException {
		char[]	charbuff = new char[length];
		char	c;
		int		charIdx = 0;
		int		maxBytesToRead = length;
		boolean	bFoundCRLF = false;
		int		bytesPending = 0;
		byte[]	bytesConv = null;
		out("read 1 entry - record count=" + reccount);
		reccount++;
		bytesReturned = 0;
		bytesProcessed = 0;
		this.charsCount = 0;
		if (bDelimitCRLF)
			maxBytesToRead -= nonIbmTerminator.length;
		int maxBytesBackup = maxBytesToRead;
		// If pending bytes exactly fill the record and end in SI (15), copyBuffer may drop that SI
		// when new data starts with SO, so one more byte is allowed.
		if ((this.pendingLen == maxBytesToRead) &&
		    (this.pendingBytes[this.pendingLen - 1] == 15))
			maxBytesToRead++;
		// New characters are read only if pending bytes do not fill the record, or if
		// getProcessedBytes asked for an extra read.
		if ((pendingLen < maxBytesToRead) || (bExtraRead)) {
			// A record that split mid-run keeps its character mode; only a fresh record starts in
			// SBCS.
			if (bPreviousRecordFull == false) {
				charmode = SBCS_CHAR;
				prevmode = SBCS_CHAR;
			}
			if (pendingLen > 0)
				maxBytesToRead -= pendingLen;
			// The UTF-16 signature is counted as processed once, on the first read only.
			if ((bFirstRead == true) && (unicodeType != 1)) {
				bytesProcessed += signitureLen;
				bFirstRead = false;
			}
			if ((bDelimitCRLF == false) && (bFilterRead == false))
				state = 2;
			while (bytesReturned < maxBytesToRead) {
				try {
					// At end of file isr.read() returns -1, which the cast turns into 0xffff; that
					// is the EOF marker tested below.
					c = (char)isr.read();
					char[] ca = new char[1];
					ca[0] = c;
					// Java's "Unicode" encoder puts a 2-byte BOM before the character, so
					// subtracting signitureLen gives its real size. For example, 'A' encodes to 4
					// bytes, minus 2 = 2.
					bytesPending = (new String(ca)).getBytes(encoding).length;
					bytesPending -= signitureLen;
					bytesLeft -= bytesPending;
				} 
				catch (IOException ex) {
					out("read - IOException");
					throw ex;	
				}
				switch (state) {
			
				// State 0 looks for the first terminator byte; state 1 follows the first byte of a
				// two-byte terminator.
				case 0:
					if (c != 0xffff) {
						if (c == (char)nonIbmTerminator[0]) {
							if (nonIbmTerminator.length == 1) {
								if (bDelimitCRLF == true) {
									bytesProcessed += crlfLen;
									// A terminator met right after a full record, with nothing new
									// read, closes that record and does not start an empty one.
									if ((bPreviousRecordFull == false) || (bytesReturned != 0) || (pendingLen != 0)) 
										bFoundCRLF = true;
									bPreviousRecordFull = false;
								}
								else {
									// When not delimiting on CRLF, the terminator is passed on as
									// CR LF data, counted as 2 bytes.
									charbuff[charIdx++] = '\r';
									charbuff[charIdx++] = '\n';
									state = 0;
									bytesReturned += 2;
									charsCount += 2;
									bytesProcessed += bytesPending;
								}
								break;
							}
							else {
								state = 1;
								break;
							}
						}
						else
							bytesProcessed += bytesPending;
						// U+FEFF is dropped only while bFirstRead is still set; for UTF-16 it was
						// already cleared above.
						if ((bFirstRead == true) && (c == BOM_CHAR))
							bFirstRead = false;
						else {
							charbuff[charIdx++] = c;
							bytesReturned += calcBytes(c);
							charsCount++;
						}
					}
					break;
 
				case 1:
					state = 0;
					if (c != 0xffff) {
						if (c == (char)nonIbmTerminator[1]) {
							if (bDelimitCRLF == true) {
								bytesProcessed += (2 * crlfLen);
								if ((bPreviousRecordFull == false) || (bytesReturned != 0) || (pendingLen != 0)) 
									bFoundCRLF = true;
								bPreviousRecordFull = false;
							}
							else {
								charbuff[charIdx++] = '\r';
								charbuff[charIdx++] = '\n';
								bytesReturned += 2;
								charsCount += 2;
								bytesProcessed += bytesPending;
							}
						}
						else {
							// A first terminator byte not followed by the second one is ordinary
							// data, so both characters are kept.
							charbuff[charIdx++] = (char)nonIbmTerminator[0];
							bytesReturned++;
							charsCount++;
							charbuff[charIdx++] = c;
							bytesReturned += calcBytes(c);
							charsCount++;
							bytesProcessed += bytesPending;
						}
					}
					break;
		
				case 2:
					if (c != 0xffff) {
						bytesProcessed += bytesPending;
						if ((bFirstRead == true) && (c == BOM_CHAR))
							bFirstRead = false;
						else {
							charbuff[charIdx++] = c;
							bytesReturned += calcBytes(c);
							charsCount++;
						}
					}
					break;


				default:
					break;
				}
				// Pending data ending in SI, followed by a first character that continues DBCS,
				// gives the same one-byte allowance.
				if ((this.pendingLen > 0) && (this.pendingBytes[this.pendingLen - 1] == 15) &&
				    (charIdx == 1) && (this.prevmode == DBCS_CHAR) && (charmode == DBCS_CHAR))
					maxBytesToRead++;
				if ((c == 0xffff) || (bFoundCRLF == true)) {
					// A record that ends in DBCS mode needs a closing SI byte, counted here.
					if ((bDBCS == true) && (charmode == DBCS_CHAR) && (bNOSO == false)) {
						bytesReturned++;
						charmode = SBCS_CHAR;
					}
					if (bFoundCRLF == false)
						bEndOfFile = true;
					break;
				 }
			}
			// A full record means the next read continues it, so its mode is not reset.
			if (bytesReturned >= maxBytesToRead) bPreviousRecordFull = true;
			
			if (XferUnicodeConverter.bDebug) {
				out("*** Data read in UNICODE ***");
				for (int i=0; i<charsCount; i++) {
					out2(Integer.toHexString(charbuff[i])+ " ");
					if ((i+1)%16 == 0) out2("\n");
				}
				out2("\n");
				out("maxBytesToRead =" + maxBytesToRead);
				out("bytesReturned =" + bytesReturned);
				out("charsCount =" + charsCount);
				out("bytesProcessed =" + bytesProcessed);
				out("*** End *** ");
			}

			// bytesConv stays null when no characters were read; copyBuffer then copies only
			// pending bytes.
			if (charsCount != 0) 
				bytesConv = cp.convBuffChar2Byte(charbuff, 0, charsCount);

			if (XferUnicodeConverter.bDebug) {
				out("*** Data converted to Host/PC ***");
				if (bytesConv != null) {
					for (int i=0; i<bytesConv.length; i++) {
						out2(Integer.toHexString(bytesConv[i]) + " ");
						if ((i+1)%16 == 0) out2("\n");
					}
					out2("\n");
					out("Conversion Count=" + bytesConv.length);
				}
				out("*** End *** ");
			}
		}
		bRecordSplit = bPreviousRecordFull;
		// The copy limit is the record length less the terminator, not the raised maxBytesToRead.
		int len = copyBuffer(bytesConv, buf, off, maxBytesBackup);
		lastCharMode = this.charmode;
		lastRecordSplit = bPreviousRecordFull;
		return len;
	}


	/*
	 * Derive the number bytes (with SO/SI), given the Unicode character.
	 * Also returns the character mode and previous character mode.
	 */

	private int calcBytes(char c) {
		int total = 1;

		// Without DBCS every character costs 1 byte.
		if (bDBCS == false) return total;

		// 0x1e and 0x1f act as SO and SI markers and cost 1 byte each.
		if (c == 0x1e) {
			prevmode = charmode;
			charmode = SO_CHAR;
			total = 1;
		}
		else if (c == 0x1f) {
			prevmode = charmode;
			charmode = SI_CHAR;
			total = 1;
		}
		else if (CodePage.IsDBCSChar(c, cp.getCodePage())) {
			if (charmode == DBCS_CHAR) total = 2;
			else if (charmode == SO_CHAR) {
				if (prevmode == DBCS_CHAR) total = 2 + sosiCount;
				else total = 2;
				if (bNOSO == true) total--;
			}
			else if (charmode == SI_CHAR) {
				total = 2 + sosiCount;
				if ((bNOSO == true) && (prevmode == DBCS_CHAR)) total--;
			}
			else total = 2 + sosiCount;
			prevmode = charmode;
			charmode = DBCS_CHAR;
		}
		else {
			if (charmode == DBCS_CHAR) {
				// An SI already held at the end of the pending bytes is not counted again.
				if ((pendingLen > 0) && (pendingBytes[pendingLen - 1] == 15))
					total = 1;
				else
					total = 1 + sosiCount;
			}
			else if (charmode == SO_CHAR) {
				if (prevmode == DBCS_CHAR) total = 1 + sosiCount;
				else total = 1;
			}
			else if (charmode == SI_CHAR) {
				if (prevmode == DBCS_CHAR) {
					total = 1 + sosiCount;
					if (bNOSO == true) total--;
				}
				else total = 1;
			}
			else total = 1;
			prevmode = charmode;
			charmode = SBCS_CHAR;
		}
		return total;
	}


	/*
	 * Check/Handle SO/SI when reading into buffer.
	 */

	private int copyBuffer(byte[] bytesConv, byte[] buf, int off, int maxbytes) {
		int i;
		int len = 0;
		int ptr = 0;
		int truelen = 0;

		// len is the converted length, capped at maxbytes.
		if (bytesConv != null) {
			if (bytesConv.length <= maxbytes)
				len = bytesConv.length;
			else
				len = maxbytes;
		}

		/* If SBCS, just copy without any checks */
		if (bDBCS == false) {
			if (bytesConv != null)
				System.arraycopy(bytesConv, 0, buf, off, len);
			return len;
		}

		/* There were DBCS data at end of last read */
		if (pendingLen > 0) {
			int count;
			if (pendingLen > maxbytes)
				count = maxbytes;
			else
				count = pendingLen;
			int pend = 0;
			while (count > 0) {
				byte b=0x0;
				if (bytesConv != null) b = bytesConv[0];
				// A pending trailing SI directly followed by SO is dropped, which joins the two
				// DBCS runs.
				if (!((pendingLen == 1) && (pendingBytes[pendingPtr] == 15) &&
				      (b == 14))) {
					buf[off + truelen] = pendingBytes[pendingPtr];
					truelen++;
				}
				count--;
				pendingLen--;
				pendingPtr++;
				pend++;
			}
			// Pending bytes alone filled the buffer; the new data is not copied on this call.
			if (pendingLen > 0)
				return truelen;
		}

		if (bytesConv == null) {
			return truelen;
		}

		int skip = 0;
		for (i=0; (i<bytesConv.length && truelen != maxbytes); i++) {
			byte bnext = 0x0;
			byte bprev = 0x0;
			if (i<bytesConv.length-1) bnext = bytesConv[i+1];
				if (i>0) bprev = bytesConv[i-1];
				/* After previous record is full, check if record has ended with SI
				   char. If it is so leave the SI char out and 
				   send it to next record 
				*/
				if ((bRecordSplit == true) && (i == bytesConv.length - 1) && (bytesConv[i] == 15)) {
					continue;
				}
				/* A zero byte character SO/SI sequence */
				if (((bytesConv[i] == 30) && (bnext == 14)) ||
				    ((bytesConv[i] == 31) && (bprev == 15))) {
					skip++;
					continue;
				}
				/* Without SO/SI, all SO/SI chars are dropped */
 				if ((bNOSO == true) && ((bytesConv[i] == 14) ||
				    (bytesConv[i] == 15))) {
					skip++;
					continue;
				}
				/* Drop a leading SO if the previous record was split in DBCS mode */
				if ((lastRecordSplit == true) && (lastCharMode == DBCS_CHAR) && (i == 0) &&
				    (bytesConv[i] == 14)) {
					skip++;
					continue;
				}
				buf[off + truelen] = bytesConv[i];
				truelen++;
				// skip counts the bytes used up, so bytesConv[skip..] is what remains.
				skip++;
		}

		/* Buffer to be read across multiple reads */
		if (truelen == maxbytes) {
			// Bytes that did not fit are saved for the next read.
			pendingLen = bytesConv.length - skip;
			if (pendingLen > 0) {
				pendingBytes = new byte[pendingLen];
				for (i=0; i<pendingLen; i++)
					pendingBytes[i] = bytesConv[skip + i];
				pendingPtr = 0;
			}
		}
		out("*** Data copied to Upload Buffer ***");
		for (i = 0; i < truelen; i++) {
			out2(Integer.toHexString(buf[i+off])+" ");
			if ((i+1)%16 == 0) out2("\n");
		}
		out2("\n");
		out("copied length=" + truelen);
		out("*** End *** ");
		if (pendingLen > 0) {
			out("*** Data in pending ***");
			for (i=0; i<pendingBytes.length; i++) {
				out2(Integer.toHexString(pendingBytes[i])+" ");
				if ((i+1)%16 == 0) out2("\n");
			}
			out2("\n");
			out("*** End *** ");
		}

		return truelen;
	}


	/**
	 * Caution: Once a Reader or Writer is closed so are the corresponding
	 *          InputStream and OutputStream.  So super.close() is called
	 *          only when the reader was already closed.
	 */
	public void close() {
		out("close - entry");
		// The first call closes the reader, which also closes this stream; a later call closes the
		// stream directly.
		if (bFileClosed == false) {
			bFileClosed = true;
			try {
				isr.close();
			}
			catch (IOException ex) { }
		}
		else {
			try {
				super.close();
			}
			catch (IOException ex) { }
		}
	}

	
	/**
	 * The number of bytes that the host says are left to be sent. This is an
	 * estimate; there may be more bytes available. This method is used by the
	 * host to detect EOF. If X-ferring Unicode data to non-IBM host the number
	 * of bytes left is not known untill the actual bytes are transferred to 
	 * the client. The following routine calculates how many bytes are left to 
	 * read and passes the number to Transfer Engine.
	 * Note again that this is only an estimate.
	 */
	
	public int available() {
		out("available - byteLeft=" + this.bytesLeft);
		out("available - bEndOfFile=" + this.bEndOfFile);
		// Returns 0 only after EOF; otherwise at least 1, so the host keeps reading while the
		// estimate runs out.
		if (this.bEndOfFile == true)
			this.bytesLeft = 0;
		else if (this.bytesLeft <= 0)
			this.bytesLeft = 1;
		return this.bytesLeft;
	}


	/**
	 * This method is called to find how many bytes are actually read.
	 */

	public int getProcessedBytes() {
		// At the end, pending bytes cause one byte fewer and mark an extra read; with nothing
		// pending, one byte is added.
		if ((bytesLeft == 0) || (bEndOfFile == true)) {
			if (pendingLen > 0) {
				bytesProcessed--;
				bExtraRead = true;
			}
			else {
				bytesProcessed++;
			}
		}
		return bytesProcessed;
	}


	/**
	 * Print debug messages
	 */
	void out(String s) {
		if (XferUnicodeConverter.bDebug) System.out.println(className + " : " + s);
	}


	/**
	 * Print debug messages in part
	 */
	void out2(String s) {
		if (XferUnicodeConverter.bDebug) System.out.print(s);
	}


}
