package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotify;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.GUIException;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.ECL.trace.ECLTraceListener;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The Session bean holds the properties of a host session (3270, 5250, VT or CICS)
 * and manages the underlying ECL session and its event notifications.
 * 
 */
public class Session extends HODBean implements SendKeyListener, PropertyChangeListener, SessionInterface {

    // public names for 'known' properties

    /**
     * Type of the session
     */
    public static final String SESSION_TYPE = "sessionType";

    /**
     * Session name
     */
    public static final String SESSION_NAME = "sessionName";

    /**
     * Session ID 
     */
    public static final String SESSION_ID = "sessionID";

    /**
     * Enhanced TN mode flag
     */
    public static final String TN_ENHANCED = "TNEnhanced";

    /**
     * LU name
     */
    public static final String LU_NAME = "LUName";

    /**
     * Host name 
     */
    public static final String HOST = "host";

    /**
     * Host communications port
     */
    public static final String PORT = "port";

    /**
     * Screen size
     */
    public static final String SCREEN_SIZE = "screenSize";
    
    /**
     * Print buffer size
     */
    public static final String PRINT_BUFFSIZE = "printBufferSize";
    /**
     * Workstation ID
     */
    public static final String WORKSTATION_ID = "workstationID";

    /**
     * Code page
     */
    public static final String CODE_PAGE = "codePage";

    /**
     * Host graphics
     */
    public static final String HOST_GRAPHICS = "hostGraphics";

    /**
     * Graphics cell size
     */
    public static final String GRAPHICS_CELL_SIZE = "graphicsCellSize";

    /**
     * Host enhanced printing user intervention
     */
    public static final String ENPTUI = "ENPTUI";

    /**
     * Auto connect property.  True will make the session connect automatically,
     * false will make the session wait for the startCommunication() method to activate the
     * connection to the host.
     */
    public static final String AUTO_CONNECT = "autoConnect";

    /**
     * Auto reconnect property
     */
    public static final String AUTO_RECONNECT = "autoReconnect";

    /**
     * SLP enabled
     */
    public static final String SLP_ENABLED = "SLPEnabled";

    /**
     * SLP scope
     */
    public static final String SLP_SCOPE = "SLPScope";

    /**
     * SLP AS 400 name
     */
    public static final String SLP_AS400_NAME = "SLPAS400Name";

    /**
     * SLP this scope only flag
     */
    public static final String SLP_THIS_SCOPE_ONLY = "SLPThisScopeOnly";

    /**
     * SLP maximum wait time
     */
    public static final String SLP_MAX_WAIT_TIME = "SLPMaxWaitTime";

    /**
     * SSL 
     */
    public static final String SSL = "SSL";

    /**
     * SSL Telnet Negotiated connection 
     */
    public static final String SSL_TELNET_NEGOTIATED = "SSLTelnetNegotiated";

    /**
     * SSL authentication
     */
    public static final String SSL_SERVER_AUTHENTICATION = "SSLServerAuthentication";

    /**
     * SSL certificate provided
     */
    public static final String SSL_CERTIFICATE_PROVIDED = "SSLCertificateProvided";

    /**
     * SSL certificate URL
     */
    public static final String SSL_CERTIFICATE_URL = "SSLCertificateURL";

    /**
     * SSL certificate password
     */
    public static final String SSL_CERTIFICATE_PASSWORD = "SSLCertificatePassword";

    /**
     * SSL certificate remember password flag
     */
    public static final String SSL_CERTIFICATE_REMEMBERED = "SSLCertificateRemembered";

    /**
     * SSL certificate prompted flag
     */
    public static final String SSL_CERTIFICATE_PROMPTED = "SSLCertificatePrompted";

    /**
     * CICS server name
     */
    public static final String CICS_SERVER_NAME = "CICSServerName";

    /**
     * CICS gateway code page
     */
    public static final String CICS_GW_CODE_PAGE = "CICSGWCodePage";

    /**
     * VT terminal type
     */
    public static final String VT_TERMINAL_TYPE = "VTTerminalType";

    /**
     * VT new line flag
     */
    public static final String VT_NEW_LINE = "VTNewLine";

    /**
     * VT backspace flag
     */
    public static final String VT_BACKSPACE = "VTBackspace";

    /**
     * VT local echo flag
     */
    public static final String VT_LOCAL_ECHO = "VTLocalEcho";

    /**
     * VT cursor flag
     */
    public static final String VT_CURSOR = "VTCursor";

    /**
     * VT keypad flag
     */
    public static final String VT_KEYPAD = "VTKeypad";

    /**
     * VT autowrap flag
     */
    public static final String VT_AUTOWRAP = "VTAutowrap";

    /**
     * VT reverse screen flag
     */
    public static final String VT_REVERSE_SCREEN = "VTReverseScreen";

    /**
     * VT answer-back message
     */
    public static final String VT_ANS_BACK_MSG = "VTAnswerBackMsg";

    /**
     * Print destination
     */
    public static final String PRINT_DESTINATION = "printDestination";

    /**
     * Print file name
     */
    public static final String PRINT_FILE_NAME = "printFileName";

    /**
     * Separate files
     */
    public static final String PRINT_SEPARATE_FILES = "separateFiles";

    /**
     * Printer name
     */
    public static final String PRINTER_NAME = "printerName";

    /**
     * History flag
     */
    public static final String HISTORY = "History";

    /**
     * History size
     */
    public static final String HISTORY_SIZE = "HistorySize";

    /**
     * Numeric field lock flag
     */
    public static final String NUM_FIELD_LOCK = "numericFieldLock";

    /**
     * Transport send listener
     */
    public static final String TRANSPORT_SEND = "send";

    /**
     * Transport receive listener
     */
    public static final String TRANSPORT_RECEIVE = "receive";

    /**
     * Transport start
     */
    public static final String TRANSPORT_START = "start";

    /**
     * Transport stop
     */
    public static final String TRANSPORT_STOP = "stop";

    /**
     * Numeral shape
     */
    public static final String NUMERAL_SHAPE = "numeralShape";

    /**
     * Text type
     */
    public static final String TEXT_TYPE = "textType";

    /**
     * Text orientation
     */
    public static final String TEXT_ORIENTATION = "textOrientation";

    /**
     * Nominal numeral shape
     */
    public static final String NOMINAL = "NOMINAL";

    /**
     * National numeral shape
     */
    public static final String NATIONAL = "NATIONAL";

    /**
     * Contextual numeral shape
     */
    public static final String CONTEXTUAL = "CONTEXTUAL";

    /**
     * Visual text type
     */
    public static final String VISUAL = "VISUAL";

    /**
     * Logical text type
     */
    public static final String LOGICAL = "LOGICAL";

    /**
     * Left-to-right text orientation
     */
    public static final String LEFT_TO_RIGHT = "LEFTTORIGHT";

    /**
     * Right-to-left text orientation
     */
    public static final String RIGHT_TO_LEFT = "RIGHTTOLEFT";

    /**
     * Symmetric swap enabled
     */
    public static final String SYM_SWAP_ENABLED = "symmetricSwapEnabled";

    /**
     * Numeric swap enabled
     */
    public static final String NUM_SWAP_ENABLED = "numericSwapEnabled";

    /**
     * Numeral shape display key
     */
    public static final String NUMERAL_SHAPE_DISP = "numeralShapeDisp";

    /**
     * Nominal numeral shape display key
     */
    public static final String NOMINAL_DISP = "NOMINAL_DISP";

    /**
     * National numeral shape display key
     */
    public static final String NATIONAL_DISP = "NATIONAL_DISP";

    /**
     * Contextual numeral shape display key
     */
    public static final String CONTEXTUAL_DISP = "CONTEXTUAL_DISP";

    /**
     * Text type display key
     */
    public static final String TEXT_TYPE_DISP = "textTypeDisp";

    /**
     * Visual text type display key
     */
    public static final String VISUAL_DISP = "VISUAL_DISP";

    /**
     * Logical text type display key
     */
    public static final String LOGICAL_DISP = "LOGICAL_DISP";

    /**
     * BIDI mode key
     */
    public static final String BIDI_MODE = "BIDIMode";

    /**
     * BIDI mode ON key 
     */
    public static final String BIDI_MODE_ON = "BIDIMODEON";

    /**
     * BIDI mode OFF key
     */
    public static final String BIDI_MODE_OFF = "BIDIMODEOFF";

    /**
     * Cursor direction key
     */
    public static final String CURSOR_DIRECTION = "cursorDirection";

    /**
     * Cursor left-to-right direction
     */
    public static final String CURSOR_LTR = "CURSOR_LEFTTORIGHT";

    /**
     * Cursor right-to-left direction
     */
    public static final String CURSOR_RTL = "CURSOR_RIGHTTOLEFT";

    /**
     * Thai display mode key
     */
    public static final String THAI_DISPLAY_MODE = "ThaiDisplayMode";

    /**
     * Thai display mode ONE
     */
    public static final String THAI_MODE_1 = "1";

    /**
     * Thai display mode TWO
     */
    public static final String THAI_MODE_2 = "2";

    /**
     * Thai display mode THREE
     */
    public static final String THAI_MODE_3 = "3";

    /**
     * Thai display mode FOUR
     */
    public static final String THAI_MODE_4 = "4";

    /**
     * Thai display mode FIVE
     */
    public static final String THAI_MODE_5 = "5";

    // connection states.
    /**
     * Initial connection state
     */
    public static final int CONNECTION_INIT = 0;
    /**
     * Pend inactive connection state
     */
    public static final int CONNECTION_PND_INACTIVE = 1;
    /**
     * Inactive connection state
     */
    public static final int CONNECTION_INACTIVE = 2;
    /**
     * Pend active connection state
     */
    public static final int CONNECTION_PND_ACTIVE = 3;
    /**
     * Active connection state
     */
    public static final int CONNECTION_ACTIVE = 4;
    /**
     * Ready connection state
     */
    public static final int CONNECTION_READY = 5;
    /**
     * Device name ready state
     */
    public static final int CONNECTION_DEVICE_NAME_READY = 6;
    /**
     * Workstation ID ready state
     */
    public static final int CONNECTION_WORKSTATION_ID_READY = 7;

    /**
     * Service manager host
     */
    public static final String SERVICE_MGR_HOST = "serviceMgrHost";

     /**
     * LUM Port 
     */
    public static final String LUM_PORT  ="LUMPort";
    
     /**
     * LUM Licensing
     */  
    public static final String LUM_LICENSING ="LUMLicensing";
    
    /**
     * LUM Server
     */
    public static final String LUM_SERVER ="LUMServer";

    public static final String PASTE_FIELD_WRAP             = "pasteFieldWrap";
    public static final String PASTE_LINE_WRAP              = "pasteLineWrap";
    public static final String PASTE_TO_TRIMMED_AREA        = "pasteToTrimmedArea";
    public static final String PASTE_STOP_PRO_LINE          = "pasteStopAtProtectedLine";
    public static final String PASTE_TAB_OPTIONS            = "pasteTabOptions";
    public static final String PASTE_TAB_COLUMNS            = "pasteTabColumns";
    public static final String PASTE_TAB_SPACES             = "pasteTabSpaces";
    public static final String COPY_ONLY_IF_TRIMMED         = "copyOnlyIfTrimmed";    

    public static final String TRIM_RECT_SIZING_HANDLES     = "trimRectSizingHandles";
    public static final String TRIM_RECT_REMAIN_AFTER       = "trimRectRemainAfterEdit";
    
    /**
     * Each notify handler holds the same Vector object, so these must be changed in place and
     * never replaced.
     */
    private Vector GUIListeners, OIAListeners, PSListeners;
    private Vector CommListeners, ProgressListeners;

    /**
     * Turns ECL presentation space events into bean PSEvents carrying eventSrc as their source. It
     * keeps the Session's own listener Vector, not a copy, so later add and remove calls on the
     * Session take effect without registering again.
     */
    class PSNotifyHandler implements ECLPSListener {
        Object eventSrc;
        Vector psListeners;
        PSNotifyHandler(Object eventSrc, Vector psListeners) {
            this.eventSrc = eventSrc;
            this.psListeners = psListeners;
        }
        public void PSNotifyEvent(ECLPSEvent event) {
            PSEvent newEvent = new PSEvent(eventSrc, event);
            Vector clonedList;
            // The list is copied under the Vector's lock. A listener can then add or remove
            // listeners while being notified, and every listener present when the event arrived is
            // still called exactly once.
            synchronized (psListeners)
            {
                 clonedList = (Vector)psListeners.clone();
            }
            
            // Notifies from last to first, so the listener added most recently runs first. The
            // comm, OIA and GUI dispatch use the same order; trace dispatch does not.
            for (int j = clonedList.size()-1; j >= 0; --j)
                ((PSListener)clonedList.elementAt(j)).PSEvent(newEvent);
        }

