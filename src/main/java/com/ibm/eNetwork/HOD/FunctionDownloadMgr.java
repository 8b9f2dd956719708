package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * Singleton that decides whether a function's components are present in the cached client and,
 * when they are not, offers to download them through modal dialogs. It also listens to its own
 * download buttons and to the window events of the dialogs it posts.
 */
public class FunctionDownloadMgr implements ActionListener, TraceProvider, TraceProducer, WindowListener
{
	// flag selectors
	public static final boolean 	DOWNLOAD_NOW = true;
	public static final boolean 	DOWNLOAD_LATER = false;
	
	// These are different download options:
	public static final int DOWNLOAD_NORMAL = 0;
	public static final int DOWNLOAD_MULTIPLE = 1;
	public static final int DOWNLOAD_OPTIONAL = 2;
	
	public static final String MULTIPLE = "MULTIPLE";
	public static final String OPTIONAL = "OPTIONAL";

	// applet parameter that selects the cached client
	private static final String CACHED_CLIENT_PARAM = "CachedClient";
	/**
	 * Static, so every check sees the value last set by setEnv. Until setEnv runs it stays false,
	 * and every check reports the function as available.
	 */
	private static boolean 		isCachedClient = false;	// true if using cached client, set from the applet parameter above
	private static final String SEPARATOR = ";";

	/**
	 * Each button is reused by every dialog of its kind. actionPerformed tells them apart by
	 * identity, so they must stay distinct instances.
	 */
	private		Button			downloadFunction, downloadMultipleFunctions, downloadOptionalFunctions;
	/**
	 * These hold the name or component list of the latest dialog of each kind. They are read back
	 * when that dialog's download button is pressed.
	 */
	private		String			downloadFunctionName = "", downloadCompList = "", downloadOptionalFunctionName = "";

	// name of resource bundle
	private static final String MSG_FILE = "policy";
	private static final String SHORT = "_SHORT";

	/**
	 * Remembers components already found installed, so later checks skip the support applet. Only
	 * CS_INSTALLED is ever stored here.
	 */
	private Hashtable statusHash;

	// used for traceing messages
	public final static int TRACE_NONE 		= 0;
	public final static int TRACE_MINIMUM 	= 1;
	public final static int TRACE_NORMAL 	= 2;
	public final static int TRACE_MAXIMUM 	= 3;
	private int 	traceLevel = TRACE_NONE;

	private TraceListener traceListener;
	private String traceCorrelator;

    private Environment         env;

	private static FunctionDownloadMgr functionDownloadMgr = null;

	/**
	 * Creates the single instance on first use. It is synchronized so that concurrent first calls
	 * all get the same object.
	 */
	public static final synchronized FunctionDownloadMgr createFunctionDownloadMgr() {
		if ( functionDownloadMgr == null ) {
			functionDownloadMgr = new FunctionDownloadMgr();
		} 
		return functionDownloadMgr; 
	} 

	private FunctionDownloadMgr() 
	{
		functionDownloadMgr = this;
		statusHash = new Hashtable(100, 0.75F);
        // Only the first trace listener registered at construction is used; listeners added later
        // are not picked up.
        if (!BeanTrace.getTraceListeners().isEmpty())
			traceListener = (TraceListener)BeanTrace.getTraceListeners().elementAt(0);
			
		if (traceListener != null)
			traceListener.traceEvent(new TraceEvent(this,this,0,traceCorrelator,"registered"));
		
		traceEntry(TRACE_MAXIMUM, this, "FunctionDownloadMgr constructor");		
		traceCorrelator = "FUDOMA";
		traceExit(TRACE_MAXIMUM, this, "FunctionDownloadMgr constructor");

	}	

	public boolean isEnabled(String function)
	{
		boolean rc = PkgCapability.hasSupport(function);
		traceMessage(TRACE_MAXIMUM, this, "isEnabled(" + function + ")==" + rc);
		return rc;
	}

