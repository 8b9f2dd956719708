/*
 * Runs the engine side of a distributed polling system. It is a remote object that a manager calls
 * to load polling definitions and their per-host instances, read back the collected history, and
 * tune configuration and schedules. Most state lives in static fields (node list, notify queue,
 * health monitor, poller list, manager reference, tuning values) that the rest of the package
 * shares, and interfaceObject points at the most recently constructed engine. Each constructor
 * calls initialize to build and start the worker objects, then obtains or receives the manager
 * reference. Outbound events go through the static send methods, which clear refServer on remote
 * failure; reconnect then starts a Reconnect thread that loops until lookup and registration
 * succeed.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.HistoryEvent;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpManager.DpmInterface;
import ibm.nways.jdm.common.Timer;
import ibm.nways.jdm.common.TimerService;
import ibm.nways.jdm.common.Wakeable;
import ibm.nways.jdm.snmp.SnmpAPI;
import ibm.nways.jdm.snmp.SnmpV1API;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

public class DpInterfaceImpl extends java.rmi.server.UnicastRemoteObject implements Scheduled, DpInterface, Wakeable, Runnable {

    // Associates a name of a polling object definition [key] with the instance of that definition [data].
    // Updates to this variable should be synchronized
    private Hashtable pollingDefinitions = new Hashtable();
    /**
     * Shared node list, rebuilt by initialize and passed to each definition when instances are
     * added or removed, so every definition works against the same set of nodes.
     */
    static protected NodeList nodeList;
    /**
     * Notification queue created and started by initialize; addNotification and wakeUp feed it,
     * and terminateDPE sets it to null, so neither may run after termination.
     */
    private static NotifyList nList=null;
    /**
     * Set only from a config passed to setDpeConfig; when present, getDpeConfig includes it and
     * wakeUp asks it for the delay until the next history forwarding.
     */
    private static transient HistoryTimer historyTimer = null;
    /**
     * Handle of the pending history wake-up; setDpeConfig cancels it before installing a new timer
     * so an old schedule does not keep firing alongside the new one.
     */
    private static transient Timer hTimer = null;
    /**
     * Created in initialize; getCounters, getDpeStats and the interval callbacks read it, so they
     * can only run after a constructor has called initialize.
     */
    private static Monitor healthMonitor;
    /**
     * Built by initialize around the health monitor; terminateDPE drops the reference.
     */
    protected static PollerList pollerList;
    /**
     * Listener started by initialize; getPort reads its port, so getPort fails once terminateDPE
     * has set this to null.
     */
    private static Backdoor backdoor;
//////////////////////////////////////////////////////////////////////////////
// External configuration
//////////////////////////////////////////////////////////////////////////////
    public static boolean trace = false;
    /**
     * Enables schedule logging in intervalStarted; set from the traceSchedule property by the
     * no-argument constructor.
     */
    public static boolean trace_schedule = false;
    /**
     * Set from the traceExpression property by the no-argument constructor and forced on by main
     * in test mode.
     */
    public static boolean trace_expression = false;
    /**
     * Overwritten by initialize with its writeFile argument and later by setDpeConfig, so this
     * initializer only holds until the first constructor runs.
     */
    public static boolean writeToFile = true;
    /**
     * From here to historyThreshold, each value is copied into the DpeConfig built by getDpeConfig
     * and replaced by setDpeConfig.
     */
    public static int maxConsecutiveFailures = 25;
    /**
     * A change made through setDpeConfig is pushed to every definition by changeHistorySize,
     * whereas setHistorySize only stores the new number.
     */
    public static int historySize = 3600;
    public static int internalHistorySize = 60;
    public static float autoThresholdLevel = 1.4F;
    public static int minTimeBetweenSaves = 30;
    public static int maxTimeBetweenSaves = 1200;
    public static int validSampleInterval = 600;
    public static float historyThreshold = 0.8F;

    /**
     * Stored by setNotifyListSize and setDpeConfig and reported back through getDpeConfig.
     */
    public static int maxNotifyListSize = 100;
    /**
     * Replaced by setDpeConfig and reported back through getDpeConfig.
     */
    protected static boolean sendHistoryWithEvent = false;
    /**
     * Changed only by setDpeConfig.
     */
    protected static boolean useSysUpTime = false;
    /**
     * Can only decrease: modifyHeartbeatTimeout lowers it to twice a smaller time to live and
     * nothing here raises it again.
     */
    public static int heartbeatTimeout = 60000;
    public static String fileBase = "data";
    /**
     * Set true by main before the interactive test sequence runs.
     */
    public static boolean test = false;
    /**
     * Running score kept between -50 and 50: intervalMatched adds one up to 50, intervalExceeded
     * subtracts one or five down to -50, and removing the last definition resets it to 50.
     */
    protected static int intervalsMatched = 50;
    /**
     * Guard read by reconnect so it does not start another Reconnect thread while one is marked
     * running; Reconnect clears it when its loop ends.
     */
    protected static boolean reconnectThreadRunning = false;

	/**
	 * Each constructor assigns this before doing anything else, so static code such as reconnect
	 * and Reconnect always act on the latest engine.
	 */
	protected static DpInterfaceImpl interfaceObject;
   /**
    * A null value means the manager is unreachable; every send method checks it, most clear it on
    * a remote failure, and Reconnect restores it.
    */
   public static DpmInterface refServer;

    /**
     * Needed by reconnect and Reconnect to rebuild the lookup URL; when it is null, reconnect
     * gives up without starting a thread.
     */
    static protected String serverhostname;

    /**
     * Back-off delay in milliseconds between Reconnect attempts: it starts at 5000 and grows by
     * 2000 after each failure while below 60000 (5000, 7000, … 59000, then 61000, where it stays),
     * and a successful reconnect resets it to 5000.
     */
    protected static int timeDelayAfterReconnect = 5000;
    /**
     * Value of intervalsMatched when the last statistics event was sent; a new event goes out only
     * when the score has moved 10 or more away from it.
     */
    protected static int lastNotifiedLevel = 50;
    /**
     * Replaced by setDpeConfig.
     */
    protected static float minValueVariationPercent = 0.05f;
    /**
     * When false, every send method drops its event and returns false; schedule action 1 switches
     * it through intervalStarted.
     */
    static boolean sendEvents = true;
    /**
     * Holds the active Daily or Weekly schedule; setDay and setInterval check which type it is
     * before changing it.
     */
    private Object dpeSchedule;
    /**
     * Scheduler driving intervalStarted and intervalEnded; it is terminated before being replaced
     * and again by terminateDPE.
     */
    private BasicScheduler dpeScheduler;
    /**
     * Action code given to setDpeSchedule; intervalStarted uses it to choose between toggling
     * events (1), changing poll intervals (3) or only logging.
     */
    private int offAction;

    /**
     * Local IP address text filled in by initialize; it stays null if the local host lookup fails.
     */
    private String dpeHostname;
    /**
     * This counter and variablesSent grow through updateCounters and return to zero when
     * getCounters is called with reset true.
     */
    private long pollsSent;
    private long variablesSent;
    /**
     * Replaced by initialize whenever a non-null configDir is given.
     */
    public static String dataRoot = new String("data");
//////////////////////////////////////////////////////////////////////////////
// Cleanup task (internal configuration)
//////////////////////////////////////////////////////////////////////////////
private CleanUpFiles tempThread = null;

    public static final int REPLACE = 0;
    public static final int ADD = 1;
    public static final int REMOVE = 2;
    public static final int defaultTracePort = 7777;