        public void PSNotifyStop(ECLPS ps, int changeCode)
        {

        }

        public void PSNotifyError(ECLPS ps, ECLErr error)
        {
            // PS errors are only printed. They are not forwarded to PS listeners, unlike comm
            // errors.
            System.out.println("Session PS event error - " + error.GetMsgText());
        }
    }

    /**
     * Forwards both ECL connection events and connection errors to CommListeners as CommEvents.
     * The error form also carries the ECLErr.
     */
    class CommNotifyHandler implements ECLCommNotify {
        Object eventSrc;
        Vector commListeners;
        CommNotifyHandler(Object eventSrc, Vector commListeners) {
            this.eventSrc = eventSrc;
            this.commListeners = commListeners;
        }
        public void NotifyEvent(ECLConnection conn, boolean isConnected) {
            // The status is read from the connection when the event is delivered. The isConnected
            // flag is not used.
            CommEvent newEvent = new CommEvent(eventSrc, conn.GetCommStatus());
            Vector clonedList;
        
            synchronized (commListeners)
            {
                clonedList = (Vector)commListeners.clone();
            }
            
            for (int j = clonedList.size()-1; j >= 0; --j)
                ((CommListener)clonedList.elementAt(j)).CommEvent(newEvent);
        }

        public void NotifyStop(ECLConnection connection, int changeCode) {
        }

        public void NotifyError(ECLConnection conn, ECLErr error) {
            CommEvent newEvent = new CommEvent(eventSrc, conn.GetCommStatus(), error);
            Vector clonedList;
            synchronized (commListeners)
            {
                clonedList = (Vector)commListeners.clone();
            }
            
            for (int j = clonedList.size()-1; j >= 0; --j)
                ((CommListener)clonedList.elementAt(j)).CommEvent(newEvent);
        }
    }

    /**
     * Turns ECL OIA notifications into OIAEvents with eventSrc as the source. The status, mask and
     * error code are passed through unchanged.
     */
    class OIANotifyHandler implements ECLOIANotify {
        Object eventSrc;
        Vector oiaListeners;
        OIANotifyHandler(Object eventSrc, Vector oiaListeners) {
            this.eventSrc = eventSrc;
            this.oiaListeners = oiaListeners;
        }
        public void NotifyEvent(ECLOIA oiaObj, int oiaStatus, int oiaMask, String errCode) {
            OIAEvent newEvent = new OIAEvent(eventSrc, oiaStatus, oiaMask, errCode);
            Vector clonedList;
            synchronized (oiaListeners)
            {
                clonedList = (Vector)oiaListeners.clone();
            }
            
            for (int j = clonedList.size()-1; j >= 0; --j)
                ((OIAListener)clonedList.elementAt(j)).OIAEvent(newEvent);
        }

        public void NotifyStop(ECLOIA oiaObj, int changeCode)
        {

        }

        public void NotifyError(ECLOIA oiaObj, ECLErr error)
        {
            // OIA errors are only printed and never reach OIA listeners.
            System.out.println("Session OIA event error - " + error.GetMsgText());
        }
    }

    /**
     * Forwards ECL trace events for this session to the trace listeners. Unlike the other
     * handlers, it notifies in registration order.
     */
    class TraceNotifyHandler implements ECLTraceListener {
        Object eventSrc;
        Vector traceListeners;

        TraceNotifyHandler(Object eventSrc, Vector traceListeners) {

            this.eventSrc = eventSrc;
            this.traceListeners = traceListeners;

        }

        public void TraceNotifyEvent(ECLTraceEvent ev) {

            TraceEvent newEvent = new TraceEvent(eventSrc, ev);
            Vector clonedList;

            synchronized (traceListeners) {

                clonedList = (Vector)traceListeners.clone();
            }

            for (int i= 0; i < clonedList.size(); i++)
                ((TraceListener)clonedList.elementAt(i)).traceEvent(newEvent);

        }


    }


    /**
     * Property map for fields with different names in the ECL property list
     */
    private static Properties ECLPropertyMap = null;

    /**
     *   Variables for dynamic host Transport property
     */
    protected TransportListener tl;

    /**
     * noRestart and propertyChanged link setSessionType and propertyChange. quit and remainder
     * carry state between the passes of sendKeys.
     */
    private boolean noRestart=false,
            propertyChanged = false,
                quit = false;
    private String remainder;

    /**
     * Reference to the ECL session
     */
    ECLSession eclSession;

    /**
     * Reference to the PS notification handler
     */
    protected PSNotifyHandler psNotify;

    /**
     * Reference to the communications notification handler
     */
    protected CommNotifyHandler commNotify;

    /**
     * Reference to the OIA notification handler
     */
    protected OIANotifyHandler oiaNotify;

    /**
     * Reference to trace notification handler
     */

    protected TraceNotifyHandler traceNotify;

    /**
     * Fixed so that serialized beans stay readable. Changing it makes previously serialized
     * Session objects fail to deserialize.
     */
    static final long serialVersionUID = -5151164928774995452L;

    private static final String TRACE_NAME = "Session";


    // constructors
    /**
     * Constructs a Session object.
     * Note: the newly created object has default property values.
     */
    public Session() {

        // This session was instantiated as a Bean.

        initAsBean();

    }

    /**
     * Constructs a Session object with properties.
     */
    public Session(Properties p) throws PropertyVetoException {

        super(p);


        // autoConnect is read only after super(p) has applied the given properties.
        if (isAutoConnect())
            startCommunication();

    }


    /**
     * Unlike Session(Properties), this constructor never connects automatically.
     */
    public Session(Object eventSrc, Properties p) {

        super(eventSrc, p);


    }


    /**
     * Creates the listener Vectors. These must exist before any add, remove or dispose call, since
     * all of them use the Vectors directly. The bean also listens to its own property changes, so
     * propertyChange sees every setter.
     */
    protected  void init(){

        addPropertyChangeListener(this);

        GUIListeners = new Vector();
        OIAListeners = new Vector();
        PSListeners = new Vector();
        CommListeners = new Vector();
        ProgressListeners = new Vector();

    }


    /**
     * The code page key follows the locale for the current session type. A veto is ignored, so
     * construction cannot fail here.
     */
    void initAsBean() {


            /*
             * Sets the code page key according to the user's locale
             * for the current session type.
             */

            try {

                setProperty("codePageKey",
                            CodePage.getLocaleBasedCodePageKey(getProperty(SESSION_TYPE)));

            } catch (PropertyVetoException pve) { }


    }

    /**
     * Retrieves the session associated with this event.
     *
     * @return the session object.
     */
    public Session getSession() {
        return this;
    }

    /**
     * Disposes of the underlying bean properties, the registered listeners
     * and the ECL session.
     */
    public void dispose() {

        // Listener lists are emptied, not replaced. The notify handlers hold the same Vector
        // objects, and any event still in flight then finds no listeners.
        removePropertyChangeListener(this);

        CommListeners.removeAllElements();
        GUIListeners.removeAllElements();
        OIAListeners.removeAllElements();
        PSListeners.removeAllElements();
        ProgressListeners.removeAllElements();

        // The ECL notifications are unregistered before the ECL session is disposed.
        if (eclSession!= null) {
            if (commNotify != null)
                eclSession.UnregisterCommEvent(commNotify);

            if (psNotify != null)
                eclSession.GetPS().UnregisterPSEvent(psNotify);

            if (oiaNotify != null)
                eclSession.GetOIA().UnregisterOIAEvent(oiaNotify);
        }
        commNotify = null;
        psNotify = null;
        oiaNotify = null;

        super.dispose();

        if (eclSession != null)
            eclSession.dispose();

        // Stop registering for trace events

        ECLTrace.UnregisterTraceEvent(traceNotify, getSessionID());

    }

    /**
     * Starts the bean's communication to the host.
     */
    public void startCommunication() {

        // getECLSession() creates the session if needed. When creation fails it returns null,
        // nothing is started, and listeners have already been told through the OIA event.
        if (getECLSession() != null) {

            // SSL that is not telnet-negotiated starts on its own thread, so this call returns
            // before the SSL socket is set up. The thread reads eclSession when it runs.
            // Telnet-negotiated and plain connections start on the caller's thread.
            if (isSSL() && isSSLTelnetNegotiated() == false) {

                Thread t = new Thread("SSL-Socket-Create-Thread") {

                    public void run() {

                        eclSession.StartCommunication();

                    }

                };

                t.start();

            } else
                eclSession.StartCommunication();
        }
    }

    /**
     * Stops the bean's communication to the host.
     */
    public void stopCommunication() {

        // Unlike startCommunication, this never creates an ECL session.
        if (eclSession != null)
            eclSession.StopCommunication();

    }


    /**
     * Disposes the ECL session when a property that requires a new session
     * changes, and restarts communication if it was started.
     * 
     */
    public synchronized void propertyChange(PropertyChangeEvent e) {

        // Changes to the properties listed here keep the current ECL session. They are either
        // pushed to the live presentation space by their setters (numeric field lock, numeral
        // shape, text type, orientation, Thai mode, swaps) or used only by the bean. Any other
        // property change discards the ECL session. A new property that can be applied without
        // reconnecting must be added to this list, or every change to it will drop the connection.
        if (!e.getPropertyName().equals("traceLevel") &&
                !e.getPropertyName().equals(SESSION_ID) &&
                !e.getPropertyName().equals(AUTO_CONNECT) &&
                !e.getPropertyName().equals(NUM_FIELD_LOCK) &&
                !e.getPropertyName().equals(SSL_CERTIFICATE_PROVIDED) &&
                !e.getPropertyName().equals(SSL_CERTIFICATE_URL) &&
                !e.getPropertyName().equals(SSL_CERTIFICATE_REMEMBERED) &&
                !e.getPropertyName().equals(NUMERAL_SHAPE) && !e.getPropertyName().equals(TEXT_TYPE) &&
               !e.getPropertyName().equals(TEXT_ORIENTATION) && !e.getPropertyName().equals(THAI_DISPLAY_MODE) &&
               !e.getPropertyName().equals(SYM_SWAP_ENABLED) && !e.getPropertyName().equals(NUM_SWAP_ENABLED) &&
               !e.getPropertyName().equals(PASTE_FIELD_WRAP) 
            && !e.getPropertyName().equals(PASTE_LINE_WRAP) 
            && !e.getPropertyName().equals(PASTE_TO_TRIMMED_AREA) 
            && !e.getPropertyName().equals(PASTE_STOP_PRO_LINE) 
            && !e.getPropertyName().equals(PASTE_TAB_COLUMNS) 
            && !e.getPropertyName().equals(PASTE_TAB_SPACES)
            && !e.getPropertyName().equals(PASTE_TAB_OPTIONS) 
            && !e.getPropertyName().equals(COPY_ONLY_IF_TRIMMED)      
            && !e.getPropertyName().equals(TRIM_RECT_SIZING_HANDLES)
            && !e.getPropertyName().equals(TRIM_RECT_REMAIN_AFTER)) {

                boolean restart = false;
                // Set even when no ECL session exists. setSessionType reads it to decide whether a
                // restart is needed, then clears it.
                propertyChanged = true;

                if (eclSession != null) {

                    // The connection state must be read before dispose(), because afterwards there
                    // is nothing left to ask.
                    restart = eclSession.IsCommStarted();
                    eclSession.dispose();
                    // The session is not rebuilt here. The next getECLSession() call, including
                    // the one made by startCommunication(), builds a new one from the current
                    // properties.
                    eclSession = null;

                }

                // noRestart is true while setSessionType changes several properties in turn. That
                // stops a reconnect after each one; setSessionType makes a single restart at the
                // end.
                if (restart && !noRestart)
                    startCommunication();

            }



    }

    /**
     * Determines whether the communications connection is operational.
     *
     * @return True if the connection is established.
     */
    public boolean isCommStarted() {

        if (eclSession != null)

            return eclSession.IsCommStarted();

        else
            return false;

    }

    /**
     * Gets the communication status of the host session.
     *
     * @return The communication status, or CONNECTION_INIT if there is no ECL session.
     */
    public int getCommStatus() {

        if (eclSession != null)

            return eclSession.GetCommStatus();

        else
            return CONNECTION_INIT;

    }

    /**
     * Determines whether the communications connection is ready to process data.
     *
     * @return True if the connection is ready.
     */
    public boolean isCommReady() {

        if (eclSession != null)

            return eclSession.IsCommReady();

        else
            return false;

    }

