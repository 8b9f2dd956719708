/*
 * Parses the settings of one host connection from a Properties object when it is built, then
 * drives its communication state. StartCommunication and syncStopCommunication either send "start"
 * and "stop" TransportEvents to a supplied listener or open and close the Transport given to
 * setTransport. Status updates come back through SetCommStatus, which stores the state and fires
 * ECLCommEvent through the dispatcher. On a drop reported with fromTransport true, SetCommStatus
 * may retry at once, move to the next SLP host, or start a thread running run() that waits 20
 * seconds before retrying. The properties object stays shared: the getters read it live and the
 * setters change it, while host, port, type, size, code page, SLP and auto reconnect are cached
 * once in fields. Tracing depends on a static level shared by all instances and writes through the
 * log object that init_RAS creates.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

import java.net.URL;
import java.util.StringTokenizer;

/**
 * Runnable so that a restart thread can execute run(). Only one such thread is remembered at a
 * time, in restartThread.
 */
public class ECLConnection implements java.lang.Runnable {
                                                        
   static final String copyright = "Licensed Materials - Property of Example Corp.\n"
   +"5648-D70\n"
   +"(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\n"
   +"US Government Users Restricted Rights - Use, duplication\n"
   +"or disclosure restricted by GSA ADP Schedule Contract with\n"
   +"Example Corp.\n\n";

   // The name of this connection
   private String name;

   // The connection type
   private int type;

   // The host we are connect to
   private String host;

   // port of host we are connecting to
   private int port;

   // presentation space size
   private int psSize;

   // code page
   private int codePage;

   // SLP enabled
   private boolean slp;


   // Codebase of client (for resources)
   private URL codebase;

   // applet
   protected java.applet.Applet applet;
   
   // service manager host
   String NCODServer;
   
   
   /**
    * <p>Properties used to construct this object</p>
    */
   protected java.util.Properties properties;

   // Communications Dispatcher
   protected EventDispatcher dispatcher;

   // Emulator aDS
   private DataStream aDS;

   // Emulator Transport Layer
   private Transport aTransport;

   // What type of connection is this?
   protected String className = this.getClass().getName();

   // message loader
   public static NCoDMsgLoader msgLoader;

   // log RAS object
   protected ECLLogInterface logRASObj;

   // trace if set
   protected static boolean trace;

   // Connection States
   public static final int CONNECTION_INIT = 0;

   /**
    * Set by syncStopCommunication when a session is closed on purpose. SetCommStatus looks at the
    * state before each update and skips every reconnect path when it was this one, so a drop that
    * follows a deliberate stop is not retried.
    */
   public static final int CONNECTION_PND_INACTIVE = 1;

   /**
    * Reaching this state through SetCommStatus also clears deviceNameReady and workstationIDReady.
    * StartCommunication opens the transport only from this state or CONNECTION_INIT.
    */
   public static final int CONNECTION_INACTIVE = 2;

   /**
    * StartCommunication sets this state itself, without firing an event, just before it opens the
    * transport.
    */
   public static final int CONNECTION_PND_ACTIVE = 3;

   /**
    * IsCommStarted is true for this state and for CONNECTION_READY, and the events fired for
    * either state carry true.
    */
   public static final int CONNECTION_ACTIVE = 4;

   /**
    * Reaching this state resets retryCount to 0, so the next lost connection again starts with an
    * immediate retry.
    */
   public static final int CONNECTION_READY = 5;

   /**
    * SetCommStatus never stores this value in connectState. It only sets deviceNameReady and fires
    * an ECLCommEvent, so the connection state stays as it was.
    */
   public static final int CONNECTION_DEVICE_NAME_READY = 6;

   /**
    * Like the device name state, this value only sets workstationIDReady and fires an event; it is
    * never stored in connectState.
    */
   public static final int CONNECTION_WORKSTATION_ID_READY = 7;

   // Global CommState
   protected int connectState;

   // Private variables for use to start a new sesion
   private int retryCount;

   // Reconnect automatically when the transport drops the connection
   protected boolean autoReconnect = false;

   // Global active state device name
   protected boolean deviceNameReady = false;

   // Global workstation ID value
   protected boolean workstationIDReady = false;

   // Thread that waits before retrying a lost connection
   private Thread restartThread;

   /**
    * Name given to each restart thread that SetCommStatus starts.
    */
   protected static final String RESTART_THREAD_NAME = "ECLConnection restart";
   
   // TransportEvent listener
   public TransportListener tListener;
   
   // trace level
   protected static int traceLevel;