//////////////////////////////////////////////////////////////////////////////
// Create an engine configured from the system properties and bind it to
// the server named by the "serverHostname" property.
//////////////////////////////////////////////////////////////////////////////
    public DpInterfaceImpl() throws RemoteException {
        // Published first so static helpers that use interfaceObject, such as reconnect, already
        // see this engine during initialization.
        interfaceObject = this;
        boolean repair = true;
        boolean load = false;
        boolean writeFile = true;
        Properties props = System.getProperties();
        // If the property is absent, serverhostname stays null, and reconnect will later refuse to
        // start a retry thread.
        serverhostname = props.getProperty("serverHostname");
        // Only the exact value "false" turns repair off; with repair off, initialize starts the
        // file cleanup thread.
        if ("false".equals(props.getProperty("resynch", "true")))
            repair = false;
        // Only the exact value "true" turns loading on; any other spelling leaves it off.
        if ("true".equals(props.getProperty("load", "false")))
            load = true;
        if ("false".equals(props.getProperty("writeFile", "true")))
            writeFile = false;
        String configDir = props.getProperty("configDir");
        String traceProp = props.getProperty("trace", "false");
        // Four spellings enable tracing; any other value, such as "True", leaves it off. The same
        // rule applies to the next two properties.
        if ("true".equals(traceProp) || "yes".equals(traceProp) || "TRUE".equals(traceProp) || "YES".equals(traceProp))
            trace = true;
        String traceExprProp = props.getProperty("traceExpression", "false");
        if ("true".equals(traceExprProp) || "yes".equals(traceExprProp) || "TRUE".equals(traceExprProp) || "YES".equals(traceExprProp))
            trace_expression = true;
        String traceSchedProp = props.getProperty("traceSchedule", "false");
        if ("true".equals(traceSchedProp) || "yes".equals(traceSchedProp) || "TRUE".equals(traceSchedProp) || "YES".equals(traceSchedProp))
            trace_schedule = true;
        // Runs before the lookup so the monitor, queues and listener already exist when the
        // manager first calls in.
        initialize(configDir, repair, load, writeFile, 7777);
        try {
            // The manager is looked up under the name dpServer on port 2099 of the configured
            // host, the same URL that Reconnect rebuilds.
            refServer = (DpmInterface) Naming.lookup("rmi://" + serverhostname + ":2099/dpServer");
            System.out.println("Bound successfully to the server ...\n");
            try {
                // The UnicastRemoteObject superclass constructor has already exported this object,
                // so an ExportException from exporting it again is ignored.
                UnicastRemoteObject.exportObject(this);
            } catch (ExportException e) {
            }
        } catch (Exception e) {
            // Unlike the hostname constructor, this path neither registers with the manager nor
            // sends statistics when the lookup succeeds.
            System.out.println("lookup of server failed : " + e);
            refServer = null;
        }
    }

    /**
     * Used when the caller already holds the manager reference: nothing is loaded or written to
     * file, and the trace port comes from the caller.
     */
    public DpInterfaceImpl(DpmInterface refServer, String configDir, boolean repair, int tracePort) throws RemoteException {
        interfaceObject = this;
        initialize(configDir, repair, false, false, tracePort);
        // Assigned only after initialize, so the statistics events that initialize might trigger
        // see the previous reference.
        DpInterfaceImpl.refServer = refServer;
        // Reports the fresh monitor state; with a null reference, sendStatisticsEvent only logs.
        sendStatisticsEvent(getDpeStats());
    }

    /**
     * Same as the previous constructor, but load and writeFile come from the caller and the
     * default trace port is used.
     */
    public DpInterfaceImpl(DpmInterface refServer, String configDir, boolean repair, boolean load, boolean writeFile) throws RemoteException {
        interfaceObject = this;
        initialize(configDir, repair, load, writeFile, 7777);
        DpInterfaceImpl.refServer = refServer;
        sendStatisticsEvent(getDpeStats());
    }

    public DpInterfaceImpl(String serverhostname, String configDir, boolean repair, boolean load, boolean writeFile) throws RemoteException {
        // Stored before initialize so that reconnect can retry against this host if registration
        // below fails.
        DpInterfaceImpl.serverhostname = serverhostname;
        interfaceObject = this;
        initialize(configDir, repair, load, writeFile, 7777);
        try {
            refServer = (DpmInterface) Naming.lookup("rmi://" + serverhostname + ":2099/dpServer");
            System.out.println("Bound successfully to the server ...\n");
            try {
                UnicastRemoteObject.exportObject(this);
            } catch (ExportException e) {
            }
            // Registration happens inside the same try block as the lookup, so a failure here also
            // leaves refServer null, after which main starts a Reconnect thread.
            refServer.registerDPEngine(interfaceObject);
            sendStatisticsEvent(getDpeStats());
        } catch (Exception e) {
            System.out.println("lookup of server failed : " + e);
            refServer = null;
        }
    }

    /**
     * Every trace and status message in this class ends up on standard output through this method.
     */
    public static void LogMessage(String message) {
      System.out.println (message);
    }

    /**
     * Returns false without looking at the node.
     */
    public static boolean NodeFailure(String node) {
      boolean alive;

      alive = false;
      return alive;
    }

//////////////////////////////////////////////////////////////////////////////
// Private internal method to activate all pollers. This method is called
// as a result of pollers being added, and will in turn activate the poller
// list.
//////////////////////////////////////////////////////////////////////////////
    private  void activatePollers() {
       // Called after a batch of instances is added so that each definition can start pollers for
       // its new instances.
       if (trace)
           LogMessage(" ++++  Begin activating pollers ++++ ");

       // Walks every registered definition; the order is whatever the Hashtable yields.
       Enumeration e = pollingDefinitions.elements();
       while (e.hasMoreElements())
           ((DpPollingDefinition)e.nextElement()).activatePollers();

       if (trace)
           LogMessage(" ++++ Completed activating pollers ++++ ");
    }

    /**
     * Static entry point for other engine classes to queue an event for dispatch.
     */
    public static void addNotification(Serializable w) {
       if (trace) LogMessage("Adding an event to the notify queue");
       // nList exists only between initialize and terminateDPE.
       nList.addEvent(w);
    }
//////////////////////////////////////////////////////////////////////////////
// Add a polling object definition to the DP Engine.
//
// Parameters:
//   definition - the definition to be added to the DP Engine
//////////////////////////////////////////////////////////////////////////////
    synchronized public boolean addPollingObjectDefinition(PollingObjectDefinition definition)
        throws java.rmi.RemoteException, IllegalInsertException  {
      // Returns true only when the identifier was not yet registered.
      boolean rc = true;
      DpPollingDefinition dbPoi;

      if (trace) {
         LogMessage("ADDING PollingObjectDefinition : interval=" +
            definition.getNotifyObject().getPollingInterval() + "\n" + definition.toString());
      }

// verify that the definition doesnt already exist
      dbPoi = (DpPollingDefinition)pollingDefinitions.get(definition.getIdentifier());
      // A duplicate identifier is refused and the existing definition is left as it was rather
      // than replaced.
      if (dbPoi == null) {
        DpPollingDefinition newDef = new DpPollingDefinition(definition);
        pollingDefinitions.put(definition.getIdentifier(), newDef);
      } else {
        rc = false;
      }

     return rc;
     }
//////////////////////////////////////////////////////////////////////////////
// Add a vector of polling object definitions to the DP Engine.
//
// Parameters:
//   definitions - A vector of the definitions to be added to the DP Engine.
//////////////////////////////////////////////////////////////////////////////
    synchronized public boolean addPollingObjectDefinitions(Vector definitions)
      throws java.rmi.RemoteException, IllegalInsertException
      {
      // Turns false at the first refused definition and stays false, but the remaining definitions
      // are still added; for example, [new, duplicate, new] adds both new ones and returns false.
      boolean overallStatus = true;
      Enumeration e = definitions.elements();

      while (e.hasMoreElements())  {
         PollingObjectDefinition poi = (PollingObjectDefinition)e.nextElement();
            // This call re-enters the monitor this method already holds, which Java allows for
            // synchronized methods.
            boolean definitionAdded = addPollingObjectDefinition(poi);

            if (overallStatus)
               overallStatus = definitionAdded;

        } // while enumeration

     return overallStatus;
   }
//////////////////////////////////////////////////////////////////////////////
// Add a polling object instance to the DP Engine.
//
// Parameters:
//   instance - the instance to be added to the DP Engine
//////////////////////////////////////////////////////////////////////////////
     synchronized public boolean addPollingObjectInstances(Vector instances)
           throws java.rmi.RemoteException
        {
        // Delegates with forceOverwrite false, so existing instances are left in place.
        return addPollingObjectInstances(instances, false);
        }
//////////////////////////////////////////////////////////////////////////////
// Add a vector of polling instances to the DP Engine.
//
// Parameters:
//   instances - A vector of the instances to be added to the DP Engine.
//   forceOverwrite - boolean value indicating whether the polling object
//      instances to be added should overwrite any instances currently active
//      on the engine.
//////////////////////////////////////////////////////////////////////////////
     synchronized public boolean addPollingObjectInstances(Vector instances, boolean forceOverwrite)
           throws java.rmi.RemoteException
        {
        // Becomes false only when a matching definition rejects an instance.
        boolean overallStatus = true;
            int norepeat=1;
            DpPollingDefinition dbPoi;
            // With more than 50 instances the calling thread is dropped to minimum priority before
            // the loop.
            int size = instances.size();

            if (trace)
                LogMessage("DpInterfaceImpl: adding " + size + " POI");

// lower the prirority once we understand that we are doing something massive
            if (size > 50)
                Thread.currentThread().setPriority (Thread.MIN_PRIORITY);

            // Each instance is routed to the definition named by its identifier, together with its
            // index, host, community and keyword map.
            for (int i = 0; i <size; i++) {
                PollingObjectInstance newPoi = (PollingObjectInstance) instances.elementAt(i);

                if (trace)
                    LogMessage("DpInterfaceImpl: adding poi:" + newPoi.toString());

// retrieve the polling object definition from the poll list
                dbPoi = (DpPollingDefinition)pollingDefinitions.get(newPoi.getIdentifier());
                // Instances whose identifier has no registered definition are skipped without
                // changing overallStatus, so definitions must be added first.
                if (dbPoi != null) {
                  // The shared nodeList is passed in so the definition can attach the instance to
                  // the node for its host.
                  if (!dbPoi.addPollingInstance(newPoi.getIndex(), newPoi.getHostname(), newPoi.getCommunityname(), nodeList, newPoi.getKeywords(), forceOverwrite))
                     overallStatus = false;
                } // if null
           } // big for
        // Pollers are activated once, after the whole batch, rather than once per instance.
        activatePollers ();
        if (trace)
           LogMessage("DpInterfaceImpl: completed adding POI");
        return overallStatus;
        }
//////////////////////////////////////////////////////////////////////////////
//
// Add a Daily schedule to a polling object instance
// @see PollingObjectInstance addScheduleToPollingObjectInstance(PollingObjectInstance dummyPoi, Weekly sched)
//////////////////////////////////////////////////////////////////////////////
     synchronized public boolean addScheduleToPollingObjectInstance(PollingObjectInstance poi, Daily sched, int action)
        throws java.rmi.RemoteException
        {
            // Returns false when the instance's definition is unknown; otherwise it returns the
            // definition's result for that instance and action.
            boolean rc;
            if (trace)
                LogMessage("DpInterfaceImpl: adding scheduling to POI:" + poi.toString() +",\n  Daily Schedule="+sched.toString());
            DpPollingDefinition dpDef;

            // The definition is found by identifier, and the definition then locates the specific
            // instance from the dummy object.
            dpDef = (DpPollingDefinition)pollingDefinitions.get (poi.getIdentifier ());
            if (dpDef == null) {
                rc=false;
            } else {
                rc = dpDef.scheduleSpecificPollingInstance(poi, sched, action);
            }

            return rc;
        }
