package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.util.Properties;
import java.util.Vector;

/**
 *  This is the class for the HOD terminal and emulation HOD bean.
 *
 * @see Screen
 * @see Session
 */
public class Terminal extends HostTerminal implements ColorRemapListener, BlinkRemapListener {

  /**
   * A fixed serialVersionUID keeps serialized Terminal instances readable after compatible class
   * changes. Changing it makes earlier serialized forms fail to deserialize.
   */
  static final long serialVersionUID = -8143314501259338836L;

  /**
   * The emulation <i>Session</i>
   */
  private     Session session;
  /**
   *  The <i>Screen</i> event sink
   */
  private     Screen screen;

  /**
   *  Initialize the color remap vector
   */
  private Vector colorRemapListeners = new Vector();

  /**
   *  trace facility name
   */
  private static final String TRACE_NAME = "Terminal";


  /**
   * Create the terminal bean and call the 'Screen.initAsBean' function.
   *
   * @see #Screen
   * @see #Screen.initAsBean
   */
  public Terminal() {
    // screen is assigned only in init(), so this line depends on init() having already run during
    // superclass construction. If it has not, screen is still null here and the call throws
    // NullPointerException.
    screen.initAsBean();
  }


  /**
   *  Handle the AutoConnect feature
   *
   * @param p  The <i>Terminal properties</i>
   *
   * @see #startCommunication
   */
  public Terminal(Properties p) throws java.beans.PropertyVetoException {
    // isAutoConnect() below reads session, which only init() assigns. The superclass constructor
    // must therefore have created the session before control returns here.
    super(p);
    // Communication starts only after the properties in p are applied and init() has wired the
    // session and screen together. The screen is therefore already listening for OIA, PS and GUI
    // events when the host connects.
    if(isAutoConnect())
      startCommunication();
  }

  /**
   * Enable the focus events, instantiate the 'Session' class 
   * and the 'Screen' bean, add a 'Property Change' listener to the Session bean, add the 'SendKey' listener to the 'SendKey' and 'Session' 
   * beans, add the 'OIA' listener to the 'Session' bean, add the 'PS' listener to the 'Session' bean, add the 'GUI' listener to the 'Session' bean.  
   * Set the layout of the <i>Session</i> and the host screen and add the 'Screen' bean to the terminal bean.
   *
   */
  protected void init() {
    // Terminal keeps no focus listeners of its own, because addFocusListener passes them to the
    // screen. This mask is what makes AWT deliver focus events to processFocusEvent at all.
    // Without it the terminal could take focus and never hand it on to the screen.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    session = new Session(this, properties);
    // The screen is created after the session and before any listener is added, because every add
    // below needs both objects to be non-null. The wiring runs both ways: the screen listens to
    // the session for property, OIA, PS and GUI events, and the session listens to the screen for
    // send-key events.
    screen = new Screen(this, properties);
    // Property Change
    session.addPropertyChangeListener(screen);
    // SendKey
    screen.addSendKeyListener(session);
    // OIA
    session.addOIAListener(screen);
    // PS
    session.addPSListener(screen);
    // GUI
    session.addGUIListener(screen);
    // Zero gaps and the Center slot make the screen fill the whole terminal.
    setLayout(new BorderLayout(0, 0));
    add("Center", screen);
  }

   /**
    * The blink remap model belongs to the screen; the terminal only passes it on.
    */
   public BlinkRemapModel getBlinkRemapModel(){
   		return screen.getBlinkRemapModel();
   }


   /**
   * Call the 'initDefaults' function to initialize the default 'Terminal properties'.
   *
   */
  protected Properties initDefaults() {
    // A single Properties holds both beans' defaults, because init() passes the terminal's
    // properties to both Session and Screen.
    return defaults();
  }



  /**
   * Return the default properties of the 'Terminal'
   *
   */
  public static Properties defaults() {
    // Static, so the defaults can be read without creating a terminal.
    return BeanUtil.combine(Screen.defaults(), Session.defaults());
  }


  /**
   * Call the 'session.dispose' and 'screen.dispose' functions to clear the attributes and removes
   * the reference of each object, and remove the SendKey, OIA, PS and GUI listener objects
   * from the sources.
   *
   * @see #com.ibm.eNetwork.beans.HOD.event.PSEvent
   */
  public void dispose() {
    // SendKey
    screen.removeSendKeyListener(session);
    // Removes the session-to-screen OIA link added in init(), before either bean is disposed.
    session.removeOIAListener(screen);
    // PS
    session.removePSListener(screen);
    // GUI
    session.removeGUIListener(screen);
    // By this point the send-key, OIA, PS and GUI links between the two beans are cut, so those
    // events cannot pass between them while they are disposed. The screen is disposed before the
    // session, and the superclass is disposed last.
    screen.dispose();
    session.dispose();
    super.dispose();
  }


  /**
   * Add a 'Veto Change' listener to the Session, and the 'Screen' beans.
   *
   * @param l  The <i>Veto Change</i> listener
   *
   */
  public void addVetoableChangeListener(VetoableChangeListener l) {
    // The same listener is registered on both beans, so it hears vetoable changes from either one.
    // removeVetoableChangeListener takes it off both again.
    session.addVetoableChangeListener(l);
    screen.addVetoableChangeListener(l);
  }


  /**
   * Remove the 'Veto Change' listener to the Session, and the 'Screen' beans.
   *
   * @param l  The <i>Veto Change</i> listener
   *
   */
  public void removeVetoableChangeListener(VetoableChangeListener l) {
    session.removeVetoableChangeListener(l);
    screen.removeVetoableChangeListener(l);
  }


  /**
   * Add a 'Property Change' listener to the Session, and the 'Screen' beans.
   *
   * @param l  The <i>Property Change</i> listener
   *
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    // The same listener is registered on both beans, so it receives property changes from either
    // one. removePropertyChangeListener takes it off both again.
    session.addPropertyChangeListener(l);
    screen.addPropertyChangeListener(l);
  }


  /**
   * Remove the 'Property Change' listener to the Session, and the 'Screen' beans.
   *
   * @param l  The <i>Property Change</i> listener
   *
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    session.removePropertyChangeListener(l);
    screen.removePropertyChangeListener(l);
  }


  /**
   * Add a Communication listener in the Session bean.
   *
   * @param l  The <i>Communication</i> listener
   *
   */
  public void addCommListener(CommListener l) {
    session.addCommListener(l);
  }


  /**
   * Add a 'OIA' listener in the Session bean.
   *
   * @param l  The <i>OIA</i> listener
   *
   * @see #com.ibm.eNetwork.beans.HOD.event.OIAEvent
   */
  public void addOIAListener(OIAListener l) {
    session.addOIAListener(l);
  }


  /**
   * Add a 'PS' listener in the Session bean.
   *
   * @param l  The <i>PS</i> listener
   *
   * @see #com.ibm.eNetwork.beans.HOD.event.PSEvent
   */
  public void addPSListener(PSListener l) {
    session.addPSListener(l);
  }


  /**
   * Add a 'GUI' listener in the Session bean.
   *
   * @param l  The <i>GUI</i> listener
   *
   * @see #com.ibm.eNetwork.beans.HOD.event.GUIEvent
   */
  public void addGUIListener(GUIListener l) {
    session.addGUIListener(l);
  }


  public void addTraceListener(TraceListener l) {
    super.addTraceListener(l);

    // As in setTraceLevel, the null checks allow registration while session or screen has not yet
    // been created. The superclass keeps the listener either way.
    if (session != null) {
      session.addTraceListener(l);
    }

    if (screen != null) {
      screen.addTraceListener(l);
    }
  }


  public void removeTraceListener(TraceListener l) {
    super.removeTraceListener(l);
    session.removeTraceListener(l);
    screen.removeTraceListener(l);
  }

  /**
   * Add a 'Transport' listener in the Session bean.
   *
   * @param l  The <i>Transport</i> listener
   *
   */
  public void addTransportListener(TransportListener l) {
    session.addTransportListener(l);
  }

  /**
   * Pass the OIA event to the 'screen.OIAEvent' function.
   *
   * @param evt  The <i>OIA</i> event
   *
   */
  public void OIAEvent(OIAEvent evt) {
    // OIA events reaching the terminal go to the screen, the same bean that receives session OIA
    // events through the listener added in init().
    screen.OIAEvent(evt);
  }