   /**
    * The properties must be non-null. They are kept by reference, so the setters below also change
    * the caller's object. Bad values throw ECLErr with className plus a colon and a number that
    * tells the throw sites apart.
    */
   protected ECLConnection(java.util.Properties properties) throws ECLErr {

      // The listener is removed from the properties, so it is not kept among the settings that are
      // traced or returned by getProperties. A value that is not a TransportListener fails the
      // cast with ClassCastException.
      tListener = (TransportListener) properties.get("P_TRANSPORT");
      properties.remove("P_TRANSPORT");

      connectState = ECLConnection.CONNECTION_INIT;

      retryCount = 0; // Set it to first TRY

      this.properties = properties;

      /* ******************************* 
       * SESSION_APPLET parameter 
       * ******************************* */
      Object obj = this.properties.get("SESSION_APPLET"); 
      // Only an Applet is accepted. Any other object fails with ECLErr className:1, and an applet
      // whose code base can't be read fails with className:0.
      if (obj != null) {
         if (obj instanceof java.applet.Applet) {
            this.applet = (java.applet.Applet) obj;
            try {
               this.codebase = applet.getCodeBase();
            } catch (Exception e) {
               throw new ECLErr(className + ":0", 
                     "ECL0010", 
                     "SESSION_APPLET",
                     applet.toString());
            }
            // msgLoader is static, so each new connection replaces the loader used by every
            // instance. With an applet, messages are loaded relative to its code base.
            msgLoader = new com.ibm.eNetwork.HOD.msg.NCoDMsgLoader(
                  codebase, 
                  "hod");
         } 
         else {
            throw new ECLErr(className + ":1", 
                  "ECL0010", 
                  "SESSION_APPLET", 
                  obj.toString());
         }
      }
      else {
         // Without an applet the loader is built without a code base, and getCodeBase later
         // returns null.
         msgLoader = new com.ibm.eNetwork.HOD.msg.NCoDMsgLoader("hod");
         codebase = null;
         applet = null;
      }   

      /* ******************************* 
       * SESSION_SERVICE_MGR_HOST parameter 
       * ******************************* */
      NCODServer = properties.getProperty("SESSION_SERVICE_MGR_HOST"); 
      // An empty service manager host is treated like an absent one and leaves NCODServer null.
      if (NCODServer != null) {
         if(NCODServer.equals(""))
            NCODServer=null; 
      }

      
      // Must run before any trace call below, because it creates logRASObj. It reads SESSION_NAME
      // itself, before the default name "A" is chosen.
      this.init_RAS();

      //
      // Check the users required capabilities against ones they have installed
      // to perform this type of connection
      //
      if (!PkgCapability.hasSupport(12)) {
         // This check runs after logging is set up but before the other parameters are parsed, so
         // a missing capability is reported ahead of any bad value.
         throw new ECLErr(className, "ECL0014");
      }


      // The trace shows a copy of the properties with the certificate password masked, never that
      // key's real value.
      if (trace)
         logRASObj.traceEntry(className,
               "ECLConnection",
               maskedProperties());

      /* ******************************* 
       * SESSION_NAME parameter 
       * ******************************* */
      String name = properties.getProperty("SESSION_NAME");
      // An absent or empty SESSION_NAME gives the name "A".
      if (name != null && !name.equals("")) {
         this.name = name;
      }
      else {
         this.name = "A";
      }


      /* ******************************* 
       * SESSION_TYPE parameter 
       * ******************************* */
      String chkValue = properties.getProperty("SESSION_TYPE");  
      // An absent or empty SESSION_TYPE gives type 1. Any other text must parse as an int, or
      // ECLErr className:4 is thrown. The type then chooses the defaults for the port,
      // presentation space size and code page below.
      if ((chkValue == null) || (chkValue.equals(""))) { 
         type = 1;  
      }
      else { 
         try { 
            type = Integer.parseInt(chkValue);
         } 
         catch (NumberFormatException nfe) { 
            throw new ECLErr(className + ":4", 
                  "ECL0010", 
                  "SESSION_TYPE", 
                  chkValue);
         }
      }


      // Host's ip address or domain name
      host = properties.getProperty("SESSION_HOST");

      /* ******************************* 
       * SESSION_HOST_PORT parameter 
       * ******************************* */
      if (type == 4) {
         // Only the default depends on the type: type 4 defaults to 2006 and every other type to
         // 23. An explicit SESSION_HOST_PORT wins in both cases, and a non-numeric one fails with
         // ECLErr className:7.
         chkValue = 
            properties.getProperty(
                  "SESSION_HOST_PORT", 
                  "2006");
      }
      else {
         chkValue = 
            properties.getProperty("SESSION_HOST_PORT", 
                  "23");
      }

      try { 
         port = Integer.parseInt(chkValue);
      } 
      catch(NumberFormatException nfe) { 
         throw new ECLErr(className + ":7", 
               "ECL0010", 
               "SESSION_HOST_PORT", 
               chkValue);
      }

      /* ******************************* 
       * SESSION_PS_SIZE parameter 
       * ******************************* */
      //
      // If connection is 5250, then extract a moddel type if any
      // from the PrintBufferSize parameter.
      // The PS size for 5250 will be correctly derived when processing
      // the properties. In this processing PSM_24x80, PSM_27x132, etc, will
      // be recorded in the psSize value.
      //
      try {
         // For type 5, SESSION_PS_SIZE is ignored and the size comes from printBufferSize by exact
         // text match, so this branch can't throw. For example "2560" gives 3, while the default
         // "1920" or any unlisted value such as "2561" gives 2.
         if (type == 5) {
            chkValue = properties.getProperty("printBufferSize", "1920");
            if (chkValue.equals("3564")) {
               psSize = 5;
            }
            else if (chkValue.equals("3440")) {
               psSize = 4;
            }
            else if (chkValue.equals("2560")) {
               psSize = 3;
            }
            else {
               psSize = 2;
            }
         }
         else {
            // Other types parse SESSION_PS_SIZE with default "2". A non-numeric value fails with
            // ECLErr className:8.
            chkValue = properties.getProperty("SESSION_PS_SIZE", "2");
            psSize = java.lang.Integer.parseInt(chkValue);
         }                    
      } catch(NumberFormatException nfe) {
         throw new ECLErr(className + ":8", 
               "ECL0010", 
               "SESSION_PS_SIZE", 
               chkValue);
      }
      // Type 3 reads SESSION_CODE_PAGE with default "1100". A bad value fails with ECLErr
      // className:9.
      if (type == 3) {
         try {
            chkValue = properties.getProperty("SESSION_CODE_PAGE", "1100");
            codePage = java.lang.Integer.parseInt(chkValue);
         } catch(NumberFormatException nfe) {
            throw new ECLErr(className + ":9", 
                  "ECL0010", 
                  "SESSION_CODE_PAGE", 
                  chkValue);
         }
      }
      else {
         try {
            String codePageKey = properties.getProperty("codePageKey", "");
            // For the other types, the key KEY_JAPAN_KATAKANA forces 290 and overrides any
            // SESSION_CODE_PAGE. Otherwise the default "037" parses to 37, and a bad value fails
            // with ECLErr className:10.
            if (codePageKey.equals("KEY_JAPAN_KATAKANA")) {
               chkValue = "290";
            }
            else {
               chkValue = properties.getProperty("SESSION_CODE_PAGE", "037");
            }
            codePage = java.lang.Integer.parseInt(chkValue);
         } catch(NumberFormatException nfe) {
            throw new ECLErr(className + ":10", 
                  "ECL0010", 
                  "SESSION_CODE_PAGE", 
                  chkValue);
         }
      }

      // Auto Reconnect
      chkValue = properties.getProperty(
            "SESSION_AUTORECONNECT",
            ECLSession.SESSION_AUTORECONNECT_DEFAULT);
      // On only when the text equals SESSION_ON exactly; any other text leaves it off. This flag
      // and slp are read once here, so later property changes do not affect reconnect behaviour.
      autoReconnect = chkValue.equals(ECLSession.SESSION_ON);
      

      // Check if SLP is to be used
      chkValue = properties.getProperty(
            "SESSION_SLP_ENABLED",
            ECLSession.SESSION_SLP_ENABLED_DEFAULT);
      // getSLP and SetCommStatus use this cached flag, not the current property.
      slp = ECLSession.SESSION_ON.equals(chkValue);          

      if (trace)
         logRASObj.traceExit(className,
               "ECLConnection",
               this.toString());
   }