	public boolean isEnabled(int functionid)
	{
		boolean rc = PkgCapability.hasSupport(functionid);
		traceMessage(TRACE_MAXIMUM, this, "isEnabled(" + functionid + ")==" + rc);
		return rc;
	}

/*
 * FunctionDownloadMgr.isDownloaded()
 *
 * function			-- a string that contains a function identifier
 * downloadNow	-- whether to start pre-loading the function right away in the background;
 *					pass DOWNLOAD_NOW if downloading ahead of time is wanted, or
 *					pass DOWNLOAD_LATER if the function will be loaded at a later time
 * f 				-- should pass in the current top-level Frame so that correct information
 *					dialogs can be posted
 * whichDownload	-- one of DOWNLOAD_NORMAL, DOWNLOAD_MULTIPLE or DOWNLOAD_OPTIONAL
*/

    public boolean isDownloaded(String function, boolean downloadNow, Frame f, int whichDownload)
    {
		// With the download client every function is already present, so the check always
		// succeeds.
		if (!isCachedClient)
		{
			traceMessage(TRACE_MAXIMUM, this, "isDownloaded() Using download client.");
			return (true);
		}

		int functionid = HODFunctionID.stringToID(function);
		// An unknown name (negative id) is reported as available rather than blocking the caller.
		if (functionid > -1)
			return(isDownloaded(functionid, downloadNow, f, whichDownload));
		else
		{
			traceMessage(TRACE_NORMAL, this, "isDownloaded() failed to convert string to int.");
			return(true);
		}
    }

	private String lookupDialogMessage(String function, String param)
	{
		// The message is looked up with the function's short display name as its parameter. That
		// name is found under the function's key plus "_SHORT".
		String shortName = env.getMessage(MSG_FILE, HODFunctionID.getFunctionKey(param) + SHORT);
		return (env.getMessage(MSG_FILE, function, shortName));
	}

	private String lookupDialogMessage(String messageKey)
	{
		return(env.getMessage(MSG_FILE, messageKey));
	}

	/**
	 * Posts the modal download offer. It records the function name or component list for the
	 * matching button before show(), because show() blocks until the dialog closes.
	 * Multiple-download texts take no parameter, since the argument there is a list of components.
	 */
	private void showDownloadDialog(Frame f, int whichDownload, String functionName, boolean olderVersion)
	{
		String text = null;
		Button downloadButton = null;

		switch (whichDownload)
		{
			case DOWNLOAD_NORMAL:
				if (olderVersion)
				{
					text = lookupDialogMessage("KEY_FUDOMA_ODNORM", functionName);
				}
				else
				{
					text = lookupDialogMessage("KEY_FUDOMA_NINORM", functionName);
				}
				downloadButton = downloadFunction;
				downloadFunctionName = functionName;
				break;
			case DOWNLOAD_MULTIPLE:
				if (olderVersion)
				{
					text = lookupDialogMessage("KEY_FUDOMA_ODMULT");
				}
				else
				{
					text = lookupDialogMessage("KEY_FUDOMA_NIMULT");
				}

				downloadButton = downloadMultipleFunctions;
				downloadCompList = functionName;
				break;
			case DOWNLOAD_OPTIONAL:
				if (olderVersion)
				{
					text = lookupDialogMessage("KEY_FUDOMA_ODOPT", functionName);
				}
				else
				{
					text = lookupDialogMessage("KEY_FUDOMA_NIOPT", functionName);
				}
				downloadButton = downloadOptionalFunctions;
				downloadOptionalFunctionName = functionName;
				break;
			default:
				// we shouldn't get here
				break;
		}

		if (text != null)
		{
			HODDialog dialog;
			dialog = new HODDialog(text, f);

			if (dialog != null)
			{
				dialog.addButton(downloadButton);
				dialog.addButton(new Button(env.nls("KEY_CANCEL")));
				dialog.setTitle(lookupDialogMessage("KEY_FUDOMA_TITLE"));
				dialog.setModal(true);

				dialog.addWindowListener(this);
				dialog.pack();
				AWTUtil.center(dialog);

				traceMessage(TRACE_MAXIMUM, this, "showDownloadDialog() About to post a modal dialog.");
				traceMessage(TRACE_MAXIMUM, this, "showDownloadDialog() Modal dialog text = " + text);
				dialog.show();
			}
		}
	}

