package ibm.nways.ras;

import com.ibm.ras.RASConsoleHandler;
import com.ibm.ras.RASIEvent;

import ibm.nways.jdm.SystemComponent;

import java.io.File;
import java.rmi.RemoteException;

public class LogService extends ibm.nways.jdm.SystemComponent implements LogInterface, java.lang.Runnable {
  private static final String DEFAULT_LOG_FILE_PREFIX = "NwaysManager";
  private static final String DEFAULT_LOG_FILE_SIZE = "1048576";
  private static final String DEFAULT_LOG_FILE_NUM = "10";
  private static final String DEFAULT_LOG_DIRECTORY = "log";
  private static final String DEFAULT_MSG_FILENAME = "NwaysMessageCatalog.properties";

  private static final String PARM_LOG_FILE_SIZE = "logFileSize";
  private static final String PARM_LOG_FILE_NUM = "logFileNumber";
  private static final String PARM_LOG_FILE_PREFIX = "logFilePrefix";
  private static final String PARM_START_TRACING = "startTracing";
  private static final String PARM_START_LOGGING = "startLogging";
  private static final String PARM_LOG_TO_CONSOLE = "logToConsole";

  private int servicePort = SERVICE_PORT;
  private String serviceName = SERVICE_NAME;

  private static LogService singleton=null;
  private String logDirectory = "";
  private String remoteHostName = "";
  private int remoteHostPort = 0;
  private boolean writeToConsole = true;
  private boolean isInitialized = false;
  private RASConsoleHandler serverconsole;
  private MultiFileHandler serverlogfile;
  private RemoteHandler serverremote;
  private ConsoleFormatter conformatter;
  private TraceConsoleFormatter tcnformatter;
  private MessageFormatter msgformatter;
  private TraceFormatter trcformatter;
  private String msgfilename = DEFAULT_MSG_FILENAME;


  /**
   * Constructor
   */
  public LogService() throws RemoteException {
    super();
    singleton = this;
  }