  /**
   * Remove the Communication listener in the Session bean.
   *
   * @param l  The <i>Communication</i> listener
   *
   */
  public void removeCommListener(CommListener l) {
    session.removeCommListener(l);
  }


  /**
   * Remove the 'OIA' listener in the Session bean.
   *
   * @param l  The <i>OIA</i> listener
   *
   * @see #com.ibm.eNetwork.beans.HOD.event.OIAEvent
   */
  public void removeOIAListener(OIAListener l) {
    session.removeOIAListener(l);
  }


  /**
   * Remove the 'PS' listener in the Session bean.
   *
   * @param l  The <i>PS</i> listener
   *
   * @see #com.ibm.eNetwork.beans.HOD.event.PSEvent
   */
  public void removePSListener(PSListener l) {
    session.removePSListener(l);
  }


  /**
   * Remove the 'GUI' listener in the Session bean.
   *
   * @param l  The <i>GUI</i> listener
   *
   */
  public void removeGUIListener(GUIListener l) {
    session.removeGUIListener(l);
  }


  /**
   * Start the communication of the Session bean.
   *
   * @see #isAutoConnect
   */
  public void startCommunication() {
    // The Properties constructor calls this when AutoConnect is set, so it must not depend on
    // anything set up after construction.
    session.startCommunication();
  }


  /**
   * Stop the communication of the Session bean.
   *
   * @see #isAutoConnect
   */
  public void stopCommunication() {
    session.stopCommunication();
  }


  /**
   * Set the 'HostGraphics' of the 'session.setHostGraphics' to the value of the flag which
   * indicates whether the system is using 'HostGraphics'.
   *
   * @param flag  The <i>HostGraphics</i> flag
   *
   */
  public void setHostGraphics(boolean flag) throws java.beans.PropertyVetoException {
    session.setHostGraphics(flag);
  }


  /**
   * Return the flag which indicates whether the system is using 'HostGraphics'.
   *
   */
  public boolean isHostGraphics() {
    return session.isHostGraphics();
  }


  /**
   * Set the 'GraphicsCellSize' of the 'session.setGraphicsCellSize' to the value of the 
   * 'GraphicsCellSize'.
   *
   * @param s  The <i>GraphicsCellSize</i> string
   *
   */
  public void setGraphicsCellSize(String s) throws java.beans.PropertyVetoException {
    session.setGraphicsCellSize(s);
  }


  /**
   * Return the value of the 'GraphicsCellSize'.
   *
   */
  public String getGraphicsCellSize() {
    return session.getGraphicsCellSize();
  }


  /**
   * Set the 'ENPTUI' of the 'session.setENPTUI' to the value of the flag which 
   * indicates whether the system is using the ENPTUI.
   *
   * @param flag  The <i>ENPTUI</i> flag
   *
   */
  public void setENPTUI(boolean flag) throws java.beans.PropertyVetoException {
    session.setENPTUI(flag);
  }


  /**
   * Return the flag which indicates whether the system is using the 'ENPTUI'.
   *
   */
  public boolean isENPTUI() {
    return session.isENPTUI();
  }


  /**
   * Return the 'AutoConnect' flag of the <i>Session</i> bean.
   *
   */
  public boolean isAutoConnect() {
    return session.isAutoConnect();
  }


  /**
   * Set the 'AutoConnect' flag of the <i>Session</i> bean to the value of the flag which 
   * indicates whether to connect automatically.
   *
   * @param flag  The <i>AutoConnect</i> flag
   *
   */
  public void setAutoConnect(boolean flag) throws java.beans.PropertyVetoException {
    session.setAutoConnect(flag);
  }


  /**
   * Return the 'AutoReconnect' flag of the Session bean.
   *
   */
  public boolean isAutoReconnect() {
    return session.isAutoReconnect();
  }


  /**
   * Set the 'AutoReconnect' flag of the Session bean to the value of the flag which indicates
   * whether to reconnect automatically.
   *
   * @param flag  The <i>AutoReconnect</i> flag
   *
   */
  public void setAutoReconnect(boolean flag) throws java.beans.PropertyVetoException {
    session.setAutoReconnect(flag);
  }


  /**
   * Return the 'CICSGWCodePage' value of the Session bean.
   *
   */
  public String getCICSGWCodePage() {
    return session.getCICSGWCodePage();
  }


  /**
   * Set the 'CICSGWCodePage' value of the Session bean to the value of the 'CICSGWCodePage'.
   *
   * @param cp  The <i>CICSGW Code Page</i>
   *
   */
  public void setCICSGWCodePage(String cp) throws java.beans.PropertyVetoException {
    session.setCICSGWCodePage(cp);
  }


  /**
   * Call the 'session.listCICSGWCodePages' function for which the beanInfo property editor will 
   * obtain the contents listing.
   *
   */
  public java.util.Enumeration listCICSGWCodePages() {
    // Does not depend on this instance's session; it calls the static Session method.
    return Session.listCICSGWCodePages();
  }


  /**
   * Return the 'CICSServerName' value of the 'Session' bean.
   *
   */
  public String getCICSServerName() {
    return session.getCICSServerName();
  }


  /**
   * Set the 'CICSServerName' value of the Session bean t the value of 'CICSServerName'.
   *
   * @param cs  The <i>CICS Server Name</i>
   *
   */
  public void setCICSServerName(String cs) throws java.beans.PropertyVetoException {
    session.setCICSServerName(cs);
  }


  /**
   * Return the 'CodePage' value of the Session bean.
   *
   */
  public String getCodePage() {
    return session.getCodePage();
  }


  /**
   * Set the 'CodePage' value of the Session bean and of the 
   * Screen bean to the value of 'cp'.
   *
   * @param cp  The <i>Code Page</i>
   *
   */
  public void setCodePage(String cp) throws java.beans.PropertyVetoException {
    // The session is updated first. If the session vetoes, the exception leaves the screen on its
    // old code page. If the screen vetoes after the session accepted, the two beans hold different
    // code pages.
    session.setCodePage(cp);
    screen.setCodePage(cp);
  }


  /**
   * Call the 'session.listCodePages' function for which the beanInfo property editor will 
   * obtain the contents listing.
   *
   */
  public java.util.Enumeration listCodePages() {
    // The list depends on the session's current type, so it can change after setSessionType. Use
    // the static listCodePages(String) to list the code pages for a given type.
    return Session.listCodePages(session.getSessionType());
  }


  /**
   * Call the 'session.listCodePages' function with a 'type' for which the beanInfo 
   * property editor will obtain the contents listing.
   *
   * @param type  The <i>Session Type</i>
   *
   */
  public static java.util.Enumeration listCodePages(String type) {
    return Session.listCodePages(type);
  }


  /**
   * Return the 'CommStarted' flag of the Session bean.
   *
   */
  public boolean isCommStarted() {
    return session.isCommStarted();
  }


  /**
   * Return the 'DeviceNameReady' flag of the Session bean.
   *
   */
  public boolean isDeviceNameReady() {
    return session.isDeviceNameReady();
  }


  /**
   * Return the 'WorkstationIDReady' flag of the Session bean.
   *
   */
  public boolean isWorkstationIDReady() {
    return session.isWorkstationIDReady();
  }


  /**
   * Return the 'getDeviceName' value of the Session bean.
   *
   */
  public String getDeviceName() {
    return session.getDeviceName();
  }


  /**
   * Return the 'CommStatus' value of the Session bean.
   *
   */
  public int getCommStatus() {
    // The value comes only from the session. setCommStatus below discards its argument, so this
    // property cannot be changed through the terminal.
    return session.getCommStatus();
  }


  /**
   * Has no effect.
   */
  public void setCommStatus(int s) {}


  /**
   * Return the 'Host' value of the Session bean.
   *
   */
  public String getHost() {
    return session.getHost();
  }


  /**
   * Set the 'Host' value of the <i>Session</i> bean to the value of the 'Host'.
   *
   * @param h  The Host
   *
   */
  public void setHost(String h) throws java.beans.PropertyVetoException {
    session.setHost(h);
  }


  /**
   * Return the 'Port' value of the <i>Session</i> bean.
   *
   */
  public int getPort() {
    return session.getPort();
  }


  /**
   * Set the 'Port' value of the <i>Session</i> bean to the value of the 'Port'.
   *
   * @param port  The <i>Port</i>
   *
   */
  public void setPort(int port) throws java.beans.PropertyVetoException {
    session.setPort(port);
  }


