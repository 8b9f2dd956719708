package com.syrerio.ihs.client;

import com.ibm.reuse.net.HTTPServer;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.nls.IhsWeb;
import com.syrerio.ihs.client.tinterface.IhsIGetUserInfo;
import com.syrerio.ihs.client.tinterface.IhsIMultiDomCmd;
import com.syrerio.ihs.client.tinterface.IhsIPresentServerMsg;
import com.syrerio.ihs.client.tinterface.IhsITopoRequester;
import com.syrerio.ihs.client.tinterface.IhsMultiDomSettings;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatusNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsJHelp;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.util.IhsWebImageFileFilter;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsConsoleOutputStream;
import com.syrerio.ihs.client.viewframe.IhsCycleViews;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsBinarySemaphore;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Main client, runnable as an applet or as an application. Handles signon, signoff,
 * view frames and the local web server.
 */
public class IhsClient extends Applet implements Observer, IhsISignonOwner, IhsIRTViewframeUser,
		JctMsgBoxActionListener, IhsITopoRequester, Runnable {

	/* RAS */

	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsClient";

	/* Trace strings */

	private static final String RASconstructor = CLASS_NAME + ":IhsClient";

	private IhsViewFrameList viewFrameList_;

	private static final String DEFAULT_VIEW_DIRECTORY = "views";

	private static final String RASinit = CLASS_NAME + ":init";

	private static final String RASinitTopo = CLASS_NAME + ":initTopoInterface";

	private static final String RASsignon = CLASS_NAME + ":signon";

	private static final String RASupdate = CLASS_NAME + ":update";

	private static final String RASsignedOn = CLASS_NAME + ":signedOn";

	private static final String RASsignedOn2 = CLASS_NAME + ":signedOn2";

	private static final String RASsaveSignonPreferences = CLASS_NAME + ":saveSignonPreferences";

	private static final String RAScreateViewFrame = CLASS_NAME + ":createViewFrame";

	private static final String RASviewFrameCompleted = CLASS_NAME + ":viewFrameCompleted";

	private static final String RASdeleteViewFrame = CLASS_NAME + ":deleteViewFrame";

	private static final String RASshutdown = CLASS_NAME + ":shutdown";

	private static final String RASsignoff = CLASS_NAME + ":clientSignoff";

	private static final String RAScreateProductInfoFrame = CLASS_NAME + ":createProductInfoFrame";

	private static final String RASdestroyProductInfoFrame = CLASS_NAME + ":destroyProductInfoFrame";

	private static final String RAScreateEnvironmentDialogFrame = CLASS_NAME + ":createEnvironmentDialogFrame";

	private static final String RASdestroyEnvironmentDialogFrame = CLASS_NAME + ":destroyEnvironmentDialogFrame";

	private static final String RAScreateLegendDialogFrame = CLASS_NAME + ":createLegendDialogFrame";

	private static final String RASdestroyLegendDialogFrame = CLASS_NAME + ":destroyLegendDialogFrame";

	private static final String RASinitiateSerialization = CLASS_NAME + ":initiateSerialization(topViewFrame)";

	private static final String RASjctMsgBoxAction = CLASS_NAME + ":jctMsgBoxAction()";

	private static final String RASgetUserInfo = CLASS_NAME + ":getUserInfo(infoReq)";

	private static final String RASpsm = CLASS_NAME + ":presentServerMsg";

	private static final String RASmultiDomCmd = CLASS_NAME + ":multiDomCmd";

	private static final String RASnetconvStatus = CLASS_NAME + ":netconvStatus";

	public static final String IMAGE_WEB_DIR = "wwwviews";

	/* Keys of the signon settings file */

	private static final String USER_NAME = "L100";

	private static final String SERVER_NAME = "L101";

	private static final String PASSWORD_SETTINGS = "L102";

	private static final String RESTORE_SETTINGS = "L102";

	private static final String ADMIN_ACCESS = "L103";

	private static final String ON = "1";

	private static final String OFF = "0";

	private static final String AMP_EXTENSION = ".pkg";

	private static final String AMP_EXTENSION_2 = ".amp";

	private static final String AMP_TARGET_SVR_DIR = "appdefs/incoming";

	private static final int IMPORT_AMP_INCOMING = 1;

	private static final int IMPORT_AMP_TESTBED = 2;

	private static final int IMPORT_AMP_CHECK = 0;

	public static final int IMPORT_AMP_RESYNCH = 1;

	public static final int IMPORT_AMP_FORCE = 2;

	public static final int IMPORT_AMP_FAILURE = 2;

	public static final int IMPORT_AMP_LOCK = 3;

	public static final int IMPORT_AMP_USERS = 4;

	public static final int IMPORT_AMP_INITIATOR = 5;

	public static final int IMPORT_AMP_CANCEL = 3;

	private static final int RESYNCH_EXIT = 254;

	private static final String BASE_WEB_DIR = "";

	private static boolean warnAmpAlreadyExists_ = true;

	private IhsSettings clSettings_;

	private String username_;

	private String servername_;

	private String password_;

	private String codeBase_;

	private boolean fAdminAccess_;

	private boolean fOrigAdminAccess_;

	private boolean fRestoreSettings_;

	private boolean fIsApplication_;

	private boolean fRunningInBrowser_;

	private IhsNavigationTree navTree_;

	private IhsTopologyInterface topoInterface_;

	private IhsObservable observable_;

	private static IhsClient theClient_ = null;

	private boolean localProcessing_;

	private boolean demoMode_;

	private boolean temporaryDemoMode_;

	private boolean signoffMode_;

	private boolean fSignedOn_;

	private IhsSettingsNotebook settingsNotebook_;

	private IhsViewFrame topViewFrame_;

	private IhsRTViewframe requestThread_;

	private String installPath_;

	private String installLibPath_;

	private IhsJHelp help_;

	private String urlInstallPath_;

	private Frame clientFrame_;

	private IhsProductFrame productInfoFrame_;

	private IhsEnvironmentDialog environmentDialogFrame_;

	private IhsLegendFrame legendDialogFrame_;

	private IhsSignonFrame signonFrame_;

	private Object sessionReconnectedArg_ = null;

	private JctMsgBox msgBox_ = null;

	private boolean serverConnected_ = false;

	private boolean fReconnectMode_ = false;

	private IhsBinarySemaphore settingsNotebookMutex_;

	private boolean overrideRestoreSettings_ = false;

	private IhsMode currentMode_ = null;

	private IhsMultiDomSettings theMultiDomSettings_ = null;

	private Properties systemProperties_ = new Properties();

	private boolean audioOn_ = false;

	private boolean firstSignon_ = true;

	private String ampDirectory_ = null;

	private String ampFile_ = null;

	private IhsFileTransferProgressFrame progressFrame_ = null;

	private HTTPServer webServer_ = null;

	private int webServerPortNumber_;

	private int exitCode_ = 0;

	private Vector cyclingList_ = null;

	/**
	 * Creates the client and its view frame request thread.
	 */
	public IhsClient() {
		super();

		viewFrameList_ = new IhsViewFrameList();

		clSettings_ = null;

		username_ = null;

		servername_ = null;

		password_ = null;

		codeBase_ = null;

		fAdminAccess_ = false;

		fOrigAdminAccess_ = false;

		fRestoreSettings_ = false;

		fIsApplication_ = false;

		fRunningInBrowser_ = false;

		navTree_ = null;

		topoInterface_ = null;

		observable_ = null;

		localProcessing_ = false;

		demoMode_ = false;

		temporaryDemoMode_ = true;

		signoffMode_ = false;

		fSignedOn_ = false;

		settingsNotebook_ = null;

		topViewFrame_ = null;

		installPath_ = null;

		installLibPath_ = null;

		urlInstallPath_ = null;

		help_ = null;

		clientFrame_ = null;

		productInfoFrame_ = null;

		environmentDialogFrame_ = null;

		legendDialogFrame_ = null;

		signonFrame_ = null;

		settingsNotebookMutex_ = new IhsBinarySemaphore();

		if (IhsRAS.traceOn(2, 16)) {
			IhsRAS.methodEntryExit(RASconstructor);
		}

		observable_ = new IhsObservable();

		theClient_ = this;

		requestThread_ = new IhsRTViewframe();
	}

	/**
	 * Add an Observer to the observer list of this client.
	 *
	 * @param listener
	 *            Reference to the Observer to be added to the observer list.
	 */
	public void addObserver(Observer listener) {
		observable_.addObserver(listener);
	}

	/**
	 * Application initialization method.
	 *
	 * @param args
	 *            Command line arguments.
	 */
	private void appl_init(String[] args) {
		fIsApplication_ = true;

		applicationCommandLine(args);

		init();
	}

	/**
	 * Processes the command line arguments. Prints the usage and exits if the command
	 * line arguments are not valid.
	 */
	private void applicationCommandLine(String[] args) {
		try {
			IhsClientArgs.processArgs(args);
			IhsClientArgs.checkForUsage();

			// set up the ras trace stream to go to System.out
			IhsRAS.getRAS().setTraceStream(
					new PrintWriter(System.out,
							!IhsClientArgs.bufferedTrace.getValue()));

			// local mode
			if (IhsClientArgs.local.getValue() || IhsClientArgs.plan.getValue()) {
				setLocalMode(true);
				setTemporaryDemoMode(false);
			}

			if (IhsClientArgs.demo.getValue()) {
				setLocalMode(true); // Demo mode also implies local mode
				setDemoMode(true);
				setTemporaryDemoMode(false);
			}

			// full trace on
			if (IhsClientArgs.trace.getValue()) {
				IhsRAS.enableComponentTrace(160, true);
				IhsRAS.enableType(35, true);
				IhsRAS.enableControl(4, true);
			}

			// partial trace on
			if (IhsClientArgs.traceComp.getNumeric() != 0) {
				IhsRAS.enableComponentTrace(IhsClientArgs.traceComp.getNumeric(), true);
				IhsRAS.enableControl(4, true);
			}

			if (IhsClientArgs.traceType.getNumeric() != 0) {
				IhsRAS.enableType(IhsClientArgs.traceType.getNumeric(), true);
				IhsRAS.enableControl(4, true);
			}

			if (IhsClientArgs.traceDump.getNumeric() != 0) {
				IhsRAS.setDumpLimit(IhsClientArgs.traceDump.getNumeric());
			}

			if (IhsClientArgs.perform.getValue()) {
				IhsRAS.setPerformActive(true);
			}
		} catch (Exception e) {
			System.out.println("\n" + e.toString() + "\n");
			IhsClientArgs.provideUsage();
			System.exit(1); // exit instead of signoff here, because signoff relies on
							// variables that may
			// not yet be initialized.
		}
	}

	/**
	 * @return True if the client should send all flows to the server.
	 */
	public boolean areAllFlowsGoingToTheServer() {
		return IhsClientArgs.toServer.getValue();
	}

	/**
	 * Checks to see if the install path includes settings for the demo program.
	 */
	private void checkIfDemoComponentInstalled() {
		File file = new File(getInstallPath() + "/settings/basicdata");
		if (!file.exists()) {
			System.out.println(IhsNLS.get().getText("NoDemoInstalled"));
			System.exit(1);
		}
	}

	/**
	 * Clear the changed property of the observable object
	 */
	public void clearChanged() {
		observable_.clearChanged();
	}

	/**
	 * Client is signing off from within (by choice or not).
	 */
	private void clientSignoff() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASsignoff) : 0;

		signoffMode_ = true;

		setChanged();
		notifyObservers(new IhsShutdownUpdate());
		deleteObservers();
		viewFrameList_.removeAllElements();
		clientFrame_ = null;

		topoInterface_.deleteObserver(this);
		topoInterface_ = null;

		IhsJarManager.getSingleton().resetLoadedJarList();

		try {
			fSignedOn_ = false;
			IhsTopologyInterface.getTopologyInterface().signoff();
		} catch (IhsASerializableException exp) {
		}

		IhsLocateResourceDlg.clearHistory();
		IhsNetconvStatus.deleteNetconvStatus();
		destroyProductInfoFrame();
		destroyEnvironmentDialogFrame();
		IhsJavaApplicationManager.getJavaAppManager().close();

		if (IhsCommandResponseArea.hasBeenCreated()) {
			IhsCommandResponseArea.getCommandResponseArea().signOff();
		}

		signoffMode_ = false;

		if (inTemporaryDemoMode()) {
			setLocalMode(false);
			setDemoMode(false);
		}

		clSettings_ = null;

		signon();

		if (traceOn) {
			IhsRAS.methodExit(RASsignoff, entry);
		}
	}

	/**
	 * Do anything that is required to complete the serialization process. Nothing is
	 * required here.
	 */
	public void completeSerialization() {
	}

	/**
	 * Received from the Topology agent whenever a file copy operation has completed.
	 *
	 * @param source
	 *            The name/path of the file that was copied
	 * @param destination
	 *            The name/path of the file on the client platform.
	 */
	public void copiedFile(String source, String destination) {
	}

	/**
	 * Determines if the current filename has a valid extension.
	 *
	 * @param fileName
	 *            The filename to check.
	 * @return True if this file has the correct extension.
	 */
	private boolean correctExtension(String fileName) {
		boolean result = false;

		if ((fileName.toLowerCase().endsWith(AMP_EXTENSION)) || (fileName.toLowerCase().endsWith(AMP_EXTENSION_2))) {
			result = true;
		}

		return result;
	}

	/**
	 * accessor method to ask the client how many observers it has.
	 *
	 * @return the number of observers
	 */
	public int countObservers() {
		return (observable_.countObservers());
	}

	/**
	 * Create the environment frame.
	 */
	public final void createEnvironmentDialogFrame() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RAScreateEnvironmentDialogFrame) : 0;

		if (environmentDialogFrame_ == null) {
			environmentDialogFrame_ = new IhsEnvironmentDialog();

			environmentDialogFrame_.setVisible(true);
		} else {
			environmentDialogFrame_.setVisible(true);

			environmentDialogFrame_.requestFocus();
		}

		if (traceOn) {
			IhsRAS.methodExit(RAScreateEnvironmentDialogFrame, entry);
		}
	}

	/**
	 * Create the legend frame.
	 *
	 * @param parent
	 *            The frame that owns this frame.
	 */
	public final void createLegendDialogFrame(Frame parent) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RAScreateLegendDialogFrame) : 0;

		if (legendDialogFrame_ == null) {
			legendDialogFrame_ = new IhsLegendFrame();

			legendDialogFrame_.setVisible(true);
		} else {
			legendDialogFrame_.setVisible(true);

			legendDialogFrame_.requestFocus();
		}

		if (traceOn) {
			IhsRAS.methodExit(RAScreateLegendDialogFrame, entry);
		}
	}

	/**
	 * Create the product information frame.
	 *
	 * @param parent
	 *            The frame that owns this frame.
	 */
	public final void createProductInfoFrame(Frame parent) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RAScreateProductInfoFrame) : 0;

		if (productInfoFrame_ == null) {
			productInfoFrame_ = new IhsProductFrame(parent, IhsNLS.get().getText("ProductInformationTitle"));

			productInfoFrame_.setVisible(true);
		} else {
			productInfoFrame_.requestFocus();
		}

		if (traceOn) {
			IhsRAS.methodExit(RAScreateProductInfoFrame, entry);
		}
	}

	/**
	 * Method to create a new top level view frame, without a parent view frame.
	 */
	public void createViewFrame() {
		createViewFrame(null, null);
	}

	/**
	 * Create a view frame as a child of the view frame passed in.
	 *
	 * @param parent
	 *            The IhsViewFrame object that requested the new view frame.
	 * @param parentView
	 *            The view that caused the request
	 */
	public void createViewFrame(IhsViewFrame parent, IhsView parentView) {
		boolean traceOn = IhsRAS.traceOn(2, 1);
		long entry = traceOn ? IhsRAS.methodEntry(RAScreateViewFrame) : 0;

		requestThread_.createViewFrame(this, navTree_, parent, parentView, this, null);

		if (traceOn) {
			IhsRAS.methodExit(RAScreateViewFrame, entry, IhsRAS.toString(viewFrameList_), IhsRAS.toString(navTree_));
		}
	}

	/**
	 * Deletes all the files from the web image views directory where the web server files
	 * are kept.
	 */
	public void deleteAllWebServerFiles() {
		File f, parentDir;
		String[] dirFileNameList;

		try {
			parentDir = getImageWebDirAsFile();

			dirFileNameList = parentDir.list(new IhsWebImageFileFilter());

			for (int i = 0; i < dirFileNameList.length; i++) {
				f = new File(parentDir, dirFileNameList[i]);

				f.delete();
			}
		} catch (SecurityException se) {
			System.out.println("Tried to delete a file(s) from web server directory but couldn't.");
		}
	}

	/**
	 * Command from observer to delete the specified Observer.
	 *
	 * @param listener
	 *            IhsObserver that is to be deleted.
	 */
	public void deleteObserver(Observer listener) {
		observable_.deleteObserver(listener);
	}

	/**
	 * Command from observer to delete all Observers of this client.
	 */
	public void deleteObservers() {
		observable_.deleteObservers();
	}

	/**
	 * Client callback used to delete a view frame.
	 *
	 * @param frame
	 *            view frame object that is being deleted
	 */

	public void deleteViewFrame(IhsViewFrame frame) {
		boolean traceOn = IhsRAS.traceOn(2, 1);
		long entry = traceOn ? IhsRAS.methodEntry(RASdeleteViewFrame, IhsRAS.toString(frame)) : 0;

		navTree_.deleteViewFrame(frame);
		viewFrameList_.removeElement(frame);

		if (traceOn) {
			IhsRAS.methodExit(RASdeleteViewFrame, entry, IhsRAS.toString(viewFrameList_), IhsRAS.toString(navTree_));
		}
	}

	/**
	 * Destroy the environment dialog.
	 */
	public final void destroyEnvironmentDialogFrame() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASdestroyEnvironmentDialogFrame) : 0;

		if (environmentDialogFrame_ != null) {
			environmentDialogFrame_.dispose();

			environmentDialogFrame_ = null;
		}

		if (traceOn) {
			IhsRAS.methodExit(RASdestroyEnvironmentDialogFrame, entry);
		}
	}

	/**
	 * Destroy the legend dialog.
	 */
	public final void destroyLegendDialogFrame() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASdestroyLegendDialogFrame) : 0;

		if (legendDialogFrame_ != null) {
			legendDialogFrame_.dispose();

			legendDialogFrame_ = null;
		}

		if (traceOn) {
			IhsRAS.methodExit(RASdestroyLegendDialogFrame, entry);
		}
	}

	/**
	 * Destroy the product information dialog.
	 */
	public final void destroyProductInfoFrame() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASdestroyProductInfoFrame) : 0;

		if (productInfoFrame_ != null) {
			productInfoFrame_.dispose();

			productInfoFrame_ = null;
		}

		if (traceOn) {
			IhsRAS.methodExit(RASdestroyProductInfoFrame, entry);
		}
	}

	/**
	 * This will pop up a property sheet for the view settings object.
	 *
	 * @param viewSettings
	 *            The settings object who's properties are to be edited
	 * @return A reference to the properties dialog.
	 */
	public static IhsViewPropertiesNotebook displayViewProperties(IhsViewSettings viewSettings) {
		IhsAssert.notNull(viewSettings);

		IhsViewPropertiesNotebook propertiesNotebook = new IhsViewPropertiesNotebook(viewSettings);

		return (propertiesNotebook);
	}

	/**
	 * Obtain the client's local (to this machine) audio preference setting.
	 *
	 * @return The value indicating whether or not audio is turned on for this client.
	 */
	public boolean getAudioOn() {
		return audioOn_;
	}

	/**
	 * Return a reference to the base web directory where the web server finds its files.
	 * This is the install path; it is created if it does not exist.
	 *
	 * @return A reference to the base web server directory.
	 */
	public File getBaseWebDir() {

		File baseDir = new File(IhsTextBundle.getInstallPath() + File.separator);

		if (!baseDir.exists()) {
			baseDir.mkdir();
		}

		return baseDir;
	}

	/**
	 * @return the topClientFrame
	 */
	public Frame getClientFrame() {
		return clientFrame_;
	}

	/**
	 * @return the codeBase, or null if not running in a browser.
	 */
	public final String getCodeBaseString() {
		String returnValue = null;

		if (fRunningInBrowser_) {
			returnValue = getCodeBase().toString();
		}

		return returnValue;
	}

	/**
	 * Method for getting the current mode.
	 *
	 * @return the current mode.
	 */
	public final IhsMode getCurrentMode() {
		return currentMode_;
	}

	/**
	 * Returns the appletContext interface.
	 *
	 * @return appletContext object that interfaces to browser.
	 */
	public final AppletContext getEUCAppletContext() {
		return getAppletContext();
	}

	/**
	 * @return the theClient
	 */
	public static IhsClient getEUClient() {
		if (theClient_ == null) {
			theClient_ = new IhsClient();
		}

		return theClient_;
	}

	/**
	 * @return the Help object.
	 */
	public IhsJHelp getHelp() {
		if (help_ == null) {
			help_ = new IhsJHelp();
		}

		return help_;
	}

	/**
	 * Returns the actual files that the web server will use.
	 * 
	 * @return a file object that represents the actual web server directory.
	 */
	public File getImageWebDirAsFile() {

		File file = new File(getBaseWebDir().getPath() + File.separator + getImageWebDirAsString());

		if (!file.exists()) {
			file.mkdir();
		}

		return (file);
	}

	/**
	 * @return the name of the web image directory, suffixed with the web server port.
	 */
	public String getImageWebDirAsString() {
		String portNumber = IhsSettings.getSettings().getProperty("C43");

		return new StringBuffer().append(IMAGE_WEB_DIR).append('.').append(portNumber).toString();
	}

	/**
	 * @return the installPath
	 */
	public final String getInstallPath() {
		return IhsTextBundle.getInstallPath();
	}

	/**
	 * @return the libPath
	 */
	public final String getLibPath() {
		return IhsTextBundle.getLibPath();
	}

	/**
	 * Returns the name of the local nls jar file.
	 *
	 * @return jar file name.
	 */
	public String getNLSJar() {
		return IhsTextBundle.getNLSJar();
	}

	/**
	 * @return the origAdminAccess
	 */
	public final boolean getOrigAdministratorAccess() {
		return fOrigAdminAccess_;
	}

	/**
	 * @return the password.
	 */
	public final String getPassword() {
		return password_;
	}

	/**
	 * Returns the variable specifying the server that is connected.
	 *
	 * @return The server name that we are connected to.
	 */
	public final String getServerName() {
		return servername_;
	}

	/**
	 * @return the settings for this client
	 */
	public final IhsSettings getSettings() {
		return IhsSettings.getSettings();
	}

	/**
	 * @return the settingsNotebook
	 */
	public IhsSettingsNotebook getSettingsNotebook() {
		return settingsNotebook_;
	}

	/**
	 * @return the settingsNotebookMutex_
	 */
	public IhsBinarySemaphore getSettingsNotebookSemaphore() {
		return settingsNotebookMutex_;
	}

	/**
	 * Returns a reference to the current system properties
	 *
	 * @return All the static properties known by the system.
	 */
	public Properties getSystemProperties() {
		if (systemProperties_ == null) {
			try {
				systemProperties_ = System.getProperties();
			} catch (SecurityException e) {
				IhsRAS.error(CLASS_NAME, "Security Exception in getting System Property labels");
			}
		}

		return systemProperties_;
	}

	/**
	 * Returns the install path in URL form.
	 *
	 * @return the url install path
	 */
	public String getURLInstallPath() {
		return IhsTextBundle.getURLInstallPath();
	}

	/**
	 * This routine brings up an input box to be filled out by the user.
	 *
	 * @param infoReq
	 *            Interface to a object that requested the dialog once the user either
	 *            cancels or enters valid information.
	 */
	public void getUserInfo(IhsIGetUserInfo infoReq) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASgetUserInfo) : 0;

		new IhsSignOnDialog(infoReq, getClientFrame());

		if (traceOn) {
			IhsRAS.methodExit(RASgetUserInfo, entry);
		}
	}

	/**
	 * @return the userName
	 */
	public final String getUserName() {
		return username_;
	}

	/**
	 * Return the number of viewframes
	 *
	 * @return The number of viewframes
	 */
	public int getViewFrameCount() {
		return viewFrameList_.size();
	}

	/**
	 * Method to determine if we're running in local mode.
	 *
	 * @return True if running in local mode.
	 */
	public boolean handleLocally() {
		return localProcessing_;
	}

	/**
	 * Access to the administrator access flag.
	 *
	 * @return True if the client has administrator access.
	 */
	public final boolean hasAdministratorAccess() {
		return fAdminAccess_;
	}

	/**
	 * Get the changed state of the observable object
	 *
	 * @return The changed state of the observable object
	 */
	public boolean hasChanged() {
		return observable_.hasChanged();
	}

	/**
	 * Method to find out if we're in DEMO mode.
	 *
	 * @return The demo mode of the client.
	 */
	public boolean inDemoMode() {
		return demoMode_;
	}

	/**
	 * Returns true if the client is in the process of signing off.
	 *
	 * @return True/false as described
	 */
	public boolean inSignoffMode() {
		return signoffMode_;
	}

	/**
	 * Accessor method that returns whether or not the client is operating in temporary
	 * demo mode.
	 *
	 * @return The temporary demo mode of the client.
	 */
	public boolean inTemporaryDemoMode() {
		return temporaryDemoMode_;
	}

	/**
	 * general initialization method. Sets up the client and shows the signon frame.
	 */
	public void init() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASinit) : 0;

		if (!fIsApplication_) {
			servername_ = getCodeBase().getHost();

			if (servername_.length() != 0) {
				fRunningInBrowser_ = true;
			} else {
				IhsTextBundle.makeInstallPaths();
			}
		} else {
			IhsTextBundle.makeInstallPaths();
		}

		if (!IhsClientArgs.locale.getValue().equals("")) {
			String localeName = IhsClientArgs.locale.getValue();

			String language = null;
			String country = null;

			if (localeName.indexOf("_") > -1) {
				language = localeName.substring(0, ((localeName.indexOf("_"))));

				country = localeName.substring((localeName.indexOf("_") + 1));
			} else {
				language = localeName;
				country = "";
			}

			Locale.setDefault((new Locale(language.trim(), country.trim())));
		}

		IhsProduct.load(new File(IhsTextBundle.getLibPath(), IhsClientArgs.key.getValue() + ".properties"));
		IhsTextBundle.jarSelector();

		if (handleLocally()) {
			checkIfDemoComponentInstalled();
		}

		try {
			systemProperties_ = System.getProperties();
		} catch (SecurityException e) {
		}

		signon();

		if (traceOn) {
			IhsRAS.methodExit(RASinit, entry, (Boolean.valueOf(fRunningInBrowser_)).toString());
		}
	}

	/**
	 * Create the Topology interface.
	 */
	public void initTopoInterface() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASinitTopo) : 0;

		topoInterface_ = IhsTopologyInterface.getTopologyInterface();

		if (topoInterface_.getTopoRequester() == null) {
			topoInterface_.setTopoRequester(this);
		}

		topoInterface_.addObserver(this);

		topoInterface_.setRunningInBrowser(fRunningInBrowser_);

		if (traceOn) {
			IhsRAS.methodExit(RASinitTopo, entry);
		}
	}

	/**
	 * Method to allow viewframes to initiate serialization. Writes the view frame list to
	 * the user's settings file on the server.
	 *
	 * @param topViewFrame
	 *            The top view frame in this list.
	 */
	public void initiateSerialization(IhsViewFrame topViewFrame) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASinitiateSerialization) : 0;

		topViewFrame_ = topViewFrame;
		viewFrameList_.setTopViewFrame(topViewFrame_);
		viewFrameList_.setNavTree(navTree_);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		IhsObjOutputStream ooss = new IhsObjOutputStream(bos);

		ooss.reset();

		try {
			ooss.writeObject(viewFrameList_);
		} catch (java.io.IOException ioe) {
			IhsRAS.error(RASinitiateSerialization, "Couldn't launch serialization" + ioe.toString());
			if (traceOn) {
				IhsRAS.methodExit(RASinitiateSerialization, entry);
			}
			return;
		} catch (IhsCouldNotSerializeEx exp) {
			IhsRAS.error(RASinitiateSerialization, "Couldn't launch serialization" + exp.toString());
			if (traceOn) {
				IhsRAS.methodExit(RASinitiateSerialization, entry);
			}
			return;
		}

		ByteArrayInputStream byteArrayOfData = new ByteArrayInputStream(bos.toByteArray());

		try {
			// Replace any directory separators in the username so the
			// file name is the same on every platform, then add .ser.

			String filename = username_.replace('\\', '_').replace('/', '_');

			topoInterface_.writeFile(filename + ".ser", "settings", byteArrayOfData);
		} catch (IhsASerializableException exp) {
			IhsRAS.error(RASinitiateSerialization, "Couldn't write to server file",
					IhsMessageBox.getMessageForEx(exp, RASinitiateSerialization));
		}

		try {
			bos.close();
			byteArrayOfData.close();
		} catch (IOException exp) {
			IhsRAS.error(RASinitiateSerialization, "Couldn't close stream: " + exp.toString());
		}

		if (traceOn) {
			IhsRAS.methodExit(RASinitiateSerialization, entry);
		}
	}

	/**
	 * @return True if this is client is running in application mode.
	 */
	public boolean isApplication() {
		return fIsApplication_;
	}

	/**
	 * Indicates whether or not the client is up and running.
	 *
	 * @return True if the client is up and running.
	 */
	public boolean isClientUp() {
		return (!signoffMode_ && fSignedOn_);
	}

	public boolean isCyclingView(IhsAView view) {
		boolean result = false;

		if (cyclingList_ != null) {
			result = cyclingList_.contains(view) && IhsCycleViews.isCycling();
		}

		return result;
	}

	/**
	 * @return True, if the client needs to resynch.
	 */
	public boolean isResynching() {
		boolean result = false;

		if (exitCode_ == RESYNCH_EXIT) {
			result = true;
		}

		return result;
	}

	/**
	 * @return True if we should check for slow machines.
	 */
	public boolean isSlowMachineCheckEnabled() {
		return IhsClientArgs.checkSlow.getValue();
	}

	/**
	 * Method will return whether or not the web server is running on this machine.
	 *
	 * @return The running status of the web server.
	 */
	public boolean isWebServerRunning() {
		boolean result = false;

		if (webServer_ != null) {
			if (webServer_.isRunning() == true) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * @param event
	 *            Reference to the button that has been pressed in the message box
	 */
	public void jctMsgBoxAction(JctMsgBoxActionEvent event) {
		Object source = event.getSource();

		if (source instanceof IhsMessageBoxWithHelp) {

			IhsMessageBoxData mbData = (((IhsMessageBoxWithHelp) source).getMBData());

			// DETERMINE WHICH MESSAGEBOX CAUSED THE EVENT TO BE ACCEPTED
			if (mbData.idEquals("SessionLost")) {
				if (event.getSubType() == 1 || event.getSubType() == 2) {
					signoff();
				}
			} else if (mbData.idEquals("DelAllWebFiles")) {

				switch (msgBox_.getPressed()) {

				/*
				 * Stop the web server and delete all files from the web server dir
				 */
				case 0:

					/*
					 * Flag the web server to finish, then wake its listener with a
					 * dummy connection so it can notice the flag.
					 */
					webServer_.setFinished(true);

					try {
						new Socket(InetAddress.getLocalHost(), webServerPortNumber_).close();
					}

					catch (IOException ioe) {
						IhsRAS.error(RASjctMsgBoxAction, "Cannot open a dummy socket to terminate the web server");
						webServer_.close();
					}

					webServer_ = null;

					deleteAllWebServerFiles();

					break;
				}

				getSettingsNotebook().completeStopWebServer();
			} else {
				int buttons = IhsMessageBox.getJctMsgBoxButtonCombo(mbData.getButtons());

				if (buttons == 3)
					System.out.println("Yes No combo found");
				else if (buttons == 1)
					System.out.println("OK combo found");
				else
					System.out.println("Other combo found");

			}

			if (msgBox_ != null) {
				msgBox_.dispose();
				msgBox_ = null;
			}
		}
	}

	/**
	 * Application launch.
	 */
	public static void main(String args[]) {
		theClient_ = new IhsClient();

		theClient_.appl_init(args);
	}

	/**
	 * This is the callback from TUIP to display a domain commands dialog
	 */
	public void multiDomCmd(IhsIMultiDomCmd notif) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASmultiDomCmd) : 0;

		if (theMultiDomSettings_ == null) {
			theMultiDomSettings_ = new IhsMultiDomSettings();
		}

		new IhsMultiDomCmdDialog(notif, theMultiDomSettings_);

		if (traceOn) {
			IhsRAS.methodExit(RASmultiDomCmd, entry);
		}
	}

	/**
	 * This is a callback from TUIP to display a NetConv notification in the messagebox. It
	 * also updates the NetconvStatus object.
	 */
	public void netconvStatus(IhsNetconvStatusNotif notif) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASnetconvStatus) : 0;

		boolean wasRunning = IhsNetconvStatus.getNetconvStatus().getStatus();

		IhsNetconvStatus.getNetconvStatus().fillNetconvStatus(notif.getStatus(), notif.getHostname(),
				notif.getOperatorId(), notif.getPassword(), notif.getTimestamp(), notif.getNetViewDomainID());

		String hostname = IhsNetconvStatus.getNetconvStatus().getHostname();

		if (hostname == null) {
			hostname = "";
		}

		if ((notif.getStatus()) && (!wasRunning)) {
			IhsMessageBox.toConsole(IhsMB.get().getText("NETCONVStarted", hostname));
		}

		if ((!notif.getStatus()) && (wasRunning)) {
			IhsMessageBox.toConsole(IhsMB.get().getText("NETCONVStopped", hostname));
		}

		if (traceOn) {
			IhsRAS.methodExit(RASnetconvStatus, entry);
		}
	}

	/**
	 * Notify all observers of a change.
	 */
	public void notifyObservers() {
		observable_.notifyObservers();
	}

	/**
	 * Notify the observers that something happened.
	 *
	 * @param arg
	 *            The Object to be transmitted to the Observer objects
	 */
	public void notifyObservers(Object arg) {
		observable_.notifyObservers(arg);
	}

	/**
	 * Set the flag that will insure that settings are not restored on the next signon.
	 */
	public void overrideRestoreSettings() {
		overrideRestoreSettings_ = true;
	}

	/**
	 * Post a dialog selector to allow the user to select the AMP that is to be imported.
	 *
	 * @return 0 if a valid file was selected, 1 if the file has a wrong extension, 2 if
	 *         the dialog was cancelled, 3 if the file does not exist.
	 */

	private int postAMPFileSelectorDialog() {
		int index = 0;

		FileDialog ampFD = new FileDialog(IhsClient.getEUClient().getClientFrame(),
				IhsNLS.get().getText("AMPFileSelection"));

		ampFD.setDirectory(ampDirectory_);

		ampFD.setVisible(true);

		ampFile_ = ampFD.getFile();
		ampDirectory_ = ampFD.getDirectory();

		if (ampFile_ == null) { // Cancel

			index = 2;
		} else if (new File(ampDirectory_, ampFile_).exists() == false) {

			index = 3;
		} else {
			if (correctExtension(ampFile_) == false) {
				index = 1;
			}
		}
		return index;
	}

	/**
	 * This is a callback from TUIP to display a MessageBoxData object. These messages are
	 * sent from the server and are to be made visible on the operator's console.
	 */
	public void presentServerMsg(IhsIPresentServerMsg notif) {
		boolean traceOn = IhsRAS.traceOn(2, 1024);
		long entry = traceOn ? IhsRAS.methodEntry(RASpsm, notif.toString()) : 0;

		IhsMessageBoxData mbData = notif.generateMessageBoxData();

		IhsMessageBox.present(mbData);

		if (traceOn) {
			IhsRAS.methodExit(RASpsm, entry, IhsRAS.toString(mbData));
		}
	}

	public void run() {
		clientSignoff();
	}

	/**
	 * @return true, if we're running in a browser.
	 */
	public final boolean runningInBrowser() {
		return fRunningInBrowser_;
	}

	/**
	 * Save the preference settings presented by the user to the settings file. Saves the
	 * information specified when the signon dialog is closed. If running in the browser,
	 * does nothing.
	 *
	 * @param userName
	 *            User name specified.
	 * @param serverName
	 *            Name of the server specified.
	 * @param restoreSettings
	 *            True if user wants the settings restored from the previous session.
	 * @param adminAccess
	 *            True if the user has administrative privileges
	 */
	public void saveSignonPreferences(String userName, String serverName, boolean restoreSettings,
			boolean adminAccess) {
		boolean traceOn = IhsRAS.traceOn(2, 1);
		long entry = traceOn ? IhsRAS.methodEntry(RASsaveSignonPreferences) : 0;

		Properties p = new Properties();

		p.put(IhsClient.USER_NAME, userName);
		p.put(IhsClient.SERVER_NAME, serverName);
		p.put(IhsClient.PASSWORD_SETTINGS, restoreSettings ? IhsClient.ON : IhsClient.OFF);
		p.put(IhsClient.ADMIN_ACCESS, adminAccess ? IhsClient.ON : IhsClient.OFF);

		if (!fRunningInBrowser_) {
			try {
				File f = new File(IhsTextBundle.getInstallPath() + File.separator + "settings");

				if (!f.exists()) {
					f.mkdirs();
				}

				FileOutputStream propsFileWriter = new FileOutputStream((IhsTextBundle.getInstallPath() + File.separator + "settings"
						+ File.separator + IhsNLSText.getNLSText("Client")) + ".set");
				try {
					p.save(propsFileWriter,
							IhsNLSText.getNLSText("SettingsFile") + IhsNLSText.getNLSText("Client"));
				} finally {
					propsFileWriter.close();
				}
			} catch (FileNotFoundException exp) {
				System.out.println("Exception saving signon properties: " + exp.toString());
			} catch (IOException exp) {
				System.out.println(exp);
			}
		}

		if (traceOn) {
			IhsRAS.methodExit(RASsaveSignonPreferences, entry);
		}
	}

	/**
	 * Returns true if the client is connected to a server.
	 *
	 * @return True/false as described
	 */
	public final boolean serverConnected() {
		return serverConnected_;
	}

	/**
	 * Method to set the administrative access flag for this client.
	 *
	 * @param hasAccess
	 *            Administrative access. Passed in from signon.
	 */
	public final void setAdministratorAccess(boolean hasAccess) {
		fAdminAccess_ = hasAccess;
	}

	/**
	 * Set the preference variable indicating whether or not audio is turned on for this
	 * client.
	 *
	 * @param audioOn
	 *            Boolean value indicating whether or not audio is on
	 */
	public void setAudio(boolean audioOn) {
		audioOn_ = audioOn;
	}

	/**
	 * Set the changed property in the observable object
	 */
	public void setChanged() {
		observable_.setChanged();
	}

	/**
	 * @param clientFrame
	 *            the topClientFrame to set
	 */
	public void setClientFrame(Frame clientFrame) {
		clientFrame_ = clientFrame;
	}

	/**
	 * Method for setting the current mode.
	 *
	 * @param mode
	 *            The current mode.
	 */
	public final void setCurrentMode(IhsMode mode) {
		currentMode_ = mode;
	}

	/**
	 * Sets the list of views that are being cycled.
	 *
	 * @param viewList
	 *            The views which have been cycled.
	 */
	public void setCyclingViewList(Vector viewList) {
		cyclingList_ = viewList;
	}

	/**
	 * Set the DemoMode boolean for this client.
	 *
	 * @param demoMode
	 *            The demo mode for this client.
	 */
	public void setDemoMode(boolean demoMode) {
		demoMode_ = demoMode;

		setTemporaryDemoMode(true);
	}

	/**
	 * @param code
	 *            The exit code used when the client shuts down.
	 */
	private void setExitCode(int code) {
		exitCode_ = code;
	}

	/**
	 * Set whether or not we handle flows locally based on the given boolean. Set the demo
	 * mode to be temporary so it will not be saved out in the settings object.
	 *
	 * @param localProcessing
	 *            True if we want flows to be processed locally.
	 */
	public void setLocalMode(boolean localProcessing) {
		localProcessing_ = localProcessing;

		setTemporaryDemoMode(true);
	}

	/**
	 * Notifies the client that the notebook window was opened.
	 *
	 * @param window
	 *            Reference to the window to which settings objects will be broadcast
	 */
	public void setSettingsNotebook(IhsSettingsNotebook window) {
		settingsNotebook_ = window;

		settingsNotebookMutex_.release();
	}

	/**
	 * Notify the client that the settings notebook is being closed.
	 */
	public void setSettingsNotebookClosed() {
		settingsNotebook_ = null;

		clSettings_.killThread();
	}

	/**
	 * Set the temporary version of the demo mode
	 *
	 * @param temporary
	 *            True if this is a temporary setting.
	 */
	public void setTemporaryDemoMode(boolean temporary) {
		temporaryDemoMode_ = temporary;
	}

	/**
	 * Client shutdown. Signs off from the server.
	 */
	public void shutdown() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASshutdown) : 0;

		signoffMode_ = true;

		setChanged();
		notifyObservers(new IhsShutdownUpdate());
		deleteObservers();

		viewFrameList_.removeAllElements();
		clientFrame_ = null;

		topoInterface_.deleteObserver(this);

		try {
			if (fSignedOn_) {
				topoInterface_.signoff();
			}
		} catch (IhsASerializableException exp) {
		}

		topoInterface_ = null;

		if (traceOn) {
			IhsRAS.methodExit(RASshutdown, entry);
		}

		signoffMode_ = false;

		if (!fRunningInBrowser_) {
			System.exit(exitCode_);
		}
	}

	/**
	 * Exits the client with the resynch exit code.
	 *
	 * @param reason
	 *            String indicating reason for disconnect.
	 */
	public void signOffClient(String reason) {
		setExitCode(RESYNCH_EXIT);

		((IhsViewFrame) (IhsClient.getEUClient().getClientFrame())).setInhibited(false);

		((IhsViewFrame) (IhsClient.getEUClient().getClientFrame())).clientExit();
	}

	/**
	 * Accessor method to receive the signed on event from the signon window.
	 *
	 * @param signonEvent
	 *            Signon event that was created by the signon dialog.
	 * @param reconnect
	 *            boolean indicating that we are reconnecting.
	 */
	public void signedOn(IhsSignedOnEvent signonEvent, boolean reconnect) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASsignedOn) : 0;

		username_ = signonEvent.getUserName();

		IhsPostSignOnProcessing.early();

		IhsProduct.setViewDirectory(DEFAULT_VIEW_DIRECTORY);

		signedOn2(signonEvent, reconnect);

		if (traceOn) {
			IhsRAS.methodExit(RASsignedOn, entry);
		}
	}

	/**
	 * Factored second method of signedon method. Stores the signon information, loads the
	 * settings and restores or creates the view frames.
	 *
	 * @param signonEvent
	 *            Signon event that was created by the signon dialog.
	 * @param reconnect
	 *            boolean indicating that we are reconnecting.
	 */
	public void signedOn2(IhsSignedOnEvent signonEvent, boolean reconnect) {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASsignedOn2) : 0;

		firstSignon_ = false;

		if (!reconnect) {
			fSignedOn_ = true;
			serverConnected_ = true;
			username_ = signonEvent.getUserName();
			servername_ = signonEvent.getServerName();
			password_ = signonEvent.getPassword();
			fRestoreSettings_ = signonEvent.restoreSettings();
			fAdminAccess_ = signonEvent.hasAdministratorAccess();

			fOrigAdminAccess_ = fAdminAccess_;

			saveSignonPreferences(username_, servername_, fRestoreSettings_, fAdminAccess_);

			signonFrame_ = null;

			clSettings_ = IhsSettings.getFreshSettings();
			String tz = clSettings_.getProperty("C34");

			if (tz != null && !tz.equals("")) {
				TimeZone.setDefault(TimeZone.getTimeZone(tz));
			}

			navTree_ = new IhsNavigationTree();

			if (fRestoreSettings_) {
				try {
					// Replace any directory separators in the username so the
					// file name is the same on every platform, then add .ser.

					String filename = username_.replace('\\', '_').replace('/', '_');
					ByteArrayInputStream byteArrayOfData = topoInterface_
							.getFile(filename + ".ser", "settings");

					IhsObjInputStream ois = new IhsObjInputStream(byteArrayOfData);
					viewFrameList_ = (IhsViewFrameList) ois.readObject();

				} catch (IhsCouldNotDeserializeEx e) {
					System.out.println(e);
					createViewFrame();
				} catch (IOException ioe) {
					createViewFrame();
				} catch (IhsRequestProcessingInterruptedEx exp) {
					createViewFrame();
				} catch (IhsErrorSendingToPartnerEx exp) {
					createViewFrame();
				} catch (IhsASerializableException exp) {
					createViewFrame();
				}
			} else {
				createViewFrame();
			}
		}

		getHelp();

		IhsPostSignOnProcessing.late();

		if (traceOn) {
			IhsRAS.methodExit(RASsignedOn2, entry, username_, servername_,
					(Boolean.valueOf(fAdminAccess_)).toString());
		}
	}

	/**
	 * Accessor method to signoff from the server. The signoff runs on a separate thread.
	 */
	public void signoff() {
		new Thread(this).start();
	}

	/**
	 * Client initialization. Creates the signon frame.
	 */
	public void signon() {
		boolean traceOn = IhsRAS.traceOn(2, 2);
		long entry = traceOn ? IhsRAS.methodEntry(RASsignon) : 0;

		initTopoInterface();

		if (signonFrame_ != null) {
			signonFrame_.dispose();

			signonFrame_ = null;
		}

		servername_ = new String("");
		password_ = new String("");
		username_ = new String("");
		fAdminAccess_ = false;
		fRestoreSettings_ = false;

		if (!fRunningInBrowser_) {
			try {

				File f = new File(IhsTextBundle.getInstallPath() + File.separator + "settings");

				if (!f.exists()) {
					f.mkdirs();
				}

				FileInputStream propsFileReader = new FileInputStream(
						(IhsTextBundle.getInstallPath() + File.separator + "settings" + File.separator
								+ IhsNLSText.getNLSText("Client")) + ".set");

				Properties p = new Properties();

				try {
					p.load(propsFileReader);
				} finally {
					propsFileReader.close();
				}

				username_ = p.getProperty(IhsClient.USER_NAME);

				servername_ = p.getProperty(IhsClient.SERVER_NAME);

				fRestoreSettings_ = p.getProperty(IhsClient.PASSWORD_SETTINGS).equals(IhsClient.ON);

				fAdminAccess_ = p.getProperty(IhsClient.ADMIN_ACCESS).equals(IhsClient.ON);

				fOrigAdminAccess_ = fAdminAccess_;
			} catch (FileNotFoundException exp) {
			} catch (IOException exp) {
				System.out.println(exp);
			}
		}

		//
		// If this is the first signon, then check for automatic
		// overrides that may have been passed in via the command line.
		//

		if (firstSignon_) {
			if (IhsClientArgs.name.isAssigned()) {
				username_ = IhsClientArgs.name.getValue();
			}

			if (IhsClientArgs.password.isAssigned()) {
				password_ = IhsClientArgs.password.getValue();
			}

			if (IhsClientArgs.host.isAssigned()) {
				servername_ = IhsClientArgs.host.getValue();
			}

			if (IhsClientArgs.admin.isAssigned()) {
				fAdminAccess_ = IhsClientArgs.admin.getValue();

				fOrigAdminAccess_ = fAdminAccess_;
			}

			if (IhsClientArgs.restore.isAssigned()) {
				fRestoreSettings_ = IhsClientArgs.restore.getValue();
			}
		}

		if (overrideRestoreSettings_) {
			overrideRestoreSettings_ = false;

			fRestoreSettings_ = false;
		}

		signonFrame_ = new IhsSignonFrame(this, username_, password_, servername_, fRestoreSettings_, fAdminAccess_,
				false);

		setClientFrame(signonFrame_);

		IhsCommonMB.createSingletonMsgBoxes();

		if (firstSignon_ && (IhsClientArgs.autoSignon.getValue())) {
			signonFrame_.autoSignon();
		}

		if (traceOn) {
			IhsRAS.methodExit(RASsignon, entry);
		}
	}

	/**
	 *
	 * This routine creates and starts an instantiation of the HTTPServer class which
	 * implements a web server. The port is taken from the settings, defaulting to 80.
	 */
	public void startWebServer() {
		if (!isWebServerRunning()) {

			webServerPortNumber_ = Integer.valueOf("80").intValue();

			try {
				webServerPortNumber_ = Integer.valueOf(clSettings_.getProperty("C43")).intValue();
			} catch (java.lang.NumberFormatException ne) {
				System.out.println("Using default port of 80 for web server.");
			}

			String wd = getBaseWebDir().getPath();

			/**
			 * HTTPServer instantiation - listens on the chosen tcp port
			 */

			webServer_ = new HTTPServer(webServerPortNumber_, wd);

			if (webServer_.isRunning()) {
				deleteAllWebServerFiles();
				webServer_.start();
			}
		}
	}

	/**
	 * Asks the user to confirm stopping the web server; the answer is handled in
	 * jctMsgBoxAction.
	 */
	public void stopWebServer() {

		if (isWebServerRunning()) {
			IhsMessageBoxData msgData = new IhsMessageBoxData();

			msgData.setListener(this).setId("DelAllWebFiles").setText(IhsMB.get().getText("DelAllWebFiles"))
					.setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.DelAllWebFiles)
					.setButtons(6);

			msgBox_ = new IhsMessageBoxWithHelp(IhsClient.getEUClient().getSettingsNotebook(), msgData);

			msgBox_.getButtonAt(0).setText(IhsWeb.get().getText("StopServer"));

			msgBox_.setVisible(true);
		}
	}

	/**
	 * An update was received from an observable object. Session lost and session
	 * reconnected updates from the topology interface are handled and passed on to the
	 * observers of this client.
	 *
	 * @param obs
	 *            Observable object that the update is received from.
	 * @param obj
	 *            Update object from the observable object.
	 */
	public void update(Observable obs, Object obj) {
		boolean traceOn = IhsRAS.traceOn(2, 1024);
		long entry = traceOn ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obs), IhsRAS.toString(obj)) : 0;

		if (obs == topoInterface_) {
			if (obj instanceof IhsSessionLostUpdate) {
				serverConnected_ = false;

				if (fSignedOn_ && !fReconnectMode_) {
					if ((msgBox_ == null) || (msgBox_.isVisible() == false)) {
						msgBox_ = IhsCommonMB.sessionLost(servername_, this);

						// Notify any views that need to update, that they should
						// update their displays to an awaiting resynch state.
						setChanged();
						notifyObservers(obj);
					}
				}
			} else if (obj instanceof IhsSessionReconnectedUpdate) {
				IhsMessageBox.toConsole(IhsMB.get().getText("SessionReconnected", servername_));

				// The session-lost box goes (its OK signs off) and gives its frame back.
				if ((msgBox_ instanceof IhsMessageBoxWithHelp) && ((IhsMessageBoxWithHelp) msgBox_).getMBData().idEquals("SessionLost")) {
					msgBox_.dispose();
					msgBox_.getParent().setEnabled(true);
					msgBox_ = null;
				}

				fReconnectMode_ = false;
				serverConnected_ = true;

				// Notify any views that need to update, that they should ask their
				// agent to resynch.
				setChanged();
				notifyObservers(obj);
			}
		}

		if (traceOn) {
			IhsRAS.methodExit(RASupdate, entry);
		}
	}

	/**
	 * Process the different threads as they callback.
	 *
	 * @param result
	 *            The object that has completed the request.
	 * @param arg
	 *            The argument that was passed with the request
	 */
	public void viewFrameCompleted(Object result, Object arg) {
		boolean traceOn = IhsRAS.traceOn(2, 1);
		long entry = traceOn ? IhsRAS.methodEntry(RASviewFrameCompleted) : 0;

		if (result instanceof IhsViewFrame) { // we got a viewframe back...
			IhsViewFrame frame = (IhsViewFrame) result;

			navTree_.addViewFrame(frame);
			viewFrameList_.addElement(frame);

			setClientFrame((IhsViewFrame) viewFrameList_.elementAt(0));

			IhsRAS.getRAS().setErrorStream(new PrintWriter(new IhsConsoleOutputStream(), true));

			IhsCommonMB.setSingletonMsgBoxesParentFrame(frame);

			IhsJarManager.getSingleton().showJarLoadProblems(true); // Allow any accumulated
																	// messages to be
																	// displayed.
		} else if (result instanceof Exception) {
			Exception exp = (Exception) result;

			IhsRAS.error(RASviewFrameCompleted, "Couldn't process request " + exp.toString());
		}

		if (traceOn) {
			IhsRAS.methodExit(RASviewFrameCompleted, entry);
		}
	}

}
