package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import netscape.security.PrivilegeManager;

public class JNILoader implements TraceProducer {
	
  static final String fs = System.getProperty("file.separator");
	static final int MAX_DLL_VERSIONS = 100;

	// JNI component identifiers: identifiers are to be
	// used with the loadFiles method to select files
	// which require loading for a JNI component
	public static final int SELECT_PRINTER = 0;
	static final int SELECT_PRINTER_WINDOWS = 0;

	// JNI component classfile array: indexes based on JNI component id
	// List classfiles per JNI component
	static final String[][] CLASSFILES = { 	
	 										{
	 	                                    	"com" + fs + "ibm" + fs +
	 	                                   		"eNetwork" + fs + "HOD" + fs +
	 	                                   		"jni" + fs +
	 	                                   		"WinPrint.class",
	 	                                   	
	 	                                   		"com" + fs + "ibm" + fs +
	 	                                   		"eNetwork" + fs + "HOD" + fs +
	 	                                   		"jni" + fs +
	 	                                   		"NativePrinter.class"
	 										
	 	                                  	},
	 	                                  };

	static final String[][] CLASSNAMES = { // compiled-class identification
		  								    {
	 	                                    	"com.ibm.eNetwork.HOD.jni.WinPrint.class",
	 	                                   		"com.ibm.eNetwork.HOD.jni.NativePrinter.class"
 										
                                  	        }
		
	};

	// JNI component classfile URL array: indexes based on JNI component id
	// List classfile URL names per JNI component
	static final String[][] CLASSURLS = {
	 	                                    {
	 	                                    	"com/ibm/eNetwork/HOD/jni/WinPrint.class",
	 	                                    	"com/ibm/eNetwork/HOD/jni/NativePrinter.class"
	 	                                   	
	 	                                    }
	 	
	 	                                   };
	
	 	// JNI component  array: indexes based on JNI component id
	 	// List DLL URL names per JNI component
	 	static final String[][] LIBRARIES = { { 
	 		"hodprint.dll"
	 	 	                                  } };

	 	// JNI messages
	 	static final String JNI_MSG_FILE = "jniload";
	
	
	private String[] dllsToLoad;	// dlls for component
	private Environment env;		// environment
	private String urlSource;		// source of dlls
	private final String dllPath = "";
	protected int traceLevel;
	private TraceListener traceListener;
	private String traceCorrelator = "A";
	private String className = getClass().getName();
	
	// default constructor
	public JNILoader() {
		// handle tracing
		if (BeanTrace.getTraceListeners().size() > 0)
			traceListener = (TraceListener) BeanTrace.getTraceListeners()
					.elementAt(0);
		if (traceListener != null)
			traceListener.traceEvent(new TraceEvent(this, this,
					0, traceCorrelator, "registered"));
	};

	// constructor - with HOD Environment
	public JNILoader(Environment env) {

		// invoke default construct
		this();

		// keep the environment
		this.env = env;

		// files are downloaded from the applet code base
		this.urlSource = env.getApplet().getCodeBase().toString();

	};

	// * This function is used for loading all files (class, dll, jar, etc) *
	// * required for a specific JNI component. The only parameter indicates
	// * the id of a JNI component for which files are requested *
	// * 
	// * Function returns list of actual classes *
	// * */
	
	public Class[] loadFiles(int id) throws JNILoadException {
		// local data
		int jDex = 0;
		int cDex = 0;
		Class[] primClass = null;
		String className = null;
		String curOS = System.getProperty("os.name").toUpperCase();

		// select the file group for the requested component
		switch (id) {
			case SELECT_PRINTER:
				
				// check for valid OS type
				if (File.separatorChar != '/') {
					if (curOS.startsWith("W")) {
					    cDex = SELECT_PRINTER_WINDOWS;
					} else 
						throw new JNILoadException(env.getMessage(
								JNILoader.JNI_MSG_FILE, "JNI_OS_INVALID_ERROR",
								curOS));
						
				}	else
					throw new JNILoadException(env.getMessage(
							JNILoader.JNI_MSG_FILE, "JNI_OS_INVALID_ERROR",
							curOS));

				
				break;

			default:
				throw new JNILoadException(env.getMessage(
						JNILoader.JNI_MSG_FILE, "JNI_GROUP_INVALID_ERROR",
						new Integer(id).toString()));
		}
		
	    primClass = new Class[CLASSNAMES[cDex].length];

		// process specified groups
		try {
			// delete previously downloaded dlls
			deleteDLLs(cDex);
			// download necessary dlls
			downloadDLLs(cDex);
			// download wrapper classes
			downloadWrapperClasses(cDex);
			// load libraries
			loadLibraries(cDex);
		} catch (JNILoadException e) {
			throw e;
		}
		
		// re-create class objects from names
		// return array of classes created
		try {
			for (jDex = 0; jDex < CLASSNAMES[id].length; jDex++) {
				className=CLASSNAMES[id][jDex].substring(0, CLASSNAMES[id][jDex].lastIndexOf("."));
				primClass[jDex] = Class.forName(className);
			}
			return primClass;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_CLASS_CREATION_ERROR", className));

		}

	}