//////////////////////////////////////////////////////////////////////////////
//
// Add a Weekly schedule to a polling object instance.
// @see PollingObjectInstance addScheduleToPollingObjectInstance(PollingObjectInstance dummyPoi, Daily sched)
//////////////////////////////////////////////////////////////////////////////
     synchronized public boolean addScheduleToPollingObjectInstance(PollingObjectInstance poi, Weekly sched, int action)
        throws java.rmi.RemoteException
        {
            // Weekly counterpart of the Daily overload, with the same lookup and return rules.
            boolean rc;

            if (trace)
                LogMessage("DpInterfaceImpl: adding scheduling to POI:" + poi.toString() +",\n  Weekly Schedule="+sched.toString());
            DpPollingDefinition dpDef;

            dpDef = (DpPollingDefinition)pollingDefinitions.get (poi.getIdentifier ());
            if (dpDef == null) {
                rc=false;
            } else {
                rc = dpDef.scheduleSpecificPollingInstance(poi, sched, action);
            }

            return rc;
        }
//////////////////////////////////////////////////////////////////////////////
// changeHistorySize
//      Propagate a new history size to all polling definitions
//////////////////////////////////////////////////////////////////////////////
	private void changeHistorySize(int newSize)
	{
    // Called only by setDpeConfig, after the static sizes have been updated.
    Enumeration e = pollingDefinitions.elements();

	while (e.hasMoreElements())  {
		DpPollingDefinition definition = (DpPollingDefinition)e.nextElement();
		definition.changeHistorySize(newSize);
        }
    }
//////////////////////////////////////////////////////////////////////////////////////
// clearPollingObjectInstanceData
//      Clear the polling object instance's data
//      THis method is to cause the DPE to empty the entire row of
//      data contained in the polling object instance as identified by
//      the dummy poi
//////////////////////////////////////////////////////////////////////////////////////
     synchronized public boolean clearPollingObjectInstanceData(PollingObjectInstance dummyPoi, long timestamp) throws java.rmi.RemoteException
        {
        int row = 1;
        boolean rc = false;

        DpPollingDefinition dbPoi;

        // retrieve the polling object definition from the poll list
        dbPoi = (DpPollingDefinition)pollingDefinitions.get(dummyPoi.getIdentifier());
        // Returns false when either the definition or the specific instance is missing.
        if (dbPoi != null) {
            //retrieve the polling object definition, by hostname and row index
            DpPollingInstance dbInstance = dbPoi.getSpecificPollingInstance(dummyPoi.getHostname(),dummyPoi.getIndex());
            if (dbInstance != null) {
                // Passes the caller's timestamp through; how it bounds the cleared data is decided
                // by the instance.
                rc = dbInstance.clearHistory (dummyPoi.getIndex(), timestamp);
            }
        }
        return rc;
        }
//////////////////////////////////////////////////////////////////////////////
// Remove a node from the list of nodes monitored by the Nodelist.
//
// Parameters:
//   target - the node to be removed
//////////////////////////////////////////////////////////////////////////////
     static public void deleteNode (DpNode target) {
         // Static hook for engine classes to drop a node from the shared list.
         nodeList.deleteNode (target);
     }
//////////////////////////////////////////////////////////////////////////////
// Dump the state of the DpEngine
//////////////////////////////////////////////////////////////////////////////
     synchronized public void dumpDpInterface () throws java.rmi.RemoteException {
        // Writes the trace flag, history size, definitions, known nodes and, if present, monitor
        // statistics to standard output.
        LogMessage("Distributed Polling Engine state:");
        LogMessage(" Tracing state : "+trace);
        LogMessage(" History Size : "+historySize);
        LogMessage("\n The set of Polling Definitions supported is:\n" +
                         "---------------------------------------------\n" + pollingDefinitions.toString());
// write list of nodes
             LogMessage(" The list of known nodes is:\n"
             +                  "---------------------------\n" + nodeList.toString() + "\n");
     // Guards the statistics call in case the monitor was never created.
     if (healthMonitor != null) {
      LogMessage(healthMonitor.getStats(false).toString());
        }
     }
//////////////////////////////////////////////////////////////////////////////
// Get DpEngine counters
//////////////////////////////////////////////////////////////////////////////
    synchronized protected DpeCounters getCounters(boolean reset)
    {
        // Builds a snapshot from the two counters and the monitor's current averages.
        DpeCounters dpec=null;

        // The counters are read before the reset below, so with reset true and 40 polls sent the
        // result reports 40 while the field returns to 0.
        dpec = new DpeCounters(pollsSent,variablesSent,
                healthMonitor.getAveragePollingInterval(),healthMonitor.getAverageStartDelay(),
                healthMonitor.getAverageTotalTime(),healthMonitor.getAverageExprAndStoreTime(),
                healthMonitor.getAverageNumOIs(),healthMonitor.getAverageNumPDUs());

         if (reset) {
            pollsSent = 0;
            variablesSent = 0;
         }

        return dpec;
    }
///////////////////////////////////////////////////////////////////////////////
// DpeConfig...
///////////////////////////////////////////////////////////////////////////////
	public DpeConfig getDpeConfig() throws java.rmi.RemoteException
	{
	  // Builds a new object from the static settings, so changes to the returned config take
	  // effect only when it is passed back to setDpeConfig.
	  DpeConfig config;
	  // The history timer is included only once setDpeConfig has installed one; initialize clears
	  // it.
	  if (historyTimer != null)
	  {
		config = new DpeConfig (writeToFile,maxConsecutiveFailures,historySize,internalHistorySize,autoThresholdLevel,
							minTimeBetweenSaves,maxTimeBetweenSaves,validSampleInterval,historyThreshold,maxNotifyListSize,sendHistoryWithEvent,historyTimer);
	  }
	  else
	  {
		config = new DpeConfig (writeToFile,maxConsecutiveFailures,historySize,internalHistorySize,autoThresholdLevel,
							minTimeBetweenSaves,maxTimeBetweenSaves,validSampleInterval,historyThreshold,maxNotifyListSize,sendHistoryWithEvent);
	  }


	  return config;
	}


	public DpeStats getDpeStats() throws java.rmi.RemoteException
	{
	  // Requires healthMonitor from initialize.
	  return healthMonitor.getStats(false);
	}
//////////////////////////////////////////////////////////////////////////////
// Get all nodes that have exceeded their polling intervals.
//////////////////////////////////////////////////////////////////////////////
     protected Vector getExceededNodes()  {
      // Delegates to the shared node list.
      return nodeList.getExceededNodes();
     }
//////////////////////////////////////////////////////////////////////////////
// Get local host information for this distributed polling engine.
// @return InetAddress
//////////////////////////////////////////////////////////////////////////////
     public InetAddress getHostname() throws UnknownHostException  {
         // Resolves the local host on every call rather than using the address cached in
         // dpeHostname.
         return InetAddress.getLocalHost();
     }

//////////////////////////////////////////////////////////////////////////////
// Get the current level of matched intervals (between -50 and 50).
//////////////////////////////////////////////////////////////////////////////
     protected int getIntervalsMatched(){
         // The value lies between -50 and 50 because intervalMatched and intervalExceeded clamp
         // it.
         return intervalsMatched;
     }
//////////////////////////////////////////////////////////////////////////////
// Get the address of the local host.
// @return string representation of the local host address
//////////////////////////////////////////////////////////////////////////////
     public String getLocalHostName (){
         // Returns the address text cached by initialize, or null if the lookup failed there.
         return dpeHostname;
     }
////////////////////////////////////////////////////////////////////////////
// Placeholder for the next history forwarding time
/////////////////////////////////////////////////////////////////////////////
	 private int getNextDumpTime()
	 {
	   	System.out.println("GET REAL TIME!!!!!!!!!!!!!!!!!!");
		return 120000;
	 }
//////////////////////////////////////////////////////////////////////////////
// Get a list of all nodes to be polled.
// @return Vector a list of nodes in the system.
//////////////////////////////////////////////////////////////////////////////
     protected Vector getNodes()  {
      // Each definition appends its instances to this shared vector; wakeUp queues the result for
      // history forwarding.
      Vector list=new Vector();
            if (trace) LogMessage(" ++++  Begin building list of nodes ++++ ");

            Enumeration e = pollingDefinitions.elements();
            while (e.hasMoreElements())  {
         ((DpPollingDefinition)(e.nextElement())).listInstances(list);
        }
            if (trace) {
         LogMessage("list of nodes is:\n" + list.toString());
         LogMessage(" ++++ Completed building list of nodes ++++ ");
      }
            return list;
     }
//////////////////////////////////////////////////////////////////////////////
// Get polling object instance.
//
// Parameters:
//      dummyPoi -An instance of PollingObjectInstance featuring the identifying
//                      characteristics of the polling object instance required.
//////////////////////////////////////////////////////////////////////////////
     synchronized public PollingObjectInstance getPollingObjectInstance(PollingObjectInstance dummyPoi) throws java.rmi.RemoteException
        {
            // Same lookup as the three-argument form, with no column list and timestamp 0.
            return getPollingObjectInstance(dummyPoi, (Vector)null, 0);
        }
//////////////////////////////////////////////////////////////////////////////
// Query and get a polling object instance. This method will return a polling
// instance limited to values found after the timestamp supplied as an argument.
//
// Parameters:
//      dummyPoi -An instance of PollingObjectInstance featuring the identifying
//                      characteristics of the polling object instance required.
//      timestamp - a long value denoting the time of the earliest values
//                      to be returned.
//////////////////////////////////////////////////////////////////////////////
    synchronized public PollingObjectInstance getPollingObjectInstance(PollingObjectInstance dummyPoi, long timestamp)
       throws java.rmi.RemoteException
        {
            // Passes no column list, so getHistory receives null for the columns.
            return getPollingObjectInstance(dummyPoi,(Vector)null,timestamp);
        }