    /**
     * Determines whether the device name is ready to be retrieved.
     *
     * @return True if the device name is ready.
     */
    public boolean isDeviceNameReady() {

        if (eclSession != null)

            return eclSession.IsDeviceNameReady();

        else
            return false;

    }

    /**
     * Obtains the device name.
     *
     * @return The device name string. Returns null if there is no ECL session.
     */
    public String getDeviceName() {

        if (eclSession != null)

            return eclSession.GetDeviceName();

        else

            return null;

    }

    /**
     * Determines whether the workstation ID is ready to be retrieved.
     *
     * @return True if the workstation ID is ready.
     */
    public boolean isWorkstationIDReady() {

        if (eclSession != null)

            return eclSession.IsWorkstationIDReady();

        else

            return false;

    }


    /**
     * Snapshot under the object's lock, then notify from last to first. Listeners may add or
     * remove GUI listeners during the event.
     */
    private void fireGUIEvent(GUIEvent ge) {

        Vector clonedList;

        synchronized (this) {

            clonedList = (Vector)GUIListeners.clone();
        }

        for (int j = clonedList.size()-1; j >= 0; --j)
            ((GUIListener)clonedList.elementAt(j)).GUIEvent(ge);
    }

    /**
     * Sends a string of key-tokens to the terminal as though they were typed at
     * the keyboard. Keys should be literal data key characters (i.e. alphanumeric)
     * along with identifiers enclosed within curly braces to represent special keys.
     *
     * @param e The event containing the keys to be sent.
     *
     */
    public void sendKeys(SendKeyEvent e) {


        // Sends the keys in one or more passes. When the ECL throws a GUIException, its token is
        // handed to GUI listeners and the remaining text, if any, is sent in the next pass. For
        // example, if a pass stops at a special key, the key goes out as a GUIEvent and the text
        // after it becomes the next pass. The loop ends after a pass with no such remainder.
        quit = false;
        remainder = null;

        while (!quit) {

            try {

                // Set to true before sending, so a successful send, or any failure other than a
                // GUIException with a remainder, ends the loop.
                quit = true;

                if (remainder != null) {

                    eclSession.GetPS().SendKeys(remainder);

                } else {

                    eclSession.GetPS().SendKeys(e.getKeys());

                }
            }

            catch (ECLErr err) {

                // Cleared first, so a GUIException without a remainder, or a different ECLErr,
                // leaves quit true and the loop stops.
                remainder = null;

                if (err instanceof GUIException) {

                    fireGUIEvent(new GUIEvent(eventSrc, ((GUIException) err).GetToken()));

                    remainder = ((GUIException) err).GetTokenRemainder();

                    if (remainder != null) {
                        quit = false;
                    }

                }
            }

            catch (Exception ex) {
                // With no ECL session, eclSession.GetPS() throws NullPointerException and
                // execution lands here. In that case only GUIEvent.JUMP is passed on to GUI
                // listeners; all other keys are dropped.
                if (eclSession == null) {
                    if (e.getKeys().equals(GUIEvent.JUMP)) {
                        fireGUIEvent(new GUIEvent(eventSrc, e.getKeys()));
                    }
                }
            }
        }


    }


    /**
     * Obtains the ECL mapped Session properties.
     *
     * @param hodProps the HOD properties to map.
     */
    private Properties getECLMapping(Properties hodProps) {

        // Each key is renamed through the mapping table, and keys absent from the table keep their
        // name. Properties.keys() lists only entries stored directly in hodProps, not those of a
        // defaults table it may have.
        Properties table = getSessionMappingTable();
        Properties eclProps = new Properties();

        String key;
        String newKey;
        String value;

        for (Enumeration propertyEnum = hodProps.keys(); propertyEnum.hasMoreElements();) {

            key = (String) propertyEnum.nextElement();
            value = hodProps.getProperty(key);

            if (table.containsKey(key)) {

                newKey = table.getProperty(key);
            } else
                newKey = key;

            eclProps.put(newKey, value);

        }

        // If a user ID is available, then include the serviceMgrHost and user ID.

        Environment env = Environment.createEnvironment();

        // The environment values are added after the mapped properties, so they replace any entry
        // of the same name. For example, a mapped serviceMgrHost that became
        // SESSION_SERVICE_MGR_HOST is overwritten by env.getConfigHost() when a user is present.
        if (env.getUser() != null) {

            eclProps.put("SESSION_SERVICE_MGR_HOST", env.getConfigHost());
            eclProps.put("userid", env.getUser().getName());

        }



        // Each environment override is added only when the environment has a value. Otherwise the
        // key stays absent from the ECL properties.
        String autoSysUnlock = env.getAutoSysUnlock();
        if (autoSysUnlock != null) {

            eclProps.put("autoSysUnlock", autoSysUnlock);
        }

        String useBindScreenSize = env.getUseBindScreenSize();
        if (useBindScreenSize != null)
            eclProps.put("useBindScreenSize", useBindScreenSize);

        String attNkey = env.getATTNkey();
        if (attNkey != null) {

            eclProps.put("attnKeyOverride", attNkey);
        }

        return eclProps;

    }

    /**
     * Adds a communications link listener to be notified when
     * communications link events occur.
     *
     * @param lcl The Communications link listener to be added.
     */
    public void addCommListener(CommListener lcl) {

        // The new listener gets the current status right away, so it does not wait for the next
        // change. Without an ECL session the status is 0, which is CONNECTION_INIT.
        CommListeners.addElement(lcl);

        if (eclSession != null)
            lcl.CommEvent(new CommEvent(eventSrc, eclSession.GetCommStatus()));
        else
            lcl.CommEvent(new CommEvent(eventSrc, 0));


    }

    /**
     * Removes a communication link listener for this Session bean.
     *
     * @param lcl The communications link listener to be removed.
     */
    public void removeCommListener(CommListener lcl) {

        CommListeners.removeElement(lcl);

    }


    /**
     * Adds a Operator Information Area listener to be notified when
     * OIA events occur.
     *
     * @param oiaListener The OIA listener to be added.
     */

    public void addOIAListener(OIAListener oiaListener) {

        // Unlike addCommListener, no initial event is sent; the listener hears only later OIA
        // changes.
        OIAListeners.addElement(oiaListener);

    }

    /**
     *  Removes an Operator Information Area listener for this Session bean.
     *
     * @param oiaListener the OIA listener to be removed.
     */

    public void removeOIAListener(OIAListener oiaListener) {

        OIAListeners.removeElement(oiaListener);

    }

    /**
     * Adds a presentation space listener to be notified when PS events
     * occur.
     *
     * @param psListener The presentation space listener to be added.
     */

    public void addPSListener(PSListener psListener) {

        PSListeners.addElement(psListener);
    }

    /**
     *   Removes a PS listener for this Session bean.
     *
     * @param psListener the presentation space listener to be removed.
     */

    public void removePSListener(PSListener psListener) {

        PSListeners.removeElement(psListener);

    }

    /**
     * Adds a GUI event listener to be notified when GUI events
     * occur.
     *
     * @param guiListener The GUI event listener to be added.
     */

    public void addGUIListener(GUIListener guiListener) {
        GUIListeners.addElement(guiListener);
    }

    /**
     *   Removes a GUI event listener for this Session bean.
     *
     * @param guiListener the GUI event listener to be removed.
     */

    public void removeGUIListener(GUIListener guiListener) {

        GUIListeners.removeElement(guiListener);

    }

    /**
     *  Adds a trace listener to be notified when trace events
     *  occur.
     *
     * @param trcl The trace listener to be added.
     */
    public void addTraceListener(TraceListener trcl) {

        // A handler holding only the new listener is registered briefly on its own, then removed,
        // and the session's handler is registered again after it. The new listener therefore
        // receives whatever ECLTrace delivers to a fresh registration, and the session's handler
        // stays registered. This happens only once the session's handler exists, that is after the
        // first getECLSession(). Until then, the session's handler is created later with the
        // traceListener Vector.
        synchronized (traceListener) {

            // Briefly registers a handler holding only the new listener,
            // then re-registers the session's own trace handler.

            if (traceNotify != null) {

                Vector tempVector = new Vector(1);
                tempVector.addElement(trcl);

                TraceNotifyHandler tempNotify = new TraceNotifyHandler(eventSrc, tempVector);
                ECLTrace.RegisterTraceEvent(tempNotify, getSessionID());
                ECLTrace.UnregisterTraceEvent(tempNotify, getSessionID());
                ECLTrace.RegisterTraceEvent(traceNotify, getSessionID());

            }

            super.addTraceListener(trcl);

        }

    }


    /**
     * Process registration of ECL event notification handlers
     */
    protected void registerListeners() {

        // The handlers are created on the first call and kept across ECL sessions. Each new
        // session still needs them registered with it, which is why registration happens on every
        // call.
        if (commNotify == null)
            commNotify = new CommNotifyHandler(eventSrc, CommListeners);
        eclSession.RegisterCommEvent(commNotify, true);

        if (psNotify == null)
            psNotify = new PSNotifyHandler(eventSrc, PSListeners);
        // A failure to register the PS handler is printed and not rethrown, so OIA registration
        // below still runs.
        try {
            eclSession.GetPS().RegisterPSEvent(psNotify);
        } catch (Exception e) { e.printStackTrace(); }

        if (oiaNotify == null)
            oiaNotify = new OIANotifyHandler(eventSrc, OIAListeners);
        eclSession.GetOIA().RegisterOIAEvent(oiaNotify);

    }

    /**
     * Returns the session properties. For a 3270 printer session with an
     * ECL session, the ECL protocol configuration values are merged in.
     */
    public Properties getProperties() {

        Properties p = super.getProperties();

        // Type "5" is KEY_3270_PRT in sessionTypesMap. Only then, and only with a live ECL
        // session, are the protocol settings merged into the returned properties.
        if (eclSession != null && "5".equals(getSessionType()))
            mergeProperties(p);

        return p;
    }

    void mergeProperties(Properties p) {

        // Every ECL protocol setting is copied as a String and replaces any bean entry with the
        // same key.
        Hashtable ecl_p = eclSession.GetConfig().GetConfigProtocol();

        String key;

        for (Enumeration e = ecl_p.keys(); e.hasMoreElements();) {

            key = (String)e.nextElement();

            p.put(key, ecl_p.get(key).toString());

        }
    }


    /**
     * Sets the session type for this communication link and resets the
     * screen size, code page and port for that type.
     *
     * @exception PropertyVetoException Either the value provided was not valid or the
     * operation was vetoed by the session connection.
     */
    public synchronized void setSessionType(String value) throws PropertyVetoException {

        final String SESSION_PORT = "23";


        // Read before any property changes. The first change that reaches propertyChange disposes
        // the session, and after that isCommStarted() reports false.
        boolean needRestart = isCommStarted();

        // Set before the first setter so that propertyChange disposes the session without
        // restarting it for each of the up to four property changes below.
        noRestart=true; // so we don't restart stack for each property update.


        // The type has to be stored first. setScreenSize and setCodePage check their value against
        // lists chosen by getSessionType().
        setEnumProperty(SESSION_TYPE, value, listSessionTypes(), true);

        try
        {
            // "2" is KEY_24x80, which screenSizesMap offers for every session type, so it stays
            // valid whatever type was chosen.
            setScreenSize("2");
        }
        catch(PropertyVetoException pve) {}
        try
        {
            setCodePage(getLocaleBasedCodePage());
        }
        catch(PropertyVetoException pve) {}


        // Port defaults by type: "1" and "5" use SESSION_PORT, "2", "6" and "3" use 23, and "4"
        // (CICS) uses 2006. A veto on any of these dependent properties is ignored, so the type
        // change itself still completes.
        if (value.equals("1") || value.equals("5")) {

            try
            {
                setPort(Integer.valueOf(SESSION_PORT));
            }
            catch(PropertyVetoException pve) {}

        } else if (value.equals("2") || value.equals("6")) {

            try
            {
                setPort(Integer.valueOf("23"));
            }
            catch(PropertyVetoException pve) {}

        } else if (value.equals("3")) {

            try
            {
                setPort(Integer.valueOf("23"));
            }
            catch(PropertyVetoException pve) {}

        } else if (value.equals("4")) {

            try
            {
                setPort(Integer.valueOf("2006"));
            }
            catch(PropertyVetoException pve) {}
            try
            {
                // Keeps the CICS gateway code page equal to the code page just chosen for the CICS
                // type.
                setCICSGWCodePage(getCodePage());
            }
            catch(PropertyVetoException pve) {}

        }


        // Reconnects only if the link was up before and at least one of the changes above
        // discarded the ECL session.
        if(needRestart && propertyChanged)
            startCommunication();
        
        // Both flags are reset so that later single property changes restart normally.
        propertyChanged = false;
        
        noRestart = false;

    }