	/**
	 * Acts only when downloadNow is set. Without a frame to own the dialog, the download starts at
	 * once without asking.
	 */
	private void postNotInstalledDialog(boolean downloadNow, Frame f, int whichDownload, String functionName)
	{
		if (downloadNow)
		{
			if (f != null)
			{
				showDownloadDialog(f, whichDownload, functionName, false);
			}
			else
			{
				traceMessage(TRACE_MAXIMUM, this, "postNotInstalledDialog() null frame.");
				download(functionName, whichDownload);
			}
		}
	}

	private void postOutOfDateDialog(boolean downloadNow, Frame f, int whichDownload, String functionName)
	{
		if (downloadNow)
		{
			if (f != null)
			{
				showDownloadDialog(f, whichDownload, functionName, true);
			}
			else
			{
				traceMessage(TRACE_MAXIMUM, this, "postOutOfDateDialog() null frame.");
				download(functionName, whichDownload);
			}
		}
	}

	/**
	 * Informational only; nothing is posted without a frame.
	 */
	private void postInstallingDialog(boolean downloadNow, Frame f)
	{
		String text;
		HODDialog dialog;

		if (downloadNow)
		{
			if (f != null)
			{
				text = lookupDialogMessage("KEY_FUDOMA_BI");
				dialog = new HODDialog(text, f);

				dialog.setModal(true);
				dialog.addButton(new Button(env.nls("KEY_OK")));
				dialog.setTitle(lookupDialogMessage("KEY_FUDOMA_TITLE"));
				dialog.addWindowListener(this);
				dialog.pack();
				AWTUtil.center(dialog);

				traceMessage(TRACE_MAXIMUM, this, "postInstallingDialog() About to post a modal dialog.");
				traceMessage(TRACE_MAXIMUM, this, "postInstallingDialog() Modal dialog text = " + text);
				dialog.show();
			}
		}
	}

	private void postRestartDialog(boolean downloadNow, Frame f)
	{
		String text;
		HODDialog dialog;

		if (downloadNow)
		{
			if (f != null)
			{
				text = lookupDialogMessage("KEY_FUDOMA_RS");
				dialog = new HODDialog(text, f);

				dialog.setModal(true);
				dialog.addButton(new Button(env.nls("KEY_OK")));
				dialog.setTitle(lookupDialogMessage("KEY_FUDOMA_TITLE"));
				dialog.addWindowListener(this);
				dialog.pack();
				AWTUtil.center(dialog);

				traceMessage(TRACE_MAXIMUM, this, "postRestartDialog() About to post a modal dialog.");
				traceMessage(TRACE_MAXIMUM, this, "postRestartDialog() Modal dialog text = " + text);
				dialog.show();
			}
		}
	}

