/*
 * Server-side object behind GenModel: model calls are forwarded to the LocalModel in localMod, and
 * address calls go to the session of that model's SnmpInstrContext. Most methods print a
 * RuntimeException and rethrow it, so the caller still sees the failure. getRowRef,
 * getStatus(String) and the two-argument getStatusRefForRow instead catch every Exception and
 * return null. dispose and reallyDispose only drop the model reference: afterwards the forwarding
 * methods throw NullPointerException, while the address methods do nothing or return null because
 * getSnmpInstrContext checks for a missing model. setLocalModel attaches a model again.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.RemoteModelImpl;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteStatusImpl;
import ibm.nways.jdm.common.Disposable;
import ibm.nways.jdm.common.ModelInfo;

import java.rmi.RemoteException;
import java.util.Vector;

public class GenModelImpl extends RemoteModelImpl implements GenModel, Disposable {

  /**
   * The only state; null after dispose or reallyDispose until setLocalModel is called.
   */
  private LocalModel localMod;
 
  
  public GenModelImpl(LocalModel m) throws RemoteException
  {    
    super();
    localMod = m;
  }

  public void addBackupAddresses(Vector theAddresses)
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      // Quietly does nothing when there is no SNMP context or no session, which includes the case
      // after disposal.
      if (ctx != null && ctx.getSession() != null)
      {
        ctx.getSession().addBackupAddresses(theAddresses);
        // now the session is updated we need to save the data persistently.
        ctx.saveBackupAddresses(theAddresses);
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  public void checkConfig() throws RemoteException {
    try {
      // Runs the check on the top-level model returned by getTopLevel rather than on this model
      // itself.
      localMod.getTopLevel().checkConfig();
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  public CreateResponse createNewRow(ModelInfo rowID)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).createNewRow(rowID);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }



  public DeleteResponse deleteExistingRow(ModelInfo rowID)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).deleteExistingRow(rowID);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  public void dispose()
  {
    localMod = null;
  }

  /**
   * Returns null when there is no SNMP context or session.
   */
  public Vector getBackupAddresses()
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      if (ctx != null && ctx.getSession() != null)
      {
        return ctx.getSession().getBackupAddresses();
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
    return null;
  }

  /**
   * Returns null when the local model has no component by that name; unlike the other methods,
   * this one rethrows without printing.
   */
  public RemoteModel getComponent(String theName)
    throws RemoteException
  {
    try
    {   
      RemoteModel comp = null;
      LocalModel m = localMod.getComponent(theName);
      if (m != null)
      {
        comp = m.getRemoteModel();
      }
      return comp;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
  }


  public Vector getComponentNames()
  {
    try
    {
      return localMod.getComponentNames();
    }
    catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  public String getCurrentAddress()
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      if (ctx != null && ctx.getSession() != null)
      {
        return ctx.getSession().getCurrentAddress();
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
    return null;
  }

  public ModelInfo getInfo(String name)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).getInfo(name);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }


  /**
   * The middle argument is passed on as the context name that LocalModel.getInfo expects.
   */
  public ModelInfo getInfo(String name, String contextName, ModelInfo rowID)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).getInfo(name, contextName, rowID);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }


  public Vector getInfoNames()
  {
    try
    {
      return localMod.getInfoNames();
    }
    catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  public ModelInfo getNextInfo(String name, String contextName,
                               ModelInfo startRow)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).getNextInfo(name, contextName, startRow);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }


  /**
   * Returns at most the number of results that the local model's batch getNextInfo honours for
   * maximum.
   */
  public Vector getNextInfo(String name, String contextName,
                            ModelInfo startRow, int maximum)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).getNextInfo(name, contextName, startRow, maximum);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  public Vector getRestOfInfo(String name, String contextName,
                            ModelInfo startRow, TableFilter filter)
    throws RemoteException
  {
    try
    {
      return ((LocalModel)localMod).getRestOfInfo(name, contextName, startRow, filter);
    }
    catch (RuntimeException re)
    {
      re.printStackTrace();
      throw re;
    }
  }




  public Vector getRowIDs()
  {
    try
    {
      return localMod.getRowIDs();
    }
    catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  /**
   * The cast assumes a row's remote model is a GenModel; any exception, including a failed cast,
   * is printed and null is returned.
   */
  public GenModel getRowRef(ModelInfo rowID)
    throws RemoteException
  {
    GenModel ref = null;
    try {
      LocalModel m = localMod.getRow(rowID);
      if (m != null) {
        ref = (GenModel) m.getRemoteModel();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ref;
  }


  /**
   * Yields null when no model is attached or when its context is not an SnmpInstrContext; every
   * address method relies on this to skip its work.
   */
  private SnmpInstrContext getSnmpInstrContext()
  {
    try
    {
      SnmpInstrContext ctx = null;
      if (localMod != null)
      {
        InstrumentationContext  context = localMod.getContext();
        if (context != null && context instanceof SnmpInstrContext)
        {
          ctx = (SnmpInstrContext)context;
        }
      }
      return ctx;
    }
    catch (RuntimeException re)
    {
      re.printStackTrace();
      throw re;
    }
  }


  /**
   * The no-argument form uses the status scheme named "default".
   */
  public RemoteStatus getStatus() throws RemoteException
  {
    try
    {
      return getStatus ("default");
    }
    catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }


  /**
   * Null when the local model has no status object for the name, or when any exception occurs.
   */
  public RemoteStatus getStatus(String name)
    throws RemoteException
  {
    RemoteStatusImpl ref = null;
    try {
      LocalStatus locStat = localMod.getLocalStatus(name);
      if (locStat != null) {
        ref = locStat.getRemoteStatusObj();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ref;
  }


  /**
   * Uses the "default" scheme for the row.
   */
  public RemoteStatus getStatusRefForRow(ModelInfo rowID)
    throws RemoteException
  {
    try
    {
      return getStatusRefForRow(rowID, "default");
    }
    catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  /**
   * Looks up the row first and then that row's status for the scheme; a missing row, a missing
   * status or any exception gives null.
   */
  public RemoteStatus getStatusRefForRow(ModelInfo rowID,
                                         String schemeName)
    throws RemoteException
  {
    RemoteStatusImpl ref = null;
    try {
      LocalModel m = localMod.getRow(rowID);
      if (m != null) {
        LocalStatus locStat = m.getLocalStatus(schemeName);
        if (locStat != null) {
          ref = locStat.getRemoteStatusObj();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ref;
  }


  public void invalidateCurrentAddress ()
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      if (ctx != null && ctx.getSession() != null)
      {
        ctx.getSession().invalidateCurrentDestination();
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Same effect as dispose: only the model reference is cleared.
   */
  public void reallyDispose()
  {
    localMod = null;
  }

  /**
   * No null check and no catch, so after disposal the NullPointerException reaches the caller
   * without being printed.
   */
  public void registerForTrapsWithBackupIpAddress(String backupIpAddr)
  {
    localMod.registerForTrapsWithBackupIpAddress(backupIpAddr);
  }


  /**
   * Unlike addBackupAddresses, nothing is saved persistently; only the session's list changes.
   */
  public void removeBackupAddress (String buIP)
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      if (ctx != null && ctx.getSession() != null)
      {
        ctx.getSession().removeBackupAddress(buIP);
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
  }


  /**
   * Clears the session's backup list only; no saveBackupAddresses call follows.
   */
  public void removeBackupAddresses()
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      if (ctx != null && ctx.getSession() != null)
      {
        ctx.getSession().removeBackupAddresses();
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
  }


  /**
   * Forwarded without a catch, so a failure reaches the caller without being printed.
   */
  public void setCriticalStatusForScalar(ModelInfo request , boolean isCritical)
  {
    localMod.setCriticalStatusForScalar(request , isCritical);
  }

  /**
   * Sets the session's address through setAddress; nothing happens when there is no session.
   */
  public void setCurrentAddress(String address)
  {
    try
    {   
      SnmpInstrContext  ctx = getSnmpInstrContext();
      if (ctx != null && ctx.getSession() != null)
      {
        ctx.getSession().setAddress(address);
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Allows a disposed wrapper to be reattached to a model.
   */
  protected void setLocalModel(LocalModel model)
  {
    localMod = model;
  }

  public ModelInfo setInfo(String name,
                           ModelInfo value)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).setInfo(name, value);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }

  /**
   * The first argument is passed to LocalModel.setInfo as a context name, together with the
   * parameter Vector.
   */
  public ModelInfo setInfo(String contextName ,
                           Vector   params)
    throws RemoteException
  {
    try {
      return ((LocalModel)localMod).setInfo(contextName,params);
    } catch (RuntimeException re) {
      re.printStackTrace();
      throw re;
    }
  }


}