//////////////////////////////////////////////////////////////////////////////
// Query and get a polling object instance. This method will return a polling
// instance limited to values found after the timestamp supplied as an argument
// with only the column values indicated in the vector supplied as an argument
//
// Parameters:
//      dummyPoi -An instance of PollingObjectInstance featuring the identifying
//                      characteristics of the polling object instance required.
//      columns - a Vector of Strings whose values denote the names of the
//                      columns to be returned
//      timestamp - a long value denoting the time of the earliest values
//                      to be returned.
//////////////////////////////////////////////////////////////////////////////
    synchronized public PollingObjectInstance getPollingObjectInstance(PollingObjectInstance dummyPoi,
         Vector columns, long timestamp)  throws java.rmi.RemoteException
        {
            DpPollingDefinition dbPoi;

            // Returns null when the definition or the specific instance is missing.
            if (trace) LogMessage("Getting POI " + dummyPoi.toString());
            // retrieve the polling object definition from the poll list
            dbPoi = (DpPollingDefinition)pollingDefinitions.get(dummyPoi.getIdentifier());
            if (dbPoi != null) {
                // retrieve the polling object definition, by hostname and row index
                  DpPollingInstance dbInstance = dbPoi.getSpecificPollingInstance(dummyPoi.getHostname(), dummyPoi.getIndex());
                  if (dbInstance != null) {
                        Vector data = dbInstance.getHistory(dummyPoi.getIndex(), columns, timestamp);
                        // The result is a new object carrying the registered definition's
                        // identifier and the fetched rows; the caller's dummy is not changed.
                        PollingObjectInstance poi = new PollingObjectInstance(dummyPoi.getHostname(), dbPoi.getPollingObjectDefinition().getIdentifier(), data, dummyPoi.getIndex());

                        if (trace) {
                            LogMessage("\n\n\n\nRETURNING POI:\n" + poi.toString());
                            LogMessage("\nRETURNED POI\n");
                        }
                  return poi;
                } // instance
            } // poi def
            return null;
        }
//////////////////////////////////////////////////////////////////////////////
// Query and get a set of polling object instances. This method will return a
// set of polling instances limited to values found after the timestamp supplied
// as an argument with only the column values indicated in the vector supplied
// as an argument
//
// Parameters:
//      instances - Vector of PollingObjectInstance's featuring the identifying
//                      characteristics of the polling object instances required.
//      columns - a Vector of Strings whose values denote the names of the
//                      columns to be returned
//      timestamp - a long value denoting the time of the earliest values
//                      to be returned.
// note: All instances must share the identifier and host name of the first one.
//////////////////////////////////////////////////////////////////////////////
    synchronized public Vector getPollingObjectInstance(Vector instances,
         Vector columns, long timestamp)  throws java.rmi.RemoteException
        {
            // Filled with one result per requested instance, in request order.
            Vector poiList = new Vector();
            PollingObjectInstance dummyPoi;
            DpPollingDefinition dbPoi;
            // A null or empty request returns null rather than an empty vector.
            if ((instances == null) || (instances.size() == 0)) {
                if (trace) LogMessage("Getting POI with a NULL list of POI");
                return null;
            }
            // The first element alone chooses the definition and the instance whose history is
            // read for every element.
            dummyPoi = (PollingObjectInstance)instances.elementAt(0);
            if (trace) LogMessage("Getting POI " + dummyPoi.toString());
            // retrieve the polling object definition from the poll list
            dbPoi = (DpPollingDefinition)pollingDefinitions.get(dummyPoi.getIdentifier());
            if (dbPoi != null) {
                // retrieve the polling object definition, by hostname and row index
                  DpPollingInstance dbInstance = dbPoi.getSpecificPollingInstance(dummyPoi.getHostname(), dummyPoi.getIndex());
                  if (dbInstance != null) {
                    String identifier = dummyPoi.getIdentifier();
                    String hostName = dummyPoi.getHostname();
                    PollingObjectInstance poi;
                    int numValidRequests = instances.size();
                    for (int i = 0; i < numValidRequests; i++) {
                        PollingObjectInstance dummy = (PollingObjectInstance)instances.elementAt(i);
                        //verify that all objects in the set are valid to be returned
                        if ((!identifier.equals(dummy.getIdentifier())) ||
                            (!hostName.equals(dummy.getHostname()))) {
                            return null;
                        }
                        //add the polling object instance to the list
                        Vector data = dbInstance.getHistory(dummy.getIndex(), columns, timestamp);
                      poi = new PollingObjectInstance(dummy.getHostname(), dbPoi.getPollingObjectDefinition().getIdentifier(), data, dummy.getIndex());
                      poiList.addElement(poi);
                  }
                        if (trace) {
                            LogMessage("\n\n\n\nRETURNING POI:\n" + poiList.toString());
                            LogMessage("\nRETURNED POI\n");
                        }
                        return poiList;
                } // instance
            } // poi def
            return null;
        }
//////////////////////////////////////////////////////////////////////////////
// Query and get the row indices of a specific polling object instance
//////////////////////////////////////////////////////////////////////////////
    synchronized public Vector getPollingObjectInstanceIndices(PollingObjectInstance dummyPoi)
         throws java.rmi.RemoteException {
            // Stays null when the definition or instance is missing, and that null is what gets
            // returned.
            Vector indices=null;

            if (trace) LogMessage("DpInterfaceImpl:Getting POI indices " + dummyPoi.toString());

            // retrieve the polling object definition from the poll list
            DpPollingDefinition dbPoi = (DpPollingDefinition)pollingDefinitions.get(dummyPoi.getIdentifier());
            if (dbPoi != null) {
                // retrieve the polling object definition, by hostname and row index
                DpPollingInstance dbInstance = dbPoi.getSpecificPollingInstance(dummyPoi.getHostname(), dummyPoi.getIndex());
                if (dbInstance != null) {
                  // The row ids come from the instance for the dummy's index.
                  indices = dbInstance.getRowIds (dummyPoi.getIndex());
                  }
            } // poi def
            if (trace) {
                LogMessage("\n\n\n\nRETURNING POI INDICES:\n" + indices);
                LogMessage("\nRETURNED POI\n");
            }
            return indices;
        }
//////////////////////////////////////////////////////////////////////////////
// Get the port of the backdoor listener
//////////////////////////////////////////////////////////////////////////////
    public int getPort()
    throws java.rmi.RemoteException
    {
	// Valid only between initialize and terminateDPE, while backdoor is set.
	return backdoor.getPort();
    }

//////////////////////////////////////////////////////////////////////////////////////
// initialize internal variables
//////////////////////////////////////////////////////////////////////////////////
private void initialize(String configDir,boolean repair,boolean load,boolean writeFile, int tracePort) throws RemoteException
{
///////////////////////////////////////////////////////////////////////////////
// Properties used by cleanup task, and internal work
///////////////////////////////////////////////////////////////////////////////
	if (configDir != null)
	{
		// Without a configDir, dataRoot keeps its current value ("data" by default); main passes
		// "test_data".
		if (trace)
			LogMessage("DpInterfaceImpl: non-null config dir: "+configDir);
		dataRoot=configDir;
	}

    // Counters restart at zero whenever an engine is initialized.
    pollsSent = 0;
    variablesSent = 0;
    try {
        // The address lookup and SNMP initialization share one try block, so if the local host
        // cannot be resolved, SnmpAPI.initialize is skipped as well.
        dpeHostname = InetAddress.getLocalHost().getHostAddress();

        SnmpAPI.initialize(tracePort);
    } catch (Exception e) {
        System.out.println("Could not find local host information : " + e);
    }

/////////////////////////////////////////////
// Start the monitor
/////////////////////////////////////////////
	nodeList=new NodeList(load);
	// The constructor argument overrides the static default and any earlier setting.
	writeToFile=writeFile;

//////////////////////////////////////////////////////
// start the notification dispatcher thread
/////////////////////////////////////////////////////
	nList=new NotifyList();
	nList.start();

///////////////////////////////////////////////////////
// Start the health monitor
///////////////////////////////////////////////////////
	healthMonitor = new Monitor (this);
    healthMonitor.start();
	pollerList = new PollerList (healthMonitor);

	// The listener is bound to port 2098, and getPort later reports its port.
	backdoor = new Backdoor (this, 2098);
	backdoor.start();

////////////////////////////////////////////////////////
// Initialize the timer service
///////////////////////////////////////////////////////
	TimerService.initialize();
	historyTimer=null;

////////////////////////////////////////////////////////
// Initiate file cleanup if required
////////////////////////////////////////////////////////
	if (repair == false)
	{
        tempThread = new CleanUpFiles();
        tempThread.start();
    }
}

    /**
     * Scheduler callback when an interval closes; here it only prints the state object.
     */
    public void intervalEnded(Object which)  {
         System.out.println("DpInterfaceImpl: interval ended for state: "+which.toString());
   }
//////////////////////////////////////////////////////////////////////////////
// Notifies the DpServer that an exceeded interval has been found
//////////////////////////////////////////////////////////////////////////////
    static protected void intervalExceeded (DpNode target,long actual,long requested,long delay)
    {
         // The penalty is 5 when the session does not accept the exceeded interval and 1 when it
         // does.
         if (!target.getSession().addExceededInterval())
             intervalsMatched-=5;
         else
	 intervalsMatched--;

         // The score never falls below -50.
         if (intervalsMatched<-50)
             intervalsMatched=-50;

	  int currentInterval=intervalsMatched;
          // A statistics event is sent once the score has dropped 10 below the last reported
          // level; for example, from 50, two 5-point penalties reach 40 and trigger a report, and
          // 40 becomes the new level.
          if (lastNotifiedLevel-currentInterval>=10) {
              lastNotifiedLevel=currentInterval;
              sendStatisticsEvent(healthMonitor.getStats(false));
          }
       }