  /**
   * Return the 'TNEnhanced' flag of the <i>Session</i> bean.
   *
   */
  public boolean isTNEnhanced() {
    return session.isTNEnhanced();
  }


  /**
   * Set the 'TNEnhanced' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>TNEnhanced</i> flag
   *
   */
  public void setTNEnhanced(boolean flag) throws java.beans.PropertyVetoException {
    session.setTNEnhanced(flag);
  }


  /**
   * Return the 'LUName' value of the <i>Session</i> bean.
   *
   */
  public String getLUName() {
    return session.getLUName();
  }


  /**
   * Set the 'LUName' value of the <i>Session</i> bean to the value of the 'LUName'.
   *
   * @param ln  The <i>LU Name</i>
   *
   */
  public void setLUName(String ln) throws java.beans.PropertyVetoException {
    session.setLUName(ln);
  }


  /**
   * Return the 'WorkstationID' value of the <i>Session</i> bean.
   *
   */
  public String getWorkstationID() {
    return session.getWorkstationID();
  }


  /**
   * Set the 'WorkstationID' value of the <i>Session</i> bean to the value of the 'WorkstationID'.
   *
   * @param id  The <i>Workstation ID</i>
   *
   */
  public void setWorkstationID(String id) throws java.beans.PropertyVetoException {
    session.setWorkstationID(id);
  }


  /**
   * Return the 'SessionName' value of the <i>Session</i> bean.
   *
   */
  public String getSessionName() {
    return session.getSessionName();
  }


  /**
   * Set the 'SessionName' value of the <i>Session</i> bean to the value of the 'SessionName'.
   *
   * @param sn  The <i>Session Name</i>
   *
   */
  public void setSessionName(String sn) throws java.beans.PropertyVetoException {
    session.setSessionName(sn);
  }


  /**
   * Return the 'SessionID' value of the <i>Session</i> bean.
   *
   */
  public String getSessionID() {
    return session.getSessionID();
  }


  /**
   * Set the 'SessionID' value of the <i>Session</i> bean to the value of the 'SessionID'.
   *
   * @param si  The <i>Session ID</i>
   *
   */
  public void setSessionID(String si) throws java.beans.PropertyVetoException {
    session.setSessionID(si);
  }


  /**
   * Return the 'ScreenSize' value of the <i>Session</i> bean.
   *
   */
  public String getScreenSize() {
    return session.getScreenSize();
  }


  /**
   * Set the 'ScreenSize' value of the <i>Session</i> bean to the value of the 'ScreenSize'.
   *
   * @param size  The <i>Screen Size</i>
   *
   */
  public void setScreenSize(String size) throws java.beans.PropertyVetoException {
    session.setScreenSize(size);
  }


  /**
   * Call the 'session.listScreenSizes' function for which the beanInfo property editor 
   * will obtain the contents listing.
   *
   */
  public java.util.Enumeration listScreenSizes() {
    // Depends on the session's current type, like listCodePages(). listScreenSizes(String) takes
    // the type explicitly.
    return Session.listScreenSizes(session.getSessionType());
  }


  /**
   * Call the 'session.listScreenSizes' function with a 'type' for which the beanInfo 
   * property editor will obtain the contents listing.
   *
   * @param type  The <i>Session Type</i>
   *
   */
  public java.util.Enumeration listScreenSizes(String type) {
    return Session.listScreenSizes(type);
  }


  /**
   * Return the 'SessionType' value of the <i>Session</i> bean.
   *
   */
  public String getSessionType() {
    return session.getSessionType();
  }


  /**
   * Set the 'SessionType' value of the <i>Session</i> bean to the value of the 'SessionType'.
   *
   * @param type  The <i>Session Type</i>
   *
   */
  public void setSessionType(String type) throws java.beans.PropertyVetoException {
    session.setSessionType(type);
  }


  /**
   * Return the 'SSL' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSSL() {
    return session.isSSL();
  }


  /**
   * Set the 'SSL' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session SSL</i> flag
   *
   */
  public void setSSL(boolean flag) throws java.beans.PropertyVetoException {
    session.setSSL(flag);
  }


  /**
   * Return the 'SSLTelnetNegotiated' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSSLTelnetNegotiated() {
    return session.isSSLTelnetNegotiated();
  }


  /**
   * Set the 'SSLTelnetNegotiated' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session SSLTelnetNegotiated</i> flag
   *
   */
  public void setSSLTelnetNegotiated(boolean flag) throws java.beans.PropertyVetoException {
    session.setSSLTelnetNegotiated(flag);
  }


  /**
   *  Return the 'SSLServerAuthentication' flag of the <i>Session</i> bean.
   */
  public boolean isSSLServerAuthentication() {
    return session.isSSLServerAuthentication();
  }


  /**
   * Set the 'SSLServerAuthentication' flag of the <i>Session</i> bean
   * to the value of the 'flag'.
   *
   * @param flag  The <i>Session SSLServerAuthentication</i> flag
   *
   */
  public void setSSLServerAuthentication(boolean flag) throws java.beans.PropertyVetoException {
    session.setSSLServerAuthentication(flag);
  }


  /**
   * Return the 'SSLCertificateProvided' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSSLCertificateProvided() {
    return session.isSSLCertificateProvided();
  }


  /**
   * Set the 'SSLCertificateProvided' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session SSLCertificateProvided</i> flag
   *
   */
  public void setSSLCertificateProvided(boolean flag) throws java.beans.PropertyVetoException {
    session.setSSLCertificateProvided(flag);
  }


  /**
   * Return the 'SSLCertificateURL' value of the <i>Session</i> bean.
   *
   */
  public String getSSLCertificateURL() {
    return session.getSSLCertificateURL();
  }


  /**
   * Set the 'SSLCertificateURL' value of the <i>Session</i> bean to the value of the 'URL'.
   *
   * @param URL  The <i>Session SSLCertificateURL</i>
   *
   */
  public void setSSLCertificateURL(String URL) throws java.beans.PropertyVetoException {
    session.setSSLCertificateURL(URL);
  }


  /**
   * Set the 'SSLCertificatePassword' value of the <i>Session</i> bean to the value of the password of the certificate location.
   *
   * @param password  The Certificate Password
   *
   */
  public void setSSLCertificatePassword(String password) throws java.beans.PropertyVetoException {
    session.setSSLCertificatePassword(password);
  }


  /**
   * Return the 'SSLCertificatePassword' value of the <i>Session</i> bean.
   *
   */
  public String getSSLCertificatePassword() {
    return session.getSSLCertificatePassword();
  }


  /**
   * Return the 'SSLCertificateRemembered' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSSLCertificateRemembered() {
    return session.isSSLCertificateRemembered();
  }


  /**
   * Set the 'SSLCertificateRemembered' flag of the <i>Session</i> bean to the value of the 
   * 'flag'.
   *
   * @param flag  The <i>Session SSLCertificateRemembered</i> flag
   *
   */
  public void setSSLCertificateRemembered(boolean flag) throws java.beans.PropertyVetoException {
    session.setSSLCertificateRemembered(flag);
  }

  public void setSSLCertificatePrompted(boolean flag) throws java.beans.PropertyVetoException {
    session.setSSLCertificatePrompted(flag);
  }

  public boolean isSSLCertificatePrompted() {
    return session.isSSLCertificatePrompted();
  }

  /**
   * Return the 'VTAutowrap' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTAutowrap() {
    return session.isVTAutowrap();
  }


  /**
   * Set the 'VTAutowrap' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTAutowrap</i> flag
   *
   */
  public void setVTAutowrap(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTAutowrap(flag);
  }


  /**
   * Return the 'VTReverseScreen' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTReverseScreen() {
    return session.isVTReverseScreen();
  }


  /**
   * Set the 'VTReverseScreen' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTReverseScreen</i> flag
   *
   */
  public void setVTReverseScreen(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTReverseScreen(flag);
  }


  /**
   * Return the 'VTBackspace' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTBackspace() {
    return session.isVTBackspace();
  }


  /**
   * Set the 'VTBackspace' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTBackspace</i> flag
   *
   */
  public void setVTBackspace(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTBackspace(flag);
  }


  /**
   * Return the 'VTCursor' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTCursor() {
    return session.isVTCursor();
  }


  /**
   * Set the 'VTCursor' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTCursor</i> flag
   *
   */
  public void setVTCursor(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTCursor(flag);
  }


