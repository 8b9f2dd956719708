package ibm.nways.ras;

import com.ibm.ras.RASIEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface specifies remote operations of the log service, registered by
 * default to port <code>2099</code>. 
 * See <code>SERVICE_PORT</code> and <code>SERVICE_NAME</code>.
 */
public interface LogInterface extends Remote  {

    /**
     * Retrieves the <code>MessageLog</code> that belongs to the specified category.
     * @param category RAS category representing a group of source file components.
     * @return A MessageLog representing the log granularity for the message category.
     * @exception RemoteException if a problem occurs on the RMI connection.
     */
    public MessageLog getMsgLog(int category) throws RemoteException;

    /**
     * Retrieves the <code>MessageLog</code> that belongs to the specified category and component.
     * @param component RAS compnent representing a source file component.
     * @param category RAS category representing a group of source file components.
     * @return A MessageLog representing the log granularity for the message category.
     * @exception RemoteException if a problem occurs on the RMI connection.
     */
    public MessageLog getMsgLog(int component, int category) throws RemoteException;

    /**
     * Retrieves the <code>MessageLog</code> that belongs to the specified category,
     * component, and item.
     * @param component RAS component representing a source file component.
     * @param category RAS category representing a group of source file components.
     * @param item RAS item indicating a specific function in a source file component.
     * @return A MessageLog representing the log granularity for the message category.
     * @exception RemoteException if a problem occurs on the RMI connection.
     */
    public MessageLog getMsgLog(int component, int category, int item) throws RemoteException;

    /**
     * Retrieves the <code>TraceLog</code> that belongs to the specified category.
     * @return A TraceLog representing the log granularity for the message category.
     * @param category RAS category representing a group of source file components.
     * @exception RemoteException if a problem occurs on the RMI connection.
     */
    public TraceLog getTrcLog(int category) throws RemoteException;

    /**
     * Retrieves the <code>TraceLog</code> that belongs to the specified category and component.
     * @return A TraceLog representing the log granularity for the message category.
     * @param component RAS compnent representing a source file component.
     * @param category RAS category representing a group of source file components.
     * @exception RemoteException if a problem occurs on the RMI connection.
     */
    public TraceLog getTrcLog(int component, int category) throws RemoteException;

    /**
     * Retrieves the <code>TraceLog</code> that belongs to the specified category,
     * component, and item.
     * @return A TraceLog representing the log granularity for the message category.
     * @param component RAS compnent representing a source file component.
     * @param category RAS category representing a group of source file components.
     * @param item RAS item indicating a specific function in a source file component.
     * @exception RemoteException if a problem occurs on the RMI connection.
     */
    public TraceLog getTrcLog(int category, int component, int item) throws RemoteException;

    /**
     * Remote interface method which will cause the passed in instance of the <code>RASIEvent</code> to be
     * logged or traced.
     * @exception RemoteException if problem occurs on the RMI connection
     */
    public void process(RASIEvent event) throws RemoteException;

    /** Default service port that the log service is registered to. */
    public final int SERVICE_PORT = 2099;
    
    /** Default service name that the log service is registered to. */
    public final String SERVICE_NAME = "Log Service";
}
