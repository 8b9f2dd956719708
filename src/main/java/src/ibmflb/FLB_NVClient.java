/*
 * Runs a terminal-emulator client, either as an applet or as a standalone application, that opens
 * a socket to a server, can encrypt what it sends, and shows each host session in a tab or a
 * detached frame. Startup runs from main or init through the initialize overloads, which all end
 * in the 18-argument version; that version connects, checks the keys, works out the directories
 * and picks the terminal size. init then loads images, builds or restores the session list and
 * shows the logon tab. logonSelected starts the FLB_HandleData and FLB_TimeOut threads and sends
 * the logon record; roll opens or raises sessions, and sessionEnd, abnEnd and disposeTabs tear
 * them down. compList, tabList and theFrames share session keys and are updated together, and
 * sendToServer and sendToHod serialize socket writes on this object's lock.
 */
package src.ibmflb;

import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.welmeno.jct.JctLoaderUtil;
import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctStatusPanel;
import com.welmeno.jct.JctTab;
import com.welmeno.jct.JctTabPanel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.beans.SimpleBeanInfo;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * compList, tabPanel and hostCodePage are set only in init, so methods that read them must run
 * after init.
 */
public class FLB_NVClient extends Applet {

	/**
	 * compList maps a session key to its component (the logon panel and each
	 * FLB_FlScrControlPanel), tabList maps the same key to its JctTab, theFrames maps theComp to
	 * the FLB_Frame of a detached session, and gifTable maps short names to the images loaded in
	 * init.
	 */
	public Hashtable compList, theFrames = new Hashtable(), gifTable = new Hashtable(), tabList = new Hashtable();
	public boolean isApplication_ = false;
	private InetAddress hostAddress_;
	public Socket server_;
	public String serverHost_;
	public int serverPort_;
	public FLB_HandleData theData;
	/**
	 * theData and theTimer run on these threads, which logonSelected creates and starts.
	 */
	public Thread theDataThread;
	public FLB_TimeOut theTimer;
	public Thread theTimerThread;
	public FLB_LogonPanel logonPanel;
	private Cdmf_ security;
	/**
	 * encrpt is set in initialize when neither key is "disabled", and it makes sendToServer and
	 * sendToHod encode their payloads; apmEnv is set when an active configuration is given, and it
	 * skips the JctManager minimize size in init.
	 */
	public boolean encrpt = false, encrpti = false, apmEnv = false;
	public FLB_InTrace traceObj;
	/**
	 * Integer arrays built from keyIS and keyOS using a code page that depends on the locale;
	 * logonSelected creates the encoder from keyI, and roll replaces it with one built from keyO.
	 */
	public int[] keyI, keyO;
	public String gifDir, keyIS, keyOS, userDir, theDir, fileSep, imgDir,
		parms, path, takeOver;
	private String helpDir_;
	public String homeComp_ = null, myComp;
	public int sessId = 0;
	public Properties properties;
	public FLB_IExitHandler exitHandler_ = null;
	public Vector imageTable = new Vector(); 
	public URL startUrl;
	public JctTabPanel tabPanel; 
	public JctLoaderUtil util;
	private String userId_ = null, password_ = null;
	/**
	 * Set by logonSelected and cleared by logoffDisable; connect and requestSession branch on it.
	 */
	public boolean loggedon = false;
	/**
	 * Static, so every instance shares the size last recorded by init from theSize.
	 */
	public static int _preferredWidth;
	public static int _preferredHeight;
	public static String version = "Build 5.3", currentJar = "tivflb14.jar";
	private static String GIF_DIR = "gifs", HOME_COMP = "Command Facility",
		PROFILE = "", HCLOG = "", INITCMD = "";
	private static int targetHeight;
	public boolean saveProp;
	public Menu choice, logoff, window;
	private Dimension theSize;
	public Dimension screenSize;
	public Frame applFrame;
	public String theDatDir = null;
	private MediaTracker tracker = null;
	public FLB_LogPanel logpanel = null;
	public FLB_helpFacility jHelp;
	public ListResourceBundle FLBrb;
	/**
	 * The defaults name the 24x80 entry; initialize overwrites them from the termTypes lookup.
	 */
	public String termType = "2", theTerm = "T24X80";
	private String trmParm  = "2";
	/**
	 * Maps terminal names to the type codes "2" to "5"; it is filled in the 18-argument
	 * initialize.
	 */
	private Hashtable termTypes = new Hashtable();
	public Dimension termDim = new Dimension(80, 24);
	public DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
	public JctStatusPanel theStPanel;
	public String hostCodePage;
	public boolean logonFinished = false;
	public boolean newVersion = false;
	public FLB_ApplManager theApplMgr;
	public FLB_SessionManager theSessMgr;
	private Vector listenerObjects = new Vector();
	private URL gifURL;
	private Class lclCl;
	public boolean sessionChanges = false;
	public static String	LOGON = "LOGON",
							LOGOFF = "LOGOFF",
							YES = "YES",
							NO = "NO",
							LOGONFAILURE = "LOGONFAILURE",
							COMMANDFACILITY = "Command Facility",
							HARDWAREMONITOR = "Hardware Monitor",
							SESSIONMONITOR = "Session Monitor",
							STATUSMONITOR = "Status Monitor",
							NETVIEWHELP = "NetView Help",
							BROWSENETLOG = "Browse Netlog",
							MEMBERBROWSE = "Member Browse",
							TAF = "TAF";
	/**
	 * Kept by logonSelected so that requestSession can log on again with the same request after a
	 * logoff.
	 */
	private String logonSaveStr = new String();
	/**
	 * logoffSelected marks this in progress, and requestSession calls checkWait on it before
	 * logging on again.
	 */
	public FLB_Synch logoffFinishedEcb = new FLB_Synch();
	public boolean takeoverLogon = false;
	
	/********************************************************************/

	public static void main(String args[]) {
		
		// A Japanese default locale with no country is widened to ja_JP, so that later country
		// tests, such as the key code-page choice in initialize, have a country to compare.
		if ((Locale.getDefault().getCountry().length() == 0) && 
			(Locale.getDefault().getLanguage().equals("ja")))
			Locale.setDefault(new Locale("ja", "JP"));

		ListResourceBundle flb = (ListResourceBundle)ResourceBundle.getBundle("src.ibmflb.FLB_ResBun", Locale.getDefault());
		// Eight positional arguments are required: port, host, user mode, diagnose, in key, out
		// key, data directory and terminal type. With fewer, the usage lines are printed and the
		// process exits with status 0.
		if (args.length < 8) {
			System.out.println(flb.getString("ArgErrP1"));
			System.out.println(flb.getString("ArgErrP2"));
			System.out.println(flb.getString("ArgErrP3"));
			System.out.println(flb.getString("ArgErrP4"));
			System.out.println(flb.getString("ArgErrP6"));
			System.out.println(flb.getString("ArgErrP7"));
			System.out.println(flb.getString("ArgErrP8"));
			System.out.println(flb.getString("ArgErrP9"));
			System.exit(0);
		}
		FLB_NVClient flbObj = new FLB_NVClient();
		flbObj.myComp = (String)flb.handleGetObject("NCCF");
		// Application mode makes init skip the applet parameters, so initialize has to run before
		// init here.
		flbObj.setApplication(true);
		flbObj.initialize(	Integer.parseInt(args[0]),
							args[1],
							args[2],
							args[3],
							args[4],
							args[5],
							args[6],
							args[7]); 
		flbObj.init();
	}

