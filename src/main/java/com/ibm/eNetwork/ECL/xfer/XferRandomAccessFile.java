package com.ibm.eNetwork.ECL.xfer;

import java.io.IOException;
import java.io.RandomAccessFile;

/* Random access file that converts CR-LF to the nonIbm terminator and
 * drops ctl-z characters in ASCII transfers.
 */
public class XferRandomAccessFile extends RandomAccessFile {

	protected int state;
	protected boolean bNonIbmText;
	protected byte[] nonIbmTerminator;
	protected boolean bASCIItypeTransfer;

	int test;

	/* Constructor
	 */
	public XferRandomAccessFile(String fileLoc, boolean convert,
		byte[] nonIbmTerminator, boolean ascii)
			throws IOException {
		super(fileLoc, "rw");
		this.bNonIbmText = convert;
		this.nonIbmTerminator = nonIbmTerminator;
		this.bASCIItypeTransfer = ascii;
		state = 0;
	}

	/* Extract bytes from buffer and replace embedded CR-LF sequences with
	 * the nonIbm terminator bytes.
	 * All of the buffer is used and therefore the number of bytes
	 * transferred is the number of bytes specified.
	 */
	public void write(byte buf[], int off, int length) throws IOException {
		byte b;

		// Bytes are written unchanged unless both convert and ascii are set.
		if(!(this.bNonIbmText & this.bASCIItypeTransfer)){
			super.write(buf, off, length);
			return;
		}
		int len = length;
		// state persists across calls, so a CR ending one buffer still pairs with an LF that
		// starts the next.
		while(len > 0) {
			b = buf[off++];
			len--;
			switch(state) {
				case 0:
					if(b == 0x0d){
						state = 1;
					}
					else if(bASCIItypeTransfer && (b == 26)) {
						;
					}
					else {
						super.write(b);
					}
					break;
				case 1:
					state = 0;
					if (b == 0x0a) {
						/*
						 * For non IBM host the CR-NL sequence is converted to
						 * nonIbmTerminator string, before being written to the
						 * file.
						 */
						super.write(nonIbmTerminator, 0, nonIbmTerminator.length);
					}
					else if (b == 0x0d) {
						// A CR before another CR is data; the second one may open the CR LF.
						super.write(0x0d);
						state = 1;
					}
					else {
						// A CR not followed by LF is written back together with the byte after it.
						super.write(0x0d);
						super.write(b);
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Write the terminator bytes unchanged.
	 */
	public void writeCRLF(byte buf[]) throws IOException {
		super.write(buf);
	}

}
