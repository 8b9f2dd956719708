package ibm.nways.ras;

import ibm.nways.jdm.Service;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RMISecurityManager;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class implements the server side of the ERROR/LOG service via an RMI
 * interface.
 * <p>
 * 
 * When trace or log information is passed to the server it is written to files
 * named "log/Nways_trace.txt" and "log/Nways_log.txt" respectively.
 * <p>
 * 
 * The ErrorLogServer class extends the SystemComponent class and is run and
 * shut down using the SystemComponent methods run and shutdown.
 */
public class ErrorLogServerImpl extends ibm.nways.jdm.SystemComponent implements ErrorLogServerHandle,Service
{

// Private Member Variables

  private String serviceName = "RAS Service";		// ras service
  private int servicePort	= 2099;			// ras service port
  private PrintWriter traceFile;				// trace file
  private PrintWriter logFile;				// log file
  private DateFormat df;					// date formatter
  private java.rmi.registry.Registry localRegistry;	// RMI registry

  private final static String traceFileSpec 	= "log/Nways_trace.txt";
  private final static String logFileSpec = "log/Nways_log.txt";
  private final static String ErrorLogRegisteredName = "ErrorLog";

  int traceFileSize = 0;
  int logFileSize = 0;
  int maxTraceFileSize = 1000000;
  int maxLogFileSize = 1000000;

// Constructor

  public ErrorLogServerImpl() throws java.rmi.RemoteException
  {
  }

// Public Methods

  /**
   * Shut down the ErrorLogServer.
   */
  public void close() throws java.rmi.RemoteException
  {
	log("ErrorLogServer shutting down!!");
	System.out.println("ErrorLogServer shutting down!!");
	traceFile.close();
	logFile.close();
	traceFile = null;
	logFile = null;
  }

  /** 
   * Causes the ErrorLogServer to write all information in the buffer to the disk.
   */
  public void flush() throws java.rmi.RemoteException
  {
	traceFile.flush();
	logFile.flush();
  }

  // From Service interface
  public String getName() {
    return serviceName;
  }

  /**
   * Records some log information in the ErrorLogServer
   */
  public synchronized void log(String str) throws java.rmi.RemoteException
  {
    Date d;

	if (logFileSize > maxLogFileSize)
	{
		logFile.close();
		logFile = openFile(logFileSpec);
		logFileSize = 0;
	}
	if (logFile != null) {
		d = new Date();
		logFile.print(df.format(d));
		logFile.print(":  ");
		logFile.println(str);
		logFileSize += 15;
		logFileSize += str.length();
	}
  }

  /**
   * Main method: parses the command line options and runs the server.
   * Usage: <br>
   * java ibm.nways.ras.ErrorLogServerImpl [ -help | -h ] [ -port port ] <br><br>
   * where <br>
   * port is the port used to connect to the registry.
   */
  public static void main(String args[])
  {
    System.setSecurityManager(new RMISecurityManager());
    try {
      ErrorLogServerImpl eris = new ErrorLogServerImpl();
	  for (int argindex = 0; argindex < args.length; argindex++) {
		if (args[argindex].equals("-help") || args[argindex].equals("-h")) {
		  System.out.println("Usage:");
          System.out.println("    java ibm.nways.ras.ErrorLogServerImpl [ <options> ]");
		  System.out.println("Options:");
		  System.out.println("    -help - show this list");
		  System.out.println("    -port - port used to connect to registry");
		  System.exit(0);
		} else if (args[argindex].equals("-port")) {
		  eris.servicePort = Integer.parseInt(args[++argindex]);
		} else {
		  System.out.println(eris.getName() + " - unknown option or parameter: " + args[argindex]);
		}
	  }
      eris.run();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens the file for writing, first moving any existing file to a ".bak" backup.
   */
  private PrintWriter openFile(String fileName)
  {
	PrintWriter writer = null;
	File fileObj = new File(fileName);
	if (fileObj.exists()) {
		File backupFile = new File(fileName + ".bak");
		if (backupFile.exists())
			backupFile.delete();
		fileObj.renameTo(backupFile);
	}
	try {
		writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName), 2048));
	} catch (IOException e) {
		writer = null;
		e.printStackTrace();
	} catch (SecurityException s) {
		writer = null;
		s.printStackTrace();
	}
	return writer;
  }


  /**
   * Creates the log directory and files and registers the service.
   */
  public void run()
  {
    // create log directory
    System.out.println(serviceName + " - creating log directory");
    File logdir = new File("log");
    if (!logdir.exists()) {
      logdir.mkdirs();
    } else {
      if (!logdir.isDirectory()) {
         logdir.delete();
         logdir.mkdirs();
      }
    }

    System.out.println(serviceName + " - creating log files");
    // Open output stream for trace file.
    traceFile = openFile(traceFileSpec);

    // Open output stream for log file.
    logFile = openFile(logFileSpec);

    // Setup DateFormat object to get correct system time.
    df  = (DateFormat) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
    df.setTimeZone(TimeZone.getDefault());

	this.register(serviceName, servicePort, 2);
  }

  public void shutdown()
  {
    super.shutdown();
    try {
      close();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Records some trace information in the ErrorLogServer
   */
  public synchronized void trace(String str) throws java.rmi.RemoteException
  {
    Date d;

	if (traceFileSize > maxTraceFileSize)
	{
		traceFile.close();
		traceFile = openFile(traceFileSpec);
		traceFileSize = 0;
	}
	if (traceFile != null) {
		d = new Date();
		traceFile.print(df.format(d));
		traceFile.print(":  ");
		traceFile.println(str);
		traceFileSize += 15;
		traceFileSize += str.length();
	}
  }
} // ErrorLogServerImpl
