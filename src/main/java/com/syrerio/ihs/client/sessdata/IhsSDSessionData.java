package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * This class implements the IhsIJavaApplication interface and acts as
 * the bridge between other IHS Java Application classes and the IHS client.
 * This class is the one responsible for the display of the Session Data
 * information that is presented.
 * 
 * @see com.syrerio.ihs.client.action.IhsIJavaApplication
 * @see com.syrerio.ihs.client.IhsClient
 */
public class IhsSDSessionData extends Observable implements IhsIJavaApplication {
	// Generic info.
	private static final String	COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n"
		+ "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME	     = "IhsSDSessionData";

    // RAS Messages
    private static final String RASsessionData             = CLASS_NAME + ":" + CLASS_NAME;
    /** RAS Message Constant. */
    private static final String RASsetInitialValues        = CLASS_NAME + ":setInitialValues(resList)";
    /** RAS Message Constant. */
    private static final String RASsetInitialValues2        = CLASS_NAME + ":setInitialValues(cmdParms)";
    private static final String RASrun                 = CLASS_NAME + ":run";
    private static final String RASupdate                 = CLASS_NAME + ":update";
	private static final String RASdisplaySessionDataFieldsDlg = CLASS_NAME
	+ ":displaySessionDataFieldsDlg()";
	private static final String RASdisplayLocateResourceDlg = CLASS_NAME + ":displayLocateResourceDlg";
	private static final String RASdisplaySettingsNotebook = CLASS_NAME + ":displaySettingsNotebook";
	private static final String RASshutdown = CLASS_NAME + ":shutdown";
	private static final String RASsetResInfoList = CLASS_NAME + ":setResInfoList";
	private static final String RASdumpResInfoList = CLASS_NAME + ":dumpResInfoList()";


	// Session Data session data record object variables.
	private IhsSDSessionDataFrame sessionDataFrame_   = null;
    private IhsSDSettings settings_        = null;
    private IhsCmdParameters  cmdParms_    = null;
    private Thread            thread_      = null;
    private Thread            sessionDataThread_ = null;

    private static final String PERIOD = ".";


/**
 * Constructor for the class. Initializes the Session Data settings and sets
 * up the observers.
 */
public IhsSDSessionData() {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 16); 
	long traceToken = trace ? IhsRAS.methodEntry(RASsessionData) : 0;

	// Registering with the application manager is how shutdown, session-lost and
	// session-reconnected updates reach update(). close() removes this registration.
	IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

	settings_        = new IhsSDSettings(this);
	// Observing the settings means every IhsSDSettingsUpdate starts a refresh thread in update().
	settings_.addObserver(this);

	sessionDataFrame_  = new IhsSDSessionDataFrame(this);

    if (trace) { IhsRAS.methodExit(RASsessionData,traceToken); }
}

	/**
	 * Remove observers and variables.
	 */
 private final void close() {
	// This undoes both registrations made in the constructor. After it, getSettings(),
	// getSessionDataFrame() and getCmdParms() all return null.
	IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
 	settings_.deleteObserver(this);

	sessionDataFrame_ = null; 
	settings_	      = null;
	cmdParms_          = null;
	thread_            = null;
	sessionDataThread_ = null;
} 


/**
 * Displays the Config Data Dialog.
 * 
 * @param sessDataRec The Session Data database record object
 * @param currPref    The String name of the currently selected preference
 *
 * @see IhsSDConfigDataDlg
 */
public final void displayConfigDataDlg (IhsSDSessionDataRecord sessDataRec, String currPref) {
	IhsSDConfigDataDlg configDataDlg = new IhsSDConfigDataDlg(getSessionDataFrame(),
															sessDataRec,currPref);
	configDataDlg.getAndPresentConfigData();
} 


/**
 * Sets the resource name to search for in the Locate Resource Dialog.
 * 
 * @param sessDataRec  The Session Data database record object
 * @param primaryInfo     The String name for the displayed primary info
 * @param secondaryInfo     The String name for the displayed secondary info
 */
