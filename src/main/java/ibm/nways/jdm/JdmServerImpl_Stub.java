/*
 * Acts as the client-side proxy for a remote JdmServer: each public method forwards its call
 * through the RemoteRef held by the RemoteStub superclass and returns whatever the remote side
 * sends back. The static initializer runs once at class load and sets state shared by every
 * instance. If RemoteRef offers the Method-based invoke and all eighteen Method lookups succeed,
 * calls go through ref.invoke with a Method, an argument array and a per-method hash. Otherwise
 * each call opens a RemoteCall by index into the operations table, writes its arguments, invokes,
 * reads any result, then calls done. RuntimeException and RemoteException pass through unchanged,
 * and any other checked exception is wrapped in UnexpectedException.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.license.LicenseStatus;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * Implements both remote interfaces, so one reference serves JdmServer callers and RemoteWatchable
 * callers alike.
 */
public final class JdmServerImpl_Stub
  extends RemoteStub
  implements JdmServer, RemoteWatchable, Remote
{
  /**
   * A method's position in this array is the operation number it passes to newCall (addWatcher is
   * 0, getModelFor is 7, status is 17), so reordering or inserting entries would make the fallback
   * path call a different remote operation.
   */
  private static final Operation[] operations = {new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"), new Operation("int countWatchers()"), new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"), new Operation("void deleteWatchers()"), new Operation("java.util.Vector getInUseModels()"), new Operation("java.lang.String getLicenseMsg()"), new Operation("ibm.nways.jdm.license.LicenseStatus getLicenseStatus()"), new Operation("ibm.nways.jdm.RemoteModel getModelFor(java.lang.String, java.lang.String, ibm.nways.jdm.RemoteStatus)"), new Operation("long getTraceMask()"), new Operation("java.lang.String getVersion()"), new Operation("boolean hasChanged()"), new Operation("boolean hasValidLicense()"), new Operation("boolean isReady()"), new Operation("void notifyWatchers()"), new Operation("void notifyWatchers(java.lang.Object)"), new Operation("void setTraceMask(long)"), new Operation("void shutdown()"), new Operation("boolean status()") };
  /**
   * Sent with every newCall in the fallback path, together with the operation number, so the
   * remote side can match the call to this interface.
   */
  private static final long interfaceHash = -2355088881382818830L;
  /**
   * RemoteStub is serializable, so this fixes the stream identity of the stub class itself.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Starts false and is true only after every lookup in the static initializer has succeeded; all
   * methods read it on each call to choose the protocol.
   */
  private static boolean useNewInvoke;
  /**
   * These Method fields are filled by the static initializer and read only when useNewInvoke is
   * true; the numeric suffix matches the method's index in operations.
   */
  private static Method $method_addWatcher_0;
  private static Method $method_countWatchers_1;
  private static Method $method_deleteWatcher_2;
  private static Method $method_deleteWatchers_3;
  private static Method $method_getInUseModels_4;
  private static Method $method_getLicenseMsg_5;
  private static Method $method_getLicenseStatus_6;
  private static Method $method_getModelFor_7;
  private static Method $method_getTraceMask_8;
  private static Method $method_getVersion_9;
  private static Method $method_hasChanged_10;
  private static Method $method_hasValidLicense_11;
  private static Method $method_isReady_12;
  private static Method $method_notifyWatchers_13;
  private static Method $method_notifyWatchers_14;
  private static Method $method_setTraceMask_15;
  private static Method $method_shutdown_16;
  private static Method $method_status_17;
  /**
   * Cached Class objects used by the static initializer; each is looked up through class$ only
   * while still null, and later expressions reuse the cached value.
   */
  static Class class$java$rmi$server$RemoteRef;
  static Class class$java$rmi$Remote;
  static Class class$java$lang$reflect$Method;
  static Class array$Ljava$lang$Object;
  static Class class$ibm$nways$jdm$RemoteWatchable;
  static Class class$ibm$nways$jdm$RemoteWatcher;
  static Class class$ibm$nways$jdm$JdmServer;
  static Class class$ibm$nways$jdm$license$Licensable;
  static Class class$java$lang$String;
  static Class class$ibm$nways$jdm$RemoteStatus;
  static Class class$java$lang$Object;

  /**
   * Supplies no RemoteRef, so only the other constructor gives the stub a target for the calls
   * below.
   */
  public JdmServerImpl_Stub()
  {
  }

  /**
   * Every method below sends its call through the reference stored here.
   */
  public JdmServerImpl_Stub(RemoteRef remoteRef)
  {
    super(remoteRef);
  }

  /**
   * Sends the watcher as the single argument and expects no return value.
   */
  public void addWatcher(RemoteWatcher watcher)
    throws RemoteException
  {
    Object[] args;
    try
    {
      if (useNewInvoke)
      {
        args = new Object[] { watcher };
        // The long literal identifies this exact method to the remote side in the Method-based
        // protocol; each method passes its own distinct literal.
        this.ref.invoke(this, $method_addWatcher_0, args, 1725855924123202552L);
      }
      else
      {
        // Operation number 0 selects the addWatcher entry in operations.
        RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);
        try
        {
          ObjectOutput output = call.getOutputStream();
          // writeObject serializes the argument into the call stream; the result depends on the
          // runtime type of the watcher.
          output.writeObject(watcher);
        }
        catch (IOException e)
        {
          // MarshalException is itself a RemoteException, so the outer RemoteException handler
          // passes it to the caller unchanged.
          throw new MarshalException("error marshalling arguments", e);
        }
        // Sends the marshalled call and waits for the remote side to complete it; done then
        // releases the call.
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      // Rethrown as is so that the catch-all Exception handler below does not wrap unchecked
      // failures.
      throw e;
    }
    catch (RemoteException e)
    {
      // Kept separate for the same reason, because RemoteException is a checked Exception and
      // would otherwise be wrapped.
      throw e;
    }
    catch (Exception e)
    {
      // ref.invoke and newCall can throw checked exceptions that this method does not declare;
      // UnexpectedException is a RemoteException, so the throws clause still holds.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  // The method-based invoke is used only when RemoteRef offers invoke(Remote, Method, Object[], long);
  // otherwise the stub falls back to the operation-table call protocol.
  static
  {
    try
    {
      // Loads the four types that make up the signature of the Method-based invoke, which is
      // probed a few lines below.
      class$java$rmi$server$RemoteRef = class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"));
      class$java$rmi$Remote = class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = class$("java.rmi.Remote"));
      class$java$lang$reflect$Method = class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = class$("java.lang.reflect.Method"));
      array$Ljava$lang$Object = array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;"));
      class$java$rmi$server$RemoteRef.getMethod("invoke", new Class[] { class$java$rmi$Remote, class$java$lang$reflect$Method, array$Ljava$lang$Object, Long.TYPE });
      // Set before the remaining lookups: if any later getMethod throws NoSuchMethodException, the
      // catch resets the flag, so the stub never uses a half-filled set of Method fields.
      useNewInvoke = true;
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      class$ibm$nways$jdm$RemoteWatcher = class$ibm$nways$jdm$RemoteWatcher != null ? class$ibm$nways$jdm$RemoteWatcher : (class$ibm$nways$jdm$RemoteWatcher = class$("ibm.nways.jdm.RemoteWatcher"));
      // Each Method is looked up on the interface that declares it, with exact parameter types; a
      // mismatch in any signature throws NoSuchMethodException and sends every method to the
      // fallback path.
      $method_addWatcher_0 = class$ibm$nways$jdm$RemoteWatchable.getMethod("addWatcher", new Class[] { class$ibm$nways$jdm$RemoteWatcher });
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      $method_countWatchers_1 = class$ibm$nways$jdm$RemoteWatchable.getMethod("countWatchers", new Class[0]);
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      class$ibm$nways$jdm$RemoteWatcher = class$ibm$nways$jdm$RemoteWatcher != null ? class$ibm$nways$jdm$RemoteWatcher : (class$ibm$nways$jdm$RemoteWatcher = class$("ibm.nways.jdm.RemoteWatcher"));
      $method_deleteWatcher_2 = class$ibm$nways$jdm$RemoteWatchable.getMethod("deleteWatcher", new Class[] { class$ibm$nways$jdm$RemoteWatcher });
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      $method_deleteWatchers_3 = class$ibm$nways$jdm$RemoteWatchable.getMethod("deleteWatchers", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_getInUseModels_4 = class$ibm$nways$jdm$JdmServer.getMethod("getInUseModels", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_getLicenseMsg_5 = class$ibm$nways$jdm$JdmServer.getMethod("getLicenseMsg", new Class[0]);
      class$ibm$nways$jdm$license$Licensable = class$ibm$nways$jdm$license$Licensable != null ? class$ibm$nways$jdm$license$Licensable : (class$ibm$nways$jdm$license$Licensable = class$("ibm.nways.jdm.license.Licensable"));
      // getLicenseStatus is resolved on Licensable, not JdmServer, because that is the type whose
      // getMethod is called here.
      $method_getLicenseStatus_6 = class$ibm$nways$jdm$license$Licensable.getMethod("getLicenseStatus", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      class$java$lang$String = class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"));
      class$java$lang$String = class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"));
      class$ibm$nways$jdm$RemoteStatus = class$ibm$nways$jdm$RemoteStatus != null ? class$ibm$nways$jdm$RemoteStatus : (class$ibm$nways$jdm$RemoteStatus = class$("ibm.nways.jdm.RemoteStatus"));
      // The parameter list must be exactly String, String, RemoteStatus in this order for the
      // lookup to succeed.
      $method_getModelFor_7 = class$ibm$nways$jdm$JdmServer.getMethod("getModelFor", new Class[] { class$java$lang$String, class$java$lang$String, class$ibm$nways$jdm$RemoteStatus });
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_getTraceMask_8 = class$ibm$nways$jdm$JdmServer.getMethod("getTraceMask", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_getVersion_9 = class$ibm$nways$jdm$JdmServer.getMethod("getVersion", new Class[0]);
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      $method_hasChanged_10 = class$ibm$nways$jdm$RemoteWatchable.getMethod("hasChanged", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_hasValidLicense_11 = class$ibm$nways$jdm$JdmServer.getMethod("hasValidLicense", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_isReady_12 = class$ibm$nways$jdm$JdmServer.getMethod("isReady", new Class[0]);
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      // The two notifyWatchers overloads are told apart only by their parameter lists: none here,
      // one Object at the next lookup.
      $method_notifyWatchers_13 = class$ibm$nways$jdm$RemoteWatchable.getMethod("notifyWatchers", new Class[0]);
      class$ibm$nways$jdm$RemoteWatchable = class$ibm$nways$jdm$RemoteWatchable != null ? class$ibm$nways$jdm$RemoteWatchable : (class$ibm$nways$jdm$RemoteWatchable = class$("ibm.nways.jdm.RemoteWatchable"));
      class$java$lang$Object = class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"));
      $method_notifyWatchers_14 = class$ibm$nways$jdm$RemoteWatchable.getMethod("notifyWatchers", new Class[] { class$java$lang$Object });
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      // Long.TYPE is the primitive long class, so this finds setTraceMask(long) and not a method
      // taking a boxed Long.
      $method_setTraceMask_15 = class$ibm$nways$jdm$JdmServer.getMethod("setTraceMask", new Class[] { Long.TYPE });
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_shutdown_16 = class$ibm$nways$jdm$JdmServer.getMethod("shutdown", new Class[0]);
      class$ibm$nways$jdm$JdmServer = class$ibm$nways$jdm$JdmServer != null ? class$ibm$nways$jdm$JdmServer : (class$ibm$nways$jdm$JdmServer = class$("ibm.nways.jdm.JdmServer"));
      $method_status_17 = class$ibm$nways$jdm$JdmServer.getMethod("status", new Class[0]);
    }
    catch (NoSuchMethodException e)
    {
      // Only a missing method ends up here; a NoClassDefFoundError from class$ is not caught, so
      // it aborts class initialization instead.
      useNewInvoke = false;
    }
  }

  /**
   * Wraps Class.forName so it can sit inside the field-assigning expressions above; an unknown
   * name throws NoClassDefFoundError, which needs no declaration, in place of the checked
   * ClassNotFoundException.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Returns the count reported by the remote side; no arguments are sent.
   */
  public int countWatchers()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_countWatchers_1, null, -7102622978059913273L);
        // The Method-based invoke returns primitive results boxed, so the int arrives as an
        // Integer and is unboxed here.
        return ((Integer)result).intValue();
      }
      // No arguments are written, so the call goes straight from newCall to invoke.
      Object call = this.ref.newCall(this, operations, 1, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        // The fallback path reads the result as a raw int, with no boxing.
        return ((ObjectInput)input).readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        // In finally, so the call is released whether the read succeeds or throws.
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Mirror of addWatcher using operation number 2 and the deleteWatcher Method.
   */
  public void deleteWatcher(RemoteWatcher watcher)
    throws RemoteException
  {
    Object[] args;
    try
    {
      if (useNewInvoke)
      {
        args = new Object[] { watcher };
        this.ref.invoke(this, $method_deleteWatcher_2, args, -4437316462808881822L);
      }
      else
      {
        RemoteCall call = this.ref.newCall(this, operations, 2, interfaceHash);
        try
        {
          ObjectOutput output = call.getOutputStream();
          output.writeObject(watcher);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * No arguments and no result, so either path is just an invoke; the fallback uses operation
   * number 3.
   */
  public void deleteWatchers()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_deleteWatchers_3, null, 9092498795628685687L);
      }
      else
      {
        RemoteCall call = this.ref.newCall(this, operations, 3, interfaceHash);
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Returns the Vector the remote side sends back, deserialized locally.
   */
  public Vector getInUseModels()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_getInUseModels_4, null, 4033774688703035025L);
        return (Vector)result;
      }
      Object call = this.ref.newCall(this, operations, 4, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        // readObject can also throw ClassNotFoundException if a class in the returned data cannot
        // be loaded here; both failures become UnmarshalException, while a failed cast is a
        // RuntimeException and passes through.
        return (Vector)((ObjectInput)input).readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same shape as getInUseModels, using operation number 5 and casting the result to String.
   */
  public String getLicenseMsg()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_getLicenseMsg_5, null, -7398059421294512049L);
        return (String)result;
      }
      Object call = this.ref.newCall(this, operations, 5, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return (String)((ObjectInput)input).readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Uses operation number 6; the returned object must be a LicenseStatus or the cast throws
   * ClassCastException.
   */
  public LicenseStatus getLicenseStatus()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_getLicenseStatus_6, null, 7258760687984263869L);
        return (LicenseStatus)result;
      }
      Object call = this.ref.newCall(this, operations, 6, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return (LicenseStatus)((ObjectInput)input).readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * The only method with several arguments; both paths must keep them in declared order.
   */
  public RemoteModel getModelFor(String arg1, String arg2, RemoteStatus status)
    throws RemoteException
  {
    Object[] args;
    ObjectOutput output;
    try
    {
      if (useNewInvoke)
      {
        // Array order matches the parameter order of the Method found in the static initializer.
        args = new Object[] { arg1, arg2, status };
        Object result = this.ref.invoke(this, $method_getModelFor_7, args, -1799474401365858633L);
        return (RemoteModel)result;
      }
      Object call = this.ref.newCall(this, operations, 7, interfaceHash);
      try
      {
        output = ((RemoteCall)call).getOutputStream();
        // Arguments are written in parameter order, first arg1, then arg2, then status; swapping
        // writes would hand the remote side misplaced values.
        output.writeObject(arg1);
        output.writeObject(arg2);
        output.writeObject(status);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return (RemoteModel)((ObjectInput)input).readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Returns the remote trace mask as a primitive long.
   */
  public long getTraceMask()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_getTraceMask_8, null, 2206074024670993598L);
        // As with countWatchers, the primitive result comes back boxed and is unboxed here.
        return ((Long)result).longValue();
      }
      Object call = this.ref.newCall(this, operations, 8, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        // The fallback reads the eight raw bytes of a long directly from the stream.
        return ((ObjectInput)input).readLong();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Operation number 9; the result is deserialized and cast to String.
   */
  public String getVersion()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_getVersion_9, null, -8081107751519807347L);
        return (String)result;
      }
      Object call = this.ref.newCall(this, operations, 9, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return (String)((ObjectInput)input).readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Operation number 10; the boolean result is boxed on the Method path and read raw on the
   * fallback path.
   */
  public boolean hasChanged()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_hasChanged_10, null, 2989615881702060358L);
        return ((Boolean)result).booleanValue();
      }
      Object call = this.ref.newCall(this, operations, 10, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return ((ObjectInput)input).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same boolean pattern as hasChanged, with operation number 11.
   */
  public boolean hasValidLicense()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_hasValidLicense_11, null, 1059751489444383410L);
        return ((Boolean)result).booleanValue();
      }
      Object call = this.ref.newCall(this, operations, 11, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return ((ObjectInput)input).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Same boolean pattern, with operation number 12.
   */
  public boolean isReady()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_isReady_12, null, 5601281247722995301L);
        return ((Boolean)result).booleanValue();
      }
      Object call = this.ref.newCall(this, operations, 12, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return ((ObjectInput)input).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * No-argument overload, operation number 13; no result is read.
   */
  public void notifyWatchers()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_notifyWatchers_13, null, -415271422530020307L);
      }
      else
      {
        RemoteCall call = this.ref.newCall(this, operations, 13, interfaceHash);
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * One-argument overload, operation number 14; the argument must be serializable, or writeObject
   * fails and the IOException becomes a MarshalException.
   */
  public void notifyWatchers(Object arg)
    throws RemoteException
  {
    Object[] args;
    try
    {
      if (useNewInvoke)
      {
        args = new Object[] { arg };
        this.ref.invoke(this, $method_notifyWatchers_14, args, 7039089270807314601L);
      }
      else
      {
        RemoteCall call = this.ref.newCall(this, operations, 14, interfaceHash);
        try
        {
          ObjectOutput output = call.getOutputStream();
          output.writeObject(arg);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setTraceMask(long mask)
    throws RemoteException
  {
    Object[] args;
    try
    {
      if (useNewInvoke)
      {
        // The Object array cannot hold a primitive, so the mask is boxed; for example a mask of 5
        // travels as a Long holding 5.
        args = new Object[] { new Long(mask) };
        this.ref.invoke(this, $method_setTraceMask_15, args, 3828369954178180888L);
      }
      else
      {
        RemoteCall call = this.ref.newCall(this, operations, 15, interfaceHash);
        try
        {
          ObjectOutput output = call.getOutputStream();
          // The fallback writes the primitive directly with writeLong, matching the readLong used
          // by getTraceMask.
          output.writeLong(mask);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Operation number 16; no arguments and no result.
   */
  public void shutdown()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_shutdown_16, null, -7207851917985848402L);
      }
      else
      {
        RemoteCall call = this.ref.newCall(this, operations, 16, interfaceHash);
        this.ref.invoke(call);
        this.ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Operation number 17; returns the remote boolean, boxed on the Method path and read raw in the
   * fallback.
   */
  public boolean status()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = this.ref.invoke(this, $method_status_17, null, -7234476169697930521L);
        return ((Boolean)result).booleanValue();
      }
      Object call = this.ref.newCall(this, operations, 17, interfaceHash);
      this.ref.invoke((RemoteCall)call);
      try
      {
        Object input = ((RemoteCall)call).getInputStream();
        return ((ObjectInput)input).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        this.ref.done((RemoteCall)call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