//////////////////////////////////////////////////////////////////////////////
// Notifies the DpServer that a valid interval has been found
//////////////////////////////////////////////////////////////////////////////
    static protected void intervalMatched (DpNode target)
    {

         // The score rises by one per matched interval and stops at 50.
         target.getSession().addMatchedInterval();
         if (intervalsMatched<50)
             intervalsMatched++;

     int currentInterval=intervalsMatched;
         // Mirror of intervalExceeded: a rise of 10 above the last reported level sends
         // statistics, so a climb from 40 to 50 reports once, at 50.
         if (currentInterval-lastNotifiedLevel>=10){
	     lastNotifiedLevel=currentInterval;
	     sendStatisticsEvent(healthMonitor.getStats(false));
          }
    }

    /**
     * Scheduler callback whose state object means different things depending on the action given
     * to setDpeSchedule.
     */
    public void intervalStarted(Object which)  {
        if (trace_schedule)
             LogMessage("DpInterfaceImpl: interval started for state: "+which.toString());
        // Under action 1, the state object must be a Boolean, and it becomes the new sendEvents
        // value.
        if (offAction == 1) {
            // enabling or disabling event forwarding
            sendEvents = ((Boolean)which).booleanValue();
        } else {
            // Under action 3, the state object goes to every definition's changeInterval; any
            // other action only logs.
            if (offAction == 3) {
                // setting the polltime interval to shorter or longer intervals
                if (trace_schedule)
                  LogMessage("DpInterfaceImpl: Setting SDEVS for all nodes");
                Enumeration e = pollingDefinitions.elements();
                 while (e.hasMoreElements())  {
                 ((DpPollingDefinition)e.nextElement()).changeInterval(which);
                }
            } else {
                // activating or deactivating all nodes
                LogMessage("DpInterfaceImpl: Activating/deactivating all nodes - other action:"+offAction);
            }
        }
    }
//////////////////////////////////////////////////////////////////////////////
// Java main class test method. It takes the following arguments from the
// command line:
//
//     args[0]  -- The name of the machine to be used as the DPServer
//     args[1..] -- optional flags: 'noresynch', 'load', 'nofile', 'test'
//
// In test mode the DPE will pause after key parts of the configuration,
// schedule and queries.
//////////////////////////////////////////////////////////////////////////////
  public static void main(String args[])  {

     // Without a server argument nothing starts; only the usage text is printed.
     if (args.length==0) {
         System.out.println(" Usage: dpInterfaceImpl <serverNode> [resynch] [load] [test]");
         System.out.println("   Terminating application. Pease restart with correct parameters");
     } else {

       // The RMI security manager is installed before the constructor performs its lookup.
       System.setSecurityManager(new RMISecurityManager());

       try {
           boolean resynch = true;
           boolean load = false;
           boolean writeFile = true;
           boolean runTests = false;

           // Flags are read from index 1 on, since index 0 is the server host; unrecognized words
           // are ignored.
           for(int i = 1; i < args.length; i++) {
               if (args[i].equals("noresynch")) {
                   resynch = false;
               } else  if (args[i].equals("load")) {
                    load = true;
               } else  if (args[i].equals("nofile")) {
                    writeFile = false;
               } else if (args[i].equals("test")) {
                    runTests = true;
               }
           }

           // create a new distributed polling engine object
	   DpInterfaceImpl dpeObject = new DpInterfaceImpl (args[0], "test_data", resynch, load,  writeFile);
	   // From here on, the remote interface type is used, so test calls go through the same
	   // methods a manager would use.
	   DpInterface dpe = dpeObject;

	   // Outside test mode, a failed initial registration hands over to a retrying Reconnect
	   // thread; the flag is set first so reconnect does not start a second one.
	   if ((!runTests) && (refServer == null))
	   {
		reconnectThreadRunning = true;
		new Reconnect(dpeObject, true).start();
	   }

	  // The interactive test sequence pauses with waitForUser between steps and ends with
	  // System.exit.
	  if (runTests) {
		long nIndex = 1;

			test=true;

			 System.out.println(dpe.getHostname().toString());

		 // Three notification settings are built to print the results of equals on identical and
		 // differing objects.
		 NotifyObject n1 = new NotifyObject  ("AUTO",0,null,0,30);
		 NotifyObject n2 = new NotifyObject  (">",10.0f,"<",6.0f,3);
		 NotifyObject n3 = new NotifyObject  ("AUTO",0,"<",0,3);
		 System.out.println(n1.getIdentifier());
		 if (n1.equals(n1))
			System.out.println("n=n");
		else
			System.out.println("n!=n!!!!!");
		 if (n1.equals(n2))
			System.out.println("n=n2!!!!!!");
		else
			System.out.println("n!=n2");
		 if (n1.equals(n3))
			System.out.println("n=n3!!!!!!");
		else
			System.out.println("n!=n3");

		 PollingObjectDefinition pod1 = new PollingObjectDefinition ("snmpOutPkts",1,"1.3.6.1.2.1.11.2.0","3", n1);
                 PollingObjectDefinition pod2 = new PollingObjectDefinition ("snmpInPkts",1,"r 1.3.6.1.2.1.11.1.0","3", n1);
		 PollingObjectDefinition pod3 = new PollingObjectDefinition ("rate",1,"(((r 1.3.6.1.2.1.10.5.5.1.6.* * 8)/(1.3.6.1.2.1.2.2.1.5.$1))* 100)","3", n1);
		 PollingObjectDefinition pod4 = new PollingObjectDefinition ("fred",1,"r 1.3.6.1.2.1.2.2.1.[pktType].[interface]","3", n1);

		 PollingObjectDefinition pod = new PollingObjectDefinition ("goodInput",1,
            "(r 1.3.6.1.2.1.2.2.1.11.* + r 1.3.6.1.2.1.2.2.1.12.*)","3", n1);
                 // Only the goodInput definition is registered before instances are added.
                 dpe.addPollingObjectDefinition (pod);

            Vector nodeNames = new Vector();
            Vector identifiers = new Vector();
            Vector list = new Vector();

		// In load mode, 100 definitions named misc0 to misc99 are registered, and the instance
		// list stays empty.
		if (load)
		{
			NotifyObject n4 = new NotifyObject (2,120);
			nodeNames.addElement(new String(args[0]));
			for (int b=0; b<100; b++)
			{
				dpe.addPollingObjectDefinition (new PollingObjectDefinition ("misc"+b,1,
					"1.3.6.1.2.1.11.1.0, 1.3.6.1.2.1.11.2.0","3", n4));
				identifiers.addElement(new String("misc"+b));
			}
		}
		else
		{
			// Otherwise, one goodInput instance is queued with the community "public" and index 1.
			String community = "public";
			String identifier = "goodInput";
			list.addElement(new PollingObjectInstance ("203.0.113.115",community,identifier,nIndex++));
			identifiers.addElement(new String("rate"));
		}

		trace_expression = true;
		System.out.println(dpeObject.getLocalHostName());

		waitForUser("$$$$  Waiting to get config     $$$$$$$");
		DpeConfig conf = dpe.getDpeConfig ();
		System.out.println(conf);
		
		// The edited config goes back through setDpeConfig; because it carries a new HistoryTimer,
		// that call also schedules a history wake-up.
		conf.historySize = 100;
		conf.internalHistorySize = 10;
		conf.maxTimeBetweenSaves=300;
		conf.historyThreshold=1.0f;
		conf.historyTimer=new HistoryTimer();
		dpe.setDpeConfig (conf);

		conf = dpe.getDpeConfig ();
		System.out.println(conf);

		DpeStats st = healthMonitor.getStats(false);
		String jj=st.toString();
		System.out.println(jj);

		waitForUser("$$$$  Waiting to start adding poi    $$$$$$$");
		// Flips tracing on the engine before the instances are added.
		dpe.toggleTrace();

		// The same keyword map, with pktType and interface, is attached to every queued instance
		// before they are added.
		Hashtable kk = new Hashtable();
		kk.put("pktType","10");
		kk.put("interface","0");
		for (int ii =0; ii<list.size(); ii++)
                {
                        PollingObjectInstance temp = (PollingObjectInstance)list.elementAt(ii);
                        temp.setKeywords(kk);
                }
		LogMessage("adding poi returned "+dpe.addPollingObjectInstances (list));

		LogMessage("running "+list.size()+" instances.");
		waitForUser("$$$$  Waiting to set schedule     $$$$$$$");

/////////////////////////////////////////////////////////////////////////////
///////////////////  Set a schedule test !! ///////////////////////////
	String[] sTZones = TimeZone.getAvailableIDs (0);
	SimpleTimeZone sTz = new SimpleTimeZone (0,sTZones[0]);
	GregorianCalendar gc = new GregorianCalendar (sTz);
	int minu=gc.get (GregorianCalendar.HOUR_OF_DAY);



	String donald = "Goofy";
	String goofy = "Donald";

	Daily activity = new Daily ("Normal");
	// Covers the hour before, the current hour and the hour after, so the schedule is active when
	// the test runs.
	for (int a=minu-1; a<minu+2; a++)
	{
	// Every ten minutes, two intervals are added; for example, minute 10 gives state "Goofy" from
	// 10 to 13 and state "Donald" from 15 to 17.
	for (int b=0; b<=59; b+=10)
	{
	activity.addInterval(new Interval(donald,a,b,a,b+3));
	activity.addInterval(new Interval(goofy,a,b+5,a,b+7));
	}
	}

	LogMessage("Setting schedlue to :\n"+activity.toString());
	// Action 3 makes intervalStarted pass these state strings to each definition's changeInterval.
	dpe.setDpeSchedule (activity, 3);

		waitForUser("$$$$  Waiting to get poi     $$$$$$$");

		// The queries below read all history, history from now, and history from ten seconds
		// earlier, then clear the data and read again.
		long enableTime = System.currentTimeMillis();
		PollingObjectInstance poi1 = (PollingObjectInstance) list.elementAt(0);
		poi1 = dpe.getPollingObjectInstance (poi1);
		System.out.println("(1) : "+poi1.toString ());

		long secondTime = System.currentTimeMillis();
		poi1 = (PollingObjectInstance) list.elementAt(0);
		poi1 = dpe.getPollingObjectInstance (poi1,secondTime);
		System.out.println("(2) : "+new Date(secondTime)+poi1.toString ());



		long nowTime = secondTime-10000;
		poi1 = (PollingObjectInstance)list.elementAt(0);
		poi1 = dpe.getPollingObjectInstance(poi1,nowTime);
		System.out.println("(3) : "+new Date(nowTime)+poi1.toString());

		// Clears the first instance's data using the second query's timestamp.
		dpe.clearPollingObjectInstanceData ((PollingObjectInstance)list.elementAt (0),secondTime);

		poi1 = (PollingObjectInstance)list.elementAt(0);
		poi1 = dpe.getPollingObjectInstance(poi1);
		System.out.println("(4) : "+new Date(secondTime)+"   "+poi1.toString());

		long doneTime = System.currentTimeMillis();
			System.out.println(doneTime-enableTime);
			System.out.println(System.currentTimeMillis()-doneTime);

/////////////////////////////////////////////////////////////////////////////


			System.out.println("$$$$  Waiting to add NO to poller instances     $$$$$$$");
			// Manual pauses: each read waits for input and the loop drains the rest of the line.
			System.in.read();

			while ( System.in.available () > 0 ) {
			   System.in.read();
		        }
			System.out.println("$$$$$   Waiting to remove NO $$$$$$$$$$$");
			System.in.read();

		while ( System.in.available () > 0 ) {
		   System.in.read();
		}
			dpe.dumpDpInterface ();
			System.in.read();

		System.out.println("$$$$$$  Waiting to remove all POI   $$$$");
		while ( System.in.available () > 0 ) {
		   System.in.read();
		}
        // Removing the instances also removes their definition once it has none left.
        dpe.removePollingObjectInstances (list);

		System.out.println("removed a pollingInstance????");
		System.in.read();

		System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		dpe.dumpDpInterface ();
                System.exit(0);
		}
       } catch (Exception ex) {
           // Any failure in setup or the test sequence ends here with a stack trace.
           System.out.println("DpInterfaceImpl.main: an exception occurred:");
           ex.printStackTrace();
           }
   }
   }