public final void displayLocateResourceDlg(IhsSDSessionDataRecord sessDataRec, 
										   String primaryInfo,
										   String secondaryInfo) {
	String          resName  = "";
	String          resNV    = "";
	String          priDispName = "";
	String          secDispName = "";
	String          nodeName = "";
	String          newSource = "";
	String			newPri = "";
	String          theInfo;

	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace ? IhsRAS.methodEntry(RASdisplayLocateResourceDlg,primaryInfo,secondaryInfo) : 0;

	IhsClient theClient = IhsClient.getEUClient();
	IhsViewFrame clientWindow = (IhsViewFrame)theClient.getClientFrame();
	IhsLocateResource locateResWindow = 
		IhsLocateResource.getLocateResource(clientWindow);

	String priFullName = sessDataRec.getFormattedSlotString("Pri_Name");
	String secFullName = sessDataRec.getFormattedSlotString("Sec_Name");
	priDispName = priFullName;
	secDispName = secFullName;

	// Keep only the part after the last period of each name
	int position = priDispName.lastIndexOf(PERIOD);
	// Only the part after the last period is shown, so "NETA.CP1" becomes "CP1". A name with no
	// period is kept whole.
	if ( position != -1 ) 
		priDispName = priDispName.substring(position+1);
	position = secDispName.lastIndexOf(PERIOD);
	if ( position != -1 ) 
		secDispName = secDispName.substring(position+1);

	// Use the name of the partner that does not match the primary info
	if ( primaryInfo == null || primaryInfo.length() <= 0 )
		theInfo = secondaryInfo;
	else {
		// The primary info is reduced the same way before comparing. If it matches the primary
		// display name, the partner (secondary) name is located; otherwise the primary name is. A
		// null or empty primaryInfo uses secondaryInfo unchanged.
		int idx = primaryInfo.lastIndexOf(PERIOD);
   		newSource = (idx != -1) ? primaryInfo.substring(idx+1) : primaryInfo;
		theInfo = priDispName.equals(newSource) ? secDispName : priDispName;
	} 

	locateResWindow.setResourceName(theInfo);

	if (trace) { IhsRAS.methodExit(RASdisplayLocateResourceDlg,traceToken,theInfo,priDispName,secDispName,
          priFullName,
          secFullName,
		  newSource);
	} 					  
} 

// -----------------------------------------------------------------------------------
// Function: displaySenseCodeDlg
// Notes: This method will display the Services Sense code 
// -----------------------------------------------------------------------------------
public final void displaySenseCodeDlg (IhsSDSessionDataRecord sessDataRec) {
    // The sense code dialog is opened only when the record has a non-empty sense code. Otherwise
    // nothing happens.
    if (sessDataRec.getFormattedSlotString("Sense_Code").length()>0) {
		IhsSDSenseDlg senseCodeDlg = new IhsSDSenseDlg(getSessionDataFrame(),sessDataRec);
		senseCodeDlg.getAndPresentSenseCode();
    } 
} 

/**
 * Displays the Additional Session Data Fields Dialog.
 * 
 * @param sessDataRec  The Session Data database record object
 *
 * @see IhsSDSessionDataDetailsDlg
 */
public final void displaySessionDataFieldsDlg (IhsSDSessionDataRecord sessDataRec) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace ? IhsRAS.methodEntry(RASdisplaySessionDataFieldsDlg,IhsRAS.toString(sessDataRec)) : 0;

    // The details dialog observes this application. The update sent from shutdown() therefore
    // disposes it.
    IhsSDSessionDataDetailsDlg aSessDataDetailsDlg = new IhsSDSessionDataDetailsDlg(this, sessDataRec);
	aSessDataDetailsDlg.setVisible(true);

	if (trace) { IhsRAS.methodExit(RASdisplaySessionDataFieldsDlg,traceToken); }					  
} 


	/**
	 * This method displays the settings notebook dialog.
	 */
 public final void displaySettingsNotebook() {
	 // The notebook is shown before the trace check, so tracing records a single entry-exit point
	 // only.
	 getSettings().displaySettingsNotebook();

	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 

	if (trace) { IhsRAS.methodEntryExit(RASdisplaySettingsNotebook); }					  
} 


