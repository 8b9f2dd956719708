package com.ibm.ras;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Stand-in for com.ibm.ras.RASConsoleHandler of the absent com.ibm.ras logging toolkit: writes
 * its formatted events to the console (the process's standard output, also when System.out has
 * been redirected into the log).
 */
public class RASConsoleHandler extends RASHandler {

	private PrintStream console = null;

	public RASConsoleHandler() {
		this("", "");
	}

	public RASConsoleHandler(String name) {
		this(name, "");
	}

	public RASConsoleHandler(String name, String description) {
		super(name, description);
	}

	public void openDevice() {
		console = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
		deviceOpen = true;
	}

	public void writeEvent(RASIEvent event) {
		if (!deviceOpen)
			openDevice();
		RASIFormatter formatter = findFormatter(event);
		if (formatter != null)
			console.println(formatter.format(event));
	}
}
