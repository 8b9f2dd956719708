package com.welmeno.jct;

import java.io.BufferedReader;
import java.io.File;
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

/**
 * Utilities class for various system-level operations.
 * 
 */
public class 
JctAppUtil
{
	private static JctAppUtil ivUtil = new JctAppUtil(); 
	public static final String separatorDos = "\\";
	public static final String separatorUnix = "/";
	public static final String pathSeperator = File.separator;
	public static String CR = String.valueOf('\r');
	public static String LF = String.valueOf('\n');
	public static String CRLF = CR+LF;

	/**
	 * Copies the contents of one stream to another and closes both
	 * @param   fin   source stream
	 * @param   fout   destination stream
	 * @exception   IOException exception if file operations fail
	 */
	public static void
	copyFile(InputStream fin, OutputStream fout) 
		throws IOException 
	{
  		try {
  			byte[] buffer = new byte[2000];
  			int res = fin.read (buffer, 0, 2000);
  			while (res > 0) {
   				fout.write (buffer, 0, res);
   				res = fin.read (buffer, 0, 2000);
  				}
  		}
  		finally {
			if (fin != null)
				fin.close();
			if (fout != null)
				fout.close();
  		}
	}
	/**
	 * Copies the contents of one file to another
	 * @param   from   input file path name
	 * @param   to   output file path name
	 * @exception   IOException exception if file operations fail
	 */
	public static void
	copyFile(String from, String to) 
		throws IOException 
	{
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			fin = new FileInputStream(from);
			fout = new FileOutputStream(to);
		}
		catch (Exception e) {
			if (fin != null)
				fin.close();
			if (fout != null)
				fout.close();
			throw (IOException) e.fillInStackTrace();
		}
		copyFile(fin, fout);
	}
	/**
	  * Copies the contents of a URL to a file
	  * @param   url   source URL
	  * @param   to   output file path name
	  * @exception   IOException exception if file operations fail
	  */
	public static void
	copyFile(URL url, String to) 
		throws IOException 
	{
		InputStream fin = null;
		FileOutputStream fout = null;
		try {
			fin = url.openStream();
			fout = new FileOutputStream(to);
		}
		catch (Exception e) {
			if (fin != null)
				fin.close();
			if (fout != null)
				fout.close();
			throw (IOException) e.fillInStackTrace();
		}
		copyFile(fin, fout);
	}
	/**
	 * Returns the path using the system separator, with a trailing
	 * separator appended if it has none.
	 * @param str String that denotes a directory
	 * @return the path ending with a separator
	 */
	public static String
	ensureTrailingSeparator(String str) {
		return ensureTrailingSeparator(str, File.separator);		
	}
	/**
	 * Returns the path with all separators replaced by the given one,
	 * with that separator appended if it has no trailing separator.
	 * @param str String that denotes a directory
	 * @param sep The separator string
	 * @return the path ending with a separator
	 */
	public static String
	ensureTrailingSeparator(String str, final String sep) {
		String s = homogenizePath(str, sep); 
		// Check to see if it ends with a separator
		if (!hasTrailingSeparator(s))
			return s+sep;
		return s;
	}
	/**
	 * Returns just the directory part of a fully qualified file path
	 * @param path String containg a path to be cleared of file base name
	 */
	public static String
	extractDir(String path) 
	{
		String s = "";
		if (path== null || path.equals("")) 
			return s;
		if (hasTrailingSeparator(path)) 
			return path;
		s = homogenizePath(path);
		int ndx = s.lastIndexOf(File.separator);
		if ( ndx > 0 )
			return path.substring(0,ndx );
		return path;
	}
	/**
	 * Returns just the file name a fully qualified file path or
	 * just the base part of a file name
	 * @param path String containg a file (+path) to be cleared of path
	 */
	public static String
	extractFile(String path) 
	{
		String s = "";
		if (path== null || path.equals("")) {
			return s;
		}
		if (hasTrailingSeparator(path)) {
			return s;
		}
		s = homogenizePath(path);
		int ndx = s.lastIndexOf(File.separator);
		if ( ndx >= 0 ) 
			return path.substring(ndx+1);
		return path;
	}
	/**
	 * formats a directory name to ending with a trailing separator
	 */
	public static String
	formatDirectory(String dir) 
	{
		return ensureTrailingSeparator(dir);		
	}
	/**
	 * Return an url for the named resource, using this class' class loader.
	 */
	public static URL
	getResourceURL(String resourceName) {
		return ivUtil.getClass().getResource(resourceName);
	}
	public static String
	getTextFile(String fileName) 
		throws IOException, MalformedURLException
	{
		InputStream is = null;
		try {
			is = new FileInputStream(fileName);
			return readFromStream(is);	
		}
		finally {
			if (is != null)
				is.close();
		}
	}
	/**
	 * Returns a text resource in this class' package named be the
	 * parameter resourceName
	 */
	public static String
	getTextResource(String resourceName)
		throws IOException
	{
		URL url = ivUtil.getClass().getResource(resourceName);
		return JctAppUtil.readFile(url);
	}
	/**
	 * Checks a string for ending with an ASCII (dos or unix) separator 
	 * char.
	 */
	public static boolean
	hasTrailingSeparator(String str) 
	{
		if ( str.endsWith(File.separator) ) 
			return true;		
		if ( str.endsWith(separatorDos) ) 
			return true;		
		if ( str.endsWith(separatorUnix) ) 
			return true;		
		return false;		
	}



	/**
	 *	Determine whether a given class is, or extends, the target class,
	 *  comparing the classes by name.
	 */

	public static boolean
	hierarchyOf(Class mbr, Class top) {
		String topName = top.getName();
		Class c = mbr;
		while (c != null) {
			if (c.getName().equals(topName) )
				return true;
			c = c.getSuperclass();
		}
		return false;
	}    




	/**
	 * Given a path string, make sure that all path seperator characters 
	 * are the Default for this system. This method is used when 
	 * determining whether two paths are physically the same.
	 */
	public static String
	homogenizePath(String str) {
		return homogenizePath(str, File.separator);
	}
	/**
	 * Given a path string, make sure that all path seperator characters 
	 * are the same as the first character of the second parameter.
	 * This method is used when determining whether two paths are
	 * physically the same.
	 */
	public static String
	homogenizePath(String str, final String sep) 
	{
		String s = "";
		if (str== null) {
			return s;
		}
		s = str;
		char sep2 = sep.charAt(0);
		char dos = separatorDos.charAt(0);
		char unx = separatorUnix.charAt(0);
		s = s.replace(dos, sep2);	
		s = s.replace(unx, sep2);
		return s ;
	}
	// ---------- makePath (String,String)---------------------------
	/**
	 * make a file out of directory and filename.
	 */
	public static String
	makePath(String path, String subPath) {
		String s = ensureTrailingSeparator(path)+subPath;
		return homogenizePath(s);
	}

	/**
	 * For debugging system problems. 
	 */
	public static void
	printAscii(String str) {
		byte[] ar = str.getBytes();
		for (int index = 0; index< ar.length; index++) {
			Byte b = new Byte(ar[index]);
			System.out.println(String.valueOf(b.intValue()));	
		}		
	}
	public static String
	readFile(URL url) throws IOException
	{
		InputStream is = null;
		try {
			is = url.openStream();
			return readFromStream(is);	
		}
		finally {
			if (is != null)
				is.close();	
		}
	}
	public static String
	readFromStream(InputStream is) 
		throws IOException 
	{
		String res = ""; 
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			inputStreamReader = new InputStreamReader(is);
			bufferedReader = new BufferedReader(inputStreamReader);
			char[] buffer = new char[255];
			int response = bufferedReader.read(buffer, 0, 255);
			while (response > 0) {
				res = res + new String(buffer, 0, response);
				response = bufferedReader.read(buffer, 0, 255);
			}
		}
		finally {
			if (bufferedReader != null)
				bufferedReader.close();
			if (inputStreamReader != null)
				inputStreamReader.close();
		}
		return res;
	}
	public static Object
	readSerializedObject(String file) 
		throws IOException, ClassNotFoundException 
	{
		FileInputStream istream = new FileInputStream(file);
		try {
			ObjectInputStream objectStream = new ObjectInputStream(istream);
			Object obj = objectStream.readObject();
			return obj;
		}
		finally {
			istream.close();
		}
	}
	public static Object
	readSerializedObject(URL url) 
		throws IOException, ClassNotFoundException 
	{
		URLConnection con = null;
		InputStream istream = null;
		ObjectInputStream objectStream = null;
		try {
			con = url.openConnection();
			istream = con.getInputStream();
			objectStream = new ObjectInputStream(istream);
			Object obj = objectStream.readObject();
			istream.close();
			return obj;
		}
		finally {
			if (objectStream != null)
				objectStream.close();
			if (istream != null)
				istream.close();
		}
	}
	/**
	 *	Removes the trailing path separator char from a path.
	 *	@param dir the path to be stripped.
	 *	@return the new path stripped of the separator.
	 */
	 
	public static String 
	stripTrailingSeparator(String dir) {
		if ( hasTrailingSeparator(dir) )
			return dir.substring(0, dir.length()-1);
		return dir;
	}
	public static String
	toAscii(String str) {
		byte[] ar = str.getBytes();
		String res = "";
		for (int index = 0; index< ar.length; index++) {
			Byte b = new Byte(ar[index]);
			res = res + ""+b.intValue()+"|";	
		}
		return res;
	}
	/**
	 * Creates a new file with the specfied name and writes the
	 * specified string to it.
	 * @param fileName the name of the file to be created.
	 * @param contents the string contents to put in the new file.
	 */
	public static void
	writeFile(String fileName, String contents) 
		throws IOException 
	{
		FileOutputStream fileOut = new FileOutputStream(fileName);
		PrintStream printer = new PrintStream(fileOut);
		printer.print(contents);
		printer.flush();
		fileOut.flush();
		printer.close();
		fileOut.close();
		if (printer.checkError())
			throw new IOException("Error writing file " + fileName);
	}
	public static void
	writeSerializedObject(Object obj, String file) 
		throws IOException, ClassNotFoundException 
	{
		FileOutputStream ostream = new FileOutputStream(file);
		try {
			ObjectOutputStream objectStream = new ObjectOutputStream(ostream);
			objectStream.writeObject(obj);
			objectStream.flush();
		}
		finally {
			ostream.close();
		}
	}
	public static void
	writeSerializedObject(Object obj, URL url) 
		throws IOException, ClassNotFoundException 
	{
		URLConnection con = null;
		OutputStream ostream = null;
		ObjectOutputStream objectStream = null;
		try {
			con = url.openConnection();
			con.setDoOutput(true);
			ostream = con.getOutputStream();
			objectStream = new ObjectOutputStream(ostream);
			objectStream.writeObject(obj);
			objectStream.flush();	
			// A web request is sent only when its response is read; an error status throws here.
			if (con instanceof HttpURLConnection)
				con.getInputStream().close();
		}
		finally {
			if (objectStream != null)
				objectStream.close();
			if (ostream != null)
				ostream.close();
		}
	}
}
