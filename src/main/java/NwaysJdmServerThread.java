import ibm.nways.jdm.JdmServerImpl;

/**
 * Thread that initializes the jdm server on port 2099, so that the
 * caller can continue processing.
 */
public class NwaysJdmServerThread extends Thread {
    private JdmServerImpl server;
    private String logFile;

    /**
     * Constructor. Creates a new NwaysJdmServerThread that will
     * direct its trace message log to the file specified by
     * <var>logFile</var>.
     *
     * @param logFile the trace log to write messages to
     */
    public NwaysJdmServerThread(String logFile) {
	try {
	    server = new JdmServerImpl();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	
	this.logFile = logFile;
    }

    /**
     * Runs this thread. This method should not be explicitly invoked.
     *
     * @see java.lang.Thread#run
     */
    public void run() {
	// Initialization runs on this thread, not the caller's. The port is fixed at 2099 and only the
	// log file can be chosen.
	server.init(logFile, 2099);
    }
}
