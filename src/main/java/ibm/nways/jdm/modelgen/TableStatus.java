package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteCompoundStatus;
import ibm.nways.jdm.common.ModelInfo;

import java.rmi.RemoteException;
import java.util.Vector;

/**
* The current implementation does not support status on individual
* rows of table. It only keeps one status regardless of the
* number of rows.
*/
public interface TableStatus extends RemoteCompoundStatus{

/**
* Add rows to be stopped from monitoring. Only applies to
* Analyzed rows.
*/
    public void doNotMonitor (ModelInfo[] rows) throws RemoteException;

/**
* Returns the maximum number of rows that this status
* will analyze for status.
*/
 public int getMaxRows()throws RemoteException;

/**
* Returns the rules that are associated with this
* Table Status.
*/
    public Vector getRules()throws RemoteException;


/**
* Returns whether a particular row is critical or not.
*/
 public boolean isCritical(ModelInfo row)throws RemoteException;


/**
* Returns whether a particular row is being analyzed or not.
*/
    public boolean isMonitored(ModelInfo row)throws RemoteException;

/**
* Add rows to be analyzed for status. Only applies to
* Analyzed rows.
*/
    public void monitor(ModelInfo[] rows) throws RemoteException;


/**
* Set the rows of the table that are critical. If the current
* monitored row(s) are specified, the status automatically
* goes critical.
*/
  public void setCritical(ModelInfo[] rows,boolean critical)throws RemoteException;

/**
* Sets the maximum number of rows to be analyzed for
* status.
*/
 public void setMaxRows(int maxRows)throws RemoteException;


}
