/*
 * Client-side proxy for a remote GenModel: each method forwards its call through Java RMI to the
 * server object behind the stub's RemoteRef and hands back whatever the server returns. A static
 * initializer picks one of two call paths, once, for every instance. If RemoteRef offers the
 * reflective invoke(Remote, Method, Object[], long), each method passes a cached Method object,
 * its arguments and a per-method hash. Otherwise each method opens a RemoteCall with its index
 * into the operations table and the interface hash, writes its arguments to the call's output
 * stream, invokes the call, reads any result from the input stream, and releases the call with
 * done. Both paths share one exception mapping: runtime and remote exceptions reach the caller
 * unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.RemoteWatchable;
import ibm.nways.jdm.RemoteWatcher;
import ibm.nways.jdm.common.ModelInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * Implements GenModel, RemoteModel and RemoteWatchable, so the stub can be handed to code
 * expecting any of these interfaces. Every method works through the inherited ref field from
 * RemoteObject, so the stub can make no call until that reference is set.
 */
public final class GenModelImpl_Stub
extends RemoteStub
implements GenModel, RemoteModel, RemoteWatchable, Remote {
    /**
     * Call descriptors for the older call path, in the order the methods appear below. Each method
     * passes its own position in this array to newCall: addBackupAddresses uses 0, countWatchers
     * uses 3 and setInfo(String, Vector) uses 33. The receiving side dispatches on that number.
     * Inserting, removing or reordering an entry therefore shifts every later index, and each
     * newCall argument below would have to change to match.
     */
    private static final Operation[] operations = {
        new Operation("void addBackupAddresses(java.util.Vector)"),
        new Operation("void addWatcher(ibm.nways.jdm.RemoteWatcher)"),
        new Operation("void checkConfig()"),
        new Operation("int countWatchers()"),
        new Operation("ibm.nways.jdm.modelgen.CreateResponse createNewRow(ibm.nways.jdm.common.ModelInfo)"),
        new Operation("ibm.nways.jdm.modelgen.DeleteResponse deleteExistingRow(ibm.nways.jdm.common.ModelInfo)"),
        new Operation("void deleteWatcher(ibm.nways.jdm.RemoteWatcher)"),
        new Operation("void deleteWatchers()"),
        new Operation("java.util.Vector getBackupAddresses()"),
        new Operation("ibm.nways.jdm.RemoteModel getComponent(java.lang.String)"),
        new Operation("java.util.Vector getComponentNames()"),
        new Operation("java.lang.String getCurrentAddress()"),
        new Operation("ibm.nways.jdm.common.ModelInfo getInfo(java.lang.String)"),
        new Operation("ibm.nways.jdm.common.ModelInfo getInfo(java.lang.String, java.lang.String, ibm.nways.jdm.common.ModelInfo)"),
        new Operation("java.util.Vector getInfoNames()"),
        new Operation("ibm.nways.jdm.common.ModelInfo getNextInfo(java.lang.String, java.lang.String, ibm.nways.jdm.common.ModelInfo)"),
        new Operation("java.util.Vector getNextInfo(java.lang.String, java.lang.String, ibm.nways.jdm.common.ModelInfo, int)"),
        new Operation("java.util.Vector getRestOfInfo(java.lang.String, java.lang.String, ibm.nways.jdm.common.ModelInfo, ibm.nways.jdm.modelgen.TableFilter)"),
        new Operation("java.util.Vector getRowIDs()"),
        new Operation("ibm.nways.jdm.modelgen.GenModel getRowRef(ibm.nways.jdm.common.ModelInfo)"),
        new Operation("ibm.nways.jdm.RemoteStatus getStatus()"),
        new Operation("ibm.nways.jdm.RemoteStatus getStatus(java.lang.String)"),
        new Operation("ibm.nways.jdm.RemoteStatus getStatusRefForRow(ibm.nways.jdm.common.ModelInfo)"),
        new Operation("boolean hasChanged()"),
        new Operation("void invalidateCurrentAddress()"),
        new Operation("void notifyWatchers()"),
        new Operation("void notifyWatchers(java.lang.Object)"),
        new Operation("void registerForTrapsWithBackupIpAddress(java.lang.String)"),
        new Operation("void removeBackupAddress(java.lang.String)"),
        new Operation("void removeBackupAddresses()"),
        new Operation("void setCriticalStatusForScalar(ibm.nways.jdm.common.ModelInfo, boolean)"),
        new Operation("void setCurrentAddress(java.lang.String)"),
        new Operation("ibm.nways.jdm.common.ModelInfo setInfo(java.lang.String, ibm.nways.jdm.common.ModelInfo)"),
        new Operation("ibm.nways.jdm.common.ModelInfo setInfo(java.lang.String, java.util.Vector)")
    };
    
    /**
     * Sent with every newCall on the older path along with the operation index, so RMI can check
     * that both ends agree on the interface before any operation is dispatched.
     */
    private static final long interfaceHash = -1213617848357225495L;

    /**
     * Fixed serialization version for the stub. The stub itself travels between processes as a
     * serialized object, and a different value on the receiving side makes deserialization of the
     * stub fail.
     */
    private static final long serialVersionUID = 2;

    /**
     * Chooses the call path for every method of every instance. It is true only after the static
     * initializer has found the reflective RemoteRef.invoke and resolved every Method object
     * below. Nothing writes it after class initialization.
     */
    private static boolean useNewInvoke = false;
    /**
     * Method objects passed to the reflective invoke, one per remote method and read only when
     * useNewInvoke is true. Overloads get separate fields: getInfoMethod is getInfo(String) and
     * getInfoKeysMethod is the three-argument getInfo, getNextInfoMethod and
     * getNextInfoCountMethod split getNextInfo, getStatusMethod and getStatusByNameMethod split
     * getStatus, and setInfoMethod and setInfoVectorMethod split setInfo.
     */
    private static java.lang.reflect.Method addBackupAddressesMethod;
    private static java.lang.reflect.Method addWatcherMethod;
    private static java.lang.reflect.Method checkConfigMethod;
    private static java.lang.reflect.Method countWatchersMethod;
    private static java.lang.reflect.Method createNewRowMethod;
    private static java.lang.reflect.Method deleteExistingRowMethod;
    private static java.lang.reflect.Method deleteWatcherMethod;
    private static java.lang.reflect.Method deleteWatchersMethod;
    private static java.lang.reflect.Method getBackupAddressesMethod;
    private static java.lang.reflect.Method getComponentMethod;
    private static java.lang.reflect.Method getComponentNamesMethod;
    private static java.lang.reflect.Method getCurrentAddressMethod;
    private static java.lang.reflect.Method getInfoMethod;
    private static java.lang.reflect.Method getInfoKeysMethod;
    private static java.lang.reflect.Method getInfoNamesMethod;
    private static java.lang.reflect.Method getNextInfoMethod;
    private static java.lang.reflect.Method getNextInfoCountMethod;
    private static java.lang.reflect.Method getRestOfInfoMethod;
    private static java.lang.reflect.Method getRowIDsMethod;
    private static java.lang.reflect.Method getRowRefMethod;
    private static java.lang.reflect.Method getStatusMethod;
    private static java.lang.reflect.Method getStatusByNameMethod;
    private static java.lang.reflect.Method getStatusRefForRowMethod;
    private static java.lang.reflect.Method hasChangedMethod;
    private static java.lang.reflect.Method invalidateCurrentAddressMethod;
    private static java.lang.reflect.Method notifyWatchersMethod;
    private static java.lang.reflect.Method notifyWatchersObjectMethod;
    private static java.lang.reflect.Method registerForTrapsWithBackupIpAddressMethod;
    private static java.lang.reflect.Method removeBackupAddressMethod;
    private static java.lang.reflect.Method removeBackupAddressesMethod;
    private static java.lang.reflect.Method setCriticalStatusForScalarMethod;
    private static java.lang.reflect.Method setCurrentAddressMethod;
    private static java.lang.reflect.Method setInfoMethod;
    private static java.lang.reflect.Method setInfoVectorMethod;

    /* Lazily resolved class references used to build the reflective method table */
    static java.lang.Class genModelClass;
    static java.lang.Class vectorClass;
    static java.lang.Class remoteWatchableClass;
    static java.lang.Class remoteWatcherClass;
    static java.lang.Class remoteModelClass;
    static java.lang.Class modelInfoClass;
    static java.lang.Class stringClass;
    static java.lang.Class tableFilterClass;
    static java.lang.Class remoteModelWithStatusClass;
    static java.lang.Class  remoteRefClass;
    static java.lang.Class  remoteClass;
    static java.lang.Class  methodClass;
    static java.lang.Class  objectArrayClass;
    static java.lang.Class  objectClass;

    static {
         // Runs once, when the class is initialized. Each conditional expression loads a class on
         // first use and caches it in its static field, so later lookups reuse the same Class
         // object. A class that cannot be loaded raises NoClassDefFoundError from classForName.
         // That error is not a NoSuchMethodException, so it fails class initialization instead of
         // falling back to the older path.
         try {
            // Probe for the reflective RemoteRef.invoke; if absent, the Operation-based protocol is used
        	(remoteRefClass   != null ? remoteRefClass   : (remoteRefClass = classForName("java.rmi.server.RemoteRef")))
                .getMethod("invoke", new java.lang.Class[] { (remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote"))),(methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method"))),(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))),long.class });
            // The flag is set before the method lookups, so if any getMethod below throws
            // NoSuchMethodException, the catch clears it again. The reflective path is therefore
            // used only when the probe and every lookup succeed.
            useNewInvoke = true;
            // Each lookup names the interface type and gives the exact parameter types, which is
            // how getMethod tells overloads apart. For interfaces, getMethod also searches
            // superinterfaces.
            addBackupAddressesMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("addBackupAddresses", new java.lang.Class[] { (vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector"))) });
            // addWatcher, countWatchers, deleteWatcher, deleteWatchers, hasChanged and both
            // notifyWatchers overloads are resolved through RemoteWatchable rather than GenModel.
            addWatcherMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("addWatcher", new java.lang.Class[] { (remoteWatcherClass != null ? remoteWatcherClass : (remoteWatcherClass = classForName("ibm.nways.jdm.RemoteWatcher")))});
            // checkConfig is resolved through RemoteModel. The empty parameter array selects the
            // no-argument form.
            checkConfigMethod = (remoteModelClass != null ? remoteModelClass : (remoteModelClass = classForName("ibm.nways.jdm.RemoteModel"))).getMethod("checkConfig", new java.lang.Class[] {});
            countWatchersMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("countWatchers", new java.lang.Class[] {});
            createNewRowMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("createNewRow", new java.lang.Class[] { (modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo")))});
            deleteExistingRowMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("deleteExistingRow", new java.lang.Class[] { (modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo"))) });
            deleteWatcherMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("deleteWatcher", new java.lang.Class[] { (remoteWatcherClass != null ? remoteWatcherClass : (remoteWatcherClass = classForName("ibm.nways.jdm.RemoteWatcher")))});
            deleteWatchersMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("deleteWatchers", new java.lang.Class[] {});
            getBackupAddressesMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getBackupAddresses", new java.lang.Class[] {});
            getComponentMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getComponent", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getComponentNamesMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getComponentNames", new java.lang.Class[] {});
            getCurrentAddressMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getCurrentAddress", new java.lang.Class[] {});
            getInfoMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getInfo", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});	 
            // Same name as the line above but with String, String, ModelInfo parameters. This
            // resolves the three-argument getInfo, which is stored apart so the stub method for
            // that overload passes the matching Method.
            getInfoKeysMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getInfo", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo")))});  
            getInfoNamesMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getInfoNames", new java.lang.Class[] {});
            getNextInfoMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getNextInfo", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo")))});
            // The trailing count parameter is matched with int.class, the primitive type.
            // getMethod compares parameter types exactly, so Integer here would not find the
            // method.
            getNextInfoCountMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getNextInfo", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo"))),int.class});
            // The only lookup that needs TableFilter, so tableFilterClass is first loaded here.
            getRestOfInfoMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getRestOfInfo", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo"))),(tableFilterClass != null ? tableFilterClass : (tableFilterClass = classForName("ibm.nways.jdm.modelgen.TableFilter")))});
            getRowIDsMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getRowIDs", new java.lang.Class[] {});
            getRowRefMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getRowRef", new java.lang.Class[] {(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo")))});
            // The no-argument getStatus is resolved through RemoteModelWithStatus, while
            // getStatus(String) on the next line goes through GenModel. Each overload gets its own
            // Method object and its own hash at the call site.
            getStatusMethod = (remoteModelWithStatusClass != null ? remoteModelWithStatusClass : (remoteModelWithStatusClass = classForName("ibm.nways.jdm.RemoteModelWithStatus"))).getMethod("getStatus", new java.lang.Class[] {});
            getStatusByNameMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getStatus", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            getStatusRefForRowMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("getStatusRefForRow", new java.lang.Class[] {(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo")))});
            hasChangedMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("hasChanged", new java.lang.Class[] {});
            invalidateCurrentAddressMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("invalidateCurrentAddress", new java.lang.Class[] {});
            notifyWatchersMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("notifyWatchers", new java.lang.Class[] {});
            // notifyWatchers(Object) takes java.lang.Object as its declared parameter type, so
            // objectClass is loaded for this lookup alone.
            notifyWatchersObjectMethod = (remoteWatchableClass != null ? remoteWatchableClass : (remoteWatchableClass = classForName("ibm.nways.jdm.RemoteWatchable"))).getMethod("notifyWatchers", new java.lang.Class[] { (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")))});
            registerForTrapsWithBackupIpAddressMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("registerForTrapsWithBackupIpAddress", new java.lang.Class[] { (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            removeBackupAddressMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("removeBackupAddress", new java.lang.Class[] { (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            removeBackupAddressesMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("removeBackupAddresses", new java.lang.Class[] {});
            // The second parameter is the primitive boolean.class. The stub method boxes its
            // argument into a Boolean for the reflective call.
            setCriticalStatusForScalarMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("setCriticalStatusForScalar", new java.lang.Class[] {(modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo"))),boolean.class });
            setCurrentAddressMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("setCurrentAddress", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
            // setInfo(String, ModelInfo). It differs from the next lookup only in its second
            // parameter type.
            setInfoMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("setInfo", new java.lang.Class[] {
            (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
            (modelInfoClass != null ? modelInfoClass : (modelInfoClass = classForName("ibm.nways.jdm.common.ModelInfo")))
            });
            // setInfo(String, Vector), the second setInfo overload, kept in setInfoVectorMethod.
            setInfoVectorMethod = (genModelClass != null ? genModelClass : (genModelClass = classForName("ibm.nways.jdm.modelgen.GenModel"))).getMethod("setInfo", new java.lang.Class[] {
            	(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
                (vectorClass != null ? vectorClass : (vectorClass = classForName("java.util.Vector")))
              }); 
        } catch (java.lang.NoSuchMethodException e) {
            // Reached when the probe finds no reflective invoke, or when any single lookup fails.
            // Method fields assigned before the failure keep their values but go unused, since
            // every stub method tests this flag before touching them.
            useNewInvoke = false;
        }
    }
    
    /**
     * Builds a stub with no remote reference. The inherited ref field stays unset until RMI
     * supplies one, for example when a serialized stub is read back in.
     */
    public GenModelImpl_Stub() {
        super();
    } 
    
    /**
     * Wraps the given remote reference. Every method below calls newCall, invoke and done on it.
     */
    public GenModelImpl_Stub(RemoteRef ref) {
        super(ref);
    } 
    
    /**
     * Sends the Vector to the server's addBackupAddresses and returns once the call completes,
     * reading no result. On the older path this is operation 0 with a single argument written as
     * an object. A null Vector is written as a null reference.
     */
    public void addBackupAddresses(Vector $param_Vector_1)
    throws RemoteException {
        // The catch clauses are ordered so RuntimeException and RemoteException reach the caller
        // untouched, and only the remaining checked exceptions are wrapped. Both forms of
        // RemoteRef.invoke declare Exception, which is why the last clause is needed.
        // MarshalException and UnmarshalException extend RemoteException, so those raised inside
        // the try also pass through as they are.
        try {
            if (useNewInvoke) {
                // The long is the hash RMI uses to identify addBackupAddresses(Vector) on the
                // server. It belongs to this exact signature and must not be reused for another
                // method.
                ref.invoke(this, addBackupAddressesMethod, new Object[] { $param_Vector_1 }, -6365335918809526206L);
            } else {
                // Opens a call for operations[0], the addBackupAddresses(Vector) entry, tagged
                // with interfaceHash.
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    // Serializes the Vector and its elements. An element that cannot be serialized
                    // raises an IOException here.
                    $out.writeObject($param_Vector_1);
                } catch (IOException $ex) {
                    // A failure while writing arguments becomes MarshalException, so the caller
                    // sees a RemoteException that names the marshalling step.
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                // Sends the call and waits for the server to finish. With no return value to read,
                // done follows directly to release the call. Done sits outside any finally here,
                // so it runs only when invoke returns normally.
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException ex) {
            // rethrow me
            throw ex;
        } catch (RemoteException ex) {
            // rethrow me
            throw ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    } 
    
    /**
     * Forwards the watcher to the server's addWatcher as operation 1. When RMI writes an exported
     * remote object, it sends the object's stub, so the server can call back to the watcher's
     * side.
     */
    public void addWatcher(RemoteWatcher $param_RemoteWatcher_1)
    throws RemoteException {
        try {
            // The single watcher is wrapped in a one-element argument array, and the long
            // identifies addWatcher(RemoteWatcher).
            if(useNewInvoke)
                ref.invoke(this, addWatcherMethod, new Object[] {$param_RemoteWatcher_1}, 1725855924123202552L);
            else {
                // Operation index 1 matches the addWatcher entry in operations. The local names
                // here differ from the other methods, but the sequence is the same: open, write,
                // invoke, done.
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_RemoteWatcher_1);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Asks the server to run checkConfig. There is no argument and no result, so the call sends
     * only the operation.
     */
    public void checkConfig() throws RemoteException {
        try {
            // A no-argument method passes null rather than an empty array as the argument list on
            // the reflective path.
            if(useNewInvoke)
                ref.invoke(this, checkConfigMethod, null, -3984764827948556060L);
            else {
                // Operation 2. Nothing is written between newCall and invoke, because the method
                // takes no parameters.
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError. Because
     * that is an unchecked Error, the caching expressions in the static initializer can call this
     * inline, and a missing class escapes the NoSuchMethodException handler.
     */
    static java.lang.Class classForName(String s) {
	try {
	    return java.lang.Class.forName(s);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    /**
     * Returns the server's watcher count. The reflective invoke hands back the int boxed as an
     * Integer, unwrapped here with intValue. The older path (operation 3) reads a raw int with
     * readInt, because a primitive result is sent without an object wrapper.
     */
    public int countWatchers() throws RemoteException {
        try {
           if(useNewInvoke )
                return ((Integer)ref.invoke(this, countWatchersMethod, null, -7102622978059913273L)).intValue();
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
                ref.invoke($call);
                try {
                    // readInt reads no class descriptor, so unlike the object-returning methods
                    // there is no ClassNotFoundException to handle.
                    ObjectInput $in = $call.getInputStream();
                    return $in.readInt();
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    // Done runs in finally, so the call is released both after a successful read
                    // and when reading the result fails.
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends one ModelInfo and returns the CreateResponse the server produces. On the older path
     * (operation 4), the result comes back through readObject and a cast. If the server returns an
     * object of another type, the cast throws ClassCastException, a RuntimeException that reaches
     * the caller unchanged.
     */
    public CreateResponse createNewRow(ModelInfo $param_ModelInfo_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (CreateResponse) ref.invoke(this, createNewRowMethod, new Object[] { $param_ModelInfo_1 }, -236694620403034810L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_ModelInfo_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    // readObject rebuilds the returned object and needs its class to be loadable
                    // on the client. If it is not, the result is a ClassNotFoundException.
                    Object $result = $in.readObject();
                    return (CreateResponse) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    // A class the client cannot load is reported the same way as a broken stream:
                    // as UnmarshalException for the return value.
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    // Releases the call whether the result was read, failed to read or failed the
                    // cast check above.
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Mirrors createNewRow for deletion: one ModelInfo goes out as operation 5, and a
     * DeleteResponse comes back through readObject and a cast. Write failures become
     * MarshalException, read failures UnmarshalException.
     */
    public DeleteResponse deleteExistingRow(ModelInfo $param_ModelInfo_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (DeleteResponse) ref.invoke(this, deleteExistingRowMethod, new Object[] { $param_ModelInfo_1 }, -6151189626364473013L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_ModelInfo_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (DeleteResponse) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Forwards the watcher to the server's deleteWatcher as operation 6. It is written the same
     * way as in addWatcher, so a remote watcher again travels as its stub.
     */
    public void deleteWatcher(RemoteWatcher $param_RemoteWatcher_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, deleteWatcherMethod, new Object[] {$param_RemoteWatcher_1}, -4437316462808881822L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_RemoteWatcher_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Calls the server's deleteWatchers with no arguments and no result, as operation 7.
     */
    public void deleteWatchers() throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, deleteWatchersMethod, null, 9092498795628685687L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Fetches the server's backup address Vector as operation 8. The returned Vector is a
     * deserialized object on the client side, so changing it here does not reach the server; to
     * change the list there, call addBackupAddresses or removeBackupAddress.
     */
    public Vector getBackupAddresses() throws RemoteException {
        try {
            if(useNewInvoke)
                return (Vector) ref.invoke(this, getBackupAddressesMethod, null, 922995798487847468L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    // readObject rebuilds the Vector together with all of its elements before the
                    // cast is checked.
                    Object $result = $in.readObject();
                    return (Vector) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Looks up a named component on the server (operation 9) and returns it as a RemoteModel. If
     * the server answers with an exported remote object, RMI delivers its stub, so later calls on
     * the returned model also go over the network.
     */
    public RemoteModel getComponent(String $param_String_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (RemoteModel) ref.invoke(this, getComponentMethod, new Object[] { $param_String_1 }, 2479912516677657654L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    // The name is written as an object, so a null name is sent as a null reference
                    // and handled on the server.
                    $out.writeObject($param_String_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    	// The indentation differs here, but the step is the same read-and-cast
                    	// used by the other object-returning methods.
                    	ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (RemoteModel) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Returns the server's list of component names as a Vector, operation 10. The result is fully
     * deserialized before this method returns.
     */
    public java.util.Vector getComponentNames() throws RemoteException {
        try {
            if(useNewInvoke)
                return (Vector) ref.invoke(this, getComponentNamesMethod, null, -6042006847916695486L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (Vector) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Returns the server's current address as a String, operation 11. A null result from the
     * server arrives as null.
     */
    public String getCurrentAddress() throws RemoteException {
        try {
            if(useNewInvoke)
                return (String) ref.invoke(this, getCurrentAddressMethod, null, 5678216571162559404L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (String) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Single-argument getInfo, operation 12: one String goes out and a ModelInfo comes back. It
     * shares its name with the three-argument overload below, so the two rely on different Method
     * objects, hashes and operation indexes.
     */
    public ModelInfo getInfo(String $param_String_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (ModelInfo) ref.invoke(this, getInfoMethod, new Object[] { $param_String_1 }, -1695058956487677117L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (ModelInfo) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Three-argument getInfo, operation 13, with its own Method object, getInfoKeysMethod. The two
     * Strings and the ModelInfo are written in parameter order, and the receiving side reads them
     * back in that same order. Swapping two writes would hand each parameter the wrong value.
     */
    public ModelInfo getInfo(String $param_String_1,
                             String $param_String_2,
                             ModelInfo $param_ModelInfo_3)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (ModelInfo) ref.invoke(this, getInfoKeysMethod, new Object[] { $param_String_1, $param_String_2, $param_ModelInfo_3 }, -11044946674212281L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    // Writing order matters: first String, second String, then ModelInfo, matching
                    // the parameter list.
                    $out.writeObject($param_String_1);
                    $out.writeObject($param_String_2);
                    $out.writeObject($param_ModelInfo_3);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (ModelInfo) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Returns the server's info names as a Vector, operation 14. There are no arguments.
     */
    public Vector getInfoNames() throws RemoteException {
        try {
            if(useNewInvoke)
                return (Vector) ref.invoke(this, getInfoNamesMethod, null, -1172872336773661525L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (Vector) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Three-argument getNextInfo, operation 15, returning a single ModelInfo. It is separate from
     * the four-argument overload that returns a Vector.
     */
    public ModelInfo getNextInfo(String $param_String_1,
                                 String $param_String_2,
                                 ModelInfo $param_ModelInfo_3)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (ModelInfo) ref.invoke(this, getNextInfoMethod, new Object[] { $param_String_1, $param_String_2, $param_ModelInfo_3 }, 7174981840399246123L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                    $out.writeObject($param_String_2);
                    $out.writeObject($param_ModelInfo_3);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (ModelInfo) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Four-argument getNextInfo, operation 16, returning a Vector. The int is boxed into an
     * Integer for the reflective path, and written with writeInt on the older path, where it must
     * follow the three objects. For example, passing 5 is sent either as Integer 5 inside the
     * array or as four raw bytes after the ModelInfo.
     */
    public Vector getNextInfo(String $param_String_1,
                              String $param_String_2,
                              ModelInfo $param_ModelInfo_3,
                              int $param_int_4)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (Vector) ref.invoke(this, getNextInfoCountMethod, new Object[] { $param_String_1, $param_String_2, $param_ModelInfo_3, new Integer($param_int_4) }, 5154618343984187956L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                    $out.writeObject($param_String_2);
                    $out.writeObject($param_ModelInfo_3);
                    // writeInt comes last because the count is the last parameter. Writing it with
                    // writeObject would put a boxed Integer on the stream where the receiving side
                    // expects a raw int.
                    $out.writeInt($param_int_4);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (Vector) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends two Strings, a ModelInfo and a TableFilter as operation 17 and returns the server's
     * Vector. The filter is serialized like any other argument, so a filter object that cannot be
     * serialized fails in writeObject and surfaces as MarshalException.
     */
    public Vector getRestOfInfo(String $param_String_1,
                                String $param_String_2,
                                ModelInfo $param_ModelInfo_3,
                                TableFilter $param_TableFilter_4)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (Vector) ref.invoke(this, getRestOfInfoMethod, new Object[] { $param_String_1, $param_String_2, $param_ModelInfo_3, $param_TableFilter_4 }, 953946687393529194L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                    $out.writeObject($param_String_2);
                    $out.writeObject($param_ModelInfo_3);
                    // The filter is the fourth object written. Its fields are copied to the
                    // server, and changes the server makes to its copy do not come back.
                    $out.writeObject($param_TableFilter_4);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (Vector) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Returns the server's row identifiers as a Vector, operation 18, with no arguments.
     */
    public Vector getRowIDs() throws RemoteException {
        try {
            if(useNewInvoke)
                return (Vector) ref.invoke(this, getRowIDsMethod, null, 1956699280300849892L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (Vector) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends a ModelInfo and returns a GenModel for the matching row, operation 19. If the server
     * returns an exported remote object, the client gets its stub, so further calls on the result
     * also go remote.
     */
    public GenModel getRowRef(ModelInfo $param_ModelInfo_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (GenModel) ref.invoke(this, getRowRefMethod, new Object[] { $param_ModelInfo_1 }, 6724506712120240561L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_ModelInfo_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (GenModel) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * No-argument getStatus, operation 20, returning a RemoteStatus. The overload taking a String
     * uses operation 21 and a different Method object.
     */
    public RemoteStatus getStatus() throws RemoteException {
        try {
            if(useNewInvoke)
                return (RemoteStatus) ref.invoke(this, getStatusMethod, null, -4982028579711553787L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (RemoteStatus) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * getStatus(String), operation 21: the name goes out and a RemoteStatus comes back.
     */
    public RemoteStatus getStatus(String $param_String_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (RemoteStatus) ref.invoke(this, getStatusByNameMethod, new Object[] { $param_String_1 }, 8727068767028482323L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 21, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (RemoteStatus) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends a ModelInfo and returns the RemoteStatus for that row, operation 22.
     */
    public RemoteStatus getStatusRefForRow(ModelInfo $param_ModelInfo_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                return (RemoteStatus) ref.invoke(this, getStatusRefForRowMethod, new Object[] { $param_ModelInfo_1 }, 757033287011038093L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 22, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_ModelInfo_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (RemoteStatus) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Returns the server's changed flag, operation 23. Like countWatchers, the reflective path
     * returns a boxed Boolean, unwrapped with booleanValue, and the older path reads a raw
     * boolean.
     */
    public boolean hasChanged() throws RemoteException {
        try {
            if(useNewInvoke)
                return ((Boolean)ref.invoke(this, hasChangedMethod, null, 2989615881702060358L)).booleanValue();
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 23, interfaceHash);
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    // readBoolean reads no class descriptor, so only IOException is mapped to
                    // UnmarshalException.
                    return $in.readBoolean();
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Calls invalidateCurrentAddress on the server, operation 24, with no arguments and no result.
     */
    public void invalidateCurrentAddress() throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, invalidateCurrentAddressMethod, null, 8296870629734228305L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 24, interfaceHash);
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * No-argument notifyWatchers, operation 25. The overload taking an Object follows as operation
     * 26.
     */
    public void notifyWatchers() throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, notifyWatchersMethod, null, -415271422530020307L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 25, interfaceHash);
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends an arbitrary Object to the server's notifyWatchers(Object), operation 26. The declared
     * type is Object, but the value still has to be serializable or an exported remote object for
     * writeObject to succeed. Anything else fails as MarshalException.
     */
    public void notifyWatchers(Object $param_Object_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, notifyWatchersObjectMethod, new Object[] { $param_Object_1 }, 7039089270807314601L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 26, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_Object_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends one String to registerForTrapsWithBackupIpAddress, operation 27, and reads no result.
     */
    public void registerForTrapsWithBackupIpAddress(String $param_String_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, registerForTrapsWithBackupIpAddressMethod, new Object[] { $param_String_1 }, -5585687302657443023L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 27, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Removes one backup address on the server by sending its String, operation 28. The plural
     * removeBackupAddresses that follows clears without an argument.
     */
    public void removeBackupAddress(String $param_String_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, removeBackupAddressMethod, new Object[] { $param_String_1 }, -4483550718775138343L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 28, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Calls removeBackupAddresses on the server, operation 29, with no arguments and no result.
     */
    public void removeBackupAddresses() throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, removeBackupAddressesMethod, null, 5404066081821484999L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 29, interfaceHash);
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends a ModelInfo and a boolean, operation 30. The reflective path boxes the flag into a
     * Boolean. The older path writes the ModelInfo as an object and then the flag as a raw
     * boolean, in that order.
     */
    public void setCriticalStatusForScalar(ModelInfo $param_ModelInfo_1,
                                           boolean $param_boolean_2)
    throws RemoteException {
        try {
            // The two-element array follows parameter order: ModelInfo first, boxed Boolean
            // second.
            if(useNewInvoke)
                ref.invoke(this, setCriticalStatusForScalarMethod, new Object[] { $param_ModelInfo_1, new Boolean($param_boolean_2) }, 2106918722669855471L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 30, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_ModelInfo_1);
                    // writeBoolean must follow the ModelInfo, because the receiving side reads the
                    // object first and then a primitive boolean.
                    $out.writeBoolean($param_boolean_2);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * Sends the new current address String, operation 31, and reads no result.
     */
    public void setCurrentAddress(String $param_String_1)
    throws RemoteException {
        try {
            if(useNewInvoke)
                ref.invoke(this, setCurrentAddressMethod, new Object[] { $param_String_1 }, -4632054909372021802L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 31, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                ref.done($call);
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * setInfo with a ModelInfo, operation 32: a String and a ModelInfo go out in that order, and
     * the server's ModelInfo result comes back.
     */
    public ModelInfo setInfo(String $param_String_1,
                             ModelInfo $param_ModelInfo_2)
    throws RemoteException {
        try {
            // Uses setInfoMethod; the two-element array keeps parameter order.
            if(useNewInvoke)
                return (ModelInfo) ref.invoke(this, setInfoMethod, new Object[] { $param_String_1, $param_ModelInfo_2 }, 2450675080687345835L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 32, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    // The String is written before the ModelInfo so the receiving side reads the
                    // parameters in declaration order.
                    $out.writeObject($param_String_1);
                    $out.writeObject($param_ModelInfo_2);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (ModelInfo) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
    
    /**
     * setInfo with a Vector, operation 33, the last entry in operations: a String and a Vector go
     * out, and a ModelInfo comes back. It is distinct from the ModelInfo overload above only by
     * its second parameter type, its Method object, hash and index.
     */
    public ModelInfo setInfo(String $param_String_1,
                             Vector $param_Vector_2)
    throws RemoteException {
        try {
            // Uses setInfoVectorMethod, resolved with Vector as the second parameter type.
            if (useNewInvoke)
                return (ModelInfo) ref.invoke(this, setInfoVectorMethod, new Object[] { $param_String_1, $param_Vector_2 }, 6094674293240877025L);
            else {
                RemoteCall $call = ref.newCall((RemoteObject) this, operations, 33, interfaceHash);
                try {
                    ObjectOutput $out = $call.getOutputStream();
                    $out.writeObject($param_String_1);
                    // The Vector is serialized with all of its elements. One element that cannot
                    // be serialized fails the whole call with MarshalException before anything is
                    // invoked.
                    $out.writeObject($param_Vector_2);
                } catch (IOException $ex) {
                    throw new MarshalException("error marshalling arguments", $ex);
                }
                ref.invoke($call);
                try {
                    ObjectInput $in = $call.getInputStream();
                    Object $result = $in.readObject();
                    return (ModelInfo) $result;
                } catch (IOException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } catch (ClassNotFoundException $ex) {
                    throw new UnmarshalException("error unmarshalling return", $ex);
                } finally {
                    ref.done($call);
                }
            }
        } catch (RuntimeException $ex) {
            // rethrow me
            throw $ex;
        } catch (RemoteException $ex) {
            // rethrow me
            throw $ex;
        } catch (Exception $ex) {
            // throw any others as unexpected
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
}