    /**
     * Retrieves the session type property.
     *
     * @return The session type as a string.
     */
    public String getSessionType() {

        return getProperty(SESSION_TYPE);

    }

    /**
     * Enumerates the valid session type property values.
     *
     * @return The session types.
     */
    public static Enumeration listSessionTypes() {

        // elements() yields only the stored values "1" to "6". The keys are message keys, used for
        // display by the NLS helpers.
        return sessionTypesMap().elements();

    }

    /**
     * Called by listSessionTypes() to return the properties which
     * contain the session types.
     *
     */
    static Properties sessionTypesMap() {

        // Keys are message keys for display, and values are the stored session type codes.
        Properties map = new Properties();

        map.put("KEY_3270", "1");
        map.put("KEY_5250", "2");
        map.put("KEY_VT", "3");
        map.put("KEY_CICS", "4");
        map.put("KEY_3270_PRT", "5");
        map.put("KEY_5250_PRT", "6");


        return map;

    }

    /**
     * Specifies the session name property. Note that the
     * "sessionName" property is different than the "sessionID" property which
     * uniquely identifies this session.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSessionName(String value) throws PropertyVetoException {

        setProperty(SESSION_NAME, value);

    }

    /**
     * Retrieves the session name property.
     *
     * @return The session name.
     */
    public String getSessionName() {

        return getProperty(SESSION_NAME);

    }

    /**
     * Specifies the session ID property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is invalid.
     */
    public void setSessionID(String value) throws PropertyVetoException {

        setProperty(SESSION_ID, value);

    }

    /**
     * Retrieves the session ID property.
     *
     * @return The session ID.
     */
    public String getSessionID() {

        return getProperty(SESSION_ID);

    }

    /**
     * Specifies the host property. This property is a string identifying
     * the host machine on the TCP/IP network, either by an IP address (in
     * xxx.xxx.xxx.xxx format) or by a domain name.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setHost(String value) throws PropertyVetoException {

        setProperty(HOST, value);

    }

    /**
     * Retrieves the host property.
     *
     * @return The host.
     */
    public String getHost() {

        return getProperty(HOST);

    }

    /**
     * Specifies the port property. This property is an integer port number
     * indicating the port to use on the host system.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setPort(int value) throws PropertyVetoException {

        setIntegerProperty(PORT, value);

    }

    /**
     * Retrieves the port property.
     *
     * @return The port.
     */
    public int getPort() {

        return getIntegerProperty(PORT);

    }

    /**
     * Specifies the TN Enhanced mode property. Indicates whether Enhanced mode telnet is
     * requested in the connection.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setTNEnhanced(boolean value) throws PropertyVetoException {

        setBooleanProperty(TN_ENHANCED, value);

    }

    /**
     * Retrieves the TN Enhanced mode property.
     *
     * @return The TN Enhanced mode property.
     */
    public boolean isTNEnhanced() {

        return getBooleanProperty(TN_ENHANCED);

    }

    //------------------------------------------------------------------------------------------
    // Service Location Protocol(SLP) Support
    //------------------------------------------------------------------------------------------

    /**
     * Specifies the SLP Enabled property. Indicates whether SLP will be
     * used in the connection.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSLPEnabled(boolean value) throws PropertyVetoException {

        setBooleanProperty(SLP_ENABLED, value);

    }

    /**
     * Retrieves the SLP Enabled property.
     *
     * @return The SLP Enabled property.
     */
    public boolean isSLPEnabled() {

        return getBooleanProperty(SLP_ENABLED);

    }

    /**
     * Specifies the SLP Scope property. Indicates the scope list to be
     * used for the SLP connection.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSLPScope(String value) throws PropertyVetoException {

        setProperty(SLP_SCOPE, value);

    }

    /**
     * Determines whether a SLP scope property is a valid String.
     *
     * @param value The SLP scope to be validated.
     * @return True if the SLP scope property is valid.
     */
    public static boolean isValidSLPScope(String value) {

        String firstAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"+
                "0123456789*=+;\"|?\\<>[]#_-{}()!$@%&?.`~^' ";
        String nextAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"+
                "0123456789*=+;\"|?\\<>[]#_-{}()!$@%&?.`~^' ";
        return BeanUtil.isValidName(value, firstAllow, nextAllow, 128, true);

    }

    /**
     * Retrieves the SLP scope property.
     *
     * @return The SLP scope as a string.
     */
    public String getSLPScope() {

        return getProperty(SLP_SCOPE);

    }

    /**
     * Specifies the SLP This Scope Only property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSLPThisScopeOnly(boolean value) throws PropertyVetoException {

        setBooleanProperty(SLP_THIS_SCOPE_ONLY, value);

    }

    /**
     * Retrieves the SLP This Scope Only property.
     *
     * @return The SLP This Scope Only property.
     */
    public boolean isSLPThisScopeOnly() {

        return getBooleanProperty(SLP_THIS_SCOPE_ONLY);

    }

    /**
     * Specifies the SLP Max Wait Time property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSLPMaxWaitTime(int value) throws PropertyVetoException {

        setIntegerProperty(SLP_MAX_WAIT_TIME, value);

    }

    /**
     * Retrieves the SLP Max Wait Time property.
     *
     * @return The SLP Max Wait Time property.
     */
    public int getSLPMaxWaitTime() {

        return getIntegerProperty(SLP_MAX_WAIT_TIME);

    }

    /**
     * Specifies the SLP AS/400 Name.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSLPAS400Name(String value) throws PropertyVetoException {

        setProperty(SLP_AS400_NAME, value);

    }

    /**
     * Determines if an SLP AS/400 name is valid.
     *
     * @param value The SLP As/400 Name to be validated.
     * @return True if the name is valid.
     */
    public static boolean isValidSLPAS400Name(String value) {

        String firstAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZ$@#";
        String nextAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZ$@#0123456789";
        // With no dot, only a blank or all-whitespace value is valid. Otherwise the text is split
        // at the first dot, and both parts are checked against the same character sets. For
        // example, "SYS1.NET" is checked as "SYS1" and "NET"; any further dots stay in the second
        // part. A null value throws NullPointerException.
        int dotSeparator = value.indexOf('.');


        if (dotSeparator < 0) {

            if ( value.trim().length() == 0 )
                return true;
            else
                return false;
        }

        if(!BeanUtil.isValidName(value.substring(0, dotSeparator),
                firstAllow, nextAllow, 8, false))
            return false;

        if(!BeanUtil.isValidName(value.substring(dotSeparator+1),
                firstAllow, nextAllow, 8, false))
            return false;

        return true;

    }

    /**
     * Retrieves the SLP AS/400 name property.
     *
     * @return The SLP AS/400 name.
     */
    public String getSLPAS400Name() {

        return getProperty(SLP_AS400_NAME);

    }

    /**
     * Specifies the local LU name property. This property is a string
     * identifying the name to use for the local LU of the
     * communications session.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is invalid.
     */
    public void setLUName(String value) throws PropertyVetoException {

        setProperty(LU_NAME, value);

    }

    /**
     *  Determines if an LUName is valid.
     *
     * @param value The LUName to be validated.
     * @return True if the name is valid.
     */
    public static boolean isValidLUName(String value) {

        String firstAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZ$@#abcdefghijklmnopqrstuvwxyz";
        String nextAllow =  "ABCDEFGHIJKLMNOPQRSTUVWXYZ$@#" +
                "0123456789abcdefghijklmnopqrstuvwxyz";

        return BeanUtil.isValidName(value, firstAllow, nextAllow, 8, true);
    }

    /**
     * Retrieves the LU property.
     *
     * @return The LU name.
     */
    public String getLUName() {

        return getProperty(LU_NAME);

    }

    /**
     * Specifies the screen size property as a string.
     *
     * @param value The specifies the screen size property as a string.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setScreenSize(String value) throws PropertyVetoException {

        // The valid sizes depend on the current session type, so set the type before the size. For
        // example, "3" (KEY_32x80) is accepted for type "1" but not for type "2".
        setEnumProperty(SCREEN_SIZE, value, listScreenSizes(getSessionType()), true);

    }

    /**
     * Retrieves the manifest constant of the current screen size.
     * See also the listScreenSizes() method which returns
     * a list of constants.
     *
     * @return The screen size ID.
     */
    public String getScreenSize() {

        return getProperty(SCREEN_SIZE);

    }

    /**
     * Enumerates the valid screen size property values.
     *
     * @return The screen sizes
     */
    public Enumeration listScreenSizes() {

        return listScreenSizes(getSessionType());


    }

    /**
     * Enumerates the valid screen size property values.
     *
     * @param sessionType The session type.
     * @return The screen sizes
     */
    public static Enumeration listScreenSizes(String sessionType) {

        return screenSizesMap(sessionType).elements();


    }

    /**
     * Types "1", "5" and "6" share one size set. "2" allows only 24x80 and 27x132, "3" (VT) has
     * its own set, and "4" allows only 24x80. Any other type gives an empty map. A null type
     * throws NullPointerException.
     */
    static Properties screenSizesMap(String sessionType) {

        Properties map = new Properties();
        // add screen sizes as supported
        if (sessionType.equals("1") ||
                sessionType.equals("5") ||
                sessionType.equals("6")) {

            map.put("KEY_24x80", "2");
            map.put("KEY_32x80", "3");
            map.put("KEY_43x80", "4");
            map.put("KEY_27x132", "5");

        }

        if (sessionType.equals("2")) {

            map.put("KEY_24x80", "2");
            map.put("KEY_27x132", "5");

        }

        if (sessionType.equals("3")) {

            map.put("KEY_24x80", "2");
            map.put("KEY_24x132", "6");
            map.put("KEY_36x80", "7");
            map.put("KEY_36x132", "8");
            map.put("KEY_48x80", "9");
            map.put("KEY_48x132", "10");
            map.put("KEY_72x80", "11");
            map.put("KEY_72x132", "12");
            map.put("KEY_144x80", "13");
            map.put("KEY_144x132", "14");

        }

        if (sessionType.equals("4")) {

            map.put("KEY_24x80", "2");

        }


        return map;

    }

    /**
     * Specifies the code page property as a string.
     *
     * @param setString The code page property as a string.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setCodePage(String setString) throws PropertyVetoException {

        // For CICS ("4") both code page properties are kept equal. setProperty is used here, not
        // setCICSGWCodePage, because that setter copies back into CODE_PAGE; calling each other's
        // setters would recurse.
        setEnumProperty(CODE_PAGE, setString, listCodePages(getSessionType()), true);

        if (getSessionType().equals("4"))
            setProperty(CICS_GW_CODE_PAGE, setString);

    }

    /**
     * Retrieves the code page property as a string.
     *
     * @return The code page.
     */
    public String getCodePage() {

        return getProperty(CODE_PAGE);

    }

    /**
     * Enumerates the valid code page property values.
     *
     * @return The code pages.
     */
    public Enumeration listCodePages() {

        return listCodePages(getSessionType());


    }

    /**
     * Enumerates the valid code page property values.
     *
     * @param sessionType the session type.
     * @return The code pages.
     */
    public static Enumeration listCodePages(String sessionType) {

        return CodePage.codePagesMap(sessionType).elements();

    }

    /**
     * Specifies the host graphics property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setHostGraphics(boolean value) throws PropertyVetoException {

        setBooleanProperty(HOST_GRAPHICS, value);

    }

    /**
     * Determines whether host graphics is enabled.
     *
     * @return True if the control is enabled.
     */
    public boolean isHostGraphics() {

        return getBooleanProperty(HOST_GRAPHICS);

    }

    /**
     * Specifies the graphics cell size property.
     *
     * @param value The graphics cell size.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setGraphicsCellSize(String value) throws PropertyVetoException {

        setEnumProperty(GRAPHICS_CELL_SIZE, value, listGraphicsCellSizes(), true);

    }

    /**
     * Retrieves the graphics cell size.
     *
     * @return The graphics cells size.
     */
    public String getGraphicsCellSize() {

        return getProperty(GRAPHICS_CELL_SIZE);

    }

    /**
     * Enumerates the graphics cell sizes.
     *
     * @return The possible cell sizes.
     */
    public static Enumeration listGraphicsCellSizes() {

        return graphicsCellSizesMap().elements();

    }


    static Properties graphicsCellSizesMap() {

        Properties map = new Properties();

        map.put("KEY_CELL_AUTO", "0");
        map.put("KEY_CELL_9X12", "1");
        map.put("KEY_CELL_9X16", "2");
        map.put("KEY_CELL_9X21", "3");
        map.put("KEY_CELL_13X22", "4");
        map.put("KEY_CELL_13X29", "5");

        return map;

    }