   // Returns the properties as text with the certificate password masked.
   private String maskedProperties()
   {
      // Works on a clone so the live properties keep the real password. The key is masked only
      // when present, so no masked entry is added when it is absent.
      java.util.Properties copy = (java.util.Properties) properties.clone();
      if (copy.containsKey("SESSION_SSL_CERTIFICATE_PASSWORD"))
         copy.put("SESSION_SSL_CERTIFICATE_PASSWORD", "********");
      return copy.toString();
   }

   /**
    * Rewrites in place every property whose value is exactly SESSION_ON or SESSION_OFF to "1" or
    * "0" respectively; other values are left as they are.
    */
   private void convertData(java.util.Properties properties)
   {
      // propertyNames also lists keys that come from the object's defaults, and the put below
      // stores their converted value directly in this table.
      java.util.Enumeration enumeration = properties.propertyNames();
      while (enumeration.hasMoreElements()) {
         String key = (String)enumeration.nextElement();
         String data = properties.getProperty(key);
         if (data.equals(ECLSession.SESSION_ON) || data.equals(ECLSession.SESSION_OFF)) {
            String newData = "";
            if (data.equals(ECLSession.SESSION_ON))
               newData = "1";
            else
               newData = "0";
            properties.put(key, newData);
         }
      }
   }


   // deviceName
   public void SetDeviceName(String deviceName) {
      // GetDeviceName reads this key. Properties is a Hashtable, so a null name throws
      // NullPointerException.
      properties.put("deviceName",deviceName);
   }
   // host
   public void SetHost(String host) {
      // Only the cached field changes; the SESSION_HOST property keeps its old value.
      this.host = host;
   }
   // port
   public void SetPort(int port) {
      // Only the cached field changes; SESSION_HOST_PORT in the properties is left untouched.
      this.port = port;
   }


   // Create a log object
   private void init_RAS() throws ECLErr{

      // Ends up true when SESSION_TRACE is absent, null or holds no tokens. The session log is
      // created in every case below.
      boolean nonTraceSession = false;

      // Check if we are to have tracing
      // Only looking for SESSION_TRACE so we know if
      // tracing level has been requested
      if (properties.containsKey("SESSION_TRACE")) {

         // get levels from properties
         String traceLevels = properties.getProperty("SESSION_TRACE");

         if (traceLevels != null) {
            //Properties fetched
            // must break apart string incase it has input/output requests
            StringTokenizer st = new StringTokenizer(traceLevels, " ");

            // Each space-separated token is either a component name, which gets level 1, or
            // name=level. For "input=3 output" this sets input to 3 and output to 1. A name that
            // ECLTrace.SetTraceLevel rejects fails with ECLErr className:11.
            if (st.countTokens() > 0) {
               // loop thru while there are tokens
               while(st.hasMoreTokens()) {

                  // get a token. Format is class=level e.g. input=3
                  String item = st.nextToken();

                  // Default level to 1
                  int level = 1;

                  // Search for '=' indicating a level is given
                  int pos = item.indexOf('=');
                  // A token starting with '=' has pos 0, so it is passed whole as the name with
                  // level 1.
                  if (pos > 0) {
                     StringTokenizer itemTokenizer = new StringTokenizer(item, "=");
                     // first portion is class
                     item = itemTokenizer.nextToken();
                     // Get the level
                     level = Integer.parseInt(itemTokenizer.nextToken());
                  }
                  if (!ECLTrace.SetTraceLevel(item, level))
                     throw new ECLErr(className + ":11",
                           "ECL0010", 
                           "SESSION_TRACE", 
                           item);
               } // end while
            } // end if count
            else
               nonTraceSession = true;
         } // end if 
         else
            nonTraceSession = true;
      }
      else
         nonTraceSession = true;

      // The log is named after SESSION_NAME; String.valueOf turns an absent name into the text
      // "null".
      if (nonTraceSession)
         // wasnt tracing to begin with
         logRASObj = ECLTrace.CreateLog("Host Access Class Library",
               ECLSession.SESSION_TRACE_SESSION, 
               String.valueOf(properties.getProperty("SESSION_NAME")));
      else
         // tracing so lets do it
         logRASObj = ECLTrace.CreateLog("Host Access Class Library", 
               ECLSession.SESSION_TRACE_SESSION, 
               String.valueOf(properties.getProperty("SESSION_NAME")));

      return;
   }

