/*
 * A file transfer bean that keeps all its settings as string entries in the inherited properties
 * table and hands the actual transfer work to an object loaded by class name. myInit builds that
 * work object with this bean and the properties table, so both share one set of settings. Most
 * accessors only read or write a key. The setters for code page, host type and button text also
 * pass the new value on, and connection events, disposal and the option queries are passed to the
 * work object. initDefaults has an entry for every key the accessors use.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.ft.FileTransferWork;

import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The file transfer bean: a button bar (send, receive, defaults) for a host
 * session, and the transfer settings as bean properties: the code pages, the
 * host type, the timeout and pause, the IND$FILE options to send and receive
 * text and binary files and the default mode and clear setting for each host
 * type (MVS/TSO, VM/CMS, CICS, OS/400), the OS/400 transfer server and proxy.
 * The panel and the transfers are the work object's (ft.FileTransferWork,
 * loaded by name and reached through FTWorkIntf); it is told the session by
 * CommEvent.
 */
public class FileTransfer extends HODPanelBean implements CommListener {

   /**
    * Name returned by getTraceName, used to label this bean's trace output.
    */
   private static final String TRACE_NAME = "FileTransfer";

   /**
    * Stays null when the reflective load in myInit fails. CommEvent, dispose and three setters
    * check for null first. getDefaultMode, getClearValue and getOptions call it without that
    * check, so they expect the load to have worked.
    */
   private FTWorkIntf ftWork;

   /**
    * myInit runs after the superclass constructor, so the work object gets the properties table as
    * that constructor left it.
    */
   public FileTransfer() {
      super();
      myInit();
   }

   /**
    * Same as the no-argument constructor, but the superclass is given the saved properties first,
    * so the work object starts from them.
    */
   public FileTransfer(Properties p) throws PropertyVetoException {
      super(p);
      myInit();
   }

   private void myInit() {
      // Loads the work class by name and calls its (FileTransfer, Properties) constructor. Any
      // failure (class not found, no such constructor, the constructor throwing, or a class that
      // does not implement FTWorkIntf) is caught as Exception and printed, and ftWork stays null.
      try {
         ftWork = (FTWorkIntf) Class.forName("com.ibm.eNetwork.beans.HOD.ft.FileTransferWork")
            .getConstructor(new Class[] { FileTransfer.class, Properties.class })
            .newInstance(new Object[] { this, properties });
      } catch (Exception e) {
         System.out.println("FileTransfer::myInit failed " + e);
      }
   }

   /**
    * Nothing is built here; the panel belongs to the work object.
    */
   protected void init() {
   }

   /**
    * Values are strings even for numbers and flags. For example, timeoutValue "60" comes back as
    * 60 from getTimeoutValue, and buttonTextVisible "true" comes back as true from
    * isButtonTextVisible, as long as these defaults are in effect.
    */
   protected Properties initDefaults() {
      Properties p = new Properties();
      p.put("codePage", "037");
      p.put("PCCodePage", "437");
      p.put("hostType", "MVS/TSO");
      p.put("timeoutValue", "60");
      p.put("pause", "5");
      p.put("hostFileOrientation", "LEFTTORIGHT");
      p.put("PCFileOrientation", "LEFTTORIGHT");
      p.put("PCFileType", "IMPLICIT");
      p.put("Lam_AlefExpansion", "Lam_AlefExpansionOn");
      p.put("Lam_AlefCompression", "Lam_AlefCompressionOn");
      p.put("buttonTextVisible", "true");
      // Each host type has its own group of keys: put and get options for text and binary, a
      // default mode, and a clear flag. The text options start as "ASCII CRLF" and the binary ones
      // as empty. OS/400 has no Clear key, and its text options start empty.
      p.put("MVSPutText", "ASCII CRLF");
      p.put("MVSPutBinary", "");
      p.put("MVSGetText", "ASCII CRLF");
      p.put("MVSGetBinary", "");
      p.put("MVSDefaultMode", "text");
      p.put("MVSClear", "true");
      p.put("VMPutText", "ASCII CRLF");
      p.put("VMPutBinary", "");
      p.put("VMGetText", "ASCII CRLF");
      p.put("VMGetBinary", "");
      p.put("VMDefaultMode", "text");
      p.put("VMClear", "true");
      p.put("CICSPutText", "ASCII CRLF");
      p.put("CICSPutBinary", "");
      p.put("CICSGetText", "ASCII CRLF");
      p.put("CICSGetBinary", "");
      p.put("CICSDefaultMode", "text");
      p.put("CICSClear", "true");
      p.put("OS400PutText", "");
      p.put("OS400PutBinary", "");
      p.put("OS400GetText", "");
      p.put("OS400GetBinary", "");
      p.put("OS400DefaultMode", "text");
      // OS/400 transfer server settings. The proxy starts disabled with an empty address and port
      // "0".
      p.put("OS400XferUserID", "");
      p.put("OS400XferDstAddr", "");
      p.put("OS400ProxyServerEnabled", "false");
      p.put("OS400ProxyServerDstAddr", "");
      p.put("OS400ProxyServerDstPort", "0");
      return p;
   }

