package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

/**
 * Provides services to the Java Application Classes.<br><br>
 *
 * @see IhsAJavaApplicationAction
 * @see IhsIJavaApplication
 *
 */
public class IhsJavaApplicationManager extends Observable implements Observer {
    private final static String COPYRIGHT =          "Licensed Materials-" +
		"Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";
    private final static String CLASS_NAME = "IhsJavaApplicationManager";

	// RAS identifiers for the methods
	private final static String RASconstructor1   = CLASS_NAME + ":IhsJavaApplicationManager()";
	private final static String RASgetJavaAppMgr  = CLASS_NAME + ":getJavaAppManager";
	private final static String RASstartJavaApp1  = CLASS_NAME + ":startJavaApplication(cmdParms)";
	private final static String RASija            = CLASS_NAME + ":instantiateJavaApp";
	private final static String RASstartJavaApp   = CLASS_NAME + ":startJavaApplication";
	private final static String RASremoveJavaApp1 = CLASS_NAME + ":removeJavaApplication 1";
	private final static String RASremoveJavaApp2 = CLASS_NAME + ":removeJavaApplication 2";
	private final static String RASgetJavaApp     = CLASS_NAME + ":getJavaApplication";
	private final static String RASgetSessionID   = CLASS_NAME + ":getSessionID";
	private final static String RASexecuteAction  = CLASS_NAME + ":executeAction";
	private final static String RASexecuteCmdExit = CLASS_NAME + ":executeCmdExit";
	private final static String RASloadProperties = CLASS_NAME + ":loadPropertiesFromFile";
	private final static String RASreadFile       = CLASS_NAME + ":readFile";
	private final static String RASsaveProperties = CLASS_NAME + ":savePropertiesToFile";
	private final static String RASsaveProperties2= CLASS_NAME + ":savePropertiesToFile";
	private final static String RASupdate         = CLASS_NAME + ":update";
	private final static String RASwriteFile      = CLASS_NAME + ":writeFile";
	private final static String RASgetImage       = CLASS_NAME + ":getImage";
	private final static String RASshowDocument   = CLASS_NAME + ":showDocument";
	private final static String RASjavaAppFailure = CLASS_NAME + ":javaAppFailure";

	private final static String SETTINGS_HEADER = "settings";

	private Hashtable javaAppHashtable_ = null ;
	private Hashtable javaSessionHashtable_ = null ;
	private IhsClient euClient_ = null ;
	private static int sessId = 1;
//	 Singleton guarantees that only one Java Application Manager will be allocated
	private static IhsJavaApplicationManager
		theJavaApplicationManager_ = null ;

	/**
	 * We want to create a "singleton" for this object
	 */
	private IhsJavaApplicationManager() {
		javaAppHashtable_ = new Hashtable();
		javaSessionHashtable_ = new Hashtable();
		euClient_ = IhsClient.getEUClient();
//		 Register to hear about any new settings
		euClient_.getSettings().addObserver(this);
		IhsTopologyInterface.getTopologyInterface().addObserver(this);
		euClient_.addObserver(this);

		if (IhsRAS.traceOn(1, 16))
			IhsRAS.methodEntryExit(RASconstructor1, toString());
	}

//	 allocateSingleton
	private static synchronized void allocateSingleton() {
		if (theJavaApplicationManager_ == null)
			theJavaApplicationManager_ =
				new IhsJavaApplicationManager();
	}

	public final void close() {
		euClient_.getSettings().deleteObserver(this);
		IhsTopologyInterface.getTopologyInterface().deleteObserver(this);
		euClient_.deleteObserver(this);

		theJavaApplicationManager_ = null;
		javaAppHashtable_ = null ;
		javaSessionHashtable_ = null ;
		euClient_ = null ;
	}