    /**
     * Specifies the host enhanced printing user intervention property.
     *
     * @param value The new value for the property.
     * @exception PropertyVetoException The value is invalid or the change was
     * vetoed by an object listening to the property.
     */
    public void setENPTUI(boolean value) throws PropertyVetoException{

        setBooleanProperty(ENPTUI, value);

    }

    /**
     * Determines if enhanced printing user intervention is enabled.
     *
     * @return True if the capability is enabled.
     */
    public boolean isENPTUI() {

        return getBooleanProperty(ENPTUI);

    }

    /**
     * Specifies the auto-connect property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException  The value to be set is not valid.
     */
    public void setAutoConnect(boolean value) throws PropertyVetoException {

        setBooleanProperty(AUTO_CONNECT, value);

    }

    /**
     * Retrieves the auto-connect property.
     *
     * @return The session auto connect property.
     */
    public boolean isAutoConnect() {

        return getBooleanProperty(AUTO_CONNECT);

    }

    /**
     * Specifies the auto-reconnect property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException  The value to be set is not valid.
     */
    public void setAutoReconnect(boolean value) throws PropertyVetoException {

        setBooleanProperty(AUTO_RECONNECT, value);

    }

    /**
     * Retrieves the auto-reconnect property.
     *
     * @return The session reconnect property.
     */
    public boolean isAutoReconnect() {

        return getBooleanProperty(AUTO_RECONNECT);

    }

    /**
     * Specifies the SSL property.
     *
     * @param value The new value for the property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSSL(boolean value) throws PropertyVetoException {

        setBooleanProperty(SSL, value);

    }

    /**
     * Determines whether secure sockets layer is enabled for a link.
     *
     * @return True if secure sockets layer is enabled.
     */
    public boolean isSSL() {

        return getBooleanProperty(SSL);

    }

    /**
     * Specifies the SSL Telnet negotiated connection property.
     *
     * @param value The new value for the property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSSLTelnetNegotiated(boolean value) throws PropertyVetoException {

        setBooleanProperty(SSL_TELNET_NEGOTIATED, value);

    }

    /**
     * Determines whether SSL Telnet Negotiated connection is enabled for a link.
     *
     * @return True if SSL Telnet Negotiated connection is enabled.
     */
    public boolean isSSLTelnetNegotiated() {

        return getBooleanProperty(SSL_TELNET_NEGOTIATED);

    }

    /**
     * Specifies the SSL server authentication property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setSSLServerAuthentication(boolean value) throws PropertyVetoException {

        setBooleanProperty(SSL_SERVER_AUTHENTICATION, value);

    }

    /**
     * Determines whether SSL server authentication is enabled.
     *
     * @return True if SSL server authentication is enabled.
     */
    public boolean isSSLServerAuthentication() {

        return getBooleanProperty(SSL_SERVER_AUTHENTICATION);


    }

    /**
     * Specifies the SSL certificate provided property.
     *
     * @param value The SSL certificate provided property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setSSLCertificateProvided(boolean value) throws PropertyVetoException{

        setBooleanProperty(SSL_CERTIFICATE_PROVIDED, value);

    }

    /**
     * Determines whether an SSL Certificate is provided.
     *
     * @return True if the certificate is provided.
     */
    public boolean isSSLCertificateProvided() {

        return getBooleanProperty(SSL_CERTIFICATE_PROVIDED);

    }

    /**
     * Specifies the SSL certificate URL.
     *
     * @param value The SSL certificate URL property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setSSLCertificateURL(String value) throws PropertyVetoException {

        setProperty(SSL_CERTIFICATE_URL, value);

    }

    /**
     * Retrieves the SSL certificate URL property.
     *
     * @return The SSL certificate URL property.
     */
    public String getSSLCertificateURL() {

        return getProperty(SSL_CERTIFICATE_URL);

    }

    /**
     * Specifies the SSL certificate password.
     *
     * @param value The SSL certificate password
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setSSLCertificatePassword(String value) throws PropertyVetoException{

        setProperty(SSL_CERTIFICATE_PASSWORD, value);

    }

    /**
     * Retrieves the SSL certificate password property.
     *
     * @return Always an empty string; the password is not returned.
     */
    public String getSSLCertificatePassword() {

        // The stored password is never handed back. The value only flows into the ECL properties
        // through getECLMapping.
        return "";

    }

    /**
     * Specifies the SSL certificate remember password property.
     *
     * @param value The SSL certificate remember flag.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setSSLCertificateRemembered(boolean value) throws PropertyVetoException{

        setBooleanProperty(SSL_CERTIFICATE_REMEMBERED, value);

    }

    /**
     * Determines whether the SSL certificate remember flag is enabled.
     *
     * @return True if the certificate remember flag is enabled.
     */
    public boolean isSSLCertificateRemembered() {

        return getBooleanProperty(SSL_CERTIFICATE_REMEMBERED);

    }

    /**
     * Specifies the SSL certificate prompted property.
     *
     * @param value The SSL certificate prompted property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setSSLCertificatePrompted(boolean value) throws PropertyVetoException{

        setBooleanProperty(SSL_CERTIFICATE_PROMPTED, value);

    }

    /**
     * Determines whether the SSL certificate prompted is enabled.
     *
     * @return True if the certicate prompted is enabled.
     */
    public boolean isSSLCertificatePrompted() {

        return getBooleanProperty(SSL_CERTIFICATE_PROMPTED);

    }

    /**
     * Specifies the CICS server name property.
     *
     * @param value The CICS server name property.
     * @exception PropertyVetoException The value is not valid.
     */
    public void setCICSServerName(String value) throws PropertyVetoException {

        setProperty(CICS_SERVER_NAME, value);

    }

    /**
     * Retrieves the CICS server name.
     *
     * @return The CICS server name.
     */
    public String getCICSServerName() {

        return getProperty(CICS_SERVER_NAME);

    }

    /**
     * Specifies the CICS gateway code page property.
     *
     * @param value The CICS gateway code page.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setCICSGWCodePage(String value)  throws PropertyVetoException {

        setEnumProperty(CICS_GW_CODE_PAGE, value, listCICSGWCodePages(), true);

        // Mirrors setCodePage for the CICS type. setProperty avoids calling setCodePage back.
        if (getSessionType().equals("4"))
            setProperty(CODE_PAGE, value);

    }

    /**
     * Retrieves the CICS gateway code page.
     *
     * @return  The CICS GW Code page.
     */
    public String getCICSGWCodePage() {

        return getProperty(CICS_GW_CODE_PAGE);

    }

    /**
     * Enumerates the CICS GW code pages.
     *
     * @return  The valid CICS GW code pages.
     */
    public static Enumeration listCICSGWCodePages() {

        // CICS GW code pages are those of the CICS session type.

        return CodePage.codePagesMap("4").elements();

    }

    /**
     * Specifies the numeric field lock property.
     *
     * @param value The numeric field lock flag.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setNumericFieldLock(boolean value) throws PropertyVetoException {

        setBooleanProperty(NUM_FIELD_LOCK, value);

        // Applied to the live presentation space. NUM_FIELD_LOCK is exempt in propertyChange, so
        // no reconnect is needed.
        if(eclSession != null)
            eclSession.GetPS().SetNumFieldCheckMode(value);

    }

    /**
     * Determines whether the numeric field lock property is enabled.
     *
     * @return True if the field is locked.
     */
    public boolean isNumericFieldLock() {

        return getBooleanProperty(NUM_FIELD_LOCK);

    }

    /**
     * Specifies the VT terminal type.
     *
     * @param value The new value for the terminal type.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setVTTerminalType(String value) throws PropertyVetoException {

        setEnumProperty(VT_TERMINAL_TYPE, value, listVTTerminalTypes(), true);

    }

    /**
     * Retrieves the VT terminal type property.
     *
     * @return The VT terminal type.
     */
    public String getVTTerminalType() {

        return getProperty(VT_TERMINAL_TYPE);

    }

    /**
     * Enumerates the VT terminal types.
     *
     * @return The valid VT terminal types.
     */
    public static Enumeration listVTTerminalTypes() {

        return VTTerminalTypesMap().elements();

    }


    /**
     * Values do not follow key order; for example, KEY_VT52 is stored as "4".
     */
    static Properties VTTerminalTypesMap() {

        Properties map = new Properties();

        map.put("KEY_VT52", "4");
        map.put("KEY_VT100", "3");
        map.put("KEY_VT220_7_BIT", "1");
        map.put("KEY_VT220_8_BIT", "2");

        return map;

    }

    /**
     * Specifies the VT answer/back message property.
     *
     * @param value The VT answer/back message property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setVTAnswerBackMsg(String value) throws PropertyVetoException {

        setProperty(VT_ANS_BACK_MSG, value);

    }

    /**
     * Retrieves the VT answer back message property.
     *
     * @return The VT answer back message property.
     */
    public String getVTAnswerBackMsg() {

        return getProperty(VT_ANS_BACK_MSG);

    }

    /**
     * Specifies the VT new line property.
     *
     * @param value The new value for the property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setVTNewLine(boolean value) throws PropertyVetoException {

        setBooleanProperty(VT_NEW_LINE, value);

    }

    /**
     * Determines whether a VT session new line is enabled.
     *
     * @return True if the new line property is enabled.
     */
    public boolean isVTNewLine() {

        return getBooleanProperty(VT_NEW_LINE);

    }

    /**
     * Specifies the VT backspace property.
     *
     * @param value The new value for the property.
     * @exception PropertyVetoException The value is not valid or the change was
     * vetoed by an object listening to the property.
     */
    public void setVTBackspace(boolean value) throws PropertyVetoException {

        setBooleanProperty(VT_BACKSPACE, value);

    }

    /**
     * Specifies whether history collection is enabled.
     *
     * @param history The new value for the property.
     * @exception PropertyVetoException The value was vetoed by a listening object.
     */
    public void setHistory(boolean history) throws PropertyVetoException {

        setBooleanProperty(HISTORY, history);


    }

    /**
     * Determines whether history collection is enabled.
     *
     * @return True if history collection is enabled.
     */
    public boolean isHistory() {

        return getBooleanProperty(HISTORY);

    }

    /**
     * Specifies the size of the history buffers.
     *
     * @param value The size limit.
     * @exception PropertyVetoException The value to has been vetoed by a listening object.
     */
    public void setHistorySize(String value) throws PropertyVetoException {

        setEnumProperty(HISTORY_SIZE, value, listHistorySizes(getSessionType()));

    }

    /**
     * Retrieves the size of the history buffer.
     *
     * @return The history size setting.
     */
    public String getHistorySize() {

        return getProperty(HISTORY_SIZE);

    }

    /**
     * Enumerates the history size properties.
     *
     * @return The history size setting.
     */
    public Enumeration listHistorySizes() {

        return listHistorySizes(getSessionType());


    }

    /**
     * Enumerates the history size properties.
     *
     * @param sessionType The session type.
     * @return The history size setting.
     */
    public Enumeration listHistorySizes(String sessionType) {

        // The session type is ignored; every type gets the same sizes, from "16" to "512".
        return HistorySizeMap().elements();

    }

    static Properties HistorySizeMap() {

        Properties map = new Properties();


        map.put("KEY_HW_16", "16");
        map.put("KEY_HW_32", "32");
        map.put("KEY_HW_64", "64");
        map.put("KEY_HW_128", "128");
        map.put("KEY_HW_256", "256");
        map.put("KEY_HW_512", "512");

        return map;
    }

    /**
     * Specifies the print destination as file (true) or printer (false).
     *
     * @param value The print destination.
     * @exception PropertyVetoException The value was not accepted or the change was
     * vetoed by a listening object.
     */
    public void setPrintDestination(boolean value) throws PropertyVetoException{

        setBooleanProperty(PRINT_DESTINATION, value);

    }

    /**
     *  Determines whether prints will go to a file (true) or a printer (false).
     *
     * @return The destination of the print job.
     */
    public boolean isPrintDestination() {

        return getBooleanProperty(PRINT_DESTINATION);

    }

    /**
     * Specifies whether files will be separate (true) or combined (false).
     *
     * @param value The combining option.
     * @exception PropertyVetoException The value was not accepted or the change was
     * vetoed by a listening object.
     */
    public void setSeparateFiles(boolean value) throws PropertyVetoException{

        setBooleanProperty(PRINT_SEPARATE_FILES, value);

    }

    /**
     * Determines whether file output will be combined (false) or separated (true).
     *
     * @return The file combining option.
     */
    public boolean isSeparateFiles() {

        return getBooleanProperty(PRINT_SEPARATE_FILES);

    }

    /**
     * Sets the print file name property.
     *
     * @param value The print file name property.
     * @exception PropertyVetoException The value was not accepted or the change was
     * vetoed by an object listening to the property.
     */
    public void setPrintFileName(String value) throws PropertyVetoException {

        setProperty(PRINT_FILE_NAME, value);

    }