   public String getTraceName() {
      return TRACE_NAME;
   }

   /** The session bean's connection events: the work object follows the session. */
   public void CommEvent(CommEvent evt) {
      // If the work object failed to load, connection events are dropped here.
      if (ftWork != null)
         ftWork.CommEvent(evt);
   }

   /**
    * The work object is disposed before the superclass. Synchronized, so only one dispose call on
    * this bean runs at a time.
    */
   public synchronized void dispose() {
      if (ftWork != null)
         ftWork.dispose();
      super.dispose();
   }

   public void logException(String traceCategory, Exception e) {
      super.logException(traceCategory, e);
   }

   /** host type keys (message keys of "filex") and their values */
   public static Properties hostTypesMap() {
      // A new table is built on each call, so a caller may change it freely. The value for each
      // key, for example "KEY_OS400" mapping to "OS/400", is in the same form as the hostType
      // property, whose default is "MVS/TSO".
      Properties p = new Properties();
      p.put("KEY_MVS/TSO", "MVS/TSO");
      p.put("KEY_VM/CMS", "VM/CMS");
      p.put("KEY_CICS", "CICS");
      p.put("KEY_OS400", "OS/400");
      return p;
   }

   /** the default mode ("text" or "binary") set for the host type */
   public String getDefaultMode(String type) {
      // The answer comes from the work object, which was given the same properties table as this
      // bean.
      return ftWork.getDefaultMode(type);
   }

   /** whether a transfer to the host type clears the screen first */
   public boolean getClearValue(String type) {
      return ftWork.getClearValue(type);
   }

   /** the transfer options set for the host type, mode and direction ("SEND" or receive) */
   public String getOptions(String type, String mode, String direction) {
      return ftWork.getOptions(type, mode, direction);
   }

   /** the PC code pages a transfer with the given host code page can use */
   public static Enumeration listPCCodePages(String hostCodePage) {
      // Static and called on FileTransferWork directly, so it works without a bean instance or a
      // loaded work object.
      return FileTransferWork.listPCCodePages(hostCodePage);
   }

   /** Records a transfer into the macro (a transfer list). */
   public void insertXfer(Macro m, int direction, String hostFile, String pcFile, String options,
                          boolean clear, int timeout, String pcCodePage, String hostOrientation,
                          String pcOrientation, String pcFileType, String lamAlefExpansion,
                          String lamAlefCompression) throws MacroException {
      // All arguments go straight to the macro; this bean's own properties are not used. A
      // MacroException from the macro reaches the caller unchanged.
      m.insertXfer(direction, hostFile, pcFile, options, clear, timeout, pcCodePage, hostOrientation,
                   pcOrientation, pcFileType, lamAlefExpansion, lamAlefCompression);
   }

   /** Gives the macro of a transfer list the session bean it runs on. */
   public void setMacroSession(Macro m, Object sessionBean) throws MacroException {
      // Passed straight to the macro; its MacroException is not caught here.
      m.setSession(sessionBean);
   }

   public String getCodePage() {
      return getProperty("codePage");
   }

   public void setCodePage(String value) throws PropertyVetoException {
      // The property is stored before the work object is told. If setProperty throws
      // PropertyVetoException, the next step is not reached and the work object keeps the old code
      // page.
      setProperty("codePage", value);
      if (ftWork != null)
         ftWork.setCodePage(value);
   }

   public String getPCCodePage() {
      return getProperty("PCCodePage");
   }

   public void setPCCodePage(String value) throws PropertyVetoException {
      setProperty("PCCodePage", value);
   }