  /**
   * Return the 'VTKeypad' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTKeypad() {
    return session.isVTKeypad();
  }


  /**
   * Set the 'VTKeypad' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTKeypad</i> flag
   *
   */
  public void setVTKeypad(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTKeypad(flag);
  }


  /**
   * Return the 'VTLocalEcho' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTLocalEcho() {
    return session.isVTLocalEcho();
  }


  /**
   * Set the 'VTLocalEcho' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTLocalEcho</i> flag
   *
   */
  public void setVTLocalEcho(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTLocalEcho(flag);
  }


  /**
   * Return the 'VTNewLine' flag of the <i>Session</i> bean.
   *
   */
  public boolean isVTNewLine() {
    return session.isVTNewLine();
  }


  /**
   * Set the 'VTNewLine' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session VTNewLine</i> flag
   *
   */
  public void setVTNewLine(boolean flag) throws java.beans.PropertyVetoException {
    session.setVTNewLine(flag);
  }


  /**
   * Return the 'VTAnswerBackMsg' value of the <i>Session</i> bean.
   *
   */
  public String getVTAnswerBackMsg() {
    return session.getVTAnswerBackMsg();
  }


  /**
   * Set the 'VTAnswerBackMsg' value of the <i>Session</i> bean to the value of the 'AnswerBackMsg'.
   *
   * @param ab  The <i>Answer Back Msg</i>
   *
   */
  public void setVTAnswerBackMsg(String ab) throws java.beans.PropertyVetoException {
    session.setVTAnswerBackMsg(ab);
  }


  /**
   * Return the 'VTTerminalType' value of the <i>Session</i> bean.
   *
   */
  public String getVTTerminalType() {
    return session.getVTTerminalType();
  }


  /**
   * Set the 'VTTerminalType' value of the <i>Session</i> bean to the value of the 'TerminalType'.
   *
   * @param tt  The <i>Terminal Type</i>
   *
   */
  public void setVTTerminalType(String tt) throws java.beans.PropertyVetoException {
    session.setVTTerminalType(tt);
  }


  /**
   * Call the 'Session.listVTTerminalTypes' function for which the beanInfo property 
   * editor will obtain the contents listing.
   *
   */
  public static java.util.Enumeration listVTTerminalTypes() {
    return Session.listVTTerminalTypes();
  }


  /**
   * Return the 'PrintDestination' flag of the <i>Session</i> bean.
   *
   */
  public boolean isPrintDestination() {
    return session.isPrintDestination();
  }


  /**
   * Set the 'PrintDestination' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Print Destination</i> flag
   *
   */
  public void setPrintDestination(boolean flag) throws java.beans.PropertyVetoException {
    session.setPrintDestination(flag);
  }


  /**
   * Return the 'SeparateFiles' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSeparateFiles() {
    return session.isSeparateFiles();
  }


  /**
   * Set the 'SeparateFiles' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Separate Files</i> flag
   *
   */
  public void setSeparateFiles(boolean flag) throws java.beans.PropertyVetoException {
    session.setSeparateFiles(flag);
  }


  /**
   * Return the 'PrintFileName' value of the <i>Session</i> bean.
   *
   */
  public String getPrintFileName() {
    return session.getPrintFileName();
  }


  /**
   * Set the 'PrintFileName' value of the <i>Session</i> bean to the value of 
   * the 'PrinterFileName'.
   *
   * @param pf  The <i>Printer File Name</i>
   *
   */
  public void setPrintFileName(String pf) throws java.beans.PropertyVetoException {
    session.setPrintFileName(pf);
  }


  /**
   * Return the 'PrinterName' value of the <i>Session</i> bean.
   *
   */
  public String getPrinterName() {
    return session.getPrinterName();
  }


  /**
   * Set the 'PrinterName' value of the <i>Session</i> bean to the value of 
   * the 'PrinterName'.
   *
   * @param pn  The <i>Printer Name</i>
   *
   */
  public void setPrinterName(String pn) throws java.beans.PropertyVetoException {
    session.setPrinterName(pn);
  }


  /**
   * Return the 'History' flag of the <i>Session</i> bean.
   *
   */
  public boolean isHistory() {
    return session.isHistory();
  }


  /**
   * Set the 'History' value of the <i>Session</i> bean to the value of the 'History'.
   *
   * @param h  The <i>History</i>
   *
   */
  public void setHistory(boolean h) throws java.beans.PropertyVetoException {
    session.setHistory(h);
  }


  /**
   * Return the 'HistorySize' value of the <i>Session</i> bean.
   *
   */
  public String getHistorySize() {
    return session.getHistorySize();
  }


  /**
   * Set the 'HistorySize' value of the <i>Session</i> bean to the value of 
   * the 'HistorySize'.
   *
   * @param hs  The <i>History Size</i>
   *
   */
  public void setHistorySize(String hs) throws java.beans.PropertyVetoException {
    session.setHistorySize(hs);
  }


  /**
   * Call the 'session.listHistorySizes' function for which the beanInfo property of 
   * 'HistorySize' will obtain the content listing.
   *
   */
  public java.util.Enumeration listHistorySizes() {
    // Sizes are listed for the session's current type.
    return session.listHistorySizes(session.getSessionType());
  }


  /**
   * Set the 'session.setNumeralShape' value to the value of 'NumeralShape'.
   *
   * @param ns  The <i>Numeral Shape</i>
   *
   */
  public void setNumeralShape(String ns) throws java.beans.PropertyVetoException {
    session.setNumeralShape(ns);
  }


  /**
   * Return the 'Session.getNumeralShape' value.
   *
   */
  public String getNumeralShape() {
    return session.getNumeralShape();
  }


  /**
   * Set the 'NumericFieldLock' value of the 'session.setNumericFieldLock' to the value of 
   * the 'NumericFieldLock'.
   *
   * @param nfl  The <i>Numeric Field Lock</i>
   *
   */
  public void setNumericFieldLock(boolean nfl) throws java.beans.PropertyVetoException {
    session.setNumericFieldLock(nfl);
  }


  /**
   * Return the 'Session.isNumericFieldLock' value.
   *
   */
  public boolean isNumericFieldLock() {
    return session.isNumericFieldLock();
  }


  /**
   * Call the 'numeralShapes' function for which the beanInfo property of 
   * 'NumeralShape' will obtain the content listing.
   *
   */
  public java.util.Enumeration listNumeralShapes() {
    return Session.listNumeralShapes();
  }


  /**
   * Set the 'TextType' value of the 'Session.setTextType' to the value of 
   * the 'Type'.
   *
   * @param type  The <i>Text Type</i>
   *
   */
  public void setTextType(String type) throws java.beans.PropertyVetoException {
    session.setTextType(type);
  }


  /**
   * Return the 'Session.getTextType' value.
   *
   */
  public String getTextType() {
    return session.getTextType();
  }
  
    public java.util.Enumeration listTextTypes() {
		return Session.listTextTypes();
    }
   public void setTextOrientation(String orientation) throws java.beans.PropertyVetoException {
		session.setTextOrientation(orientation);
    }
    
   public String getTextOrientation() {
		return session.getTextOrientation();
   }

   public java.util.Enumeration listTextOrientations() {
		return Session.listTextOrientations();
   }
   
   public void setBIDIMode(String mode) throws java.beans.PropertyVetoException {
		session.setBIDIMode(mode);
   }
   public String getBIDIMode() {
		return session.getBIDIMode();
  } 
  
  public void setTextTypeDisp(String direction) throws java.beans.PropertyVetoException {
		session.setTextTypeDisp(direction);
  }
  public String getTextTypeDisp() {
		return session.getTextTypeDisp();
  }
  
  public void setCursorDirection(String orientation) throws java.beans.PropertyVetoException {
		session.setCursorDirection(orientation);
  }
  
  public String getCursorDirection() {
		return session.getCursorDirection();
  }
  
  public void setNumeralShapeDisp(String shape) throws java.beans.PropertyVetoException {
		session.setNumeralShapeDisp(shape);
  }

  public String getNumeralShapeDisp() {
		return session.getNumeralShapeDisp();
  }

  public java.util.Enumeration listTextTypesDisp() {
		return Session.listTextTypesDisp();
  }

  public java.util.Enumeration listCursorDirections() {
		return Session.listCursorDirections();
  }   

  public java.util.Enumeration listBIDIModes() {
		return Session.listBIDIModes();
  } 
    