    /**
     * Retrieves the print file name.
     *
     * @return The print file name property.
     */
    public String getPrintFileName() {

        return getProperty(PRINT_FILE_NAME);

    }

    /**
     * Sets the printer name.
     *
     * @param value The printer name.
     * @exception PropertyVetoException The value was not accepted or the change was
     * vetoed by an object listening to the property.
     */
    public void setPrinterName(String value) throws PropertyVetoException {

        setProperty(PRINTER_NAME, value);

    }

    /**
     * Retrieves the printer name.
     *
     * @return The printer name.
     */
    public String getPrinterName() {

        return getProperty(PRINTER_NAME);

    }

    /**
     * Sets the workstation ID for a communication link.
     *
     * @param value The workstation ID for a communication link.
     * @exception PropertyVetoException The value was not accepted or the change was
     * vetoed by an object listening to the property.
     */
    public void setWorkstationID(String value) throws PropertyVetoException {

        setProperty(WORKSTATION_ID, value);

    }

    /**
     *  Determines whether a workstation ID property is valid.
     *
     * @param value The workstation ID property to be checked.
     * @return  True if the property is valid.
     */
    public static boolean isValidWorkstationID(String value) {

        String firstAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZ$@#";
        String nextAllow = "ABCDEFGHIJKLMNOPQRSTUVWXYZ$@#0123456789._";

        return BeanUtil.isValidName(value, firstAllow, nextAllow, 10, true);
    }

    /**
     * Retrieves the workstation ID. If an ECL session exists, its
     * workstation ID is returned, otherwise the property value.
     *
     * @return The workstation ID property.
     */
    public String getWorkstationID() {

        // With a live ECL session, the ID it reports takes precedence over the stored property.
        if (eclSession != null)

            return eclSession.GetWorkstationID();

        else
            return getProperty(WORKSTATION_ID);

    }

    /**
     * Determines whether the backspace key is enabled.
     *
     * @return True if the backspace key is enabled.
     */
    public boolean isVTBackspace() {

        return getBooleanProperty(VT_BACKSPACE);

    }

    /**
     * Sets the VT local echo property.
     *
     * @param value The new VT local echo property.
     * @exception PropertyVetoException The property was vetoed by a listening object.
     */
    public void setVTLocalEcho(boolean value) throws PropertyVetoException {

        setBooleanProperty(VT_LOCAL_ECHO, value);

    }

    /**
     * Determines whether VT local echo is enabled.
     *
     * @return True if the local echo property is enabled.
     */
    public boolean isVTLocalEcho() {

        return getBooleanProperty(VT_LOCAL_ECHO);

    }

    /**
     * Specifies the VT cursor property.
     *
     * @param value The value for this property.
     * @exception PropertyVetoException  The property was vetoed by a listening object.
     */
    public void setVTCursor(boolean value) throws  PropertyVetoException{

        setBooleanProperty(VT_CURSOR, value);

    }

    /**
     * Determines whether the cursor property is enabled.
     *
     * @return True if the cursor is enabled.
     */
    public boolean isVTCursor() {

        return getBooleanProperty(VT_CURSOR);

    }

    /**
     * Specifies the VT keypad property.
     *
     * @param value The new value for the VT keypad property.
     * @exception PropertyVetoException The property was vetoed by a listening object.
     */
    public void setVTKeypad(boolean value) throws PropertyVetoException {

        setBooleanProperty(VT_KEYPAD, value);

    }

    /**
     * Determines whether the VT keypad property is enabled.
     *
     * @return True if the keypad property is enabled.
     */
    public boolean isVTKeypad() {

        return getBooleanProperty(VT_KEYPAD);

    }

    /**
     * Specifies the VT autowrap property.
     *
     * @param value The new value for the autowrap property.
     * @exception PropertyVetoException The property was vetoed by a listening object.
     */
    public void setVTAutowrap(boolean value) throws PropertyVetoException {

        setBooleanProperty(VT_AUTOWRAP, value);

    }

    /**
     * Determines whether the VT autowrap property is enabled.
     *
     * @return True if the VT autowrap property is enabled.
     */
    public boolean isVTAutowrap() {

        return getBooleanProperty(VT_AUTOWRAP);

    }

    /**
     * Specifies the VT reverse screen property.
     *
     * @param value The new property value.
     * @exception  PropertyVetoException The property was vetoed by a listening object.
     */
    public void setVTReverseScreen(boolean value) throws PropertyVetoException {

        setBooleanProperty(VT_REVERSE_SCREEN, value);

    }

    /**
     * Determines whether VT reverse screen is enabled.
     *
     * @return True if the VT reverse screen property is enabled.
     */
    public boolean isVTReverseScreen() {

        return getBooleanProperty(VT_REVERSE_SCREEN);

    }

    public void setPasteFieldWrap(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(PASTE_FIELD_WRAP, value);
    }

    public boolean isPasteFieldWrap()
    {
        return getBooleanProperty(PASTE_FIELD_WRAP);
    }

    public void setPasteLineWrap(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(PASTE_LINE_WRAP, value);
    }

    public boolean isPasteLineWrap()
    {
        return getBooleanProperty(PASTE_LINE_WRAP);
    }

    public void setPasteToTrimmedArea(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(PASTE_TO_TRIMMED_AREA, value);
    }

    public boolean isPasteToTrimmedArea()
    {
        return getBooleanProperty(PASTE_TO_TRIMMED_AREA);
    }

    public void setPasteStopAtProtectedLine(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(PASTE_STOP_PRO_LINE, value);
    }

    public boolean isPasteStopAtProtectedLine()
    {
        return getBooleanProperty(PASTE_STOP_PRO_LINE);
    }

    public void setPasteTabOptions(String value) throws PropertyVetoException
    {
        setEnumProperty(PASTE_TAB_OPTIONS, value, listPasteTabOptions());
    }

    public String getPasteTabOptions()
    {
        return getProperty(PASTE_TAB_OPTIONS);

    }

    public Enumeration listPasteTabOptions()
    {
        return pasteTabOptionsMap().elements();

    }

    private static Properties pasteTabOptionsMap()
    {

        Properties map = new Properties();

        map.put("KEY_PASTE_COLUMNS", "1");
        map.put("KEY_PASTE_SPACES", "2");
        map.put("KEY_PASTE_FIELD", "3");

        return map;

    }

    public void setPasteTabColumns(int value) throws PropertyVetoException
    {
        setIntegerProperty(PASTE_TAB_COLUMNS, value);
    }

    public int getPasteTabColumns()
    {
        return getIntegerProperty(PASTE_TAB_COLUMNS);
    }

    public void setPasteTabSpaces(int value) throws PropertyVetoException
    {
        setIntegerProperty(PASTE_TAB_SPACES, value);
    }

    public int getPasteTabSpaces()
    {
        return getIntegerProperty(PASTE_TAB_SPACES);
    }

    public void setTrimRectSizingHandles(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(TRIM_RECT_SIZING_HANDLES, value);
    }

    public boolean isTrimRectSizingHandles()
    {
        return getBooleanProperty(TRIM_RECT_SIZING_HANDLES);
    }

    public void setTrimRectRemainAfterEdit(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(TRIM_RECT_REMAIN_AFTER, value);
    }

    public boolean isTrimRectRemainAfterEdit()
    {
        return getBooleanProperty(TRIM_RECT_REMAIN_AFTER);
    }

    public void setCopyOnlyIfTrimmed(boolean value) throws PropertyVetoException
    {
        setBooleanProperty(COPY_ONLY_IF_TRIMMED, value);
    }

    public boolean isCopyOnlyIfTrimmed()
    {
        return getBooleanProperty(COPY_ONLY_IF_TRIMMED);
    }

    /**
     * Retrieves a reference to the underlying ECL session object, creating it
     * from the current properties if needed.
     *
     * @return the ECLSession object according to the properties of the current Session Bean,
     * or null if it could not be created.
     */
    public ECLSession getECLSession() {

        // The ECL session is created lazily from the current bean properties. After propertyChange
        // discards it, the next call builds a new one, so callers must not cache the returned
        // object across property changes.
        if (eclSession == null) {
            try {

                Properties eclProperties = getECLMapping(properties);

                // The transport listener goes into the ECL properties as an object value, not a
                // String. A listener set after the session exists has no effect until the session
                // is rebuilt.
                if (tl != null)
                    eclProperties.put("P_TRANSPORT", tl);

                // The trace handler is created only once per bean and is reused by every later ECL
                // session. It is registered with ECLTrace only if trace listeners already exist;
                // addTraceListener registers it later otherwise.
                if (traceNotify == null) {

                    // Start registering for trace events

                    traceNotify = new TraceNotifyHandler(eventSrc, traceListener);

                    if (!traceListener.isEmpty())
                        ECLTrace.RegisterTraceEvent(traceNotify, getSessionID());

                }

                if (PkgCapability.hasSupport(12))
                    eclSession = new ECLSession(eclProperties);

                else {

                    // HACL is enabled only while the session is created

                    PkgCapability.enableHACL();

                    eclSession = new ECLSession(eclProperties);

                    PkgCapability.disableFnc("HACL");

                }
            } catch(ECLErr err) {
                // On failure, the message is logged and OIA listeners get a synthesized OIAEvent.
                // That event uses this object as its source, not eventSrc as the handlers do. The
                // method then returns null without registering ECL listeners.
                logMessage("Session:0", 3, err.GetMsgText());

                err.printStackTrace();
                eclSession = null;

                OIAEvent oiaEvent = new OIAEvent(this, 2097280, 2097280, "657");

                Vector clonedList;
                synchronized (OIAListeners)
                {
                    clonedList = (Vector)OIAListeners.clone();
                }

                for (int j = clonedList.size()-1; j >= 0; --j)
                    ((OIAListener)clonedList.elementAt(j)).OIAEvent(oiaEvent);


                return null;
            }
            // Reached only after a session was created. Each new ECL session is wired to the same
            // handler objects and listener Vectors.
            registerListeners();
        }

        return eclSession;


    }