	/**
	 * Loads the resource bundle and seeds the status panel with the current date and time; the
	 * connection is set up later by an initialize overload.
	 */
	public FLB_NVClient() {
		FLBrb = loadFlbBundle();
		dateFormat.setTimeZone(TimeZone.getDefault());
		theStPanel = new JctStatusPanel(dateFormat.format(Calendar.getInstance().getTime()));
	}

	/**
	 * Returns the static size recorded by init; both values are 0 until init runs.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(_preferredWidth, _preferredHeight);
	}

	/**
	 * Does the same setup as the no-argument constructor, then connects at once through the
	 * eight-argument initialize with no data directory, so the dat directory under the working
	 * directory is used.
	 */
	public FLB_NVClient (	int serverPort,
							String serverHost,
							String userMode,
							String diagnose,
							String inKey,
							String outKey,
							String term) {

		FLBrb = loadFlbBundle();
		dateFormat.setTimeZone(TimeZone.getDefault());
		theStPanel = new JctStatusPanel(dateFormat.format(Calendar.getInstance().getTime()));
		initialize(	serverPort, serverHost, userMode, diagnose, inKey, outKey, null, term );
	}

	/**
	 * Fills the remaining parameters with defaults: the home component, the screen size as the
	 * window size, a new FLB_System exit handler, no directories, user id, password or
	 * configuration, and no takeover. A data directory of "default" counts as none.
	 */
	public void initialize(	int serverPort,
							String serverHost,
							String userMode,
							String diagnose,
							String inKey,
							String outKey,
							String userDatDir,
							String term) {

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		try { 
			initialize(serverPort, serverHost, userMode,
				diagnose, inKey, outKey, HOME_COMP, screenSize,
				new FLB_System(), null, null, null, null, null,
				(userDatDir == null || userDatDir.equals( "default" )) ? null : userDatDir,
				null, term, null); 
		} catch (FLB_InitFailedEx e) {
			// exitHandler_ already holds the FLB_System passed above, because the delegated
			// initialize stores it before any step that can throw.
			exitHandler_.exit(1);
		}
	}   

	private ListResourceBundle loadFlbBundle() {
		return (ListResourceBundle)ResourceBundle.getBundle( "src.ibmflb.FLB_ResBun", Locale.getDefault() );
	}

	/**
	 * Closes the socket, ignoring close errors, and clears server_ so that both send methods skip
	 * writing.
	 */
	private void closeServer() {
		try {
			if (server_ != null)
				server_.close();
		} catch (IOException e) {}
		server_ = null;
	}

	/**
	 * Scans the class path for an entry that contains separator, "jars", separator and currentJar
	 * and names a readable file, and returns the text before that marker, or null if none matches.
	 * For example "/opt/app/jars/" followed by currentJar gives "/opt/app". fileSep must be set
	 * before this runs.
	 */
	private String makeInstallPaths() { 

		String sysclass = System.getProperty("java.class.path"), 
			pSep = File.pathSeparator, jarPath = null;

		if (System.getProperty("java.class.path") != null) { 
			StringTokenizer pathElems = new StringTokenizer(sysclass, pSep);
			int installPathOffset = -1;
			File file;

			while (pathElems.hasMoreTokens()) { 

				jarPath = pathElems.nextToken();
				installPathOffset = jarPath.indexOf(
					fileSep + "jars" + fileSep + currentJar);
				
				if (installPathOffset >= 0) {
					file = new File(jarPath);
					if (file.exists() && file.canRead())
						return jarPath.substring(0, installPathOffset);
				}
			}
		} 
		return null;
	}

	/**
	 * Parses a blank-separated string in which the first token is ignored, the second is the port,
	 * the third the host and an optional fourth the terminal type; "x 5000 hostA 1" gives port
	 * 5000, host hostA and type "1". More than four tokens is rejected, and too few tokens or a
	 * non-numeric port both raise the invalid-port error. Takeover is always passed as "YES".
	 */
	public void initialize(	String portHost,
							String userMode,
							String diagnose,
							String inKey,
							String outKey,
							String homeComp,
							Dimension theSize,
							FLB_IExitHandler exitHandler,
							String userTmpDir,
							String userImgDir,
							String userId,
							String passwd,
							String userHelpDir,
							String userDatDir,
							String activeConfig,
							String term) throws FLB_InitFailedEx {

		StringTokenizer st = new StringTokenizer(portHost);
		String host, userTermType = term;
		Integer port;

		if (st.countTokens() > 4)
			throw new FLB_InitFailedEx(FLBrb.getString("Invalid port/host string format"));

		try {
			st.nextToken();
			String temp = st.nextToken();
			port = new Integer(temp);
			host = st.nextToken();
			// optional fourth token overrides the terminal type
			if (st.hasMoreTokens()) {
				userTermType = st.nextToken();
			}
		} catch (Exception e) {
			throw new FLB_InitFailedEx(FLBrb.getString("Invalid port number specified"));
		}

		initialize(	port.intValue(), host, userMode, diagnose, inKey,
					outKey, homeComp, theSize, exitHandler, userTmpDir, 
					userImgDir, userId, passwd, userHelpDir, userDatDir,
					activeConfig, userTermType, new String("YES"));
	}

	/**
	 * Unpacks an FLB_InitParms into the 18-argument initialize: getOper and getPW supply the user
	 * id and password, getWorkDir the work directory, getSetDir the data directory and getIdentity
	 * the active configuration.
	 */
	public void initialize( FLB_InitParms parms) throws FLB_InitFailedEx {

		initialize(	parms.getPort(),
					parms.getHost(), 
					parms.getMode(),
					parms.getDiag(),
					parms.getInKey(), 
					parms.getOutKey(), 
					parms.getHome(), 
					parms.getSize(), 
					parms.getHandler(), 
					parms.getWorkDir(), 
					parms.getGifDir(), 
					parms.getOper(), 
					parms.getPW(), 
					parms.getHelpDir(), 
					parms.getSetDir(), 
					parms.getIdentity(), 
					parms.getTerm(), 
					parms.getTakeover());
	}

