/*
 * Runs the central performance-polling server and exposes it over RMI to admin clients, applets
 * and the polling engines (DpInterface). Polling definitions, polling instances, resource
 * definitions and instances, views, graphs, engine configs and general settings live in
 * PHashtables. run() creates these tables and rebinds this object in the registry. run() also
 * rebuilds the two TripleIndexHashtable lookups that most queries use. Changes to polling
 * instances are grouped per engine through the address-range DPEDirectory and handed to a
 * DpeWorkerManager. History requests merge the owning engine's recent samples with database rows
 * when a DatabaseConnection is collecting. Most changes to the configuration take configLock, but
 * a few methods synchronize on this instead.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DpNodeDescriptions;
import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpCommon.DpResourceManager;
import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.GraphDefinition;
import ibm.nways.analysis.dpCommon.GraphInstance;
import ibm.nways.analysis.dpCommon.GraphPollingObjectDefinition;
import ibm.nways.analysis.dpCommon.HistoryEvent;
import ibm.nways.analysis.dpCommon.MultipleNodePOAnalysis;
import ibm.nways.analysis.dpCommon.NodeDefinition;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingConfig;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpCommon.ProgressWatcher;
import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.ResourceInstance;
import ibm.nways.analysis.dpCommon.SingleNodeResourceAnalysis;
import ibm.nways.analysis.dpCommon.SortedStringVector;
import ibm.nways.analysis.dpCommon.ThresholdAnalysis;
import ibm.nways.analysis.dpCommon.ViewDefinition;
import ibm.nways.analysis.dpCommon.ViewInstance;
import ibm.nways.analysis.dpEngine.DpInterface;
import ibm.nways.analysis.dpEngine.DpInterfaceImpl;
import ibm.nways.analysis.dpEngine.DpeConfig;
import ibm.nways.analysis.dpEngine.DpeStats;
import ibm.nways.analysis.dpEngine.HistoryTimer;
import ibm.nways.analysis.dpEngine.Weekly;
import ibm.nways.jdm.CompoundStatusProxy;
import ibm.nways.jdm.JdmDevice;
import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.NMPlatformDBInterface;
import ibm.nways.jdm.OvObjectListHandler;
import ibm.nways.jdm.OvRemoteListListenerInterface;
import ibm.nways.jdm.RemoteCompoundStatus;
import ibm.nways.jdm.RemoteModelWithStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.SystemComponent;
import ibm.nways.jdm.common.PHashtable;
import ibm.nways.jdm.modelgen.GenModel;
import ibm.nways.jdm.modelgen.InvalidComponentException;
import ibm.nways.nhm.eui.OptionsDialog;
import ibm.nways.nhm.file_server.RemoteFileServerImpl;
import ibm.nways.ras.Traces;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Construction exports the object as an RMI server, but every PHashtable field stays null until
 * run() builds it. Clients that find the server through the registry only reach it after run() has
 * created those tables, because the rebind comes after them.
 */
