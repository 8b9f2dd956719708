/*
 * Runs the client's top-level window: it parses start-up values, opens a socket to a server,
 * builds the main frame with a tab panel whose first tab is the logon panel, and then creates,
 * frames, rolls and tears down terminal session panels. Those panels are tracked in three shared
 * tables: compList by short name, tabList for their tabs and theFrames for sessions moved into
 * their own windows. main or an applet host must call an initialize variant before init, because
 * init reads the size, keys, terminal type and restored session manager that initialize sets. A
 * logon, whether from the panel or automatic, goes through logonSelected, which starts the data
 * and timer threads and sends the logon line through sendToServer as a typed, length-prefixed
 * record whose tail may be encoded. Logoff, normal end and abnormal end each unhook a session's
 * key and colour listeners, restore its saved beans and remove its tab or frame.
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
import java.awt.Window;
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
import java.text.Format;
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
 * <p>Title: IBM Tivoli NetView GUI Client</p>
 * <p>Description: This class represents the top level window in the NetView GUI</p>
 * @version 4.11
 */

public class FLB_NVClient extends Applet
{
    /************************************************************************************/
    // Constant strings for logon completion indicator
    public static String LOGON = "LOGON";
    /**
     * Sent to the server by logoffSelected and passed as the command string of the action event
     * that fireEvent delivers to listeners.
     */
    public static String LOGOFF = "LOGOFF";
    public static String YES = "YES";
    public static String NO = "NO";
    public static String LOGONFAILURE = "LOGONFAILURE";

    // Constants defining internal names of default sessions
    public static String COMMANDFACILITY = "Command Facility";
    public static String HARDWAREMONITOR = "Hardware Monitor";
    public static String SESSIONMONITOR = "Session Monitor";
    public static String STATUSMONITOR = "Status Monitor";
    public static String NETVIEWHELP = "NetView Help";
    public static String BROWSENETLOG = "Browse Netlog";
    public static String MEMBERBROWSE = "Member Browse";
    public static String TAF = "TAF";

    /************************************************************************************/

    private String logonSaveStr = new String();

    // Table of frames to track frame windows
    public Hashtable theFrames = new Hashtable();
    /**
     * Filled by init with images keyed by file name without the .gif suffix; the logon panel reads
     * the border, netv, java60 and Error entries.
     */
    public Hashtable gifTable = new Hashtable();
    /**
     * Maps a session's short name to its JctTab; roll adds entries, and sessionEnd, abnEnd and
     * disposeTabs remove them.
     */
    public Hashtable tabList = new Hashtable();

    /**
     * True only when main started the client; init then skips reading applet parameters because
     * main already called initialize.
     */
    public boolean isApplication_ = false;

    /**
     * Resolved by getConnected and reused by connect for its short-lived second socket.
     */
    private InetAddress hostAddress_;
    public String serverHost_;

    /**
     * The connection shared by sendToServer, sendToHod and the data handler that logonSelected
     * starts; every getConnected call assigns a new socket here.
     */
    public Socket server_;
    public int serverPort_;

    public Thread theDataThread;
    public Thread theTimerThread;
    public FLB_HandleData theData;
    public FLB_TimeOut theTimer;

    public String myComp; // name of this component

    public FLB_LogonPanel logonPanel;

    public Properties properties;
    public String path;
    public String parms;

    public JctLoaderUtil util;
    public URL startUrl;

    /**
     * Set by the full initialize only when neither key is disabled; sendToServer and sendToHod
     * encode data only while it is true.
     */
    public boolean encrpt = false;     // indicates whether to encrypt
    /**
     * Cleared again by the logon panel when it reconnects for a later logon.
     */
    public boolean encrpti = false;
    public boolean apmEnv = false;

    public String userDir;
    public String imgDir;
    public String fileSep;
    public String theDir;    // working directory without drive letter

    public String gifDir;
    public String keyIS; // input key string
    public String keyOS; // output key string

    /**
     * Integer forms of keyIS and keyOS, converted with a code page chosen by country; keyI seeds
     * the encoder in logonSelected, and roll swaps in keyO when the command session is reused
     * after a logoff.
     */
    public int[] keyI;
    public int[] keyO;

    private String helpDir_;

    public String homeComp_ = null; // name of main (start-up) component

    public int sessId = 0;

    public FLB_IExitHandler exitHandler_ = null;

    public Vector imageTable = new Vector();
    /**
     * Set by logonSelected and cleared by logoffDisable; requestSession uses it to decide whether
     * to log on again, and connect does nothing while it is false.
     */
    public boolean loggedon = false;

    /**
     * Created in logonSelected, so logonSelected must run before the first send that has encrpt
     * set.
     */
    private Cdmf_ security;

    public JctTabPanel tabPanel;
    public FLB_InTrace traceObj;
    private String userId_ = null;
    private String password_ = null;

    /**
     * Static and assigned in init from theSize, so every instance reports the size of the most
     * recently initialised client.
     */
    public static int _preferredWidth;
    public static int _preferredHeight;
    public static String version = "Build 4.11";
    public static String currentJar="tivflb14.jar";

    static private String GIF_DIR = "gifs";
    /**
     * Internal name of the session init rolls before an automatic logon; when homeComp_ differs,
     * that session is rolled afterwards.
     */
    static private String HOME_COMP = "Command Facility";
    /**
     * Empty profile, hardcopy log and initial command values placed into the automatic logon line
     * built in init.
     */
    static private String PROFILE = "";
    static private String HCLOG = "";
    static private String INITCMD = "";
    static private int targetHeight;

    /**
     * Maps each session's short name to its panel; the logon panel sits under the LOGON resource
     * name and every other entry is an FLB_FlScrControlPanel.
     */
    public Hashtable compList;

    public boolean saveProp; // flag indicating if the properties are to be saved on logoff
    public Menu choice, logoff, window; // Menu items for global menu bar
    private Dimension theSize;
    public Dimension screenSize;
    public Frame applFrame;
    public FLB_helpFacility jHelp;

    public String theDatDir = null; // data folder name

    /**
     * Created on first use by getImage_ and shared by every later image wait.
     */
    private MediaTracker tracker = null;

    public FLB_LogPanel logpanel = null;

    public ListResourceBundle FLBrb;
    /************************************************************************************/
    public String termType = "2";
    /**
     * Maps terminal model names to the screen-size codes 2 to 5; the full initialize fills it
     * before choosing a model.
     */
    private Hashtable termTypes = new Hashtable();
    private String trmParm = "2";
    public String theTerm = "T24X80";
    /**
     * Defaults match the 24 by 80 model until the full initialize picks one from the terminal
     * type.
     */
    public Dimension termDim = new Dimension(80, 24);
    /**
     * Medium date with long time, set to the default time zone by each constructor and used for
     * status-panel captions.
     */
    public DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
    public JctStatusPanel theStPanel;
    /**
     * Set in init from the language; sendToServer encodes string data with it, so a string send
     * needs init to have run.
     */
    public String hostCodePage;
    public boolean logonFinished = false;
    public boolean newVersion = false;
    public FLB_ApplManager theApplMgr;
    public FLB_SessionManager theSessMgr;
    /**
     * Receivers for fireEvent; every element must implement ActionListener because fireEvent casts
     * each one.
     */
    private Vector listenerObjects= new Vector();
    /**
     * Raw takeover value given to the full initialize; the logon panel pre-fills its takeover
     * field with it and init passes it unchanged into the automatic logon line.
     */
    public String takeOver;
    private URL gifURL;
    private Class lclCl;
    /************************************************************************************/