	/**
	 * Every other initialize overload ends here. It records the settings, opens the socket,
	 * validates the keys, works out the directories, picks the terminal size, restores any saved
	 * session manager and builds parms. Failures after the socket is open close it and then throw
	 * FLB_InitFailedEx.
	 */
	public void initialize(	int serverPort,
							String serverHost,
							String userMode,
							String diagnose,
							String inKey,
							String outKey,
							String homeComp,
							Dimension theSize,
							FLB_IExitHandler exitHandler,
							String userTmpDir,
							String userImgDir,
							String userId,
							String passwd,
							String userHelpDir,
							String userDatDir,
							String activeConfig,
							String userTermType,
							String takeOver) throws FLB_InitFailedEx {

		keyIS = inKey;
		keyOS = outKey;
		serverPort_ = serverPort;
		serverHost_ = serverHost;
		exitHandler_ = exitHandler;
		homeComp_ = homeComp;
		userId_ = userId;
		password_ = passwd;
		helpDir_ = userHelpDir;
		this.theSize = theSize;
		// These codes are what termType and trmParm receive; the user's "0" to "3" are mapped to
		// these names further down.
		termTypes.put(new String("T24X80"), new String("2"));
		termTypes.put(new String("T32X80"), new String("3"));
		termTypes.put(new String("T43X80"), new String("4"));
		termTypes.put(new String("T27X132"), new String("5"));
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// startUrl is used later as the base for the Jct data path URL.
		util = new JctLoaderUtil();
		startUrl = util.getStartPath();
		takeoverLogon = false;
		// The socket is opened before the key check, which is why the key-error path below has to
		// close it.
		getConnected();
		if (userMode.equals("default")) userMode = "BUFR";

		// Rejects a pair that is only half set: exactly one key "default", or exactly one key
		// "disabled", is a mismatch. For example in "default" with out "disabled" fails the first
		// test, while both "disabled" passes and leaves encryption off.
		if (	(keyIS.equals("default") && !keyOS.equals("default")) ||
				(!keyIS.equals("default") && keyOS.equals("default")) ||
				(keyIS.equals("disabled") && !keyOS.equals("disabled")) ||
				(!keyIS.equals("disabled") && keyOS.equals("disabled"))) {

			System.out.println((String)FLBrb.handleGetObject("EncryptCombo"));
			closeServer();
			throw new FLB_InitFailedEx(FLBrb.getString("Encryption key mismatch"));

		} else if ((keyIS.equals("default")) && (keyOS.equals("default"))) {
			// When both keys are "default", they are replaced with fixed built-in key strings
			// before conversion.
			keyIS = "KEYIN000";
			keyOS = "KEYOUT00";
		}

		if (!keyIS.equals("disabled") && !keyOS.equals("disabled"))
			encrpt = true;

		// Determine in and out key code pages

		try {
			// Each key string is converted to an integer array in the code page named by the
			// bundle, using the Japanese entry when the country equals the bundle's JP value. An
			// unsupported encoding ends the program through quit.
			if (Locale.getDefault().getCountry().equals((String)FLBrb.handleGetObject("JP"))) {
				keyI = new FLB_IntegerArray(keyIS, FLBrb.getString("JPcp")).getArray();
				keyO = new FLB_IntegerArray(keyOS, FLBrb.getString("JPcp")).getArray();
			} else {
				keyI = new FLB_IntegerArray(keyIS, FLBrb.getString("Engebcdc")).getArray();
				keyO = new FLB_IntegerArray(keyOS, FLBrb.getString("Engebcdc")).getArray();
			}
		} catch (UnsupportedEncodingException e) {
			System.out.println("Encoding exception");
			quit();
		}

		//Get local information
		properties = System.getProperties();
		// fileSep must be set here, before makeInstallPaths runs below.
		fileSep = (String)properties.getProperty("file.separator");

		if (activeConfig != null) {

			// With an active configuration, the work directory is derived from user.dir. If it
			// contains client, separator, bin, the text before that plus a fixed folder name is
			// used, so /x/client/bin gives /x/ followed by that folder. Otherwise the install
			// prefix from makeInstallPaths is appended to user.dir.
			String temp = (String)properties.getProperty("user.dir");
			int beg = temp.indexOf("client" + fileSep + "bin");
			if (beg != -1)
				userTmpDir = temp.substring(0, beg).concat("ibmflb");
			else if (makeInstallPaths() != null)
				userTmpDir = temp.concat(fileSep + makeInstallPaths());

			apmEnv = true;

		}

		if (userTmpDir == null)
			userDir = properties.getProperty("user.dir");
		else
			userDir = userTmpDir;

		if (userDir != null) {
			// A colon is taken as a drive prefix: theDir drops the first two characters and imgDir
			// drops one more, so C:\work gives theDir \work and imgDir work. Without a colon,
			// imgDir is empty.
			if (userDir.indexOf(":") != -1) {
				theDir = userDir.substring(2);
				imgDir = theDir.substring(1);
			} else {
				theDir = userDir;
				imgDir = "";
			}
		}
		else {

			System.out.println((String)FLBrb.handleGetObject("WorkDirErr"));
			closeServer();
			throw new FLB_InitFailedEx(FLBrb.getString("Could not determine working directory"));

		}

		// The defaults are built from userDir (the dat and help subdirectories), and images
		// default to the relative gifs directory.
		if (userDatDir == null)
			theDatDir = userDir + fileSep + "dat";
		else
			theDatDir = userDatDir;

		if (userImgDir == null)
			gifDir = GIF_DIR;
		else
			gifDir = userImgDir;

		if (helpDir_ == null)
			helpDir_ = userDir + fileSep +"help" + fileSep;
		else
			helpDir_ = userHelpDir;

// ============================================================
//     Handle Diagnostics
// ============================================================
		
		if (diagnose.equals("default")) {

			// A diagnose value of "default" turns tracing off. Any other value is passed to the
			// tracer as given and then replaced by DIAGNOSE for the logon parameters.
			diagnose = "NODIAG";
			traceObj = new FLB_InTrace(this, diagnose);

		} else {

			traceObj = new FLB_InTrace(this, diagnose);
			diagnose = new String("DIAGNOSE");

		}

		// Maps the user's type "0" to "3" onto a terminal name and size, and anything else counts
		// as 24x80. For example "1" selects T32X80 with size 80x32, and through termTypes a
		// termType of "3".
		String termKey;
		if (userTermType.equals("0"))
		{
			termKey = new String("T24X80");
			termDim = new Dimension(80, 24);
		}
		else if (userTermType.equals("1"))
		{
			termKey = new String("T32X80");
			termDim = new Dimension(80, 32);
		}
		else if (userTermType.equals("2"))
		{
			termKey = new String("T43X80");
			termDim = new Dimension(80, 43);
		}
		else if (userTermType.equals("3"))
		{
			termKey = new String("T27X132");
			termDim = new Dimension(132, 27);
		}
		else
		{
			termKey = new String("T24X80");
			termDim = new Dimension(80, 24);
		}
		String temp;
		// The lookup succeeds for every name chosen above, so termType, trmParm and theTerm always
		// follow the selected size.
		if ((temp = (String)termTypes.get(termKey)) != null) 
		{
			termType = temp;
			trmParm = temp;
			theTerm = termKey;
		}
		// A bad data-path URL is ignored, and startup carries on.
		try {
	 		JctManager.getManager().setJctDataPath(
					new URL(startUrl, theDir + fileSep + "dat" + fileSep));
 		} catch (IOException e ) {
  		}
		// A session list saved by saveProperties is read back from FLB_Configuration. Any failure,
		// including a missing file, leaves theSessMgr null, and init then builds the defaults.
		try {
	        FileInputStream theFile = new FileInputStream(
			  		theDatDir + fileSep + "FLB_Configuration");

	        try {
	            ObjectInputStream theObject = new ObjectInputStream(theFile);
		        theSessMgr = (FLB_SessionManager)theObject.readObject();
	            theObject.close();
	        } finally {
	            theFile.close();
	        }

		} catch (Exception e){ theSessMgr = null; }

		this.takeOver = takeOver;
		// Only a takeover value that starts with Y or y turns on takeoverLogon; null or empty
		// leaves it false.
		if (this.takeOver != null && this.takeOver.length()>0 &&
			this.takeOver.substring(0,1).toUpperCase().equals("Y")) {
				takeoverLogon = true;
		}

		// parms becomes, for example, "BUFR NODIAG" and is the first value in the automatic logon
		// string built in init.
		parms = userMode + " " + diagnose;

		System.out.println(FLBrb.getString("cpy1"));
		System.out.println(FLBrb.getString("cpy2"));
		System.out.println(FLBrb.getString("cpy3"));
		System.out.println(FLBrb.getString("cpy4"));

	} 

	/**
	 * Appends .HTM to the topic; jHelp exists only after init.
	 */
	public void showFullHelp(String topic) {
		jHelp.showHelp(topic+".HTM");
	}

	/**
	 * Sets the status caption of every session panel to the current time in dateFormat; the logon
	 * panel and any other components are skipped.
	 */
	public synchronized void updStatus() {

		Enumeration elements = compList.elements();

		while (elements.hasMoreElements()) {
			Component temp = (Component)elements.nextElement();
			if (temp instanceof FLB_FlScrControlPanel) {
				FLB_FlScrControlPanel current = (FLB_FlScrControlPanel)temp;
				current.theStPanel.setCaption(dateFormat.format(Calendar.getInstance().getTime()));
			}
		}
	}

