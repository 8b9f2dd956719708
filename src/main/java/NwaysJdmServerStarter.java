/**
 * Static entry point that starts the JDM server in its own thread.
 *
 * @see NwaysJdmServerThread
 */
public class NwaysJdmServerStarter {
    
    /**
     * Starts a {@link NwaysJdmServerThread} and returns without
     * waiting for the server to finish initializing.
     *
     * @param logFile the trace log to write messages to
     * @see NwaysJdmServerThread
     */    
    public static void Start(String logFile) {
	// The thread alone holds the server, so callers get no handle to join or stop it.
	NwaysJdmServerThread jdmServerThread =
	    new NwaysJdmServerThread(logFile);
	jdmServerThread.start();
    }
}