   // Return the connection type
   public int GetConnType() {
      return type;
   }

   // Return the connections name
   public String GetName() {
      return this.name;
   }

   // Return the connections code page name
   public int GetCodePage() {
      return this.codePage;
   }

   // Return the hostname
   public String GetHost() {
      return this.host;
   }

   // Return the host's port #
   public int GetPort() {
      return this.port;
   }

   // Is communications running?
   public boolean IsCommStarted() {
      // Only CONNECTION_ACTIVE and CONNECTION_READY count as started; CONNECTION_INIT and the
      // pending states do not.
      if (connectState == CONNECTION_ACTIVE ||
            connectState == CONNECTION_READY) 
         return true;
      else
         return false;
   }

   // Is communications running and ready
   public boolean IsCommReady() {
      // Stricter than IsCommStarted: CONNECTION_ACTIVE alone returns false here.
      if (connectState == CONNECTION_READY) 
         return true;
      else
         return false;
   }

   // get the state of the communications
   public int GetCommStatus() {
      // Returns only states that SetCommStatus, StartCommunication or syncStopCommunication
      // stored. The device name and workstation ID ready values never appear here.
      return this.connectState;
   }

   // Signal that some type of error has occurred
   public synchronized void SetCommError(ECLErr ece)
   {
      // an error has occured
      ECLErrorEvent event = new ECLErrorEvent(this, ece);
      // dispatcher must be set before an error is reported, because nothing in this class assigns
      // it. The event wraps the given ECLErr.
      dispatcher.dispatchEvent(event);

   }

   // Set the communications status. Any status changes cause the
   // CommEvent to be fired. 
   public synchronized void SetCommStatus(int setConnectState,
         boolean fromTransport) {

      // Synchronized like StartCommunication, syncStopCommunication and the locked part of run, so
      // a state change, a restart decision and a restart never interleave. Only calls with
      // fromTransport true can trigger a reconnect.
      if (trace)
         logRASObj.traceEntry(className, 
               "SetCommStatus",
               String.valueOf(setConnectState),
               String.valueOf(fromTransport));

      // Set the previous connect state (this starts as init)
      int prevConnectState = connectState;        

      // Check which state is to be set
      switch( setConnectState )
      {
         // Initial state of the connection when first created
         case CONNECTION_INIT:    //intentional fall thru
         case CONNECTION_PND_INACTIVE:
         case CONNECTION_PND_ACTIVE: 
            // These states are stored without any other effect.
            connectState = setConnectState;
            break;

         case CONNECTION_INACTIVE:
            connectState = setConnectState;
            // Losing the connection invalidates any device name or workstation ID reported
            // earlier, so both flags are cleared.
            deviceNameReady = false;
            workstationIDReady = false;
            break;

         case CONNECTION_ACTIVE: 
            connectState = setConnectState;
            break;

         case CONNECTION_READY:
            connectState = setConnectState;
            // A successful connection ends the retry sequence, so the next drop gets an immediate
            // retry again. With SLP, the transport is told to stop moving to the next host.
            retryCount = 0;
            if (slp) {
               aTransport.setTryNextSLPHost(false);
            }
            break;

         case CONNECTION_DEVICE_NAME_READY:
            // connectState is left unchanged, so the change check at the end will not fire. The
            // event with true is dispatched here instead.
            deviceNameReady = true;
            dispatcher.dispatchEvent(new ECLCommEvent(this, true));
            if (slp) {
               aTransport.setTryNextSLPHost(false);
            }
            break;

         case CONNECTION_WORKSTATION_ID_READY:
            workstationIDReady = true;
            dispatcher.dispatchEvent(new ECLCommEvent(this, true));
            if (slp) {
               aTransport.setTryNextSLPHost(false);
            }
            break;

         default :
            break;

      }

      // With SLP, a transport-reported drop first asks the transport for the next SLP host, and
      // only when it has none does autoReconnect schedule a delayed retry. Without SLP, the retry
      // count chooses between an immediate and a delayed retry.
      if (slp) {

         // Check if we have a connection, that is if it was not being closed by the user
         if (prevConnectState != CONNECTION_PND_INACTIVE) {
            // If we lost the connection
            if (fromTransport
                  && connectState == CONNECTION_INACTIVE) {
               
               // A true answer restarts at once, without waiting. setTryNextSLPHost(false) is
               // called on READY, on the two ready flags and on every stop.
               if (aTransport.tryNextSLPHost()) {
                  StartCommunication();
               }
               else if (autoReconnect) {
                  // try to restart
                  if (restartThread == null ||
                        Thread.currentThread() == restartThread) {
                     // A thread is started only when none is pending, or when this update runs on
                     // the restart thread itself. That lets a failure reported inside run()
                     // schedule the next try without several waiting threads piling up.
                     restartThread = new Thread(this, RESTART_THREAD_NAME);
                     restartThread.start();
                  }
               }
            }
         }
      }
      else
      {
         // Check if we must try to re-establish a connection
         if (prevConnectState != CONNECTION_PND_INACTIVE) {
            // If auto reconnect are we wait and try again if have not retry yet
            if (autoReconnect &&
                  fromTransport && 
                  connectState == CONNECTION_INACTIVE) {

               // First drop: retryCount is 0 and there is no thread, so the else branch sets
               // retryCount to 1 and restarts at once. If that attempt drops too, retryCount is 1
               // with no thread, so a thread is started that waits 20 seconds. While a thread
               // waits, drops reported on other threads start nothing.
               if ( (retryCount != 0 && restartThread == null) ||
                     Thread.currentThread() == restartThread ) {
                  restartThread = new Thread(this, RESTART_THREAD_NAME);
                  restartThread.start();
               }
               else if (restartThread == null) {
                  // first retry is immediate
                  retryCount++;
                  // StartCommunication runs while this lock is held. Java monitors are reentrant,
                  // so the nested synchronized call goes ahead on the same thread.
                  StartCommunication();
               }

            }
         }
      }

      // If the state has changed, fire the event
      if (connectState != prevConnectState) {
         // The flag is true only for CONNECTION_ACTIVE and CONNECTION_READY. A move between the
         // pending, inactive and initial states fires an event with false.
         dispatcher.dispatchEvent(new ECLCommEvent(this,
               (connectState == CONNECTION_ACTIVE || 
                     connectState == CONNECTION_READY)));
      }

      if (trace)
         logRASObj.traceExit(className, 
               "SetCommStarted",
               "");

   }