    /**
     * Returns property name mapping between the Session object and the
     * ECL session with which it is associated.
     *
     * @return Properties relating the Session property names to the ECL property names.
     */
    static Properties getSessionMappingTable() {

        // The table is built once and then shared by every Session. Print keys map to themselves.
        if (ECLPropertyMap != null)
            return ECLPropertyMap;

        ECLPropertyMap = new Properties();

        ECLPropertyMap.put(SESSION_ID, "SESSION_NAME");
        ECLPropertyMap.put(SESSION_TYPE, "SESSION_TYPE");
        ECLPropertyMap.put(HOST, "SESSION_HOST");
        ECLPropertyMap.put(PORT, "SESSION_HOST_PORT");
        ECLPropertyMap.put(TN_ENHANCED, "SESSION_TN_ENHANCED");
        ECLPropertyMap.put(WORKSTATION_ID, "SESSION_WORKSTATION_ID");        
        ECLPropertyMap.put(SLP_ENABLED, "SESSION_SLP_ENABLED");
        ECLPropertyMap.put(SLP_SCOPE, "SESSION_SLP_SCOPE");
        ECLPropertyMap.put(SLP_THIS_SCOPE_ONLY, "SESSION_SLP_THIS_SCOPE_ONLY");
        ECLPropertyMap.put(SLP_MAX_WAIT_TIME, "SESSION_SLP_MAX_WAIT_TIME");
        ECLPropertyMap.put(SLP_AS400_NAME, "SESSION_SLP_AS400_NAME");

        ECLPropertyMap.put(LU_NAME, "SESSION_LU_NAME");
        ECLPropertyMap.put(SCREEN_SIZE, "SESSION_PS_SIZE");
        ECLPropertyMap.put(CODE_PAGE, "SESSION_CODE_PAGE");
        ECLPropertyMap.put(AUTO_CONNECT, "SESSION_AUTOCONNECT");
        ECLPropertyMap.put(AUTO_RECONNECT, "SESSION_AUTORECONNECT");
        ECLPropertyMap.put(SSL, "SESSION_SSL");
        ECLPropertyMap.put(SSL_TELNET_NEGOTIATED, "SESSION_SSL_TELNET_NEGOTIATED");
        ECLPropertyMap.put(SSL_SERVER_AUTHENTICATION, "SESSION_SSL_SERVER_AUTHENTICATION");
        ECLPropertyMap.put(SSL_CERTIFICATE_PROVIDED, "SESSION_SSL_CERTIFICATE_PROVIDED");
        ECLPropertyMap.put(SSL_CERTIFICATE_URL, "SESSION_SSL_CERTIFICATE_URL");
        ECLPropertyMap.put(SSL_CERTIFICATE_REMEMBERED, "SESSION_SSL_CERTIFICATE_REMEMBERED");
        ECLPropertyMap.put(SSL_CERTIFICATE_PROMPTED, "SESSION_SSL_CERTIFICATE_PROMPTED");

        ECLPropertyMap.put(SSL_CERTIFICATE_PASSWORD, "SESSION_SSL_CERTIFICATE_PASSWORD");
        ECLPropertyMap.put(CICS_SERVER_NAME, "SESSION_CICS_SERVER_NAME");
        ECLPropertyMap.put(CICS_GW_CODE_PAGE, "SESSION_CICS_GW_CODE_PAGE");
        ECLPropertyMap.put(VT_TERMINAL_TYPE, "SESSION_VT_TERMINAL_TYPE");
        ECLPropertyMap.put(VT_ANS_BACK_MSG, "SESSION_VT_ANS_BACK_MSG");

        ECLPropertyMap.put(VT_NEW_LINE, "SESSION_VT_NEW_LINE");
        ECLPropertyMap.put(VT_BACKSPACE, "SESSION_VT_BACKSPACE");
        ECLPropertyMap.put(VT_LOCAL_ECHO, "SESSION_VT_LOCAL_ECHO");
        ECLPropertyMap.put(VT_CURSOR, "SESSION_VT_CURSOR");
        ECLPropertyMap.put(VT_KEYPAD, "SESSION_VT_KEYPAD");
        ECLPropertyMap.put(VT_AUTOWRAP, "SESSION_VT_AUTOWRAP");
        ECLPropertyMap.put(VT_REVERSE_SCREEN, "SESSION_VT_REVERSE_SCREEN");

        ECLPropertyMap.put(LUM_LICENSING, "SESSION_LUM_LICENSING");
        ECLPropertyMap.put(LUM_SERVER, "SESSION_LUM_SERVER");

        ECLPropertyMap.put(LUM_PORT, "SESSION_LUM_PORT");

        ECLPropertyMap.put(SERVICE_MGR_HOST, "SESSION_SERVICE_MGR_HOST");

        ECLPropertyMap.put(HISTORY, "SESSION_HISTORY");
        ECLPropertyMap.put(HISTORY_SIZE, "SESSION_HISTORY_SIZE");
        ECLPropertyMap.put(PRINT_DESTINATION, PRINT_DESTINATION);
        ECLPropertyMap.put(PRINT_FILE_NAME, PRINT_FILE_NAME);
        ECLPropertyMap.put(PRINT_SEPARATE_FILES, PRINT_SEPARATE_FILES);
        ECLPropertyMap.put(PRINTER_NAME, PRINTER_NAME);

        return ECLPropertyMap;

    }

    // Returns the locale-based code page according to the properties of the current
    // instantiation.

    String getLocaleBasedCodePage() {

        return CodePage.getLocaleBasedCodePage(getSessionType());

    }

    protected Properties initDefaults() {

        return defaults();

    }


    /**
     * Provides initial values for the Session Bean attributes.
     */
    public static Properties defaults() {

        // Returns a new table on each call, so callers may change it freely. The session type
        // defaults to "1", with port 23 and screen size "2" to match. The code page is chosen for
        // type "1" and the CICS gateway code page for type "4".
        Properties defaults = new Properties();

        defaults.put(SESSION_TYPE, "1");
        defaults.put(SESSION_NAME, "");
        defaults.put(SESSION_ID, "");

        defaults.put(TN_ENHANCED, "true");

        defaults.put(SLP_ENABLED, ECLSession.SESSION_SLP_ENABLED_DEFAULT);
        defaults.put(SLP_AS400_NAME, "");
        defaults.put(SLP_SCOPE, "");
        defaults.put(SLP_THIS_SCOPE_ONLY, ECLSession.SESSION_SLP_THIS_SCOPE_ONLY_DEFAULT);
        defaults.put(SLP_MAX_WAIT_TIME, "200");


        defaults.put(LU_NAME, "");
        defaults.put(LUM_PORT, "80");
        defaults.put(LUM_LICENSING, "HOD");
        defaults.put(LUM_SERVER, "");

        defaults.put(SERVICE_MGR_HOST, "");

        defaults.put(WORKSTATION_ID, "");
        defaults.put(HOST, "");
        defaults.put(PORT, "23");

        defaults.put(SCREEN_SIZE, "2");
        defaults.put(CODE_PAGE, CodePage.getLocaleBasedCodePage("1"));

        defaults.put(AUTO_CONNECT, "true");
        defaults.put(AUTO_RECONNECT, "true");

        defaults.put(SSL, "false");
        defaults.put(SSL_TELNET_NEGOTIATED, "false");

        defaults.put(SSL_SERVER_AUTHENTICATION, "false");

        defaults.put(SSL_CERTIFICATE_PASSWORD, "");
        defaults.put(SSL_CERTIFICATE_PROVIDED, "false");
        defaults.put(SSL_CERTIFICATE_URL, "");

        defaults.put(SSL_CERTIFICATE_REMEMBERED, "true");
        defaults.put(SSL_CERTIFICATE_PROMPTED, "false");

        defaults.put(NUM_FIELD_LOCK, "false");
        defaults.put(CICS_SERVER_NAME, "");

        defaults.put(CICS_GW_CODE_PAGE, CodePage.getLocaleBasedCodePage("4"));
        defaults.put(VT_TERMINAL_TYPE, "1");
        defaults.put(VT_ANS_BACK_MSG, "");

        defaults.put(VT_NEW_LINE, "true");
        defaults.put(VT_BACKSPACE, "false");
        defaults.put(VT_LOCAL_ECHO, "false");
        defaults.put(VT_CURSOR, "false");
        defaults.put(VT_KEYPAD, "false");
        defaults.put(VT_AUTOWRAP, "false");
        defaults.put(VT_REVERSE_SCREEN, "false");

        defaults.put(NUMERAL_SHAPE, "NOMINAL");
        defaults.put(TEXT_TYPE, "VISUAL");

        defaults.put(TEXT_ORIENTATION, "LEFTTORIGHT");

        defaults.put(HOST_GRAPHICS, "false");
        defaults.put(GRAPHICS_CELL_SIZE, "0");
        defaults.put(ENPTUI, "false");

        defaults.put(THAI_DISPLAY_MODE, "5");

        // Defaults for bidi support

        defaults.put(NUMERAL_SHAPE_DISP, "CONTEXTUAL_DISP");
        defaults.put(CURSOR_DIRECTION, "CURSOR_LEFTTORIGHT");
        defaults.put(BIDI_MODE, "BIDIMODEON");
        defaults.put(TEXT_TYPE_DISP, "LOGICAL_DISP");
        defaults.put(SYM_SWAP_ENABLED, "true");
        defaults.put(NUM_SWAP_ENABLED, "true");

        defaults.put(HISTORY, "true");
        defaults.put(HISTORY_SIZE, "64");

        defaults.put(PASTE_FIELD_WRAP                      , ECLSession.SESSION_OFF);
        defaults.put(PASTE_LINE_WRAP                       , ECLSession.SESSION_OFF);
        defaults.put(PASTE_TO_TRIMMED_AREA                 , ECLSession.SESSION_OFF);
        defaults.put(PASTE_STOP_PRO_LINE                   , ECLSession.SESSION_OFF);
        defaults.put(PASTE_TAB_OPTIONS                     , "2");
        defaults.put(PASTE_TAB_COLUMNS                     , "1");
        defaults.put(PASTE_TAB_SPACES                      , "1");
        defaults.put(COPY_ONLY_IF_TRIMMED                  , ECLSession.SESSION_OFF);

        defaults.put(TRIM_RECT_SIZING_HANDLES              , ECLSession.SESSION_ON);
        defaults.put(TRIM_RECT_REMAIN_AFTER                , ECLSession.SESSION_OFF);

        defaults.put(PRINT_DESTINATION, "true");
        defaults.put(PRINT_FILE_NAME, "");
        defaults.put(PRINT_SEPARATE_FILES, "false");


        // A "/" file separator selects "/dev/lp0" as the printer; any other separator selects
        // "LPT1".
        if (System.getProperty("file.separator").equals("/"))
            defaults.put(PRINTER_NAME, "/dev/lp0");
        else
            defaults.put(PRINTER_NAME, "LPT1");

        return defaults;

    }



    /**
     * Sets the numeral shape property.
     *
     * @param value The numeral shape.
     * @exception PropertyVetoException The value was not accepted or the change was
     * vetoed by an object listening to the property.
     */
    public void setNumeralShape(String value) throws PropertyVetoException {

        // The property is stored first, then pushed to the live presentation space if BIDI
        // services are available. Errors from the ECL side are printed and do not undo the stored
        // value.
        setEnumProperty(NUMERAL_SHAPE, value, listNumeralShapes());

        if (eclSession != null) {

            ECLPSBIDIServices obj = eclSession.GetPS().GetPSBIDIServices();

            if (obj != null)
                try { obj.SetNumeralShape(value); } catch(Exception e) {e.printStackTrace();}

        }


    }

    /**
     * Retrieves the numeral shape.
     *
     * @return The numeral shape.
     */
    public String getNumeralShape() {

        return getProperty(NUMERAL_SHAPE);

    }

    /**
     * Enumerates the numeral shapes.
     *
     * @return The numeral shapes.
     */
    public static Enumeration listNumeralShapes() {

        return numeralShapesMap().elements();

    }

    static Properties  numeralShapesMap() {

        Properties map = new Properties();

        map.put("KEY_NOMINAL", NOMINAL);
        map.put("KEY_NATIONAL", NATIONAL);
        map.put("KEY_CONTEXTUAL", CONTEXTUAL);
        return map;

    }

    static Properties  numeralShapesDispMap() {

        Properties map = new Properties();

        map.put("KEY_NOMINAL", NOMINAL_DISP);
        map.put("KEY_NATIONAL", NATIONAL_DISP);
        map.put("KEY_CONTEXTUAL", CONTEXTUAL_DISP);
        return map;

    }


    /**
     * Sets the text type property.
     *
     * @param value The text type.
     * @exception PropertyVetoException Either the change was rejected or a listening object prohibited the change.
     */
    public void setTextType(String value) throws PropertyVetoException {

        setEnumProperty(TEXT_TYPE, value, listTextTypes());

        if (eclSession != null) {

            ECLPSBIDIServices obj = eclSession.GetPS().GetPSBIDIServices();

            if (obj != null)
                try { obj.SetTextType(value); } catch(Exception e) {e.printStackTrace();}

        }


    }

    /**
     * Retrieves the text type property.
     *
     * @return The current text type.
     */
    public String getTextType() {

        return getProperty(TEXT_TYPE);

    }

    /**
     * Enumerates possible text type properties.
     *
     * @return The possible text types.
     */
    public static Enumeration listTextTypes() {

        Vector v = new Vector();
        v.addElement(VISUAL);
        v.addElement(LOGICAL);
        return v.elements();


    }

    /**
     * Sets the text orientation property.
     *
     * @param value The text orientation.
     * @exception PropertyVetoException Either the change was rejected or a listening object prohibited the change.
     */
    public void setTextOrientation(String value) throws PropertyVetoException{

        setEnumProperty(TEXT_ORIENTATION, value, listTextOrientations());

        if (eclSession != null) {

            ECLPSBIDIServices obj = eclSession.GetPS().GetPSBIDIServices();

            if (obj != null)
                try { obj.SetTextOrientation(value); } catch(Exception e) {e.printStackTrace();}

        }


    }

    /**
     * Retrieves the current text orientation property.
     *
     * @return The current text orientation.
     */
    public String getTextOrientation() {

        return getProperty(TEXT_ORIENTATION);

    }

    /**
     * Enumerates the possible text orientation values.
     *
     * @return The possible text orientation values
     */
    public static Enumeration listTextOrientations() {

        Vector v = new Vector();
        v.addElement(RIGHT_TO_LEFT);
        v.addElement(LEFT_TO_RIGHT);
        return v.elements();


    }


    /**
     * Sets the Thai display mode property.
     *
     * @param value The new mode.
     * @exception PropertyVetoException The property was vetoed by a listening object.
     */
    public void setThaiDisplayMode(int value) throws PropertyVetoException {

        // The int is stored as its decimal String and must be one of "1" to "5". For example, 5 is
        // stored as "5".
        setEnumProperty(THAI_DISPLAY_MODE, Integer.toString(value),
                        listThaiDisplayModes(), true);

        if (eclSession != null) {

            ECLPSTHAIServices obj = eclSession.GetPS().GetPSTHAIServices();

            if (obj != null)
                try { obj.SetThaiDisplayMode(value); } catch(Exception e) {}

        }

    }