  /**
   * Call the 'Session.listNumeralShapesDisp' function for which the beanInfo property of 
   * 'NumeralShapeDisp' will obtain the content listing.
   *
   */
  public java.util.Enumeration listNumeralShapesDisp() {
		return Session.listNumeralShapesDisp();
   } 
	
	public java.util.Enumeration listThaiDisplayModes() {
		return Session.listThaiDisplayModes();
	}

  /**
   * Set the 'ThaiDisplayMode' value of the 'Session.setThaiDisplayMode' to the value of 
   * the 'mode'.
   *
   * @param mode  The <i>Thai Display Mode</i>
   *
   */  

	public void setThaiDisplayMode(int mode) throws java.beans.PropertyVetoException {
		session.setThaiDisplayMode(mode);
	}
    
  /**
   * Return the 'Session.getThaiDisplayMode' value
   *
   */  

	public int getThaiDisplayMode() {
		return session.getThaiDisplayMode();
	}

  /**
   * Return the 'SLPEnabled' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSLPEnabled() {
    return session.isSLPEnabled();
  }


  /**
   * Set the 'SLPEnabled' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session SLPEnabled</i> flag
   *
   */
  public void setSLPEnabled(boolean flag) throws java.beans.PropertyVetoException {
    session.setSLPEnabled(flag);
  }


  /**
   * Set the 'SLPAS400Name' value of the <i>Session</i> bean to the value of 
   * the 'SLPAS400Name'.
   *
   * @param an  The <i>SLPAS400Name</i>
   *
   */
  public void setSLPAS400Name(String an) throws java.beans.PropertyVetoException {
    session.setSLPAS400Name(an);
  }


  /**
   * Return the 'SLPAS400Name' value of the <i>Session</i> bean.
   *
   */
  public String getSLPAS400Name() {
    return session.getSLPAS400Name();
  }


  /**
   * Set the 'SLPScope' value of the <i>Session</i> bean to the value of 
   * the 'SLPScope'.
   *
   * @param s  The <i>SLPScope</i>
   *
   */
  public void setSLPScope(String s) throws java.beans.PropertyVetoException {
    session.setSLPScope(s);
  }


  /**
   * Return the 'SLPScope' value of the <i>Session</i> bean.
   *
   */
  public String getSLPScope() {
    return session.getSLPScope();
  }


  /**
   * Return the 'SLPThisScopeOnly' flag of the <i>Session</i> bean.
   *
   */
  public boolean isSLPThisScopeOnly() {
    return session.isSLPThisScopeOnly();
  }


  /**
   * Set the 'SLPThisScopeOnly' flag of the <i>Session</i> bean to the value of the 'flag'.
   *
   * @param flag  The <i>Session SLPThisScopeOnly</i> flag
   */
  public void setSLPThisScopeOnly(boolean flag) throws java.beans.PropertyVetoException {
    session.setSLPThisScopeOnly(flag);
  }


  /**
   * Return the 'SLPMaxWaitTime' value of the 'Session.getSLPMaxWaitTime'
   *
   */
  public int getSLPMaxWaitTime() {
    return session.getSLPMaxWaitTime();
  }


  /**
   * Set the 'SLPMaxWaitTime' value to the value of 'session.setSLPMaxWaitTime'.
   *
   * @param t  The <i>SLPMaxWaitTime</i>
   *
   */
  public void setSLPMaxWaitTime(int t) throws java.beans.PropertyVetoException {
    session.setSLPMaxWaitTime(t);
  }


  /**
   * Set the 'PasteFieldWrap' flag value to the value of 'session.setPasteFieldWrap'.
   *
   * @param flag  The <i>PasteFieldWrap</i>
   *
   */
  public void setPasteFieldWrap(boolean flag) throws java.beans.PropertyVetoException {
    session.setPasteFieldWrap(flag);
  }


  /**
   * Return the 'PasteFieldWrap' flag.
   *
   */
  public boolean isPasteFieldWrap() {
    return session.isPasteFieldWrap();
  }


  /**
   * Set the 'PasteLineWrap' flag value to the value of the 'session.setPasteLineWrap'.
   *
   * @param flag  The <i>PasteLineWrap</i>
   *
   */
  public void setPasteLineWrap(boolean flag) throws java.beans.PropertyVetoException {
    session.setPasteLineWrap(flag);
  }


  /**
   * Return the 'PasteLineWrap' flag value
   *
   */
  public boolean isPasteLineWrap() {
    return session.isPasteLineWrap();
  }


  /**
   * Set the 'PasteToTrimmedArea' flag value to the value of the 'session.setPasteToTrimmedArea'.
   *
   * @param flag  The <i>PasteToTrimmedArea</i>
   *
   */
  public void setPasteToTrimmedArea(boolean flag) throws java.beans.PropertyVetoException {
    session.setPasteToTrimmedArea(flag);
  }


  /**
   * Return the 'PasteToTrimmedArea' flag value.
   *
   */
  public boolean isPasteToTrimmedArea() {
    return session.isPasteToTrimmedArea();
  }


  /**
   * Set the 'PasteStopAtProtectedLine' flag value to the value of the 'session.setPasteStopAtProtectedLine'.
   *
   * @param flag  The <i>PasteStopAtProtectedLine</i>
   *
   */
  public void setPasteStopAtProtectedLine(boolean flag) throws java.beans.PropertyVetoException {
    session.setPasteStopAtProtectedLine(flag);
  }


  /**
   * Return the 'PasteStopAtProtectedLine' flag value.
   *
   */
  public boolean isPasteStopAtProtectedLine() {
    return session.isPasteStopAtProtectedLine();
  }


  /**
   * Set the 'PasteTabOptions' value to the value of 'session.setPasteTabOptions'.
   *
   * @param s  The <i>PasteTabOptions</i>
   *
   */
  public void setPasteTabOptions(String s) throws java.beans.PropertyVetoException {
    session.setPasteTabOptions(s);
  }


  /**
   * Return the 'PasteTabOptions' value.
   *
   */
  public String getPasteTabOptions() {
    return session.getPasteTabOptions();
  }


  /**
   * Return the list of 'PasteTabOptions'.
   *
   */
  public java.util.Enumeration listPasteTabOptions() {
    return session.listPasteTabOptions();
  }


  /**
   * Set the 'PasteTabColumns' value to the value of 'session.setPasteTabColumns'.
   *
   * @param t  The <i>PasteTabColumns</i>
   *
   */
  public void setPasteTabColumns(int t) throws java.beans.PropertyVetoException {
    session.setPasteTabColumns(t);
  }


  /**
   * Return the 'PasteTabColumns' value of the 'session.getPasteTabColumns'
   *
   */
  public int getPasteTabColumns() {
    return session.getPasteTabColumns();
  }


  /**
   * Set the 'PasteTabSpaces' value to the value of 'session.setPasteTabSpaces'.
   *
   * @param s  The <i>PasteTabSpaces</i>
   *
   */
  public void setPasteTabSpaces(int s) throws java.beans.PropertyVetoException {
    session.setPasteTabSpaces(s);
  }


  /**
   * Return the 'PasteTabSpaces' value.
   *
   */
  public int getPasteTabSpaces() {
    return session.getPasteTabSpaces();
  }


  /**
   * Set the 'CopyOnlyIfTrimmed' value to the value of 'session.setCopyOnlyIfTrimmed'.
   *
   * @param flag  The <i>CopyOnlyIfTrimmed</i>
   *
   */
  public void setCopyOnlyIfTrimmed(boolean flag) throws java.beans.PropertyVetoException {
    session.setCopyOnlyIfTrimmed(flag);
  }


  /**
   * Return the 'CopyOnlyIfTrimmed' value.
   *
   */
  public boolean isCopyOnlyIfTrimmed() {
    return session.isCopyOnlyIfTrimmed();
  }


  /**
   * Set the 'TrimRectSizingHandles' value to the value of 'session.setTrimRectSizingHandles'.
   *
   * @param flag  The <i>TrimRectSizingHandles</i>
   *
   */
  public void setTrimRectSizingHandles(boolean flag) throws java.beans.PropertyVetoException {
    session.setTrimRectSizingHandles(flag);
  }


  /**
   * Return the 'TrimRectSizingHandles' value.
   *
   */
  public boolean isTrimRectSizingHandles() {
    return session.isTrimRectSizingHandles();
  }


  /**
   * Set the 'TrimRectRemainAfter' value to the value of 'session.setTrimRectRemainAfterEdit'.
   *
   * @param flag  The <i>TrimRectRemainAfter</i>
   *
   */
  public void setTrimRectRemainAfterEdit(boolean flag) throws java.beans.PropertyVetoException {
    session.setTrimRectRemainAfterEdit(flag);
  }