   public String getHostType() {
      return getProperty("hostType");
   }

   public void setHostType(String value) throws PropertyVetoException {
      // Same order as setCodePage: the work object only learns of a host type that was actually
      // stored.
      setProperty("hostType", value);
      if (ftWork != null)
         ftWork.setHostType(value);
   }

   public int getTimeoutValue() {
      // Read back through getIntegerProperty from the stored string; the default is "60".
      return getIntegerProperty("timeoutValue");
   }

   public void setTimeoutValue(int value) throws PropertyVetoException {
      // Stored through setIntegerProperty, so getTimeoutValue reads the same value back.
      setIntegerProperty("timeoutValue", value);
   }

   public int getPause() {
      return getIntegerProperty("pause");
   }

   public void setPause(int value) throws PropertyVetoException {
      // Kept in the same table as the timeout; the default is "5".
      setIntegerProperty("pause", value);
   }

   public String getHostFileOrientation() {
      return getProperty("hostFileOrientation");
   }

   public void setHostFileOrientation(String value) throws PropertyVetoException {
      setProperty("hostFileOrientation", value);
   }

   public String getPCFileOrientation() {
      return getProperty("PCFileOrientation");
   }

   public void setPCFileOrientation(String value) throws PropertyVetoException {
      setProperty("PCFileOrientation", value);
   }

   public String getPCFileType() {
      return getProperty("PCFileType");
   }

   public void setPCFileType(String value) throws PropertyVetoException {
      setProperty("PCFileType", value);
   }

   public String getLam_AlefExpansion() {
      return getProperty("Lam_AlefExpansion");
   }

   public void setLam_AlefExpansion(String value) throws PropertyVetoException {
      setProperty("Lam_AlefExpansion", value);
   }

   public String getLam_AlefCompression() {
      return getProperty("Lam_AlefCompression");
   }

   public void setLam_AlefCompression(String value) throws PropertyVetoException {
      setProperty("Lam_AlefCompression", value);
   }

   public boolean isButtonTextVisible() {
      return getBooleanProperty("buttonTextVisible");
   }

   public void setButtonTextVisible(boolean value) throws PropertyVetoException {
      // Stored first; the work object is told only after setBooleanProperty returns without a
      // veto.
      setBooleanProperty("buttonTextVisible", value);
      if (ftWork != null)
         ftWork.setButtonTextVisible(value);
   }

   public String getMVSPutText() {
      return getProperty("MVSPutText");
   }

   public void setMVSPutText(String value) throws PropertyVetoException {
      setProperty("MVSPutText", value);
   }

   public String getMVSPutBinary() {
      return getProperty("MVSPutBinary");
   }

   public void setMVSPutBinary(String value) throws PropertyVetoException {
      setProperty("MVSPutBinary", value);
   }

   public String getMVSGetText() {
      return getProperty("MVSGetText");
   }

   public void setMVSGetText(String value) throws PropertyVetoException {
      setProperty("MVSGetText", value);
   }

   public String getMVSGetBinary() {
      return getProperty("MVSGetBinary");
   }

   public void setMVSGetBinary(String value) throws PropertyVetoException {
      setProperty("MVSGetBinary", value);
   }

   public String getMVSDefaultMode() {
      return getProperty("MVSDefaultMode");
   }

   public void setMVSDefaultMode(String value) throws PropertyVetoException {
      setProperty("MVSDefaultMode", value);
   }

   public boolean isMVSClear() {
      // Read through getBooleanProperty from the stored string; the default "true" gives true.
      return getBooleanProperty("MVSClear");
   }

   public void setMVSClear(boolean value) throws PropertyVetoException {
      setBooleanProperty("MVSClear", value);
   }

   public String getVMPutText() {
      return getProperty("VMPutText");
   }

   public void setVMPutText(String value) throws PropertyVetoException {
      setProperty("VMPutText", value);
   }

   public String getVMPutBinary() {
      return getProperty("VMPutBinary");
   }

   public void setVMPutBinary(String value) throws PropertyVetoException {
      setProperty("VMPutBinary", value);
   }

   public String getVMGetText() {
      return getProperty("VMGetText");
   }

   public void setVMGetText(String value) throws PropertyVetoException {
      setProperty("VMGetText", value);
   }

   public String getVMGetBinary() {
      return getProperty("VMGetBinary");
   }