//////////////////////////////////////////////////////////////////////////////
// Lower the heartbeat timeout to twice the given time to live if smaller
//////////////////////////////////////////////////////////////////////////////
    static protected void modifyHeartbeatTimeout(int ttl)
    {
         // The timeout can only be lowered; with 60000, a ttl of 20000 sets 40000, while a ttl of
         // 40000 gives 80000 and leaves it unchanged.
         if (ttl*2 < heartbeatTimeout)
         {
             heartbeatTimeout=2*ttl;
         }
    }
//////////////////////////////////////////////////////////////////////////////
// Modify a polling object definition.
//
// Parameters:
//   identifier - the name of the definition to be modified
//   newObj - the new notification settings
//////////////////////////////////////////////////////////////////////////////
      synchronized public boolean modifyPollingObjectDefinition (String identifier, NotifyObject newObj)
         throws java.rmi.RemoteException
         {
             // Returns false when no definition has this identifier; otherwise it returns the
             // definition's own result.
             boolean rc=false;
         DpPollingDefinition dbPoi;

            // verify that the polling object instance exists, if not return a negative inidicator
         dbPoi = (DpPollingDefinition)pollingDefinitions.get(identifier);

         if (dbPoi == null) {
             return false;
         } else {
           rc = dbPoi.modifyDefinition (newObj);
         }
          return rc;
        }
//////////////////////////////////////////////////////////////////////////////
// Modify polling object instance.
//
// Parameters:
//      dummyPdo - a polling ibject instance to be modified. This method uses
//                       only the identifying values for he instance.
//      notify - the new notification settings for the instance
//////////////////////////////////////////////////////////////////////////////
      synchronized public boolean modifyPollingObjectInstance (PollingObjectInstance dummyPdo,NotifyObject notify)
         throws java.rmi.RemoteException
        {
            // Row 0 is always passed; the host and index from the dummy select the instance.
            boolean rc=false;
            int row = 0;
            DpPollingDefinition dbPoi;

         // verify that the polling object instance exists, if not return a negative inidicator
        dbPoi = (DpPollingDefinition)pollingDefinitions.get(dummyPdo.getIdentifier());

         if (dbPoi == null) {
             return false;
         } else {
        rc =dbPoi.modifySpecificPollingInstance(row,dummyPdo.getHostname(), dummyPdo.getIndex(), notify);
         }
          return rc;
        }
//////////////////////////////////////////////////////////////////////////////
// Query and get all polling object definitions.
//////////////////////////////////////////////////////////////////////////////
        public Vector queryPollingObjectDefinitions() throws java.rmi.RemoteException {
            // Returns the identifiers, not the definitions, in Hashtable order.
            Vector pds = new Vector();
            Enumeration e = pollingDefinitions.elements();
            while (e.hasMoreElements()) {
               DpPollingDefinition dp = (DpPollingDefinition)e.nextElement();
               pds.addElement(dp.getPollingObjectDefinition().getIdentifier());
       }
           return pds;
    }
//////////////////////////////////////////////////////////////////////////
// Start a reconnect thread if the server is lost; returns true only when
// the server reference is still present.
//////////////////////////////////////////////////////////////////////////
	static public boolean reconnect()
	{
	   // Returns true only when refServer is present; every path that finds it null returns false,
	   // whether or not a thread is started.
	   boolean retval = true;
	   if (trace)
		LogMessage("DpInterfaceImpl: Reconnect attempt." );

	   if (refServer == null)
           {
		if (trace)
		 	LogMessage("DpInterfaceImpl: Reconnect attempt: refServer is null");

		if (serverhostname != null)
		{
			if (trace)
				LogMessage("DpInterfaceImpl: Reconnect attempt: serverhostname != null");

			// A running Reconnect thread is left to finish, and no second one is started.
			if (reconnectThreadRunning)
			{
				 retval = false;
			}
			else
			{
				if (trace)
				LogMessage("DpInterfaceImpl: Reconnect attempt: starting reconnect thread");
				// Update global reconnect flag
				reconnectThreadRunning = true;
				// The new thread acts for interfaceObject, the most recently constructed engine.
				new Reconnect(interfaceObject,true).start();
				retval = false;
			}
		}
		else
		{
			if (trace)
				LogMessage("DpInterfaceImpl: Reconnect attempt: serverhostname == null !!!!!!!!!");
			retval=false;
		}
           }
		else if (trace)
			 LogMessage("DpInterfaceImpl: Reconnect attempt: refServer is not null");

           return retval;
	}
//////////////////////////////////////////////////////////////////////////////
// Remove polling object definitions from the distributed polling engine.
/////////////////////////////////////////////////////////////////////////////
     synchronized public boolean removePollingObjectDefinition(Vector identifiers)
         throws java.rmi.RemoteException
       {
        if (trace)
        LogMessage("REMOVING PollingObjectDefinition");

        // Turns false if any identifier is unknown, but every known identifier in the vector is
        // still removed.
        boolean rej=true;
        long millis=System.currentTimeMillis();
            Enumeration e = identifiers.elements();
            while (e.hasMoreElements()) {
                String identifier = (String)e.nextElement();
                // Each definition is taken out of the map before kill is called on it, so lookups
                // stop finding it first.
                DpPollingDefinition definition = (DpPollingDefinition)pollingDefinitions.remove(identifier);
                if (definition == null) {
                    rej=false;
                } else {
                    definition.kill();
                }
            }
        // Elapsed time in milliseconds, reported only under trace.
        millis = System.currentTimeMillis()-millis;
        if (trace) {
           LogMessage("Removal of all pollingDefinitions took "+millis+" milliseconds.");
        }
        return rej;
        }
//////////////////////////////////////////////////////////////////////////////
// Remove poller instances from the distributed polling engine.
/////////////////////////////////////////////////////////////////////////////
     synchronized public boolean removePollingObjectInstances(Vector instances) throws java.rmi.RemoteException
         {
             boolean resultAll = true;

             DpPollingDefinition dbPoi;
                int size = instances.size();
                if (trace) LogMessage("DpInterfaceImpl: removing " + size + " POI");
                for (int i = 0; i <size; i++) {
                  PollingObjectInstance poi = (PollingObjectInstance)instances.elementAt(i);
                    // Instances whose identifier is unknown are skipped.
                    dbPoi = (DpPollingDefinition)pollingDefinitions.get(poi.getIdentifier());

                
                  if (dbPoi != null) {
                      dbPoi.removePollingInstance(poi.getHostname(), poi.getIndex(), nodeList);
                      // A definition is dropped once its last instance is removed, so adding
                      // instances again later requires the definition to be added again.
                      if (dbPoi.hasInstances() == false)
                          pollingDefinitions.remove(poi.getIdentifier());
                  }
             }

             // With no definitions left, the interval score returns to its best value of 50.
             if (pollingDefinitions.isEmpty())
                 intervalsMatched=50;

             if (trace) LogMessage("DpInterfaceImpl: completed removing " + size + " POI");
             return resultAll;
         }