/**
 * This method writes the content of a Vector of IhsResInfo objects to the trace.
 * @param  resInfList  The Vector to be displayed.
 */
public final void dumpResInfoList(Vector resInfList) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 32); 

	// The whole dump is skipped unless the detail trace level is on. Entries are numbered from 1.
	if (trace) {
		Enumeration resInfLst = resInfList.elements();
			int i = 1;
			while (resInfLst.hasMoreElements()) {
				// Every element must be an IhsResInfo, or the cast throws ClassCastException.
				IhsBaseInfo aResInf = (IhsResInfo)resInfLst.nextElement();
				IhsRAS.trace(RASdumpResInfoList, "\n***** ResInfo[" + i + "] *****");
				aResInf.dump();
				i++;
			} 
	} 
} 


/**
 * Returns the Command Parameters object.
 * 
 * @return IhsCmdParameters             The command parameters object
 */
public final IhsCmdParameters getCmdParms() {
	return cmdParms_;
} 

/**
 * Returns the resource info list.
 * 
 * @return Vector             The resource info list
 */
public final Vector getResInfoList() {
	// This requires cmdParms_ to have been set by a setInitialValues method. Until then it is null
	// and this throws NullPointerException.
	return(cmdParms_.getResInfoList());
} 

/**
 * Returns the Session Data session data frame object.
 * 
 * @return IhsSDSessionDataFrame             the session data frame object
 */
public final IhsSDSessionDataFrame getSessionDataFrame() {
	return sessionDataFrame_;
} 

/**
 * Returns a pointer to the Settings Object.
 * 
 * @return IhsSDSettings                       The settings object
 */
public final IhsSDSettings getSettings() {
	return settings_;
}

/**
 * Returns the thread associated with this application.
 *
 * @return java.lang.Thread                        The thread object
 */
public final Thread getThread () {
	return thread_;
}




	/**
	 * Notifications are ignored by this application.
	 */
		public final void handleNotify (Object parm) {
	} 

	/**
	 * Shows the session data frame and refreshes its session data.
	 */
public final void run() {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace ? IhsRAS.methodEntry(RASrun) : 0;

	final IhsSDSessionDataFrame frame = getSessionDataFrame();
	frame.setVisible(true);
	// On the event thread: the refresh holds the frame's lock while it opens the prompt window,
	// which from this thread deadlocks with the event thread's focus handling of the frame just shown.
	java.awt.EventQueue.invokeLater(() -> frame.refreshSessionData(true, true));

	if (trace) { IhsRAS.methodExit(RASrun,traceToken); }
}


/**
 * Sets the initial data display.
 * 
 * @param       action  The action enumeration
 * @param       initData  The initial application data
 * @param       resList   The resource list for this application
 */
public final void setInitialValues(IhsAAction action, IhsAJavaApplInitialData initData, IhsResourceList resList) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace
		? IhsRAS.methodEntry(RASsetInitialValues,IhsRAS.toString(action),
				IhsRAS.toString(initData),IhsRAS.toString(resList))
			: 0;

	// The command parameters come from the action, as those of a menu start do. The new list is
	// stored in them, then the frame's selected resource and title are refreshed.
	cmdParms_ = new IhsCmdParameters(IhsCmdInfo.valueOf(action), null);
	setResInfoList(IhsResInfo.listOf(resList));
	getSessionDataFrame().updateSelectedRes();
		getSessionDataFrame().updateTitle();

	if (trace) {
		IhsRAS.methodExit(RASsetInitialValues,traceToken);
	} 
} 

/**
 * Sets the initial data display.
 * 
 * @param       initData	  The initial application data
 * @param       cmdParms        The command parameters object
 */
public final void setInitialValues(IhsAJavaApplInitialData initData, IhsCmdParameters cmdParms) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace
		? IhsRAS.methodEntry(RASsetInitialValues2,IhsRAS.toString(initData), 
							IhsRAS.toString(cmdParms))
		: 0;

	// The command info is dumped only at the detail trace level.
	if (IhsRAS.traceOn(16, 32)) {
		cmdParms.getCmdInfo().dump();
	} 

    // This must be assigned before setResInfoList(). That method stores the list into cmdParms_,
    // which would otherwise still be the previous object or null.
    cmdParms_ = cmdParms;

    // Set the resource info object appropriately
    setResInfoList(cmdParms.getResInfoList());

	getSessionDataFrame().updateSelectedRes();
	getSessionDataFrame().updateTitle();

	if (trace) {
		IhsRAS.methodExit(RASsetInitialValues2,traceToken);
	} 
} 