	/**
	 * runs a local action using executeAction from the topology interface
	 * @param action		An action object
	 * @return IhsActionResponse
	 * @exception IhsASerializableException	Some kind of communications error
	 */
	public final IhsActionResponse executeAction(
		IhsAAction action) throws IhsASerializableException {
		IhsActionResponse result = null ;

		boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASexecuteAction, IhsRAS.toString(action));
		}

			result = IhsTopologyInterface.getTopologyInterface().executeAction(action);

		if (ras) {
			IhsRAS.methodExit(RASexecuteAction, rasToken, IhsRAS.toString(result));
		}

		return result;
	}


	/**
	 * @param action		An action object
	 * @param resList		A list of resources
	 * @return IhsActionResponse
	 * @exception IhsASerializableException	Some kind of communications error
	 */
	public final IhsActionResponse executeAction(
			IhsAAction action, IhsResourceList resList)
		throws IhsASerializableException {
		IhsActionResponse result = null ;
		
	
		boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASexecuteAction,
				IhsRAS.toString(action),
				IhsRAS.toString(resList));
		}
		
		result =
			IhsTopologyInterface.getTopologyInterface().executeAction(
				action, resList);

		if (ras) {
			IhsRAS.methodExit(RASexecuteAction, rasToken, IhsRAS.toString(result));
		}

		return result;
	}

	/**
	 * runs a local command exit using the topology interface
	 * @param cmdParms	MM command parameters
	 * @return IhsCmdParameters
	 * @exception IhsASerializableException	Some kind of communications error
	 */
	public final IhsCmdParameters executeCmdExit(IhsCmdParameters cmdParms)
		throws IhsASerializableException {
		IhsCmdParameters result = null ;
    	boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASexecuteCmdExit, IhsRAS.toString(cmdParms));
		}

		result = IhsTopologyInterface.getTopologyInterface().executeCmdExit(cmdParms);

		if (ras) {
			IhsRAS.methodExit(RASexecuteCmdExit, rasToken, IhsRAS.toString(result));
		}

		return result;
	}

	/**
	 * Return an instance of the image specified by name
	 *
	 * @param name name of the image to be returned
	 * @return an Image
	 */
	public final Image getImage(String name) {
		Image image = null;

		boolean ras = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASgetImage, name);
		}

		image = IhsTopologyInterface.getTopologyInterface()
			.getViewCache().getImage(name);

		if (ras) {
			IhsRAS.methodExit(RASgetImage, rasToken, IhsRAS.toString(image));
		}

		return image;
	}

	/**
	 * @return a reference to the Java Application Manager
	 */
	public static IhsJavaApplicationManager getJavaAppManager() {
//		 Allocate the singleton if not done yet
		if (theJavaApplicationManager_ == null) {
			allocateSingleton();
		}
		if (IhsRAS.traceOn(1, 2))
			IhsRAS.methodEntryExit(RASgetJavaAppMgr, theJavaApplicationManager_.toString());

		return theJavaApplicationManager_ ;
	}

	/**
	 * @param sessionID	sessionID to use to retrieve the application
	 * @return application associated with the given sessionID
	 */
	public final IhsIJavaApplication getJavaApplication(int sessionID) {
		Integer sess = new Integer(sessionID);
		IhsIJavaApplication app =
			(IhsIJavaApplication) javaAppHashtable_.get(sess);
		if (IhsRAS.traceOn(1, 2))
			IhsRAS.methodEntryExit(RASgetJavaApp, IhsRAS.toString(sessionID),
				IhsRAS.toString(app));

		return app;
	}

	/**
	 * @param app	application to find the session ID for
	 * @return session ID associated with the given application
	 */
	public final int getSessionID(IhsIJavaApplication app) {
		Integer sess = (Integer) javaSessionHashtable_.get(app);
		int sessionID = (sess == null) ? -7 : sess.intValue();

		if (IhsRAS.traceOn(1, 2))
			IhsRAS.methodEntryExit(RASgetSessionID,
				IhsRAS.toString(app), IhsRAS.toString(sessionID));

		return sessionID;
	}

	/**
	 * query routine for the topology settings
	 * @return IhsTopologySettings
	 */
	public final IhsTopologySettings getTopologySettings() {
    return IhsTopologyInterface.getTopologyInterface().getTopologySettings();
	}

	/**
	 * @return the user name associated with the client
	 */
	public final String getUserName() {
		return euClient_.getUserName();
	}

	/**
	 * query to see if the caller is running under an administrator's id
	 * @return true if the caller is running in the administrator's scope
	 */
	public final boolean hasAdministratorAccess() {
		return euClient_.hasAdministratorAccess();
	}

	/**
	 * query to test if the caller is running in disconnected mode
	 *
	 * @return true if caller is running locally, updates and executes will be handled locally
	 */
	public final boolean inDemoMode() {
    return euClient_.inDemoMode() ||
        euClient_.handleLocally();
	}

	/**
	 * Instantiate a Java Application.
	 *
	 * @param sessionID	session id for the new application
	 * @param className	name of the application to create an instance of
	 * @param action	initial data to pass to the initial values routine
	 * @param cmdParms	command parameters or list of resources to pass to the initial values routine
	 * @param actionObj	action object to pass to the initial values routine
	 *
	 * @exception IhsIllegalClassEx		Exception if the instance is not a Java application
	 */
	private final void instantiateJavaApp(int sessionID, String className, 
						IhsAJavaApplInitialData action,
						Object cmdParms, IhsAAction actionObj)
									throws IhsIllegalClassEx {
		boolean ras = IhsRAS.traceOn(1, 4);
		
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASija,
				IhsRAS.toString(sessionID),
				IhsRAS.toString(className),
				IhsRAS.toString(action),
				IhsRAS.toString(cmdParms));
		}
		
		IhsAssert.notNull(className);
		IhsAssert.notNull(cmdParms);

		IhsIJavaApplication aApp;
		boolean success = false;
        int failedOn=-1;

        Integer sess = null;
        if (inDemoMode())
          sess = new Integer(++sessId);
        else
          sess = new Integer(sessionID);

        Object temp = javaAppHashtable_.get(sess);
        if (temp == null)
        {
        try
        {
          failedOn=0;
          temp = IhsJarManager.getSingleton().getInstance(className);

          failedOn=100;
          if (temp==null)
            throw new ClassNotFoundException(RASija);
//        If not a valid class,
          failedOn=200;
          if (!(temp instanceof IhsIJavaApplication))
            throw new IhsIllegalClassEx(temp);

          failedOn=300;
          aApp = (IhsIJavaApplication)temp;

          failedOn=400;
          if (cmdParms instanceof IhsCmdParameters)
            aApp.setInitialValues(action, (IhsCmdParameters)cmdParms);
          else
            aApp.setInitialValues(actionObj, action, (IhsResourceList) cmdParms);

//	Create a thread for the new class instance
          failedOn=500;
          Thread aThread = new Thread((Runnable)aApp);
          failedOn=600;
          aApp.setThread(aThread);

          failedOn=700;
          javaAppHashtable_.put(sess, aApp);
          javaSessionHashtable_.put(aApp, sess);
	//	Fire off the thread.
          failedOn=800;
          aThread.start();
          failedOn=999999;
          success = true;
        }
		catch (IhsIllegalClassEx e)
		{
        	javaAppFailure(className, failedOn, e.toString());
        	throw e;
		}
		catch (ClassNotFoundException cnfe)
		{
        	javaAppFailure(className, failedOn, cnfe.toString());
        }
		catch (Error err)
		{
        	javaAppFailure(className, failedOn, err.toString());
        }

		}	// end if not already in hashtable
		
		//	No need to do anything if it is already in the table
		if (ras) {
			IhsRAS.methodExit(RASija, rasToken,
				IhsRAS.toString(success), IhsRAS.toString(failedOn), IhsRAS.toString(temp));
		}

	}

	/**
	 * handles failures from instantiation of a java application by notifying the end-user.
	 */
	private final void javaAppFailure(String className,int failedOn, String errmsg) {
    boolean ras = IhsRAS.traceOn(1, 4);
	long rasToken = 0;
    
	if (ras)
      rasToken = IhsRAS.methodEntry(RASjavaAppFailure,
        className, IhsRAS.toString(failedOn), IhsRAS.toString(errmsg));


    IhsCommonMB.cantStartJavaApp(className, errmsg, IhsRAS.toString(failedOn));

    if (ras) IhsRAS.methodExit(RASjavaAppFailure, rasToken);

	}

	/**
	 * query routine to read a IhsProperties object from the specified file
	 * @param fileName	name of the file to read the IhsProperties object from
	 * @return the IhsProperties object read from the file
	 * @exception IhsCouldNotDeserializeEx	Couldn't read the file
	 * @exception IhsASerializableException	Couldn't talk to our partner
	 */
	public final IhsProperties loadPropertiesFromFile(String fileName) throws
		IOException, IhsCouldNotDeserializeEx, IhsASerializableException {
		boolean ras = IhsRAS.traceOn(1, 3);

		IhsProperties retValue;

		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASloadProperties, fileName);
		}

        IhsObjInputStream objInputStream =
		new IhsObjInputStream(IhsTopologyInterface.getTopologyInterface().getFile(fileName,SETTINGS_HEADER));
		retValue = (IhsProperties)objInputStream.readObject();

		if (ras) {
			IhsRAS.methodExit(RASloadProperties, rasToken, IhsRAS.toString(retValue));
		}

		return retValue;
	}

	/**
	 * processNotify creates an IhsJavaApplicationNotification
	 * object to deliver notifications to the handleNotify method
	 * of the java application.<br><br>
	 *
 	 * @param sessionID	an int to id this session
	 * @param info	an Object that contains information in an ihs defined manner
	 */
	public final void processNotify(int sessionID, Object info) {
		new IhsJavaApplicationNotification(sessionID, info);
    }

	/**
	 * query routine to read an arbitrary file from the IHS server
	 * @param fileName	name of file to read
	 * @param fileType	type of file to read
	 * @return a byte stream
	 * @exception IhsErrorSendingToPartnerEx	Couldn't send to our partner
	 * @exception IhsASerializableException	Couldn't talk to our partner
	 */
	public final ByteArrayInputStream readFile(String fileName, String fileType) throws
		IhsErrorSendingToPartnerEx, IhsASerializableException {
		ByteArrayInputStream result = null;


		boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASreadFile, fileName, fileType);
		}

		result = IhsTopologyInterface.getTopologyInterface().getFile(fileName, fileType);

		if (ras) {
			IhsRAS.methodExit(RASreadFile, rasToken, IhsRAS.toString(result));
		}

		return result;

	}

	/**
	 * removes a java application from the hashtable, it is now out of IHS.
	 * @param sessionID session which to remove
	 * @return true if the application was found, false if it wasn't actually there
	 */
	public final boolean removeJavaApplication(int sessionID) {
		Integer sess = new Integer(sessionID);
		IhsIJavaApplication oldAppletObj = (IhsIJavaApplication)
				javaAppHashtable_.get(sess);
		boolean retVal = false;
		boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASremoveJavaApp1, IhsRAS.toString(sessionID),
				IhsRAS.toString(oldAppletObj));
		}

		if (oldAppletObj != null)
		{
//			 Remove the object from the hashtable.
			javaAppHashtable_.remove(sess);
//			 Take it out of our session id hashtable
			javaSessionHashtable_.remove(oldAppletObj);
//			 Stop passing updates on to the application
			this.deleteObserver(oldAppletObj);

			IhsRAS.error(RASremoveJavaApp1,
				"Thought this was dead code.  If this code is to be used, re-implement the Thread's stop method!");

			retVal = true;
		}

		if (ras) {
			IhsRAS.methodExit(RASremoveJavaApp1, rasToken, IhsRAS.toString(retVal));
		}

		return retVal;
	}

	/**
	 * removes a java application from the hashtable, it is now out of IHS.
	 * @param oldAppletObj	instance of the applet to remove from IHS
	 */
	public final void removeJavaApplication(IhsIJavaApplication oldAppletObj)
	{
//		 Remove the object from the hashtable.
		Integer sess = (Integer) javaSessionHashtable_.get(oldAppletObj);

		boolean ras = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASremoveJavaApp2, IhsRAS.toString(sess),
				IhsRAS.toString(oldAppletObj));
		}

        if (sess != null)
            javaAppHashtable_.remove(sess);

		javaSessionHashtable_.remove(oldAppletObj);

		this.deleteObserver(oldAppletObj);

		oldAppletObj = null;
		sess = null;

		if (ras) {
			IhsRAS.methodExit(RASremoveJavaApp2, rasToken);
		}
	}

	/**
	 * query routine to save the IhsProperties object to the server
	 * @param fileName	name of the file to save the IhsProperties object to
	 * @param props	IhsProperties object to save to disk
	 */
	public final void savePropertiesToFile(String fileName,IhsProperties props) {
		boolean ras = IhsRAS.traceOn(1, 3);
			
		long rasToken = 0;
		if (ras) {
				rasToken = IhsRAS.methodEntry(RASsaveProperties, fileName, IhsRAS.toString(props));
		}
		
		// create byte arrays
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		IhsObjOutputStream objOutputStream = new IhsObjOutputStream(byteArrayOutputStream);
		ByteArrayInputStream byteArrayInputStream = null;

		objOutputStream.reset();
		try{
			objOutputStream.writeObject(props);
		}
		catch (Exception e){
			IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(e,RASsaveProperties));
			if (ras) {
				IhsRAS.methodExit(RASsaveProperties, rasToken);
			}
			return;
		}
		
		byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
		
		// write the file out.
		try {
			IhsTopologyInterface.getTopologyInterface().writeFile(fileName,SETTINGS_HEADER,byteArrayInputStream);
		}
		catch(Exception e){
			IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(e,RASsaveProperties));
		}
		
		// clean up arrays and such.
			try {
					byteArrayOutputStream.close();
					byteArrayInputStream.close();
			} 
			catch (IOException ce) {
					IhsRAS.error(RASsaveProperties, "Couldn't close stream: " + ce.toString());
			}

		if (ras) {
				IhsRAS.methodExit(RASsaveProperties, rasToken);
		}
	}

	/**
	 * query routine to save the Properties object to the server
	 *
	 * @param fileName	name of the file to save the IhsProperties object to
	 * @param props	Properties object to save to disk
	 */
	public final void savePropertiesToFile(String fileName,java.util.Properties props) {
		boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASsaveProperties, fileName, IhsRAS.toString(props));
		}

		// delegate to the IhsProperties version
		savePropertiesToFile(fileName,new IhsProperties(props));

		if (ras) {
			IhsRAS.methodExit(RASsaveProperties, rasToken);
		}
	}

	/**
	 * Shows a specific help document through the client's help facility.
	 *
	 * @param content the name of the html file that you wish to view.
	 * May also be a full URL
	 */
	public final void showDocument(String content) {
		boolean ras = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASshowDocument, IhsRAS.toString(content));
		}
		
		euClient_.getHelp().showHelp(content);
		
    	if (ras) {
			IhsRAS.methodExit(RASshowDocument, rasToken);
    	}
	}


	/**
	 * starts a java application with command exit parameters
	 * @param sessionID	the session id for this instance
	 * @param className	name of the class we're going to instantiate
	 * @param action	initial data for the application
	 * @param cmdParms	command exit parameters
	 */
	public final void startJavaApplication(int sessionID,
									   String className,
									   IhsAJavaApplInitialData action,
									   IhsCmdParameters cmdParms) throws IhsIllegalClassEx {
		boolean ras = IhsRAS.traceOn(1, 2);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASstartJavaApp1, IhsRAS.toString(sessionID),
				IhsRAS.toString(className), IhsRAS.toString(action),
					IhsRAS.toString(cmdParms));
		}

        instantiateJavaApp(sessionID, className, action, cmdParms, null);
		if (ras)
			IhsRAS.methodExit(RASstartJavaApp1, rasToken);

	}


	/**
	 * Starts a Java Application class, the application must implement
	 * IhsIJavaApplication.  Also maintains a hash table of the sessions
	 * currently in this application.<br><br>
	 *
	 * @param sessionID		the session id for this instance
	 * @param className		String containing the full path of the class
	 * @param action		An IhsAJavaApplInitialData object which
	 *						is a read only struct of the Java application's
	 *						URL, Java application version, TUID, and
	 *						application logging level.
	 * @param actionObj		action to pass to the new application
	 * @param resList		list of resources to pass to the new application
	 */
	public final void startJavaApplication(int sessionID,
									   String className,
									   IhsAJavaApplInitialData action,
									   IhsAAction actionObj,
									   IhsResourceList resList) throws IhsIllegalClassEx {
		boolean ras = IhsRAS.traceOn(1, 3);
		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASstartJavaApp, Integer.toString(sessionID), className,
			IhsRAS.toString(action), IhsRAS.toString(actionObj), IhsRAS.toString(resList));
		}

        instantiateJavaApp(sessionID, className, action, resList, actionObj);

		if (ras) {
			IhsRAS.methodExit(RASstartJavaApp, rasToken);
		}

	}
	/**
	 * toString dumps out the object's vital statistics so we can read
	 * it in the trace
	 */
	public final String toString() {
		StringBuffer retSt = new StringBuffer(200);

		retSt.append(CLASS_NAME).append("[").append(super.toString());
		retSt.append(" hashApp=").append(IhsRAS.toString(javaAppHashtable_));
		retSt.append(" hashSess=").append(IhsRAS.toString(javaSessionHashtable_));
		retSt.append(" sessID=").append(IhsRAS.toString(sessId));
		retSt.append("]");

		return retSt.toString();
	}

	/**
	 * processes observable updates and dispatches them to observers
	 *
	 * @param o		Observable registered
	 * @param arg	Argument passed to the observable
	 */
	public final void update(Observable o, Object arg) {
		setChanged();

		notifyObservers(arg);

		if (IhsRAS.traceOn(1, 1024))
			IhsRAS.methodEntryExit(RASupdate,
				IhsRAS.toString(o),
				IhsRAS.toString(arg));

	}

	/**
	 * command to write a file to IHS
	 * @param fileName	name of file to write
	 * @param fileType	type of file to be written
	 * @param fileStream	input stream to write to the file
	 * @exception IhsASerializableException	communications problem
	 */
	public final void writeFile(String fileName,String fileType,
								ByteArrayInputStream fileStream) throws IhsASerializableException {
		boolean ras = IhsRAS.traceOn(1, 2);

		long rasToken = 0;
		if (ras) {
			rasToken = IhsRAS.methodEntry(RASwriteFile, fileName, fileType);
		}
		IhsTopologyInterface.getTopologyInterface().writeFile(fileName,fileType,fileStream);
		
		if (ras) {
			IhsRAS.methodExit(RASwriteFile, rasToken);
		}

	}
}
