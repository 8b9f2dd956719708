/*
 * Acts as a Java application for IP session data. It holds one shared command-parameter object,
 * opens the service-point, session-data, active-socket and detail windows, and sends commands
 * through a requester that does not wait for a reply. setInitialValues(data, cmdParms) must run
 * first: it stores cmdParms_, picks the domain, loads the resource list and builds the
 * service-point frame that run and the other setInitialValues overload then reuse. The object
 * observes the application manager and four settings objects. update dispatches on the argument's
 * type to start a worker thread, shut down, or pass a session lost or reconnected flag to open
 * frames and two of the settings. shutdown notifies observers, deregisters, then close drops every
 * reference.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class IhsIPSDSessionData extends Observable implements IhsIJavaApplication {

	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n"
			+ "5697-GEM\n"
			+ "(c)Example Corp 1997,2001\n"
			+ "All rights reserved";

	/**
	 * Prefix for every trace label built below and in ResponseHandler, so trace output names this
	 * class.
	 */
	private static final String CLASS_NAME = "IhsIPSDSessionData";

	private static final String RASsessionData = CLASS_NAME + ":" + "IhsIPSDSessionData";

	/**
	 * displaySNASessionDataWindow stores this key with NV390_DOMAIN_INSERT_TRUE in the command
	 * info before starting the other application.
	 */
	public final static String KEY_NV390_DOMAIN_INSERT_IN_PROMPT = "nv390DomainInsertInPrompt";

	public final static String NV390_DOMAIN_INSERT_TRUE = "TRUE";

	private static final String RASsetInitialValues =
		CLASS_NAME + ":" + "setInitialValues(resList)";

	private static final String RASsetInitialValues2 =
		CLASS_NAME + ":" + "setInitialValues(cmdParms)";

	private static final String RASrun = CLASS_NAME + ":" + "run";

	private static final String RASupdate = CLASS_NAME + ":" + "update";

	private static final String RASdisplayServPtsWindow =
		CLASS_NAME + ":" + "displayServPtsWindow()";

	private static final String RASdisplaySessDataFieldsDlg =
		CLASS_NAME + ":" + "displaySessDataFieldsDlg()";

	private static final String RASdisplaySessDataWindow =
		CLASS_NAME + ":" + "displaySessDataWindow";

	private static final String RASdisplaySNASessionDataWindow =
		(CLASS_NAME + ":" + "displaySNASessionDataWindow");

	private static final String RASdisplayActSocketWindow =
		(CLASS_NAME + ":" + "displayActSocketWindow");

	private static final String RASdisplaySettingsNotebook =
		(CLASS_NAME + ":" + "displaySettingsNotebook");

	private static final String RASsendCommandToNetView390 =
		(CLASS_NAME + ":" + "sendCommandToNetView390");

	private static final String RASshutdown =
		(CLASS_NAME + ":" + "shutdown");

	private static final String RASclose =
		(CLASS_NAME + ":" + "close");

	private static final String RASsetResInfoList =
		(CLASS_NAME + ":" + "setResInfoList");

	private static final String RASaddObserver =
		(CLASS_NAME + ":" + "addObserver");

	private static final String RASdeleteObserver =
		(CLASS_NAME + ":" + "deleteObserver");

	private static final String RASdumpResInfoList =
		(CLASS_NAME + ":" + "dumpResInfoList()");

	/**
	 * Each frame stays null until its display method builds one. Each call replaces the reference,
	 * so update reaches only the newest frame. close sets all three back to null.
	 */
	private IhsIPSDServPtsFrame servPtsFrame_ = null;
	private IhsIPSDSessDataFrame sessDataFrame_ = null;
	private IhsIPSDActSockFrame actSockFrame_ = null;
	/**
	 * The four settings objects are built in the constructor with a back-reference to this object,
	 * observed by it, and detached and nulled in close.
	 */
	private IhsIPSDServPtsSettings servPtsSettings_ = null;
	private IhsIPSDSessDataSumSettings sessDataSumSettings_ = null;
	private IhsIPSDSessDataSettings sessDataSettings_ = null;
	private IhsIPSDActSockSettings actSockSettings_ = null;

	/**
	 * Shared command parameters, set by setInitialValues(data, cmdParms). getResInfoList,
	 * setResInfoList, sendCommandToNetView390 and displaySNASessionDataWindow all dereference it,
	 * so they need that call to have happened first.
	 */
	private IhsCmdParameters cmdParms_ = null;

	/**
	 * thread_ is only set from outside through setThread. sessionDataThread_ holds the latest
	 * IhsIPSDThread that update started for a settings change.
	 */
	private Thread thread_ = null;
	private Thread sessionDataThread_ = null;

	/**
	 * Empty until setInitialValues(data, cmdParms) assigns either the fixed local domain or the
	 * "nv390Domain" value from the command info.
	 */
	private String nvDomainForNETCONV_ = "";
	private boolean bUseRegEx_ = false;

	/***
	 * ResponseHandler
	 */
	static class ResponseHandler extends IhsJAACR_AResponse {

		/**
		 * Back-reference to the owning session-data object, given in the constructor when
		 * sendCommandToNetView390 creates a handler for each command.
		 */
		private final IhsIPSDSessionData sessionData;

		private static final String RAShandleResponse =
			IhsIPSDSessionData.CLASS_NAME + ":" + "handleResponse";

		ResponseHandler(IhsIPSDSessionData sessionData) {
			this.sessionData = sessionData;
		}

		/**
		 * Chooses where the local response goes. Resource-independent parameters use the command
		 * info. Otherwise the first resource is used, and if there is none, info stays null and
		 * nothing is stored. The canned text is then set as bytes under "cmdResponses" and the
		 * same cmdParms object is returned.
		 */
		public IhsCmdParameters generateLocalResponse(IhsCmdParameters cmdParms) {

			final String RASgenerateLocalResponse =
				IhsIPSDSessionData.CLASS_NAME + ":" + "generateLocalResponse";

			IhsBaseInfo info = null;
			if (IhsCmdParametersUtil.isResourceIndependent(cmdParms)) {
				info = cmdParms.getCmdInfo();
			} else {
				Enumeration resEnum = IhsCmdParametersUtil.getResourceEnumeration(cmdParms);
				if (resEnum.hasMoreElements()) {
					info = (IhsBaseInfo) resEnum.nextElement();
				}
			}

			byte theByte[] = new byte[CANNED_NV390_CMD_RESPONSE.length()];
			// getBytes encodes with the platform default charset, and the array it returns takes
			// the place of the one allocated just above.
			theByte = CANNED_NV390_CMD_RESPONSE.getBytes();
			if (info != null) {
				info.set("cmdResponses", new IhsByteArrayValue(theByte));
			}

			return cmdParms;
		}

		/**
		 * The exception is printed to standard output and not rethrown, so the caller of the
		 * requester sees no failure.
		 */
		public void handleException(Exception e) {

			// Put any code here to do whatever you want any exception raised
			// during the processing of this command.
			// You can ignore the exception, log the exception, throw the exception, etc.
			System.out.println(IhsIPSDSessionData.CLASS_NAME + ":" + "handleException" + " " + e);
		}

		/**
		 * Commands go out through sendNetViewNoResponse, so a synchronous response here is
		 * unexpected and is only reported as an error when trace level 32 is on.
		 */
		public void handleResponse(IhsCmdParameters cmdParms) {

			// Put any code here to do whatever you want to do with the data
			// returned from the command.
			if (IhsRAS.traceOn(16, 32)) {
				IhsRAS.error(
					RAShandleResponse,
					"Should not get sync response",
					"cmdParms is " + IhsRAS.toString(cmdParms));
			}
		}
	};

	/***
	 * IhsIPSDSessionData
	 * Constructor for IhsIPSDSessionData
	 */
	public IhsIPSDSessionData() {
		super();

		// The constructor's entry and exit are traced under flag 16; the other methods use flag 2,
		// and detailed dumps use flag 32.
		boolean traceOn = IhsRAS.traceOn(16, 16);

		long token = 0;
		if (traceOn) {
			token = IhsRAS.methodEntry(RASsessionData);
		}

		// add as an observer to the java environment
		IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

		// Read once at construction. The property must exist, or equals is called on null and the
		// constructor throws; only the exact value "1" turns regular expressions on.
		bUseRegEx_ = IhsClient.getEUClient().getSettings().getProperty("C27").equals("1");

		// The settings objects are created before this object subscribes to them, so each later
		// IhsIPSDSettingsUpdate they publish arrives in update.
		servPtsSettings_ = new IhsIPSDServPtsSettings(this);
		sessDataSumSettings_ = new IhsIPSDSessDataSumSettings(this);
		sessDataSettings_ = new IhsIPSDSessDataSettings(this);
		actSockSettings_ = new IhsIPSDActSockSettings(this);

		servPtsSettings_.addObserver(this);
		sessDataSumSettings_.addObserver(this);
		sessDataSettings_.addObserver(this);
		actSockSettings_.addObserver(this);

		if (traceOn) {
			IhsRAS.methodExit(RASsessionData, token, IhsRAS.toString(bUseRegEx_));
		}

	} // IhsIPSDSessionData

	/***
	 * addObserver
	 * 
	 * @param o
	 */
	public final void addObserver(Observer o) {

		// Behaves like Observable.addObserver, but also traces the observer count before and after
		// and the added observer's hash code in hex.
		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASaddObserver,
					IhsRAS.toString(countObservers()),
					IhsRAS.toString(Integer.toHexString(o.hashCode())));
		}

		super.addObserver(o);

		if (traceOn) {
			IhsRAS.methodExit(RASaddObserver, traceToken, IhsRAS.toString(countObservers()));
		}

	} // addObserver

	/***
	 * close
	 */
	private final void close() {

		// Reached only from shutdown. It undoes the constructor's registrations and then clears
		// every frame, settings, parameter and thread reference. After it runs, the getters return
		// null, and a second call would fail on the already-null settings.
		final String RASclose = CLASS_NAME + ":" + "close";

		boolean traceOn = IhsRAS.traceOn(16, 2);

		long traceToken = 0;
		if (traceOn) {
			traceToken = IhsRAS.methodEntry(RASclose);
		}

		// remove the java app environment as an observer
		IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);

		servPtsSettings_.deleteObserver(this);
		sessDataSumSettings_.deleteObserver(this);
		sessDataSettings_.deleteObserver(this);
		actSockSettings_.deleteObserver(this);

		servPtsFrame_ = null;
		sessDataFrame_ = null;
		actSockFrame_ = null;

		servPtsSettings_ = null;
		sessDataSumSettings_ = null;
		sessDataSettings_ = null;
		actSockSettings_ = null;
		cmdParms_ = null;
		thread_ = null;
		sessionDataThread_ = null;

		if (traceOn) {
			IhsRAS.methodExit(RASclose, traceToken);
		}

	} // close

	/***
	 * deleteObserver
	 * 
	 * @param o
	 */
	public final void deleteObserver(Observer o) {

		// Same tracing pattern as addObserver, wrapped around Observable.deleteObserver.
		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASdeleteObserver,
					IhsRAS.toString(countObservers()),
					IhsRAS.toString(Integer.toHexString(o.hashCode())));
		}

		super.deleteObserver(o);

		if (traceOn) {
			IhsRAS.methodExit(RASdeleteObserver, traceToken, IhsRAS.toString(countObservers()));
		}

	} // deleteObserver

	/***
	 * displayActSocketWindow
	 */
	public final void displayActSocketWindow(
		String serviceSummary,
		String subsys,
		String nv390Domain,
		String currServerPoint) {

		boolean traceOn = IhsRAS.traceOn(16, 2);

		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASdisplayActSocketWindow,
					IhsRAS.toString(serviceSummary),
					IhsRAS.toString(subsys),
					IhsRAS.toString(nv390Domain),
					IhsRAS.toString(currServerPoint));
		}

		// A new frame is built on each call, shown, and then refreshed right away (argument true).
		actSockFrame_ =
			new IhsIPSDActSockFrame(this, serviceSummary, subsys, nv390Domain, currServerPoint);
		actSockFrame_.setVisible(true);
		actSockFrame_.refreshActSockData(true);

		if (traceOn) {
			IhsRAS.methodExit(RASdisplayActSocketWindow, traceToken);
		}

	} // displayActSocketWindow

	/***
	 * displaySNASessionDataWindow
	 */
	public final void displaySNASessionDataWindow(String name, String nv390Domain) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASdisplaySNASessionDataWindow,
					IhsRAS.toString(name),
					IhsRAS.toString(nv390Domain));
		}

		// Resource-independent parameters get one empty IhsResInfo so that the parameters carry a
		// resource entry before "name" is set.
		if (IhsCmdParametersUtil.isResourceIndependent(cmdParms_)) {
			Vector resInfoList = new Vector(1);
			resInfoList.add(new IhsResInfo());
			cmdParms_.setResInfoList(resInfoList);
		}

		// The name goes in through setStringValue, while the domain and the prompt flag go into
		// the command info.
		IhsCmdParametersUtil.setStringValue(cmdParms_, "name", name);
		IhsCmdParametersUtil.setStringValueInCmdInfo(
			cmdParms_,
			"nv390Domain",
			nv390Domain);
		IhsCmdParametersUtil.setStringValueInCmdInfo(
			cmdParms_,
			KEY_NV390_DOMAIN_INSERT_IN_PROMPT,
			NV390_DOMAIN_INSERT_TRUE);

		// The class name selects which Java application the notification starts. The shared
		// cmdParms_ object is handed over with the values written above, so they also stay in this
		// object's parameters.
		IhsStartJavaAppNotif St =
			new IhsStartJavaAppNotif(
				"com.syrerio.ihs.client.sessdata.IhsSDSessionData",
				cmdParms_);
		St.processNotif();

		if (traceOn) {
			IhsRAS.methodExit(RASdisplaySNASessionDataWindow, traceToken);
		}

	} // displaySNASessionDataWindow

	/***
	 * displayServPtsWindow
	 */
	public final void displayServPtsWindow(boolean refresh) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(RASdisplayServPtsWindow, IhsRAS.toString(refresh));
		}

		// setInitialValues passes refresh false and only updates the selection. run shows the same
		// frame and refreshes it itself.
		servPtsFrame_ = new IhsIPSDServPtsFrame(this);
		servPtsFrame_.setVisible(true);

		if (refresh) {
			getServPtsFrame().refreshServPts(true);
		}

		if (traceOn) {
			IhsRAS.methodExit(RASdisplayServPtsWindow, traceToken);
		}

	} // displayServPtsWindow

	/***
	 * displaySessDataFieldsDlg
	 */
	public final void displaySessDataFieldsDlg(IhsIPSDSessDataRec sessDataRec) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(RASdisplaySessDataFieldsDlg, IhsRAS.toString(sessDataRec));
		}

		// The details dialog is not kept in a field, so update never passes it session changes.
		IhsIPSDSessDataDetailsDlg detailsDlg =
			new IhsIPSDSessDataDetailsDlg(this, sessDataRec);
		detailsDlg.setVisible(true);

		if (traceOn) {
			IhsRAS.methodExit(RASdisplaySessDataFieldsDlg, traceToken);
		}

	} // displaySessDataFieldsDlg

	/***
	 * displaySessDataWindow
	 */
	public final void displaySessDataWindow(
		String name,
		String nv390Domain,
		Vector socketList) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASdisplaySessDataWindow,
					IhsRAS.toString(name),
					IhsRAS.toString(nv390Domain),
					IhsRAS.toString(socketList));
		}

		// Like the active-socket window, the frame is replaced on each call and refreshed once it
		// is visible.
		sessDataFrame_ = new IhsIPSDSessDataFrame(this, name, nv390Domain, socketList);
		sessDataFrame_.setVisible(true);
		sessDataFrame_.refreshSessData(true);

		if (traceOn) {
			IhsRAS.methodExit(RASdisplaySessDataWindow, traceToken);
		}

	} // displaySessDataWindow

	/***
	 * displaySettingsNotebook.
	 * Permits the user to update IP session data settings.
	 */
	public final void displaySettingsNotebook() {

		// Delegates to the session-data settings only; the entry/exit trace follows the call.
		sessDataSettings_.displaySettingsNotebook();

		if (IhsRAS.traceOn(16, 2)) {
			IhsRAS.methodEntryExit(RASdisplaySettingsNotebook);
		}

	} // displaySettingsNotebook

	/***
	 * dumpResInfoList
	 */
	public final void dumpResInfoList(Vector resInfoList) {
		// Walks the list only when trace flag 32 is on, numbering entries from 1. Each element is
		// cast to IhsResInfo, so any other element type throws ClassCastException.
		boolean traceOn = IhsRAS.traceOn(16, 32);
		if (traceOn) {
			Enumeration enumer = resInfoList.elements();
			int count = 1;
			while (enumer.hasMoreElements()) {
				IhsBaseInfo resInfo = (IhsResInfo) enumer.nextElement();
				IhsRAS.trace(
					RASdumpResInfoList,
					"\n***** ResInfo[" + count + "] *****");
				resInfo.dump();
				count++;
			}
		}
	} // dumpResInfoList

	/***
	 * getActSockFrame
	 */
	public final IhsIPSDActSockFrame getActSockFrame() {
		return actSockFrame_;
	} // getActSockFrame

	/***
	 * getActSockSettings
	 */
	public final IhsIPSDActSockSettings getActSockSettings() {
		return actSockSettings_;
	} // getActSockSettings

	/***
	 * getCmdParms
	 */
	public final IhsCmdParameters getCmdParms() {
		return cmdParms_;
	} // getCmdParms

	/***
	 * getNvDomainForNETCONV
	 */
	public final String getNvDomainForNETCONV() {
		return nvDomainForNETCONV_;
	} // getNvDomainForNETCONV

	/***
	 * getResInfoList
	 */
	public final Vector getResInfoList() {
		// Needs cmdParms_ to be set, since it reads the list from the shared parameters.
		return cmdParms_.getResInfoList();
	} // getResInfoList

	/***
	 * getServPtsFrame
	 */
	public final IhsIPSDServPtsFrame getServPtsFrame() {
		return servPtsFrame_;
	} // getServPtsFrame

	/***
	 * getServPtsSettings
	 */
	public final IhsIPSDServPtsSettings getServPtsSettings() {
		return servPtsSettings_;
	} // getServPtsSettings

	/***
	 * getSessDataFrame
	 */
	public final IhsIPSDSessDataFrame getSessDataFrame() {
		return sessDataFrame_;
	} // getSessDataFrame

	/***
	 * getSessDataSettings
	 */
	public final IhsIPSDSessDataSettings getSessDataSettings() {
		return sessDataSettings_;
	} // getSessDataSettings

	/***
	 * getSessDataSumSettings
	 */
	public final IhsIPSDSessDataSumSettings getSessDataSumSettings() {
		return sessDataSumSettings_;
	} // getSessDataSumSettings

	/***
	 * getThread
	 */
	public final Thread getThread() {
		return thread_;
	} // getThread

	/***
	 * handleNotify
	 */
	public final void handleNotify(Object notificationObject) {
	} // handleNotify

	/***
	 * isRegEx
	 */
	public final boolean isRegEx() {
		// Returns the flag computed from setting "C27" in the constructor.
		return bUseRegEx_;
	} // isRegEx

	/***
	 * run
	 */
	public final void run() {

		// Needs servPtsFrame_ to exist already, normally built by displayServPtsWindow during
		// setInitialValues. It then shows the frame and forces a refresh.
		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken = IhsRAS.methodEntry(RASrun);
		}

		getServPtsFrame().setVisible(true);
		getServPtsFrame().refreshServPts(true);

		if (traceOn) {
			IhsRAS.methodExit(RASrun, traceToken);
		}

	} // run

	/**
	 * Used by ResponseHandler.generateLocalResponse as the stored response bytes.
	 */
	private static final String CANNED_NV390_CMD_RESPONSE =
		"Response string from NetView390";

	/***
	 * sendCommandToNetView390
	 * 
	 * @param commandString command to send to nv390
	 */
	public final void sendCommandToNetView390(
		String commandString,
		String domain,
		String menuText) {

		// the timeout setting is parsed but not used
		int timeout =
			Integer.parseInt(IhsSettings.getSettings().getProperty("C22"));

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASsendCommandToNetView390,
					IhsRAS.toString(commandString),
					IhsRAS.toString(domain),
					IhsRAS.toString(menuText));
		}

		// Flag 32 adds a trace of the command text and its target domain, on top of the entry
		// trace.
		if (IhsRAS.traceOn(16, 32)) {
			IhsRAS.trace(
				RASsendCommandToNetView390,
				"NV390 command '" + commandString + "'",
				"To NV domain '" + domain + "'");
		}

		// The command, domain and menu text are written into the shared cmdParms_, so they stay
		// there for later calls. The send returns without waiting, and problems are reported only
		// through the handler's methods.
		IhsCmdParametersUtil.setCommandString(cmdParms_, commandString);
		IhsCmdParametersUtil.setStringValueInCmdInfo(
			cmdParms_,
			"nv390Domain",
			domain);

		IhsCmdParametersUtil.setStringValueInCmdInfo(
			cmdParms_,
			"menuText",
			menuText);

		IhsJAACR_Requester.sendNetViewNoResponse(cmdParms_, new ResponseHandler(this));

		if (traceOn) {
			IhsRAS.methodExit(RASsendCommandToNetView390, traceToken);
		}

	} // sendCommandToNetView390

	/***
	 * setInitialValues
	 */
	public final void setInitialValues(
		IhsAAction action,
		IhsAJavaApplInitialData data,
		IhsResourceList Rl) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASsetInitialValues,
					IhsRAS.toString(action),
					IhsRAS.toString(data),
					IhsRAS.toString(Rl));
		}

		// Builds the resource list from the given resource list, stores it in cmdParms_, and
		// refreshes the selection in the existing service-point frame. Both cmdParms_ and
		// servPtsFrame_ must already come from setInitialValues(data, cmdParms).
		Vector resInfoList = IhsResInfo.listOf(Rl);

		setResInfoList(resInfoList);
		getServPtsFrame().updateSelectedRes();

		if (traceOn) {
			IhsRAS.methodExit(RASsetInitialValues, traceToken);
		}

	} // setInitialValues

	/***
	 * setInitialValues
	 */
	public final void setInitialValues(
		IhsAJavaApplInitialData data,
		IhsCmdParameters cmdParms) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASsetInitialValues2,
					IhsRAS.toString(data),
					IhsRAS.toString(cmdParms));
		}

		// The command info is dumped before any change, so trace output shows the parameters as
		// received.
		if (IhsRAS.traceOn(16, 32)) {
			cmdParms.getCmdInfo().dump();
		}

		// From here on, every method works on this same object, and any later writes change it.
		cmdParms_ = cmdParms;

		if (IhsClient.getEUClient().handleLocally()) {
			nvDomainForNETCONV_ = "CNM01";
			if (IhsCmdParametersUtil.isResourceDependent(cmdParms_)) {
				Vector resInfoList = cmdParms_.getResInfoList();
				if (resInfoList.size() >= 1) {
					IhsResInfo resInfo = (IhsResInfo) resInfoList.firstElement();
					// substitute a test address when the resource has none
					if (resInfo.getString("Data3").equals("-?-")) {
						IhsCmdParametersUtil.setStringValue(cmdParms_, "Data3", "1.2.3.4");
					}
				}
			}
		} else {
			nvDomainForNETCONV_ =
				cmdParms_.getCmdInfo().getString("nv390Domain");
		}

		// The list is passed back through setResInfoList so it gets the null check and the trace
		// dump.
		setResInfoList(cmdParms_.getResInfoList());

		// The frame is shown without a refresh, and then updateSelectedRes syncs it with the list
		// just stored.
		displayServPtsWindow(false);
		servPtsFrame_.updateSelectedRes();

		if (traceOn) {
			IhsRAS.methodExit(
				RASsetInitialValues2,
				traceToken,
				IhsRAS.toString(nvDomainForNETCONV_));
		}

	} // setInitialValues

	/***
	 * setResInfoList
	 */
	public final void setResInfoList(Vector resInfoList) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(
					RASsetResInfoList,
					IhsRAS.toString(resInfoList),
					IhsRAS.toString(getResInfoList()));
		}

		// A null list is rejected before cmdParms_ is touched. The trace above also reads the
		// current list, so cmdParms_ must already be set.
		IhsAssert.notNull(resInfoList, "resInfoList can't be NULL");

		cmdParms_.setResInfoList(resInfoList);

		dumpResInfoList(getResInfoList());

		if (traceOn) {
			IhsRAS.methodExit(RASsetResInfoList, traceToken, IhsRAS.toString(getResInfoList()));
		}

	} // setResInfoList

	/***
	 * setThread
	 */
	public final void setThread(Thread thread) {
		// Plain setter. getThread returns whatever was stored last, or null once close has run.
		thread_ = thread;
	} // setThread

	/***
	 * shutdown
	 */
	public final void shutdown(IhsShutdownUpdate shutdownUpdate) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken =
				IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(shutdownUpdate));
		}

		// notify observers about the shutdown update
		setChanged();
		// setChanged above is required, or Observable.notifyObservers sends nothing. Observers
		// hear of the shutdown before this object deregisters and close clears its fields.
		notifyObservers(shutdownUpdate);

		// remove the java app object from the java env
		IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication(this);

		// close this object down
		close();

		if (traceOn) {
			IhsRAS.methodExit(RASshutdown, traceToken);
		}

	} // shutdown

	/***
	 * update
	 */
	public final void update(Observable o, Object arg) {

		boolean traceOn = IhsRAS.traceOn(16, 2);
		long traceToken = 0;
		if (traceOn) {
			traceToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg));
		}

		// Each settings update starts a new worker with the current session-data and active-socket
		// frames. Either frame can still be null if its window was never opened.
		if (arg instanceof IhsIPSDSettingsUpdate) {
			if (IhsRAS.traceOn(16, 32)) {
				IhsRAS.trace(
					RASupdate,
					"Received an IP Session Data setting update...");
			}
			sessionDataThread_ = new IhsIPSDThread(sessDataFrame_, actSockFrame_, (IhsAObserverUpdate) arg);
			sessionDataThread_.start();

		} else if (arg instanceof IhsShutdownUpdate) {
			if (IhsRAS.traceOn(16, 32)) {
				IhsRAS.trace(RASupdate, "Received a shutdown update...");
			}
			// The manager's shutdown update leads to the same notify, remove and close steps as a
			// direct call.
			shutdown((IhsShutdownUpdate) arg);

		} else if (arg instanceof IhsSessionLostUpdate) {
			if (IhsRAS.traceOn(16, 32)) {
				IhsRAS.trace(RASupdate, "Received a session lost update...");
			}

			// check to see if any of our windows are visible - if so, notify them
			if (servPtsFrame_ != null) {
				// Only frames that have been built are told the session was lost (false). Null
				// checks keep windows that were never opened from being touched.
				servPtsFrame_.sessionUpdate(false);
			}
			if (sessDataFrame_ != null) {
				sessDataFrame_.sessionUpdate(false);
			}
			if (actSockFrame_ != null) {
				actSockFrame_.sessionUpdate(false);
			}
			// update the settings
			sessDataSettings_.sessionUpdate(false);
			// Of the four settings objects, only the session-data and active-socket settings get
			// session updates. The service-point and summary settings are not notified.
			actSockSettings_.sessionUpdate(false);

		} else if (arg instanceof IhsSessionReconnectedUpdate) {
			if (IhsRAS.traceOn(16, 32)) {
				IhsRAS.trace(
					RASupdate,
					"Received a session reconnect update...");
			}

			// check to see if any of our windows are visible - if so, notify them
			if (servPtsFrame_ != null) {
				// Mirrors the session-lost branch with true, in the same order: frames first, then
				// the two settings.
				servPtsFrame_.sessionUpdate(true);
			}
			if (sessDataFrame_ != null) {
				sessDataFrame_.sessionUpdate(true);
			}
			if (actSockFrame_ != null) {
				actSockFrame_.sessionUpdate(true);
			}
			// update the settings
			sessDataSettings_.sessionUpdate(true);
			actSockSettings_.sessionUpdate(true);

		}

		if (traceOn) {
			IhsRAS.methodExit(RASupdate, traceToken);
		}

	} // update

} // IhsIPSDSessionData
