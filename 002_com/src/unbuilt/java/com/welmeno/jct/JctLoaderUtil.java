/*
 * Resolves a starting URL for data from the working directory, an applet's code base, an explicit
 * path or the first command-line argument, and getStartPath returns it.
 */
package com.welmeno.jct;

import java.applet.Applet;
import java.io.File;
import java.net.URL;

public class JctLoaderUtil {

	private Applet ivApplet;
	private URL ivStartPath;

	public JctLoaderUtil() {
		initFromPath(System.getProperty("user.dir"));
	}

	public JctLoaderUtil(Applet applet) {
		URL codebase = applet.getCodeBase();
		ivStartPath = null;
		try {
			// The code base URL is stored as given, without the absolute-file conversion the other
			// constructors apply.
			ivStartPath = codebase;
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace(System.out);
		}
	}

	public JctLoaderUtil(String path) {
		initFromPath(path);
	}

	/**
	 * With no arguments the process exits with status -1.
	 */
	public JctLoaderUtil(String args[]) {
		if (args.length == 0) {
			System.out.println("Expected first argument to be the data path");
			System.out.println("Exiting");
			System.exit(-1);
		}
		try {
			ivStartPath = new File(args[0]).getAbsoluteFile().toURI().toURL();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace(System.out);
			throw new IllegalArgumentException(e);
		}
	}

	public URL getStartPath() {
		return ivStartPath;
	}

	private void initFromPath(String path) {
		// Execute this code when running from Application
		try {
			// A relative path resolves against the working directory, so "data" under /app becomes
			// file:/app/data, with a trailing slash if that directory exists.
			ivStartPath = new File(path).getAbsoluteFile().toURI().toURL();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace(System.out);
			// Conversion failures are printed, then rethrown unchecked, so construction fails
			// instead of leaving a null start path.
			throw new IllegalArgumentException(e);
		}
	}
}