	public void focus() {
		logonPanel.reqFocus();
	}

	/**
	 * Tries five file paths relative to the working or root directory in turn, then a class-path
	 * resource under gifDir, and waits for the image to load. Any exception is only reported, so
	 * the result may be null or an image that failed to load.
	 */
	public Image getImage_(String fileName) {

		Image newImage = null;
		SimpleBeanInfo bn = new SimpleBeanInfo();

		try {

			newImage = bn.loadImage(".." + fileSep + ".." + fileSep + "gifs" + fileSep + fileName);
			if (newImage == null)
				newImage = bn.loadImage(fileSep + "gifs" + fileSep + fileName);
			if (newImage == null)
				newImage = bn.loadImage("gifs" + fileSep + fileName);
			if (newImage == null)
				newImage = bn.loadImage("." + fileSep + "gifs" + fileSep + fileName);
			if (newImage == null)
				newImage = bn.loadImage("/gifs/" + fileName);
			if (newImage == null) {
				lclCl = getClass();
				gifURL = (URL)lclCl.getResource("/" + gifDir + "/" + fileName);
				newImage = (Image)Toolkit.getDefaultToolkit().getImage(gifURL);
			}

			// One tracker, created on first use, serves all calls.
			if (tracker == null)
				tracker = new MediaTracker(this);

			FLB_Util.waitForImage(newImage, tracker);

		} catch (Exception e) { System.out.println("Could not load " + fileName); }

		return newImage;
	}

	public FLB_IExitHandler getExitHandler() {
		return exitHandler_;
	}

	public String getHomeComp() {
		return homeComp_;
	}

	public void setApplication(boolean value) {
		isApplication_ = value;
	}

	/**
	 * Resolves serverHost_ and opens server_ on serverPort_, so both fields must be set first. An
	 * unknown host prints the formatted message and throws; any socket error prints a connect
	 * message and throws.
	 */
	public void getConnected() throws FLB_InitFailedEx {

		try
		{
			hostAddress_ = InetAddress.getByName(serverHost_);
		}
		catch (UnknownHostException e)
		{
			 MessageFormat form__ = new MessageFormat( (String)FLBrb.handleGetObject( "BadHostErr" ) );
			  Object[] arg__ = { serverHost_ };
 		  System.out.println( form__.format (arg__) );
              throw new FLB_InitFailedEx(FLBrb.getString("Could not get host address"));
        }
        
        try {
            server_ = new Socket( hostAddress_, serverPort_);	
        } 
        catch (Exception e) {
            System.out.println((String)FLBrb.handleGetObject("ConnectErr"));
            throw new FLB_InitFailedEx(FLBrb.getString("Could not obtain socket"));
        }
	}

	/**
	 * Called on write or encoding errors. It hands off to the exit handler with status 0, so
	 * exitHandler_ must be set.
	 */
	public void quit() {
		System.out.println((String)FLBrb.handleGetObject("ServerNA"));
		getExitHandler().exit(0);
	}

	/**
	 * Only while logged on, opens a second short-lived socket to the same host and port, writes
	 * the three characters XXX as two-byte chars (6 bytes) and closes it. Errors only print a
	 * message.
	 */
	public void connect() {

		if (!loggedon)
			return;
		try {
			Socket temp = new Socket(hostAddress_, serverPort_);
			try {
				DataOutputStream sender = new DataOutputStream(temp.getOutputStream());
				sender.writeChars("XXX");
			} finally {
				temp.close();
			}
		} catch (Exception e) { 
			System.out.println((String)FLBrb.handleGetObject("ConnectErr")); 
		}
	}

	/********************************************************************/
	/* Provide ECL sessions to the application.							*/
	/********************************************************************/

	public Hashtable getSessions() {

		// Collects the ECL session of every session panel, keyed by its theComp; the logon panel
		// is not included.
		Enumeration elements = compList.elements();
		Hashtable sessions = new Hashtable();

		while (elements.hasMoreElements()) {

			Component temp = (Component)elements.nextElement();
			if (temp instanceof FLB_FlScrControlPanel) {
				
				FLB_FlScrControlPanel comp = (FLB_FlScrControlPanel)temp;
				sessions.put(comp.theComp, comp.sessScreen.getECLSession());

			}
		}

		return sessions;
	}

	/**
	 * Writes one record: the code, the payload length after padding, the original length, then the
	 * bytes. Text is converted with hostCodePage unless rawData is given, in which case rawData is
	 * sent as it is. With encryption on, the bytes from offset onward are padded to a multiple of
	 * 8 and encoded, while the first offset bytes stay clear. Write or encoding errors end the
	 * program through quit.
	 */
	public synchronized void sendToServer(String data, int offset, int code, byte[] rawData) {

		if (server_ != null) {

			try {
	
				DataOutputStream sender = new DataOutputStream(server_.getOutputStream());

				try {

					int len;
					byte[] datBuff;

					if (rawData != null)
						datBuff = rawData;

					else
						datBuff = data.getBytes(FLB_NVClient.this.hostCodePage);

					len = datBuff.length;
					// An empty payload forces code 16, whatever the caller passed, and is followed
					// by two zero lengths.
					if (len == 0)
						code = 16;

					sender.writeInt(code);

					if (len > 0) {

						Object[] tempdata = {datBuff};
						traceObj.traceRecord(1, tempdata);

						int len2 = datBuff.length;

						if (encrpt == true) {

							byte[] newDatBuff = null;
							int spaceCount = 0;
							// Worked example: 20 bytes with offset 5 leave 15 to encode, and 15 %
							// 8 = 7, so one byte of value 64 is appended, len becomes 21 and 16
							// bytes are encoded.
							int wrkOffset = (len - offset) % 8;

							if (wrkOffset > 0) {
		
								spaceCount = 8 - wrkOffset;
								len += spaceCount;
								newDatBuff = new byte[len];

								for (int i=0; i<datBuff.length; i++) {
									newDatBuff[i] = datBuff[i];
								}

								for (int i=datBuff.length; i<len; i++) {
									newDatBuff[i] = 64;
								}

							} else {

								// When the data is already aligned, the original buffer is reused,
								// so a caller's rawData array is overwritten with the encoded
								// bytes.
								newDatBuff = datBuff;

							}

							// The clear prefix is copied out and back unchanged. Only the slice
							// after offset goes through security.encode, so logonSelected must
							// have created security first.
							byte[] pre = new byte[offset];
							for (int i=0; i<offset; i++) 
								pre[i] = newDatBuff[i];

							byte[] tmpdat = new byte[len - offset];
							for (int i=0; i<(len - offset); i++)
								tmpdat[i] = newDatBuff[offset + i];

							FLB_IntegerArray tmp = new FLB_IntegerArray(tmpdat);
							tmp.setArray(security.encode(tmp.getArray()));
							tmpdat = tmp.getBytes();

							for (int i=0; i<pre.length; i++)
								newDatBuff[i] = pre[i];

							int preLen = pre.length;

							for (int i=0; i<tmpdat.length; i++)
								newDatBuff[preLen+i] = tmpdat[i];

							datBuff = newDatBuff; 
						}

						// The padded length goes first and len2, the length before padding, goes
						// second, so the reader can drop the padding.
						sender.writeInt(datBuff.length);
						sender.writeInt(len2);
						Object[] tempData2 = {datBuff};
						traceObj.traceRecord(6, tempData2);
						sender.write(datBuff, 0, datBuff.length);

					} else {

						sender.writeInt(len);
						sender.writeInt(len);

					}
	
				} catch (UnsupportedEncodingException e) {

					quit();

				}

			} catch (IOException e) { 

				quit();

			}

		}

	}

