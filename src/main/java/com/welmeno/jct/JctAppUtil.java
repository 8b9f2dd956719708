/*
 * Static helpers that read text files, URLs and class-path resources into strings, write strings
 * and serialized objects to files or URLs, copy byte streams, and normalize file paths. The
 * reading methods all pass their stream to readFromStream, and the copy methods pass theirs to
 * copyFile(InputStream, OutputStream). Both of those close the streams they are given. All path
 * helpers rely on homogenizePath, which rewrites both backslash and slash to one separator
 * character.
 */
package com.welmeno.jct;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/** The class is used to get text files and resources
 */
public class JctAppUtil {

	/**
	 * This instance exists only to reach this class, so getResource resolves relative names
	 * against this class's package.
	 */
	private static JctAppUtil ivUtil = new JctAppUtil();

	public static URL getResourceURL(String fileName) {
		return ivUtil.getClass().getResource(fileName);
	}
	public static String getTextFile(String fileName) throws IOException,MalformedURLException {
		InputStream is = null;
		try {
			is = new FileInputStream(fileName);
			return readFromStream(is);
		}
		finally {
			if (is != null) is.close();
		}
	}
	/**
	 * PrintStream never throws on a failed write and only sets an error flag. Checking that flag
	 * after closing turns a failure into an IOException.
	 */
	public static void writeFile(String source, String data) throws IOException {
		FileOutputStream os = new FileOutputStream(source);
		PrintStream out = new PrintStream(os);
		out.print(data);
		out.flush();
		os.flush();
		out.close();
		os.close();
		if (out.checkError())
			throw new IOException("Error writing file " + source);
	}
	/**
	 * Text is decoded with the platform default charset and appended in 255-char chunks until read
	 * returns -1. An empty stream gives "". Closing the reader also closes the caller's stream.
	 */
	public static String readFromStream (InputStream is) throws IOException {
		InputStreamReader isr = null;
		BufferedReader bf = null;
		String result = "";
		try {
			isr = new InputStreamReader(is);
			bf = new BufferedReader(isr);
			char[] buff = new char[255];
			int len = bf.read(buff,0,255);
			while(len > 0) {
				result = result + new String(buff,0,len);
				len = bf.read(buff,0,255);
			}
		}
		finally {
			if(bf != null) {bf.close();}
			if(isr != null) {isr.close();}
		}
		return result;		
	}
	public static String readFile (URL url) throws IOException {
		InputStream is = null;
		try {
			is = url.openStream();
			return readFromStream(is);
		}
		finally {
			if (is != null) is.close();
		}
	}
	/**
	 * If the resource does not exist, getResource returns null, and readFile then fails with a
	 * NullPointerException.
	 */
	public static String getTextResource (String fileName) throws IOException {
		return readFile(ivUtil.getClass().getResource(fileName));
	}
	public static void writeSerializedObject(Object obj, URL url) throws IOException, ClassNotFoundException {
		Object result = null;
		OutputStream os = null;
		ObjectOutputStream oos = null;
		try {
			URLConnection conn = url.openConnection();
			// With output enabled, an HTTP connection sends the serialized object as the request
			// body.
			conn.setDoOutput(true);
			os = conn.getOutputStream();
			oos = new ObjectOutputStream(os);
			oos.writeObject(obj);
			oos.flush();
			// A web request is sent only when its response is read; an error status throws here.
			if (conn instanceof HttpURLConnection) conn.getInputStream().close();
		}
		finally {
			if (oos != null) oos.close();
			if (os != null) os.close();
		}
	}
	/**
	 * Reads exactly one object from the stream that the URL's connection opens.
	 */
	public static Object readSerializedObject(URL url) throws IOException, ClassNotFoundException {
		Object result = null;
		InputStream is = null;
		ObjectInputStream ois = null;
		try {
			is = url.openConnection().getInputStream();
			ois = new ObjectInputStream(is);
			result = ois.readObject();
			is.close();
		}
		finally {
			if (ois != null) ois.close();
			if (is != null) is.close();
		}
		return result;
	}
	public static void writeSerializedObject(Object obj,String source) throws IOException, ClassNotFoundException {
		FileOutputStream fs = new FileOutputStream(source);
		try {
			ObjectOutputStream is = new ObjectOutputStream(fs);
			is.writeObject(obj);
			// The object stream itself is never closed, so it is flushed here to push its buffered
			// data into the file before the file is closed.
			is.flush();
		}
		finally {
			fs.close();
		}
	}
	public static Object readSerializedObject(String source) throws IOException, ClassNotFoundException {
		FileInputStream fs = new FileInputStream(source);
		try {
			ObjectInputStream is = new ObjectInputStream(fs);
			return is.readObject();
		}
		finally {
			fs.close();
		}
	}

    public static final String separatorDos = "\\";
    public static final String separatorUnix = "/";
    public static final String pathSeperator = java.io.File.separator;

