package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

import java.rmi.RemoteException;
import java.util.Vector;

public class TableStatusImpl extends GeneratedRemoteCompoundStatusImpl
                            implements TableStatus{
    /**
     * The same object handed to super, kept with its table type so the table-specific calls can
     * reach it.
     */
    protected LocalTableStatus localStatus;
/**
* Constructs a TableStatusImpl.
*/
    public TableStatusImpl(LocalTableStatus remote) throws RemoteException
    {
        super(remote);
        localStatus = remote;
    }

/**
* Add rows to be stopped from monitoring. Only applies to
* Analyzed rows.
*/
    public void doNotMonitor (ModelInfo[] rows) throws RemoteException
      {
          // Runtime exceptions are printed here and then rethrown, so the caller still receives
          // them. Every method below follows the same pattern.
          try{
            localStatus.doNotMonitor(rows);
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }

/**
* Returns the maximum number of rows that this status
* will analyze for status.
*/
    public int getMaxRows()throws RemoteException
    {
          try{
            return localStatus.getMaxRows();
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }

/**
* Returns the rules that are associated with this
* Table Status.
*/
    public Vector getRules()throws RemoteException
    {
         try{
            return localStatus.getRules();
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }


/**
* Returns whether a particular row is critical or not.
*/
    public boolean isCritical(ModelInfo row) throws RemoteException
    {
       boolean val = false;
        try{
            // instanceof is false only when localStatus is null. In that case false is returned
            // instead of a NullPointerException.
            if(this.localStatus instanceof LocalTableStatus)
              val = localStatus.isCritical(row);
          }catch(RuntimeException ex){
              ex.printStackTrace();
              throw ex;
          }
      return val;
      }


/**
* Returns whether a particular row is being analyzed or not.
*/
    public boolean isMonitored(ModelInfo row)throws RemoteException
    {
          try{
            return localStatus.isMonitored(row);
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }

/**
* Add rows to be analyzed for status. Only applies to
* Analyzed rows.
*/
    public void monitor(ModelInfo[] rows) throws RemoteException
    {
          try{
            localStatus.monitor(rows);
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }


/**
* Sets whether a particular row is critical or not.
*/
    public void setCritical(ModelInfo[] rows,boolean critical) throws RemoteException
    {
          try{
            // With a null localStatus the request is skipped silently rather than failing.
            if(this.localStatus instanceof LocalTableStatus)
              localStatus.setCritical(rows,critical);
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }

/**
* Sets the maximum number of rows to be analyzed for
* status.
*/
   public void setMaxRows(int maxRows)throws RemoteException
   {
          try{
            localStatus.setMaxRows(maxRows);
          }catch(RuntimeException ex){
              ex.printStackTrace();
            throw ex;
          }
      }

}