	/**
	 * Sends raw bytes as code, length and bytes, or as code 16 and a single zero for empty data.
	 * With encryption on, only the largest multiple of 8 bytes from the start is encoded, in place
	 * in the caller's array; for 20 bytes, the first 16 are encoded and the last 4 are sent as
	 * given.
	 */
	public synchronized void sendToHod(byte[] data, int code) {

		if (server_ != null) {

			try {

				DataOutputStream sender = new DataOutputStream(server_.getOutputStream());
				if (data.length == 0)
					code = 16;
				sender.writeInt(code);

				if (data.length > 0) {

					sender.writeInt(data.length);

					if (encrpt == true) {

						int lngth = data.length - data.length % 8;
						byte[] dat = new byte[lngth];
						for (int i=0; i<lngth; i++)
 							dat[i] = data[i];

						FLB_IntegerArray tmp = new FLB_IntegerArray(dat);
						tmp.setArray(security.encode(tmp.getArray()));
						dat = tmp.getBytes();

						for (int i=0; i<lngth; i++)
							data[i] = dat[i];
					}
					sender.write(data, 0, data.length);
				} else {
					sender.writeInt(0);
				}

			} catch (IOException e) { 

				quit();

			}

		}

	}

	/**
	 * Saves the request for a later relogon, creates the encoder from keyI, starts the receiver
	 * and timeout threads on the open socket, and then sends the request with code 12. The encoder
	 * must exist before sendToServer runs. The text up to and including the first comma is sent
	 * unencrypted: "LOGON,ABC" gives offset 6, and with no comma the whole text is encoded.
	 */
	public void logonSelected(String request) {

		loggedon = true;
		logonSaveStr = new String(request);
		security = new Cdmf_(keyI);
		theData = new FLB_HandleData(this, server_);
		theDataThread = new Thread(theData);
		theDataThread.start();
		theTimer = new FLB_TimeOut(this);
		theTimerThread = new Thread(theTimer);
		theTimerThread.start();
		sendToServer(request, request.indexOf(",")+1, 12, null);
		FLB_HACLhelper.createHACLhelper(this);

		// The application manager is created once and reused across relogons.
		if (theApplMgr == null)
			theApplMgr = new FLB_ApplManager(this);
	}

	/**
	 * Clears loggedon and disables the logoff and choice menus; roll tests the logoff menu state
	 * when the NCCF panel is reopened.
	 */
	public void logoffDisable() {
		loggedon = false;
		logoff.setEnabled(false);
		choice.setEnabled(false);
	}

	/**
	 * Marks the logoff in progress first, so requestSession's checkWait sees it. It then sends
	 * LOGOFF, disables the menus, closes every session tab except logon and NCCF, tells the
	 * listeners, and saves the session list if saveProp is set.
	 */
	public void logoffSelected() {

		logoffFinishedEcb.inProgress();
		sendToServer("LOGOFF", 0, 12, null);
		logoffDisable();
		disposeTabs();
		fireEvent(LOGOFF);
		if (saveProp)
			saveProperties();
		System.gc();
	}

	/**
	 * Serializes theSessMgr to FLB_Configuration in theDatDir, the same file the 18-argument
	 * initialize reads back; errors are only printed.
	 */
	public void saveProperties() {

		try {

	        FileOutputStream theFile = new FileOutputStream(
			  		theDatDir + fileSep + "FLB_Configuration");

	        try {
	            ObjectOutputStream theObject = new ObjectOutputStream(theFile);
		        theObject.writeObject(theSessMgr);
	            theObject.flush();
	            theObject.close();
	        } finally {
	            theFile.close();
	        }
		} catch (Exception e) { System.out.println("Exception is " + e.toString()); }
	}