/**
 * This method sets the resource info list to a given vector of IhsResInfo resource
 * objects.  It prepares the object member for use, and does some sanity checking,
 * namely ensuring that the incoming object is not NULL.
 *
 * @param  resInfoList  The new vector of IhsResInfo objects
 */
public final void setResInfoList(Vector resInfoList) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2);
	long traceToken = trace ? IhsRAS.methodEntry(RASsetResInfoList,IhsRAS.toString(getResInfoList())) : 0;

	// A null list is rejected before it can replace the stored one.
	IhsAssert.notNull(resInfoList, "resInfoList can't be NULL");
	cmdParms_.setResInfoList(resInfoList);

	// The list is read back through cmdParms_, so the trace shows what was actually stored.
	dumpResInfoList(getResInfoList());

		if (trace) { IhsRAS.methodExit(RASsetResInfoList,traceToken,IhsRAS.toString(getResInfoList())); }
}




/**
 * Set a thread to be associated with this application.
 *
 * @see java.lang.Thread
 */
public final void setThread (Thread t) {
	thread_ = t;
}


/**
 * Performs all run time shutdown processing necessary to terminate and
 * cleanup the application.  This method removes observers and all data members
 * associated with the application.
 */
public final void shutdown(IhsShutdownUpdate update) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace ? IhsRAS.methodEntry(RASshutdown,IhsRAS.toString(update)) : 0;

	// Without setChanged(), notifyObservers() does nothing. Open details dialogs dispose when they
	// receive this update.
	setChanged();
	notifyObservers(update);

	// The application is removed from the manager before close() drops the fields it refers to.
	IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication(this);
				
    this.close();

	if (trace) { IhsRAS.methodExit(RASshutdown,traceToken); }
} 

/**
 * Dispatches on the update type. Settings updates start a refresh thread, shutdown closes the
 * application, and session lost or reconnected is passed on to the frame and settings. Any other
 * type is ignored.
 */
public final void update(java.util.Observable observable, Object o) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace ? IhsRAS.methodEntry(RASupdate,IhsRAS.toString(observable),IhsRAS.toString(o)) : 0;

	if ( o instanceof IhsSDSettingsUpdate ) {
		if (IhsRAS.traceOn(16, 32)) {  
			IhsRAS.trace(RASupdate,"Received a Session Data setting update...");  
		}
		// Each settings update starts a new thread. The field keeps only the latest one, and
		// earlier threads are neither joined nor stopped here.
		sessionDataThread_ = new IhsSDThread(sessionDataFrame_ ,(IhsAObserverUpdate) o);
		sessionDataThread_.start();
	} else if ( o instanceof IhsShutdownUpdate ) {
		if (IhsRAS.traceOn(16, 32)) {  
			IhsRAS.trace(RASupdate,"Received a shutdown update...");  
		}	
		// This notifies this object's own observers, then unregisters and clears all fields.
		this.shutdown((IhsShutdownUpdate) o);
	} else if (o instanceof IhsSessionLostUpdate) {
		if (IhsRAS.traceOn(16, 32)) {
			IhsRAS.trace(RASupdate,"Received a session lost update...");
		}

		//Let the windows know that the session is lost
		sessionDataFrame_.sessionUpdate(false);
		settings_.sessionUpdate(false);
	} else if (o instanceof IhsSessionReconnectedUpdate) {
		if (IhsRAS.traceOn(16, 32)) {
			IhsRAS.trace(RASupdate,"Received a session reconnect update...");
		}

		//Let the windows know that the session has been reconnected
		sessionDataFrame_.sessionUpdate(true);
		settings_.sessionUpdate(true);
	}	

	if (trace) { IhsRAS.methodExit(RASupdate,traceToken); }
} 
} // End of the IhsSDSessionData class.