//////////////////////////////////////////////////////////////////////////////
// Thread run method that will try to register with the server.
//////////////////////////////////////////////////////////////////////////////
    public void run() {
       // Registers this engine with the current manager and sends fresh statistics; a missing
       // reference is thrown so that it reaches the same log line as a failed call.
       try {
	     if (refServer == null) {
		 throw new Exception();
	     } else {
		 refServer.registerDPEngine(this);
		 // send statistics info persistently
		 sendStatisticsEvent(getDpeStats());
	     }
       } catch (Exception e) {
            LogMessage("DpInterfaceImpl:connection to server failed:"+e.toString());
       }
    }

//////////////////////////////////////////////////////////////////////////////
// Send a history event to the DpServer.
//////////////////////////////////////////////////////////////////////////////
  static public boolean sendHistoryEvent(HistoryEvent event) {
    // Returns true only when the manager accepts the call; otherwise the event is logged and
    // dropped.
    if (trace) LogMessage("sending normal history event------------------:\n"+event+"\n\n");

  boolean rc=true;

    // Events are sent only when a manager reference exists and sending is enabled.
    if ((refServer != null) && sendEvents) {
      try {
        refServer.historyNotify(event);
      } catch (RemoteException e) {
        LogMessage("DpInterfaceImpl : no server available to send HistoryEvent : "+ event);
        rc=false;
        // Clearing the reference makes later sends fail fast until reconnect restores it.
        refServer=null;
      }
    } else {
	  if ( sendEvents )
	     LogMessage("DpInterfaceImpl : no server available to send HistoryEvent : "+ event);
	  else
              LogMessage("DpInterfaceImpl : events are turned off : "+event);
	  rc=false;
    }
   return rc;
	} // sendHistoryEvent
//////////////////////////////////////////////////////////////////////////////
// Send the history of a node to the DpServer; the node's history is cleared
// up to its latest entry once the server accepts it.
//////////////////////////////////////////////////////////////////////////////
  static public boolean sendHistoryEvent(DpNode target) {
    // Returns false when the manager is missing, events are off, or the call throws; an empty
    // history counts as success.
    if (trace) LogMessage("sending history event with history ++++++++++++++++:\n" + target + "\n\n");

    boolean rc=true;
    boolean status=false;

    if ((refServer != null) && sendEvents) {
            // The timestamp is taken from the latest entry before the server call, and that same
            // value bounds the clear after delivery.
            long timeStamp = target.getLatestEntry().getDate();
            Vector v=target.getHistory(0);
            // An empty or missing history is not sent and returns true without contacting the
            // manager.
            if (v == null || v.isEmpty()) {
                if (trace)
                    LogMessage("DpInterfaceImpl: not sending empty history");
                return true;
            }
            // The rows are wrapped with the node name and the definition identifier so the manager
            // can tell whose history it is.
            PollingObjectInstance poi=new PollingObjectInstance (target.getNodeName (),target.getPollingDefinition().getPollingObjectDefinition().getIdentifier(), v);
            try {
                status = refServer.historyNotify(poi);
            } catch (RemoteException e) {
                LogMessage("DpInterfaceImpl : no server available to send HistoryEvent : " + e);
                rc=false;
                refServer=null;
            }
            // The history is cleared only when the manager reports success; after an exception,
            // status stays false and the node keeps its history.
            if (status == true) {
                target.clearHistory (timeStamp);
            }
    } else {
	   if (sendEvents)
	       LogMessage("DpInterfaceImpl : no server available to send HistoryEvent ");
	   else
	       LogMessage("DpInterfaceImpl : events are turned off ");
	   rc=false;
    }
   return rc;
	} // sendHistoryEvent
//////////////////////////////////////////////////////////////////////////////
// Send a notification event to the DpServer.
//////////////////////////////////////////////////////////////////////////////
  static public boolean sendNotification(PerformanceEvent event) {
    // Returns false when the event was not delivered, whatever the reason.
    boolean rc = true;

	try {
		if (trace) LogMessage("Sending Threshold Notification");
		if ((refServer != null) && sendEvents) {
			refServer.eventNotify(event);
		} else {
			rc = false;
			if (sendEvents)
				LogMessage("No Server avaliable - tossing 1 PerformanceEvent.");
			else
				LogMessage("DpInterfaceImpl:Events turned off - tossing 1 PerformanceEvent.");
			if (sendEvents)
				refServer=null;
		}
	} catch (Exception e) {
		rc=false;
		System.out.println("notification failed : " + e + " event is:"+event);
	}
	return rc;
	}
//////////////////////////////////////////////////////////////////////////////
// Send notification events to the DpServer.
//////////////////////////////////////////////////////////////////////////////
  static public boolean sendNotifications(Vector events) {
    // Sends the whole vector in one remote call, so the events are delivered or dropped together.
    boolean rc = true;

        try {
            if (trace) LogMessage("Sending Threshold Notification");
            if ((refServer != null) && sendEvents) {
                refServer.eventNotify(events);
            } else {
                rc = false;
                if (sendEvents)
                    System.out.println("No Server avaliable - tossing " + events.size()+ " PerformanceEvents.");
                else
                    System.out.println("DpInterfaceImpl:Events turned off - tossing PerformanceEvents.");
                if (sendEvents)
                    refServer=null;
            }
        } catch (Exception e) {
            rc=false;
            System.out.println("notification failed : " + e);
        }
        return rc;
        }
//////////////////////////////////////////////////////////////////////////////
// Send a statistics event to the DpServer. If a remote exception is
// generated, set the refServer to null to report that the server is down.
//////////////////////////////////////////////////////////////////////////////
    static public void sendStatisticsEvent (DpeStats stats) {
        // Unlike the notification senders, a remote failure here clears refServer.
        if ((refServer != null) && sendEvents) {
            try {
                refServer.statisticsNotify(stats);
            } catch (RemoteException e) {
                LogMessage("DpInterfaceImpl : no server available to send StatisticsEvent");
                refServer = null;
            }
        } else {
            if (sendEvents)
                LogMessage("DpInterfaceImpl : no server available to send StatisticsEvent");
            else
                LogMessage("DpInterfaceImpl : StatisticsEvent - events are turned off");
            // When the statistics could not be sent, a full-interval set is still printed under
            // trace.
            if (stats.fullInterval)
                if (trace)
                    LogMessage(stats.toString());
        }
    }
/////////////////////////////////////////////////////////////////////////////
// setAutoThresholdLevel
/////////////////////////////////////////////////////////////////////////////
     synchronized public void setAutoThresholdLevel (String identifier, String node, NotifyObject dnl, float alpha)
        throws java.rmi.RemoteException
        {
       System.out.println("DpInterfaceImpl: setAutoThreshodlLevel is broken. make it work!!!!");
        if (trace) {
            LogMessage("Setting auto threshold level  "+ identifier);
        }

        DpPollingDefinition dpDef;
        // Nothing happens when the definition or the node's instance is missing.
        dpDef = (DpPollingDefinition)pollingDefinitions.get(identifier);

        if (dpDef != null)
        {
             // The lookup passes index -1 with the node name.
             DpPollingInstance  ptDef = dpDef.getSpecificPollingInstance (node, -1);
                if (ptDef != null) {
             if (trace) {
                LogMessage(" --> found polling instance  " + node);
             }
                    ptDef.setAutoThresholdLevel(dnl, alpha);
                }
         }
    }
     public boolean setDay (int day, Daily dnl)
        throws java.rmi.RemoteException
    {
        // Only a Weekly schedule can take a day; any other schedule or an exception from setDay
        // returns false.
        boolean rc=true;
        if (dpeSchedule instanceof Weekly) {
            try {
                ((Weekly)dpeSchedule).setDay (day,dnl);
            } catch (Exception e) {
                rc=false;
            }
        } else {
            rc=false;
        }
        return rc;
    }
//////////////////////////////////////////////////////////////////////////////
// setDpeConfig
//////////////////////////////////////////////////////////////////////////////
	public void setDpeConfig(DpeConfig config) throws java.rmi.RemoteException
	{
		// Copies every setting from the config into the static fields that the engine reads.
		writeToFile=config.writeToFile;
		maxConsecutiveFailures = config.maxConsecutiveFailures;

		// Definitions are resized only when either size actually changed, and they receive
		// historySize.
		if (internalHistorySize != config.internalHistorySize || historySize != config.historySize)
		{
			internalHistorySize=config.internalHistorySize;
			historySize=config.historySize;
			changeHistorySize (historySize);
		}

		autoThresholdLevel = config.autoThresholdLevel;
		minTimeBetweenSaves = config.minTimeBetweenSaves;
		maxTimeBetweenSaves = config.maxTimeBetweenSaves;
		validSampleInterval = config.validSampleInterval;
		historyThreshold=config.historyThreshold;
		maxNotifyListSize=config.maxNotifyListSize;
		sendHistoryWithEvent=config.sendHistoryWithEvent;
		useSysUpTime=config.useSysUpTime;
		minValueVariationPercent=config.minValueVariationPercent;

		// A config without a history timer leaves the current timer and its pending wake-up alone.
		if (config.historyTimer != null)
		{
		    if (hTimer != null)
		    {
			// The old wake-up is cancelled before the new timer is installed, so two forwarding
			// schedules do not overlap.
			TimerService.cancelWakeUp(hTimer);
			hTimer=null;
		    }

		    historyTimer = config.historyTimer;
		   	// A null delay means no forwarding is due, so no wake-up is scheduled.
		   	Long next=historyTimer.getNextTimeToForwardHistory();
			if (next != null)
				hTimer=TimerService.scheduleWakeUp((int)next.longValue(),this);
		}

	}
//////////////////////////////////////////////////////////////////////////////
// setHistorySize
//////////////////////////////////////////////////////////////////////////////
     synchronized public void setHistorySize (int recs)
        throws java.rmi.RemoteException
        {
        // Only the static value changes; existing definitions are not resized, as they are through
        // setDpeConfig.
        historySize = recs;
        }