	/**
	 * Merges the statuses of all the function's components into one, by precedence: not installed,
	 * then out of date, then installing, then restart, then installed. Returns true only when
	 * every component is installed. Otherwise, when downloadNow is set, it posts the dialog that
	 * matches the merged status.
	 */
	public boolean isDownloaded(int functionid, boolean downloadNow, Frame f, int whichDownload)
	{
		String functionName;
		String components;
		StringTokenizer st;
		int componentStatus;
		int finalComponentStatus=CS_INSTALLED;
		boolean rc;
		boolean gotFinalSetting = false;

		if (!isCachedClient)
		{
			traceMessage(TRACE_MAXIMUM, this, "isDownloaded() Using download client.");
			return (true);
		}

		// get the text string of the function id.
		functionName = HODFunctionID.IDtoString(functionid);

		// nothing to check for a too short name
		if (functionName == null || functionName.length() < 2)
		{
			return(true);
		}

		// lookup the components based on functionid
		components = getComponents(functionid);

		// parse the component string
		st = new StringTokenizer(components, ";");

		// gotFinalSetting is never set, so every component is examined.
		while (st.hasMoreTokens() && !gotFinalSetting)
		{
			componentStatus = getComponentStatus(st.nextToken());

			switch(componentStatus)
			{
				case CS_INSTALLED:
					// leave things alone, this component is just fine
					// we'll report this status if all others are the same
					break;
				case CS_NOTINSTALLED:
					// functions that have this component missing cannot run
					finalComponentStatus = CS_NOTINSTALLED;
					break;
				case CS_INSTALLING:
					// if this function isn't already flagged as not installed, then flag as installing
					if ( (finalComponentStatus != CS_NOTINSTALLED) &&
					     (finalComponentStatus != CS_INSTALLEDOUTOFDATE) )
					{
						finalComponentStatus = CS_INSTALLING;
					}
					break;
				case CS_INSTALLED_RESTART:
					// if this function isn't already flagged as not installed, or installing, then flag as needing to restart
					if ( (finalComponentStatus != CS_NOTINSTALLED) && (finalComponentStatus != CS_INSTALLING) &&
					     (finalComponentStatus != CS_INSTALLEDOUTOFDATE) )
					{
						finalComponentStatus = CS_INSTALLED_RESTART;
					}
					break;
				case CS_INSTALLEDOUTOFDATE:
					// if this function isn't already flagged as not installed, then flag as installed out of date
					if (finalComponentStatus != CS_NOTINSTALLED)
					{
						finalComponentStatus = CS_INSTALLEDOUTOFDATE;
					}
					break;
				// getComponentStatus also returns -1 when no support applet answers. Such
				// components leave the merged status unchanged.
				case CS_UNDEFINED:
					// should not happen, ignored
					break;
			}
		}

		// post a dialog based on the return code
		switch(finalComponentStatus)
		{
			case CS_INSTALLED:
				rc = true;
				traceMessage(TRACE_MAXIMUM, this, functionName + "=" + "CS_INSTALLED");

				break;
			case CS_NOTINSTALLED:
				rc = false;
				traceMessage(TRACE_MAXIMUM, this, functionName + "=" + "CS_NOTINSTALLED");
				postNotInstalledDialog(downloadNow, f, whichDownload, functionName);
				break;
			case CS_INSTALLING:
				rc = false;
				traceMessage(TRACE_MAXIMUM, this, functionName + "=" + "CS_INSTALLING");
				// Optional functions get no installing or restart notice; the caller only sees
				// false.
				if (whichDownload != DOWNLOAD_OPTIONAL)
				{
					postInstallingDialog(downloadNow, f);
				}
				break;
			case CS_INSTALLED_RESTART:
				traceMessage(TRACE_MAXIMUM, this, functionName + "=" + "CS_INSTALLED_RESTART");
				rc = false;
				if (whichDownload != DOWNLOAD_OPTIONAL)
				{
					postRestartDialog(downloadNow, f);
				}
				break;
			case CS_INSTALLEDOUTOFDATE:
				rc = false;
				traceMessage(TRACE_MAXIMUM, this, functionName + "=" + "CS_INSTALLEDOUTOFDATE");
				postOutOfDateDialog(downloadNow, f, whichDownload, functionName);
				break;
			case CS_UNDEFINED:
			default:
				rc = false;
				traceMessage(TRACE_MAXIMUM, this, functionName + "=" + "CS_UNDEFINED");
				break;
		}

		traceMessage(TRACE_MAXIMUM, this, "isDownloaded(" + functionName + ") == " + rc);
		return(rc);
	}

        public boolean canRunFunction(String function, boolean downloadNow, Frame f)
	{
		int functionid = HODFunctionID.stringToID(function);
		return(canRunFunction(functionid, downloadNow, f));
	}

	public boolean canRunFunction(int functionid, boolean downloadNow, Frame f)
	{
		boolean rc = isDownloaded(functionid, downloadNow, f, DOWNLOAD_NORMAL);
		traceMessage(TRACE_NORMAL, this, "canRunFunction(" + functionid + ") == " + rc);
		return(rc);
	}

	public boolean canRunOptional(int functionid, boolean downloadNow, Frame f)
	{
		boolean rc = isDownloaded(functionid, downloadNow, f, DOWNLOAD_OPTIONAL);
		traceMessage(TRACE_NORMAL, this, "canRunOptional(" + functionid + ") == " + rc);
		return(rc);
	}