   public void setVMGetBinary(String value) throws PropertyVetoException {
      setProperty("VMGetBinary", value);
   }

   public String getVMDefaultMode() {
      return getProperty("VMDefaultMode");
   }

   public void setVMDefaultMode(String value) throws PropertyVetoException {
      setProperty("VMDefaultMode", value);
   }

   public boolean isVMClear() {
      return getBooleanProperty("VMClear");
   }

   public void setVMClear(boolean value) throws PropertyVetoException {
      setBooleanProperty("VMClear", value);
   }

   public String getCICSPutText() {
      return getProperty("CICSPutText");
   }

   public void setCICSPutText(String value) throws PropertyVetoException {
      setProperty("CICSPutText", value);
   }

   public String getCICSPutBinary() {
      return getProperty("CICSPutBinary");
   }

   public void setCICSPutBinary(String value) throws PropertyVetoException {
      setProperty("CICSPutBinary", value);
   }

   public String getCICSGetText() {
      return getProperty("CICSGetText");
   }

   public void setCICSGetText(String value) throws PropertyVetoException {
      setProperty("CICSGetText", value);
   }

   public String getCICSGetBinary() {
      return getProperty("CICSGetBinary");
   }

   public void setCICSGetBinary(String value) throws PropertyVetoException {
      setProperty("CICSGetBinary", value);
   }

   public String getCICSDefaultMode() {
      return getProperty("CICSDefaultMode");
   }

   public void setCICSDefaultMode(String value) throws PropertyVetoException {
      setProperty("CICSDefaultMode", value);
   }

   public boolean isCICSClear() {
      return getBooleanProperty("CICSClear");
   }

   public void setCICSClear(boolean value) throws PropertyVetoException {
      setBooleanProperty("CICSClear", value);
   }

   public String getOS400PutText() {
      return getProperty("OS400PutText");
   }

   public void setOS400PutText(String value) throws PropertyVetoException {
      setProperty("OS400PutText", value);
   }

   public String getOS400PutBinary() {
      return getProperty("OS400PutBinary");
   }

   public void setOS400PutBinary(String value) throws PropertyVetoException {
      setProperty("OS400PutBinary", value);
   }

   public String getOS400GetText() {
      return getProperty("OS400GetText");
   }

   public void setOS400GetText(String value) throws PropertyVetoException {
      setProperty("OS400GetText", value);
   }

   public String getOS400GetBinary() {
      return getProperty("OS400GetBinary");
   }

   public void setOS400GetBinary(String value) throws PropertyVetoException {
      setProperty("OS400GetBinary", value);
   }

   public String getOS400DefaultMode() {
      return getProperty("OS400DefaultMode");
   }

   public void setOS400DefaultMode(String value) throws PropertyVetoException {
      setProperty("OS400DefaultMode", value);
   }

   public String getOS400XferUserID() {
      // Starts empty, like the destination address below.
      return getProperty("OS400XferUserID");
   }

   public void setOS400XferUserID(String value) throws PropertyVetoException {
      setProperty("OS400XferUserID", value);
   }

   public String getOS400XferDstAddr() {
      return getProperty("OS400XferDstAddr");
   }

   public void setOS400XferDstAddr(String value) throws PropertyVetoException {
      setProperty("OS400XferDstAddr", value);
   }

   public boolean isOS400ProxyServerEnabled() {
      // Read from the stored string; the default "false" gives false, so the proxy is off until it
      // is enabled.
      return getBooleanProperty("OS400ProxyServerEnabled");
   }

   public void setOS400ProxyServerEnabled(boolean value) throws PropertyVetoException {
      setBooleanProperty("OS400ProxyServerEnabled", value);
   }

   public String getOS400ProxyServerDstAddr() {
      return getProperty("OS400ProxyServerDstAddr");
   }

   public void setOS400ProxyServerDstAddr(String value) throws PropertyVetoException {
      setProperty("OS400ProxyServerDstAddr", value);
   }

   public int getOS400ProxyServerDstPort() {
      // Read back through getIntegerProperty; the default entry "0" gives 0.
      return getIntegerProperty("OS400ProxyServerDstPort");
   }

   public void setOS400ProxyServerDstPort(int value) throws PropertyVetoException {
      setIntegerProperty("OS400ProxyServerDstPort", value);
   }
}