    /**
     * Gets the Thai display mode property.
     *
     * @return The Thai display mode.
     */
    public int getThaiDisplayMode() {

        return getIntegerProperty(THAI_DISPLAY_MODE);

    }

    /**
     * Enumerates the possible Thai display modes.
     *
     * @return The possible Thai display modes.
     */
    public static Enumeration listThaiDisplayModes() {

        return ThaiDisplayModesMap().elements();

    }

    static Properties ThaiDisplayModesMap() {

        Properties paramMap = new Properties();

        paramMap.put("KEY_THAI_DISPLAY_MODE_5", THAI_MODE_5);
        paramMap.put("KEY_THAI_DISPLAY_MODE_4", THAI_MODE_4);
        paramMap.put("KEY_THAI_DISPLAY_MODE_3", THAI_MODE_3);
        paramMap.put("KEY_THAI_DISPLAY_MODE_2", THAI_MODE_2);
        paramMap.put("KEY_THAI_DISPLAY_MODE_1", THAI_MODE_1);

        return paramMap;


    }

    /**
     * Retrieves the name of the class of trace names.
     *
     * @return The base name for the trace.
     */
    public String getTraceName() {

        return TRACE_NAME;

    }

    /**
     * BIDI_MODE is not in the list in propertyChange, so changing it disposes the ECL session and,
     * when connected, restarts communication. The same holds for the text type display, cursor
     * direction and numeral shape display setters below.
     */
    public void setBIDIMode(String value) throws PropertyVetoException{

        setEnumProperty(BIDI_MODE, value, listBIDIModes());

    }

    public String getBIDIMode() {

        return getProperty(BIDI_MODE);

    }

    public void setTextTypeDisp(String value) throws PropertyVetoException {

        setEnumProperty(TEXT_TYPE_DISP, value, listTextTypesDisp());

    }

    public String getTextTypeDisp() {

        return getProperty(TEXT_TYPE_DISP);

    }

    public void setCursorDirection(String value) throws PropertyVetoException {

        setEnumProperty(CURSOR_DIRECTION, value, listCursorDirections());

    }

    public String getCursorDirection() {

        return getProperty(CURSOR_DIRECTION);

    }

    public void setNumeralShapeDisp(String value) throws PropertyVetoException {

        setEnumProperty(NUMERAL_SHAPE_DISP, value, listNumeralShapesDisp());

    }

    public String getNumeralShapeDisp() {

        return getProperty(NUMERAL_SHAPE_DISP);

    }

    public static Enumeration listTextTypesDisp() {

        Vector v = new Vector();
        v.addElement(VISUAL_DISP);
        v.addElement(LOGICAL_DISP);
        return v.elements();


    }

    public static Enumeration listCursorDirections() {

        Vector v = new Vector();
        v.addElement(CURSOR_LTR);
        v.addElement(CURSOR_RTL);
        return v.elements();

    }

    public static Enumeration listBIDIModes() {

        Vector v = new Vector();
        v.addElement(BIDI_MODE_ON);
        v.addElement(BIDI_MODE_OFF);
        return v.elements();

    }

    public static Enumeration listNumeralShapesDisp() {

        Vector v = new Vector();
        v.addElement(NOMINAL_DISP);
        v.addElement(NATIONAL_DISP);
        v.addElement(CONTEXTUAL_DISP);
        return v.elements();


    }

    public static Properties listScreenSizesNLS(String sessionType) {

        return translatePropertyKeys(screenSizesMap(sessionType));

    }

    public static Properties listCodePagesNLS(String sessionType) {

        return translatePropertyKeys(CodePage.codePagesMap(sessionType));

    }

    public static Properties listVTTerminalTypesNLS() {

        return translatePropertyKeys(VTTerminalTypesMap());

    }

    /**
     * Each message key is replaced by its text from the "hod" messages, and the value is kept. If
     * two keys translate to the same text, the one enumerated later overwrites the earlier.
     */
    private static Properties translatePropertyKeys(Properties srcList) {

        BaseEnvironment baseEnv = Environment.createEnvironment();
        Properties destList = new Properties();

        String key;

        for (Enumeration e = srcList.propertyNames(); e.hasMoreElements();) {

            key = (String) e.nextElement();


            destList.put(baseEnv.getMessage("hod", key), srcList.getProperty(key));
        }

        return destList;

    }

    /**
     *	Passes received transport data to the data stream of the presentation space.
     *
     * @param tl The transport event.
     */

    public synchronized void transportHandler(TransportEvent tl) {

        try {

            byte[] buffer;
            int length;

            // The buffer is copied, so changes the sender makes to its array later do not affect
            // the data already passed on. The length must not exceed the buffer's length.
            buffer = (byte[])tl.getBuffer().clone() ;
            length = tl.getLength();

            // Only receive events feed the data stream; send, start and stop events are ignored.
            if (tl.getType().equalsIgnoreCase(TRANSPORT_RECEIVE)) {

                short cb[] = new short[length];

                for (int i = 0; i < length; i++) {

                    // Java bytes are signed, so negative values are moved into 0..255. For
                    // example, byte -1 becomes 255 and -128 becomes 128.
                    cb[i] = (short)buffer[i];

                    if (cb[i] < 0) {
                        cb[i] += 256;
                    }
                }

                eclSession.GetPS().GetDS().receive(cb, 0, length);
                // Each received chunk is closed with endOfData, so the data stream treats it as
                // complete.
                eclSession.GetPS().GetDS().endOfData();

            }

        } catch (Throwable t) {
            // Anything thrown is passed on unchanged, checked exceptions included, without a
            // throws clause.
            throw rethrow(t);
        }

    }


    /**
     * Sets the transport listener passed to the ECL session.
     *
     * @param addListener The transport listener.
     */
    public synchronized void addTransportListener(com.ibm.eNetwork.beans.HOD.event.TransportListener addListener) {
        // Only one transport listener is kept, and a later call replaces it. getECLSession reads
        // it only when it creates a new ECL session.
        tl = addListener;
    }


    /**
     * Specifies the LUM port property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setLUMPort(int value) throws PropertyVetoException {

        setIntegerProperty(LUM_PORT, value);

    }

    /**
     * Retrieves the LUM port property.
     *
     * @return The port.
     */
    public int getLUMPort() {

        return getIntegerProperty(LUM_PORT);

    }

    /**
     * Specifies the Service Manager host property.
     *
     * @param value The new value for this property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setServiceMgrHost(String value) throws PropertyVetoException {

        setProperty(SERVICE_MGR_HOST, value);

    }

    /**
     * Retrieves the Service Manager host property.
     *
     * @return The service manager host.
     */
    public String getServiceMgrHost() {

        return getProperty(SERVICE_MGR_HOST);

    }

    /**
     * Specifies the LUM Licensing Method property.
     *
     * @param value The new value for the licensing method.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setLUMLicensing(String value) throws PropertyVetoException {

        setEnumProperty(LUM_LICENSING, value, listLUMLicensing());

    }

    /**
     * Retrieves the LUM Licensing Method property.
     *
     * @return The Licensing Method.
     */
    public String getLUMLicensing() {

        return getProperty(LUM_LICENSING);

    }

    /**
     * Enumerates the LUM licensing methods.
     *
     * @return The valid LUM licensing methods.
     */
    public static Enumeration listLUMLicensing() {

        return LUMLicensingMap().elements();

    }


    static Properties LUMLicensingMap() {

        Properties map = new Properties();

        map.put("HOD", "HOD");
        map.put("LUM", "LUM");

        return map;

    }

    /**
     * Specifies the LUM server property.
     *
     * @param value The new LUM server property.
     * @exception PropertyVetoException The value to be set is not valid.
     */
    public void setLUMServer(String value) throws PropertyVetoException {

        setProperty(LUM_SERVER, value);

    }

    /**
     * Retrieves the LUM server property.
     *
     * @return The LUM server property.
     */
    public String getLUMServer() {

        return getProperty(LUM_SERVER);

    }

    /**
     * Fixed number of HOD properties
     */
    public static final String SessionProperties[] = {
        SESSION_TYPE,
        CODE_PAGE,
        CICS_GW_CODE_PAGE,
        SCREEN_SIZE,
        PORT,
        HOST,
        TN_ENHANCED,
        SLP_ENABLED,
        SLP_AS400_NAME,
        SLP_SCOPE,
        SLP_THIS_SCOPE_ONLY,
        SLP_MAX_WAIT_TIME,
        LU_NAME,
        LUM_PORT,
        LUM_LICENSING,
        LUM_SERVER,
        SERVICE_MGR_HOST,
        WORKSTATION_ID,
        SESSION_NAME,
        SESSION_ID,
        SSL,
        SSL_TELNET_NEGOTIATED,
        SSL_SERVER_AUTHENTICATION,
        SSL_CERTIFICATE_PROVIDED,
        SSL_CERTIFICATE_URL,
        SSL_CERTIFICATE_REMEMBERED,
        SSL_CERTIFICATE_PROMPTED,
        NUM_FIELD_LOCK,
        AUTO_CONNECT,
        AUTO_RECONNECT,
        VT_TERMINAL_TYPE,
        VT_NEW_LINE,
        VT_BACKSPACE,
        VT_LOCAL_ECHO,
        VT_CURSOR,
        VT_KEYPAD,
        VT_AUTOWRAP,
        CICS_SERVER_NAME,
        NUMERAL_SHAPE,
        TEXT_TYPE,
        TEXT_ORIENTATION,
        SSL_CERTIFICATE_PASSWORD,
        HOST_GRAPHICS,
        GRAPHICS_CELL_SIZE,
        ENPTUI,
        VT_REVERSE_SCREEN,
        VT_ANS_BACK_MSG,
        THAI_DISPLAY_MODE,
        NUMERAL_SHAPE_DISP,
        TEXT_TYPE_DISP,
        BIDI_MODE,
        CURSOR_DIRECTION,
        SYM_SWAP_ENABLED,
        NUM_SWAP_ENABLED,
        HISTORY,
        HISTORY_SIZE,
        PRINT_DESTINATION,
        PRINT_FILE_NAME,
        PRINT_SEPARATE_FILES,
        PRINTER_NAME,
        PASTE_FIELD_WRAP,
        PASTE_LINE_WRAP,
        PASTE_TO_TRIMMED_AREA,
        PASTE_STOP_PRO_LINE,
        PASTE_TAB_OPTIONS,
        PASTE_TAB_COLUMNS,
        PASTE_TAB_SPACES,       
        COPY_ONLY_IF_TRIMMED,
        TRIM_RECT_SIZING_HANDLES,
        TRIM_RECT_REMAIN_AFTER
        
    };

    public void setSymmetricSwapEnabled(boolean value) throws PropertyVetoException {

        // The veto is caught and printed despite the throws clause. The live presentation space is
        // updated even when the property change was vetoed. setNumericSwapEnabled behaves the same
        // way.
        try { setBooleanProperty(SYM_SWAP_ENABLED, value); } catch(Exception  ee) { ee.printStackTrace(); }

        if(eclSession != null) {

            ECLPSBIDIServices obj = eclSession.GetPS().GetPSBIDIServices();

            if(obj != null)
                try { obj.setSymmetricSwap(value); } catch(Exception ee) {ee.printStackTrace(); }

        }

    }

    public boolean isSymmetricSwapEnabled() {

        return getBooleanProperty(SYM_SWAP_ENABLED);

    }

    public void setNumericSwapEnabled(boolean value) throws PropertyVetoException{

        try { setBooleanProperty(NUM_SWAP_ENABLED, value); } catch(Exception  ee) { ee.printStackTrace(); }

        if(eclSession != null) {

            ECLPSBIDIServices obj = eclSession.GetPS().GetPSBIDIServices();

            if(obj != null)
                try { obj.setNumericSwap(value); } catch(Exception ee) {ee.printStackTrace(); }

        }

    }

    public boolean isNumericSwapEnabled() {

        return getBooleanProperty(NUM_SWAP_ENABLED);

    }

    /**
     * Sends new environment variables to be used in a Telnet transmission.
     *
     * @param properties     Environment variables to be included in a future Telnet transmission.
     * @exception            ECLErr otherwise.
     */
    public void sendNewEnvironmentVariables(Properties properties) throws ECLErr {

        // Uses the current ECL session only; it does not create one as getECLSession() does.
        eclSession.sendNewEnvironmentVariables(properties);

    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows any Throwable, checked or not, without declaring it. The cast to T is erased at
        // run time, so no check or wrapping happens. The RuntimeException return type is never
        // produced; it lets callers write "throw rethrow(t)", so the compiler sees that the
        // calling method ends there.
        throw (T) thrown;
    }


}