    /**
     * Checks a Vector of Integer function ids together. If an element is null, is not an Integer,
     * or has no name, the whole vector is invalid: an error dialog is posted and false is
     * returned. For the cached client, the component lists of all functions are joined and each
     * distinct component is checked once. Missing and out-of-date components are gathered into one
     * list for a single multiple-download dialog.
     */
    public boolean canRunFunctions(Vector f, boolean downloadNow, Frame frame)
	{
		Integer functionidObject;
		int i, functionidInt;
		int downloadStatus = CS_INSTALLED;
		boolean validVector = true;
		int vecSize = 0;
		String componentlist = "";

		if (f == null || f.isEmpty())
		{
			traceMessage(TRACE_NORMAL, this, "canRunFunctions() input vector is empty.");
			validVector = false;
		}
		else
		{
			vecSize = f.size();
			for (i=0; i < vecSize; i++)
			{
				try
				{
					functionidObject = (Integer) f.elementAt(i);
					functionidInt = functionidObject.intValue();
					if (HODFunctionID.IDtoString(functionidInt) == null)
					{
						// input error. non-valid function id in vector
						validVector = false;
						break;
					}
					else
					{
						// Component lists are gathered only for the cached client. The download
						// client returns true once the vector is valid.
						if (isCachedClient)
						{
							if (componentlist.equals(""))
							{
								componentlist = HODFunctionID.getComponentList(functionidInt);
							}
							else
							{
								// For example, lists "a;b" and "b;c" join to "a;b;b;c". The second
								// b is skipped by the table of seen components below.
								componentlist += SEPARATOR;
								componentlist += HODFunctionID.getComponentList(functionidInt);
							}
							traceMessage(TRACE_MAXIMUM, this, "canRunFunctions() componentList = " + componentlist);
						}
					}
				}
				catch(Exception e)
				{
					traceMessage(TRACE_NORMAL, this, "canRunFunctions() input vector caused exception" + e);
					validVector = false;
					break;
				}

			}
		}

		if (!validVector)
		{
			String errorText;
			HODDialog dialog;

			errorText = "The input vector passed into:\n" +
						"FunctionDownloadMgr.canRunFunctions(Vector v...\n" +
						"is not valid.";
			dialog = new HODDialog(errorText, frame);

			dialog.setModal(true);
			dialog.addButton(new Button(env.nls("KEY_OK")));
			dialog.setTitle(lookupDialogMessage("KEY_FUDOMA_TITLE"));
			dialog.addWindowListener(this);
			dialog.pack();

			AWTUtil.center(dialog);
			dialog.show();
			traceMessage(TRACE_NORMAL, this, "canRunFunctions() invalid functionID vector.");
			return(false);
		}
		else if (!isCachedClient) // download client.
		{
			return (true);
		}
		else  // validVector is true, and this is a cached client
		{
			String notInstalledComponent = "";
			String dummyNullID = "";
			// This local table hides the field. It only marks components already seen in this
			// call. The shared cache is still consulted inside getComponentStatus.
			Hashtable statusHash = new Hashtable(vecSize);
			Integer      statusObject;
			int variableStatus;

			boolean result;
			StringTokenizer st;

			st = new StringTokenizer(componentlist, ";");

			while (st.hasMoreTokens())
			{
				// this will be a loop to check the status of each component
				// at the end of the loop, we will know what response to post
				dummyNullID = st.nextToken();
				statusObject = (Integer)statusHash.get(dummyNullID);

				if (statusObject != null)
				{
					// this component was already checked
					continue;
				}

				variableStatus = getComponentStatus(dummyNullID);
				statusHash.put(dummyNullID, new Integer(variableStatus));

				switch(variableStatus)
				{
					case CS_INSTALLED:
						// leave things alone, this component is just fine
						// we'll report this status if all others are the same
						break;
					case CS_NOTINSTALLED:
						downloadStatus = CS_NOTINSTALLED;
						if (notInstalledComponent.equals(""))
						{
							notInstalledComponent = dummyNullID;
						}
						else
						{
							notInstalledComponent += SEPARATOR;
							notInstalledComponent += dummyNullID;
						}
						break;
					case CS_INSTALLING:
						// if this function isn't already flagged as not installed, then flag as installing
						if ( (downloadStatus != CS_NOTINSTALLED) &&
						     (downloadStatus != CS_INSTALLEDOUTOFDATE) )
						{
							downloadStatus = CS_INSTALLING;
						}
						break;
					case CS_INSTALLED_RESTART:
						// if this function isn't already flagged as not installed, or installing, then flag as needing to restart
						if ( (downloadStatus != CS_NOTINSTALLED) && (downloadStatus != CS_INSTALLING) &&
						     (downloadStatus != CS_INSTALLEDOUTOFDATE) )
						{
							downloadStatus = CS_INSTALLED_RESTART;
						}
						break;
					case CS_INSTALLEDOUTOFDATE:
						// if this function isn't already flagged as not installed, then flag as installed out of date
						if (downloadStatus != CS_NOTINSTALLED)
						{
							downloadStatus = CS_INSTALLEDOUTOFDATE;
						}
						// Out-of-date components are listed as well, so one list feeds either the
						// not-installed or the out-of-date dialog. When not-installed wins, the
						// list holds both kinds.
						if (notInstalledComponent.equals(""))
						{
							notInstalledComponent = dummyNullID;
						}
						else
						{
							notInstalledComponent += SEPARATOR;
							notInstalledComponent += dummyNullID;
						}
						break;
					case CS_UNDEFINED:
						// should not happen, ignored
						break;
				}

			}

			// all components checked, post a dialog based on the overall status
			switch(downloadStatus)
			{
				case CS_INSTALLED:
					result = true;
					break;
				case CS_NOTINSTALLED:
					result = false;
					postNotInstalledDialog(downloadNow, frame, DOWNLOAD_MULTIPLE, notInstalledComponent);
					break;
				case CS_INSTALLING:
					result = false;
					postInstallingDialog(downloadNow, frame);
					break;
				case CS_INSTALLED_RESTART:
					result = false;
					postRestartDialog(downloadNow, frame);
					break;
				case CS_INSTALLEDOUTOFDATE:
					result = false;
					postOutOfDateDialog(downloadNow, frame, DOWNLOAD_MULTIPLE, notInstalledComponent);
					break;
				case CS_UNDEFINED:
					result = false;
					break;
				default:
					result = false;
					break;
			}
			traceMessage(TRACE_NORMAL, this, "canRunFunctions(" + componentlist + ") == " + result);
			return(result);
		}
	}

