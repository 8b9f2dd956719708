/*
 * Runs a single RMI server process. main picks a port and calls init, which creates or joins an
 * RMI registry, loads a property file into both the system properties and NwaysProperties, and
 * binds this object as "JdmServer". init then builds tools, a toolbar and a ServiceManager from
 * the "tools" and "services" properties and starts the services. Clients call getModelFor, which
 * asks the "remoteModels" service for a model, records it in a static list shared by all instances
 * and notifies watchers of each new one. License status comes from the "LicenseService" service
 * and is cached for a few calls, and shutdown stops the services, unbinds the name and ends the
 * process.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.license.LicenseService;
import ibm.nways.jdm.license.LicenseStatus;
import ibm.nways.ras.ErrorLogServerImpl;
import ibm.nways.ras.LogService;
import ibm.nways.ras.RAS;
import ibm.nways.ras.Traces;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * JdmServerImpl is a concrete implementation of the
 * Jdm remote server object.
 *
 */
public class JdmServerImpl extends RemoteWatchableImpl implements JdmServer
{
	public static final String LoggingStateProperty = "startLogging";
	public static final String LoggingOnValue = "yes";

	/**
	 * Set true only as the last step of init, so isReady reports false while registration and
	 * service startup are still in progress.
	 */
	private boolean isReady = false;

	/**
	 * Static, so getRegistry can hand out the registry that init created or located on port
	 * without needing a reference to the server.
	 */
	private static Registry registry;

	private static int port;
	private NwaysProperties properties = NwaysProperties.getSingleton();
	private Properties tempprop;
	private ServiceManager services;
	private Vector tools;
	private Toolbar toolbar;
	private boolean hasValidLicense = true;
	private String licenseMsg; 
	private ErrorLogServerImpl errorLogServer = null;
	private String componentName = "Device Info Server";
/**
 * Assigned by each constructor call, so the most recently created instance is the one getSingleton
 * and getProperty use.
 */
static	private JdmServerImpl singleton;
	/**
	 * Static and shared by all instances; getModelFor adds to it under its own lock, and
	 * getInUseModels returns this Vector itself.
	 */
	private static Vector models = new Vector();
	
