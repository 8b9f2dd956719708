package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.jni.JNILoadException;
import com.ibm.eNetwork.HOD.jni.JNILoader;
import com.ibm.eNetwork.HOD.jni.NativePrinter;
import com.ibm.eNetwork.HOD.jni.WinPrint;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * WinPrintHelper provides helper utilities for WinPrintDialog
 *
 * @see WinPrintDialog
 */
public class WinPrintHelper
{
	static final String
		WP_MSG_FILE 	= "winprt";

	private String urlSource;
	private String helpHTML = "/hodprint.html";

	private final String dllPathName = "/";
	private final String propPath = "";
	private final String pdtfile = "hodpdt.properties";
	private final String modelfile = "hodmodel.properties";
	protected String dllDest;

	public final String pdtPath = "/pdfpdt/";
	public final String pdtext = ".hodpdt";
	public final String defPrnPDT = "DEFAULT_PRINT_PDT";
	public final String defPrnModel = "DEFAULT_PRINT_MODEL";
	private String pdt = "";
	private String model = "";
	private Object[] printers;
	
	private Environment env;

	private Vector winPrintListeners;

	private boolean defaultPDT = false;
	private boolean defaultModel = false;

	private JNILoader jniLoader;
	private String className = getClass().getName();

	/**
	 * WinPrintHelper constructor
	 * @param env a handle to an Environment object
	 */
	public WinPrintHelper(Environment env)
	{
		this.env = env;
		// Property tables are fetched relative to the applet codebase.
		urlSource = this.env.getApplet().getCodeBase().toString();
	} // end constructor

	/**
	 * The method run shows the installed printers through the native library.
	 */
	public static void run()
	{
		new WinPrint();
		WinPrint.showPrinters();
		
	} // end run

	/**
	 * The method loadJNIFiles loads the windows printing library through a
	 * JNILoader.
	 */
	public void loadJNIFiles() throws JNILoadException
	{
		jniLoader = new JNILoader(env);
	
		try
		{
			jniLoader.loadFiles(0);
		}
		catch(JNILoadException jle)
		{
			throw jle;
		}

	} // end loadJNIFiles

	/**
	 * @return boolean defaultPDT
	 */
	public boolean getDefaultPDT() { return defaultPDT; }
	
	/**
	 * @return boolean defaultModel
	 */
	public boolean getDefaultModel() { return defaultModel; }