	/**
	 * Must run before any dialog is posted or any component is checked, because it creates the
	 * download buttons and reads the CachedClient parameter. Without an applet, or when the value
	 * is anything other than "true" (case ignored), the download client is assumed.
	 */
	public synchronized void setEnv(Environment e) {
		env = e;

		downloadFunction = new Button(env.nls("KEY_OK"));
		downloadFunction.addActionListener(this);

		downloadMultipleFunctions = new Button(env.nls("KEY_OK"));
		downloadMultipleFunctions.addActionListener(this);

		downloadOptionalFunctions = new Button(env.nls("KEY_OK"));
		downloadOptionalFunctions.addActionListener(this);

        // parse the params to see if cached or download
        Applet applet = env.getApplet();

        if (applet != null) {
            String cachedClient = applet.getParameter(CACHED_CLIENT_PARAM);
			if (cachedClient == null)
				isCachedClient = false;
			else
				isCachedClient = (Boolean.valueOf(cachedClient)).booleanValue();
        } else {
			isCachedClient = false;
		}
	}

	public synchronized Environment getEnv() {
        return env;
	}

/*
 * download the components of a function or a component list;
 * a failed install is only traced.
*/

	private void download(String function, int whichDownload)
	{
		String componentList = null;
		String shortName = null;

		// For MULTIPLE the argument is already a ";"-separated component list. Otherwise it is a
		// function name whose components are looked up. The installer receives the localized short
		// name, "MULTIPLE", or "OPTIONAL" followed by the short name. Any other kind leaves the
		// list null, so nothing is installed.
		switch(whichDownload)
		{
			case DOWNLOAD_NORMAL:
				componentList = getComponents(function);
				shortName = env.getMessage(MSG_FILE, HODFunctionID.getFunctionKey(function) + SHORT);
				break;
			case DOWNLOAD_MULTIPLE:
				shortName = MULTIPLE;
				componentList = function;
				break;
			case DOWNLOAD_OPTIONAL:
				shortName = OPTIONAL + env.getMessage(MSG_FILE, HODFunctionID.getFunctionKey(function) + SHORT);
				componentList = getComponents(function);
				function = OPTIONAL + function;
				break;
		}


        if (componentList != null)
        {
			if (!installComponent(componentList, shortName))
			{
				traceMessage(TRACE_NORMAL, this, "download() installComponent failed.");
			}
        }
    }

