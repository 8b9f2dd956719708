package ibm.cics.jgate.server;

/** Interface for Gateway requests executed in the server
 *
 */
public interface ServerGatewayRequest {

    /**
     * Runs one request inside the server; any Throwable is left for the caller to handle.
     */
    public abstract boolean execute() throws Throwable;
    
    /**
     * Releases whatever an unfinished extended request still holds.
     */
    public abstract void cleanupExtendedRequest();

}