   /**
    * Body of each restart thread. It sleeps 20 seconds, then, under the lock, checks that it is
    * still the current restart thread. syncStopCommunication interrupts it and clears
    * restartThread, so an interrupted thread wakes early and returns here.
    */
   public void run() {
      try {
         Thread.sleep(20000, 0);
      } catch(InterruptedException ex) {}

      synchronized (this) {
      if (restartThread != Thread.currentThread())
         return;

      // The count grows with each delayed retry, and from 2 on StartCommunication skips
      // sessionReset. In CONNECTION_PND_INACTIVE no restart is made.
      retryCount++;
      if( connectState != CONNECTION_PND_INACTIVE )
         StartCommunication();
      // StartCommunication may have stored a newer restart thread. The field is cleared only if it
      // still names this thread, so the newer one can still be cancelled.
      if( Thread.currentThread() == restartThread )
         restartThread = null;
      }
   }

   // is the device (lu) name ready
   public boolean IsDeviceNameReady() {
      // Set by SetCommStatus on CONNECTION_DEVICE_NAME_READY and cleared on CONNECTION_INACTIVE.
      return deviceNameReady;
   }

   // return the configured lu
   // should return null if not configured yet
   public String GetDeviceName() {
      // Read from the live properties, so it reflects SetDeviceName.
      return properties.getProperty("deviceName");}

   // return the configured associated lu name
   // should return null if not configured yet
   public String GetAssociatedDeviceName() {
      return properties.getProperty("associatedDeviceName");}

   // is the workstation id ready?
   public boolean IsWorkstationIDReady() {
      // Set by SetCommStatus on CONNECTION_WORKSTATION_ID_READY and cleared on
      // CONNECTION_INACTIVE.
      return workstationIDReady;
   }

   // returns the workstation id
   public String GetWorkstationID() {
      return properties.getProperty("SESSION_WORKSTATION_ID");}

   // set the workstation id
   public void SetWorkstationID(String id) {
      // Writes the key that GetWorkstationID reads. A null id throws NullPointerException from the
      // Hashtable put.
      properties.put("SESSION_WORKSTATION_ID",id);
   }

   // sessionReset is overridden in the subclasses of the connection object;
   // it is called before a lost connection is restarted
   protected void sessionReset() {
   }

   // Start Communications
   public synchronized void  StartCommunication() {

      if (trace)
         logRASObj.traceEntry(className, 
               "StartCommunication", 
               "");

      // With a transport listener, each call only sends a "start" event; no state is checked or
      // changed here. Otherwise the transport is opened only from CONNECTION_INIT or
      // CONNECTION_INACTIVE, so a call while pending or connected does nothing.
      if (tListener != null) {
         TransportEvent event = new TransportEvent(this,
               "start",
               null, 0);
         tListener.transportHandler(event);
      }
      else {
         if (connectState == CONNECTION_INIT || 
               connectState == CONNECTION_INACTIVE) {
            // sessionReset runs before a restart only while retryCount is 0 or 1: after a user
            // stop, which zeroes the count, and on the immediate retry after a drop. Delayed
            // retries from run() have a count of 2 or more and skip it.
            if (connectState == CONNECTION_INACTIVE && retryCount <= 1) {
               sessionReset();
            }
            // The state is set before open, so any status update made during open sees
            // CONNECTION_PND_ACTIVE as the previous state. aTransport must already be set through
            // setTransport.
            connectState = CONNECTION_PND_ACTIVE;
            aTransport.open();
         }
      }

      if (trace)
         logRASObj.traceExit(className, 
               "StartCommunication", 
               "");
   }

   // Stop Communications
   public void StopCommunication() {
      // inform the transport layer not to do auto reconnects
      aTransport.setForceDisconnect(true);
      // close the connection
      syncStopCommunication();
   }

   // Synchronized part of StopCommunication(): cancels a pending restart
   // and closes the transport.
   public synchronized void syncStopCommunication() {

      // StopCommunication calls this after setForceDisconnect(true), which runs outside the lock
      // and uses aTransport even when a transport listener is set, so a transport must exist in
      // both cases.
      if (trace)
         logRASObj.traceEntry(className, 
               "StopCommunication", 
               "");

      // The pending restart is cancelled first so a waiting thread can't reopen the connection
      // after the stop. interrupt ends its sleep, and the cleared field makes run() return.
      if (restartThread != null) {
         restartThread.interrupt();
         restartThread = null;
      }

      if (tListener != null) {
         TransportEvent event = new TransportEvent(this,
               "stop",
               null, 0);
         tListener.transportHandler(event);
      }
      else {
         // Only an active, pending-active or ready connection is closed. Marking it
         // CONNECTION_PND_INACTIVE before close makes SetCommStatus skip reconnecting when the
         // resulting drop is reported. Zeroing retryCount makes the next StartCommunication call
         // sessionReset.
         if ((connectState == CONNECTION_ACTIVE) ||
               (connectState == CONNECTION_PND_ACTIVE) ||
               (connectState == CONNECTION_READY)) {
            connectState = CONNECTION_PND_INACTIVE;
            retryCount = 0;
            aTransport.close();
         }
      }

      // With SLP, host rotation is switched off on every stop, in the listener case as well.
      if (slp) {
         aTransport.setTryNextSLPHost(false);
      }

      if (trace)
         logRASObj.traceExit(className, 
               "StopCommunication", 
               "");
   }

