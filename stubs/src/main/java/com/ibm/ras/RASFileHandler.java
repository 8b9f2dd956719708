package com.ibm.ras;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Stand-in for com.ibm.ras.RASFileHandler of the absent com.ibm.ras logging toolkit: a handler
 * that appends its formatted events, one a line, to a file.
 */
public class RASFileHandler extends RASHandler {

	/** The open file, or null. */
	protected PrintWriter pWriter = null;

	private String fileName = null;

	public RASFileHandler() {
		this("", "");
	}

	public RASFileHandler(String name) {
		this(name, "");
	}

	public RASFileHandler(String name, String description) {
		super(name, description);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void openDevice() {
		if (fileName == null)
			return;
		try {
			pWriter = new PrintWriter(new FileOutputStream(fileName, true), true);
			deviceOpen = true;
		} catch (IOException e) {
			System.err.println("Unable to open the log file " + fileName + ": " + e);
		}
	}

	public void writeEvent(RASIEvent event) {
		if (!deviceOpen)
			openDevice();
		RASIFormatter formatter = findFormatter(event);
		if (deviceOpen && formatter != null)
			pWriter.println(formatter.format(event));
	}
}