	/**
	 * The method getPrinterDriverName returns the driver name of the named
	 * printer, or null if the native call fails.
	 *
	 * @param pname String
	 */
    public String getPrinterDriverName(String pname)
	{
		String s = null;
		try
		{
			// Both privilege requests are attempted, one for each browser security model. A
			// failure is only logged, and the native call still runs.
			PrivilegeManager.enablePrivilege("UniversalLinkAccess");
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}
		catch (Exception e)
		{
			System.out.println("Enable link Privilege failed.");
			e.printStackTrace();
		}
		// Failures in the native layer arrive as Errors, such as UnsatisfiedLinkError, and are
		// caught here. In that case the method returns null.
		try {
			s = WinPrint.getPrinterDriverName(pname);
		}
		catch (Error e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return s;
	} // end getprinterDriverName

	/**
	 * The method getPrinters retrieves the list of installed printers,
	 * cached after the first successful call.
	 */
	public Object[] getPrinters()
	{
		new WinPrint();
		try
		{
			PrivilegeManager.enablePrivilege("UniversalLinkAccess");
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}
		catch (Exception e)
		{
			System.out.println("Enable link Privilege failed.");
			e.printStackTrace();
		}
		try {
			// The list is cached only once a call returns it. While printers is null, every call
			// asks the native layer again, and a failed call returns null.
			if(printers == null)
				printers = WinPrint.getNativePrinters();
		}
		catch (Error e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return printers;
	} // end getPrinters

	public void showPrinters()
	{
		try
		{
			PrivilegeManager.enablePrivilege("UniversalLinkAccess");
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}
		catch (Exception e)
		{
			System.out.println("Enable link Privilege failed.");
			e.printStackTrace();
		}
		try {
			WinPrint.showPrinters();
		}
		catch (Error e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	} // end showPrinters

	/**
	 * The method findTempDir returns the user's home directory, ending
	 * with a backslash.
     *
     * @return String
     */
	private String findTempDir()
	{
		try
		{
			PrivilegeManager.enablePrivilege("UniversalPropertyRead");
		}
		catch (Exception e)
		{
			System.out.println("Enable property access privilege failed.");
			e.printStackTrace();
		}
		// The home directory is returned with a trailing backslash, for example C:\Users\x becomes
		// C:\Users\x\.
		return checkPath(System.getProperty("user.home"));
	} // end findTempDir

	private void removeFile(String p)
	{
		File f = new File(p);
		f.delete();
	} // end removeFile

	/**
	 * The method checkPath validate the path input, if this path input did not
     * end with "\\", this program will add it to the end of the string and 
     * return.
     *
     * @param p String
	 */
	public static String checkPath(String p)
	{
		// A path already ending in a backslash is left alone, so repeated calls never double it.
		if (p.endsWith("\\"))
			return p;
		else
			return p + "\\";
	} // end checkPath

	private Properties getPropFromUrl(String url)
	{
		Properties prop = new Properties();
		
		try {
			PolicyEngine.assertPermission(PermissionID.NETIO);
			PrivilegeManager.enablePrivilege("UniversalConnect");
		}
		catch (Exception e)
		{
		}

		InputStream is = null;
		try {
			URL src = new URL(url);
			src.openConnection();
			is = src.openStream();
			InputStreamReader isr = new InputStreamReader(is);
			StreamTokenizer st = new StreamTokenizer(isr);
			String pName   = null;
			String pValue  = null;
			String pLValue = null;

			// Space and almost all punctuation become word characters, so a key such as "HP
			// LaserJet 4L" is one token. '=' is left out of these ranges so it splits a line into
			// name and value. Digits lose their number parsing, and quote and slash characters
			// lose their quoting and comment meaning. Tabs still separate tokens.
			st.ordinaryChar (' ');
			st.wordChars(' ', ' ');

			st.ordinaryChars('!', '<');
			st.wordChars('!', '<');
			st.ordinaryChars('>', '@');
			st.wordChars('>', '@');
			st.ordinaryChars('[', '`');
			st.wordChars('[', '`');
			st.ordinaryChars('{', '}');
			st.wordChars('{', '}');
		
			// Line ends are reported as tokens because they complete each entry.
			st.eolIsSignificant (true);
			st.nextToken(); 
			while (st.ttype != StreamTokenizer.TT_EOF)
			{
				switch (st.ttype)
				{
	   				// At a line end, the last word is stored as the value under the name captured
	   				// at '='. Example: "HP LaserJet 4L=IBM39100" stores IBM39100 under "HP
	   				// LaserJet 4L". Lines with no '=' and values starting with '!' or '#' are
	   				// dropped.
	   				case StreamTokenizer.TT_EOL:
	   					if((pLValue != null) && (pLValue.length() != 0))
	   					{
	   						if(!pLValue.startsWith("!") && !pLValue.startsWith("#"))
	   						{	
	   							if (pName != null)
	   							{
	   								prop.put(pName, new String(pLValue.trim()));
	   							}
	   						}
	   					}
						pValue = pName = pLValue = null; break;

	   				case StreamTokenizer.TT_NUMBER: break;
	   				case StreamTokenizer.TT_WORD:
						pLValue = new String(st.sval.trim()); break;

						// The word before the first '=' on a line becomes the name. A word
						// starting with '!' or '#' marks a comment line and captures no name.
						case (int) '=':
	   				if ((pLValue != null) && (pLValue.length() != 0))
	   				{
	   					if (!pLValue.startsWith("!") && !pLValue.startsWith("#"))
	   					{ 
	   						if (pValue == null)
	   						{
	   							pName = new String(pLValue.trim());
	   							pValue = pName;
	   							break;
	   						}
	   					}
	   				}
					default: break;
				}
				st.nextToken();
			}
			if ((pName != null) && (pLValue != null) && (pLValue.length() != 0) && !pLValue.startsWith("!") && !pLValue.startsWith("#"))
				prop.put(pName, new String(pLValue.trim()));
			return prop;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Registered listeners see the failure as an error dialog, and the caller receives
			// null instead of a partial table.
			handleError(env.getMessage(WP_MSG_FILE, "WPEX_FILE_DOWNLOAD_ERROR", "", url) + "\n" + e.toString());
			return null;
		}
		finally
		{
			if (is != null)
			{
				try { is.close(); } catch (Exception ioe) { }
			}
		}
	} // end getPropFromUrl

	/**
	 * The method getPDTProps returns an Properties object which contains 
     * mapping of each 3270 windows printer driver to IBM corresponding 
     * personalty as name value pair. (an example of PDT record
     *  
     * <Driver install on window printer>=<corresponding PDT name>             
     * i.e.
     * IBM-PROPRINTER-253919-AFP=IBM29900A
     * IBM-PROPRINTER-253919-II=IBM39200
     * IBM-PROPRINTER-253920-AFP=IBM29900A
     * HP LaserJet 4L=IBM39100
     * HP LaserJet 4P=IBM29800
     * Lexmark 20=IBM29800
     * APPLE LASERDELUXP=IBM39300
     *  
     * The mapping table is read from hodpdt.properties under the applet
     * codebase.
	 * @return Properties
	 */
	public Properties getPDTProps()
	{
		String urlS = urlSource;

		if (!urlS.endsWith("/"))
			urlS += "/";

		return getPropFromUrl(urlS + pdtfile);
	} // end getPDTProps


	public Properties getModelProps()
	{
		String urlS = urlSource;

		if (!urlS.endsWith("/"))
			urlS += "/";

		return getPropFromUrl(urlS + modelfile);
	} // end getModelProps

	/**
	 * The method testForErrors returns false if the native printer call
	 * fails with an Error.
     * 
	 * @return boolean
	 */
	public boolean testForErrors()
	{
		try
		{
			// An Error escaping the printer lookup marks the native layer as unusable.
			getPrinter("").getPrnDriverName();
		}
		catch (Error e)
		{
			return false;
		}
		return true;
	} // end testForErrors


	/**
	 * The method decodePDTInfo looks up the PDT for the named printer's
	 * driver, falling back to the default PDT.
	 * @param prop Properties
	 * @param pname String
	 */
	public void decodePDTInfo(Properties prop, String pname)
	{
		// Results are reset first, so a failed or empty lookup never leaves a previous printer's
		// PDT behind.
		defaultPDT = false;
		pdt = "";
		
		if ((prop == null) || (prop.size() < 1))
		{
			return;
		}

		// An unknown printer name yields a placeholder printer rather than null.
		String dName = getPrinter(pname).getPrnDriverName();
		String dPDT = "";
		
		try
		{
			Enumeration enum01 = prop.propertyNames();
			while (enum01.hasMoreElements()) 
			{
				String keyVal = enum01.nextElement().toString();
				if (keyVal.equals(defPrnPDT))
					// use default PDT with according printer driver name
					dPDT = prop.get(keyVal).toString();
				// Keys are matched to the driver name without regard to case. The
				// DEFAULT_PRINT_PDT entry is used only when no key matches, and then defaultPDT is
				// set.
				if (keyVal.equalsIgnoreCase(dName))
					pdt = prop.get(keyVal).toString();
			}
			// printer do not mapped with proper PDT then use default printer type
			if (pdt.equals("") && (dPDT != ""))
			{
				pdt = dPDT;
				defaultPDT = true;
				return;
			}
		}
		catch (Exception e)
		{ 
			e.printStackTrace();
		}
	} // end decodePDTInfo

	public void decodeModelInfo(Properties prop, String pname)
	{
		// This works like decodePDTInfo, but it reads the model table and the DEFAULT_PRINT_MODEL
		// entry.
		defaultModel = false;
		model = "";
		
		if ((prop == null) || (prop.size() < 1))
		{
			return;
		}

		String dName = getPrinter(pname).getPrnDriverName();
		String dModel = "";
		
		try
		{
			Enumeration enum01 = prop.propertyNames();
			while (enum01.hasMoreElements()) 
			{
				String keyVal = enum01.nextElement().toString();
				if (keyVal.equals(defPrnModel))
					// use default model
					dModel = prop.get(keyVal).toString();
				if (keyVal.equalsIgnoreCase(dName))
					model = prop.get(keyVal).toString();
			}
			// printer not mapped to a model, so use the default model
			if (model.equals("") && (dModel != ""))
			{
				model = dModel;
				defaultModel = true;
			}
		}
		catch (Exception e)
		{ 
			e.printStackTrace();
		}
	} // end decodeModelInfo

	public String getPDTLoc()
	{
		// For a PDT of IBM39100 this gives /pdfpdt/IBM39100.hodpdt. With no PDT it gives
		// /pdfpdt/.hodpdt.
		return pdtPath + pdt + pdtext;	
	}
	
	public String getPDT()
	{
		return pdt;	
	}
	
	public String getModel()
	{
		return model;	
	}

	/**
	 * Names are matched exactly and with case. When nothing matches, a new placeholder printer is
	 * returned, so callers can chain calls without a null check.
	 */
	public NativePrinter getPrinter(String pname)
	{
		Object[] printers = getPrinters();
		if (printers != null)
		{
			for(int i=0; i<printers.length; i++)
			{
				if (((NativePrinter)printers[i]).getPrnName().equals(pname))
					return ((NativePrinter)printers[i]);
			}
		}
		return new NativePrinter("", "", "", "", true);
		
	} // end getPrinter

	public void addWinPrintListeners(WinPrintListener l)
	{
		if(winPrintListeners == null)
			winPrintListeners = new Vector();

		winPrintListeners.addElement(l);
	} // end addWinPrintListeners

   
	/**
	 * The method handleError passes the message to the error dialog of
	 * every registered listener.
	 * 
	 * @param msg String
	 */
	private void handleError(String msg)
	{
		// With no listener registered, errors are silently dropped.
		if ((winPrintListeners == null) || (winPrintListeners.size() == 0))
			return;

		for(int i = 0; i < winPrintListeners.size(); i++)
		{
			((WinPrintListener)winPrintListeners.elementAt(i)).newErrorDialog(msg);
		}
	} // end handleError

	/**
	 * Shows context sensitive help
	 */
	public void showHelp()
	{
		// The help request always uses context 0.
		env.helpRequest(new HelpEvent(this, getHelpContext()));
	} // end showHelp
		
	/**
	 * Gets the context sensitive help ID
	 * @return the context sensitive help ID
	 */
	public int getHelpContext() { return 0; } // end getHelpContext

} // end WinPrintHelper