   /**
    * A null notify is not added, yet with fireCurrentEvent true an event is still dispatched at
    * once. Its flag is true only for CONNECTION_ACTIVE or CONNECTION_READY.
    */
   public void RegisterCommEvent(ECLCommNotify notify, boolean fireCurrentEvent) {

      if (trace)
         logRASObj.traceEntry(className,
               "RegisterCommEvent",
               String.valueOf(notify) + ", " + String.valueOf(fireCurrentEvent) );

      if( notify != null ) dispatcher.addListener(notify);

      if( fireCurrentEvent == true )
         dispatcher.dispatchEvent(new ECLCommEvent(this,
               (connectState == CONNECTION_ACTIVE || 
                     connectState == CONNECTION_READY)));

      if( trace )
         logRASObj.traceExit(className,
               "RegisterCommEvent",
               "");

   }

   public void UnregisterCommEvent(ECLCommNotify notify) {

      if (trace)
         logRASObj.traceEntry(className,
               "UnregisterCommEvent",
               notify.toString());

      if( notify != null ) dispatcher.removeListener(notify);

      if( trace )
         logRASObj.traceExit(className,
               "UnregisterCommEvent",
               "");

   }

   // set the data stream for this connection
   public void setDS(DataStream ds) {

      if (trace)
         logRASObj.traceEntry(className,
               "setDS",
               ds.toString());

      aDS = ds;

      if( trace )
         logRASObj.traceExit(className,
               "setDS",
               "");

   }

   // set the transport layer for this connection
   public void setTransport(Transport t) {

      if (trace)
         logRASObj.traceEntry(className,
               "setTransport",
               t.toString());

      // Must be called before StartCommunication, StopCommunication or an SLP status update,
      // because they call the transport directly when no listener is set.
      aTransport = t;

      if( trace )
         logRASObj.traceExit(className,
               "setTransport",
               "");

   }

   // Returns the transport object for this connection
   public Transport getTransport() {
      return this.aTransport;
   }

   // we need a method for storing the parameters for the 
   // connection.  It will be useful to allow any subclasses of
   // the base object to define parms they need
   public java.util.Properties getProperties() {

      // Returns the live object, not a copy, so a caller's changes show in later reads here. Only
      // the trace shows a masked copy.
      if (trace) {
         logRASObj.traceEntry(className,
               "getProperties",
               "");
         logRASObj.traceExit(className,
               "getProperties",
               maskedProperties());
         return properties;
      } else {
         
         return properties;
      }
   }
   // product dependent....

   // return the preentation space size
   protected int getModel()
   {
      if (trace) {
         logRASObj.traceEntry(className,
               "getModel",
               "");
         logRASObj.traceExit(className,
               "getModel",
               String.valueOf(psSize));
      }
      // The size as derived in the constructor; for type 5 it is the value mapped from
      // printBufferSize.
      return psSize;
   }
   public int getSLPMaxWait()
   {
      // A missing or non-numeric SESSION_SLP_MAX_WAIT_TIME gives 200; for example "abc" is caught
      // and replaced by 200.
      int val=200;
      
      String chkValue = properties.getProperty(
            "SESSION_SLP_MAX_WAIT_TIME",
            "200");
      try {
         val = Integer.parseInt(chkValue);
      }
      catch(NumberFormatException nfe) {
         val = Integer.parseInt(
               "200");
      }
      
      return val;
   }

   public String getScope()
   {

      // An absent scope gives the empty string rather than null.
      return properties.getProperty("SESSION_SLP_SCOPE", "");
   }

   public String getAS400Name()
   {
      // An absent name gives the empty string rather than null.
      return properties.getProperty("SESSION_SLP_AS400_NAME","");
   }

   public boolean getThisScopeOnly()
   {

      // An absent property gives false, because the constant is compared against null.
      return ECLSession.SESSION_ON.equals(
            properties.getProperty("SESSION_SLP_THIS_SCOPE_ONLY"));
   }

   public String GetCICSServer()
   {
      if (trace) {
         logRASObj.traceEntry(className, "GetCICSServer", "");
         logRASObj.traceExit(className, "GetCICSServer", (String)properties.getProperty("SESSION_CICS_SERVER_NAME",""));
      }
      // An absent server name gives the empty string.
      return (String)properties.getProperty("SESSION_CICS_SERVER_NAME","");
   }

   public int GetCICSGWCodePage() {

      if (trace)
         logRASObj.traceEntry(className, "GetCICSGWCodePage", "");

      String codePage;

      codePage = properties.getProperty("SESSION_CICS_GW_CODE_PAGE",
            "000");

      if (trace)
         logRASObj.traceExit(className, "GetCICSGWCodePage", codePage);

      // The default "000" parses to 0. A non-numeric value throws NumberFormatException to the
      // caller.
      return Integer.parseInt( codePage );
   }