	/**
	 * In applet mode, the connection settings come from applet parameters and the data directory
	 * is left at its default; an application must call initialize before this. init then loads
	 * images, builds the default session list when none was restored, creates and centres the
	 * frame, sets hostCodePage and shows the logon tab. It logs on at once when a user id was
	 * supplied.
	 */
	public void init() {

		if (!isApplication_) {
			initialize(	Integer.parseInt(getParameter("serverPort")),
						getParameter("serverHost"), 
						getParameter("userMode"),
						getParameter("diagnose"), 
						getParameter("inKey"), 
						getParameter("outKey"),
						null,
						getParameter("trmTyp"));
		}

		// Images are loaded eagerly, one blocking getImage_ call per entry.
		gifTable.put("border", 		getImage_("border.gif"));
		gifTable.put("netv",		getImage_("netv.gif"));
		gifTable.put("hlp", 		getImage_("hlp.gif"));
		gifTable.put("disk", 		getImage_("disk.gif"));
		gifTable.put("exit", 		getImage_("exit.gif"));
		gifTable.put("monitr", 		getImage_("monitr.gif"));
		gifTable.put("print", 		getImage_("print.gif"));
		gifTable.put("new", 		getImage_("new.gif"));
		gifTable.put("ibmlogob", 	getImage_("ibmlogob.gif"));
		gifTable.put("cut", 		getImage_("cut.gif"));
		gifTable.put("paste", 		getImage_("paste.gif"));
		gifTable.put("copy", 		getImage_("copy.gif"));
		gifTable.put("help", 		getImage_("help.gif"));
		gifTable.put("setfont", 	getImage_("setfont.gif"));
		gifTable.put("Error", 		getImage_("Error.gif"));
		gifTable.put("Question", 	getImage_("Question.gif"));
		gifTable.put("Tivoli4C", 	getImage_("Tivoli4C.gif"));
		gifTable.put("exec", 		getImage_("exec.gif"));
		gifTable.put("pfk", 		getImage_("pfk.gif"));
		gifTable.put("color", 		getImage_("color.gif"));
		gifTable.put("tools", 		getImage_("tools.gif"));
		gifTable.put("keyboard", 	getImage_("keyboard.gif"));
		gifTable.put("tivbg", 		getImage_("tivbg.gif"));
		gifTable.put("java60", 		getImage_("java60.gif"));

		// With no restored list, nine default sessions are defined, each with the current terminal
		// type and size, and createPermanentList follows. A restored list gets createTemporaryList
		// instead.
		if (theSessMgr == null) {

			theSessMgr = new FLB_SessionManager();
			FLB_SessionInfo temp;

			// Each session is named by the bundle entry for "X" plus the constant, and its
			// internal name is the bundle entry for the plain constant.
			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.COMMANDFACILITY));
			temp.setInternal(FLBrb.getString(FLB_NVClient.COMMANDFACILITY));
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("NCCF"));
			temp.setCmd(FLBrb.getString("NCCF"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("XLogon Panel"));
			temp.setInternal(FLBrb.getString("Logon Panel"));
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString(FLB_NVClient.LOGON));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.SESSIONMONITOR));
			temp.setInternal(FLBrb.getString(FLB_NVClient.SESSIONMONITOR));
			temp.setImmed(true);
			temp.setCmd(FLBrb.getString("NLDM"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("NLDM"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.HARDWAREMONITOR));
			temp.setInternal(FLBrb.getString(FLB_NVClient.HARDWAREMONITOR));
			temp.setImmed(true);
			temp.setCmd(FLBrb.getString("NPDA"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("NPDA"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.STATUSMONITOR));
			temp.setInternal(FLBrb.getString(FLB_NVClient.STATUSMONITOR));
			temp.setImmed(true);
			temp.setCmd(FLBrb.getString("STATMON"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("STATMON"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.BROWSENETLOG));
			temp.setInternal(FLBrb.getString(FLB_NVClient.BROWSENETLOG));
			temp.setImmed(true);
			temp.setCmd(FLBrb.getString("BROWSE NETLOGA"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("BROWSE"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.MEMBERBROWSE));
			temp.setInternal(FLBrb.getString(FLB_NVClient.MEMBERBROWSE));
			temp.setImmed(false);
			temp.setCmd(FLBrb.getString("BROWSE XXXXXXXX"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("MBROWSE"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.NETVIEWHELP));
			temp.setInternal(FLBrb.getString(FLB_NVClient.NETVIEWHELP));
			temp.setImmed(true);
			temp.setCmd(FLBrb.getString("HELP"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("HELP"));
			theSessMgr.addSess(temp);

			temp = new FLB_SessionInfo(FLBrb.getString("X" + FLB_NVClient.TAF));
			temp.setInternal(FLBrb.getString(FLB_NVClient.TAF));
			temp.setImmed(false);
			temp.setCmd(FLBrb.getString("BgnsessString"));
			temp.setAuto(false);
			temp.setToolbar(true);
			temp.setKeypad(true);
			temp.setChangeSession(true);
			temp.setScreenSize(termType);
			temp.setScreenDim(termDim);
			temp.setShort(FLBrb.getString("BGNSESS"));
			theSessMgr.addSess(temp);

			theSessMgr.createPermanentList();

		} else
			theSessMgr.createTemporaryList();

		applFrame = new FLB_ApplicationFrame(this);
		applFrame.setTitle((String)FLBrb.handleGetObject("FrameTitleBar"));
		applFrame.add("Center",this);

		jHelp = new FLB_helpFacility(this, "file://localhost/");
		// The static preferred size follows theSize, which is what getPreferredSize reports when
		// pack lays out the frame.
		_preferredWidth = theSize.width;
		_preferredHeight = theSize.height;

		// Centres the frame: a 1024x768 screen with an 800x600 size places it at 112, 84.
		int x_loc = (screenSize.width - theSize.width)/2;
		int y_loc = (screenSize.height - theSize.height)/2;
		applFrame.pack();
		applFrame.setLocation(x_loc, y_loc);
	
		tabPanel = new JctTabPanel();
		compList = new Hashtable();

		// hostCodePage is chosen by language here, while initialize chose the key code page by
		// country.
		if (Locale.getDefault().getLanguage().equals("ja")) {
			hostCodePage = FLBrb.getString("JPcp");
		} else {
			hostCodePage = FLBrb.getString("Engcp");
		}

		// Errors from setting the minimize size are ignored.
		if (!apmEnv) {
			try {
				JctManager.getManager().setMinimizeSize(60, 40);
			} catch (Exception ex) {}
		}
		setLayout(new BorderLayout());

		// The logon panel is registered under the bundle's LOGON text and sits in the first tab,
		// index 0, which disposeTabs and switchToNCCF both select.
		logonPanel = new FLB_LogonPanel(this, (String)FLBrb.handleGetObject("LOGON"));
		compList.put((String)FLBrb.handleGetObject("LOGON"), logonPanel);
		JctTab tabPanel1 = new JctTab((String)FLBrb.handleGetObject("X"+"LOGON"));
		tabPanel1.addComponentListener(logonPanel);
		tabPanel1.setLayout(new BorderLayout());
		tabPanel1.add("Center", logonPanel);
		tabPanel.add(tabPanel1);
		add("Center", tabPanel);

		Frame tempFrame = FLB_Util.getFrame(this);

		if (userId_ != null) {

			// Automatic logon: the seven values fill the bundle's logon template, and the whole
			// string, password included, is upper-cased. The home component is rolled before
			// logonSelected sends the string, and a different requested home is rolled after it.
			MessageFormat logStr = new MessageFormat((String)FLBrb.handleGetObject("Logon string"));
			Object[] data = {parms, userId_, password_, PROFILE, HCLOG, INITCMD, takeOver};
			String logonString = logStr.format(data).toUpperCase();

			tempFrame.setVisible(true);
			roll(theSessMgr.getInfobyInternal(HOME_COMP));

			logonPanel.setLoggedOn(true);
			logonSelected(logonString);

			if (!homeComp_.equals(HOME_COMP)) {
				roll(theSessMgr.getInfobyInternal(homeComp_));
			}

		 } else {

			tempFrame.setVisible(true);
			focus();
	     }

	     addComponentListener(new SymComponent());
		 addContainerListener(new SymContainer());
	}

	/**
	 * Disposes the frame that encloses each registered component, as found by FLB_Util.getFrame,
	 * then requests garbage collection.
	 */
	public void dispose() {

		Enumeration elements = compList.elements();

		while (elements.hasMoreElements()) {

			Frame temp = FLB_Util.getFrame(
				(Component)elements.nextElement());

			if (temp != null)
				temp.dispose();

		}

		System.gc();
	}

	/**
	 * Ends every session panel except logon and NCCF: it removes the panel from compList and
	 * tabList, detaches the terminal, key and colour listeners, and restores the saved key, colour
	 * and font settings. The NCCF panel is also passed to theApplMgr.dispose but stays registered.
	 * Afterwards tab 0 is selected, tabs above index 1 are removed, and every detached frame
	 * except NCCF's is disposed.
	 */
	public synchronized void disposeTabs() {

		Enumeration elements = compList.elements();

		while (elements.hasMoreElements()) {

			Component temp = (Component)elements.nextElement();
			if (temp instanceof FLB_FlScrControlPanel) {

				FLB_FlScrControlPanel current = (FLB_FlScrControlPanel)temp;
				if (!current.theComp.equals((String)FLBrb.handleGetObject("LOGON")))
				{
					if (!current.theComp.equals((String)FLBrb.handleGetObject("NCCF")))
					{
						compList.remove(current.theComp);
						tabList.remove(current.theComp);
						current.sessInfo.dropTerminal();
						current.krmap.removeSendKeyListener(current.sessScreen);
						current.clrmap.removeColorRemapListener(current.sessScreen);
						current.sessScreen.removeKeyListener(current.krmap);
						current.sessScreen.removeScreenMouseListener(current.clrmap);
						current.sessInfo.keyRemapBean = 
							current.sessInfo.copyKeyBean(current.sessInfo.saveKeyBean);
						current.sessInfo.colorRemapBean =
							(ColorRemap)current.sessInfo.saveColorBean.clone();
						current.sessInfo.setFontSize(current.sessInfo.getSavedFontSize());
					}
					theApplMgr.dispose(current);
				}
			}
		}

		tabPanel.setCurrentTab(0);

		if (tabPanel.countComponents()>2) {
			// Counting down keeps the remaining indices valid during removal; with five tabs,
			// indices 4, 3 and 2 are removed.
			for (int i=tabPanel.countComponents()-1; i>1; i--) {
				tabPanel.remove(tabPanel.getComponent(i));
			}
		}

		Enumeration frameElements = theFrames.elements();

		while (frameElements.hasMoreElements()) {
	
			FLB_Frame current = (FLB_Frame)frameElements.nextElement();
			if (!current.thePanel.theComp.equals(FLBrb.getString("NCCF"))) {

				JctManager.getManager().unmanageWindow(current);
				theFrames.remove(current.thePanel.theComp);
				current.dispose();

			}
		}

		// The window menu is disabled once no detached frame remains.
		if (theFrames.isEmpty()) {
			window.setEnabled(false);
			applFrame.validate();
		}

		System.gc();
	}

	/**
	 * Marks sessionDown in progress, the object roll waits on, then detaches the listeners,
	 * restores the saved settings and passes the panel to theApplMgr.dispose. Ending NCCF logs off
	 * and exits with status 0. Any other session sends the window-end message built from the
	 * bundle template and the name, then removes its tab or, when frameToken is given, its
	 * detached frame.
	 */
	public void sessionEnd(FLB_FlScrControlPanel comp, Frame frameToken) {

		comp.sessInfo.sessionDown.inProgress();
		String theName = (String)comp.theComp;
		comp.sessInfo.dropTerminal();
		comp.krmap.removeSendKeyListener(comp.sessScreen);
		comp.clrmap.removeColorRemapListener(comp.sessScreen);
		comp.sessScreen.removeKeyListener(comp.krmap);
		comp.sessScreen.removeScreenMouseListener(comp.clrmap);
		comp.sessInfo.keyRemapBean = comp.sessInfo.copyKeyBean(comp.sessInfo.saveKeyBean);
		comp.sessInfo.colorRemapBean = (ColorRemap)comp.sessInfo.saveColorBean.clone();
		comp.sessInfo.setFontSize(comp.sessInfo.getSavedFontSize());

		theApplMgr.dispose(comp);

		if (theName.equals((String)FLBrb.handleGetObject("NCCF"))) {

			logoffSelected();
			getExitHandler().exit(0);

		} else {

			MessageFormat winEnd = new MessageFormat((String)FLBrb.handleGetObject("cnme1102 winend"));
			Object[] data = {theName};
			sendToServer(winEnd.format(data),0,12,null);
			compList.remove(theName);

			if (frameToken == null) {

				JctTab theTab = (JctTab)tabList.get(theName);
				switchToNCCF();
				// switchToNCCF runs before the tab is removed, and focus then goes to NCCF's
				// status panel, so NCCF must still be in compList.
				tabPanel.remove(theTab);
				tabList.remove(theName);
				((FLB_FlScrControlPanel)compList.get(FLBrb.getString("NCCF"))).theStPanel.requestFocus();

			} else {

				JctManager.getManager().unmanageWindow(frameToken);
				frameToken.dispose();
				theFrames.remove(comp.theComp);

				if (theFrames.isEmpty()) {

					window.setEnabled(false);
					applFrame.validate();

				}

				System.gc();
			}
		}
	}

	/**
	 * Works like sessionEnd for the named window, but sends nothing to the server and does nothing
	 * if the name is not in compList. The key bean is restored with clone rather than copyKeyBean.
	 * A window with a detached frame loses both its frame and its tab; otherwise NCCF is shown
	 * before the tab is removed.
	 */
	public void abnEnd(String whichWindow) {

		Component theFrame = (Component)compList.get(whichWindow);

		if (theFrame != null) {

			if (theFrame instanceof FLB_FlScrControlPanel) {

   				FLB_FlScrControlPanel theCom = (FLB_FlScrControlPanel)theFrame;
				theCom.sessInfo.dropTerminal();
				theCom.krmap.removeSendKeyListener(theCom.sessScreen);
				theCom.clrmap.removeColorRemapListener(theCom.sessScreen);
				theCom.sessScreen.removeKeyListener(theCom.krmap);
				theCom.sessScreen.removeScreenMouseListener(theCom.clrmap);
				theCom.sessInfo.keyRemapBean = (KeyRemap)theCom.sessInfo.saveKeyBean.clone();
				theCom.sessInfo.colorRemapBean = (ColorRemap)theCom.sessInfo.saveColorBean.clone();
				theCom.sessInfo.setFontSize(theCom.sessInfo.getSavedFontSize());

				theApplMgr.dispose(theCom);

			}

			FLB_Frame frameToDelete = (FLB_Frame)theFrames.get(whichWindow);
			compList.remove(whichWindow);
			JctTab theTab = (JctTab)tabList.get(whichWindow);

			if (frameToDelete != null) {

				JctManager.getManager().unmanageWindow(frameToDelete);
				frameToDelete.dispose();
				theFrames.remove(whichWindow);
				tabPanel.remove(theTab);
				tabList.remove(whichWindow);
				System.gc();

				if (theFrames.isEmpty()) {
					window.setEnabled(false);
					applFrame.validate();
				}

			} else {

				switchToNCCF();
				tabPanel.remove(theTab);
				tabList.remove(whichWindow);
				((FLB_FlScrControlPanel)compList.get(FLBrb.getString("NCCF"))).theStPanel.requestFocus();
			}
		}
	}

	/**
	 * Reverses framePanel: puts the panel back into its tab's inner panel, shows the tab, drops it
	 * from theFrames, re-enables the frame and end controls and selects the tab. A panel without a
	 * tab is left alone.
	 */
	public synchronized void removeFrame(FLB_FlScrControlPanel comp) {

		JctTab j = (JctTab)tabList.get(comp.theComp);

		if (j != null) {

			((Panel)j.getComponent(0)).add("Center",comp);
			j.setTabVisible(true);
			theFrames.remove(comp.theComp);

			if (theFrames.isEmpty()) {
				window.setEnabled(false);
				applFrame.validate();
			}

			comp.frameButton.setEnabled(true);
			comp.endButton.setEnabled(true);
			comp.endItem.setEnabled(true);
			comp.frameItem.setEnabled(true);
			tabPanel.setCurrentTab(j);
			System.gc();
		}
	}

	/**
	 * Moves a session panel from its tab into a new FLB_Frame. It removes the first
	 * FLB_FlScrControlPanel from the tab's inner panel, hides the tab, disables the frame and end
	 * controls, enables the window menu and records the frame in theFrames.
	 */
	public synchronized void framePanel(FLB_FlScrControlPanel comp) {

		JctTab temp = (JctTab)tabList.get(comp.theComp);

		if (temp != null) {

			Panel temp2 = (Panel)temp.getComponent(0);
			int i=0;
			boolean found = false;

			while (!found && i<temp2.getComponentCount())
			{
				if (temp2.getComponent(i) instanceof FLB_FlScrControlPanel)
					found = true;
				else
					i++;
			}
			if (found) {
				temp2.remove(temp2.getComponent(i));

				temp.setTabVisible(false);
				comp.frameButton.setEnabled(false);
				comp.endButton.setEnabled(false);
				comp.frameItem.setEnabled(false);
				comp.endItem.setEnabled(false);

				window.setEnabled(true);
				applFrame.validate();

				FLB_Frame newFrame = new FLB_Frame(comp, temp);
				theFrames.put(comp.theComp, newFrame); 

				// Picks a visible tab to show instead: first from the current index down to 1,
				// then upward from the next index, else tab 0. With current tab 3 hidden and tab 2
				// visible, tab 2 is chosen; with tabs 1 to 3 hidden and tab 4 visible, tab 4 is
				// chosen.
				boolean nextActive = false;
				int nextTab = 0;
				int currTab = tabPanel.getCurrentTab();
				int thisTab = currTab;
				int compCount = tabPanel.countComponents()-1;

				while (!nextActive && currTab > 0) {

					JctTab compare = (JctTab)tabPanel.getComponent(currTab);
					if (compare.isTabVisible()) {
						nextActive = true;
						nextTab = currTab;
						tabPanel.setCurrentTab(nextTab);
					} else
						currTab--;

				}

				while (!nextActive && compCount > thisTab) {

					JctTab compare = (JctTab)tabPanel.getComponent(thisTab+1);
					if (compare.isTabVisible()) {
						nextActive = true;
						nextTab = thisTab+1;
						tabPanel.setCurrentTab(nextTab);
					} else
						thisTab++;

			}

			if (!nextActive) 
				tabPanel.setCurrentTab(0);

			// JctManager manages the new frame only after the tab switch, and only when a panel
			// was found.
			JctManager.getManager().manageWindow(newFrame);
			JctManager.getManager().bringToFront(newFrame);
			newFrame.validate();
			comp.theStPanel.requestFocus();
			System.gc();
			}
		}
	}

	/**
	 * Opens or raises a session by its short name, after a checkWait on sessionDown, the object
	 * that sessionEnd marks in progress. A new session gets a panel in compList and a tab in
	 * tabList, and becomes the last and current tab. An existing session is raised in its frame or
	 * selected in its tab.
	 */
	public synchronized void roll(FLB_SessionInfo info) {

		String theName = info.getExternal();
		info.getCmd();
		String theShort = info.getShort();
		info.sessionDown.checkWait();

		FLB_FlScrControlPanel tmp = (FLB_FlScrControlPanel) compList.get(theShort);
		if (tmp == null) {

			FLB_FlScrControlPanel newCom = new FLB_FlScrControlPanel(this, info);
			compList.put(theShort, newCom);
			JctTab tabPanel1 = new JctTab(theName);
			tabPanel1.setLayout(new BorderLayout());
			Panel t = new Panel();
			t.setLayout(new BorderLayout());
			t.add("Center", newCom);
			tabPanel1.add("Center", t);
			tabPanel.addActionListener(newCom);
			tabPanel1.addComponentListener(newCom);
			tabPanel.add(tabPanel1);
			tabList.put(theShort,tabPanel1);
			tabPanel.setCurrentTab(tabPanel.countComponents()-1);
			newCom.sessScreen.requestFocus();

		} else { 
 
			// Reopening the NCCF panel while the logoff menu is disabled calls endMsg with Msg21,
			// registers presentation-space events again when the session has a HACL, and replaces
			// any existing encoder with one built from keyO.
			if (tmp.theComp.equals((String)FLBrb.handleGetObject("NCCF")) && !logoff.isEnabled()) 
			{
					tmp.endMsg("Msg21");
					String thisHacl = tmp.sessInfo.getHacl();
					if (thisHacl != null && thisHacl.length() > 0) {
						tmp.sessScreen.getECLSession().GetPS().RegisterPSEvent(tmp);
					}
					if (security != null)
					{
						security = new Cdmf_(keyO);
					}
					switchToNCCF();
	
				}

				FLB_Frame theFra = (FLB_Frame)theFrames.get(theShort);

				if (theFra != null) {

					JctManager.getManager().bringToFront(theFra);

				} else {

					JctTab tempTab = (JctTab)tabList.get(theShort);
					tabPanel.setCurrentTab(tempTab);

				}

			tmp.sessScreen.requestFocus();
		}
		System.gc();
	}

	public String getUserId() { return userId_; }

	public void setUserId(String id) { userId_ = id; }

	/***************************************************************************/
	/* Facilities to allow processing of events from the application.		   */
	/***************************************************************************/

	public void addActionListener(Object toAdd) {
		// Accepts any object, but fireEvent casts each one to ActionListener, so every listener
		// added must implement it.
		listenerObjects.addElement(toAdd);
	}

    	public void removeActionListener(Object removed) {
		listenerObjects.removeElement(removed);
    	}

	public Frame getFrame() {
		return applFrame;
	}

	/**
	 * Copies the listener list under this object's lock and dispatches outside it, so listeners
	 * may add or remove themselves during the call. Each receives an ACTION_PERFORMED event whose
	 * command is data, such as LOGOFF.
	 */
	public void fireEvent(String data) {
	
		Vector targets;

		synchronized(this) {
			targets = (Vector)listenerObjects.clone();
		}
        	Enumeration elements = targets.elements();    
                
		while(elements.hasMoreElements()) {
	   		((ActionListener)elements.nextElement()).actionPerformed
				(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, data));
		}
    	}

	/***********************************************************************************/
	/* Methods to allow external applications to examine and start emulator sessions.  */
	/***********************************************************************************/

	public boolean sessionIsDefined(String internalName) {

		// The lookup is by external name in theSessMgr.
		FLB_SessionInfo info = (FLB_SessionInfo)theSessMgr.getInfobyExternal(internalName);

		if (info != null)
			return true;
		else return false;
	}

	public boolean sessionIsActive(String internalName) {

		// Active means the session is defined and its short name is currently in compList.
		FLB_SessionInfo info = (FLB_SessionInfo)theSessMgr.getInfobyExternal(internalName);

		if (info != null && compList.get(info.getShort()) != null)
			return true;
		else return false;
	}

	/**
	 * When logged off, it waits for logoff completion (a nonzero result throws), logs on again
	 * with the saved request, then rolls the session unless it is the Command Facility entry. When
	 * logged on, it only rolls it.
	 */
	public void requestSession(String internalName) throws FLB_InitFailedEx {

		if (!loggedon) {
			if (logoffFinishedEcb.checkWait() != 0)
				throw new FLB_InitFailedEx(FLBrb.getString("Wait for logoff completion failed."));
			logonPanel.relogon(logonSaveStr);
			if (!internalName.equals(FLBrb.getString("Command Facility")))
				roll(theSessMgr.getInfobyExternal(internalName));
		} else
			roll(theSessMgr.getInfobyExternal(internalName));
	}

	/**
	 * Starts the application only on a session that has a panel, and returns false otherwise.
	 */
	public boolean runHACL(FLB_NVApplInterface nvAppl, String externalName) {

		FLB_SessionInfo info = (FLB_SessionInfo)theSessMgr.getInfobyExternal(externalName);
		String key = info.getShort();

		FLB_FlScrControlPanel comp = (FLB_FlScrControlPanel)compList.get(key);
		if (comp != null) 
			return theApplMgr.startAppl(nvAppl, comp);

		return false;
	}

	/**
	 * Maps a short name to its external name, or null when no session has that short name.
	 */
	public String getHomeSessionName(String whatNameIn) {

		FLB_SessionInfo info = (FLB_SessionInfo)theSessMgr.getInfobyShort(whatNameIn);
		if (info != null)
			return info.getExternal();
		return null;
	}

	/**
	 * If NCCF is in a detached frame, this selects the first visible tab from index 1 (or tab 0
	 * when exactly two tabs exist) and brings the frame forward. Otherwise it selects NCCF's tab
	 * if there is one.
	 */
	private void switchToNCCF() {

		FLB_Frame theFra = (FLB_Frame)theFrames.get(FLBrb.getString("NCCF"));
		JctTab theTab = (JctTab)tabList.get(FLBrb.getString("NCCF"));

		if (theFra != null) {

			int count = tabPanel.countComponents();

			if (count != 2) {

				boolean ok = false;
				for (int i=1; i<count && !ok; i++) {
					JctTab tab = (JctTab)tabPanel.getComponent(i);
					if (tab.isTabVisible()) {
						tabPanel.setCurrentTab(i);
						ok = true;
					}
				}

			} else {

				tabPanel.setCurrentTab(0);

			}

			JctManager.getManager().bringToFront(theFra);

		} else if (theTab != null) {

			tabPanel.setCurrentTab(theTab);

		}
	}

	/**
	 * Forwards componentShown to the empty FLBNVClient_ComponentShown hook only when the source is
	 * this applet; SymContainer does the same for componentAdded.
	 */
	class SymComponent extends ComponentAdapter {

		public void componentShown(ComponentEvent event) {
			Object object = event.getSource();
			if (object == FLB_NVClient.this)
				FLBNVClient_ComponentShown(event);
		}
	}

	void FLBNVClient_ComponentShown(ComponentEvent event) {}

	class SymContainer extends ContainerAdapter {

		public void componentAdded(ContainerEvent event) {
			Object object = event.getSource();
			if (object == FLB_NVClient.this)
				FLBNVClient_ComponentAdded(event);
		}
	}

	void FLBNVClient_ComponentAdded(ContainerEvent event) {}

}