	private LicenseService licenseService = null;
	private LicenseStatus licenseStatus = null;
	/**
	 * Number of further getLicenseStatus calls that may reuse licenseStatus; a successful
	 * reservation sets it to licenseCacheLifeMax.
	 */
	private int licenseCacheLife=0;
	private int licenseCacheLifeMax=3;

/**
 * Creates a new JdmServerImpl object.
 */
public JdmServerImpl() throws RemoteException {
	singleton = this;
}
private void createToolbar()
{
	// With no tools configured, toolbar stays null.
	if (tools.size() > 0) {
		toolbar = new Toolbar(tools);
	}
}
public Vector getInUseModels() throws RemoteException {
	return models;
}
public String getLicenseMsg() throws RemoteException {
	return licenseMsg;
}
/**
 * Get the license status for this jdm server
 */
public LicenseStatus getLicenseStatus()
{
    System.out.println("getLicenseStatus called");
	// With max 3, a successful reservation sets life to 3 and the decrement below leaves 2, so
	// that call and the next two return the cached status and the fourth reserves again. A
	// non-zero status or an exception leaves life at or below zero, so the next call retries.
	if (licenseCacheLife <= 0)
	{
	    if (licenseService==null)  //the first time only..
		initLicenseService();	

	    try
	    {
	        System.out.println("getLicenseStatus reserving license");
	        // If the service lookup returned null, this call throws NullPointerException, which
	        // the catch below handles like any other reservation failure.
	        licenseStatus = licenseService.reserveLicense ("LUM.NMA.EM");
           System.out.println("getLicenseStatus reserved license" + licenseStatus);
	     if (licenseStatus.getStatus() == 0)
			licenseCacheLife = licenseCacheLifeMax;

 	    }
	    catch(Exception e)
	    {
		// On failure callers receive null rather than an earlier cached status.
		licenseStatus = null;
 		System.out.println("LicenseService Exception:");
		e.printStackTrace();
	    }
	};

	licenseCacheLife--;

	return licenseStatus;
}
/**
 * Creates (if necessary) and returns the model for the
 * given host.
 *
 * @see ibm.nways.jdm.RemoteModel
 */
public RemoteModel getModelFor(String address, String deviceType, RemoteStatus jdmServerStatus)
throws RemoteException
{
	RemoteModel m = null;

	// Without a valid license no model is created and null is returned.
	if (!hasValidLicense)
		return m;

	// The factory manager is an ordinary service registered under this key; if it is absent, null
	// is returned without touching models.
	RemoteModelFactoryManager rmfm = (RemoteModelFactoryManager)services.get("remoteModels");
	if (rmfm != null) {
		m = rmfm.getModelFor(deviceType, address, jdmServerStatus);
		boolean added = false;
		// The contains check and the add happen under the lock on models, so two concurrent
		// requests for the same model cannot add it twice; watchers are notified outside the lock
		// and only for a model that was not already present.
		synchronized (models) {
			if ((m != null) && (models.contains(m) == false))
			{
				models.addElement(m);
				added = true;
			}
		}
		if (added)
		{
			setChanged();
			notifyWatchers(m);
		}
	}
	return m;
}
/**
 * Returns port number
 */
public int getPort() {
	return port;
}
/**
 * Return the value of the property with key prop,
 * or null if no properties are available.
 */

public static String getProperty(String prop) {
	String p = null;
	// Relies on singleton having been set by the constructor; calling this before any instance
	// exists throws NullPointerException.
	if (singleton.properties != null)
		p = singleton.properties.getProperty(prop);
	return p;
}
/**
 * Returns the Naming Registry that should be used for exported objects
 */
 
public static Registry getRegistry()
{
	return registry;
}
/**
 * Get the service registered with the given key
 */
public Service getService(Object key) {
	return services.get(key);
}
/**
 * Return singleton object
 */
public static JdmServerImpl getSingleton() {
	return singleton;
}
/**
 * Returns the current value of the trace mask
 */
public long getTraceMask() throws RemoteException {
	return Traces.traceMask;
}
/**
 * Returns the version of the Jdm server
 */
public String getVersion()
	throws RemoteException {
	return "2.00";
}
/**
 * Returns whether a valid license has been obtained
 */
public boolean hasValidLicense()
	throws RemoteException
{
	return hasValidLicense;
}
/**
 * Start the server
 */
public void init(String logFile, int p)
{
	port = p;
	String os = System.getProperty("os.name");

	try {
		// First try to create a registry on the port, and if that fails, locate an existing one.
		// list() forces a round trip so an unreachable registry is detected here; if neither works
		// the process exits with status 0.
		registry = LocateRegistry.createRegistry(port);
		registry.list();
	}
	catch (Exception e) {
		System.out.println(componentName + " - initializing ...");
		System.out.println(componentName + " - received " + e.getClass().getName());
		System.out.println(componentName + " - registry could not be created on this host");
		try {
			registry = LocateRegistry.getRegistry(port);
			registry.list();
		} catch(Exception e2) {
			System.out.println(componentName + " - Get Registry unsuccessful.");
			System.out.println(componentName + " - server exiting ...");
			System.exit(0);
		}
		System.out.println(componentName + " - Get Registry successful.");
	}

	String propFile = System.getProperty("PropertyFile");
	// Without a PropertyFile system property, Windows, OS/2 and OS/390 use a name relative to the
	// working directory and every other system uses a fixed absolute path.
	if (propFile == null)
	{
		if (os.indexOf("Windows") >= 0)
			propFile = "JdmServerProperties.txt";
		else
			if (os.indexOf("OS/2") >= 0)
				propFile = "JdmServerProperties.txt";
			else
				if (os.indexOf("OS/390") >= 0)
					propFile = "JdmServerProperties.txt";
				else
					propFile = "/usr/CML/JMA/java/properties/JdmServerProperties.txt";
	}
	// System.getProperties returns the live system properties, so loading the file here makes its
	// entries visible through System.getProperty; the file is opened a second time because the
	// first stream is consumed.
	tempprop = System.getProperties();
	java.io.FileInputStream in = null;
	java.io.InputStream in2 = null;
	try {
		in = new java.io.FileInputStream(propFile);
		tempprop.load(in);
		in2 = new java.io.FileInputStream(propFile);
		NwaysProperties.loadProperties(in2);
	}
	catch (java.io.FileNotFoundException exc) {
		// A missing or unreadable file is only reported; startup continues without its entries.
		System.out.println(componentName + " - Cannot find property file: " + propFile);
	}
	catch (java.io.IOException exc) {
		System.out.println(componentName + " - Error reading properties file: " + exc.getMessage());
	}
	finally {
		try {
			if (in != null)
				in.close();
		} catch (java.io.IOException exc) {
		}
		try {
			if (in2 != null)
				in2.close();
		} catch (java.io.IOException exc) {
		}
	}
	initLogging();
	
	System.out.println(componentName + " - properties file is " + propFile);
	try {
	        RAS.dumpVersionInfo(componentName);
		System.out.println(componentName + " - JDM server version is " + getVersion());
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
	System.out.println(componentName + " - loading properties");
	try {
		System.out.println(componentName + " - registering ...");
		// Binding replaces any earlier object under this name; failure to bind ends the process
		// with status 1, since clients could not find the server.
		registry.rebind("JdmServer", this);
		System.out.println(componentName + " - registered");
	} catch (Exception e) {
		System.out.println(componentName + " - unable to bind to registry on this host");
		System.out.println(componentName + " - failed to initialize");
		System.out.println(componentName + e);
		e.printStackTrace();
	 	System.exit(1);
	}
	// Order matters: createToolbar reads the tools vector that initTools builds, and
	// initLicenseService uses getService, which needs the ServiceManager created by initServices
	// and started here.
	initTools();
	createToolbar();
	initServices();
	services.start();

	System.out.println(componentName + " - checking for valid license has been moved to individual components");

	// the license service is only available once the services have started
	initLicenseService ();

	System.out.println(componentName + " - initialization complete");

	isReady = true;

}
private void initLicenseService()
{
	// Yields null when no service is registered under this key; getLicenseStatus then repeats the
	// lookup on its next reservation attempt.
	licenseService = (LicenseService)getService ("LicenseService");
}
private void initLogging() {
	LogService.registerManager();
}
private void initServices()
{
	services = new ServiceManager();

	String serviceList = getProperty("services");
	// The whole services value is passed to registerClasses; without the property that call is
	// skipped.
	if (serviceList != null)
		services.registerClasses(serviceList);
}
private void initTools()
{
	tools = new Vector();

	String toolList = getProperty("tools");
	if (toolList == null) return;

	// The tools property is split on whitespace and each token is taken as a class name,
	// instantiated through its no-argument constructor and cast to Tool. A token that fails to
	// load, construct or cast is reported and skipped, so the remaining tools still load.
	StringTokenizer st = new StringTokenizer(toolList);
	while (st.hasMoreTokens()) {
		String tn = st.nextToken();
		try {
			Tool t = (Tool)Class.forName(tn).newInstance();

			tools.addElement(t);
		} catch (Exception e) {
			System.out.println("Error creating tool \"" + tn + "\"");
			e.printStackTrace();
		}
	}
}
/**
 * Returns true if the Jdm server has completed its
 * initialization and is ready to be used by clients
 */
public boolean isReady() throws RemoteException {
	return isReady;
}
public static void main(String args[])
{
	String p = System.getProperty("ibm.nways.jdm.serverport");
	// Default port when ibm.nways.jdm.serverport is unset; a non-numeric value makes parseInt
	// throw, which the outer catch reports without starting the server.
	int port=2099;
	try
	{
		if ( p != null ) port = Integer.parseInt(p);
		try {
			JdmServerImpl s = new JdmServerImpl();
			String os = System.getProperty("os.name");
			// Windows and OS/2 get a relative log file name and other systems an absolute path;
			// init receives it as logFile.
			if ((os.indexOf("Windows") >= 0) ||
				 (os.indexOf("OS/2") >= 0))
						s.init("JdmServer.log", port);
			else
			        s.init("/usr/CML/JMA/bin/log/JdmServer.log", port);
		}
		catch (Exception e)
		{
		    System.out.println("Error initializing Jdm Server");
			e.printStackTrace();
			System.exit(1);
		}
	}catch (Exception e)
	{
		System.out.print("JdmServerImpl.main: an exception occurred:");
		System.out.println( e.getMessage());
		e.printStackTrace();
	}
}
/**
 * Remove the model associated with this device
 */
public void removeModel(RemoteModel m)
{
	// Unlike getModelFor, removal takes no lock on models and sends no watcher notification.
	models.removeElement(m);
}
public void setLicenseMsg(String m) {
	licenseMsg = m;
}
/**
 * Sets the trace filter mask
 */
public void setTraceMask(long mask) throws RemoteException {
	Traces.traceMask = mask;
}
/**
 * Stop the Jdm server
 */
public void shutdown()
throws RemoteException
{
	try {
	        System.out.println("**** STARTING JDM SERVER SHUTDOWN ****");
		// If stopping the services or unbinding throws, the error is printed and shutdown still
		// goes on to the JmaSpm step and the exit.
		services.shutdown();
		registry.unbind("JdmServer");
	        System.out.println("**** JDM SERVER SHUTDOWN COMPLETE ****");
	} catch (Exception e) {
		System.out.println("Exception while shutting down.");
		e.printStackTrace();
	}

	JmaSpm spm = (JmaSpm)getService("JmaSpm");
	if (spm != null)
	{
		spm.ShutdownSpm();
	}

	// Ends the JVM, so this method never returns to its caller.
	System.exit(0);
}
/**
 * This is a convenience method for clients that only want to
 * verify that the Jdm Server is currently up and running
 */
public boolean status()
throws RemoteException
{
	return true;
}
}