  /**
   * Initialize logging with defaults.
   * @return An instance of a LogService.
   */
  public static LogService getManager() {
    try {
      if (singleton == null) {
        singleton = new LogService();
        singleton.run();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return singleton;
  }

  /**
   * Initialize logging to the remote log server on the given host.
   * @return An instance of a LogService.
   */
  public static LogService getManager(String host, int port) {
    try {
      if (singleton == null) {
        singleton = new LogService();
        singleton.setMaster(host, port);
        singleton.run();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return singleton;
  }


  /**
   * Retrieves the <code>MessageLog</code> that belongs to the specified category.
   * @param category RAS category representing a group of source file components.
   * @return A MessageLog representing the log granularity for the message category.
   */
  public MessageLog getMsgLog(int category) {
	return RAS.gml(category, 1, 1);
  }

  /**
   * Retrieves the <code>MessageLog</code> that belongs to the specified category and component.
   * @param component RAS compnent representing a source file component.
   * @param category RAS category representing a group of source file components.
   * @return A MessageLog representing the log granularity for the message category.
   */
  public MessageLog getMsgLog(int category, int component) {
	return RAS.gml(category, component, 1);
  }

  /**
   * Retrieves the <code>MessageLog</code> that belongs to the specified category,
   * component, and item.
   * @param component RAS component representing a source file component.
   * @param category RAS category representing a group of source file components.
   * @param item RAS item indicating a specific function in a source file component.
   * @return A MessageLog representing the log granularity for the message category.
   */
  public MessageLog getMsgLog(int category, int component, int item) {
	return RAS.gml(category, component, item);
  }

  // From Service interface
  public String getName()	{
    return serviceName;
  }

  /**
   * Retrieves the <code>TraceLog</code> that belongs to the specified category.
   * @return A TraceLog representing the log granularity for the message category.
   * @param category RAS category representing a group of source file components.
   */
  public TraceLog getTrcLog(int category) {
	return RAS.gtl(category, 1, 1);
  }

  /**
   * Retrieves the <code>TraceLog</code> that belongs to the specified category and component.
   * @return A TraceLog representing the log granularity for the message category.
   * @param component RAS compnent representing a source file component.
   * @param category RAS category representing a group of source file components.
   */
  public TraceLog getTrcLog(int category, int component) {
	return RAS.gtl(category, component, 1);
  }

  /**
   * Retrieves the <code>TraceLog</code> that belongs to the specified category,
   * component, and item.
   * @return A TraceLog representing the log granularity for the message category.
   * @param component RAS compnent representing a source file component.
   * @param category RAS category representing a group of source file components.
   * @param item RAS item indicating a specific function in a source file component.
   */
  public TraceLog getTrcLog(int category, int component, int item) {
	return RAS.gtl(category, component, item);
  }


  public static void main(String args[]) {
    try {
      LogService manager = new LogService();
	  for (int argindex = 0; argindex < args.length; argindex++) {
		if (args[argindex].equals("-help") || args[argindex].equals("-h")) {
		  System.out.println("Usage:");
          System.out.println("    java.ibm.nways.ras.LogService");
		  System.out.println("Options:");
		  System.out.println("    -port    - port used to register with the RMI registry");
		  System.out.println("    -basedir - directory where log files will be written");
		  System.exit(0);
		} else if (args[argindex].equals("-port")) {
		  manager.servicePort = Integer.parseInt(args[++argindex]);
		} else if (args[argindex].equals("-basedir")) {
		  manager.setBaseDirectory(args[++argindex]);
		}
	  }
      manager.run();
      manager.test();
      LogService.registerManager();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Remote interface method which will cause the passed in instance of the <code>RASIEvent</code> to be
   * written to the log file handler.
   */
  public void process(RASIEvent event) {
    serverlogfile.logEvent(event);
  }


  public void register() {
	super.register(serviceName, servicePort, 2);
  }

  public static void registerManager() {
    if (singleton == null) {
      LogService.getManager();
    }
    // attempt to register with the Framework
    singleton.register();
  }

  public void run() {
    String property;

    // set default security
    if (System.getProperty("java.vendor").indexOf("Netscape") >= 0)
      netscape.security.PrivilegeManager.enablePrivilege("UniversalPropertyWrite");

    RAS.init();

    if (SystemComponent.getComponentProperty(PARM_LOG_TO_CONSOLE, "no")
                               .toLowerCase().equals("yes")) {
      writeToConsole = true;
    } else {
      writeToConsole = false;
    }
    if (SystemComponent.getComponentProperty(PARM_START_LOGGING, "yes")
        .toLowerCase().equals("yes")) {
      RAS.gml(1, 1, 1).enable();
    } else {
      RAS.gml(1, 1, 1).disable();
    }
    if (SystemComponent.getComponentProperty(PARM_START_TRACING, "no")
        .toLowerCase().equals("yes")) {
      RAS.gtl(1, 1, 1).enable();
    } else {
      RAS.gtl(1, 1, 1).disable();
    }
    if (remoteHostName.equals("")) {
      if (logDirectory.equals(""))  // else set by -basedir
        logDirectory = getComponentDirectory(DEFAULT_LOG_DIRECTORY);
      serverlogfile = new MultiFileHandler();
      ((MultiFileHandler) serverlogfile).setBaseDirectory(logDirectory);
    }

    serverconsole = new RASConsoleHandler();

    if (remoteHostName.equals("")) {
      File logdir = new File(logDirectory);
      if (!logdir.exists()) {
        logdir.mkdirs();
      }
      if (!logdir.isDirectory()) {
        logdir.delete();
        logdir.mkdirs();
      }

      property = SystemComponent.getComponentProperty(PARM_LOG_FILE_SIZE,
                                                      DEFAULT_LOG_FILE_SIZE);
      ((MultiFileHandler) serverlogfile).setMaxFileSize(Integer.parseInt(property));
      property = SystemComponent.getComponentProperty(PARM_LOG_FILE_NUM,
                                                      DEFAULT_LOG_FILE_NUM);
      ((MultiFileHandler) serverlogfile).setMaxFiles(Integer.parseInt(property));
      property = SystemComponent.getComponentProperty(PARM_LOG_FILE_PREFIX,
                                                      DEFAULT_LOG_FILE_PREFIX);
      ((MultiFileHandler) serverlogfile).setPrefix(property);

      msgformatter = new MessageFormatter();
      trcformatter = new TraceFormatter();

      serverlogfile.addFormatter(msgformatter);
      serverlogfile.addFormatter(trcformatter);
    }

    if (remoteHostName.equals("")) {
      RAS.gml(1, 1, 1).addHandler(serverlogfile);
      RAS.gtl(1, 1, 1).addHandler(serverlogfile);
    } else {
      RAS.gml(1, 1, 1).addHandler(serverremote);
      RAS.gtl(1, 1, 1).addHandler(serverremote);
    }

    if (writeToConsole) {
      conformatter = new ConsoleFormatter();
      tcnformatter = new TraceConsoleFormatter();

      serverconsole.addFormatter(conformatter);
      serverconsole.addFormatter(tcnformatter);

      RAS.gml(1, 1, 1).addHandler(serverconsole);
      RAS.gtl(1, 1, 1).addHandler(serverconsole);
    }

    if (System.getProperty("java.vendor").indexOf("Netscape") < 0) {
      LogPrintStream sysout = new LogPrintStream(RAS.gml(1, 1, 1));
      System.setOut(sysout);
      System.setErr(sysout);
      System.out.println(serviceName + " - changed System.out to log ...");
      System.out.println(serviceName + " - changed System.err to log ...");
    } else {
      System.out.println(serviceName + " - not rerouting System.out or System.err because it is illegal in Netscape ...");
      System.out.println(serviceName + " - certain messages will not appear in the Nways log");
    }

    if (remoteHostName.equals("")) {
      System.out.println(serviceName + " - base log directory: " + logDirectory);
    } else {
      System.out.println(serviceName + " - attaching to log server on: " + remoteHostName);
    }

    msgfilename = "ibm.nways.ras.NwaysMessageCatalog";

    System.out.println(serviceName + " - setting message catalog to " + msgfilename);
    RAS.gml(1, 1, 1).setMessageFile(msgfilename);

  }

  public void setBaseDirectory(String directory) throws RemoteException {
    logDirectory = directory;
  }

  public void setMaster(String host, int port) {
    remoteHostName = host;
    remoteHostPort = port;
    serverremote = new RemoteHandler();
    serverremote.setRASServer(remoteHostName);
    serverremote.setRASPort(remoteHostPort);
  }

  public void start()  {
    super.start();
  }

  public void test() {
    RAS.enableTrcLog(18);

    System.out.println(serviceName + " - executing test");
    if (RAS.isEnabled(18)) RAS.enter(18, this, "test");

    RAS.logWarning( 18, this,"test", "TEST1");
    RAS.logWarning( 18, this, "test", "TEST2", new Integer(12));
    RAS.logWarning(18, this, "test", "TEST2", new Integer(3));
    RAS.logInformation(18, this, "test", "TEST3");

    if (RAS.isEnabled(18)) RAS.exit(18, this, "test");

    try {
      Object o = null;
      o.getClass().getName();
    } catch ( Exception e ) {
      RAS.logException(18, this, "test", e);
    }

    System.out.println(serviceName + " - test complete");
  }
}
