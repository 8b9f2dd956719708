package com.ibm.eNetwork.ECL.xfer;

import java.io.FileOutputStream;
import java.io.IOException;

/* File output stream that converts CR-LF to the nonIbm terminator and
 * drops ctl-z characters in ASCII transfers (the stream twin of
 * XferRandomAccessFile, used when the received file is not appended to).
 */
public class XferFileOutputStream extends FileOutputStream {

	protected int state;
	protected boolean bNonIbmText;
	protected byte[] nonIbmTerminator;
	protected boolean bASCIItypeTransfer;

	/* Constructor
	 */
	public XferFileOutputStream(String fileLoc, boolean convert,
		byte[] nonIbmTerminator, boolean ascii)
			throws IOException {
		super(fileLoc);
		this.bNonIbmText = convert;
		this.nonIbmTerminator = nonIbmTerminator;
		this.bASCIItypeTransfer = ascii;
		state = 0;
	}

	/* Extract bytes from buffer and replace embedded CR-LF sequences with
	 * the nonIbm terminator bytes.
	 */
	public void write(byte buf[], int off, int length) throws IOException {
		byte b;

		if(!(this.bNonIbmText & this.bASCIItypeTransfer)){
			super.write(buf, off, length);
			return;
		}
		int len = length;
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
						super.write(nonIbmTerminator, 0, nonIbmTerminator.length);
					}
					else if (b == 0x0d) {
						super.write(0x0d);
						state = 1;
					}
					else {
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