	//===========================================================================
	// Function: deleteDLLs(int cDex)
	// Function deletes files for specified group
	// cDex, index of the group to be processed
	// function returns void
	//===========================================================================

	public void deleteDLLs(int cDex) {
		int i = 0;
		String destPath = null;
		String srcFile = null;
		File f = null;
		String[] tempFiles = null;

		destPath = findTempDir();

		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}
			
		File directory = new File(destPath);
		tempFiles = directory.list();

		if (tempFiles != null) {
			for (i = 0; i < tempFiles.length; i++) {
				srcFile = destPath + tempFiles[i];
				// check all dlls on the list
				for (int j = 0; j < LIBRARIES[cDex].length; j++) {
					String targetDllStr = destPath + LIBRARIES[cDex][j];
					if (srcFile.length() >= targetDllStr.length() &&
					    srcFile.substring(0, targetDllStr.length()).equals(targetDllStr)) {
						f = new File(srcFile);
						try {
							f.delete();
							if (traceLevel >= 2) {
								traceMessage(className + "." + "deleteDLLS "
									+ f + " deleted.");
						    }
						} catch (SecurityException e) {
								if (traceLevel >= 2)
									traceMessage(className + "."
										+ "deleteDLLS " + f
										+ " not deleted - security exception."
									);        
						}
					}
				}
			}
		}
	}

	//=============================================================================
	// Function: downloadDLLs(int cDex)
	// Function copies dlls for specified groups
	// cDex, index of the group to be processed
	// function throws JNILoadException if download is unsuccessful
	//=============================================================================
	public void downloadDLLs(int cDex) throws JNILoadException {
		int num = 0;
		String destPath = null;

		// find directory
		destPath = findTempDir();

		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}
		
		// copy dll from srcFile to destFile via URL
		dllsToLoad = new String[LIBRARIES[cDex].length];

		JNILOOP: for (int i = 0; i < LIBRARIES[cDex].length; i++) {

			String srcFile = destPath + LIBRARIES[cDex][i];
			File f = new File(srcFile);

			try {
				if (f.exists()) {
					for (num = 1; num <= MAX_DLL_VERSIONS; num++) {

						f = new File(srcFile + "." + num);
						if (!f.exists()) {
							dllsToLoad[i] = srcFile + "." + num;
							copyURL(urlSource + dllPath + LIBRARIES[cDex][i],
									srcFile + "." + num);
							checkFile(srcFile + "." + num, LIBRARIES[cDex][i]);
							if (traceLevel >= 2)
								traceMessage(className + "." + "downloadDLLs "
										+ urlSource + dllPath
										+ LIBRARIES[cDex][i] + " copied to "
										+ srcFile);

							break;
						}
					}
					if (num > MAX_DLL_VERSIONS) {
						throw new JNILoadException(env.getMessage(
								JNILoader.JNI_MSG_FILE,
								"JNI_DLL_VERSIONS_ERROR", srcFile));
					}

					continue JNILOOP;

				} else {
					dllsToLoad[i] = srcFile;
					copyURL(urlSource + dllPath + LIBRARIES[cDex][i], srcFile);
					checkFile(srcFile);
					if (traceLevel >= 2)
						traceMessage(className + "." + "downloadDLLs "
								+ urlSource + dllPath + LIBRARIES[cDex][i]
								+ " copied to " + srcFile);
				}
			} catch (SecurityException e) {
				throw new JNILoadException(e.getMessage());
			} catch (JNILoadException e) {
				throw e;
			}

		}

	}

	//===================================================================
	// Function: downloadWrapperClasses(int cDex)
	// Function load  wrapper classes for specified group
	// cDex, group to process
	// function returns nothing
	//===================================================================
	public void downloadWrapperClasses(int cDex) throws JNILoadException {
		
		// local data
		String destPath = null;

		// obtain location
		destPath = parseClassPath(); 

		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}
		
		formJniClassPath(destPath); 

		// copy class file from srcFile to destFile via URL 
		for (int i = 0; i < CLASSURLS[cDex].length; i++) {
			try {
				copyURL(urlSource + CLASSURLS[cDex][i], destPath
						+ CLASSFILES[cDex][i]);
				checkFile(destPath + CLASSFILES[cDex][i]);
				if (traceLevel >= 2)
					traceMessage(className + "." + "downWrapperClasses "
							+ urlSource + CLASSURLS[cDex][i] + " copied to "
							+ destPath + CLASSFILES[cDex][i]);
			} catch (JNILoadException e) {
				throw e;
			}
		}

	}


	//===================================================================
	// Function: checkFile(String fileName) 
	// Function verifies integrity of a file
	// filename to be verified
	// function returns nothing
	//===================================================================	
	public void checkFile(String fileName) throws JNILoadException {
		int i = 0;
		
		// pull just file name from path
		i = fileName.lastIndexOf(fs);
		if (i == -1)
			i = 0;
		else
			i++;
		checkFile(fileName, fileName.substring(i));
	}

	// verifies fileName against the expected sum registered for baseName
	private void checkFile(String fileName, String baseName) throws JNILoadException {
		// local data
		MD5FactoryJNI factory = null;
		MD5LookupJNI md5lookup = null;
		BufferedInputStream in = null;

		// file to be verified
		File output=new File(fileName);

		// create object to compute MD5 sum and object to look up the expected sum
		factory = new MD5FactoryJNI();
		md5lookup = new MD5LookupJNI();
		
		try {
			in = new BufferedInputStream(new FileInputStream(output));
		} catch (FileNotFoundException e) {
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_FILE_NOT_FOUND_ERROR", fileName)
					+ "\n" + e.toString());
		}
		String md5Sum1 = factory.makeMD5(in);
		String md5Sum2 = md5lookup.getMD5(baseName);

		// check sums
		if (!md5Sum2.equals(md5Sum1)) {
			// if not same, delete the file and report an integrity error
			try {
				output.delete();
			} catch (SecurityException e) {
				if (traceLevel >= 2)
					traceMessage(className + "." + "checkFile " + fileName
							+ " not deleted - security exception.");
			}
			if (traceLevel >= 2)
				traceMessage(className + "." + "checkFile " + fileName
						+ " file integrity error.");
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_FILE_INTEGRITY_ERROR", fileName));
		}
	}

	//-------------------------------------------------------------------
	// Function: loadLibraries
	// Function for loading libraries for specified component
	// group, group to process
	// error, if unsuccessful
	//-------------------------------------------------------------------
	public void loadLibraries(int cDex) throws JNILoadException {
		try {
      PrivilegeManager.enablePrivilege("UniversalLinkAccess");
      PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Exception e) {
			System.out.println("Enable link Privilege failed.");
			e.printStackTrace();
		}

		int i = 0;
		try {
			for (i = 0; i < dllsToLoad.length; i++) {
				System.load(dllsToLoad[i]);
				if (traceLevel >= 2)
					traceMessage(className + "." + "loadLibraries "
							+ dllsToLoad[i] + " loaded.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_DLL_LOAD_ERROR", dllsToLoad[i]) + "\n" + e.toString());
		} catch (Error e) {
			e.printStackTrace();
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_DLL_LOAD_ERROR", dllsToLoad[i]) + "\n" + e.toString());
		}

	}

	//-------------------------------------------------------------------
	// Function: parseClassPath
	// function to parse classpath
	// nothing
	// String, found path
	//-------------------------------------------------------------------

	private String parseClassPath() {

		String rsp = "";
		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalPropertyRead");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}

		String cPath = System.getProperty("java.class.path");
		String ps = System.getProperty("path.separator");
		String fs = System.getProperty("file.separator");

		boolean found = false;
		for (StringTokenizer st = new StringTokenizer(cPath, ps); st
				.hasMoreElements();) {
			rsp = st.nextToken();
			if (rsp.endsWith("java" + fs + "classes")) {
				found = true;
				break;
			} else if (rsp.endsWith("java" + fs + "classes\\")) {
				found = true;
				break;
			}
		}

		if (!found) {
			for (StringTokenizer st = new StringTokenizer(cPath, ps); st
					.hasMoreElements();) {
				rsp = st.nextToken();
				if (rsp.endsWith("java" + fs + "trustlib")) {
					found = true;
					break;
				} else if (rsp.endsWith("java" + fs + "trustlib\\")) {
					found = true;
					break;
				}
			}
		}
		rsp += fs;
		return rsp;
	}

	//---------------------------------------------------------------------- 
	// function: findTempDir()
	// purpose: finds directory to store files
	// parameters: none
	// returns: string, directory path where files should reside
	//----------------------------------------------------------------------
	private String findTempDir() {
		// security permission check
		String userhome;
		try {
      PrivilegeManager.enablePrivilege("UniversalPropertyRead");
		} catch (Exception e) {
			System.out.println("Enable property access privilege failed.");
			e.printStackTrace();
		}
		userhome = System.getProperty("user.home");
	
		return checkPath(userhome);
	}

	//---------------------------------------------------------
	// Function: removeFile(String filespec)
	// purpose: delete a file
	// filespec, file to delete
	// nothing
	//---------------------------------------------------------

	private void removeFile(String filespec) {

		java.io.File f = new File(filespec);

		f.delete();
		return;

	}

	//--------------------------------------------------------------
	// function: copyURL(String url, String destPath)
	// purpose: copy a URL to a local filesystem path
	// url, url to copy
	// destPath, full path to store URL
	// error, if unsuccessful
	//--------------------------------------------------------------
	private void copyURL(String url, String destPath) throws JNILoadException {

		java.io.InputStream is = null;
		java.io.OutputStream os = null;
		int i = 0;
		int c = 0;
		String ftype = null;
		BufferedInputStream inp = null;

		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalConnect");
      PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}

		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}
	
		try {

			// dlls are fetched with the last character of the name replaced by '_'
			String newUrl = url;
			if (newUrl.endsWith(".dll")) {
				String tempUrl = newUrl.substring(0, newUrl.length() - 1);
				newUrl = tempUrl.concat("_");
			}

			URL u = new URL(newUrl);
			URLConnection uc = u.openConnection();
			is = uc.getInputStream();
			String file = destPath.substring(destPath.lastIndexOf(fs) + 1,
					destPath.length());
			String dir = destPath.substring(0, destPath.lastIndexOf(fs));
			File userDir = new File(dir);
			userDir.mkdirs();
			File userFile = new File(userDir, file);
			os = new FileOutputStream(userFile);
			int bsize = 256;
			i = 0;
			byte[] bbuf = new byte[bsize];
			int bytesRead = is.read(bbuf);
			while (bytesRead != -1) {
				os.write(bbuf, 0, bytesRead);
				i += bytesRead;
				bytesRead = is.read(bbuf);
			}

			is.close();
			os.flush();
			os.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_FILE_DOWNLOAD_ERROR", destPath, url)
					+ "\n" + e.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_FILE_DOWNLOAD_ERROR", destPath, url)
					+ "\n"
					+ env.getMessage(JNILoader.JNI_MSG_FILE,
							"JNI_FILE_WRITE_ERROR", destPath));
		} catch (IOException e) {
			e.printStackTrace();
			throw new JNILoadException(env.getMessage(JNILoader.JNI_MSG_FILE,
					"JNI_FILE_DOWNLOAD_ERROR", destPath, url)
					+ "\n" + e.toString());
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (os != null)
					os.close();
			} catch (IOException e) {
			}
			is = null;
			os = null;
			ftype = null;
			inp = null;

			// request garbage collection
			System.gc();
		}

	}
	//---------------------------------------------------------------------------
	// Function: formJniClassPath(String cPath)
	// purpose: create the directory for class file storage
	// cPath, directory to create
	// nothing
	//---------------------------------------------------------------------------
	private void formJniClassPath(String cPath) {
		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalConnect");
      PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}

		// Check for security permission
		try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {
			System.out.println("Enable file Privilege failed.");
			e.printStackTrace();
		}

		// create necessary directory for class file storage
		File userDir = new File(cPath);
		userDir.mkdirs();
	}

	//----------------------------------------------------------------------                                                                   
	// function: checkPath(String dir)
	// purpose: checks to see if directory has proper form for file manipulation
	// directory name
	// formatted directory name
	//----------------------------------------------------------------------
	public static String checkPath( String dir ) {
	 

	  if ( dir.endsWith("\\") ) {
	    return ( dir );
	  } else {
	    return ( dir + "\\" );
	  }
	} 
	
	//
	// accepts a debug message and passes it to the trace listener
	//
	protected void traceMessage(String msg) {
		if (traceListener != null)
			traceListener
					.traceEvent(new TraceEvent(this, this,
							4, "JNILoad", msg));
	}

	// --------------------------------------------------------------------------
	// Bean Properties
	// --------------------------------------------------------------------------

	/**
	 * setTrace Level to one of : <br>
	 * TraceEvent.INFORMATIONAL - lowest severity level (meant for trace
	 * messages) TraceEvent.WARNING - medium severity level (meant for warning /
	 * exception messages) TraceEvent.ERROR - higest severity level (meant for
	 * error message) TraceEvent.NONE - no messages (disables trace messages)
	 * 
	 * @param level
	 *            , trace level
	 */

	public void setTraceLevel(int level) throws PropertyVetoException {
		traceLevel = level;
	}

	/**
	 * getTraceLevel
	 * 
	 * @return int, trace level
	 */

	public int getTraceLevel() {
		return (traceLevel);
	}

	// see TraceProducer interface

	public String getComponent() {
		return "Config";
	};

	public String getFunction() {
		return "Host On-Demand";
	};

}