	/*
	 * returns the list of components of a function, separated by semi colon.
	*/

	public final String getComponents(String functionName)
	{
		return(HODFunctionID.getComponentList(functionName));
	}

    public final String getComponents(int functionID)
    {
		return(HODFunctionID.getComponentList(functionID));
    }

/*
 * getComponentStatus - the component status is obtained from the
 * cached applet support applet on the page; installed components are remembered.
*/
    private int getComponentStatus(String function)
    {
        // -1 equals CS_UNDEFINED. It is returned when there is no environment or no support applet
        // on the page.
        int   componentNumber = -1;
        Applet   apishuttle = null;
		Enumeration appletEnum;

		// Only installed results are cached, so any other state is queried again on every call.
		if ((Integer)statusHash.get(function) != null)  // component was already installed.
		{
			return(CS_INSTALLED);
		}

        if (env == null)
        {
            return(componentNumber);
        }

		// request UniversalClassLoaderAccess; a failure is only traced
		try {
			// Uses the Netscape privilege call. If it fails, the failure is only traced and the
			// lookup still goes ahead.
			PrivilegeManager.enablePrivilege("UniversalClassLoaderAccess");
		} catch (Exception eee) {
			traceMessage(TRACE_NORMAL, this, "getComponentStatus() couldn't enable UniversalClassLoaderAccess privelege : " + eee);
		}

		// Requires env to hold an applet. The first applet on the page that implements the support
		// interface answers, and its result is returned even if negative.
		appletEnum = env.getApplet().getAppletContext().getApplets();
		while (appletEnum.hasMoreElements() && componentNumber < 0)
		{
			apishuttle = (Applet) appletEnum.nextElement();

			if (apishuttle instanceof CachedAppletSupportAppletInterface)
			{
				componentNumber = ((CachedAppletSupportAppletInterface) apishuttle).getComponentStatus(function);
				if (componentNumber == CS_INSTALLED)
				{
					statusHash.put(function, new Integer(CS_INSTALLED));
				}

				return(componentNumber);
			}
		}

		// if we get here, that means that I couldn't get the component status from the API applet.
		System.out.println("getComponentStatus failed for some reason.");
		traceMessage(TRACE_NORMAL, this, "getComponentStatus() failed for some reason.");
		return(componentNumber);
	}

	// asks the cached applet support applet on the page to install the components
	private boolean installComponent(String componentList, String functionName)
	{
		boolean retval = false;
		Applet   apishuttle = null;
		Enumeration appletEnum;

		if (env == null)
		{
			return(retval);
		}

		// request UniversalClassLoaderAccess; a failure is only traced
		try {
			PrivilegeManager.enablePrivilege("UniversalClassLoaderAccess");
		} catch (Exception eee) {
			traceMessage(TRACE_NORMAL, this, "installComponent() couldn't enable UniversalClassLoaderAccess privelege : " + eee);
		}

		// Only the first support applet found is asked, and its result is returned unchanged.
		// False means either a failed install or that no support applet was reached.
		appletEnum = env.getApplet().getAppletContext().getApplets();
		while (appletEnum.hasMoreElements())
		{
			apishuttle = (Applet) appletEnum.nextElement();

			if (apishuttle instanceof CachedAppletSupportAppletInterface)
			{
				retval = ((CachedAppletSupportAppletInterface)apishuttle).installComponent (componentList, functionName);
				traceMessage(TRACE_NORMAL, this, "installComponent() component name = " + componentList + 
					" function name = " + functionName + " rc = " + retval);
				return(retval);
			}

		}
		// if we get here, that means that I couldn't reach the API applet.
		System.out.println("installComponent failed for some reason.");
		traceMessage(TRACE_NORMAL, this, "installComponent() failed for some reason.");
		return(retval);
	}