    /**
     * Because this goes through ensureTrailingSeparator, it also rewrites every separator to the
     * platform one.
     */
    public static String formatDirectory(String path) {
    	return ensureTrailingSeparator(path);
    }
    /**
     * Removes only one trailing separator and does not normalize the rest. For example, "a/b//"
     * gives "a/b/".
     */
    public static String stripTrailingSeparator(String path) {
    	String result = path;
    	if (hasTrailingSeparator(path)) {
    			result = path.substring(0,path.length() - 1);
    	}
    	return result;
    }
    public static boolean hasTrailingSeparator(String path) {
   		if (path.endsWith(java.io.File.separator)) 
   			return true;
   		if (path.endsWith(separatorDos)) 
   			return true;
   		if (path.endsWith(separatorUnix)) 
   			return true;
    	return false;
    }
    public static String ensureTrailingSeparator(String path) {
    	return ensureTrailingSeparator(path,java.io.File.separator);
    }
    /**
     * "c:/dir" with "\\" becomes "c:\\dir\\". A null path is turned into "", so the result is the
     * separator alone.
     */
    public static String ensureTrailingSeparator(String path,String separator) {
    	String modPath = homogenizePath(path,separator);
    	if (!hasTrailingSeparator(modPath)) {
    		modPath = modPath + separator;
    	}
    	return modPath;
    }
    public static String homogenizePath(String path) {
		return homogenizePath(path,java.io.File.separator);
    }
    public static String homogenizePath(String path,String separator) {
		String newPath = "";
		if (path == null) return newPath;
		newPath = path;
    	// Only the first character of separator is used.
    	char fSep = separator.charAt(0);
    	char dSep = separatorDos.charAt(0);
    	char uSep = separatorUnix.charAt(0);
    	newPath = newPath.replace(dSep,fSep);
    	newPath = newPath.replace(uSep,fSep);
    	return newPath;
    }
    public static String extractFile(String path) {
    	String result = "";
		if (path == null || path.equals("") || hasTrailingSeparator(path)) 
			return result;
		// replace swaps one char for one char, so the index found in the normalized copy also
		// points into the original path. On Unix, "dir\\f.txt" gives index 3 and "f.txt".
		String newPath = homogenizePath(path);
		int indexOf = newPath.lastIndexOf(java.io.File.separator);
		if (indexOf >= 0) result = path.substring(indexOf + 1);
		else result = path;
    	return result;
    }
    public static String extractDir(String path) {
    	String result = "";
		if (path == null || path.equals("")) 
			return result;
		// A path ending in a separator counts as a directory and is returned as is, with its
		// separator kept.
		if (hasTrailingSeparator(path)) 
			return path;
		String newPath = homogenizePath(path);
    	int indexOf = newPath.lastIndexOf(java.io.File.separator);
    	// An index of 0 keeps the root, so "/f" gives "/" rather than "". "a/b/c" gives "a/b",
    	// with the original separators kept. A path with no separator comes back unchanged.
    	if (indexOf >= 0) result = path.substring(0,indexOf == 0 ? 1 : indexOf);
		else result = path;
    	return result;
    }
    public static String makePath(String path,String file) {
    	// The second normalization also rewrites separators inside file. On Windows,
    	// makePath("a","b/c") gives "a\\b\\c".
    	return homogenizePath(ensureTrailingSeparator(path) + file);
    }

/**
 * Answers the string's bytes as decimal values, each followed by '|'.
 */
public static String toAscii(String original)
{	
	byte mine[] = original.getBytes();
	String result = "";
	for (int ix = 0; ix < mine.length; ix++)
	{
		Byte byt = new Byte(mine[ix]);
			// Java bytes are signed, so bytes of non-ASCII characters in the default charset come
			// out negative. "AB" gives "65|66|".
			result = result +  "" + byt.intValue() + "|";
	}
	return result;
}
/**
 * Prints the string's bytes as decimal values, one per line.
 */
public static void printAscii(String original)
{	
	byte mine[] = original.getBytes();
	for (int ix = 0; ix < mine.length; ix++)
	{
		Byte byt = new Byte(mine[ix]);
		System.out.println("" + byt.intValue());
	}
}
		public static void copyFile(URL url, String target) throws IOException {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = url.openStream();
				fos = new FileOutputStream(target);
			}
			catch (Exception eaten) {
				if (is != null) is.close();
				if (fos != null) fos.close();
				// fillInStackTrace resets the rethrown exception's stack trace to this point.
				throw (IOException) eaten.fillInStackTrace();
			}
			// This call takes ownership of both streams and closes them when it is done.
			copyFile(is,fos);
		}
		public static void copyFile(String source, String target) throws IOException {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(source);
				fos = new FileOutputStream(target);
			}
			catch (Exception eaten) {
				if (fis != null) fis.close();
				if (fos != null) fos.close();
				throw (IOException) eaten.fillInStackTrace();
			}
			copyFile(fis,fos);
		}
		/**
		 * Copies in 2000-byte chunks until read returns -1, then closes both streams, including
		 * ones the caller passed in.
		 */
		public static void copyFile(InputStream is, OutputStream os) throws IOException {
			try {
				byte[] buff = new byte[2000];
				int len = is.read(buff,0,2000);
				while(len > 0) {
					os.write(buff,0,len);
					len = is.read(buff,0,2000);
				}
			}
			finally {
				if (is != null) is.close();
				if (os != null) os.close();
			}
		}
	/**
	 * Classes are matched by name, not by identity, so a class of the same name from another class
	 * loader also counts. Only superclasses are walked, not interfaces. hierarchyOf(Integer.class,
	 * Number.class) is true on the second step. A null child gives false.
	 */
	public static boolean hierarchyOf(Class child,Class ancestor) {
		String ancestorName  = ancestor.getName();
		Class curClass  = child;
		while (curClass != null) {
			if (curClass.getName().equals(ancestorName)) return true;
			curClass = curClass.getSuperclass();
		}
		return false;
	}
		public static String CR = "\r";
		public static String LF = "\n";
		/**
		 * This is built once when the class loads, so later changes to CR or LF do not change it.
		 */
		public static String CRLF = CR + LF;
}