    static public void main(String[] args)
    {
        // A Japanese locale with no country is given the country JP, so the bundle lookup and the
        // country test in initialize have a country to match.
        if ((Locale.getDefault().getCountry().length() == 0) && (Locale.getDefault().getLanguage().equals("ja")))
        Locale.setDefault(new Locale("ja", "JP"));
        ListResourceBundle bundle = (ListResourceBundle)ResourceBundle.getBundle( "src.ibmflb.FLB_ResBun", Locale.getDefault());
        // Fewer than eight arguments print the usage lines and exit with status 0; the eight are
        // port, host, user mode, diagnose, input key, output key, data directory and terminal
        // type, in that order.
        if (args.length < 8)
        {
            System.out.println(bundle.getString("ArgErrP1"));
            System.out.println(bundle.getString("ArgErrP2"));
            System.out.println(bundle.getString("ArgErrP3"));
            System.out.println(bundle.getString("ArgErrP4"));
            System.out.println(bundle.getString("ArgErrP6"));
            System.out.println(bundle.getString("ArgErrP7"));
            System.out.println(bundle.getString("ArgErrP8"));
            System.out.println(bundle.getString("ArgErrP9"));
            System.exit(0);
        }
        FLB_NVClient nvClient = new FLB_NVClient();
        nvClient.myComp =(String)bundle.handleGetObject("NCCF");
        nvClient.setApplication(true);
        // Integer.parseInt throws NumberFormatException for a non-numeric port, which ends main
        // before any connection is tried.
        nvClient.initialize(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
        // init must follow initialize because it reads theSize, screenSize, termType and the
        // session manager that initialize sets.
        nvClient.init();
    }

    /**
     * Used by main and by applet hosting; connection setup waits for a later initialize call.
     */
    public FLB_NVClient()
    {
        FLBrb = loadFlbBundle();
        dateFormat.setTimeZone(TimeZone.getDefault());
        // The status panel starts with the current date and time as its caption.
        theStPanel = new JctStatusPanel( dateFormat.format(Calendar.getInstance().getTime()));
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(_preferredWidth, _preferredHeight);
    }

    /**
     * Builds a client and connects at once, using the default home component and data directory.
     */
    public FLB_NVClient(int port, String address, String userMode, String diagnose, String keyIS, String keyOS, String terminalType)
    {
        FLBrb = loadFlbBundle();
        dateFormat.setTimeZone(TimeZone.getDefault());
        theStPanel = new JctStatusPanel(dateFormat.format(Calendar.getInstance().getTime()));
        initialize(port, address, userMode, diagnose, keyIS, keyOS, null, terminalType);
    }

    /**
     * Short form used by main, the second constructor and applet init: it supplies the home
     * component, the screen size as theSize, an FLB_System exit handler and no directory, image,
     * user or help overrides. A datDir of null or "default" keeps the data directory under the
     * working directory.
     */
    public void initialize(int port, String address, String userMode, String diagnose, String keyIS, String keyOS, String datDir, String terminalType)
    {
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        try
        {
            initialize(port, address, userMode, diagnose, keyIS, keyOS, HOME_COMP, screenSize, new FLB_System(), null, null, null, null, null, (datDir == null || datDir.equals("default")) ? null : datDir, null, terminalType, null);
        }
        catch (FLB_InitFailedEx f)
        {
            // exitHandler_ is already set here, because the full initialize stores it before its
            // first step that can throw; any init failure ends with status 1.
            exitHandler_.exit(1);
        }
    }

    // Function returns the client's resource bundle
    private ListResourceBundle loadFlbBundle()
    {
        return (ListResourceBundle)ResourceBundle.getBundle( "src.ibmflb.FLB_ResBun", Locale.getDefault());
    }

    /**
     * Scans the class path for an entry containing separator, jars, separator and currentJar, and
     * returns the text before that marker, or null when no readable entry has it. For example,
     * with fileSep "/", the entry /opt/app/jars/tivflb14.jar gives /opt/app. fileSep must be set
     * first, as the full initialize does before calling this.
     */
    private String makeInstallPaths()
    {
         String newloc = null;
         String classpath = System.getProperty("java.class.path");
         String pathSeparator = File.pathSeparator;
         if (classpath != null)
         {
           StringTokenizer st = new StringTokenizer(classpath, pathSeparator);
           while (st.hasMoreTokens()) {
             newloc = st.nextToken();
             int pos = newloc.indexOf(fileSep+"jars"+fileSep+currentJar);
             if (pos >= 0) {
               File fo = new File(newloc);
               if (fo.exists() && fo.canRead()) {
                 return newloc.substring(0,pos);
               }
             }
           }
         }
         return null;
    }

    /*-------------------------------------------------------------------------*/
    /* Function name:  initialize                                              */
    /* Purpose:        start the client                                        */
    /*  parameter 1 = String with a leading token, port and host               */
    /*  remaining parameters are passed on to the full initialize              */
    /*-------------------------------------------------------------------------*/
    public void initialize(String parml1, String parml2, String parml3, String parml4, String parml5,
                           String homeComp, Dimension theSize, FLB_IExitHandler theHandler,
                           String theDir, String theGif, String userId, String password,
                           String theHelpDir, String datDir, String apmEnv, String terminalType) throws FLB_InitFailedEx
    {
        // Expects whitespace-separated tokens: a leading token that is read and set aside, the
        // port, the host and an optional terminal type. More than four tokens fail at once; with
        // fewer than three, nextToken throws and the catch reports an invalid port, as a
        // non-numeric port does.
        StringTokenizer st = new StringTokenizer(parml1);
        int pTok2 = st.countTokens();
        if (pTok2 > 4)
        {
            throw new FLB_InitFailedEx(FLBrb.getString("Invalid port/host string format"));
        }
        Integer ord;
        String host;
        String term;
        String theTxTK;
        try
        {
            theTxTK = st.nextToken();
            String prt = st.nextToken();
            ord = new Integer(prt);
            host = st.nextToken();
            // After the host, one remaining token is the terminal type; with none, the
            // terminalType argument is used. For example, "X 4020 hosta 1" gives port 4020, host
            // hosta and terminal type 1.
            int pTok = st.countTokens();
            if (pTok == 1)
            {
                term = st.nextToken();
            }
            else
            {
                term = terminalType;
            }
        }
        catch( java.lang.Exception e)
        {
            throw new FLB_InitFailedEx(FLBrb.getString("Invalid port number specified"));
        }
        // This path always passes YES as takeover, so takeoverLogon ends up true in the full
        // initialize.
        initialize(ord.intValue(), host, parml2, parml3, parml4, parml5, homeComp, theSize, theHandler, theDir, theGif, userId, password, theHelpDir, datDir, apmEnv, term, new String("YES"));
    }

    /**
     * Unpacks an FLB_InitParms into the full initialize, with getIdentity supplying the apmEnv
     * argument.
     */
    public void initialize(FLB_InitParms init) throws FLB_InitFailedEx
    {
        initialize(init.getPort(), init.getHost(), init.getMode(), init.getDiag(),
                   init.getInKey(), init.getOutKey(), init.getHome(), init.getSize(), init.getHandler(), init.getWorkDir(),
                   init.getGifDir(), init.getOper(), init.getPW(), init.getHelpDir(),init.getSetDir(), init.getIdentity(), init.getTerm(), init.getTakeover());

    }

    /**
     * Stores the settings, opens the server socket, then checks the keys and sets up directories,
     * tracing and the terminal model. Because the socket is opened before the key check, a key
     * mismatch closes it again before throwing.
     */
    public void initialize(int port, String host, String userMode, String diagnose, String keyIS, String keyOS, String homeComp,
                           Dimension theSize, FLB_IExitHandler theHandler, String theDir, String theGif, String userId, String password,
                           String theHelpDir, String datDir, String apmEnv, String terminalType, String takeOver) throws FLB_InitFailedEx
    {
        this.keyIS = keyIS;
        this.keyOS = keyOS;

        serverPort_ = port;
        serverHost_ = host;
        exitHandler_ = theHandler;
        this.homeComp_ = homeComp;
        this.userId_ = userId;
        this.password_ = password;
        helpDir_ = theHelpDir;
        this.theSize = theSize;
        // The model table is rebuilt on every call; repeated puts replace the same four keys.
        termTypes.put("T24X80", "2");
        termTypes.put("T32X80", "3");
        termTypes.put("T43X80", "4");
        termTypes.put("T27X132", "5");
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // set up the work directory
        util = new JctLoaderUtil();
        startUrl = util.getStartPath();
        // Cleared here and set again further down only when takeOver starts with Y.
        takeoverLogon = false;
        // Throws FLB_InitFailedEx when the host name does not resolve or the connect fails, which
        // stops initialization before any directory or key setup.
        getConnected();
        // A default user mode becomes BUFR, which later forms the first word of parms.
        if (userMode.equals("default"))
        {
            userMode = "BUFR";
        }
        // Both keys must be "default" together and "disabled" together; a mixed pair closes the
        // socket and fails. For example, keyIS "default" with keyOS "disabled" matches the first
        // test.
        if ((this.keyIS.equals("default") && !this.keyOS.equals("default")) ||
            (!this.keyIS.equals("default") && this.keyOS.equals("default")) ||
            (this.keyIS.equals("disabled") && !this.keyOS.equals("disabled")) ||
            (!this.keyIS.equals("disabled") && this.keyOS.equals("disabled")))
        {
            System.out.println((String)FLBrb.handleGetObject("EncryptCombo"));
            try
            {
                server_.close();
            }
            catch (IOException ce)
            {
            }
            throw new FLB_InitFailedEx(FLBrb.getString("Encryption key mismatch"));
        }
        // A pair of defaults is replaced by fixed key strings, so encryption stays on in that
        // case.
        if (this.keyIS.equals("default") && this.keyOS.equals("default"))
        {
            this.keyIS = "KEYIN000";
            this.keyOS = "KEYOUT00";
        }
        // Encryption is on whenever neither key is disabled, including after the default
        // replacement above.
        if (!this.keyIS.equals("disabled") && !this.keyOS.equals("disabled"))
        {
            encrpt = true;
        }
        try
        {
            // The country decides which resource code page the key strings are converted with; an
            // unsupported encoding prints a message and calls quit, which exits with status 0.
            if (Locale.getDefault().getCountry().equals((String)FLBrb.handleGetObject("JP")))
            {
                keyI = (new FLB_IntegerArray(this.keyIS, FLBrb.getString("JPcp"))).getArray();
                keyO = (new FLB_IntegerArray(this.keyOS, FLBrb.getString("JPcp"))).getArray();
            }
            else
            {
                keyI = (new FLB_IntegerArray(this.keyIS, FLBrb.getString("Engebcdc"))).getArray();
                keyO = (new FLB_IntegerArray(this.keyOS, FLBrb.getString("Engebcdc"))).getArray();
            }
        }
        catch (UnsupportedEncodingException e)
        {
            System.out.println("Encoding exception");
            quit();
        }
        properties = System.getProperties( );
        fileSep = properties.getProperty("file.separator");
        // With apmEnv given, the directory comes from user.dir: the text before client/bin plus
        // ibmflb, or user.dir joined with the install path found on the class path. This
        // overwrites any theDir argument. For example, a user.dir of /x/client/bin with fileSep
        // "/" gives /x/ibmflb.
        if (apmEnv != null)
        {
            String tmp = properties.getProperty("user.dir");
            int pY2 = tmp.indexOf( "client" + fileSep + "bin");
            if (pY2 != -1)
            {
                theDir = tmp.substring(0, pY2) + "ibmflb";
            }
            else if (makeInstallPaths() != null)
            {
                theDir = tmp + fileSep + makeInstallPaths();
            }
            this.apmEnv = true;
        }
        // Without a directory from the caller or the apmEnv step, the process working directory is
        // used.
        if (theDir == null)
        {
            userDir = properties.getProperty("user.dir");
        }
        else
        {
            userDir = theDir;
        }
        if ( userDir != null)
        {
            // A colon marks a drive-letter path: theDir drops the first two characters and imgDir
            // drops one more. For example, C:\app gives theDir \app and imgDir app; without a
            // colon imgDir is empty.
            if (userDir.indexOf(":") != -1)
            {
                this.theDir = userDir.substring(2);
                this.imgDir = this.theDir.substring(1);
            }
            else
            {
                this.theDir = userDir;
                this.imgDir = "";
            }
            // The data, image and help directories default to dat, gifs and help under userDir
            // when no override is passed.
            if (datDir == null)
            {
                theDatDir = userDir + fileSep + "dat";
            }
            else
            {
                theDatDir = datDir;
            }
            if (theGif == null)
            {
                gifDir = GIF_DIR;
            }
            else
            {
                gifDir = theGif;
            }
            if (theHelpDir == null)
            {
                helpDir_ = userDir + fileSep + "help" + fileSep;
            }
            else
            {
                helpDir_ = theHelpDir;
            }
            // The value "default" becomes NODIAG for both the tracer and parms; any other value
            // goes to the tracer unchanged while parms records DIAGNOSE.
            String diagnoseTmp = "";
            if (diagnose.equals("default"))
            {
                diagnoseTmp = "NODIAG";
                traceObj = new FLB_InTrace(this, diagnoseTmp);
            }
            else
            {
                traceObj = new FLB_InTrace(this, diagnose);
                diagnoseTmp = new String("DIAGNOSE");
            }
            // parse initial terminal screen dimensions
            String iTerm = "";
            // Terminal type codes 0 to 3 select the 24x80, 32x80, 43x80 and 27x132 models, and
            // anything else falls back to 24x80. The model is then mapped through termTypes, so
            // type 2 ends with theTerm T43X80 and termType 4.
            if (terminalType.equals("0"))
            {
                iTerm = new String("T24X80");
                termDim = new Dimension(80, 24);
            }
            else if (terminalType.equals("1"))
            {
                iTerm = new String("T32X80");
                termDim = new Dimension(80, 32);
            }
            else if (terminalType.equals("2"))
            {
                iTerm = new String("T43X80");
                termDim = new Dimension(80, 43);
            }
            else if (terminalType.equals("3"))
            {
                iTerm = new String("T27X132");
                termDim = new Dimension(132, 27);
            }
            else
            {
                iTerm = new String("T24X80");
                termDim = new Dimension(80, 24);
            }
            trmParm = (String)termTypes.get(iTerm); // overriding default globaltype
            if (trmParm != null)
            {
                termType = trmParm;
                theTerm = iTerm;
            }
            // set up JCT beans work directory
            try
            {
                // A malformed URL is an IOException, so it only leaves the JCT data path unset and
                // startup continues.
                JctManager.getManager().setJctDataPath(new URL(startUrl,this.theDir + fileSep + "dat" + fileSep));
            }
            catch (IOException ioe)
            {
                // data path stays unset
            }
            FileInputStream fis = null;
            // Restores a session manager written by saveProperties. Any failure, including a
            // missing file or a class mismatch, leaves theSessMgr null, and init then builds the
            // default sessions.
            try
            {
                // attempt to recover saved configuration
                fis = new FileInputStream(theDatDir + fileSep + "FLB_Configuration");
                ObjectInputStream ois = new ObjectInputStream(fis);
                theSessMgr = (FLB_SessionManager)ois.readObject();
                ois.close();
            }
            catch (Exception x)
            {
                theSessMgr = null;
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException ce)
                    {
                    }
                }
            }
            this.takeOver = takeOver;
            // Only the first character counts, ignoring case: "yes" and "Y" request takeover,
            // while "no" or an empty string leave it false.
            if ( (this.takeOver != null) && (this.takeOver.length() > 0) )
            {
                if (takeOver.substring(0, 1).toUpperCase().equals("Y"))
                {
                    takeoverLogon = true;
                }
            }
            // parms is the user mode and diagnose word joined by a space, for example BUFR NODIAG
            // with all defaults; it fills placeholder {0} of every logon line.
            parms = userMode + " " + diagnoseTmp;
            // Prints the same four cpy resource lines that the logon panel shows.
            System.out.println(FLBrb.getString("cpy1"));
            System.out.println(FLBrb.getString("cpy2"));
            System.out.println(FLBrb.getString("cpy3"));
            System.out.println(FLBrb.getString("cpy4"));
        }
        else
        {
            // A missing user.dir leaves no working directory, so initialization fails.
            System.out.println((String)FLBrb.handleGetObject("WorkDirErr"));
            throw new FLB_InitFailedEx(FLBrb.getString("Could not determine working directory"));
        }
    }

    public void showFullHelp(String topic)
    {
        // Appends .HTM to the topic; jHelp exists only after init has run.
        jHelp.showHelp(topic + ".HTM");
    }

    public synchronized void updStatus()
    {
        // Sets the current time as the caption of every session panel's status panel; the logon
        // panel fails the type test and is skipped.
        Enumeration e = compList.elements();
        while (e.hasMoreElements())
        {
            Component theComp = (Component) e.nextElement();
            if ( theComp instanceof FLB_FlScrControlPanel)
            {
                ((FLB_FlScrControlPanel) theComp).theStPanel.setCaption(dateFormat.format(Calendar.getInstance().getTime()));
            }
        }
    }

    // Requests focus on the logon panel.
    public void focus()
    {
        logonPanel.reqFocus();
    }

    /*-------------------------------------------------------------------------*/
    /* Function name:  Image getImage_                                         */
    /* Purpose:        obtain the contents of the GIF file named               */
    /*  parameter 1 = String giffile 							   			   */
    /* Return Value:   allows loading of gifs for jar and local               */
    /*-------------------------------------------------------------------------*/
    public Image getImage_(String theGif)
    {
        // Tries several relative and absolute gifs folders through SimpleBeanInfo.loadImage, which
        // looks names up as class resources, and finally gifDir as a class resource through the
        // toolkit. The first non-null image is waited on with the shared tracker. Any exception
        // prints a message and returns whatever was found, which may be null.
        Image giffile = null;
        SimpleBeanInfo biniseb = new SimpleBeanInfo();
        try
        {
            giffile = biniseb.loadImage(".." + fileSep + ".." + fileSep + "gifs" + fileSep + theGif);
            //is it in /gifs/*.gif
            if (giffile == null)
            {
                giffile = biniseb.loadImage(fileSep + "gifs" + fileSep + theGif);
            }
            //is it in gifs/*.gif
            if (giffile == null)
            {
                giffile = biniseb.loadImage("gifs" + fileSep + theGif);
            }
            //is it in ./gifs/*.gif
            if (giffile == null)
            {
                giffile = biniseb.loadImage("." + fileSep + "gifs" + fileSep + theGif);
            }
            //is it in /gifs/*.gif
            if (giffile == null)
            {
                giffile = biniseb.loadImage("/gifs/"+theGif);
            }
            if (giffile == null)
            {
            lclCl = getClass();
            gifURL = lclCl.getResource("/" + gifDir + "/"+theGif);
            giffile = Toolkit.getDefaultToolkit().getImage(gifURL);
            }
            if (tracker == null)
            {
                tracker = new MediaTracker(this);
            }
            FLB_Util.waitForImage(giffile, tracker);
        }
        catch (Exception e2)
        {
            System.out.println("Could not load " + theGif);
        }
        return giffile;
    }

    // Function returns the special exit handler object.

    public FLB_IExitHandler getExitHandler()
    {
        return exitHandler_;
    }

    // Function returns the name of the client's home component as
    // specified at initialization.

    public String getHomeComp()
    {
        return homeComp_;
    }

    // Marks the client as running as a stand-alone application.
    // This method is called from the main method.

    public void setApplication(boolean appl)
    {
        isApplication_ = appl;
    }

    // Function obtains the connection to the mainframe
    public void getConnected() throws FLB_InitFailedEx
    {
        // Attempt to resolve address name to address
        try
        {
            // Each call resolves the host again and assigns a new socket to server_; the logon
            // panel calls it before a later logon so the new data thread reads from a fresh
            // connection.
            hostAddress_ = InetAddress.getByName(serverHost_);
        }
        catch (UnknownHostException uhe)
        {
            // BadHostErr is a pattern whose {0} receives the host name.
            Format fmt = new MessageFormat((String)FLBrb.handleGetObject("BadHostErr"));
            Object[] objArray = new Object[1];
            objArray[0] = serverHost_;
            System.out.println(fmt.format(objArray));
            throw new FLB_InitFailedEx(FLBrb.getString("Could not get host address"));
        }
        // Attempt to connect to the specified socket port number
        try
        {
            server_ = new Socket(hostAddress_, serverPort_);
        }
        catch (java.lang.Exception e)
        {
            System.out.println((String)FLBrb.handleGetObject("ConnectErr"));
            throw new FLB_InitFailedEx(FLBrb.getString("Could not obtain socket"));
        }
    }

    // Function displays message indicating server is not available and exits client
    public void quit()
    {
        // Exits with status 0 through the exit handler, so initialize must have stored a handler
        // first.
        System.out.println((String)FLBrb.handleGetObject("ServerNA"));
        getExitHandler().exit(0);
    }

    // Function connects to the server
    public void connect()
    {
        // Does nothing unless logged on. Otherwise it opens a second socket to the same host and
        // port, writes a fixed three-character string as two-byte chars, and closes the socket in
        // every case; failures only print a message.
        if (!loggedon)
        {
            return;
        }
        Socket sck = null;
        try
        {
            sck = new Socket(hostAddress_, serverPort_);
            DataOutputStream dosx = new DataOutputStream(sck.getOutputStream());
            dosx.writeChars("XXX");
        }
        catch (Exception ss)
        {
            System.out.println((String)FLBrb.handleGetObject("ConnectErr"));
        }
        finally
        {
            if (sck != null)
            {
                try
                {
                    sck.close();
                }
                catch (IOException ce)
                {
                }
            }
        }
    }

    // Function creates and returns a hashtable containing all current sessions
    public Hashtable getSessions()
    {

        // Keys are the short names of session panels and values their ECL sessions; the logon
        // panel is left out by the type test.
        Enumeration e = compList.elements();
        Hashtable tab = new Hashtable();
        while (e.hasMoreElements())
        {
            Component theComp = (Component) e.nextElement();
            if ( theComp instanceof FLB_FlScrControlPanel)
            {
                FLB_FlScrControlPanel fc = (FLB_FlScrControlPanel) theComp;
                tab.put(fc.theComp, fc.sessScreen.getECLSession());
            }
        }
        return tab;
    }

    // Function sends a message to the server
    public synchronized void sendToServer(String buffr, int ki, int type, byte[] bufra)
    {
        // Writes one record: type, padded length, original length and then the bytes. A byte
        // array, when given, is sent as it is; otherwise buffr is encoded with hostCodePage. ki is
        // the count of leading bytes left unencoded. Encoding or I/O failure calls quit.
        if (server_ != null)
        {
            try
            {
                DataOutputStream dos = new DataOutputStream(server_.getOutputStream());
                byte[] sendBuffer;
                try
                {
                    if (bufra != null)
                    {
                        sendBuffer = bufra;
                    }
                    else
                    {
                        sendBuffer = buffr.getBytes(hostCodePage);
                    }
                    // Length of the buffer
                    int rlSB = sendBuffer.length;
                    // Empty data is always sent as type 0x10, whatever type the caller asked for.
                    if (rlSB == 0)
                    {
                        type = 0x10;
                    }
                    dos.writeInt(type);
                    if (rlSB > 0)
                    {
                        Object servresO[] =
                        {
                            sendBuffer
                        };
                        // Trace record 1 holds the data before encoding; record 6 below holds
                        // exactly what is written to the socket.
                        traceObj.traceRecord(1, servresO);
                        byte[] encrypBuffer;
                        int secS = sendBuffer.length;
                        if (encrpt)
                        {
                            // The part after the first ki bytes must be a multiple of 8, so it is
                            // padded with 0x40 bytes. For example, 21 bytes with ki 5 leave 16,
                            // remainder 0, no pad; 23 bytes leave 18, remainder 2, so 6 pad bytes
                            // make 29 in all.
                            int encrm = (rlSB - ki) % 8;
                            if (encrm > 0)
                            {
                                rlSB = rlSB + (8 - encrm);
                                encrypBuffer = new byte[rlSB];
                                int cit = sendBuffer.length;
                                for (int i10 = 0; i10 < cit; i10++)
                                {
                                    encrypBuffer[i10] = sendBuffer[i10];
                                }
                                for (int i10 = cit; i10 < rlSB; i10++)
                                {
                                    encrypBuffer[i10] = (byte)0x40;
                                }
                            }
                            else
                            {
                                encrypBuffer = sendBuffer;
                            }
                            //select left to right buffer segment
                            byte[] leftRight  = new byte[ki];
                            // The first ki bytes are set aside unencoded; logonSelected passes the
                            // position after the first comma, so a logon line is sent as is up to
                            // and including that comma, and a line without a comma has ki 0 and is
                            // encoded whole.
                            for (int i10 = 0; i10 < ki; i10++)
                            {
                                leftRight[i10] = encrypBuffer[i10];
                            }
                            int encDb2 = rlSB - ki;
                            byte[] ditrBuffer = new byte[encDb2];
                            //select encrypted buffer segment
                            for (int i11 = 0; i11 < encDb2; i11++)
                            {
                                ditrBuffer[i11] = encrypBuffer[ki + i11];
                            }
                            //call encryption on encrypted segment
                            FLB_IntegerArray ia = new FLB_IntegerArray(ditrBuffer);
                            // The encoder's output is copied back from offset ki, so it must be no
                            // longer than the padded segment.
                            ia.setArray(security.encode(ia.getArray()));
                            byte[] xby = ia.getBytes();
                            //re-concatenate left-to-right segment with encrypted segment
                            for (int i12 = 0; i12 < leftRight.length; i12++)
                            {
                                encrypBuffer[i12] = leftRight[i12];
                            }
                            int enCsbl = leftRight.length;
                            for (int i11 = 0; i11 < xby.length; i11++)
                            {
                                encrypBuffer[enCsbl + i11] = xby[i11];
                            }
                            sendBuffer = encrypBuffer;
                        }
                        // determine length
                        int bx = sendBuffer.length;
                        // The header gives the padded length and then secS, the length before
                        // padding; the 23-byte case above writes 29 and then 23.
                        dos.writeInt(bx);
                        dos.writeInt(secS);
                        Object sentO[] =
                        {
                            sendBuffer
                        };
                        traceObj.traceRecord(6, sentO);
                        dos.write(sendBuffer, 0, bx);
                    }
                    else
                    {
                        // Reached only when the buffer is empty, so both lengths are written as
                        // zero.
                        dos.writeInt(rlSB);
                        dos.writeInt(rlSB);
                    }
                }
                catch (UnsupportedEncodingException f)
                {
                    quit();
                }
            }
            catch (IOException se)
            {
                quit();
            }
        }
    }

    // Function writes the header for a buffer and encodes its leading bytes in place
    public synchronized void sendToHod(byte[] sendBuffer, int type)
    {
        // Writes a type header for the buffer: an empty buffer turns into type 0x10 followed by a
        // zero length, and a non-empty one is followed by its length.
        if (server_ != null)
        {
            try
            {
                DataOutputStream dos = new DataOutputStream(server_.getOutputStream());
                if (sendBuffer.length == 0)
                {
                    type = 0x10;
                }
                dos.writeInt(type);
                if (sendBuffer.length > 0)
                {
                    dos.writeInt(sendBuffer.length);
                    byte[] encrypBuffer;
                    if (encrpt)
                    {
                        int buffKlu = sendBuffer.length;
                        byte[] ditrBuffer = new byte[buffKlu % 8];
                        //select encrypted buffer segment
                        for (int i11 = 0; i11 < (buffKlu % 8); i11++)
                        {
                            ditrBuffer[i11] = sendBuffer[i11];
                        }
                        //call encryption on encrypted segment
                        FLB_IntegerArray ia = new FLB_IntegerArray(ditrBuffer);
                        ia.setArray(security.encode(ia.getArray()));
                        byte[] xby = ia.getBytes();
                        //copy the encrypted segment back into the buffer
                        for (int i12 = 0; i12 < (buffKlu % 8); i12++)
                        {
                            encrypBuffer = xby;
                            sendBuffer[i12] = encrypBuffer[i12];
                        }
                    }
                }
                else
                {
                    dos.writeInt(0); // just write the header
                }
            }
            catch (IOException eue)
            {
                quit();
            }
        }
    }

    // Function called when logon is initiated.
    // Creates the session data thread and timer thread, then sends
    // sendString, which contains the parms and logon string for the selected user mode.
    public void logonSelected(String sendString)
    {
        // logonSaveStr keeps the line so requestSession can log on again after a logoff without
        // the panel. The encoder is built from keyI before the first send, and the data and timer
        // threads are already running when the logon line goes out.
        loggedon = true;
        logonSaveStr = new String(sendString);
        security = new Cdmf_(keyI);

        theData = new FLB_HandleData(this, server_);
        theDataThread = new Thread(theData);
        theDataThread.start();
        theTimer = new FLB_TimeOut(this);
        theTimerThread = new Thread(theTimer);
        theTimerThread.start();
        // Type 0xC, with the text up to and including the first comma left unencoded.
        sendToServer(sendString, sendString.indexOf(",") + 1, 0xC, null);
        FLB_HACLhelper.createHACLhelper(this);
        // The application manager is created once and kept across later logons.
        if (theApplMgr == null)
        {
            theApplMgr = new FLB_ApplManager(this);
        }
    }

    public void logoffDisable()
    {
        // roll treats a disabled logoff menu as the sign that the command session is being reused
        // after a logoff.
        loggedon = false;
        logoff.setEnabled(false);
        choice.setEnabled(false);
    }

    // Function sends alternate termination message to server
    public void logoffSelected()
    {
        // Marks a logoff in progress before anything is sent; the logon panel and requestSession
        // both check this same object before logging on again.
        logoffFinishedEcb.inProgress();
        sendToServer(LOGOFF, 0, 0xC, null);
        logoffDisable();
        disposeTabs();
        // Listeners receive an action event whose command is LOGOFF.
        fireEvent(LOGOFF);
        // Session definitions are written only when saveProp is set; the next initialize reads
        // them back from the same file.
        if (saveProp)
        {
            saveProperties();
        }
        System.gc();
    }

    public void saveProperties()
    {
        // Serializes the whole session manager to FLB_Configuration in the data directory,
        // replacing the file; errors are printed and otherwise ignored.
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(theDatDir + fileSep + "FLB_Configuration");
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(theSessMgr);
            oos.flush();
            oos.close();
        }
        catch (Exception e)
        {
            System.out.println("Exception is " + e.toString());
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException ce)
                {
                }
            }
        }
    }

    // Function initializes the client
    public void init()
    {
        // An applet reads its start values from parameters, and serverPort must be numeric; the
        // application path already called initialize from main.
        if (!isApplication_)
        {
            initialize(Integer.parseInt(getParameter("serverPort")),
                       getParameter("serverHost"),
                       getParameter("userMode"),
                       getParameter("diagnose"),
                       getParameter("inKey"),
                       getParameter("outKey"), null,
                       getParameter("trmTyp"));
        }
        // Image keys are the file names without .gif; the logon panel reads Error for its error
        // box and border, netv and java60 for its layout.
        gifTable.put("border", getImage_("border.gif"));
        gifTable.put("netv", getImage_("netv.gif"));
        gifTable.put("hlp", getImage_("hlp.gif"));
        gifTable.put("disk", getImage_("disk.gif"));
        gifTable.put("exit", getImage_("exit.gif"));
        gifTable.put("monitr", getImage_("monitr.gif"));
        gifTable.put("print", getImage_("print.gif"));
        gifTable.put("new", getImage_("new.gif"));
        gifTable.put("ibmlogob", getImage_("ibmlogob.gif"));
        gifTable.put("cut", getImage_("cut.gif"));
        gifTable.put("paste", getImage_("paste.gif"));
        gifTable.put("copy", getImage_("copy.gif"));
        gifTable.put("help", getImage_("help.gif"));
        gifTable.put("setfont", getImage_("setfont.gif"));
        gifTable.put("Error", getImage_("Error.gif"));
        gifTable.put("Question", getImage_("Question.gif"));
        gifTable.put("Tivoli4C", getImage_("Tivoli4C.gif"));
        gifTable.put("exec", getImage_("exec.gif"));
        gifTable.put("pfk", getImage_("pfk.gif"));
        gifTable.put("color", getImage_("color.gif"));
        gifTable.put("tools", getImage_("tools.gif"));
        gifTable.put("keyboard", getImage_("keyboard.gif"));
        gifTable.put("tivbg", getImage_("tivbg.gif"));
        gifTable.put("java60",  getImage_("java60.gif"));
        // Initialize session management bean
        if (theSessMgr == null) // if no persistent session management, create the default set
        {
            // With no saved configuration, builds a default set of nine sessions and makes it the
            // permanent list.
            theSessMgr = new FLB_SessionManager();
            // Create bean for Command Facility session
            FLB_SessionInfo info = new FLB_SessionInfo(FLBrb.getString("XCommand Facility"));
            info.setInternal(FLBrb.getString("Command Facility"));
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("NCCF"));
            info.setCmd(FLBrb.getString("NCCF"));
            theSessMgr.addSess(info);
            // Create bean for Logon Panel session
            info = new FLB_SessionInfo(FLBrb.getString("XLogon Panel"));
            info.setInternal(FLBrb.getString("Logon Panel"));
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("LOGON"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XSession Monitor"));
            info.setInternal(FLBrb.getString("Session Monitor"));
            // The monitor, log, help sessions start immediately with their command, are not
            // automatic and get a toolbar and keypad; the Member Browse and TAF entries are not
            // immediate.
            info.setImmed(true);
            info.setCmd(FLBrb.getString("NLDM"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("NLDM"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XHardware Monitor"));
            info.setInternal(FLBrb.getString("Hardware Monitor"));
            info.setImmed(true);
            info.setCmd(FLBrb.getString("NPDA"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("NPDA"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XStatus Monitor"));
            info.setInternal(FLBrb.getString("Status Monitor"));
            info.setImmed(true);
            info.setCmd(FLBrb.getString("STATMON"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("STATMON"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XBrowse Netlog"));
            info.setInternal(FLBrb.getString("Browse Netlog"));
            info.setImmed(true);
            info.setCmd(FLBrb.getString("BROWSE NETLOGA"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("BROWSE"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XMember Browse"));
            info.setInternal(FLBrb.getString("Member Browse"));
            info.setImmed(false);
            info.setCmd(FLBrb.getString("BROWSE XXXXXXXX"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("MBROWSE"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XNetView Help"));
            info.setInternal(FLBrb.getString("NetView Help"));
            info.setImmed(true);
            info.setCmd(FLBrb.getString("HELP"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("HELP"));
            theSessMgr.addSess(info);
            info = new FLB_SessionInfo(FLBrb.getString("XTAF"));
            info.setInternal(FLBrb.getString("TAF"));
            info.setImmed(false);
            info.setCmd(FLBrb.getString("BgnsessString"));
            info.setAuto(false);
            info.setToolbar(true);
            info.setKeypad(true);
            info.setChangeSession(true);
            info.setScreenSize(termType);
            info.setScreenDim(termDim);
            info.setShort(FLBrb.getString("BGNSESS"));
            theSessMgr.addSess(info);
            theSessMgr.createPermanentList();
        }
        else
        {
            // A restored configuration keeps its own sessions and only builds a temporary list.
            theSessMgr.createTemporaryList();
        }
        // create the main client frame
        applFrame = new FLB_ApplicationFrame(this);
        applFrame.setTitle((String)FLBrb.handleGetObject("FrameTitleBar"));
        applFrame.add("Center",this);
        jHelp = new FLB_helpFacility(this, "file://localhost/" );
        _preferredWidth = theSize.width;
        _preferredHeight = theSize.height;
        // Centres the frame using theSize. For example, a 1024 by 768 screen and an 800 by 600
        // size place it at 112, 84.
        int x = (screenSize.width - theSize.width) / 2;
        int y = (screenSize.height - theSize.height) / 2;
        applFrame.pack();
        applFrame.setLocation(x, y);
        tabPanel = new JctTabPanel();
        compList = new Hashtable();
        // The language picks the code page for outgoing strings, JPcp for Japanese and Engcp
        // otherwise, while the key conversion in initialize tests the country instead.
        if (Locale.getDefault().getLanguage().equals("ja"))
        {
            hostCodePage = FLBrb.getString("JPcp");
        }
        else
        {
            hostCodePage =   FLBrb.getString("Engcp");
        }
        // The minimize size is set only outside apmEnv, and any exception from it is ignored.
        if ( !apmEnv )
        {
            try {
                JctManager.getManager().setMinimizeSize(60,40);}
                catch(Exception e9){}
        }
        setLayout(new BorderLayout());
        // The logon panel sizes itself from applFrame, so the frame must exist first. It is stored
        // in compList under the LOGON resource name and listens to its tab, so showing that tab
        // can move focus to the operator field.
        logonPanel = new FLB_LogonPanel(this, (String)FLBrb.handleGetObject("LOGON"));
        compList.put((String)FLBrb.handleGetObject("LOGON"), logonPanel);
        JctTab fTab = new JctTab((String)FLBrb.handleGetObject("XLOGON"));
        fTab.addComponentListener(logonPanel);
        fTab.setLayout( new BorderLayout());
        fTab.add("Center",logonPanel );
        tabPanel.add(fTab);
        add("Center",tabPanel);
        Component frame = FLB_Util.getFrame(this);
        // With a user id from initialize, logs on without the panel: it builds the same Logon
        // string the panel uses, with empty profile, hardcopy log and initial command and the raw
        // takeover value, rolls the Command Facility, marks the panel as logged on so a later
        // panel logon reconnects first, and sends.
        if (userId_ != null)
        {
            MessageFormat lon = new MessageFormat((String)FLBrb.handleGetObject("Logon string"));
            Object theParms[] =
            {
                parms, userId_, password_, PROFILE, HCLOG, INITCMD, takeOver
            };
            String sendString = lon.format(theParms).toUpperCase();
            frame.setVisible(true);
            FLB_SessionInfo info = theSessMgr.getInfobyInternal(HOME_COMP);
            roll(info);
            logonPanel.setLoggedOn(true);
            logonSelected(sendString);
            // homeComp_ is an internal session name; rolling it after the Command Facility creates
            // it and brings it forward.
            if (!homeComp_.equals(HOME_COMP))
            {
                info = theSessMgr.getInfobyInternal(homeComp_);
                roll(info);
            }
        }
        else
        {
            frame.setVisible(true);
            focus();
        }
        // Both adapters forward only events whose source is this client, and the handlers they
        // call are empty.
        addComponentListener(new SymComponent(this));
        addContainerListener(new SymContainer(this));
    }

    // Function iterates through all the components and disposes the frame of each
    public void dispose()
    {
        // Disposes the window that FLB_Util.getFrame finds for each component in compList,
        // skipping null results.
        Enumeration e = compList.elements();
        while (e.hasMoreElements())
        {
            Component theComp = (Component) e.nextElement();
            Window theFrm = FLB_Util.getFrame(theComp);
            if (theFrm != null)
            {
                theFrm.dispose();
            }
        }
        System.gc();
    }

    // Function called when user initiates alternate termination
    public synchronized void disposeTabs()
    {
        // Logoff teardown: every session panel except the LOGON and NCCF ones leaves compList and
        // tabList, is unhooked and gets its saved key, colour and font settings back; NCCF is only
        // handed to the application manager. Then tab 0 is shown, tabs past the second are removed
        // and every framed session except NCCF is disposed.
        Enumeration e = compList.elements();
        while (e.hasMoreElements())
        {
            Component theComp = (Component) e.nextElement();
            if (theComp instanceof FLB_FlScrControlPanel)
            {
                FLB_FlScrControlPanel fc = (FLB_FlScrControlPanel) theComp;
                if (!((fc.theComp.equals((String)FLBrb.handleGetObject("LOGON")))))
                {
                    if (!((fc.theComp.equals((String)FLBrb.handleGetObject("NCCF")))))
                    {
                        compList.remove(fc.theComp);
                        tabList.remove(fc.theComp);
                        fc.sessInfo.dropTerminal();
                        fc.krmap.removeSendKeyListener(fc.sessScreen);
                        fc.clrmap.removeColorRemapListener(fc.sessScreen);
                        fc.sessScreen.removeKeyListener(fc.krmap);
                        fc.sessScreen.removeScreenMouseListener(fc.clrmap);
                        fc.sessInfo.keyRemapBean = fc.sessInfo.copyKeyBean(fc.sessInfo.saveKeyBean);
                        fc.sessInfo.colorRemapBean = (ColorRemap) fc.sessInfo.saveColorBean.clone();
                        fc.sessInfo.setFontSize(fc.sessInfo.getSavedFontSize());
                    }
                    theApplMgr.dispose(fc);
                }
            }
        }
        tabPanel.setCurrentTab(0);
        // Tabs 0 and 1 are kept; removal runs from the last index downward so lower indexes stay
        // valid while removing.
        if (tabPanel.countComponents() > 2)
        {
            for (int i = tabPanel.countComponents() - 1; i > 1; i--)
            {
                tabPanel.remove(tabPanel.getComponent(i));
            }
        }
        Enumeration ei = theFrames.elements();
        while (ei.hasMoreElements())
        {
            FLB_Frame ff = (FLB_Frame) ei.nextElement();
            if (!ff.thePanel.theComp.equals((String) FLBrb.getString("NCCF")))
            {
                JctManager.getManager().unmanageWindow(ff);
                theFrames.remove(ff.thePanel.theComp);
                ff.dispose();
            }
        }
        // The window menu is disabled once no framed sessions remain.
        if (theFrames.isEmpty())
        {
              window.setEnabled(false);
              applFrame.validate();
        }
        System.gc();
    }

    // Function called when user initiates normal termination
    public void sessionEnd(FLB_FlScrControlPanel fc, Frame myFrame)
    {
        // Marks the session as going down, which roll checks through the same sessionDown object
        // before reusing it, then unhooks listeners, restores the saved beans and hands the panel
        // to the application manager.
        fc.sessInfo.sessionDown.inProgress();
        String compNm = fc.theComp;
        fc.sessInfo.dropTerminal();
        fc.krmap.removeSendKeyListener(fc.sessScreen);
        fc.clrmap.removeColorRemapListener(fc.sessScreen);
        fc.sessScreen.removeKeyListener(fc.krmap);
        fc.sessScreen.removeScreenMouseListener(fc.clrmap);
        fc.sessInfo.keyRemapBean = fc.sessInfo.copyKeyBean(fc.sessInfo.saveKeyBean);
        fc.sessInfo.colorRemapBean = (ColorRemap) fc.sessInfo.saveColorBean.clone();
        fc.sessInfo.setFontSize(fc.sessInfo.getSavedFontSize());
        theApplMgr.dispose(fc);
        // Ending the NCCF session logs off and exits with status 0; any other session sends the
        // winend message formatted with its short name and loses its tab or frame.
        if (compNm.equals((String)FLBrb.handleGetObject("NCCF")))
        {
            logoffSelected();
            getExitHandler().exit(0);
        }
        else
        {
            MessageFormat lon = new MessageFormat((String)FLBrb.handleGetObject("cnme1102 winend"));
            Object theParms[] =
            {
                compNm
            };
            String dtaTsend = lon.format(theParms);
            sendToServer(dtaTsend, 0, 0xC, null);
            compList.remove(compNm);
            // A null frame means the session lives in a tab, so focus moves to NCCF before that
            // tab is removed; the NCCF panel must still be in compList for its status panel to get
            // focus.
            if (myFrame == null)
            {
                JctTab theTab = (JctTab)tabList.get(compNm);
                switchToNCCF();
                tabPanel.remove(theTab);
                tabList.remove(compNm);
                fc = (FLB_FlScrControlPanel) compList.get(FLBrb.getString("NCCF"));
                (fc.theStPanel).requestFocus();
            }
            else
            {
                JctManager.getManager().unmanageWindow(myFrame);
                myFrame.dispose();
                theFrames.remove(fc.theComp);
                if (theFrames.isEmpty())
                {
                    window.setEnabled(false);
                    applFrame.validate();
                }
                System.gc();
            }

        }
    }

    // Function called when a session ends abnormally
    public void abnEnd(String compNm)
    {
        // Does nothing for an unknown name. Non-panel components are removed from the tables too,
        // but only session panels are unhooked and restored.
        Component theComp = (Component) compList.get(compNm);
        FLB_FlScrControlPanel fc;
        FLB_Frame ff;
        if ( theComp != null)
        {
            if (theComp instanceof FLB_FlScrControlPanel)
            {
                fc = (FLB_FlScrControlPanel) theComp;
                fc.sessInfo.dropTerminal();
                fc.krmap.removeSendKeyListener(fc.sessScreen);
                fc.clrmap.removeColorRemapListener(fc.sessScreen);
                fc.sessScreen.removeKeyListener(fc.krmap);
                fc.sessScreen.removeScreenMouseListener(fc.clrmap);
                fc.sessInfo.keyRemapBean = (KeyRemap) fc.sessInfo.saveKeyBean.clone();
                fc.sessInfo.colorRemapBean = (ColorRemap) fc.sessInfo.saveColorBean.clone();
                fc.sessInfo.setFontSize(fc.sessInfo.getSavedFontSize());
                theApplMgr.dispose(fc);
            }
            ff = (FLB_Frame) theFrames.get(compNm);
            compList.remove(compNm);
            JctTab theTab = (JctTab)tabList.get(compNm);
            // A framed session loses its frame and its hidden tab; a tabbed one switches to NCCF
            // before the tab is removed.
            if (ff != null)
            {
                JctManager.getManager().unmanageWindow(ff);
                ff.dispose();
                theFrames.remove(compNm);
                tabPanel.remove(theTab);
                tabList.remove(compNm);
                System.gc();
                if (theFrames.isEmpty())
                {
                    window.setEnabled(false);
                    applFrame.validate();
                }
            }
            else
                {
                    switchToNCCF();
                    tabPanel.remove(theTab);
                    tabList.remove(compNm);
                    fc = (FLB_FlScrControlPanel) compList.get(FLBrb.getString("NCCF"));
                    fc.theStPanel.requestFocus();
                }

        }
    }

    // Function removes the frame window from the frame list once the session has been re-attached to a tab panel
    public synchronized void removeFrame(FLB_FlScrControlPanel fc)
    {
        // Reverses framePanel: the panel goes back into the first child of its tab, the tab is
        // shown and selected, theFrames drops the session and the end and frame controls are
        // enabled again. Nothing happens when the session has no tab.
        JctTab theTab = (JctTab)tabList.get(fc.theComp);
        if (theTab != null)
        {
            ((Panel)theTab.getComponent(0)).add("Center",fc);
            theTab.setTabVisible(true);
            theFrames.remove(fc.theComp);
            if (theFrames.isEmpty())
            {
                window.setEnabled(false);
                applFrame.validate();
            }
            fc.frameButton.setEnabled(true);
            fc.endButton.setEnabled(true);
            fc.endItem.setEnabled(true);
            fc.frameItem.setEnabled(true);
            tabPanel.setCurrentTab(theTab);
            System.gc();
        }
    }

    // Function called when session is to be turned into a frame window
    // First, the panel is removed from the tab panel and stored in the frame window
    public synchronized void framePanel(FLB_FlScrControlPanel fc)
    {
        // Moves a session panel from its tab into a new FLB_Frame; the tab is kept but hidden, so
        // removeFrame can put the panel back later.
        JctTab theTab = (JctTab)tabList.get(fc.theComp);
        if (theTab != null)
        {
            Panel thePanel = (Panel)theTab.getComponent(0);
            int count = thePanel.getComponentCount();
            int i = 0;
            int j = 0;
            boolean done = false;
            // Finds the first FLB_FlScrControlPanel inside the tab's inner panel; without one
            // nothing changes.
            while (!done && i < count)
            {
                Component theComp = thePanel.getComponent(i);
                if (theComp instanceof FLB_FlScrControlPanel)
                {
                    done = true;
                    j = i;
                }
                i++;
            }
            if (done)
            {
                thePanel.remove(thePanel.getComponent(j));
                theTab.setTabVisible(false);
                fc.frameButton.setEnabled(false);
                fc.endButton.setEnabled(false);
                fc.frameItem.setEnabled(false);
                fc.endItem.setEnabled(false);
                window.setEnabled(true);
                applFrame.validate();
                FLB_Frame newFrame = new FLB_Frame(fc,theTab);
                theFrames.put(fc.theComp,newFrame);
                boolean done1 = false;
                // Picks another visible tab: the current one and lower indexes down to 1, then
                // higher ones, else tab 0. For example, with tabs 0 to 4 and tab 3 just hidden,
                // tab 2 is chosen if visible, then 1, then 4, then 0.
                int start = tabPanel.getCurrentTab();
                int start1 = start;
                int end = tabPanel.countComponents() - 1;
                while (!done1 && (start > 0))
                {
                    JctTab t3 = (JctTab)tabPanel.getComponent(start);
                    if (t3.isTabVisible())
                    {
                        done1 = true;
                        tabPanel.setCurrentTab(start);
                    }
                    start--;
                }
                while (!done1 && (end > start1))
                {
                    JctTab t5 = ( JctTab )tabPanel.getComponent(start1+1);
                    if (t5.isTabVisible())
                    {
                        done1 = true;
                        tabPanel.setCurrentTab(start1+1);
                    }
                    start1++;
                }
                if (!done1)
                {
                    tabPanel.setCurrentTab(0);
                }
                JctManager.getManager().manageWindow(newFrame);
                JctManager.getManager().bringToFront(newFrame);
                newFrame.validate();
                fc.theStPanel.requestFocus();
                System.gc();
            }
        }
    }

    // Function is called when user requests a new session or to roll an existing one
    // Created the panel to be added and sets the focus on the new tab
    public synchronized void roll(FLB_SessionInfo info)
    {
        // Creates the session panel on first use, otherwise brings the existing one forward.
        // checkWait is called on the session's sessionDown object, the one sessionEnd marks in
        // progress.
        FLB_Frame       newFrame = null;
        FLB_FlScrControlPanel  fc      = null;
        String           extName = null;
        String           theCmd  = null;
        String           compNm  = null;
        extName = info.getExternal();
        theCmd = info.getCmd();
        compNm = info.getShort();
        info.sessionDown.checkWait();
        fc = (FLB_FlScrControlPanel) compList.get(compNm);
        if (fc == null)
        {
            // A new panel gets its own tab, wrapped in an inner BorderLayout panel that framePanel
            // and removeFrame expect as the tab's first child, and becomes the current tab.
            compList.put(compNm, fc = new FLB_FlScrControlPanel(this, info));
            JctTab nTab = new JctTab(extName);
            nTab.setLayout(new BorderLayout());
            Panel cm = new Panel();
            cm.setLayout(new BorderLayout());
            cm.add("Center",fc);
            nTab.add("Center",cm);
            tabPanel.addActionListener(fc);
            nTab.addComponentListener(fc);
            tabPanel.add(nTab);
            tabList.put(compNm,nTab);
            tabPanel.setCurrentTab(tabPanel.countComponents() - 1);
            fc.sessScreen.requestFocus();
        }
        else
        {
            // Finding the NCCF session while logoff is disabled means a logon after logoff: it
            // shows end message Msg21, registers for presentation-space events when a HACL is set,
            // switches an existing encoder to keyO and brings NCCF forward.
            if (fc.theComp.equals((String)FLBrb.handleGetObject("NCCF")) && !(logoff.isEnabled()))
            {
                fc.endMsg("Msg21");
                String szHacl = (fc.sessInfo).getHacl();
                if (szHacl != null && szHacl.length() > 0)
                {
                    (fc.sessScreen).getECLSession().GetPS().RegisterPSEvent(fc);
                }
                if (security != null)
                {
                    security = new Cdmf_(keyO);
                }
                switchToNCCF();
            }
            // Framed sessions are brought to front; tabbed ones are selected.
            newFrame = (FLB_Frame) theFrames.get(compNm);
            if (newFrame != null)
            {
                JctManager.getManager().bringToFront(newFrame);
            }
            else
            {
                JctTab newTab = (JctTab)tabList.get(compNm);
                tabPanel.setCurrentTab(newTab);
            }
            fc.sessScreen.requestFocus();
        }
        System.gc();
    }

    public String getUserId()
    {
       return userId_;
    }

    public void setUserId(String userId)
    {
       userId_ = userId;
    }

    // Event processing
    public void addActionListener(Object l)
    {
        listenerObjects.addElement(l);
    }

    public void removeActionListener(Object l)
    {
        listenerObjects.removeElement(l);
    }

    public Frame getFrame()
    {
        return applFrame;
    }

    public void fireEvent(String msg)
    {
      //Time to fire the event to interested parties.
      Vector evList;

      // The list is copied under the lock and events are delivered outside it, so a listener may
      // add or remove listeners while being called.
      synchronized(this)
      {
       evList = (Vector)listenerObjects.clone();
      }

      Enumeration e = evList.elements();
      while( e.hasMoreElements() )
      {
         ActionListener l = (ActionListener)e.nextElement();
         l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,msg));
      }
    }

    public boolean sessionIsDefined(String externalName)
    {
        // Defined means the session manager has an entry for the external name; active
        // additionally needs its short name in compList.
        FLB_SessionInfo info = theSessMgr.getInfobyExternal(externalName);
        if (info != null)
        {
            return true;
        }
        return false;
    }

    public boolean sessionIsActive(String externalName)
    {
        FLB_SessionInfo info = theSessMgr.getInfobyExternal(externalName);
        if (info == null)
        {
            return false;
        }
        String shortName = info.getShort();
        Object comp = compList.get(shortName);
        if ( comp != null)
        {
            return true;
        }
        return false;
    }

    // Function requests that a session be called to the foreground, possibly turning on a logon first
    public void requestSession(String sN) throws FLB_InitFailedEx
    {
        // When logged off, waits for logoff completion, logs on again with the saved logon line
        // and rolls the requested session unless it is the Command Facility, which relogon already
        // rolls. A non-zero checkWait result fails with FLB_InitFailedEx.
        FLB_SessionInfo info;
        if (!loggedon)
        {
            if ( logoffFinishedEcb.checkWait() !=0 ) {
                 throw new FLB_InitFailedEx(FLBrb.getString("Wait for logoff completion failed."));
           }
            logonPanel.relogon(logonSaveStr);
            if (!sN.equals(FLBrb.getString("Command Facility")))
            {
                info = theSessMgr.getInfobyExternal(sN);
                roll(info);
            }
        }
        else
        {
            info = theSessMgr.getInfobyExternal(sN);
            roll(info);
        }
    }

    // Function runs a hacl
    public boolean runHACL(FLB_NVApplInterface appl, String luName)
    {
        // Starts the application on the session panel for an external LU name; returns false when
        // that session has no panel yet.
        FLB_FlScrControlPanel fc = null;
        String localName = null;
        FLB_SessionInfo info = theSessMgr.getInfobyExternal(luName);
        localName = info.getShort();
        fc = (FLB_FlScrControlPanel) compList.get(localName);
        if (fc != null)
        {
            return theApplMgr.startAppl(appl, fc);
        }
        return false;
    }

    // Function translates a short name into an external name
    public String getHomeSessionName(String nccfNm)
    {
        FLB_SessionInfo info = theSessMgr.getInfobyShort(nccfNm);
        if (info != null)
        {
            return info.getExternal();
        }
        return null;
    }

    /**
     * When NCCF is framed, the tab panel first leaves its hidden tab: with exactly two tabs it
     * selects tab 0, otherwise the first visible tab from index 1, and then the frame is brought
     * to front. A tabbed NCCF is just selected.
     */
    private void switchToNCCF()
    {
        FLB_Frame theFrame = ((FLB_Frame) theFrames.get(FLBrb.getString("NCCF")));
        JctTab theTab = (JctTab)tabList.get(FLBrb.getString("NCCF"));
        if (theFrame != null)
        {
            int count1 = tabPanel.countComponents();
            if (count1 != 2)
            {
                for (int i1 = 1; i1 < count1; i1++)
                {
                    JctTab t5 = ( JctTab )tabPanel.getComponent(i1);
                    if (t5.isTabVisible())
                    {
                        tabPanel.setCurrentTab(i1);
                        break;
                    }
                }
            }
            else
            {
                tabPanel.setCurrentTab(0);
            }

            JctManager.getManager().bringToFront(theFrame);
        }
        else if (theTab != null)
        {
            tabPanel.setCurrentTab(theTab);
        }
    }

    public boolean sessionChanges = false;  // indicator for situation when permanent sessions have been altered

    /**
     * Set from the takeover value in initialize and reset by the logon panel for each logon from
     * its form.
     */
    public boolean takeoverLogon = false;
    /**
     * Shared with the logon panel, which waits before logging on when it reports a logoff in
     * progress; logoffSelected marks it.
     */
    public FLB_Synch logoffFinishedEcb = new FLB_Synch();

/**
 * Forwards componentShown only when this client is the event's source.
 */
static class SymComponent extends ComponentAdapter
    {
        SymComponent(FLB_NVClient aFLB_NVClient)
        {
            this.adaptee = aFLB_NVClient;
        }

        public void componentShown(ComponentEvent event)
        {
            Object object = event.getSource();
            if (object == this.adaptee)
            {
                this.adaptee.FLBNVClient_ComponentShown(event);
            }
        }

        private final FLB_NVClient adaptee;
    }

    void FLBNVClient_ComponentShown(ComponentEvent event)
    {
    }

/**
 * Forwards componentAdded only when this client is the event's source.
 */
static class SymContainer extends ContainerAdapter
    {
        SymContainer(FLB_NVClient aFLB_NVClient)
        {
            this.adaptee = aFLB_NVClient;
        }

        public void componentAdded(ContainerEvent event)
        {
            Object object = event.getSource();
            if (object == this.adaptee)
            {
                this.adaptee.FLBNVClient_ComponentAdded(event);
            }
        }

        private final FLB_NVClient adaptee;
    }

    void FLBNVClient_ComponentAdded(ContainerEvent event)
    {

    }
}