//////////////////////////////////////////////////////////////////////////////
// setHistoryThreshold
//////////////////////////////////////////////////////////////////////////////
     public void setHistoryThreshold (float threshold)
        throws java.rmi.RemoteException
        {
        historyThreshold=threshold;
        }
     public boolean setInterval (Interval dnl)
        throws java.rmi.RemoteException
    {
        // Only a Daily schedule accepts an interval; any other schedule or an exception from
        // addInterval returns false.
        boolean rc=true;
        if (dpeSchedule instanceof Daily) {
            try {
                ((Daily)dpeSchedule).addInterval (dnl);
            } catch (Exception e) {
                rc=false;
            }
        } else {
            rc=false;
        }
        return rc;
    }
//////////////////////////////////////////////////////////////////////////////
// setMaxConsecutiveFailures
//////////////////////////////////////////////////////////////////////////////
     synchronized public void setMaxConsecutiveFailures (int last)
        throws java.rmi.RemoteException
		{
		// Stores the new limit in the static field read elsewhere in the engine.
		maxConsecutiveFailures = last;
		}

//////////////////////////////////////////////////////////////////////////////
// setMaxTimeBetweenSaves
//////////////////////////////////////////////////////////////////////////////
    public void setMaxTimeBetweenSaves(int max)
	    throws java.rmi.RemoteException
	{
	  maxTimeBetweenSaves=max;
	}

//////////////////////////////////////////////////////////////////////////////
// setMinTimeBetweenSaves
//////////////////////////////////////////////////////////////////////////////
    public void setMinTimeBetweenSaves(int min)
	    throws java.rmi.RemoteException
	{
	  minTimeBetweenSaves=min;
	}

//////////////////////////////////////////////////////////////////////////////
// setNotifyListSize
//////////////////////////////////////////////////////////////////////////////
   synchronized public void setNotifyListSize (int listSize)
      throws java.rmi.RemoteException
      {
      // Stores the new size in the static field that getDpeConfig reports.
      maxNotifyListSize = listSize;
      }

//////////////////////////////////////////////////////////////////////////////
// setValidSampleInterval
////////////////////////////////////////////////////////////////////////////////////
    public void setValidSampleInterval(int vsi)
	    throws java.rmi.RemoteException
	{
	  validSampleInterval=vsi;
	}

    public boolean setDpeSchedule(Daily sched, int action)
        throws java.rmi.RemoteException
    {
       // Any running scheduler is stopped before a new one is set up.
       if (dpeScheduler != null) {
           dpeScheduler.terminate();
           dpeScheduler=null;
       }

       // Passing a null schedule just disables scheduling; the call still returns true.
       dpeSchedule = null;

       if (sched != null) {
       if (trace)
           LogMessage("DpInterfaceImpl:setDpeSchedule - daily is:\n"+sched.toString());

           // Callbacks go to interfaceObject, the most recent engine, which is where
           // intervalStarted reads offAction.
           dpeScheduler=new BasicScheduler(1,interfaceObject);
           dpeSchedule = sched;
           // The scheduler is started before the schedule is activated on it.
           dpeScheduler.start();
           sched.activateSchedule (dpeScheduler);
           offAction=action;
       }
       return true;
    }
    /**
     * Weekly counterpart of the Daily version, with the same replace-and-restart steps.
     */
    public boolean setDpeSchedule(Weekly sched, int action)
        throws java.rmi.RemoteException

    {
       if (dpeScheduler != null) {
           dpeScheduler.terminate();
           dpeScheduler=null;
       }

       dpeSchedule = null;

       if (sched != null) {
       if (trace)
           LogMessage("DpInterfaceImpl:setDpeSchedule - weekly is:\n"+sched.toString());

           dpeScheduler=new BasicScheduler(1,interfaceObject);
           dpeSchedule = sched;
           dpeScheduler.start();
           sched.activateSchedule (dpeScheduler);
           offAction=action;
       }
       return true;
    }
//////////////////////////////////////////////////////////////////////////////
//		Shutdown the DpEngine
//////////////////////////////////////////////////////////////////////////////
    synchronized public void shutdownDPE () throws java.rmi.RemoteException {
       // Exits the whole process with status 1 at once; nothing is terminated first.
       System.exit(1);
    }
//////////////////////////////////////////////////////////////////////////////
//		Terminate the DpEngine - a method local to the collector
//////////////////////////////////////////////////////////////////////////////
    synchronized public void terminateDPE () throws InterruptedException {
	// The order is: dump state, stop the scheduler, shut down SNMP and the monitor, then drop
	// references; an exception skips the remaining steps and only prints a trace.
	try {
	    interfaceObject.dumpDpInterface ();
	    if (dpeScheduler != null) {
		dpeScheduler.terminate();
		dpeScheduler=null;
	    }


	    // clean up snmpAPI before normal termination of the DPE
	    SnmpV1API.terminate();

          healthMonitor.terminate ();
      Thread.yield ();

       // These references are only dropped, so later getPort calls cannot reach the listener.
       backdoor = null;
       pollerList=null;

       if (nList != null) {
           nList.terminate();
           nList=null;
        }
        if (tempThread!=null) {
           tempThread = null;
        }
       // With the reference gone, every send method drops its events.
       refServer=null;
       System.gc ();
       } catch (Exception e) {
           e.printStackTrace ();
       }
    }
//////////////////////////////////////////////////////////////////////////////
// Log to the system a message indicating change of tracing level
//////////////////////////////////////////////////////////////////////////////
     synchronized public void toggleTrace() throws java.rmi.RemoteException {
      // Callers can flip tracing on a running engine; the new state is always logged.
      trace = !trace;
          LogMessage("Trace status modified on DPE : "+trace);
     }
	 /**
	  * Totals accumulate until getCounters is called with reset true.
	  */
	 protected void updateCounters(int numPolls,int numVariables)
	 {
		 pollsSent+=numPolls;
		 variablesSent+=numVariables;
	 }

         /**
          * Waits for one byte, then drains what is left of the buffered line so the next pause
          * needs a fresh Enter.
          */
         private static void waitForUser(String s){

         System.out.println (s);
         try {
             System.in.read();
             while ( System.in.available () > 0 ) {
                  System.in.read();
             }
         } catch (Exception e){}
     }
     /**
      * Timer callback for history forwarding, scheduled through TimerService by setDpeConfig and
      * rescheduled here.
      */
     public void wakeUp(Object which)
     {
	if (trace)
		LogMessage("DpInterfaceImpl: Woke up for history dump");
	// Every instance of every definition is collected and queued as a single event on the notify
	// list.
	Vector nodes=getNodes();
	// queue the nodes for history forwarding
	nList.addEvent(nodes);
	// Reschedules with the timer's next delay; once that delay is null, forwarding stops until
	// setDpeConfig installs a timer.
	if (historyTimer != null)
	{
		Long next=historyTimer.getNextTimeToForwardHistory();
		if (next != null)
		{
			if (trace)
				LogMessage ("DpInterfaceImpl: resetting timer for "+(next.longValue())+" milliseconds");
			hTimer=TimerService.scheduleWakeUp ((int)next.longValue(),this);
		}

	}
     }

/**
 * Background thread that retries the manager lookup and registration with a growing delay,
 * clearing reconnectThreadRunning when it finishes.
 */
static class Reconnect extends Thread
{
	private final DpInterfaceImpl owner;
	/**
	 * When false, a single failure ends the thread instead of retrying.
	 */
	private boolean retry = false;

	public Reconnect(DpInterfaceImpl owner, boolean retry)
	{
		this.owner = owner;
		this.retry = retry;
	}
	public void run() {

		// On success, control leaves the try block and reaches the flag reset and return; on
		// failure it sleeps, grows the delay, and loops only if retry is set.
		while (true) {
		    try {
			DpInterfaceImpl.LogMessage ("DpInterfaceImpl:Trying to reconnect to server:"+DpInterfaceImpl.serverhostname);
			DpInterfaceImpl.refServer = (DpmInterface) Naming.lookup("rmi://"+DpInterfaceImpl.serverhostname+":2099/dpServer");
			// Registers interfaceObject, while owner supplies the statistics sent next.
			DpInterfaceImpl.refServer.registerDPEngine(DpInterfaceImpl.interfaceObject);
			// send statistics info persistently
			DpInterfaceImpl.sendStatisticsEvent (owner.getDpeStats());
			// After success, the delay goes back to its 5000 ms start for the next outage.
			DpInterfaceImpl.timeDelayAfterReconnect = 5*1000;
			DpInterfaceImpl.LogMessage("DpInterfaceImpl:Reconnected to Server:"+DpInterfaceImpl.serverhostname);
		    } catch (Exception e) {
			DpInterfaceImpl.LogMessage ("DpInterfaceImpl:looping in reconnect. Error was: "+e.toString());
			synchronized(this)
			{
			    try
			    {
				    DpInterfaceImpl.LogMessage ("DpInterfaceImpl:looping in reconnect. waiting for "+DpInterfaceImpl.timeDelayAfterReconnect);
				    Thread.sleep(DpInterfaceImpl.timeDelayAfterReconnect);
			    } catch (Exception ex) {
			    }
			    // The delay keeps growing by 2000 ms while it is below 60000 ms, so it stops at
			    // 61000.
			    if (DpInterfaceImpl.timeDelayAfterReconnect < 60 * 1000)
			    {
				DpInterfaceImpl.timeDelayAfterReconnect+=2*1000;
			    }
			}
			if (retry)
			    continue;
		    }
		    if (DpInterfaceImpl.trace)
			DpInterfaceImpl.LogMessage("DpInterfaceImpl:finished looping in reconnect.");
		    // Update flag
		    DpInterfaceImpl.reconnectThreadRunning = false;
		    return;
		}
	}
}
}
