/*
 * Declares the remote operations on a generated model: reading and setting named values, walking,
 * creating and deleting table rows, and reaching child components, rows and status objects as
 * further remote references. It also manages a current address and a list of backup addresses.
 * Every method declares RemoteException, so callers must handle a failed remote call. GenModelImpl
 * in this package implements each method by forwarding to a LocalModel or to its SNMP session.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.RemoteModelWithStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.common.ModelInfo;

import java.rmi.RemoteException;
import java.util.Vector;

public interface GenModel extends RemoteModelWithStatus
{
  public Vector getRowIDs()
    throws RemoteException;
  public void addBackupAddresses(Vector theAddresses)
    throws RemoteException;
  public CreateResponse createNewRow(ModelInfo rowID)
    throws RemoteException;
  public DeleteResponse deleteExistingRow(ModelInfo rowID)
    throws RemoteException;
  public Vector getBackupAddresses()
    throws RemoteException;
  public RemoteModel getComponent(String theName)
    throws RemoteException;
  public Vector getComponentNames()
    throws RemoteException;
  public String getCurrentAddress()
    throws RemoteException;
  public ModelInfo getInfo(String name)
    throws RemoteException;
  /**
   * The second argument reaches LocalModel.getInfo as its context name, and rowID selects the row
   * to read.
   */
  public ModelInfo getInfo(String name, 
                           String rowStatusInfoName,
                           ModelInfo rowID)
    throws RemoteException;
  public Vector getInfoNames()
    throws RemoteException;
  public ModelInfo getNextInfo(String contextName,
                               String sessionName,
                               ModelInfo startRowID)
    throws RemoteException;
  /**
   * Batch form of getNextInfo that returns a Vector of results; maximum is handed unchanged to the
   * local model.
   */
  public Vector getNextInfo(String contextName,
                            String sessionName,
                            ModelInfo startRowID,
                            int maximum)
    throws RemoteException;
  /**
   * Returns the row's own GenModel, so row values are read and set through this same interface.
   */
  public GenModel getRowRef(ModelInfo rowID)
    throws RemoteException;
  /**
   * The filter is passed through to the local model, which decides which of the remaining rows are
   * returned.
   */
  public Vector getRestOfInfo(String contextName,
                              String sessionName,
                              ModelInfo startRowID,
                              TableFilter filter)
    throws RemoteException;

  /**
   * Makes the session drop its current destination so that a different address can be chosen.
   */
  public void invalidateCurrentAddress ()
    throws RemoteException;
  public void registerForTrapsWithBackupIpAddress(String backupIpAddress)
    throws RemoteException;
  public void removeBackupAddresses()
    throws RemoteException;
  public void removeBackupAddress (String buIP)
    throws RemoteException;
  public void setCriticalStatusForScalar(ModelInfo request , boolean isCritical) 
    throws RemoteException;
  public void setCurrentAddress( String address)
    throws RemoteException;
  public ModelInfo setInfo(String name ,
                           ModelInfo value)
    throws RemoteException;
  public ModelInfo setInfo(String name ,
                           Vector   params)
    throws RemoteException;
  public RemoteStatus getStatus(String name)
    throws RemoteException;
  public RemoteStatus getStatusRefForRow(ModelInfo rowID)
    throws RemoteException;
}