  /**
   * Return the value of 'TrimRectRemainAfter'.
   *
   */
  public boolean isTrimRectRemainAfterEdit() {
    return session.isTrimRectRemainAfterEdit();
  }


  /**
   * Set the 'FontName' to the value of 'screen.setFontName'.
   *
   * @param name  The <i>FontName</i>
   *
   */
  public void setFontName(String name) throws java.beans.PropertyVetoException {
    screen.setFontName(name);
  }


  /**
   * Return the value of 'FontName'.
   *
   */
  public String getFontName() {
    return screen.getFontName();
  }


  /**
   * Call the 'screen.listFontNames' function for which the beanInfo property of 
   * 'FontName' will obtain the content listing.
   *
   */
  public static java.util.Enumeration listFontNames(String name) {
    // Static; the name argument is passed through to Screen unchanged.
    return Screen.listFontNames(name);
  }


  /**
   * Set the 'FontSize' to the value of the 'screen.setFontSize'.
   *
   * @param size  The <i>FontSize</i>
   *
   */
  public void setFontSize(int size) throws java.beans.PropertyVetoException {
    screen.setFontSize(size);
  }


  /**
   * Return the value of 'FontSize'.
   *
   */
  public int getFontSize() {
    return screen.getFontSize();
  }


  /**
   * Set the 'FontStyle' to the value of the 'screen.setFontStyle'.
   *
   * @param style  The <i>FontStyle</i>
   *
   */
  public void setFontStyle(int style) throws java.beans.PropertyVetoException {
    screen.setFontStyle(style);
  }


  /**
   * Return the value of 'FontStyle'.
   *
   */
  public int getFontStyle() {
    return screen.getFontStyle();
  }


  /**
   * Call the 'screen.listFontStyles' function for which the beanInfo property of 
   * 'FontStyle' will obtain the content listing.
   *
   */
  public static java.util.Enumeration listFontStyles() {
    return Screen.listFontStyles();
  }


  /**
   * Return the 'Screen.fontStyleMap'.
   *
   */
  static Properties fontStyleMap() {
    // Package-private. It returns the screen's font style map directly.
    return Screen.fontStyleMap();
  }


  /**
   * Set the 'FontSizeBounded' flag to the value of the 'screen.setFontSizeBounded'.
   *
   * @param flag  The <i>FontSizeBounded</i>
   *
   */
  public void setFontSizeBounded(boolean flag) throws java.beans.PropertyVetoException {
    screen.setFontSizeBounded(flag);
  }


  /**
   * Return the 'FontSizeBounded' flag value of the 'screen.isFontSizeBounded'.
   *
   */
  public boolean isFontSizeBounded() {
    return screen.isFontSizeBounded();
  }


  /**
   * Set the '3D' flag value to the value of the 'screen.set3D'.
   *
   * @param flag  The <i>3D</i>
   *
   */
  public void set3D(boolean flag) throws java.beans.PropertyVetoException {
    screen.set3D(flag);
  }


  /**
   * Return the '3D' flag value.
   *
   */
  public boolean is3D() {
    return screen.is3D();
  }


  /**
   * Set the 'AccessibilityEnabled' flag value to the value of the 'screen.setAccessibilityEnabled'.
   *
   * @param flag  The <i>AccessibilityEnabled</i>
   *
   */
  public void setAccessibilityEnabled(boolean flag) throws java.beans.PropertyVetoException {
    screen.setAccessibilityEnabled(flag);
  }


  /**
   * Return the 'AccessibilityEnabled' flag value.
   *
   */
  public boolean isAccessibilityEnabled() {
    return screen.isAccessibilityEnabled();
  }


  /**
   * Set the 'OIAVisible' flag value to the value of the 'screen.setOIAVisible'.
   *
   * @param flag  The <i>OIAVisible</i>
   *
   */
  public void setOIAVisible(boolean flag) throws java.beans.PropertyVetoException {
    screen.setOIAVisible(flag);
  }


  /**
   * Return the 'OIAVisible' flag value.
   *
   */
  public boolean isOIAVisible() {
    return screen.isOIAVisible();
  }


  /**
   * Set the 'DBCSInputVisible' flag value to the value of the 'screen.setDBCSInputVisible'.
   *
   * @param flag  The <i>DBCSInputVisible</i>
   *
   */
  public void setDBCSInputVisible(boolean flag) throws java.beans.PropertyVetoException {
    screen.setDBCSInputVisible(flag);
  }


  /**
   * Return the 'DBCSInputVisible' flag value.
   *
   */
  public boolean isDBCSInputVisible() {
    return screen.isDBCSInputVisible();
  }


  /**
   * Set the 'AutoFontSize' flag value to the value of the 'screen.setAutoFontSize'.
   *
   * @param flag  The <i>AutoFontSize</i>
   *
   */
  public void setAutoFontSize(boolean flag) throws java.beans.PropertyVetoException {
    screen.setAutoFontSize(flag);
  }


  /**
   * Return the 'AutoFontSize' flag value.
   *
   */
  public boolean isAutoFontSize() {
    return screen.isAutoFontSize();
  }


  /**
   * Set the 'AutoPack' flag value to the value of the 'screen.setAutoPack'.
   *
   * @param flag  The <i>AutoPack</i>
   *
   */
  public void setAutoPack(boolean flag) throws java.beans.PropertyVetoException {
    screen.setAutoPack(flag);
  }


  /**
   * Return the 'AutoPack' flag value.
   *
   */
  public boolean isAutoPack() {
    return screen.isAutoPack();
  }


  /**
   * Set the 'Centered' flag value to the value of the 'screen.setCentered'.
   *
   * @param flag  The <i>Centered</i>
   *
   */
  public void setCentered(boolean flag) throws java.beans.PropertyVetoException {
    screen.setCentered(flag);
  }


  /**
   * Return the 'Centered' flag value.
   *
   */
  public boolean isCentered() {
    return screen.isCentered();
  }


  /**
   * Set the 'Rule' flag value to the value of the 'screen.setRule'.
   *
   * @param flag  The <i>Rule</i>
   *
   */
  public void setRule(boolean flag) throws java.beans.PropertyVetoException {
    screen.setRule(flag);
  }


  /**
   * Return the 'Rule' flag value.
   *
   */
  public boolean isRule() {
    return screen.isRule();
  }


  /**
   * Set the 'MouseEnabled' flag value to the value of the 'screen.setMouseEnabled'.
   *
   * @param flag  The <i>MouseEnabled</i>
   *
   */
  public void setMouseEnabled(boolean flag) throws java.beans.PropertyVetoException {
    screen.setMouseEnabled(flag);
  }


  /**
   * Return the 'MouseEnabled' flag value.
   *
   */
  public boolean isMouseEnabled() {
    return screen.isMouseEnabled();
  }


  /**
   * Set the 'CursorVisible' flag value to the value of the 'screen.setCursorVisible'.
   *
   * @param flag  The <i>CursorVisible</i>
   *
   */
  public void setCursorVisible(boolean flag) throws java.beans.PropertyVetoException {
    screen.setCursorVisible(flag);
  }


  /**
   * Return the 'CursorVisible' flag value.
   *
   */
  public boolean isCursorVisible() {
    return screen.isCursorVisible();
  }


  /**
   * Set the 'BlockCursor' flag value to the value of the 'screen.setBlockCursor'.
   *
   * @param flag  The <i>BlockCursor</i>
   *
   */
  public void setBlockCursor(boolean flag) throws java.beans.PropertyVetoException {
    screen.setBlockCursor(flag);
  }


  /**
   * Return the 'BlockCursor' flag value.
   *
   */
  public boolean isBlockCursor() {
    return screen.isBlockCursor();
  }


  /**
   * Set the 'LightPenMode' flag value to the value of the 'screen.setLightPenMode'.
   *
   * @param flag  The <i>LightPenMode</i>
   *
   */
  public void setLightPenMode(boolean flag) throws java.beans.PropertyVetoException {
    screen.setLightPenMode(flag);
  }


  /**
   * Return the 'LightPenMode' flag value.
   *
   */
  public boolean isLightPenMode() {
    return screen.isLightPenMode();
  }


