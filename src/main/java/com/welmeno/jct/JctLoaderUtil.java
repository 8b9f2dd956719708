/*
 * Resolves a base URL for loading data from the working directory, a given path, the first command
 * line argument or an applet's code base. File paths become absolute file URLs. If building the
 * URL fails, the error is printed and the URL stays null, which getStartPath then returns.
 */
package com.welmeno.jct;

import java.applet.Applet;
import java.io.File;
import java.net.URL;

public class JctLoaderUtil {
public JctLoaderUtil() {
	String startPath = System.getProperty("user.dir");
	initFromPath(startPath);
}

public JctLoaderUtil(String args[]) {
	// check for data path argument
	if (args.length == 0) {
		// Without an argument, the process exits with status -1.
		System.out.println("Expected first argument to be the data path");
		System.out.println("Exiting");
		System.exit(-1);
	}

	try {
		ivStartPath = new URL("file://" + new File(args[0]).getAbsolutePath());
	} catch (Exception e) {
		System.out.println(e);
		e.printStackTrace(System.out);
	}
}

public JctLoaderUtil(String startPath) {
	initFromPath(startPath);
}

public JctLoaderUtil(Applet a) {
	URL codeBase = a.getCodeBase();
	
	ivStartPath = null;
	try {
		ivStartPath = codeBase;
	} catch (Exception e) {
		System.out.println(e);
		e.printStackTrace(System.out);
	}
}

private void initFromPath(String startPath) {
	try {
		ivStartPath = new URL("file://" + new File(startPath).getAbsolutePath());
	} catch (Exception e) {
		System.out.println(e);
		e.printStackTrace(System.out);
	}
}

public URL getStartPath() {
	return ivStartPath;
}

private URL ivStartPath;
private Applet ivApplet;
}