	private void testComponentList()
	{
		String componentList;
		String dummyNullID;
		String compList = "";
		int i = 1;
		boolean done = false;
		StringTokenizer st;

		// Walks function ids 1 to 1023, stopping at the first id with no component list. It prints
		// the status of each component not printed before.
		while (!done && i <= 1023)
		{
			componentList = HODFunctionID.getComponentList(i);

			if (componentList == null)
			{
				done = true;
			}
			else if (componentList.length() > 1)
			{
				st = new StringTokenizer(componentList, ";");

				while (st.hasMoreTokens())
				{
					dummyNullID = st.nextToken();
					if (compList.indexOf(dummyNullID) == -1)
					{
						compList += dummyNullID;
						compList += ";";

						// call function to get component status here
						int rc = getComponentStatus(dummyNullID);
						if (rc == -1)
						{
							System.out.println("COMPONENT: " + dummyNullID + " -- FAILED!!!");
						}
						else
						{
							System.out.println("Component: " + dummyNullID + " = " + rc);
						}
					}
				}
			}

			i++;
		}
	}

	// events for the download now button on the modal dialogs
	public void actionPerformed(ActionEvent a)
	{
		// The source is matched by button identity. A stored name or list is downloaded only if it
		// is non-empty.
		if (a.getSource() == downloadFunction)
		{
			if ((downloadFunctionName != null) && (downloadFunctionName.length() > 0))
			{
				download(downloadFunctionName, DOWNLOAD_NORMAL);
			}
		}
		else if (a.getSource() == downloadMultipleFunctions)
		{
			if ((downloadCompList != null) && (downloadCompList.length() > 0))
			{
				download(downloadCompList, DOWNLOAD_MULTIPLE);
			}
		}
		else if (a.getSource() == downloadOptionalFunctions)
		{
			if ((downloadOptionalFunctionName != null) && (downloadOptionalFunctionName.length() > 0))
			{
				download(downloadOptionalFunctionName, DOWNLOAD_OPTIONAL);
			}
		}
	}

	// events for the dialogs in FunctionDownloadMgr
	public void windowOpened(WindowEvent e) {}
	/**
	 * Closing any of this manager's dialogs from its window frame disposes it.
	 */
	public void windowClosing(WindowEvent e) 
	{
		((Window)e.getSource()).dispose();
	}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

	// ------------------------------
	// implements TraceProducer interface
	public void setTraceLevel(int level) {
		// Out-of-range levels become TRACE_MAXIMUM instead of being rejected; for example, 7 and
		// -1 both become 3.
		traceLevel = (level >= TRACE_NONE && level <= TRACE_MAXIMUM) ? level : TRACE_MAXIMUM;
	}

	// implements TraceProducer interface
	public int  getTraceLevel() {
		return(traceLevel);
	}

	// implements TraceProvider interface
	public String getComponent() {
		return("FUDOMA");
	}

	// implements TraceProvider interface
	public String getFunction() {
		return("Host On-Demand");
	}

	public String toString() {
		return(traceCorrelator + " FunctionDownloadMgr");
	}

	/**
	 * An event is sent only when a listener exists and the level is between 1 and traceLevel.
	 * TRACE_NONE messages never go out. Entry and exit tracing differ from this only in the event
	 * type.
	 */
	public void traceMessage(int level, Object target, String msg) {
		TraceEvent te = null;
		if (traceListener != null && level <= traceLevel && level > TRACE_NONE) {
			te = new TraceEvent(target,this,4,traceCorrelator,msg);
			traceListener.traceEvent(te);
		}
	}

	public void traceEntry(int level, Object target, String msg) {
		TraceEvent te = null;
		if (traceListener != null && level <= traceLevel && level > TRACE_NONE) {
			te = new TraceEvent(target,this,2,traceCorrelator,msg);
			traceListener.traceEvent(te);
		}
	}

	public void traceExit(int level, Object target, String msg) {
		TraceEvent te = null;
		if (traceListener != null && level <= traceLevel && level > TRACE_NONE) {
			te = new TraceEvent(target,this,3,traceCorrelator,msg);
			traceListener.traceEvent(te);
		}
	}

	// state definitions for status returned by getComponentStatus
	public final static int CS_UNDEFINED         = -1     ;
	public final static int CS_INSTALLED         = 0      ;
	public final static int CS_NOTINSTALLED      = 1      ;
	public final static int CS_INSTALLING        = 2      ;
	public final static int CS_INSTALLED_RESTART = 3      ;
	public final static int CS_INSTALLEDOUTOFDATE= 4      ;

}