   public final boolean getTNEnhanced() {
      // Declared final, so subclasses can't change how the flag is read. It is true only for an
      // exact SESSION_ON.
      return ECLSession.SESSION_ON.equals(
            properties.getProperty("SESSION_TN_ENHANCED",
                  ECLSession.SESSION_TN_ENHANCED_DEFAULT));
   }

   public final String getLUName() {
      return properties.getProperty("SESSION_LU_NAME","");
   }
   
   /**
    * Sets the trace level
    *
    * @param newLevel The trace level 
    *
    */ 
   public static void setTraceLevel(int newLevel) {
      // Static, so the level applies to every connection. trace is on for any level of 1 or more;
      // for example 0 turns it off and 3 turns it on.
      traceLevel = newLevel;
      trace = (traceLevel >= 1 ?
                         true : false);
   }
   
   /**
    * Get the trace level
    *
    * @return int The trace level 
    *
    */
   public static int getTraceLevel() {
      return traceLevel;
   }

   public boolean getSSL()
   {
      String value = properties.getProperty(
            "SESSION_SSL",
            ECLSession.SESSION_SSL_DEFAULT);
      // Like the other SSL getters, the key is read with a default, and the result is true only
      // for an exact SESSION_ON.
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getSSL",
               "");
         logRASObj.traceExit(className,
               "getSSL",
               String.valueOf(retval));
      }
      return retval;
   }
   
   public boolean getNegotiateTLS()
   {
      String value = properties.getProperty(
            "SESSION_SSL_TELNET_NEGOTIATED",
            ECLSession.SESSION_SSL_TELNET_NEGOTIATED_DEFAULT);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getNegotiateTLS",
               "");
         logRASObj.traceExit(className,
               "getNegotiateTLS",
               String.valueOf(retval));
      }
      return retval;
   }
   
   public boolean getServerAuth()
   {
      String value = properties.getProperty(
            "SESSION_SSL_SERVER_AUTHENTICATION",
            ECLSession.SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getServerAuth",
               "");
         logRASObj.traceExit(className,
               "getServerAuth",
               String.valueOf(retval));
      }
      return retval;
   }
   
   public boolean getCertificateProvided()
   {
      String value = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_PROVIDED",
            ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificateProvided",
               "");
         logRASObj.traceExit(className,
               "getCertificateProvided",
               String.valueOf(retval));
      }
      return retval;
   }
   
   public void setCertificateProvided(boolean value)
   {
      if (trace) {
         logRASObj.traceEntry(className,
               "setCertificateProvided",
               "");
         logRASObj.traceExit(className,
               "setCertificateProvided",
               String.valueOf(value));
      }
      if (value) { 
         // Booleans are stored as SESSION_ON or SESSION_OFF, so the matching getter reads them
         // back unchanged.
         properties.put(
               "SESSION_SSL_CERTIFICATE_PROVIDED",
               ECLSession.SESSION_ON);
      } else {
         properties.put(
               "SESSION_SSL_CERTIFICATE_PROVIDED",
               ECLSession.SESSION_OFF);
      }
   }
   
   public boolean getCertificateProvidedAdmin()
   {
      // The admin flags default to SESSION_OFF, so an absent key reads as false.
      String value = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN",
            ECLSession.SESSION_OFF);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificateProvidedAdmin",
               "");
         logRASObj.traceExit(className,
               "getCertificateProvidedAdmin",
               String.valueOf(retval));
      }
      return retval;
   }
   
   public String getCertificateURL()
   {
      // An absent URL gives the empty string.
      String retval = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_URL",
            "");
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificateURL",
               "");
         logRASObj.traceExit(className,
               "getCertificateURL",
               (String) retval);
      }
      return retval;
   }
   
   public void setCertificateURL(String value)
   {
      // A null URL throws NullPointerException from the Hashtable put, before anything is traced.
      properties.put(
            "SESSION_SSL_CERTIFICATE_URL",
            value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "setCertificateURL",
               "");
         logRASObj.traceExit(className,
               "setCertificateURL",
               value.toString());
      }
   }
   
   public boolean getCertificateURLAdmin()
   {
      String value = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_URL_ADMIN",
            ECLSession.SESSION_OFF);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificateURLAdmin",
               "");
         logRASObj.traceExit(className,
               "getCertificateURLAdmin",
               String.valueOf(retval));
      }
      return retval;
   }
   
   public String getCertificatePassword()
   {
      String retval = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_PASSWORD",
            "");
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificatePassword",
               "");
         // the password itself is never written to the trace
         logRASObj.traceExit(className,
               "getCertificatePassword",
               "********");
      }
      
      return retval;
   }
   
   public void setCertificatePassword(String value)
   {
      // Properties is a Hashtable and rejects null values, so null is stored as the empty string.
      if (null == value) {
         value = "";
      }
      
      properties.put(
            "SESSION_SSL_CERTIFICATE_PASSWORD",
            value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "setCertificatePassword",
               "");
         // the password itself is never written to the trace
         logRASObj.traceExit(className,
               "setCertificatePassword",
               "********");
      }
   }
   
   public boolean getCertificateRemembered()
   {
      String value = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_REMEMBERED",
            ECLSession.SESSION_SSL_CERTIFICATE_REMEMBERED_DEFAULT);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificateRemembered",
               "");
         logRASObj.traceExit(className,
               "getCertificateRemembered",
               String.valueOf(retval));
      }
      
      return retval;
   }
   
   public void setCertificateRemembered(boolean value)
   {
      if (trace) {
         logRASObj.traceEntry(className,
               "setCertificateRemembered",
               "");
         logRASObj.traceExit(className,
               "setCertificateRemembered",
               String.valueOf(value));
      }
      if (value) { 
         properties.put(
               "SESSION_SSL_CERTIFICATE_REMEMBERED",
               ECLSession.SESSION_ON);
      } else {
         properties.put(
               "SESSION_SSL_CERTIFICATE_REMEMBERED",
               ECLSession.SESSION_OFF);
      }
   }
   
   public boolean getCertificateRememberedAdmin()
   {
      String value = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN",
            ECLSession.SESSION_OFF);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificateRememberedAdmin",
               "");
         logRASObj.traceExit(className,
               "getCertificateRememberedAdmin",
               String.valueOf(retval));
      }
      
      return retval;
   }
   
   public boolean getCertificatePrompted()
   {
      String value = properties.getProperty(
            "SESSION_SSL_CERTIFICATE_PROMPTED",
            ECLSession.SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT);
      boolean retval = ECLSession.SESSION_ON.equals(value);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "getCertificatePrompted",
               "");
         logRASObj.traceExit(className,
               "getCertificatePrompted",
               String.valueOf(retval));
      }
      
      return retval;
   }
   
   public void setCertificatePrompted(boolean value)
   {
      if (trace) {
         logRASObj.traceEntry(className,
               "setCertificatePrompted",
               "");
         logRASObj.traceExit(className,
               "setCertificatePrompted",
               String.valueOf(value));
      }
      if (value) { 
         properties.put(
               "SESSION_SSL_CERTIFICATE_PROMPTED",
               ECLSession.SESSION_ON);
      } else {
         properties.put(
               "SESSION_SSL_CERTIFICATE_PROMPTED",
               ECLSession.SESSION_OFF);
      }
   }
   
   protected boolean getSLP()
   {
      if (trace) {
         logRASObj.traceEntry(className,
               "getSLP",
               "");
         logRASObj.traceExit(className,
               "getSLP",
               String.valueOf(slp));
      }
      // The value cached by the constructor, not the current property.
      return slp;
   }
   
   protected java.net.URL getCodeBase() {
      if (trace) {
         logRASObj.traceEntry(className,
               "getCodeBase",
               "");
         if (codebase != null)
            logRASObj.traceExit(className,
                  "getCodeBase",
                  codebase.toString());
         else
            logRASObj.traceExit(className,
                  "getCodeBase",
                  "null");
      }
      // Null when no applet was given to the constructor.
      return codebase;
   }
   
   public boolean isAutoSysUnlock() {
      // True only when the text is "true", ignoring case; an absent key or any other text gives
      // false.
      String autoSysUnlock = properties.getProperty("autoSysUnlock");      
      if (autoSysUnlock == null)
         return false;

      return Boolean.valueOf(autoSysUnlock).booleanValue();
   }
   
   public boolean isHostGraphics() {
      // Same rule as isAutoSysUnlock: only "true", in any case, turns it on.
      String hostGraphics = properties.getProperty("hostGraphics");      
      if (hostGraphics == null)
         return false;

      return Boolean.valueOf(hostGraphics).booleanValue();
   }
   
   protected int getGraphicsCellSize() {
      String cellSize = properties.getProperty("graphicsCellSize");      
      if (cellSize == null)
         return 0;

      // An absent key gives 0. A non-numeric value throws NumberFormatException.
      return Integer.valueOf(cellSize).intValue();
   }

   public boolean useBindScreenSize() {
      String bindScreenSize = properties.getProperty("useBindScreenSize");
      // default behavior should allow the host to set the screen size
      if (bindScreenSize == null)
         return true;
      
      // A present value turns the feature off unless it is "true", ignoring case.
      return Boolean.valueOf(bindScreenSize).booleanValue();
   }
   
   protected String customATTNkeyValue() {
      // Null when no override is set.
      return properties.getProperty("attnKeyOverride");
   }
   
   public boolean isTCPNODELAY() {
      String nodelay = properties.getProperty("SESSION_TCP_NODELAY");
      // An absent key gives false.
      boolean enabled = ECLSession.SESSION_ON.equals(nodelay);
      
      if (trace) {
         logRASObj.traceEntry(className,
               "isTCPNODELAY",
               "");
         logRASObj.traceExit(className,
               "isTCPNODELAY",
               String.valueOf(enabled));
      }
      return enabled;
   }
   
   // to enable ENPTUI
   public boolean isENPTUI() {
      // Only "true", in any case, turns it on.
      String enptui = properties.getProperty("ENPTUI");
      if (enptui == null)
         return false;
      
      return Boolean.valueOf(enptui).booleanValue();
   }
   
   // isPrintDestination is the Print Destination, true = file, false = printer
   public boolean isPrintDestination() {
      String destination = properties.getProperty("printDestination");
      
      // Absent and empty both give false; otherwise only an exact SESSION_ON means true.
      if (destination == null || destination.equals(""))
         return false;
      
      return ECLSession.SESSION_ON.equals(destination);
   }
   
   // get the Print File name
   public String getPrintFileName() {
      String fileName = properties.getProperty("printFileName");
      // An empty name is returned as null, so callers need only one check.
      if (fileName == null || fileName.equals(""))
         return null;
      return fileName;
   }
   
   // get the Printer name
   public String getPrinterName() {
      String printername = properties.getProperty("printerName");
      // An empty name is returned as null, as for the print file name.
      if (printername == null || printername.equals(""))
         return null;
      return printername;
   }
   
   // isSeparateFiles returns either true or false
   // true = create a file each time a job is printed to the Print Destination
   // false = append each job to the same file
   public boolean isSeparateFiles() {
      String separate = properties.getProperty("separateFiles");
      // Absent and empty both give false; otherwise only an exact SESSION_ON means true.
      if (separate == null || separate.equals(""))
         return false;
      return ECLSession.SESSION_ON.equals(separate);
   }
}