  /**
   * Pass the GUI event to the 'screen.GUIEvent' function.
   *
   * @param evt  The <i>GUI event</i>
   *
   */
  public void GUIEvent(GUIEvent evt) {
    // GUI events reaching the terminal go to the screen, the same bean that receives session GUI
    // events through the listener added in init().
    screen.GUIEvent(evt);
  }


  /**
   * Call the 'screen.printScreen' function.
   */
  public void printScreen() {
    screen.printScreen();
  }


  /**
   * Return the screen font value.
   */
  public Font getFont() {
    // The font is read from the screen, not from the terminal component.
    return screen.getFont();
  }


  /**
   * Return the raster 'screen font' value.
   *
   */
  protected RasterFont getRasterFont() {
    return screen.getRasterFont();
  }


  /**
   * Set the screen 'Font' value to a value.
   *
   * @param f  The <i>Screen font</i>
   *
   */
  public void setFont(Font f) {
    // Only the screen's font changes; the terminal component's own font is left as it is.
    screen.setFont(f);
  }


  /**
   * Return the row or column 'Point' value of the 'screen.getRowCol'.
   *
   * @param x  The <i>X</i> location
   * @param y  The <i>Y</i> location
   *
   */
  public Point getRowCol(int x, int y) {
    return screen.getRowCol(x, y);
  }


  /**
   * Return the Column value of the 'screen.getColumns'.
   *
   */
  public int getColumns() {
    return screen.getColumns();
  }


  /**
   * Return the Row value of the 'screen.getRows'.
   *
   */
  public int getRows() {
    return screen.getRows();
  }


  /**
   * Return the Selection value of the 'screen.setSystemClipboard'.
   *
   * @param s  The <i>Selection</i>
   *
   */
  boolean setSystemClipboard(String s) {
    // Package-private, so only classes in this package can write to the system clipboard through
    // the terminal.
    return screen.setSystemClipboard(s);
  }


  /**
   * Call the 'screen.selectAll' function.
   */
  public void selectAll() {
    screen.selectAll();
  }


  /**
   * Return the value of 'screen.getSelected'.
   *
   * @param f  The <i>flag</i>
   *
   */
  public Insets getSelected(boolean f) {
    // The flag is passed through to the screen unchanged.
    return screen.getSelected(f);
  }


  /**
   * Call the 'screen.drawBox' function.
   *
   * @param i  The <i>Draw Box</i>
   *
   */
  public void drawBox(int i) {
    screen.drawBox(i);
  }


  /**
   * Call the 'screen.moveBox' function.
   *
   * @param i  The <i>Move Box</i>
   *
   */
  public void moveBox(int i) {
    screen.moveBox(i);
  }


  /**
   * Call the 'screen.unMark' function.
   */
  public void unMark() {
    screen.unMark();
  }


  /**
   * Call the 'screen.copyToClipboard' function.
   */
  public void copyToClipboard() {
    screen.copyToClipboard();
  }


  /**
   * Call the 'screen.copyToClipboard' function with a flag.
   *
   * @param bSelect  The <i>flag</i>
   *
   */
  public void copyToClipboard(boolean bSelect) {
    screen.copyToClipboard(bSelect);
  }


  /**
   * Call the 'screen.cutToClipboard' function.
   */
  public void cutToClipboard() {
    screen.cutToClipboard();
  }


  /**
   * Call the 'screen.clearTrimRect' function.
   */
  public void clearTrimRect() {
    screen.clearTrimRect();
  }


  /**
   * Call the 'screen.pasteFromClipboard' function.
   */
  public void pasteFromClipboard() {
    screen.pasteFromClipboard();
  }


  /**
   * Call the 'screen.pasteFromClipboard' function with a flag.
   *
   * @param bSelect  The <i>flag</i>
   *
   */
  public void pasteFromClipboard(boolean bSelect) {
    screen.pasteFromClipboard(bSelect);
  }


  /**
   * Return the flag of the 'screen.isMorePasteDataAvailable'.
   *
   */
  public boolean isMorePasteDataAvailable() {
    return screen.isMorePasteDataAvailable();
  }


  /**
   * Call the 'screen.sendKeys' function to send a send key event.
   * to the host screen.
   *
   * @param evt  The <i>Send Key event</i>
   *
   */
  public void sendKeys(SendKeyEvent evt) {
    screen.sendKeys(evt);
  }


  /**
   * Call the 'screen.remapColor' function to send a color remap event.
   * to the host screen.
   *
   * @param evt  The <i>Send remap event</i>
   *
   */
  public void remapColor(ColorRemapEvent evt) {
 	// Terminal implements ColorRemapListener, and color remap events delivered to it are handled
 	// by the screen.
 	screen.remapColor(evt);
  }


  /**
   * Call the 'screen.remapBlink' function to send a blink remap event.
   * to the host screen.
   *
   * @param evt  The <i>Send remap event</i>
   *
   */
  public void remapBlink(BlinkRemapEvent evt) {
	// Terminal implements BlinkRemapListener, and blink remap events delivered to it are handled
	// by the screen.
	screen.remapBlink(evt);
  }


  /**
   * Change the <i>SendKey listener</i> of the 'screen.addSendKeyListener'.
   *
   * @param rl  The <i>SendKey Listener</i>
   *
   */
  public synchronized void addSendKeyListener(SendKeyListener rl) {
    // Listeners added here receive send-key events from the screen, in the same way as the session
    // that init() registered.
    screen.addSendKeyListener(rl);
  }


  /**
   * Remove the <i>SendKey listener</i> of the 'screen.removeSendKeyListener'.
   *
   * @param rl  The <i>SendKey Listener</i>
   *
   */
  public synchronized void removeSendKeyListener(SendKeyListener rl) {
    screen.removeSendKeyListener(rl);
  }


  /**
   * Change the <i>Screen listener</i> of the 'screen.addScreenListener'.
   *
   * @param rl  The <i>Screen Listener</i>
   *
   */
  public synchronized void addScreenListener(ScreenListener rl) {
    // Screen listeners are registered on the screen bean; the terminal keeps no list of its own.
    screen.addScreenListener(rl);
  }


  /**
   * Remove the <i>Screen listener</i> of the 'screen.removeScreenListener'.
   *
   * @param rl  The <i>Screen Listener</i>
   *
   */
  public synchronized void removeScreenListener(ScreenListener rl) {
    screen.removeScreenListener(rl);
  }


  /**
   * Change the <i>Screen Mouse listener</i> of the <i>screen.addScreenMouseListener</i>.
   *
   * @param rl  The <i>Screen Mouse listener</i>
   *
   */
  public synchronized void addScreenMouseListener(ScreenMouseListener rl) {
    screen.addScreenMouseListener(rl);
  }


  /**
   * Remove the <i>Screen Mouse listener</i> of the <i>screen.removeScreenMouseListener</i>.
   *
   * @param rl  The <i>Screen Mouse listener</i>
   *
   */
  public synchronized void removeScreenMouseListener(ScreenMouseListener rl) {
    screen.removeScreenMouseListener(rl);
  }


  /**
   * Change the <i>Screen Motion listener</i> of the <i>screen.addScreenMotionListener</i>.
   *
   * @param rl  The <i>Screen Motion listener</i>
   *
   */
  public synchronized void addScreenMotionListener(ScreenMotionListener rl) {
    screen.addScreenMotionListener(rl);
  }


  /**
   * Remove the <i>Screen Motion listener</i> of the <i>screen.removeScreenMotionListener</i>.
   *
   * @param rl  The <i>Screen Motion listener</i>
   *
   */
  public synchronized void removeScreenMotionListener(ScreenMotionListener rl) {
    screen.removeScreenMotionListener(rl);
  }


  /**
   * Add the 'screen.addMouseListener' to the <i>MouseListener</i>.
   *
   * @param rl  The <i>Mouse Listener</i>
   *
   */
  public void addMouseListener(MouseListener rl) {
    // Mouse listeners are attached to the screen component. The events they receive therefore come
    // from the screen and carry coordinates relative to it.
    screen.addMouseListener(rl);
  }


  /**
   * Remove the 'screen.removeMouseListener' to the <i>MouseListener</i>.
   *
   * @param rl  The <i>Mouse Listener</i>
   *
   */
  public void removeMouseListener(MouseListener rl) {
    screen.removeMouseListener(rl);
  }


  /**
   * Add the 'screen.addMouseMotionListener' to the <i>MouseMotionListener</i>.
   *
   * @param rl  The <i>MouseMotionListener</i>
   *
   */
  public void addMouseMotionListener(MouseMotionListener rl) {
    // Like mouse listeners, motion listeners are attached to the screen, so coordinates are
    // relative to the screen component.
    screen.addMouseMotionListener(rl);
  }