public class dpServerImpl
    extends UnicastRemoteObject
    implements DpmInterface,
	       DpmClientApplet,
	       DpmMiscClient,
	       Runnable,
	       AdminInterface,
	       OvRemoteListListenerInterface
{
    public static boolean debugFlag = true;
    public static boolean sendToAll = false;
    /**
     * Loaded when the class initializes. A missing bundle or key here makes class initialization
     * fail, so the three error strings below never fall back to a default.
     */
    private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    // Db Connection and Jdbc Driver/Server Connection error messages
    private static final String JDBC_CONNECTION_ERROR = adminRB.getString("s_DBConnectionError");
    private static final String JDBC_CLASS_NOT_FOUND_ERROR = adminRB.getString("s_DBClassNotFoundError");
    private static final String JDBC_SERVER_CONNECTION_ERROR = adminRB.getString("s_DBServerConnectError");

    /**
     * UDP port that restore() sends its "Server UP" datagram to on every remote engine address in
     * the directory.
     */
    private static final int RECONNECT_PORT = 2098;
    /**
     * Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000. It is the default look-back
     * window for the history queries that take no dates.
     */
    private static final long N_HOURS = 2 * 60 * 60 * 1000;
    private static final int MAX_CONNECT_ATTEMPTS = 10;
    /**
     * Set to this instance at the start of run().
     */
    private static dpServerImpl singleton;
    //
    // Configuration related vectors/attributes
    //
    private static String[] versions = { "1998."+"07","1998."+"12","1999."+"03","1999."+"05" };


    //manage local JPM Host
    private int trackWarningLevel = 20;
    private int pointWarningLevel = 1000;
    /**
     * When true, run() does not create or register an in-process engine.
     */
    public static boolean noLocalDPE = false;
    
    // default configuration attributes for the DPEs
    private int maxConsecutiveFailures = 25;
    /**
     * The history size pushed to engines depends on database state. databaseHistorySize is used
     * while a database connection is collecting, and nonDatabaseHistorySize is used otherwise.
     */
    private int databaseHistorySize = 100;
    private int nonDatabaseHistorySize = 500;
    private int internalHistorySize = 60;
    private float autoThresholdLevel = (float) 1.4;
    private int minTimeBetweenSaves = 30;
    private int maxTimeBetweenSaves = 1200;
    private int validSampleInterval = 600;
    private float historyThreshold = (float) .8;
    private int maxNotifyListSize = 100;

    /**
     * Filter that decides which nodes are polled. run() reads it from the serialized
     * "pollingConfig" file in the config directory, and pollingConfigurationChanged replaces it.
     * It stays null until then, which is why ovObjectAdded and jmaClosingCheckPolling test for
     * null.
     */
    private PollingConfig pollingConfig = null;

    /**
     * Seconds that beginPolling(Vector, ...) waits after opening a batch of devices. The field
     * starts at 15, but run() sets it from the JPMautoLaunchDelay property with a default of 30.
     */
    private int autoLaunchDelayTime = 15; 	//seconds
    /**
     * True only while a batch started by beginPolling(Vector, ...) is running, including its
     * closing delay.
     */
    boolean jpmAutoLaunchInProgress = false;
    /**
     * Status object handed to getModelFor when devices are opened. run() creates it before the
     * polling configuration is read.
     */
    private JpmRemoteStatus remoteStatus = null;
    private Registry localRegistry = null;
    /**
     * In-process engine created by run() unless noLocalDPE is set. shutdown() stops it.
     */
    private DpInterfaceImpl localDPE;
    private static boolean tracesInitialized = false;
    /**
     * Latest DpeStats per reported host name; each statisticsNotify overwrites the previous entry.
     * getDpeStats returns this live table rather than a copy.
     */
    private Hashtable dpeStatsTable = new Hashtable();

    /**
     * RMI registry port used by run(). setRMIPort only has an effect if it is called before run().
     */
    private int portNumber = 2099;
    //
    // Database and hashtable attributes
    //
    private Object configLock = new Object();

    // Contains objects of type PollingObjectDefinition
    private PHashtable pollingDefinitionTable;
    //  Contains objects of type PollingObjectInstance
    private PHashtable pPOITable;
    //  Contains objects of type ResourceDefinition
    private PHashtable resourceDefinitionTable;
    // Contains objects of type ResourceInstance
    private PHashtable pRITable;
    // Contains objects of type DpInterface
    private PHashtable dpeTable;
    // Contains objects of type DpeConfig
    private PHashtable dpeConfigTable;
    // Contains misc. server configuration settings
    private PHashtable generalSettingsTable;
    // Contains objects of type ViewDefinition
    private PHashtable viewDefinitionTable;
    // Contains objects of type GraphDefinition
    private PHashtable graphDefinitionTable;

    // Here for fast access (multi level access); filled from the
    // persistent tables during start up.
    private TripleIndexHashtable pollingInstanceTable = new TripleIndexHashtable();
    /**
     * resourceInstanceTable is keyed by host address, then resource type, then the Long key from
     * getUniqueKey. pRITable mirrors it under PHashtable.createKey(host, type, key). Every insert
     * or remove here is paired with one in pRITable, so restore() can rebuild this table.
     * pollingInstanceTable is keyed by host address, definition identifier and long index instead.
     */
    private TripleIndexHashtable resourceInstanceTable = new TripleIndexHashtable();
      
    /**
     * Created in the constructor with a reference to this server; it stores, filters and clears
     * performance events and holds the applet listeners.
     */
    private EventRegistry theEventRegistry;
     
    //
    // The database related attributes
    //
    private DatabaseConnection theDatabaseConnection = null;

    //
    // The Directory/Range/Hashtables related attributes
    //
    private DPEDirectory theDPEDirectory = new DPEDirectory();
    
    //
    // The history collection/statistical analysis attributes
    //
    private static StatisticalAnalyzer statAnalyzer = null;
   
    /**
     * Fetched lazily from JdmServerImpl.getSingleton() on first use by beginPolling or
     * jmaClosingCheckPolling.
     */
    private JdmServerImpl refJdmServer = null;
    
    // database directory
    private String configDirectory;

    /**
     * Tracks whether list updates are being received. checkPollingList registers or deregisters
     * this object with the list handler based on it; checkPollingListNV only sets and clears the
     * flag.
     */
    private boolean registeredWithListHandler = false;

    /**
     * The superclass constructor exports the object, which is why this can throw RemoteException.
     * Only the event registry is built here; everything else waits for run().
     */
    public dpServerImpl() throws RemoteException{
	theEventRegistry = new EventRegistry(this);
    }

    /**
     * Prints unconditionally to standard output; debugFlag is not consulted.
     */
    public static void DM(String message) {
	System.out.println(message);
    }

    /**
     * Same as DM(String), but also prints the stack trace when an exception is given.
     */
    public static void DM(String message, Exception e) {
	System.out.println(message);
	if (e != null) {
	    e.printStackTrace();
	}
    }

    /**
     * Replaces any graph stored under the same name without checking it. Contrast
     * addViewDefinition, which stores embedded graphs only when their names are new.
     */
    public boolean addGraphDefinition(GraphDefinition ad) throws RemoteException {
	graphDefinitionTable.put(ad.getGraphName(),ad);
	return true;
    }


    /**
     * Node definitions are only logged, and the call still reports success.
     */
    public boolean addNodeDefinition(NodeDefinition ad) throws RemoteException {
	DM("Node definitions not implemented at this time: " +
			" Cannot add " + ad.toString());

	return true;
    }

    /**
     * Stores the definition only when its identifier is new or its expression differs from the
     * stored one. For example, re-adding an identical definition returns false and changes
     * nothing. Engines are not contacted here; they receive definitions when instances are sent
     * through addPollingObjectInstances or restoreDPE.
     */
    public boolean addPollingObjectDefinition(PollingObjectDefinition pod) throws RemoteException {
	DM("Adding PollingObjectDefinition: " + pod.getIdentifier());
	boolean addFlag = false;
	PollingObjectDefinition thePOD = null;

	synchronized (getConfigLock()) {				//LOCK

	    thePOD = (PollingObjectDefinition) pollingDefinitionTable.get(pod.getIdentifier());  
	    //	don't allow definitions to be added if they already exist and are the same

	    if (thePOD==null || pod.getExpression().compareTo(thePOD.getExpression())!= 0) {
		pollingDefinitionTable.put(pod.getIdentifier(),pod);
		//  Insert into PollingObjectDefinition table
		addFlag = true;
	    }
	}										//LOCK
	return addFlag;
    }

    /**
     * Convenience overload: every instance gets a fresh unique index and is routed by the current
     * directory.
     */
    public Vector addPollingObjectInstances(Vector v) throws RemoteException{
	return addPollingObjectInstances(v,true,null);
    }

    /**
     * notifyOverride false keeps the indices already set on the instances, as
     * processEffectedResourceInstances relies on.
     */
    public Vector addPollingObjectInstances(Vector v,boolean notifyOverride) throws RemoteException{
	return addPollingObjectInstances(v,notifyOverride,null);
    }

    /**
     * Works in two passes under configLock. The first pass rewrites each instance's host name to
     * its IP address and picks the owning engine. It then builds per-engine lists of definitions
     * and instances, storing new instances in both instance tables unless a range vector is given.
     * The second pass queues each engine's lists on a DpeWorkerManager. With newRvin, which comes
     * from processNodeDistribution, the engine comes from the new ranges and the tables are left
     * alone. The return value is the same instance objects, now carrying addresses and indices, or
     * null after any exception.
     */
    public Vector addPollingObjectInstances(Vector vin, boolean notifyOverride, OrdinalRangeVector newRvin) {
	synchronized (getConfigLock()) {			//LOCK

	    try {
		PollingObjectInstance POI;
		PollingObjectDefinition POD;
		Hashtable podTable;
		Hashtable poiTable;
		Vector v;
		Vector pids;
		String theDPE;
		long st = System.currentTimeMillis();

		podTable = new Hashtable();
		poiTable = new Hashtable();
		pids = new Vector();
		
		Vector vout = new Vector();
		
		// only sent when called by processNodeDistribution
		OrdinalRangeVector rvin = newRvin;
		
		// Instances are modified in place, so callers see the address and index changes on the
		// objects they passed in.
		Enumeration fE = vin.elements();
		while (fE.hasMoreElements()) {
		    POI = (PollingObjectInstance) fE.nextElement();

		    //get index and convert from hostname to host address for internal storage
		    POI.setHostname(InetAddress.getByName(POI.getHostname()).getHostAddress());
		    // need to use host address as key so we don't seperate out hostname

		    theDPE = null;

		    //get a list of distinct definitions
		    if (rvin != null)                             // * Use ranges for processing node distribution changes *
			theDPE = (rvin.lookup(IPAddress.toLong(POI.getHostname()))).getDPEAddress();
		    else
			theDPE = theDPEDirectory.lookup(POI.getHostname());
		    // Each definition is listed once per engine: the contains test below keeps repeats
		    // out. Three instances of one definition bound for one engine therefore send that
		    // definition once.
		    if (pids.indexOf(POI.getIdentifier())==-1) {
			POD = null;
			if (POI.getIdentifier() != null) {
			    POD = (PollingObjectDefinition) pollingDefinitionTable.get(POI.getIdentifier());
			}

			// Both podTable and poiTable are keyed by the engine address returned from the
			// directory or range lookup.
			v = (Vector) podTable.get(theDPE);
			if (v == null) {
			    v = new Vector();
			    podTable.put(theDPE,v);
			}
			if (!v.contains(POD))
			    v.addElement(POD);
		    }

		    //decide if you can manipulate the tables or if you need to wait for notification
		    if (rvin == null) {
			// Under normal routing, notifyOverride true replaces the caller's index with the next
			// unique key. False keeps whatever index the caller set.
			if (notifyOverride) {
			    // assign a new unique index
			    POI.setIndex(getUniqueKey());
			} 

			// Stored in the fast three-level table and in the persistent table. pPOITable uses the
			// instance as both key and value, so later removals depend on instance equality.
			pollingInstanceTable.put(POI.getHostname(),POI.getIdentifier(),POI.getLongIndex(),POI);
			pPOITable.put(POI,POI);
		    }
		    v = (Vector) poiTable.get((String)theDPE);
		    if (v == null) {
			v = new Vector();
			poiTable.put((String)theDPE,v);
		    }
		    v.addElement(POI);
		    vout.addElement(POI);
		}

		// t1 - st is the time spent in the routing loop; t2 - t1 is the time spent queuing work
		// per engine.
		long t1 = System.currentTimeMillis();

		String theVectorDPE = null;

		// A fresh manager per call collects the remote work for every engine and starts it in one
		// go after the loop.
		DpeWorkerManager wm = new DpeWorkerManager();

		Enumeration dpe;
		dpe = poiTable.keys();

		Vector podByDPE;
		Vector poiByDPE;

		while (dpe.hasMoreElements()) {
		    try {
			theVectorDPE = (String)dpe.nextElement();
			podByDPE = (Vector) podTable.get(theVectorDPE);
			poiByDPE = (Vector) poiTable.get(theVectorDPE);

			// The engine handle registered under the routed address by registerDPEngine.
			DpInterface dif = (DpInterface) dpeTable.get(theVectorDPE);

			if (wm != null) {
			    // Definitions are queued ahead of instances for the same engine so the engine has
			    // the definition when its instances are added.
			    if (podByDPE != null) {         
				wm.addWork(dif,podByDPE,4);	// add definitions
			    } else {
				DM("DEF VECTOR WAS NULL");
			    }
			    wm.addWork(dif,poiByDPE,1);		// add instances
			} else {
			    if (podByDPE != null) dif.addPollingObjectDefinitions(podByDPE);
			    dif.addPollingObjectInstances(poiByDPE);
			}
		    } catch (RemoteException e) {
			Traces.logException(e);
		    } 
		}

		if (wm!=null) {
		    wm.startAndReturn();
		}

		long t2 = System.currentTimeMillis();
		DM("Add PODs and POIs took : "+(t2-t1)+" ms "+", Loop time: "+(t1-st)+" ms");
		return vout;
	    } catch (Exception e) {
		DM("dpServerImpl:addPollingObjectInstances:exception occurred", e);
		return null;
	    }
	}							//LOCK
    }

    /**
     * Stores the definition only when its identifier is new and every polling definition it names
     * exists. A null definition vector passes that check. This method does not take configLock.
     */
    public boolean addResourceDefinition(ResourceDefinition rd)throws RemoteException{
	boolean returnVal = false;

	if ( (ResourceDefinition)resourceDefinitionTable.get(rd.getIdentifier()) == null) {

	    if (pollingObjectDefinitionsExist(rd.getDefinitionVector())) {
		DM("Resource : " + rd.getIdentifier() + " added.");
		// Insert into ResourceDefinition Table
		resourceDefinitionTable.put(rd.getIdentifier(),rd);
		returnVal = true;
	    }
	}
	return returnVal;
    }



    /**
     * Attaches a resource manager to a resource instance, creating the instance when none matches.
     * An unknown resource type sets the manager's state to a type 16 event. If an instance with
     * equal table indices exists, the manager is rebound and its state is restored from the
     * registry. Otherwise one polling instance per definition identifier is created, registered
     * through addPollingObjectInstances, and wrapped in a new ResourceInstance stored in both
     * resource tables. The result is true unless an exception occurs.
     */
    public boolean addResourceInstance(DpResourceManager rm) throws RemoteException{

	synchronized (getConfigLock()) {				//LOCK

	    try {

		// Host names are stored as addresses everywhere, so the manager's name is resolved first;
		// an unresolvable name ends in the catch and returns false.
		String localHostName = InetAddress.getByName(rm.dpGetHostname()).getHostAddress();
		ResourceDefinition rd = null;
		Vector fE;
		Enumeration envE;
		PollingObjectInstance v;

		Vector poiVector;

		ResourceInstance rdef;

		// check to see if there is a resource definition for this type
		rd = (ResourceDefinition) resourceDefinitionTable.get(rm.dpGetResourceType());
		if (rd == null) {
		    rm.dpSetState(new PerformanceEvent(16,
						       rm.dpGetHostname(),
						       rm.dpGetResourceType(),
						       null,
						       0,
						       0));
		} else {
		    boolean found = false;
		    envE = resourceInstanceTable.getElements(localHostName,
							     rm.dpGetResourceType());
		    // Check to see if we already know about this one
		    while (envE != null &&
			   envE.hasMoreElements()) {
			ResourceInstance theRI = (ResourceInstance) envE.nextElement();
			// Instances of one type on one host are told apart only by their table-index
			// hashtables, so equal indices mean the same resource.
			if (HashtableUtil.compareTwoHashtables(theRI.getTableIndices(),(Hashtable)rm.dpGetResourceInstance())) {
			    DM("Updating current DpResourceManager.");
			    theRI.setDpResourceManager(rm);
			    found = true;
			    Integer iEventTypeInt = new Integer(35);
			    // The last event the registry returns for this filter, which is built from type
			    // 35, the resource type and the host, becomes the manager's state. When there is
			    // none, a fresh type 2 event is used instead.
			    Vector rmClearedVector = theEventRegistry.getEvents(new EventFilter(iEventTypeInt,rm.dpGetResourceType(),localHostName, 2));
			    //  set it's state to the last in the vector of
			    //  PerformanceEvents ie: rmClearedVector,if possible
			    if (rmClearedVector != null && rmClearedVector.size() > 0) {
				rm.dpSetState((PerformanceEvent) rmClearedVector.lastElement());
			    } else {
				rm.dpSetState(new PerformanceEvent(2,
								   rm.dpGetHostname(),
								   rm.dpGetResourceType(),
								   null,
								   0,
								   0));
			    }
			}
		    }

		    if (!found) {
			// Find the POIs that is compliant w/this RM and
			// add them to the PollingObjectInstanceTable,
			// just like we do in AddPollingInstances
			poiVector = new Vector();

			String s2;

			if ((rd.getDefinitionVector() != null) &&
			    (rm != null)) {
			    fE = rd.getDefinitionVector();
			    envE = fE.elements();

			    while (envE.hasMoreElements()) {
				s2 = (String)envE.nextElement();
				// Add hostname conversion here as well
				v = new PollingObjectInstance(localHostName, rm.dpGetCommunityName(),s2);

				if ((rm != null) &&
				    (rm.dpGetResourceInstance() != null)) {
				    // Cloned so each polling instance holds its own keyword table and later
				    // changes to the manager's table do not reach it.
				    v.setKeywords((Hashtable) rm.dpGetResourceInstance().clone());
				}
				poiVector.addElement(v);
			    }
			    // AddPollingInstances has it's own locking mechanisms
			    // and notification options
			    if (poiVector.size()>0) {
				// Reenters configLock through the public overload, so these instances get fresh
				// unique indices and are sent to their engine before the resource instance is
				// recorded.
				poiVector = addPollingObjectInstances(poiVector);
				// The resource instance's own key comes from the same counter as the polling
				// instance indices, so the two never collide.
				long key = getUniqueKey();
				rdef = new ResourceInstance(localHostName,
							    rd, rm, key, rm.dpGetCommunityName());
				// Know to put in the poiVector so it can
				// be saved and restored later.
				rdef.setPOIs(poiVector);
				// Use multi level hash to find easily
				resourceInstanceTable.put(localHostName,
							  rm.dpGetResourceType(),
							  new Long(key),
							  rdef);
				// Store in the persistent version
				pRITable.put(PHashtable.createKey(localHostName,
								  rm.dpGetResourceType(),
								  Long.toString(key)),
					     rdef);
				rm.dpSetState(new PerformanceEvent(2,
								   rm.dpGetHostname(),
								   rm.dpGetResourceType(),
								   null,
								   0,
								   0));
			    } else {
				// A resource definition with an empty definition vector yields no polling
				// instances, and the manager gets the same type 16 state as for an unknown type.
				rm.dpSetState(new PerformanceEvent(16,
								   rm.dpGetHostname(),
								   rm.dpGetResourceType(),
								   null,
								   0,
								   0));
			    }
			}
		    }
		}
	    } catch (Exception e) {
		// Any failure, including name resolution, is logged and reported as false; entries stored
		// before the failure are not rolled back.
		DM("dpServerImpl:addResourceInstance", e);
		return false;
	    }
	}	
	return true;    
    }



    //	Adds to PollingObjectDefintionTable, and adds PollingObjectInstances
    public boolean addTemplateDefinitionsToResource(Vector pollingObjectIdentifiers,
						    Vector viewIdentifiers, String deviceType, String resourceIdentifier) throws RemoteException{

	// Merges polling identifiers, views and a device type into an existing resource definition,
	// then saves it again. Returns false when the definition is unknown or both identifier vectors
	// are null.
	boolean successFlag = false;
	ResourceDefinition rt = (ResourceDefinition)resourceDefinitionTable.get(resourceIdentifier);

	if ((rt != null) && ((pollingObjectIdentifiers != null) ||
			     (viewIdentifiers != null))) {

	    if (pollingObjectIdentifiers != null) {
		//	all of this information is already stored in the database, we can just use the existing 
		//	information to finish creating the resource types

		Vector oldList = rt.getDefinitionVector();

		if (oldList==null) {
		    oldList = new Vector();
		    rt.setDefinitionVector(oldList);
		}

		// Identifiers already in the definition vector are not added twice, so the vector stays a
		// set.
		Enumeration e = pollingObjectIdentifiers.elements();
		while (e.hasMoreElements()) {
		    Object tmpStrElement = e.nextElement();
		    if (oldList.indexOf(tmpStrElement) == -1) {
			oldList.addElement(tmpStrElement);
		    }
		}

		// Existing resource instances of this definition get new polling instances for these
		// identifiers.
		processEffectedResourceInstances(pollingObjectIdentifiers,resourceIdentifier,true);
	    }
	    if (viewIdentifiers != null) {
		Vector viewsOld = rt.getViewsVector();
		if (viewsOld != null) {
		    Enumeration e = viewIdentifiers.elements();
		    while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (viewsOld.indexOf(o) == -1) {
			    viewsOld.addElement(o);
			}
		    }
		} else {	
		    // With no views yet, the caller's vector itself becomes the definition's view list.
		    rt.setViewsVector(viewIdentifiers);
		}
	    }
	    // The device type is appended only once; getViewNames later checks this list, or the entry
	    // "ALL", before returning views.
	    if (deviceType != null) {
		Vector types = rt.getDeviceTypes();
		if (types==null) {
		    types = new Vector();
		    rt.setDeviceTypes(types);
		}
		if (types.indexOf(deviceType)==-1) {
		    types.addElement(deviceType);
		}
	    }


	    // Insert the template in the database
	    resourceDefinitionTable.put(rt.getIdentifier(),rt);


	    successFlag = true;
	}
	return successFlag;
    }



    /**
     * Replaces any earlier view with the same identifier. When the graphs vector holds
     * GraphDefinition objects, judged by its first element, each graph with a new name is stored
     * in the graph table. The view then keeps only the graph names, so views always refer to
     * graphs by name in storage.
     */
    public boolean addViewDefinition(ViewDefinition vd)throws RemoteException{

	//  ViewDefinition definitions replace their earlier copies.

	Enumeration envE;
	GraphDefinition tmpgd;

	Vector gds = vd.getGraphs();

	DM("Adding view definition: " + vd.getIdentifier());

	if (gds != null) {
	    envE = gds.elements();
	    Vector v = new Vector();
	    Object e = gds.firstElement();

	    // If the first element is not a GraphDefinition, the vector is kept as it is, on the
	    // assumption that it already holds names.
	    if (e != null && e instanceof GraphDefinition) {
		while (envE != null && envE.hasMoreElements()) {
		    tmpgd = (GraphDefinition) envE.nextElement();

		    GraphDefinition tmpd = (GraphDefinition) graphDefinitionTable.get(tmpgd.getGraphName());

		    v.addElement(tmpgd.getGraphName());
		    if (tmpd == null) {
			DM("Adding New Graph Definition: " + tmpgd.getGraphName());
			graphDefinitionTable.put(tmpgd.getGraphName(), tmpgd);
		    }
		}
		vd.setGraphs(v);
	    }
	}
	viewDefinitionTable.put(vd.getIdentifier(),vd);

	return true;
    }

    /**
     * Builds a view from graph names. The names are copied as given and are not checked against
     * the graph table.
     */
    public boolean addViewDefinition(String identifier,Vector graphs) throws RemoteException{
	ViewDefinition newVD = new ViewDefinition(identifier);
	Enumeration envE;
	String tmpgd;

	if (graphs!= null) {
	    envE = graphs.elements();
	    Vector v = new Vector();
	    while (envE!= null && envE.hasMoreElements()) {
		tmpgd = (String) envE.nextElement();
		GraphDefinition gd = (GraphDefinition) graphDefinitionTable.get(tmpgd);
		v.addElement(tmpgd);
	    }
	    DM("added view definition: " + identifier);
	    newVD.setGraphs(v);
	}

	viewDefinitionTable.put(newVD.getIdentifier(),newVD);

	return true;
    }

    /**
     * The analyzer is one static object created on first use and shared by all three analysis
     * entry points.
     */
    public MultipleNodePOAnalysis analyzePollingObject(String[] nodes,
						       String pObjID,
						       Vector[] keywordVectors,
						       long startDate,
						       long endDate) throws RemoteException{
	if (statAnalyzer == null) {
	    statAnalyzer = new StatisticalAnalyzer(this, theEventRegistry);
	}

	return statAnalyzer.performMultipleNodeAnalysis(nodes,
							pObjID,
							keywordVectors,
							startDate,
							endDate);
    }

    /**
     * Same lazy analyzer as analyzePollingObject; returns its single-node result unchanged.
     */
    public SingleNodeResourceAnalysis analyzeResource(String resType,
						      String node,
						      Vector keywords,
						      long startDate,
						      long endDate) throws RemoteException{
	if (statAnalyzer == null) {
	    statAnalyzer = new StatisticalAnalyzer(this, theEventRegistry);
	}

	return statAnalyzer.performSingleNodeAnalysis(resType, node, keywords, startDate, endDate);
    }

    /**
     * Opens a device model through the JDM server so that the model's components register the
     * device for polling. The model requested is the one named by className, built from an "snmp
     * <token>:161 public public" instrumentation string. It then looks for the Mib2 component,
     * then Configuration, then _Performance, and wraps the status of the chosen folder when it
     * supports status. Errors are printed and never rethrown.
     */
    private void beginPolling(JdmDevice jdmDevice) {
	String modelName = null;
	String newToken = ((JdmDevice)jdmDevice).getToken()+".GenericJdm.class";
	int classIx = newToken.indexOf(".class");
	if (classIx >= 0) newToken = newToken.substring(0, classIx);
	classIx = newToken.lastIndexOf(".");
	if (newToken.substring(classIx+1).equals("GenericJdm"))
	    modelName = newToken.substring(0, classIx) + ".model.Generic";
	else {
	    if (newToken.substring(classIx+1).equals("Jdm8239"))
		modelName = newToken.substring(0, classIx) + ".model.Jdm8239Folder";
	    else
		if (newToken.substring(classIx+1).equals("Jdm8245"))
		    modelName = newToken.substring(0, classIx) + ".model.Jdm8245Folder";
		else
		    modelName = newToken.substring(0, classIx) + ".model" + newToken.substring(classIx);
	}
	//
	String className = "ibm.nways.generic.model.Generic";
	String contextName = "ibm.nways.jdm.modelgen.SnmpContext";
	String perfName = "ibm.nways.perfhook.Perf";
	modelName = className;
	//
	if (modelName != null) {
	    try {
		if (refJdmServer == null) {
		    refJdmServer = JdmServerImpl.getSingleton();
		}
		Object model = null;
		// The instrumentation string has the form "snmp <token>:161 public public", using the
		// device token as the address.
		String instr = "snmp "+((JdmDevice)jdmDevice).getToken()+":161 public public";
		System.out.println("className: " + className + " modelName: " + modelName + " instr: " + instr);
		model = (GenModel) refJdmServer.getModelFor(instr, modelName, remoteStatus);
		//
		// try to get the Mib2 folder, falling back to the configuration folder, then to the
		// model's performance component
		//
		String compName = "ConfigurationFolder";
		compName = "Mib2";
		GenModel configFolderModel;
		// The first component found wins; InvalidComponentException moves on to the next name.
		try {
		    System.out.println("Model is: " + model + " " + compName); 
		    configFolderModel = (GenModel) ((GenModel) model).getComponent(compName);
		} catch (InvalidComponentException e) {
		    compName = "Configuration";
		    try {
			configFolderModel = (GenModel) ((GenModel) model).getComponent(compName);
		    } catch (InvalidComponentException ee) {
			// a model without folders (ibm.nways.generic.model.Generic): its performance
			// component registers the device here (addResourceInstance), which polls its template
			compName = "_Performance";
			configFolderModel = null;
			((GenModel) model).getComponent(compName);
		    }
		}
		System.out.println("compName: " + compName); 
		System.out.println("configurationFolderModel: " + configFolderModel);
		CompoundStatusProxy csp = null;
		// A status proxy is built only for a folder that carries remote status; the _Performance
		// fallback leaves configFolderModel null.
		if ((configFolderModel != null) && (configFolderModel instanceof RemoteModelWithStatus)) {
		    RemoteStatus rs = ((RemoteModelWithStatus)configFolderModel).getStatus();
		    csp = new CompoundStatusProxy((RemoteCompoundStatus)rs);
		} else {
		    System.out.println("[dpServerImpl] configFolderModel == null or not instance of RemoteModelWithStatus");
		}
	    } catch (RemoteException re) {
		re.printStackTrace();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	    System.out.println("[dpServerImpl] Couldn't get the model name for " + className);
	}

	return;
    }

    /**
     * Opens each device in turn and reports progress from 10 to 100 percent. With four devices,
     * integer arithmetic gives 10 + 90/4 = 32, then 55, 77 and 100. After the loop it sleeps
     * autoLaunchDelayTime seconds with jpmAutoLaunchInProgress still true. The flag is cleared on
     * normal completion and on exception.
     */
    private void beginPolling(Vector v, ProgressWatcher pw) {
	JdmDevice jdmDevice;
	Enumeration en = v.elements();
	int nDevices = v.size();
	int nAttempted = 0;

	System.out.println("starting JPM Auto Launch");
	jpmAutoLaunchInProgress = true;
	try {
	    while (en.hasMoreElements()) {
		nAttempted++;
		jdmDevice = (JdmDevice) en.nextElement();
		beginPolling(jdmDevice);
		if (pw!=null) {
		    try {
			// A progress watcher failure is printed and does not stop the remaining devices.
			pw.setProgressPercent(10+nAttempted*90/nDevices);
		    } catch (RemoteException re) {
			re.printStackTrace();
		    }
		}
	    }
	    try {
		Thread.sleep(autoLaunchDelayTime*1000);
	    } catch (InterruptedException ie) {
	    }
	    jpmAutoLaunchInProgress = false;
	    System.out.println("ending JPM Auto Launch");
	}
	catch (Exception ee) {
	    ee.printStackTrace();
	    jpmAutoLaunchInProgress = false;
	}

    }


    /**
     * Reconciles the polled nodes with the list handler's device list. It waits for the
     * OvObjectListHandler service for up to ten attempts, sleeping 20 seconds after each miss,
     * which is about 200 seconds at most. It registers for list updates, or deregisters when the
     * configuration has no filters. Devices the configuration accepts and that are not yet polled
     * are opened as a batch, while polled devices it now rejects are unmanaged. With saveFlag, the
     * configuration is serialized afterwards.
     */
    private void checkPollingList(boolean saveFlag, ProgressWatcher pw) {
	OvObjectListHandler oolh = null;
	try {
	    if (pollingConfig.sysOidsToPoll.size()>0 ||
		pollingConfig.nodesToPoll.size()>0 ||
		registeredWithListHandler) { 
		// The service is only sought when there is something to filter or a registration to undo.
		for (int i=0; oolh==null && i<10; i++) 
		    {
			oolh = (OvObjectListHandler) JdmServerImpl.getSingleton().getService("OvObjectListHandler");
			try {
			    if (oolh==null)  Thread.sleep(20000);
			} catch (InterruptedException ie) {
			}
		    }
	    }
	    if (oolh != null) {
		JdmDevice od;
		Vector v = new Vector();
		// getPollingNodeList returns null when nothing is polled, so it is replaced by an empty
		// vector before contains is used.
		Vector currentPolledList = getPollingNodeList();
		if (currentPolledList==null)  currentPolledList = new Vector();
		if (!registeredWithListHandler) {
		    // listen for ov list changes
		    oolh.registerForOvListUpdates(this);
		    registeredWithListHandler = true;
		} else if (pollingConfig.sysOidsToPoll.size()==0 && pollingConfig.nodesToPoll.size()==0) {
		    // we are registered, but for no filter!
		    oolh.deregisterForOvListUpdates(this);
		    registeredWithListHandler = false;
		}

		Enumeration ethNodes = oolh.getDbObjectList().elements();

		String deviceType;
		String ipAddr;
		while (ethNodes.hasMoreElements()) {
		    od = (JdmDevice)ethNodes.nextElement();
		    deviceType = (String) od.getDeviceType();
		    ipAddr = (String) od.getAddress();
		    if (ipAddr != null) {
			if (pollingConfig.pollDevice(deviceType,ipAddr)) {
			    if (!currentPolledList.contains(ipAddr)) {
				v.addElement(od);
			    }
			} else if (currentPolledList.contains(ipAddr)) {
			    System.out.println("Calling unManageNode for "+ipAddr);
			    unManageNode(ipAddr);
			} 
		    }
		}
		// The watcher is set to 10 percent before beginPolling reports the rest.
		if (v.size()>0) {
		    if (pw!=null) {
			pw.setProgressPercent(10);
		    }
		    beginPolling(v,pw);
		}
	    }
	} catch (Exception e) {
	    DM("", e);
	}

	// Saved even if the reconciliation above failed, so the new configuration persists regardless.
	if (saveFlag) {
	    //save
	    try {
		FileOutputStream fos = new FileOutputStream(configDirectory+File.separator+"pollingConfig");
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(pollingConfig);
		os.close();
	    } catch (IOException ioe) {
		DM("", ioe);
	    }
	}
    }

    /**
     * Same reconciliation as checkPollingList, driven by the node names in pollingConfig instead
     * of the list handler. Each name in nodesToPoll becomes a JdmDevice whose address is checked
     * with pollDevice. Accepted, unpolled nodes are opened, and polled nodes it rejects are
     * unmanaged. Every polled node listed in nodesNotToPoll is then unmanaged. With saveFlag the
     * configuration is written to the same "pollingConfig" file that run() reads.
     */
    private void checkPollingListNV(boolean saveFlag, ProgressWatcher pw) {
	System.out.println("In checkPollingListNV saveNeeded: "+saveFlag);
	System.out.println("In checkPollingListNV ProgressWatcher: "+pw);
	try {
	    if (pollingConfig.nodesToPoll.size()>0 ||
		registeredWithListHandler) { 
		if(pollingConfig.nodesToPoll.size()>0)
		{
		JdmDevice od;
		Vector v = new Vector();
		Vector currentPolledList = getPollingNodeList();
		if (currentPolledList==null)  currentPolledList = new Vector();
		if (!registeredWithListHandler) {
		    registeredWithListHandler = true;
		} 
		Enumeration ethNodes = pollingConfig.nodesToPoll.elements();
		String ipAddr;
		String nodeName;
		while (ethNodes.hasMoreElements()) {
		    nodeName = (String)ethNodes.nextElement();
		    // The JdmDevice is used only to turn the configured name into an address.
		    JdmDevice jd = new JdmDevice(nodeName);
		    ipAddr = (String) jd.getAddress();
		    if (ipAddr != null) {
			if (pollingConfig.pollDevice(ipAddr)) {
			    if (!currentPolledList.contains(ipAddr)) {
				v.addElement(jd);
			    }
			} else if (currentPolledList.contains(ipAddr)) {
			    System.out.println("Calling unManageNode for "+ipAddr);
			    unManageNode(ipAddr);
			    System.out.println("Z You'r in trouble now!");
			} 
		    }
		    else
		    System.out.println("Z:ipaddr is null");
		}
		if (v.size()>0) {
		    if (pw!=null) {
			pw.setProgressPercent(10);
		    }
		    beginPolling(v,pw);
		}
		}
	    }
	    // With both node lists empty the flag is cleared, since there is nothing left to track.
	    if (pollingConfig.nodesToPoll.size()==0 && pollingConfig.nodesNotToPoll.size()==0) {
		registeredWithListHandler = false;
	    }
	    if(pollingConfig.nodesNotToPoll.size()>0)
	    {
		Enumeration ethNodes = pollingConfig.nodesNotToPoll.elements();
		String ipAddr;
		String nodeName;

		Vector hostNamesPolledList = getPollingNodeList();
		// A null polled list means nothing is polled, so there is nothing to unmanage and the loop
		// is skipped.
		while (ethNodes.hasMoreElements() && hostNamesPolledList != null) {
		    nodeName = (String)ethNodes.nextElement();
		    JdmDevice jd = new JdmDevice(nodeName);
		    ipAddr = (String) jd.getAddress();
		    if (hostNamesPolledList.contains(ipAddr)) {
			System.out.println("Calling unManageNode for "+ipAddr);
			unManageNode(ipAddr);
			System.out.println("In logic: pollingConfig.nodesNotToPoll.size () > 0");
		    }
		}
		if (pollingConfig.nodesToPoll.size()==0) {
		    registeredWithListHandler = false;
		}
	    }
	} catch (Exception e) {
	    DM("", e);
	}

	// Writes the configuration even when the reconciliation threw, so run() reloads the latest
	// settings.
	if (saveFlag) {
	    //save
	    try {
		FileOutputStream fos = new FileOutputStream(configDirectory+File.separator+"pollingConfig");
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(pollingConfig);
		os.close();
	    } catch (IOException ioe) {
		DM("", ioe);
	    }
	}
    }

    /**
     * Drops the reference without closing it. The next connectedToDatabase call reconnects from
     * the saved DBInfo if one exists.
     */
    public void cleanupDatabaseConnection() {
	theDatabaseConnection = null;
    }

    /**
     * Empties the configuration in dependency order. Resource instances go first, because
     * removeResourceDefinition refuses while instances remain. Resource definitions go next,
     * because removePollingObjectDefinition refuses while a resource or graph still names the
     * definition. The results of both removals are ignored, so definitions still used by a graph
     * stay. Errors are logged, not thrown.
     */
    public void clearDPManager() throws RemoteException {
	synchronized(this) {
	    try {

		ResourceInstance ri;
		ResourceDefinition rd;
		PollingObjectDefinition pod;
		Enumeration envE;

		// for each resource instance in the resourceInstanceTable
		// remove from rit via removeResourceInstnace(),
		for (envE = pRITable.elements(); envE.hasMoreElements();) {
		    ri = (ResourceInstance) envE.nextElement();
		    // create a resource manager and call removeResourceInstnace
		    // w/the resource manager
		    removeResourceInstance (new DpResourceManagerClass(ri.getHostname(),
								       null,
								       ri.getDefinition().getIdentifier(),
								       ri.getTableIndices()));
		}

		// for each resource definitions in the rdt,
		// remove from rdt via removeResouceDefinition()
		for (envE = resourceDefinitionTable.elements(); envE.hasMoreElements();) {
		    rd = (ResourceDefinition) envE.nextElement();
		    DM("removing : res def " + rd.getIdentifier());
		    boolean b = removeResourceDefinition(rd.getIdentifier());
		}

		// for each polling definitions in the pdt,
		// remove from pdt using removePollingDefinition()

		for (envE = pollingDefinitionTable.elements(); envE.hasMoreElements();) {
		    pod = (PollingObjectDefinition) envE.nextElement();
		    DM("removing : pol def " + pod.getIdentifier());
		    String s = removePollingObjectDefinition(pod.getIdentifier());
		}
	    } catch (Exception e) {
		DM("dpServerImpl:clearDPManager:exception occurred", e);
	    }
	}
    }

    public void clearEvents(Vector rmidArray) throws RemoteException {
	theEventRegistry.clearEvents(rmidArray);
    }

    /**
     * Detaches the manager from every matching resource instance but keeps the instance and its
     * polling instances. If the host cannot be resolved, the raw name is used as the table key.
     * Returns true when at least one instance matched.
     */
    public boolean clearResourceInstance (DpResourceManager rm) throws RemoteException {

	boolean success = false;

	synchronized (getConfigLock()) {				//LOCK
	    String localHostName = rm.dpGetHostname();

	    try {
		localHostName = InetAddress.getByName(rm.dpGetHostname()).getHostAddress();
	    } catch (UnknownHostException uhe) {
	    }
	    String resType = rm.dpGetResourceType();
	    Enumeration envE = resourceInstanceTable.getElements(localHostName,resType);

	    while (envE!= null && envE.hasMoreElements()) {
		ResourceInstance ri = (ResourceInstance) envE.nextElement();

		if (ri != null && HashtableUtil.compareTwoHashtables(ri.getTableIndices(),(Hashtable)rm.dpGetResourceInstance())) {
		    ri.setDpResourceManager(null);
		    success = true;
		    DM("DpResourceManager cleared for "+ localHostName + "/" + resType);
		}
	    }
	    if (!success) {
		DM("Did not find the DpResourceManager you requested");
	    }
	}
	return success;
    }

    /**
     * Returns true when the current connection is collecting. Otherwise it reconnects from the
     * DBInfo saved in generalSettingsTable. In that case the result is true whenever a saved
     * DBInfo exists and setCollectionStatus returns without throwing; the message it returns is
     * not examined. With no saved DBInfo the result is false.
     */
    private synchronized boolean connectedToDatabase() {
	boolean isCollecting = false;
	DatabaseInfo dbinfo = null;

	if (theDatabaseConnection != null &&
	    theDatabaseConnection.isCollecting()) {
	    isCollecting = true;
	} else {
	    try {
		dbinfo = (DatabaseInfo) generalSettingsTable.get("DBInfo");
		if (dbinfo != null) {
		    setCollectionStatus(dbinfo);
		    isCollecting = true;
		}
	    } catch (Exception ioe) {
		DM(ioe.getMessage());
	    }
	}
	return isCollecting;
    }

    // Used during testing...
    public void dumpDPE(String ipAddress)
	throws RemoteException { 
	try
	    {
		((DpInterface) dpeTable.get(InetAddress.getByName(ipAddress).getHostAddress())).dumpDpInterface();
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:dumpDPE",ee);
	    }
    }

    /**
     * Builds one line per event returned by the registry for the filter built here, starting with
     * a newline.
     */
    public String dumpEvents() {
	StringBuffer dumpString = new StringBuffer("\n");
	PerformanceEvent pe;
	EventFilter rmfilter = new EventFilter(new Integer(3), null, null);
	Vector rmvector = theEventRegistry.getEvents(rmfilter);

	Enumeration e;

	if (rmvector != null) { 
	    e = rmvector.elements();
	    while (e.hasMoreElements()) {
		pe = (PerformanceEvent) e.nextElement();
		dumpString.append(pe.toString() + "\n");
	    }
	}
	return dumpString.toString();				
    } 

    /**
     * Concatenates the definition, resource, event and persistence dumps into one report.
     */
    public String dumpNodeList() throws RemoteException{
	return (dumpPollingDefinitionList() +
		dumpResourceDefinitionList() +
		dumpResourceInstanceList() +
		dumpEvents() +
		dumpPersistence());
    }

    /**
     * Statistics of the two persisted instance tables only.
     */
    public String dumpPersistence() {
	String rv = new String();

	rv = rv + pPOITable.dumpStats();
	rv = rv + pRITable.dumpStats();
	return rv;
    }

    public String dumpPollingDefinitionList() {
	StringBuffer outputPDT = new StringBuffer(); 
	Enumeration envE = pollingDefinitionTable.elements();
	while (envE.hasMoreElements()) {
	    PollingObjectDefinition pod = (PollingObjectDefinition) envE.nextElement();
	    outputPDT.append(pod.toString() + "\n");
	}
	return outputPDT.toString();
    }

    /**
     * Each resource is printed with its views and polling identifiers; the NULL marker appears
     * only when the definition vector is missing.
     */
    public String dumpResourceDefinitionList() {
	StringBuffer outputRDT = new StringBuffer();

	Enumeration envE = resourceDefinitionTable.elements();

	while (envE.hasMoreElements()) {
	    ResourceDefinition rd = (ResourceDefinition) envE.nextElement();
	    outputRDT.append("Resource ID:  " + rd.getIdentifier() +"\n");
	    Enumeration e;

	    if (rd.getViewsVector() != null) {
		e = rd.getViewsVector().elements();
		while (e.hasMoreElements()) {
		    outputRDT.append("--View> " + ((String)e.nextElement() + "\n"));
		}
	    }
	    if (rd.getDefinitionVector() != null) {
		e = rd.getDefinitionVector().elements();
		while (e.hasMoreElements()) {
		    outputRDT.append("---POD> " + ((String)e.nextElement() + "\n"));
		}
	    } else {
		outputRDT.append("------>NULL" + "\n");
	    }
	}
	return outputRDT.toString();
    }

    /**
     * Keys are the PHashtable.createKey strings for host, type and key; each is labelled ARMED or
     * REARMED from getIsArmed.
     */
    public String dumpResourceInstanceList() {
	StringBuffer outputRIT = new StringBuffer(); 
	Enumeration envE = pRITable.keys();
	outputRIT.append("\nDUMPING RESOURCE INSTANCES:\n\n");
	while (envE.hasMoreElements()) {
	    String theKey = (String) envE.nextElement();
	    outputRIT.append(theKey.toString() + ":");
	    if (((ResourceInstance) pRITable.get(theKey)).getIsArmed()) {
		outputRIT.append("ARMED\n");
	    } else {
		outputRIT.append("REARMED\n");
	    }
	}
	return outputRIT.toString() ;
    }

    private void dumpResourceInstanceTable() {
	ResourceInstance ri;
	Enumeration envE = pRITable.elements();
	while (envE.hasMoreElements()) {
	    ri = (ResourceInstance) envE.nextElement();
	    ri.toString();
	}
    }

    /**
     * Prints each stored view through DM; a null table prints only the heading.
     */
    public void dumpViewDefTable() {
	DM("View Definition Table");
	Enumeration envE;
	if (viewDefinitionTable != null) {
	    envE = viewDefinitionTable.elements();
	    while (envE != null && envE.hasMoreElements()) {
		DM(((ViewDefinition)envE.nextElement()).toString());
	    }
	}
    }

    /**
     * Uses the same lazily created shared analyzer as the other analysis methods.
     */
    public ThresholdAnalysis evaluateThresholds(String thresholdIdentifier,
						String node,
						String resourceType,
						long startDate,
						long endDate){
	if (statAnalyzer == null) {
	    statAnalyzer = new StatisticalAnalyzer(this, theEventRegistry);
	}

	return statAnalyzer.evaluateThresholds(thresholdIdentifier,node,resourceType,startDate,endDate);
    }

    /**
     * Events from engines go straight into the registry; no filtering happens here.
     */
    public void eventNotify(PerformanceEvent pe) throws RemoteException {
	theEventRegistry.insertEvent(pe);
    }

    public void eventNotify(Vector pe) throws RemoteException {
	theEventRegistry.insertEvent(pe);
    }

    /**
     * Applies the same setting to every registered engine; each engine is handled independently.
     */
    private void forwardDPEHistories(boolean historyForward) {

	Enumeration envE = dpeTable.elements();
	while (envE.hasMoreElements()) {
	    forwardDPEHistories(historyForward, (DpInterface) envE.nextElement());
	}
    }

    /**
     * Tells one engine whether to send history with its events and resizes its history. When
     * forwarding, the size is databaseHistorySize (default 100); otherwise it is
     * nonDatabaseHistorySize (default 500). Any exception is swallowed, so one failing engine does
     * not stop the others. dpeConfigTable is not updated here.
     */
    private void forwardDPEHistories(boolean historyForward, DpInterface dif) {

	DpeConfig dpeconfig;
	try {
	    dpeconfig = dif.getDpeConfig();
	    dpeconfig.sendHistoryWithEvent = historyForward;

	    if (historyForward) {
		dpeconfig.historySize = databaseHistorySize;
	    } else {
		dpeconfig.historySize = nonDatabaseHistorySize;
	    }
	    dif.setDpeConfig(dpeconfig);
	} catch (Exception e) {
	}
    }

    /**
     * Engines named in the directory ranges, converted to host names and sorted. A resolution
     * failure returns the names gathered so far.
     */
    public Vector getActiveDPEs() throws RemoteException{
	SortedStringVector dpeVector = new SortedStringVector();

	try
	    {
		Enumeration ipList = theDPEDirectory.getDPEList().elements();

		while (ipList.hasMoreElements())
		    {
			dpeVector.addString(InetAddress.getByName((String)ipList.nextElement()).getHostName());
		    }
		return dpeVector;
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:getActiveDPEs:exception occurred", ee);
	    }
	return dpeVector;
    }

    public Vector getAssignedDPEs() throws RemoteException {
	return getAssignedDPEs(true);
    }
    
    /**
     * useHostName false returns addresses, which getUnAssignedDPEs compares against engine
     * addresses.
     */
    public Vector getAssignedDPEs(boolean useHostName) throws RemoteException {
	SortedStringVector dpeVector = new SortedStringVector();

	try
	    {
		Enumeration ipList = theDPEDirectory.getDPEList().elements();

		while (ipList.hasMoreElements())
		    if (useHostName) {
			dpeVector.addString(InetAddress.getByName((String)ipList.nextElement()).getHostName());
		    } else {
			dpeVector.addString(InetAddress.getByName((String)ipList.nextElement()).getHostAddress());
		    }
		return dpeVector;
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:getAssignedDPEs:exception occurred", ee);
	    }
	return dpeVector;
    }


    /*******  STATUS METHODS  *******/

    public synchronized DatabaseInfo getCollectionStatus() throws RemoteException{

	// Returns a clone so callers cannot change the live connection; null means no connection has
	// been made.
	if (theDatabaseConnection != null) {
	    return (DatabaseInfo) theDatabaseConnection.clone();
	}
	return null;
    }

    /**
     * Public so collaborating classes can serialize against the same configuration changes.
     */
    public Object getConfigLock() {
	return configLock;
    }


    /**
     * Engines that have registered through registerDPEngine, as sorted host names, whether or not
     * the directory assigns them any range.
     */
    public Vector getConnectedDPEs() throws RemoteException {
	SortedStringVector dpeVector = new SortedStringVector();
	DpInterface dif;

	try
	    {
		Enumeration enuDPEs = dpeTable.elements();
		while (enuDPEs.hasMoreElements())
		    {
			dif = (DpInterface) enuDPEs.nextElement();
			if (dif != null)
			    {
				dpeVector.addString(dif.getHostname().getHostName());
			    }
		    }
		return dpeVector;
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:getConnectedDPEs:exception occurred", ee);
	    }
	return dpeVector;

    }

    public Date getCurrentTime()
	throws RemoteException {
	return new Date();
    }

    /**
     * The live connection, or null when none was made or after cleanupDatabaseConnection.
     */
    public DatabaseConnection getDBC() {
	return theDatabaseConnection;
    }

    /**
     * Finds the registered engine whose address equals the resolved address of hostname. This
     * costs one remote getHostname call per engine until a match, and the search stops at the
     * first match. Returns null when no engine matches or its config has no timer.
     */
    public HistoryTimer getDPEHistoryTimer(String hostname) throws RemoteException {

	DpInterface theDPEInt = null;

	HistoryTimer historyTimer = null;

	Enumeration envE = dpeTable.elements();
	while (envE.hasMoreElements() && theDPEInt == null) {
	    DpInterface aDPEInt = (DpInterface) envE.nextElement();
	    try {
		String dpeAddr = aDPEInt.getHostname().getHostAddress();
		if ((InetAddress.getByName(hostname)).getHostAddress().equals(dpeAddr)) {
		    theDPEInt = aDPEInt;
		}
	    } catch (UnknownHostException e) {
		DM("dpServerImpl:getDPEHistoryTimer: exception occurred",e);
	    }
	}
	if (theDPEInt != null) {
	    try {
		DpeConfig dpeConfig = theDPEInt.getDpeConfig();
		if (dpeConfig != null) 
		    historyTimer = dpeConfig.historyTimer;
	    } catch (Exception e) {
		DM("dpServerImpl:getDPEHistoryTimer: exception occurred",e);
	    }

	}
	return historyTimer;
    }

    public Vector getDPERanges() throws RemoteException{
	return theDPEDirectory.getDPERanges();	
    }
    /**
     * The live statistics table, not a copy.
     */
    public Hashtable getDpeStats() throws RemoteException{
	return dpeStatsTable;
    }

    public Vector getEvents(EventFilter filter) throws RemoteException{
	return theEventRegistry.getEvents(filter);
    }

    public GraphDefinition getGraphDefinition(String gName) throws RemoteException {
	return (GraphDefinition) graphDefinitionTable.get(gName);
    }

    /**
     * Returns null rather than an empty vector when no graphs exist.
     */
    public Vector getGraphNamesList() throws RemoteException{

	SortedStringVector graphNamesList = new SortedStringVector();
	Enumeration e;
	GraphDefinition d;
	e = graphDefinitionTable.elements();
	while (e!= null && e.hasMoreElements()) {
	    d = (GraphDefinition) e.nextElement();
	    graphNamesList.addString(d.getGraphName());
	}
	if (graphNamesList.size() == 0) {
	    graphNamesList = null;
	}
	return graphNamesList;
    }

    /**
     * Scans every persisted polling instance and keeps each distinct host whose directory engine
     * equals the resolved address of dpeIPAddress. The hosts come back as a sorted list of node
     * addresses.
     */
    public Vector getNodesPolled(String dpeIPAddress) throws RemoteException {
	SortedStringVector nodeVector = new SortedStringVector();
	String addr = null;

	try
	    {
		addr = InetAddress.getByName(dpeIPAddress).getHostAddress();
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:getNodesPolled:exception occurred", ee);
	    }

	PollingObjectInstance poi;

	String node = null;

	for (Enumeration e = pPOITable.elements();e.hasMoreElements();)
	    {
		poi = (PollingObjectInstance) e.nextElement();
		node = poi.getHostname();
		String dpeHostName = null;
		try {
		    dpeHostName = theDPEDirectory.lookup(node);
		}
		catch (UnknownHostException e1) {
		    DM("",e1);
		}

		if (dpeHostName.equals(addr) &&
		    nodeVector.indexOf(node) == -1) {
		    nodeVector.addString(node);
		}
	    }
	return nodeVector;
    }

    /**
     * Every polling instance on the host, across all definition identifiers. It returns null when
     * the host is unknown, whereas getPOIs returns an empty vector.
     */
    public Vector getPOIList(String hostname) {

	Vector retVector = null;
	Enumeration enum1 = pollingInstanceTable.get(hostname);
	String tmpPODID;
	Enumeration enum2;
	PollingObjectInstance tpoi;

	if (enum1 != null) {
	    retVector = new Vector();
	    while (enum1.hasMoreElements()) {
		tmpPODID = (String) enum1.nextElement();
		enum2 = pollingInstanceTable.getElements(hostname, tmpPODID);
		while (enum2 != null && enum2.hasMoreElements()) {
		    tpoi = (PollingObjectInstance) enum2.nextElement();
		    retVector.addElement(tpoi);
		}                          
	    }
	} else {
	    DM("dpServerImpl:getPOIList : pollingInstanceTable was null");
	}
	return retVector;
    }

    /**
     * Same walk as getPOIList but never null; processNodeDistribution unions its result directly.
     */
    private Vector getPOIs(String hostname) {

	Vector retVector = new Vector();
	Enumeration enum1 = pollingInstanceTable.get(hostname);
	String tmpPODID;
	Enumeration enum2;
	PollingObjectInstance tpoi;

	while (enum1 != null &&
	       enum1.hasMoreElements()) {
	    tmpPODID = (String) enum1.nextElement();
	    enum2 = pollingInstanceTable.getElements(hostname, tmpPODID);
	    while (enum2 != null &&
		   enum2.hasMoreElements()) {
		tpoi = (PollingObjectInstance) enum2.nextElement();
		retVector.addElement(tpoi);
	    }                  
	}
	return retVector;
    }

    public PollingConfig getPollingConfiguration() throws RemoteException {
	return pollingConfig;
    }

    public PollingObjectDefinition getPollingDefinition(String definitionID) throws RemoteException {
	return (PollingObjectDefinition) pollingDefinitionTable.get((String)definitionID);
    }

    /**
     * Host addresses that have polling instances, sorted; null when there are none.
     */
    public Vector getPollingNodeList() throws RemoteException{

	String theNode;
	SortedStringVector poll = null;

	Enumeration envE;
	envE = pollingInstanceTable.keys();

	if (envE != null && envE.hasMoreElements()) {
	    poll = new SortedStringVector();
	}

	while (envE.hasMoreElements()) {
	    theNode = (String) envE.nextElement();
	    poll.addString(theNode);
	}    
	return poll;
    }

    /**
     * Sorted identifiers of all stored polling definitions.
     */
    public Vector getPollingObjectDefinitionList() throws RemoteException {
	SortedStringVector poll = null;
	Enumeration e;

	e = pollingDefinitionTable.keys();
	if (e != null) {
	    poll = new SortedStringVector();
	}

	while ( e.hasMoreElements()) {
	    poll.addString((String) e.nextElement());
	}
	return poll;
    }

    /**
     * Definition identifiers that have instances on the host; null when the host is unknown. The
     * host must already be an address.
     */
    public Vector getPollingObjectDefinitionList(String hostname)  throws RemoteException {
	//  returns the polling object identifiers that are for a given node
	Vector pollVector = null;
	Enumeration envE = pollingInstanceTable.get(hostname);
	if (envE != null) {
	    pollVector = new Vector();
	    while (envE.hasMoreElements()) {
		pollVector.addElement(envE.nextElement());
	    }
	    return pollVector;
	} else {
	    DM("dpServerImpl:getPOIList : pollingInstanceTable was null");
	    return pollVector;
	}
    }

    /**
     * Unions the indices the owning engine reports for each instance of the definition with those
     * in the database. The host is resolved to an address, and its engine is found through the
     * directory. The no-indices message fires for zero or one entries. Any exception is logged and
     * null is returned.
     */
    public Vector getPollingObjectIndices (String definitionID, String hostname) throws RemoteException {
	Vector v = null;
	try {
	    String localHostName;
	    String theDPE;
	    DpInterface localDPE;

	    localHostName = (String) InetAddress.getByName(hostname).getHostAddress();
	    theDPE = (String) theDPEDirectory.lookup(localHostName);
	    localDPE = (DpInterface) dpeTable.get(theDPE);
	    PollingObjectInstance p;

	    // get a unique list of indices from the running/local DPE
	    Enumeration envE = pollingInstanceTable.getElements(localHostName,definitionID);
	    Vector localList = new Vector();
	    while (envE!= null && envE.hasMoreElements()) {
		p = (PollingObjectInstance) envE.nextElement();
		Vector tmpList = null;

		// One remote call per instance; VectorUtil.unionOfTwoVectors keeps the combined list free
		// of repeats.
		tmpList = (Vector) localDPE.getPollingObjectInstanceIndices((PollingObjectInstance) p);
		localList = VectorUtil.unionOfTwoVectors(localList,tmpList);
	    }

	    // get a unique list of indices in the Performance Database
	    Vector dbList = null;

	    // May reconnect to the database as a side effect; see connectedToDatabase.
	    if (connectedToDatabase()) {
		dbList = theDatabaseConnection.getPollingObjectInstanceIndices(definitionID,localHostName);
	    }


	    // return a vector that is the union of both of these
	    v = VectorUtil.unionOfTwoVectors(localList, dbList);

	    if (v == null || (v != null && ((Vector)v).size() <=1)) {
		DM("dpServerImpl:getPollingObjectIndicies: no indicies were found");
	    }

	} catch (Exception e) {
	    DM("dpServerImpl:getPollingObjectIndicies: exception occurred", e);
	}
	return v;
    }

    /**
     * First instance from the default two-hour window, or null when there is no history.
     */
    public PollingObjectInstance getPollingObjectInstance(String identifier, String hostname) throws RemoteException{
	Vector pIDs = new Vector();
	pIDs.addElement((String)identifier);
	Vector pois = getPollingObjectInstances(pIDs,hostname);
	return (pois == null) ? null : (PollingObjectInstance) pois.firstElement();
    }

    /**
     * First instance for an explicit time window with no keyword filter.
     */
    public PollingObjectInstance getPollingObjectInstance(String identifier, String hostname, long startDate, long endDate) throws RemoteException {
	return (PollingObjectInstance) getPollingObjectInstances(identifier,hostname,null,startDate,endDate).firstElement();
    }

    /**
     * Returns the first stored instance whose keyword table equals the given one. The hostname is
     * used as given, so it must already be an address.
     */
    public PollingObjectInstance getPollingObjectInstance(String instanceID,
							  String hostname,
							  DpResourceInstance keywords) {

	boolean goodKeywords = false;
	PollingObjectInstance retValPOI = null;
	PollingObjectInstance tmpPOI = null;
	Enumeration igE = pollingInstanceTable.getElements(hostname,instanceID);
	while (igE != null && igE.hasMoreElements() && !goodKeywords) {
	    tmpPOI = (PollingObjectInstance) igE.nextElement();
	    if (HashtableUtil.compareTwoHashtables((Hashtable) keywords,(Hashtable)tmpPOI.getKeywords())) {
		goodKeywords = true;
		retValPOI = tmpPOI;
	    }
	}
	return retValPOI;
    }

    /**
     * Default window ends now and starts N_HOURS earlier, for example now - 7,200,000 ms.
     */
    public Vector getPollingObjectInstances(String instanceID, String hostname, Vector keywords) throws RemoteException{
	long endDate = System.currentTimeMillis();
	long startDate = endDate - N_HOURS;
	return getPollingObjectInstances(instanceID,hostname,keywords,startDate,endDate);
    }

    /**
     * Collects the stored instances for the identifier on the resolved host and asks the owning
     * engine for their history since startDate. When a database is collecting, database history
     * for the first instance is merged with the engine data by SeparatorUtil, split by time
     * between startDate and endDate. If that yields nothing, or no database is connected, only
     * engine data is separated and returned. An empty result becomes null; errors are logged.
     */
    public Vector getPollingObjectInstances(String instanceID, String hostname, Vector keywords, long startDate, long endDate) {
	String localHostName;
	String theDPE;

	Hashtable dbVector;
	Hashtable dm;
	Vector retValueVector = null;
	try {
	    localHostName = (String) InetAddress.getByName(hostname).getHostAddress();
	    theDPE = (String) theDPEDirectory.lookup(localHostName);
	    DpInterface localDPE = (DpInterface) dpeTable.get(theDPE);

	    retValueVector = new Vector();

	    Enumeration igE = pollingInstanceTable.getElements(localHostName,instanceID);
	    Vector vpoi = new Vector();

	    while (igE != null && igE.hasMoreElements()) {
		vpoi.addElement(igE.nextElement());
	    }

	    // Ask the DPE for the history it holds for these POIs
	    Vector poiVector = localDPE.getPollingObjectInstance(vpoi,keywords,startDate);

	    dbVector = null;	


	    // Merge the database and DPE data, separated by time

	    PollingObjectInstance dbpoi = null;
	    if (connectedToDatabase()) {
		// Database history is requested for the first instance only, filtered by the same
		// keywords.
		dbpoi = (PollingObjectInstance) vpoi.firstElement(); 
		dbVector = theDatabaseConnection.getHistory(dbpoi,
							    startDate,
							    endDate,
							    keywords);
		dm = SeparatorUtil.separateData(dbVector,poiVector,startDate,endDate);
		retValueVector = SeparatorUtil.getPOIVectors(dm);
	    }

	    if (retValueVector == null || retValueVector.size() == 0) {
		if ( poiVector != null) {
		    dm = SeparatorUtil.separateData(null,poiVector,startDate,endDate);
		    retValueVector = SeparatorUtil.getPOIVectors(dm);
		}
	    }


	} catch (Exception e) {
	    DM("dpServerImpl:getPollingObjectInstances",e);
	}
	// Callers test for null rather than for an empty vector.
	if (retValueVector != null && retValueVector.size() == 0) retValueVector = null;
	return retValueVector;

    }

    /**
     * Default two-hour window ending now, without a keyword filter.
     */
    public Vector getPollingObjectInstances(Vector instanceIDs, String hostname) throws RemoteException {
	return getPollingObjectInstances(instanceIDs,hostname,null,System.currentTimeMillis()-N_HOURS,System.currentTimeMillis());
    }

    /**
     * Concatenates the per-identifier results; returns null when none of the identifiers produced
     * data.
     */
    public Vector getPollingObjectInstances(Vector instanceIDs, String hostname, Vector keywords, long startDate, long endDate) throws RemoteException {
	Vector unionPOIs = new Vector();
	Vector tmpPOIs;
	Enumeration envE = instanceIDs.elements();
	String tmpID;
	while (envE.hasMoreElements()) {
	    tmpID = (String) envE.nextElement();
	    tmpPOIs = getPollingObjectInstances(tmpID,hostname,keywords,startDate,endDate);
	    if (tmpPOIs != null) {
		Enumeration estE = tmpPOIs.elements();
		while (estE.hasMoreElements()) {
		    unionPOIs.addElement(estE.nextElement());
		}
	    }
	}
	if (unionPOIs.size() == 0) unionPOIs = null;
	return unionPOIs;
    }

    /**
     * Resource definitions whose polling list contains the given definition identifier, sorted;
     * null when there are none.
     */
    public Vector getPollingResourceIdentifiers(String instanceID) throws RemoteException{
	SortedStringVector sv = new SortedStringVector();
	Enumeration envE = resourceDefinitionTable.elements();
	ResourceDefinition rd;
	while (envE.hasMoreElements()) {
	    rd = (ResourceDefinition) envE.nextElement();
	    if (rd.getDefinitionVector() != null &&
		rd.getDefinitionVector().indexOf(instanceID) != -1) {
		sv.addString(rd.getIdentifier());
	    }
	}

	if (sv.size() > 0) {
	    return sv;
	} else {
	    return null;
	}
    }

    /**
     * Report settings share generalSettingsTable with internal entries such as "unique_key" and
     * "DBInfo".
     */
    public String getReportSetting(String key) throws RemoteException {
	return (String)generalSettingsTable.get(key);
    }

    public ResourceDefinition getResourceDefinition(String rdID) throws RemoteException{
	return (ResourceDefinition)resourceDefinitionTable.get((String)rdID);
    }

    /**
     * Sorted identifiers of all stored resource definitions.
     */
    public Vector getResourceDefinitionList() throws RemoteException{
	SortedStringVector sv;
	Enumeration e;
	sv = null;
	e = resourceDefinitionTable.keys();
	if (e != null) {
	    sv = new SortedStringVector();
	}
	while (e.hasMoreElements()) {
	    sv.addString((String) e.nextElement());
	}
	return sv;
    }

    /**
     * Returns the first resource instance of the manager's type on its host whose table indices
     * equal the manager's. If the host cannot be resolved the lookup uses a null address, the miss
     * is logged, and null is returned.
     */
    public ResourceInstance getResourceInstance (DpResourceManager rm) throws RemoteException {
	String localHostName = null;
	try {
	    localHostName = InetAddress.getByName(rm.dpGetHostname()).getHostAddress();
	} catch (UnknownHostException uhe) {
	    DM("dpServerImpl:getResourceInstance",uhe);
	}
	Enumeration envE = resourceInstanceTable.getElements(localHostName, rm.dpGetResourceType());
	boolean found = false;
	ResourceInstance ri = null;
	// logic can be changed so the resource managers aren't
	// saved into the database.  this will allow us to avoid the
	// comparison.
	while (envE != null && envE.hasMoreElements() && !found) {
	    ResourceInstance tmpRI = (ResourceInstance) envE.nextElement();
	    if (HashtableUtil.compareTwoHashtables(tmpRI.getTableIndices(),(Hashtable)rm.dpGetResourceInstance())) {
		ri = tmpRI;
		found = true;
	    }
	}
	if (!found) {
	    DM(rm.dpGetResourceType() + "/" + localHostName + " is an invalid resource instance");
	}
	return ri;
    }

    /**
     * Builds a temporary manager with null indices, so compareTwoHashtables decides which instance
     * a null index table matches.
     */
    public ResourceInstance getResourceInstance(String resourceDefinitionIdentifier,
						String nodeIPAddress) throws RemoteException {
	return getResourceInstance(new DpResourceManagerClass(nodeIPAddress, null, resourceDefinitionIdentifier, null));
    }

    /**
     * Lists every resource instance on the instance's host whose own POI list contains it;
     * Vector.indexOf uses equals for the comparison.
     */
    public Vector getResourceInstances(PollingObjectInstance poi) {

	Vector resourceInstances = new Vector();

	Enumeration e = resourceInstanceTable.get(poi.getHostname());

	while (e != null && e.hasMoreElements()) {
	    String def = (String ) e.nextElement();

	    Enumeration f = resourceInstanceTable.getElements(poi.getHostname(),
							      def);
	    // build up list of resource instances that have
	    // this poi in their list
	    while (f != null && f.hasMoreElements()) {
		ResourceInstance ri = (ResourceInstance) f.nextElement();
		if (ri.getPOIs() != null) {
		    if (ri.getPOIs().indexOf(poi) != -1) {
			resourceInstances.addElement(ri);
		    }
		}
	    }

	}
	return resourceInstances;
    }

    /**
     * Sorted host addresses that have resource instances.
     */
    public Vector getResourceNodeList() throws RemoteException{
	SortedStringVector rnList;

	Enumeration e;
	rnList = null;
	e = resourceInstanceTable.keys();
	if (e != null) {
	    rnList = new SortedStringVector();
	}

	while (e.hasMoreElements()){
	    rnList.addString((String)e.nextElement());
	}
	return rnList;
    }

    /**
     * Registered engines whose address is not named by any directory range, returned as host
     * names.
     */
    public Vector getUnAssignedDPEs() throws RemoteException{
	SortedStringVector unassignedDPEs = new SortedStringVector();

	Vector assignedDPEs = getAssignedDPEs(false);
	DpInterface dif;
	try
	    {
		Enumeration enuDPEs = dpeTable.elements();
		while (enuDPEs.hasMoreElements())
		    {
			dif = (DpInterface) enuDPEs.nextElement();
			if (dif != null)
			    {
				// If this dpe isn't already in the assigned vector add it to the unassigned one
				String ipAddress = dif.getHostname().getHostAddress(); 
				if (assignedDPEs.indexOf(ipAddress) ==
				    -1)
				    {
					unassignedDPEs.addString(dif.getHostname().getHostName());
				    }
			    }
		    }
		return unassignedDPEs;
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:getUnAssignedDPEs:exception occurred", ee);
	    }
	return unassignedDPEs;
    }

    /**
     * Persistent counter in generalSettingsTable, seeded with 1 on first start. It returns the
     * stored value and saves the next one, so the first call returns 1 and leaves 2. It is
     * synchronized on this, so two callers never get the same key.
     */
    public synchronized long getUniqueKey() {
	long unique_key_tmp = (Long) generalSettingsTable.get("unique_key");
	generalSettingsTable.put("unique_key",new Long(unique_key_tmp + 1));
	return unique_key_tmp;
    }

    // Helper used by getViewInstance
    public ViewDefinition getViewDefinition(String identifier) throws RemoteException {
	// Builds a fresh view whose graph list holds GraphDefinition objects in place of the stored
	// names, ready for getViewInstance. Each stored GraphDefinition fetched from the table gets
	// the view's period ending, so the stored object itself is changed. Returns null when the view
	// is unknown or has no graphs.
	ViewDefinition viewDef = (ViewDefinition) viewDefinitionTable.get(identifier);
	ViewDefinition vDef = null;
	if (viewDef != null && viewDef.getGraphs()!= null) {

	    vDef = new ViewDefinition(identifier);
	    Vector v = new Vector();
	    Enumeration envE = viewDef.getGraphs().elements();
	    String graphName;
	    while (envE.hasMoreElements()) {
		graphName = (String) envE.nextElement();
		GraphDefinition def = (GraphDefinition) graphDefinitionTable.get(graphName);
		def.setPeriodEnding(viewDef.getPeriodEndingNumber(),viewDef.getPeriodEndingUnits());
		v.addElement(def);
	    }
	    vDef.setGraphs(v);
	    vDef.setPeriodEnding(viewDef.getPeriodEndingNumber(), viewDef.getPeriodEndingUnits());
	}
	return vDef;
    }

    /**
     * Non-view-manager form, so no warning-limit checks apply.
     */
    public ViewInstance getViewInstance(String viewDefinitionIdentifier, 
					DpNodeDescriptions nodes, 
					DpResourceInstance keywords,
					long startDate, 
					long endDate)
	throws RemoteException {
	return getViewInstance(viewDefinitionIdentifier,nodes,keywords,startDate,endDate,false);
    }

    /**
     * Fills one GraphInstance per graph of the view. Each graph pairs every polling object with
     * every node descriptor, either "resource = host" or a bare host. An index prefix is built
     * from the polling object's instance data and the keywords, and the stored indices are
     * filtered with it. History is fetched for the indices that match. In view-manager mode, track
     * or point counts over the configured warning levels return early with flag 1 and the counts,
     * and no data.
     */
    private ViewInstance getViewInstance(String viewDefinitionIdentifier, 
					 DpNodeDescriptions nodes, 
					 DpResourceInstance keywords,
					 long startDate, 
					 long endDate,
					 ViewDefinition viewDef,
					 boolean isViewManager) throws RemoteException {

	long estimatedSamples = 0;
	int instanceCount = 0;
	int pollingObjectCount = 0;
	int pointCount = 0;

	//  This is a HashTable of GraphInstances (with data)
	Vector viewDefGraphs = viewDef.getGraphs();
	ViewInstance viewInstance = new ViewInstance(viewDef.getIdentifier());

	// iterate through the graph definitions, querying for related PollingObjectInstances
	Enumeration envE = viewDefGraphs.elements();
	GraphDefinition graphDef;
	GraphInstance graphInst;

	while (envE.hasMoreElements()) {
	    // get the correctly initialized graph instance
	    graphDef = (GraphDefinition) envE.nextElement();

	    graphInst = new GraphInstance(graphDef.getGraphName(),graphDef.getGraphType(),graphDef.getUnits());
	    // iterate thru all the poID associated with a view
	    Hashtable pollingObjectDefHashtable = graphDef.getPollingObjects();

	    // The track estimate uses the number of polling objects in the current graph.
	    if (isViewManager) {
		pollingObjectCount = pollingObjectDefHashtable.size();
	    }
	    Enumeration graphPollObjDefsVector = pollingObjectDefHashtable.elements();
	    while (graphPollObjDefsVector.hasMoreElements()) {

		GraphPollingObjectDefinition poDef = (GraphPollingObjectDefinition) graphPollObjDefsVector.nextElement();

		// Samples are estimated once, from the first polling object with a positive interval. For
		// example, one hour is 3,600,000 ms, and at a 300-second interval that gives 3,600,000 /
		// 300,000 = 12. A negative startDate skips the estimate, leaving it 0.
		if (isViewManager && startDate >= 0 && estimatedSamples == 0) {
		    // estimate the number of samples from the polling interval
		    PollingObjectDefinition pod = (PollingObjectDefinition)pollingDefinitionTable.get(poDef.getIdentifier());
		    if (pod != null) {
			int interval = pod.getNotifyObject().getPollingInterval();
			if (interval > 0) {
			    estimatedSamples = Math.round((endDate - startDate) / (1000 * interval));
			}
		    }
		}

		// iterate all the node descriptors for the view
		Enumeration nodesE = nodes.elements();

		while (nodesE.hasMoreElements()) {
		    String poDescriptor = (String) nodesE.nextElement();
		    String resourceName = null;
		    String hostname;
		    int poIndex = 0;
		    int pos;

		    // pos > 0 requires a resource name before '='; a descriptor starting with '=' is taken
		    // as a bare host name.
		    if ((pos = poDescriptor.indexOf('=')) > 0 ) {
			resourceName = poDescriptor.substring(0,pos).trim();
			hostname = poDescriptor.substring(pos+1).trim();
		    } else {
			hostname = poDescriptor;
		    }


		    // A polling object restricted to certain resources is skipped for descriptors naming
		    // another resource or none.
		    if (!poDef.usedForAllNodes() && !poDef.setForThisNode(resourceName)) continue;

		    Vector pollingObjects = null;
		    Vector indices = new Vector();
		    Hashtable instanceData = poDef.getInstanceData();
		    // A null result means no index list is available, and the else branch fetches all
		    // history without index filtering.
		    Vector dbIndices = getPollingObjectIndices(poDef.getIdentifier(),hostname);
		    if (dbIndices != null) {	      
			String resourceInstanceIndex = null;
			Enumeration nE, vE;
			String tmpName, tmpValue;

			// Instance data values are joined with '.' in enumeration order. Values starting with
			// '[' are replaced by the keyword of the same name, and other values are used
			// literally. For example, a value "[x]" under name ifIndex with keyword ifIndex=3
			// gives "3". A missing keyword stops the build, and the part built so far still acts
			// as the prefix.
			if (!instanceData.isEmpty()) {
			    resourceInstanceIndex = new String();
			    // iterate across all of the names/ values for this instance data's index
			    nE = instanceData.keys();
			    vE = instanceData.elements();
			    while (nE.hasMoreElements()) {
				tmpName = (String) nE.nextElement();
				tmpValue = (String) vE.nextElement();
				if (tmpValue.startsWith("[")) {
				    // visible substitution reference
				    tmpValue = null;
				    if (keywords != null) {
					tmpValue = (String) keywords.get(tmpName);
				    }
				    if (tmpValue != null) {
					if (resourceInstanceIndex.length() != 0) resourceInstanceIndex = resourceInstanceIndex.concat(".");
					resourceInstanceIndex = resourceInstanceIndex.concat(tmpValue);
				    } else {
					// no key value for substitution - stop building the index
					break;
				    }
				} else {
				    // static value - use it
				    if (resourceInstanceIndex.length() != 0) resourceInstanceIndex = resourceInstanceIndex.concat(".");
				    resourceInstanceIndex = resourceInstanceIndex.concat(tmpValue);
				}
			    }
			}
			else if (keywords != null && !keywords.isEmpty()) {
			    // no instance data
			    resourceInstanceIndex = keywords.getIndexString();
			}
			Enumeration e;
			String index;
			e = dbIndices.elements();
			while (e.hasMoreElements()) {
			    index = (String) e.nextElement();
			    // An index is kept when it equals the prefix or starts with the prefix plus '.'.
			    // With prefix "3", the indices "3" and "3.1" are kept while "30" is dropped.
			    if (resourceInstanceIndex != null) {
				if (!index.equals(resourceInstanceIndex) &&
				    !index.startsWith(resourceInstanceIndex + ".")) continue;
			    }
			    indices.addElement(index);
			}
			if (!indices.isEmpty()) {
			    if (isViewManager) {
				// check against warning limits
				int instanceCount2 = pollingObjectCount * indices.size();
				long pointCount2 = instanceCount2 * estimatedSamples;
				if (instanceCount2 > trackWarningLevel || pointCount2 > pointWarningLevel) {
				    viewInstance.setFlag(1);
				    viewInstance.setNumInstances(instanceCount2);
				    viewInstance.setNumPoints(pointCount2);
				    return viewInstance;
				}

			    }
			    // The filtered indices are passed as the keyword vector, so the engine and
			    // database return only those instances.
			    pollingObjects = getPollingObjectInstances(poDef.getIdentifier(),hostname,indices,startDate,endDate);
			}
		    } else {
			if (isViewManager) {
			    // check against warning limits
			    int instanceCount2 = pollingObjectCount;
			    long pointCount2 = instanceCount2 * estimatedSamples;
			    if (instanceCount2 > trackWarningLevel || pointCount2 > pointWarningLevel) {
				viewInstance.setFlag(1);
				viewInstance.setNumInstances(instanceCount2);
				viewInstance.setNumPoints(pointCount2);
				return viewInstance;
			    }
			}
			pollingObjects = getPollingObjectInstances(poDef.getIdentifier(),hostname,null,startDate,endDate);
		    }
		    if (pollingObjects != null) {
			graphInst.addPollingObjectInstances(pollingObjects);
		    }
		}
	    }
	    // Each graph is added even when no polling object produced data, so the view keeps its
	    // full graph list.
	    if (graphInst != null)
		viewInstance.addGraph(graphInst);
	}

	return viewInstance;
    }


    /**
     * Looks up the view through getViewDefinition, so graph names are already expanded into
     * definitions.
     */
    public ViewInstance getViewInstance(String viewDefinitionIdentifier, 
					DpNodeDescriptions nodes, 
					DpResourceInstance keywords,
					long startDate, 
					long endDate,
					boolean isViewManager)
	throws RemoteException {

	return getViewInstance(viewDefinitionIdentifier,nodes,keywords,startDate,endDate,getViewDefinition(viewDefinitionIdentifier),isViewManager);
    }


    /**
     * Uses the view's own period ending as the time window, without warning checks.
     */
    public ViewInstance getViewInstance(String identifier, 
					String node, 
					DpResourceInstance keywords)
	throws RemoteException{
	return getViewInstance(identifier, node, keywords, false);
    }

    public ViewInstance getViewInstance(String viewDefinitionIdentifier,
					String node,
					DpResourceInstance keywords,
					long startDate,
					long endDate)
	throws RemoteException{
	return getViewInstance(viewDefinitionIdentifier,node,keywords,startDate,endDate,false);
    }


    /**
     * Wraps the single node in a DpNodeDescriptions and delegates to the multi-node form.
     */
    public ViewInstance getViewInstance(String viewDefinitionIdentifier,
					String node,
					DpResourceInstance keywords,
					long startDate,
					long endDate,
					boolean isViewManager)
	throws RemoteException{
	DpNodeDescriptions nodeDescriptions = new DpNodeDescriptions();
	nodeDescriptions.dpAddHostname(node);

	return getViewInstance(viewDefinitionIdentifier, nodeDescriptions, keywords, startDate, endDate, isViewManager);
    }

    /**
     * Derives the time window from the view's period ending, counting back from now. For example,
     * units 2 with number 3 gives 3 * 3,600,000 = 10,800,000 ms. Months are 30 days and years are
     * 52 weeks (364 days). An unrecognised unit leaves startTime at -1, which also skips the
     * sample estimate in view-manager mode.
     */
    public ViewInstance getViewInstance(String identifier,
					String node,
					DpResourceInstance keywords,
					boolean isViewManager)
	throws RemoteException{

	DpNodeDescriptions nodeDescriptions = new DpNodeDescriptions();
	nodeDescriptions.dpAddHostname(node);

	ViewDefinition viewDef = getViewDefinition(identifier);
	long startTime = -1;
	long endTime = System.currentTimeMillis();
	long periodEndNumber = viewDef.getPeriodEndingNumber();
	// period ending units: 1 minutes, 2 hours, 3 days, 4 weeks, 5 months, 6 years
	switch (viewDef.getPeriodEndingUnits()) {
	case 1:
	    startTime = endTime - (periodEndNumber * 1000 * 60);
	    break;
	case 2:
	    startTime = endTime - (periodEndNumber * 1000 * 60 * 60 );
	    break;
	case 3:
	    startTime = endTime - (periodEndNumber * 1000 * 60 * 60 * 24);
	    break;
	case 4:
	    startTime = endTime - (periodEndNumber * 1000 * 60 * 60 * 24 * 7);
	    break;
	case 5:
	    startTime = endTime - (periodEndNumber * 1000 * 60 * 60 * 24 * 30);
	    break;
	case 6:
	    startTime = endTime - (periodEndNumber * 1000 * 60 * 60 * 24 * 7 * 52);
	    break;
	}

	return getViewInstance(identifier, nodeDescriptions, keywords, startTime, endTime, viewDef, isViewManager);
    }

    /**
     * Returns the views of a resource definition, sorted, only when its device types include "ALL"
     * or the given type; otherwise null.
     */
    public Vector getViewNames(String deviceType, String identifier) throws RemoteException {
	SortedStringVector v = null;
	ResourceDefinition rd;
	//  this method returns all of the view names
	//	for the views of a specific resource definition.
	rd = (ResourceDefinition) resourceDefinitionTable.get(identifier);
	if (rd != null &&
	    rd.getDeviceTypes() != null && (
					    (rd.getDeviceTypes().indexOf("ALL") != -1) ||
					    (rd.getDeviceTypes().indexOf(deviceType) != -1))) {
	    v = new SortedStringVector(rd.getViewsVector());
	}
	return v;
    }

    /**
     * Sorted identifiers of all stored views.
     */
    public Vector getViewNamesList() throws RemoteException {
	SortedStringVector v = new SortedStringVector();
	//	get all of the view definitions from the database
	Enumeration envE = viewDefinitionTable.keys();

	while (envE.hasMoreElements()) {
	    v.addString((String)envE.nextElement());
	}
	return v;
    }

    /**
     * Only logs that the engine is overwriting unsaved history for the instance. The instance id
     * is looked up in the directory and the result is turned into a host name where possible.
     */
    public void historyNotify(HistoryEvent he) throws RemoteException {
	String hostname = null;

	try {
	    hostname = theDPEDirectory.lookup(he.getInstID());
	} catch (UnknownHostException e) {
	}
	//  Convert dpe address to domain name
	try {
	    hostname = InetAddress.getByName(hostname).getHostName();
	} catch (UnknownHostException e) {
	}


	if (hostname != null) {
	    DM("No database, data being overwritten for : " + he.getDefID() + " : " + he.getInstID() + " on DPE " + hostname);
	} else {
	    DM("No database, data being overwritten for : " + he.getDefID() + " : " + he.getInstID());
	}


    }

    /**
     * Queues the instance's history on the database connection's work queue. It returns false
     * without a collecting connection or on error, leaving the data with the engine.
     */
    public boolean historyNotify(PollingObjectInstance poi) throws RemoteException{
	boolean successFlag = false;

	try {

	    // put database connections into a worker queue

	    if (connectedToDatabase()) {
		theDatabaseConnection.insertDatabaseWork(poi);
		successFlag = true;
	    }

	} catch (Exception e) {
	    DM("dpServerImpl:historyNotify:exception thrown",e);
	}
	return successFlag;
    }


    // check that the node of a closing instrumentation context is still to be polled
    public void jmaClosingCheckPolling(String tokenName) throws RemoteException {
	try {
	    if (pollingConfig != null) {
		if (refJdmServer == null) {
		    refJdmServer = JdmServerImpl.getSingleton();
		}
		StringTokenizer st = new StringTokenizer(tokenName);
		String deviceType = st.nextToken();
		int dbId = 0;
		NMPlatformDBInterface platformDB = null;
		if(deviceType.equals("ov")){
		    dbId = Integer.parseInt(st.nextToken());
		}
		else if(deviceType.equals("snmp")){
		    dbId = Integer.parseInt(platformDB.getDBId(st.nextToken()));
		}
		else{
		    System.out.println("[dpServerImpl.closingJmaCheckPolling]: Unexpected instrumentation context: " + tokenName);
		}
		JdmDevice device = new JdmDevice(deviceType);
		String ipAddr = (String) device.getAddress();
		if (!pollingConfig.pollDevice(ipAddr)) {
		    System.out.println("[dpServerImpl.closingJmaCheckPolling]: Unexpected instrumentation context: " + tokenName + " unmanaging IP address: " + ipAddr);
		    unManageNode(ipAddr);
		}
	    }
	}
	catch (Exception ee) {
	    ee.printStackTrace();
	}
    }


    /**
     * With no installed version, it applies the base configuration from startupPath. Otherwise it
     * applies each entry of versions that compares greater than the installed one. String
     * comparison is used, so the default "01.00" from run() sorts below every entry and all four
     * are applied in order. It returns the last entry, which run() stores as the new "Version".
     */
    private String loadCustomization(String startupPath, String installedVersion) {
	String modPath;
	String latestVersion = versions[versions.length-1];

	if (installedVersion != null) {
	    for (int i=0; i<versions.length; i++) {
		if (installedVersion.compareTo(versions[i]) < 0) {
		    modPath = startupPath+versions[i]+File.separator;
		    new InitialConfig(this,modPath,true);
		}
	    }
	} else {
	    new InitialConfig(this,startupPath,false);
	}
	return latestVersion;
    }

    /**
     * The flag is ignored; callers get a copy of the directory. updateDPEConfig accepts the edited
     * copy back only when its key equals the current directory's key.
     */
    public DPEDirectory lockDPEConfig(boolean lockFlag) throws RemoteException {
	return theDPEDirectory.copy();
    }

    /**
     * Updates type and units, removes polling objects by name, then adds new
     * GraphPollingObjectDefinition entries, and saves the graph. Returns true even when the graph
     * does not exist; that case is only logged.
     */
    public boolean modifyGraphDefinition(String gDefIdentifier, int gType, String gUnits, Vector added, Vector removed) throws RemoteException {
	GraphDefinition gd = (GraphDefinition) graphDefinitionTable.get(gDefIdentifier);
	String tmpstr;
	Enumeration envE;
	if (gd != null) {
	    gd.setGraphType(gType);
	    gd.setUnits(gUnits);
	    if (removed != null) {
		envE = removed.elements();
		while (envE != null && envE.hasMoreElements()) {
		    tmpstr = (String) envE.nextElement(); 
		    gd.getPollingObjects().remove(tmpstr);
		}
		DM("deleted defs from view definition: " + gDefIdentifier);
	    }
	    if (added != null) {
		envE = added.elements();
		while (envE != null && envE.hasMoreElements()) {
		    tmpstr = (String) envE.nextElement();
		    gd.addPollingObject(new GraphPollingObjectDefinition(tmpstr));
		}
		DM("added defs from view definition: " + gDefIdentifier);
	    }
	    DM("modified graph definition: " + gDefIdentifier);
	    graphDefinitionTable.put(gd.getGraphName(), gd);
	} else {
	    DM("An attempt was made to modify a nonexistant graph definition");
	}
	return true;
    }

    /**
     * Pushes the new notify settings to every registered engine that holds instances of the
     * definition, as decided by podExistOnDPE. It then stores the settings on the saved
     * definition. Remote failures are logged per engine, and the result is always true.
     */
    public boolean modifyPollingObjectDefinition(String pollingObjectID, NotifyObject no) throws RemoteException {
	boolean successFlag = true;

	synchronized (getConfigLock()) {				//LOCK
	    PollingObjectDefinition pod = (PollingObjectDefinition) pollingDefinitionTable.get(pollingObjectID);


	    Enumeration polE = dpeTable.keys();
	    String dpeHostname;

	    while (polE.hasMoreElements()) {
		try {
		    dpeHostname = (String) polE.nextElement();
		    if (podExistOnDPE(pollingObjectID,dpeHostname))
			((DpInterface) dpeTable.get(dpeHostname)).modifyPollingObjectDefinition(pollingObjectID,no);
		} catch (RemoteException re) {
		    Traces.logException(re);
		}
	    }

	    pod.setNotifyObject(no);
	    pollingDefinitionTable.put(pollingObjectID,pod);
	}										//LOCK
	return successFlag;
    }

    /**
     * Updates notify settings for polling instances on the resolved host. A non-negative index
     * targets that single instance; a negative index targets every instance of the identifier.
     * Each instance is updated on its engine and re-saved in pPOITable. The result reflects the
     * last engine call, or false on error.
     */
    public boolean modifyPollingObjectInstance(PollingObjectInstance poi, NotifyObject newdpni) throws RemoteException{
	boolean successFlag = false;
	try {

	    String localIPAddr = InetAddress.getByName(poi.getHostname()).getHostAddress();
	    PollingObjectInstance tmpp;  
	    String dpeName = null;

	    synchronized (getConfigLock()) {				//LOCK
		// check to see if you have the instance/index
		Enumeration en;
		if (poi.getIndex() > -1) {
		    Vector v = new Vector();
		    tmpp = (PollingObjectInstance) pollingInstanceTable.get(localIPAddr,
									    poi.getIdentifier(),
									    poi.getLongIndex());
		    if (tmpp != null) {
			v.addElement(tmpp);
		    }
		    en = v.elements();
		} else {
		    en = pollingInstanceTable.get(localIPAddr,
						  poi.getIdentifier());
		}
		while (en != null && en.hasMoreElements()) {
		    tmpp = (PollingObjectInstance) en.nextElement();
		    dpeName = (String) theDPEDirectory.lookup(localIPAddr);
		    successFlag = ((DpInterface) dpeTable.get(dpeName)).modifyPollingObjectInstance(tmpp, newdpni);
		    tmpp.setNotifyObject(newdpni);
		    pPOITable.put(tmpp,tmpp);
		}
	    }										//LOCK

	} catch (Exception e) {
	    DM("dpServerImpl:modifyPollingObjectInstance:exception occurred",e);
	}
	return successFlag;
    }

    /**
     * Sets the period ending, removes the listed graph names, then appends the added names, and
     * saves the view.
     */
    public boolean modifyViewDefinition(String viewDefAName, Vector gdA, Vector gdR, long periodEndingNumber, int periodEndingUnits) throws RemoteException {

	ViewDefinition vDef = (ViewDefinition) viewDefinitionTable.get(viewDefAName);
	vDef.setPeriodEnding(periodEndingNumber,periodEndingUnits);
	String tmpstr;
	Enumeration envE;

	if (gdR != null) {
	    envE = gdR.elements();
	    while (envE != null && envE.hasMoreElements()) {
		tmpstr = (String) envE.nextElement();
		int i = vDef.getGraphs().indexOf(tmpstr);
		if (i>-1) {
		    vDef.getGraphs().removeElementAt(i);
		}
	    }
	    DM("deleted defs from view definition: " + viewDefAName);
	}
	if (gdA != null) {
	    envE = gdA.elements();
	    while (envE != null && envE.hasMoreElements()) {
		tmpstr = (String) envE.nextElement();
		vDef.getGraphs().addElement(tmpstr);
	    }
	    DM("added defs from view definition: " + viewDefAName);
	}

	viewDefinitionTable.put(vDef.getIdentifier(),vDef);



	return true;
    }

    // OvRemoteListListenerInterface methods implementation.
    public boolean ovListReady() {
	return true;
    }

    /**
     * List-handler callback; a new device is opened only when the current configuration accepts
     * its type and address.
     */
    public boolean ovObjectAdded(JdmDevice pObj) {
	if (pollingConfig != null &&
	    pollingConfig.pollDevice((String) pObj.getDeviceType(),(String) pObj.getAddress())) {
	    beginPolling(pObj);
	}
	return true;
    }

    /**
     * Unmanages the device only when its address has polling instances; a remote failure is
     * ignored.
     */
    public boolean ovObjectDeleted(JdmDevice pObj) {
	//  Call unmanage node
	Enumeration ten = pollingInstanceTable.get(pObj.getAddress());

	if (ten != null && ten.hasMoreElements()) {
	    try {
		unManageNode((String) pObj.getAddress());
	    } catch (RemoteException re) {
	    }
	}
	return true;
    }

    //  returns the name of a graph definition that uses the input polling object definition
    //  returns null if the polling object isn't being used
    private String partOfGraphDefinition(String identifier) {
	// Returns the first graph whose polling objects include the identifier, or null when no graph
	// uses it.
	String valStr = null;
	Enumeration gdE = graphDefinitionTable.elements();
	GraphDefinition gd;
	Hashtable poHash;

	while (gdE != null && gdE.hasMoreElements() && valStr == null ) {
	    gd = (GraphDefinition) gdE.nextElement();
	    //GraphDefinition has a Hashtable of GraphPOD
	    poHash = gd.getPollingObjects();
	    if (poHash.get(identifier) != null) {
		valStr = gd.getGraphName();
	    }
	}
	return valStr;

    }

    /**
     * Returns the first resource definition that lists the identifier, or null.
     */
    private String partOfResourceDefinition(String identifier) {
	String valStr = null;
	Enumeration envE = resourceDefinitionTable.elements();
	while (envE != null && envE.hasMoreElements() && valStr == null) {
	    ResourceDefinition rd = (ResourceDefinition) envE.nextElement();
	    if (rd.getDefinitionVector() != null && rd.getDefinitionVector().indexOf(identifier) != -1) {
		valStr = rd.getIdentifier();
	    }
	}
	return valStr;
    }

    /**
     * True when any resource instance on the instance's host has a definition that lists the
     * instance's identifier. The resource instance's own POI list is not consulted.
     */
    private boolean partOfResourceInstance(PollingObjectInstance poi) {
	boolean retVal = false;

	// retrieve the list of resources that are associated with this node
	Enumeration resourceTypes = resourceInstanceTable.get(poi.getHostname());
	// list is organized by resource type
	// while there are more resource type and not found some equivalent resource
	while (resourceTypes != null && resourceTypes.hasMoreElements() && !retVal) {
	    // turn the resource type into the string
	    String res = (String)resourceTypes.nextElement();
	    // get the list of resource instances for this resource type
	    Enumeration resourceinstances = resourceInstanceTable.get(poi.getHostname(),res);
	    // for each of these resource instances and you haven't found one,
	    while (resourceinstances.hasMoreElements() && !retVal) {
		// go get the definition of the resource
		ResourceInstance ri = (ResourceInstance) resourceinstances.nextElement();
		ResourceDefinition rd = ri.getDefinition();
		Vector vec = rd.getDefinitionVector();
		if (vec != null && vec.indexOf(poi.getIdentifier()) != -1) {
		    retVal = true;
		    break;
		}
	    }
	}

	return retVal;

    }


    // used when a pod is sent to the dpe
    private boolean podExistOnDPE(String identifier, String theDPE) {
	// Scans every polled host, maps it to its engine through the directory, and returns true once
	// a host on theDPE has instances of the identifier. The cost grows with the number of hosts,
	// so runs longer than 100 ms are logged.
	long stT = System.currentTimeMillis();
	Enumeration thEnum;
	boolean retFlag = false;
	try {
	    thEnum = pollingInstanceTable.keys();
	    while (thEnum.hasMoreElements() && !retFlag) {
		String theHost = (String) thEnum.nextElement();
		String dpeAddress = theDPEDirectory.lookup(theHost);
		if (dpeAddress.equals(theDPE)) {
		    Enumeration enum1 = pollingInstanceTable.get(theHost,identifier);
		    if (enum1!= null && enum1.hasMoreElements()) {
			retFlag = true;
		    }
		}
	    }
	} catch (Exception e) {
	    DM("dpServerImpl:podExistsOnDPE:exception",e);
	    e.printStackTrace();
	}


	long ettmp = System.currentTimeMillis() - stT;

	if (ettmp> 100)  DM("POD EXIST ON DPE TOOK: " + ettmp +" ms ");

	return retFlag;
    }

    /**
     * Replaces the configuration, reconciles the polled nodes against it, and saves it.
     */
    public void pollingConfigurationChanged(PollingConfig newConfig, ProgressWatcher pw) throws RemoteException {
	pollingConfig = newConfig;
	checkPollingListNV(true,pw);
    }


    /**
     * True when every named polling definition exists; a null vector counts as valid.
     */
    private boolean pollingObjectDefinitionsExist(Vector definitionVector) throws RemoteException {
	boolean returnValue = true;

	if (definitionVector != null ) {
	    for (int i = 0; i < definitionVector.size(); i++) {
		PollingObjectDefinition def = (PollingObjectDefinition)pollingDefinitionTable.get((String)definitionVector.elementAt(i));
		if (def == null) {
		    returnValue = false;
		    break;
		}
	    }
	}

	if (!returnValue) {
	    DM("PODExist: polling definition vector invalid");
	}
	return returnValue;
    }

    /**
     * Applies a change in a resource definition's polling list to its stored resource instances.
     * On add, each instance gets one new polling instance per identifier, with its table indices
     * and a preassigned unique key. An instance that had none becomes managed. On remove, matching
     * polling instances are collected and dropped, and an emptied instance becomes unmanaged.
     * Every stored instance is saved again, and the collected instances are then sent to or
     * removed from the engines.
     */
    private void processEffectedResourceInstances(Vector newPolls, String identifier, boolean isAdd) {
	synchronized (getConfigLock()) {				//LOCK

	    Vector changedPOIs = new Vector();

	    Enumeration envE = pRITable.elements();
	    while (envE.hasMoreElements()) {
		ResourceInstance ri = (ResourceInstance) envE.nextElement();
		if (ri.getDefinition().getIdentifier().equals(identifier)) {
		    // this is the template we are updateing if we find it
		    if (isAdd) {
			if (ri.getPOIs() == null || ri.getPOIs().size() == 0) {
			    if (ri.getPOIs() == null) ri.setPOIs(new Vector());
			    ri.setManaged(true);
			}
			Enumeration polle = newPolls.elements();			
			String thePolls;
			while (polle.hasMoreElements()) {
			    thePolls = (String)polle.nextElement();
			    PollingObjectInstance newPOI = new PollingObjectInstance(ri.getHostname(), ri.getCommunityName(), thePolls);
			    if (ri.getTableIndices() != null) {
				newPOI.setKeywords(ri.getTableIndices());
			    }
			    // Keys are assigned here because addPollingObjectInstances is called with
			    // notifyOverride false and keeps them.
			    newPOI.setIndex(getUniqueKey());
			    changedPOIs.addElement(newPOI);
			    ri.getPOIs().addElement(newPOI);
			}
		    } else {
			// remove polls
			
			Enumeration fE = ri.getPOIs().elements();
			PollingObjectInstance tpoi;
			while (fE.hasMoreElements()) {
			    tpoi = (PollingObjectInstance) fE.nextElement();
			    if (newPolls.indexOf(tpoi.getIdentifier()) > -1) {
				changedPOIs.addElement(tpoi);
			    }
			}
			// now remove
			Enumeration chE = changedPOIs.elements();
			while (chE.hasMoreElements()) {
			    tpoi = (PollingObjectInstance) chE.nextElement();
			    ri.getPOIs().removeElement(tpoi);
			}
			if (ri.getPOIs() == null || ri.getPOIs().size() == 0) {
			    ri.setManaged(false);
			}
		    }
		}
		// persistently store 
		pRITable.put(PHashtable.createKey(ri.getHostname(), ri.getDefinition().getIdentifier(),Long.toString(ri.getKey())), ri);
	    }

	    try {
		if (isAdd && changedPOIs.size() > 0) {
		    DM("dpServerImpl:processEffectedResourceInstances : added pois to : " + identifier)
			;
		    // notifyOverride false keeps the keys set above and stores the instances in both
		    // polling tables.
		    addPollingObjectInstances(changedPOIs,false);
		} else if (!isAdd && changedPOIs.size() > 0) {
		    DM("dpServerImpl:processEffectedResourceInstances : removed pois from : " + identifier)
			;
		    // checkRes true removes them even though their resource still exists.
		    removePollingObjectInstances(changedPOIs,true);
		}
	    } catch (RemoteException re) {
		DM("dpServerImpl:processEffectedResourceInstances",re);
	    }
	}										//LOCK
    }

    //  this method has the job of sorting through the
    //  instance tables, creating add/remove lists and
    //  initiating the add/remove processing
    private void processNodeDistribution(ServerOperations sops) {

	// Moves polling between engines after a directory change. Each host covered by a new range is
	// re-added with the engine from the add ranges, which leaves the instance tables unchanged.
	// Each host covered by a removed range is removed from its engine with modifyStatus false,
	// which also keeps the tables. Only the engines' workloads change.
	if (pollingInstanceTable != null) {
	    String hostname;
	    Enumeration hostnames = pollingInstanceTable.keys();
	    OrdinalRangeVector addRv = sops.getAddRanges();
	    OrdinalRangeVector removeRv = sops.getRemoveRanges();
	    Vector addPoiList = new Vector();
	    Vector removePoiList = new Vector();

	    // 1.  iterate the keys, find the hostnames that are being
	    // removed from the list, remove the actual db/polling instances
	    // 2.  iterate the keys, add the hostnames that are being
	    // added,  add the actual db/polling instances.
	    while (hostnames.hasMoreElements()) {
		hostname = (String) hostnames.nextElement();
		// lookup returns null when the host's numeric address falls outside every range.
		if (addRv.lookup(IPAddress.toLong(hostname)) != null) {
		    // hostname is being added, so add it's polling instances
		    addPoiList = VectorUtil.unionOfTwoVectors(getPOIs(hostname),addPoiList);
		}
		if (removeRv.lookup(IPAddress.toLong(hostname)) != null) {
		    // hostname is being removed, so remove it's polling instances
		    removePoiList = VectorUtil.unionOfTwoVectors(getPOIs(hostname), 
								 removePoiList);
		}
	    }
	    addPollingObjectInstances(addPoiList,false,addRv);

	    removePollingObjectInstances(removePoiList, true,false, removeRv);
	}

    }

    /**
     * Records the engine under its address, replacing any earlier reference. restoreDPE then
     * pushes the schedule, history forwarding, definitions and instances to it. Finally the engine
     * gets its saved DpeConfig, or a new one built from the defaults with a history size chosen by
     * database state. That config is sent after restoreDPE's own history setting, so it is the
     * last one applied.
     */
    public void registerDPEngine(DpInterface dif) throws RemoteException{
	try
	    {
		if (dif == null)
		    {
			DM("Can't register DPE, the remote backward interface is null");
		    }
		else
		    {
			String dpeAddress = dif.getHostname().getHostAddress();
			DpeConfig dpec = (DpeConfig) dpeConfigTable.get(dpeAddress);
			if (((DpInterface) dpeTable.get(dpeAddress)) != null)
			    {
				DM("Found an old reference of " + InetAddress.getByName(dpeAddress).getHostName() + ", cleaning up and restoring.");
				// Clean up the old reference
				dpeTable.remove(dpeAddress);			
			    }
			DM("Saving reference to dpe : " + InetAddress.getByName(dpeAddress).getHostName());
			//Save the fact that this dpe is registered
			dpeTable.put(dpeAddress,dif);
			restoreDPE(dif);
			if (dpec == null)
			    {
				// The 500 is always replaced by one of the two configured sizes below.
				int historySize = 500;   
				if (connectedToDatabase())
				    {
					historySize = databaseHistorySize;
				    } 
				else
				    {
					historySize = nonDatabaseHistorySize;
				    }
				dpec = new DpeConfig(true,
						     maxConsecutiveFailures,
						     historySize,
						     internalHistorySize,
						     autoThresholdLevel,
						     minTimeBetweenSaves,
						     maxTimeBetweenSaves,
						     validSampleInterval,
						     historyThreshold,
						     maxNotifyListSize, true);
				// Saving the new config means a reconnecting engine gets the same settings again.
				dpeConfigTable.put(dpeAddress,dpec);
			    }
			dif.setDpeConfig(dpec);
		    }
	    }
	catch (Exception e)
	    {
		DM("dpServerImpl:registerDPEngine:exception thrown",e);
	    }
    }

    public void registerForEvents(AppletNotifyInterface ap) throws RemoteException {
	theEventRegistry.addListener(ap);
    }

    public void registerForEvents(AppletNotifyInterface appletNotifyRef,EventFilter filter
				  )throws RemoteException{
	theEventRegistry.addListener(appletNotifyRef,filter);
    }

    /**
     * Returns the first view that still lists the graph and leaves the graph in place; null means
     * the graph was removed.
     */
    public String removeGraphDefinition(String gDef) throws RemoteException {
	//  view definition identifier
	String viewName = null;
	Enumeration envE = viewDefinitionTable.elements();
	ViewDefinition vd;
	while (envE!= null && envE.hasMoreElements() && viewName == null) {
	    vd =(ViewDefinition) envE.nextElement(); 
	    if (vd.getGraphs().indexOf(gDef) != -1) viewName = vd.getIdentifier();
	}
	if (viewName == null) graphDefinitionTable.remove(gDef);
	return viewName;
    }

    /**
     * Refuses removal while a resource definition, or failing that a graph, uses the identifier,
     * and returns that user's name. An unknown identifier is returned as itself. Null means the
     * definition was removed.
     */
    public String removePollingObjectDefinition(String identifier) throws RemoteException {
	PollingObjectDefinition pod;
	String temp = null;

	synchronized (getConfigLock()) {				//LOCK
	    pod = (PollingObjectDefinition) pollingDefinitionTable.get(identifier);
	    if (pod !=  null) {
		// return the resource definition or graph definition that uses it
		temp = (String) partOfResourceDefinition(identifier);
		if (temp == null) {
		    temp = (String) partOfGraphDefinition(identifier);
		}
	    } else {
		temp = new String(identifier);
	    }
	    if (temp == null) {
		pollingDefinitionTable.remove(identifier);
	    }
	}										//LOCK
	return temp;

    }


    /**
     * Defaults to updating the tables and routing by the current directory.
     */
    public boolean removePollingObjectInstances(Vector pois, boolean checkRes) throws RemoteException{
	return removePollingObjectInstances(pois,checkRes,true,null);
    }

    public boolean removePollingObjectInstances(Vector pois, boolean checkRes, boolean modifyStatus) throws RemoteException{
	return removePollingObjectInstances(pois,checkRes,modifyStatus,null);
    }

    /**
     * Groups instances by owning engine and queues their removal. Host names are rewritten to
     * addresses in place. With checkRes false, instances covered by a resource are skipped. With
     * modifyStatus true, they are dropped from both instance tables. The engine comes from the
     * given ranges or the current directory. Returns false after any exception, with earlier
     * changes kept.
     */
    private boolean removePollingObjectInstances(Vector pois, boolean checkRes, boolean modifyStatus, OrdinalRangeVector rvin) {

	synchronized (getConfigLock()) {      /*  LOCK  */
	    try {
		PollingObjectInstance od;
		String theDPE;
		String hName;
		Vector v;
		Hashtable poiTable = new Hashtable();

		Enumeration envE = pois.elements();
		while (envE.hasMoreElements()) {
		    od = (PollingObjectInstance) envE.nextElement();

		    hName = InetAddress.getByName(od.getHostname()).getHostAddress();
		    od.setHostname(hName);

		    // check to see if this pod's handled by a resource
		    if (!checkRes && partOfResourceInstance(od)) {
			// Instances owned by a resource stay until the resource itself is removed.
			continue;
		    }

		    // modifyStatus false, used by processNodeDistribution, keeps the table entries because
		    // the instances move rather than disappear.
		    if (modifyStatus) {
			pollingInstanceTable.remove(hName,od.getIdentifier(),od.getLongIndex());
			pPOITable.remove(od);
		    }

		    theDPE = null;
		    if (rvin != null) theDPE = (rvin.lookup(IPAddress.toLong(od.getHostname()))).getDPEAddress();
		    else theDPE = theDPEDirectory.lookup(od.getHostname());

		    v = (Vector) poiTable.get(theDPE);
		    if (v == null) {
			v = new Vector();
			poiTable.put(theDPE,v);
		    }
		    v.addElement(od);
		}
		long st = System.currentTimeMillis();
		DpeWorkerManager wm = new DpeWorkerManager();

		Vector tV;
		Enumeration dpe;
		dpe = poiTable.keys();
		while(dpe.hasMoreElements()) {
		    try {
			String td = (String) dpe.nextElement();
			DpInterface dif = (DpInterface) dpeTable.get(td);
			tV = (Vector) poiTable.get(td);
			DM("Removing..." + tV.size() + " instances from " 
			    + td);
			if (wm != null) {
			    wm.addWork(dif,tV,2);	// remove instances
			} else {
			    dif.removePollingObjectInstances(tV);
			}
		    } catch (RemoteException re) {
			Traces.logException(re);
		    } 
		}
		if (wm != null) { 
		    wm.startAndReturn();
		}
		DM("Removing PollingObjectInstances took: "
		    +(System.currentTimeMillis()-st) + " ms ");
	    } catch (Exception e) {
		DM("dpServerImpl:removePollingObjectInstances:exception occured", e);
		return false;
	    }
	}										//LOCK
	return true;
    }

    /**
     * Refuses while any stored resource instance still uses the definition. It locks this object,
     * not configLock.
     */
    public synchronized boolean removeResourceDefinition(String resourceDefinitionIdentifier) throws RemoteException{

	ResourceDefinition rd = (ResourceDefinition) resourceDefinitionTable.get(resourceDefinitionIdentifier);
	Enumeration envE;
	envE = pRITable.elements();
	boolean deleteOK = true;
	while (envE.hasMoreElements() && deleteOK) {
	    ResourceInstance ri = (ResourceInstance) envE.nextElement();
	    if (resourceDefinitionIdentifier.equals(ri.getDefinition().getIdentifier())) {
		// this type does exist
		deleteOK = false;
	    }
	}
	if (deleteOK) {
	    resourceDefinitionTable.remove(resourceDefinitionIdentifier);
	}
	return deleteOK;
    }

    /**
     * Removes a resource instance and everything it owns. Its polling instances are removed with
     * checkRes true, so instances covered by the resource are included. The instance is then
     * dropped from both resource tables, and its state becomes a type 16 event. Returns false when
     * no instance matches.
     */
    public boolean removeResourceInstance(DpResourceManager rm) throws RemoteException{
	// get a local reference to the resourceInstance 
	boolean removeSuccess = false;

	synchronized (getConfigLock()) {				//LOCK
	    ResourceInstance ri = getResourceInstance(rm);
	    if (ri != null) {
		// remove the pois from the table
		removePollingObjectInstances(ri.getPOIs(),true);
		// now remove the resource
		resourceInstanceTable.remove(ri.getHostname(),ri.getDefinition().getIdentifier(),new Long(ri.getKey()));
		// also remove from persistent version
		pRITable.remove(PHashtable.createKey(ri.getHostname(), ri.getDefinition().getIdentifier(),Long.toString(ri.getKey())));
		ri.setState(new PerformanceEvent(16,rm.dpGetHostname(), rm.dpGetResourceType(),null,0,0));
		removeSuccess = true;
	    }
	}										//LOCK
	return removeSuccess;
    }


    public synchronized boolean removeResourceManager(String hostName, String resourceType, DpResourceInstance dpRI) throws RemoteException{
	int nodeIdentifier = 0;
	// Only detaches the manager; the resource instance and its polling continue.
	boolean successFlag = clearResourceInstance(new DpResourceManagerClass(hostName, null, resourceType, dpRI));
	return successFlag;
    }

    // remove the given polling objects and views from the resource definition
    public boolean removeTemplateDefinitionsFromResource(Vector pollingObjectIdentifiers,
							 Vector viewIdentifiers, 
							 String deviceType,
							 String resourceIdentifier)
	throws RemoteException{
	// Mirrors addTemplateDefinitionsToResource: it drops the identifiers from the definition
	// vector, removes the matching polling instances from the resource instances, drops views and
	// saves the definition. Returns false only for an unknown definition.
	boolean successFlag = false;
	DM("Removing template information from resource");
	// template is in the database
	ResourceDefinition rt = (ResourceDefinition) resourceDefinitionTable.get(resourceIdentifier);
	if (rt != null)  {
	    if (pollingObjectIdentifiers != null) {
			
		// template is in the database
			
		Vector oldList = rt.getDefinitionVector();
		int b;
		if (oldList == null) {
		    oldList = new Vector();
		    rt.setDefinitionVector(oldList);
		}
		Enumeration e = pollingObjectIdentifiers.elements();

		while (e.hasMoreElements()) {
		    b = oldList.indexOf(e.nextElement());
		    if (b> -1) oldList.removeElementAt(b);
		}

		processEffectedResourceInstances(pollingObjectIdentifiers,
						 resourceIdentifier,
						 false);
	    }
	    if (viewIdentifiers != null) {
		Vector viewsOld = rt.getViewsVector();
		if (viewsOld != null) {
		    Enumeration e = viewIdentifiers.elements();
		    int b;
		    while (e.hasMoreElements()) {
			b = viewsOld.indexOf(e.nextElement()); 
			if (b != -1) viewsOld.removeElementAt(b);
		    }
		} else {
		    rt.setViewsVector(viewIdentifiers);
		}
	    }
	    // Insert the template in the database
	    resourceDefinitionTable.put(rt.getIdentifier(),rt);
	    successFlag = true;
	}
	return successFlag;
    }

    /**
     * Returns the first resource definition that still lists the view and keeps the view; null
     * means the view was removed.
     */
    public String removeViewDefinition(String viewIdentifier)
	throws RemoteException {

	Enumeration envE = resourceDefinitionTable.elements();
	String rdName = null;
	while (envE != null && envE.hasMoreElements() && rdName == null) {
	    ResourceDefinition rd = (ResourceDefinition) envE.nextElement();
	    if (rd.getViewsVector().indexOf(viewIdentifier) != -1) {
		rdName = rd.getIdentifier();
	    }
	}
	if (rdName == null) {
	    DM("Removing viewDefinition: " + viewIdentifier);
	    viewDefinitionTable.remove(viewIdentifier);
	}
	return rdName;
    }

    /**
     * Rebuilds the two fast lookup tables from their persisted copies. It then sends a "Server UP"
     * datagram on RECONNECT_PORT to every engine address in the directory except the local host,
     * with one socket per address. Any failure ends the restore and is logged.
     */
    private void restore() {

	Enumeration pEnum;
	PollingObjectInstance temp;
	ResourceInstance t_ri;

	try {
	    pEnum = pPOITable.elements();
	    while (pEnum.hasMoreElements()) {
		temp = (PollingObjectInstance) pEnum.nextElement(); 
		pollingInstanceTable.put(temp.getHostname(),
					 temp.getIdentifier(),
					 temp.getLongIndex(),
					 temp);
	    }
	    if (pPOITable.size() > 0) {
		DM("pollingInstanceTable restored " + pPOITable.size() + " POIs");
	    }

	    pEnum = pRITable.elements();
	    while (pEnum.hasMoreElements()) {
		t_ri = (ResourceInstance) pEnum.nextElement();
		resourceInstanceTable.put(t_ri.getHostname(),
					  t_ri.getDefinition().getIdentifier(),
					  new Long(t_ri.getKey()),
					  t_ri);
	    }
	    if (pRITable.size() > 0) {
		DM("ResourceInstanceTable restored " + pRITable.size() + " RIs");
	    }

	    pEnum = theDPEDirectory.getDPEList().elements();
	    while (pEnum.hasMoreElements()) {
		String hostAddress = (String) pEnum.nextElement();
		String outString = new String("Server UP");
		byte [] outArray = new byte[outString.length()];
		byte [] outBytes = outString.getBytes();
		DatagramSocket outSocket = new DatagramSocket();
		if (!hostAddress.equals(InetAddress.getLocalHost().getHostAddress()))
		    {
			outSocket.send(new DatagramPacket(outBytes,
							  outString.length(),
							  InetAddress.getByName(hostAddress),
							  RECONNECT_PORT));
			DM("UDP packet sent to: " +
			    InetAddress.getByName(hostAddress).getHostName());
		    }
		outSocket.close();
	    }
	    // The message appears only when more than one engine is registered.
	    if (dpeTable.size()>1) {
		DM("All dpe's have been notified...");
	    }
	} catch (Exception e) {
	    DM("dpServerImpl.restore: an exception occurred:",e);
	}
    }


    /**
     * Brings one engine up to date with the schedule, history forwarding and, if a database is
     * connected, the history sizes. It also sends the definitions and instances of every persisted
     * polling instance whose host the directory assigns to this engine. Definitions are sent
     * before instances. Errors are logged and not thrown.
     */
    private void restoreDPE(DpInterface dif) {
	Enumeration pEnum;
	Vector restorePollingInstances = new Vector();
	Vector restorePollingDefinitions = new Vector();
	PollingObjectInstance poi;

	String hostAddress;

	try {

	    // Grab the latest schedule and configuration from the 
	    // databases
	    Weekly tmpWeekly = null;
	    tmpWeekly = (Weekly) generalSettingsTable.get("Schedule");
	    if (tmpWeekly != null) {
		dif.setDpeSchedule(tmpWeekly,3);	
		if (dif != null) {
		    DM("Schedule set for DPE: " + dif.getHostname().getHostName());
		}
	    } 

	    if (connectedToDatabase()) {
		if (dif != null) {
		    DM("forwarding histories for DPE: " + dif.getHostname().getHostName());
		}
		forwardDPEHistories(true,dif);
	    } else {
		if (dif != null) {
		    DM("not forwarding histories for DPE: " + dif.getHostname().getHostName());
		}
		forwardDPEHistories(false,dif);
	    }
	    pEnum = pPOITable.elements();

	    hostAddress = dif.getHostname().getHostAddress();
	    if (dif != null) {
		DM("Restoring PODS/POIS for DPE: " + dif.getHostname().getHostName());
	    }
	    while (pEnum.hasMoreElements()) {
		poi = (PollingObjectInstance) pEnum.nextElement();
		// Ownership is decided by the current directory, so an engine gets only the hosts in its
		// ranges.
		if ((theDPEDirectory.lookup(poi.getHostname())).equals(hostAddress)) {
		    if (restorePollingDefinitions.indexOf(poi.getIdentifier()) == -1) {
			restorePollingDefinitions.addElement((PollingObjectDefinition)  pollingDefinitionTable.get(poi.getIdentifier()));
		    }
		    restorePollingInstances.addElement(poi);		
		}
	    }
	    if (restorePollingDefinitions.size() > 0) {
		DM("Sending definitions to DPE: " + InetAddress.getByName(hostAddress).getHostName());
		dif.addPollingObjectDefinitions(restorePollingDefinitions);
	    }

	    if (restorePollingInstances.size() > 0) {
		DM( "Sending " +restorePollingInstances.size() + " instances to DPE: " + InetAddress.getByName(hostAddress).getHostName());
		dif.addPollingObjectInstances(restorePollingInstances);

		DM("*****Configuration sent to DPE: " + InetAddress.getByName(hostAddress).getHostName() + ".");
	    }

	} catch (Exception e) {
	    DM("dpServerImpl.restoreDPE: an exception occurred:",e);
	}
    }

    /**
     * Starts the server under configLock, and the order of steps matters. It reads tuning
     * properties and creates the persistent tables. It binds this object and a file server in the
     * registry. It seeds or loads settings and the directory, then applies customizations. It
     * starts the local engine, then calls restore() to rebuild lookups and notify engines. Last it
     * loads the polling configuration. The directory must be loaded before the local engine
     * registers and before restore(), because both route hosts through it.
     */
    public void run(){
	synchronized (getConfigLock()){
	    try{ 
		singleton =this;
		configDirectory="config";
		String startupPath = "";
		String configPath = "";

		try {
		    configDirectory = SystemComponent.buildComponentDirectory("config");
		    startupPath = SystemComponent.buildComponentDirectory("startup");
		    // Each property has a string default matching the field's initial value, except the
		    // launch delay, which defaults to "30".
		    String trackLevel = SystemComponent.getComponentProperty(adminRB.getString("s_maxPerformanceInstances"), "20"); 
		    String pointLevel = SystemComponent.getComponentProperty(adminRB.getString("s_maxPerformancePoints"), "1000");
		    String failuresLevel = SystemComponent.getComponentProperty(adminRB.getString("s_maxConsecutiveFailures"), "25");
		    String historyDbSize = SystemComponent.getComponentProperty(adminRB.getString("s_DbHistorySize"), "100");
		    String historyNonDbSize = SystemComponent.getComponentProperty(adminRB.getString("s_NonDbHistorySize"), "500");
		    String internalSize = SystemComponent.getComponentProperty(adminRB.getString("s_internalHistorySize"), "60");
		    String thresholdLevel = SystemComponent.getComponentProperty(adminRB.getString("s_autoThresholdLevel"), "1.4");
		    String minTime = SystemComponent.getComponentProperty(adminRB.getString("s_minTimeBetweenSaves"), "30");
		    String maxTime = SystemComponent.getComponentProperty(adminRB.getString("s_maxTimeBetweenSaves"), "1200");
		    String sampleTime = SystemComponent.getComponentProperty(adminRB.getString("s_validSampleInterval"), "600");
		    String historyThresholdLevel = SystemComponent.getComponentProperty(adminRB.getString("s_historyThreshold"), "0.8");
		    String notifyListSize = SystemComponent.getComponentProperty(adminRB.getString("s_maxNotifyListSize"), "100");
		    String autoLaunchDelay = SystemComponent.getComponentProperty("JPMautoLaunchDelay", "30");

		    // Each failed parse is printed and leaves that field at its earlier value.
		    if (trackLevel != null) {
			try {
			    trackWarningLevel = Integer.parseInt(trackLevel);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (pointLevel != null) {
			try {
			    pointWarningLevel = Integer.parseInt(pointLevel);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (failuresLevel != null) {
			try {
			    maxConsecutiveFailures = Integer.parseInt(failuresLevel);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (historyDbSize != null) {
			try {
			    databaseHistorySize = Integer.parseInt(historyDbSize);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (historyNonDbSize != null) {
			try {
			    nonDatabaseHistorySize = Integer.parseInt(historyNonDbSize);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (internalSize != null) {
			try {
			    internalHistorySize = Integer.parseInt(internalSize);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (thresholdLevel != null) {
			try {
			    autoThresholdLevel = new Float(thresholdLevel).floatValue();
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (minTime != null) {
			try {
			    minTimeBetweenSaves = Integer.parseInt(minTime);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (maxTime != null) {
			try {
			    maxTimeBetweenSaves = Integer.parseInt(maxTime);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (sampleTime != null) {
			try {
			    validSampleInterval = Integer.parseInt(sampleTime);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (historyThresholdLevel != null) {
			try {
			    historyThreshold = new Float(historyThresholdLevel).floatValue();
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		    if (notifyListSize != null) {
			try {
			    maxNotifyListSize = Integer.parseInt(notifyListSize);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }

		    if (autoLaunchDelay != null) {
			try {
			    autoLaunchDelayTime = Integer.parseInt(autoLaunchDelay);
			} catch (NumberFormatException ne) {
			    ne.printStackTrace();
			}
		    }
		} catch (Exception e) {
		    System.out.println("dpServerImpl: Error reading properties file: ");
		    Traces.logException(e);
		}

		String fileServerDir = SystemComponent.getWebServerDirectory();
		// The reports directory under the web server directory is created if missing; the file
		// server below serves from that directory.
		new File(fileServerDir, "reports").mkdirs();

		DM("config files are located at: " + configDirectory);
		DM( "report files are located at: " + fileServerDir);

		// Each table is backed by a file of the given name in the config directory, so its
		// contents survive restarts.
		pollingDefinitionTable = new PHashtable(configDirectory,"pollDefTable");
		pPOITable = new PHashtable(configDirectory,"pollInstTable");
		resourceDefinitionTable = new PHashtable(configDirectory,"resourceDefTable");
		pRITable = new PHashtable(configDirectory,"resInstTable");
		dpeTable = new PHashtable(configDirectory,"dpeTable");
		dpeConfigTable = new PHashtable(configDirectory,"dpeConfigTable");
		generalSettingsTable = new PHashtable(configDirectory,"generalSettingsTable");
		viewDefinitionTable = new PHashtable(configDirectory,"viewDefTable");
		graphDefinitionTable = new PHashtable(configDirectory,"graphDefTable");

		// getRegistry only builds a stub; list() probes it, and a failed probe means no registry
		// is running, so one is created on the port.
		localRegistry = LocateRegistry.getRegistry(portNumber);
		try {
		    localRegistry.list();
		} catch (RemoteException re) {
		    DM("Did not find a local registry, creating one...");
		    localRegistry = LocateRegistry.createRegistry(portNumber);
		}

		localRegistry.rebind("dpServer",this);

		DM("JPM Server started and is bound to the name:  dpServer at port " + portNumber);

		DM ("dpServerImpl:run: starting File Server");
		java.rmi.Remote fileServerRef = new RemoteFileServerImpl(fileServerDir);
		String fileServerName = "RFSI";
		System.err.println ("dpServerImpl:run: binding remote file server to name: "+fileServerName);
		localRegistry.rebind(fileServerName, fileServerRef);

		String installedVersion = null;
		if (pollingDefinitionTable.size() == 0 &&
		    resourceDefinitionTable.size() == 0 &&
		    generalSettingsTable.size() == 0) {

		    // Empty tables: first startup after installation, or the database was cleaned up

		    for (int i = 0; i < OptionsDialog.REPORT_OPTION_KEYWORDS.length; i++) {
			generalSettingsTable.put(OptionsDialog.REPORT_OPTION_KEYWORDS[i], OptionsDialog.REPORT_OPTION_DEFAULTS[i]);
		    }
		    generalSettingsTable.put("unique_key", new Long(1));

		    theDPEDirectory.addDPEbyRange(new DPERange(InetAddress.getLocalHost().getHostAddress(),
							       IPAddress.toLong("0.0.0.0"),
							       IPAddress.toLong("255.255.255.255")));
		    theDPEDirectory.setLocalDPE(InetAddress.getLocalHost().getHostAddress()); 
		    generalSettingsTable.put("DPEDirectory",theDPEDirectory);
		} else {
		    installedVersion = (String) generalSettingsTable.get("Version");
		    // A missing version is treated as "01.00", which makes loadCustomization apply every
		    // versioned customization.
		    if (installedVersion==null)  installedVersion = "01.00";

		    DatabaseInfo dbinfo = (DatabaseInfo) generalSettingsTable.get("DBInfo");
		    if (dbinfo != null) {
			setCollectionStatus(dbinfo);
		    }

		    // The saved directory replaces the empty one created with the field.
		    theDPEDirectory = (DPEDirectory) generalSettingsTable.get("DPEDirectory");
		}
		String newVersion = loadCustomization(startupPath+File.separator,installedVersion);
		generalSettingsTable.put("Version",newVersion);

		// The local engine registers before restore(), so it gets its definitions and instances
		// through restoreDPE.
		if (!noLocalDPE) {
		    DpInterfaceImpl.trace = false;
		    localDPE = new DpInterfaceImpl(this,configDirectory,true,false,true);
		    registerDPEngine(localDPE);
		    DM("Local DPE started");
		}
		restore();

		// load the polling configuration and poll nodes as necessary
		ObjectInputStream os;
		// A missing or unreadable configuration file raises IOException, which installs a default
		// configuration and saves it. A configuration that reads but whose class cannot be found
		// ends up in the outer catch instead.
		try {
		    remoteStatus = new JpmRemoteStatus(this);
		    FileInputStream fis = new FileInputStream(configDirectory+File.separator+"pollingConfig");
		    os = new ObjectInputStream(fis);
		    pollingConfig = (PollingConfig) os.readObject();
		    os.close();
		    checkPollingListNV(false, null);
		} catch (java.rmi.RemoteException re) {
		    re.printStackTrace();
		} catch (java.io.IOException ioe) {
		    pollingConfig = new PollingConfig();
		    checkPollingListNV(true, null);
		}
	    }
	    catch (Exception e)
		{
		    DM("dpServerImpl:run: an exception occurred:",e);		
		}
	}
    }

    /**
     * Turns database collection on or off and returns null on success or a localized error
     * message. If the current connection is collecting and the request is not, the connection
     * closes and forwarding stops. The saved DBInfo is removed only when the request names a
     * driver and URL, so shutdown's DatabaseInfo(null, null, false) keeps it for the next start.
     * With no connection, or with a connection not collecting and a collecting request, a new
     * connection is built, saved and forwarding starts.
     */
    public synchronized String setCollectionStatus(DatabaseInfo dbinfo)
	throws RemoteException{
	String rtn_msg = null;

	try {
	    if (theDatabaseConnection != null &&
		(theDatabaseConnection.isCollecting() || !(dbinfo.isCollecting()))) {
		// we're collecting, and have been asked to stop
		if (theDatabaseConnection != null && theDatabaseConnection.isCollecting() && !dbinfo.isCollecting()) {
		    DM("Closing the database connection");
		    theDatabaseConnection.close();

		    // Since there is no saved, de-facto "Connect" info, remove the instance in the table
		    if (dbinfo.getDriverName() != null && dbinfo.getDatabaseURL() != null)
			{
			    generalSettingsTable.remove("DBInfo");
			}

		    // Stop forwarding history to the dbc after its closed
		    forwardDPEHistories(false);
		}		
	    } else {
		// there is no current connection, lets' build one.
		DM("Connecting to database");
		theDatabaseConnection = new DatabaseConnection(dbinfo,this);
		// it worked, save it in the table
		generalSettingsTable.put("DBInfo",dbinfo);
		forwardDPEHistories(true);
	    }
	} catch (ClassNotFoundException cnfe) {
	    // Any failure clears the connection so connectedToDatabase will retry from the saved
	    // DBInfo.
	    rtn_msg = JDBC_CLASS_NOT_FOUND_ERROR;
	    theDatabaseConnection = null;
	    DM(rtn_msg);
	} catch (RemoteException re) {
	    rtn_msg = JDBC_SERVER_CONNECTION_ERROR;
	    theDatabaseConnection = null;
	    DM(rtn_msg);
	} catch (SQLException sqle) {
	    rtn_msg = JDBC_CONNECTION_ERROR;
	    theDatabaseConnection = null;
	    DM(rtn_msg);
	    DM(sqle.getMessage());
	}
	return rtn_msg;
    }

    /**
     * Updates the history timer of the engine whose address matches the resolved host name. It
     * also saves the config in dpeConfigTable, so registerDPEngine reapplies the timer when that
     * engine reconnects.
     */
    public void setDPEHistoryTimer(String hostname,HistoryTimer ht) throws RemoteException {
	DpInterface theDPEInt = null;

	String dpeAddress = null;

	Enumeration envE = dpeTable.elements();
	while (envE.hasMoreElements() && theDPEInt == null) {
	    DpInterface aDPEInt = (DpInterface) envE.nextElement();
	    try {
		String dpeAddr = aDPEInt.getHostname().getHostAddress();
		if ((InetAddress.getByName(hostname)).getHostAddress().equals(dpeAddr)) {
		    theDPEInt = aDPEInt;
		    dpeAddress = dpeAddr;
		}
	    } catch (UnknownHostException e) {
		DM("dpServerImpl:getDPEHistoryTimer: exception occurred",e);
	    }
	}
	if (theDPEInt != null) {
	    try {
		DpeConfig dpeConfig = theDPEInt.getDpeConfig();
		dpeConfig.historyTimer = ht;
		theDPEInt.setDpeConfig(dpeConfig);
		dpeConfigTable.put(dpeAddress,dpeConfig);
	    } catch (Exception e) {
		DM("dpServerImpl:setDPEHistoryTimer: exception occurred",e);
	    }

	}

    }

    public void setRMIPort(int rmiPort) {
	portNumber = rmiPort;
    }

    /**
     * Stored as-is alongside internal settings; getReportSetting reads it back.
     */
    public void setReportSetting(String key, String value) throws RemoteException {
	generalSettingsTable.put(key,value);
    }

    /**
     * Sends the schedule to each registered engine. It is saved whenever at least one engine
     * accepts it, so restoreDPE sends it to engines that register later. An exception stops the
     * loop for the remaining engines.
     */
    public void setSchedule(Weekly newSchedule)
	throws RemoteException {
	try
	    {
		Enumeration enuDPEs = dpeTable.elements();
		DpInterface dif;
		while (enuDPEs.hasMoreElements())
		    {
			dif = (DpInterface) enuDPEs.nextElement();
			if (dif.setDpeSchedule(newSchedule,3))
			    {
				DM("new schedule sent to dpe: " + dif.getHostname());
				generalSettingsTable.put("Schedule",newSchedule);
			    }
			else
			    {
				DM("error sending new schedule to dpe: " + dif.getHostname());
			    }
		    }
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:setSchedule: exception occurred", ee);
	    }
    }

    /**
     * Closes database collection through setCollectionStatus, which keeps the saved DBInfo. It
     * then removes event listeners and stops only the local engine.
     */
    public void shutdown() {
	DM("*---------DpManager Shutdown Start--------*");
	if (theDatabaseConnection != null &&
	    theDatabaseConnection.isCollecting()) {
	    DM("-->Closing the database connection");
	    try {
		setCollectionStatus(new DatabaseInfo(null,null,false));
	    } catch (RemoteException rme) {
		rme.printStackTrace();
	    }
	}
	if (theEventRegistry != null) {
	    DM("-->Removing all event listeners");
	    theEventRegistry.removeAllListeners();
	}
	if (localDPE != null) {
	    try {
		localDPE.shutdownDPE();
	    } catch (RemoteException re) {
		re.printStackTrace();
	    }
	}
	DM("*---------DpManager Shutdown Complete--------*");
    }

    /**
     * The engine is dropped from the table before the remote call, so it is forgotten even if the
     * shutdown call fails.
     */
    public void shutdownDPE(String hostname) throws RemoteException {
	try
	    {
		DpInterface theDeadDPE = (DpInterface) dpeTable.get(InetAddress.getByName(hostname).getHostAddress());
		dpeTable.remove(InetAddress.getByName(hostname).getHostAddress());
		theDeadDPE.shutdownDPE();
	    }
	catch (Exception ee)
	    {
		DM("dpServerImpl:shutdownDPE:exception occurred", ee);
	    }
    }

    /**
     * Keyed by the host name the engine reports; each report replaces the previous one.
     */
    public void statisticsNotify(DpeStats dpestat)
	throws RemoteException {
	dpeStatsTable.put(dpestat.getHostname(),dpestat);
    }

    /**
     * Engines are stored under addresses, so the name is resolved first; failures are logged.
     */
    public void traceDPE(String hostname) throws RemoteException { 
	try
	{
		((DpInterface) dpeTable.get(InetAddress.getByName(hostname).getHostAddress())).toggleTrace();
	}
	catch (Exception ee)
	{
		DM("dpServerImpl:getAssignedDPEs:exception occurred", ee);
	}
    }

    /**
     * Removes every resource instance on the address, with its polling instances. Instances not
     * owned by a resource are not touched here. Returns true when the address has any resource
     * types.
     */
    public boolean unManageNode(String ipAddress) throws RemoteException{
	boolean successFlag = false;
	//get all resources running/attached to this node
	Enumeration envE = resourceInstanceTable.get(ipAddress); 
	if (envE!= null) {
	    while (envE.hasMoreElements()) {
		String resourceString = (String) envE.nextElement();
		// we've got a list of resources by a particular resType
		// walk the vector of resources and remove all of them
		Enumeration tmpRI = resourceInstanceTable.getElements(ipAddress,resourceString);
		if (tmpRI != null) {
		    while (tmpRI.hasMoreElements()) {
			ResourceInstance ri = (ResourceInstance) tmpRI.nextElement();
			removeResourceInstance(new DpResourceManagerClass(ri.getHostname(),null, (ri).getDefinition().getIdentifier(),ri.getTableIndices()));
		    }
		    successFlag = true;
		}
	    }  
	} else {
	    successFlag = false;
	}
	return successFlag;
    }

    public void unregisterForEvents(AppletNotifyInterface ap) throws RemoteException {
	theEventRegistry.removeListener(ap);
    }

    /**
     * Applies an edited directory only when its key matches the current one, so an edit based on
     * an outdated copy from lockDPEConfig is rejected. The delta between old and new ranges drives
     * processNodeDistribution. The new directory is then saved and becomes current, all under
     * configLock.
     */
    public boolean updateDPEConfig(DPEDirectory newConfig)
	throws RemoteException {
	boolean successFlag = true;

	if (theDPEDirectory.getKey() == newConfig.getKey()) {
	    synchronized (getConfigLock()) {				//LOCK
		DM("------------------UnLocking dpe config");
		ServerOperations sops = DPEDirectory.findDelta(theDPEDirectory,newConfig);		
		processNodeDistribution(sops);
		generalSettingsTable.put("DPEDirectory",newConfig);
		theDPEDirectory = newConfig;
	    }
	} else {
	    DM("DpAdmin gave the server a Directory with an invalid access key: " + newConfig.getKey());
	    DM("The Directory expected was one with access key: " + theDPEDirectory.getKey());
	    successFlag = false;
	}
	return successFlag;
    }

}