  /**
   * Remove the 'screen.removeMouseMotionListener' to the <i>MouseMotionListener</i>.
   *
   * @param rl  The <i>MouseMotionkListener</i>
   *
   */
  public void removeMouseMotionListener(MouseMotionListener rl) {
    screen.removeMouseMotionListener(rl);
  }


  /**
   * Add the 'screen.addKeyListener' to the <i>KeyListener</i> in a synchronized method.
   *
   * @param rl  The <i>KeyListener</i>
   *
   */
  public synchronized void addKeyListener(KeyListener rl) {
    // Key listeners go to the screen, which is the component that holds focus (see
    // processFocusEvent), so they see keystrokes typed into the terminal.
    screen.addKeyListener(rl);
  }


  /**
   * Remove the 'screen.removeKeyListener' to the <i>KeyListener</i> in a synchronized method.
   *
   * @param rl  The <i>KeyListener</i>
   *
   */
  public synchronized void removeKeyListener(KeyListener rl) {
    screen.removeKeyListener(rl);
  }


  /**
   * Add the 'screen.addFocusListener' to the <i>FocusListener</i> in a synchronized method.
   *
   * @param rl  The <i>FocusListener</i>
   *
   */
  public synchronized void addFocusListener(FocusListener rl) {
    // Focus listeners go to the screen, so they are told when the screen gains or loses focus, not
    // the terminal.
    screen.addFocusListener(rl);
  }


  /**
   * Remove the 'screen.removeFocusListener' to the <i>FocusListener</i> in a synchronized method.
   *
   * @param rl  The <i>FocusListener</i>
   *
   */
  public synchronized void removeFocusListener(FocusListener rl) {
    screen.removeFocusListener(rl);
  }


  /**
   * Process the key event of the 'screen.processKeyEvent'.
   *
   * @param evt  The <i>Key event</i>
   *
   */
  public void processKeyEvent(KeyEvent evt) {
    // Key events passed in here are handled by the screen, not by the terminal's own AWT
    // processing.
    screen.processKeyEvent(evt);
  }


  /**
   * Call the 'screen.requestFocus' function.
   */
  public void requestFocus() {
    // Focus requests go to the screen component, not to the terminal container. processFocusEvent
    // relies on this to pass focus on.
    screen.requestFocus();
  }


  /**
   * Pass the focus on to the screen when the terminal gains the focus.
   *
   * @param evt  The <i>FocusEvent</i>
   *
   */
  protected void processFocusEvent(FocusEvent evt) {
    // Only FOCUS_GAINED is acted on, and focus-lost events are dropped. requestFocus() is
    // overridden to target the screen, so gaining focus here moves it straight to the screen
    // component. super.processFocusEvent is not called, so nothing registered on the terminal
    // component itself is told about these events.
    if (evt.getID() == FocusEvent.FOCUS_GAINED)
      requestFocus();
  }


  /**
   * Get the trace name of the Trace Facility.
   *
   */
  public String getTraceName() {
    // This constant name identifies the terminal to the trace facility, separately from the
    // session and screen beans.
    return TRACE_NAME;
  }


  /**
   * Set the 'SessionID' in 'screen.setProperty' in both the Screen and the Session beans.
   *
   * @param id  The <i>SessionID</i>
   *
   */
  private void setCorrelator(String id) {
    try {
      // The screen is set first, so if it vetoes, the session keeps its old sessionID. Any veto is
      // swallowed, and the caller gets no sign that the value reached only one bean or neither.
      screen.setProperty("sessionID", id);
      session.setProperty("sessionID", id);
    } catch (java.beans.PropertyVetoException pve) {}
  }


  /**
   * Set the 'TraceLevel' to the value (part of the trace facility).  The 'TraceLevel' 
   * is set in the Screen and the Session beans.
   *
   * @param level  The <i>TraceLevel</i>
   *
   */
  public void setTraceLevel(int level) throws java.beans.PropertyVetoException {
    super.setTraceLevel(level);

    // The null checks let the level be set while session or screen has not yet been created. The
    // superclass always records the level first.
    if (session != null)
      session.setTraceLevel(level);

    if (screen != null)
      screen.setTraceLevel(level);
  }


  /**
   * Set the 'transportEvent' of the 'session.transportHandler' to the value of 'evt'.
   *
   * @param evt  The <i>transportEvent</i>
   *
   */
  public void transportHandler(TransportEvent evt) {
    // Transport events are handled by the session, not the screen.
    session.transportHandler(evt);
  }


  /**
   * Get the ECL Session from the Session bean.
   *
   * @return  ECL Session
   *
   * @see #com.ibm.eNetwork.ECL.ECLSession
   */
  public ECLSession getECLSession() {
    return session.getECLSession();
  }


  /**
   * Get the Session bean.
   *
   * @return session  the 'Session' bean
   *
   * @see #Session
   */
  public Session getSession() {
    // Returns the internal session itself. Properties set on it directly bypass the forwarding
    // here; for example, setCodePage on the session alone leaves the screen's code page unchanged.
    return session;
  }


  /**
   * Set the <i>lumPort</i> to the value of 'session.setLUMPort'.
   *
   * @param lumPort  The <i>lumPort</i>
   */
  public void setLUMPort(int lumPort) throws java.beans.PropertyVetoException {
    session.setLUMPort(lumPort);
  }


  /**
   * Return the 'LUMPort'.
   *
   * @return  LUMPort
   */
  public int getLUMPort() {
    return session.getLUMPort();
  }


  /**
   * Set the <i>serviceMgrHost</i> to the value of 'session.setServiceMgrHost'.
   *
   * @param serviceMgrHost  The <i>serviceMgrHost</i>
   */
  public void setServiceMgrHost(String serviceMgrHost) throws java.beans.PropertyVetoException {
    session.setServiceMgrHost(serviceMgrHost);
  }


  /**
   * Return the 'ServiceMgrHost'.
   *
   * @return  ServiceMgrHost
   */
  public String getServiceMgrHost() {
    return session.getServiceMgrHost();
  }


  /**
   * Set the <i>lumLicensing</i> to the value of 'session.setLUMLicensing'.
   *
   * @param lumLicensing  The <i>LUMLicensing</i>
   */
  public void setLUMLicensing(String lumLicensing) throws java.beans.PropertyVetoException {
    session.setLUMLicensing(lumLicensing);
  }


  /**
   * Return the 'LUMLicensing'.
   *
   * @return  LUMLicensing
   */
  public String getLUMLicensing() {
    return session.getLUMLicensing();
  }


  /**
   * Set the <i>lumServer</i> to the value of 'session.setLUMServer'.
   *
   * @param lumServer  The <i>LUMServer</i>
   */
  public void setLUMServer(String lumServer) throws java.beans.PropertyVetoException {
    session.setLUMServer(lumServer);
  }


  /**
   * Return the 'LUMServer'.
   *
   * @return  LUMServer
   */
  public String getLUMServer() {
    return session.getLUMServer();
  }

  /**
   * Set the <i>symmetricSwapEnabled</i> to the value of 'session.setSymmetricSwapEnabled'.
   *
   * @param symmetricSwapEnabled  true if enabled or false if disabled
   */
  public void setSymmetricSwapEnabled(boolean symmetricSwapEnabled) throws java.beans.PropertyVetoException {
    session.setSymmetricSwapEnabled(symmetricSwapEnabled);
  }


  /**
   * Return the 'symmetricSwapEnabled'.
   *
   * @return  symmetricSwapEnabled, true if enabled or false if disabled
   */
  public boolean isSymmetricSwapEnabled() {
    return session.isSymmetricSwapEnabled();
  }

  /**
   * Set the <i>numericSwapEnabled</i> to the value of 'session.setNumericSwapEnabled'.
   *
   * @param numericSwapEnabled  true if enabled or false if disabled
   */
  public void setNumericSwapEnabled(boolean numericSwapEnabled) throws java.beans.PropertyVetoException {
    session.setNumericSwapEnabled(numericSwapEnabled);
  }


  /**
   * Return the 'numericSwapEnabled'.
   *
   * @return  numericSwapEnabled, true if enabled or false if disabled
   */
  public boolean isNumericSwapEnabled() {
    return session.isNumericSwapEnabled();
  }


}
